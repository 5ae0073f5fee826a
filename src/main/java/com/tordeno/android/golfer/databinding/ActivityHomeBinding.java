/*
 * Abstract binding for the home layout: it exposes the container, tab bar, menu and button views,
 * the nested header binding, and two bindable variables. The subclass finds the views and keeps
 * them in step with the variables. The getters return whatever was last set, which may be null.
 */
package com.tordeno.android.golfer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tordeno.android.application.AppContext;
import com.tordeno.android.golfer.home.HomeViewModel;
import com.tordeno.android.util.Resource;

/**
 * Data binding for the activity_home layout. The tab bar and the home buttons follow the view
 * model's LiveData; the header is the included home_top_content.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout homeBackgroundContainer;

  @NonNull
  public final BottomNavigationView homeBottomNavigationView;

  @NonNull
  public final LinearLayout homeButtonsContainer;

  @NonNull
  public final RecyclerView homeMenuCarouselRv;

  @NonNull
  public final LinearLayout homeMenuBottomSheetContainer;

  @NonNull
  public final Button homeMenuBsBackButton;

  @NonNull
  public final Button homeMenuButton;

  @NonNull
  public final RecyclerView homeMenuRecyclerView;

  /**
   * A child binding, not a view; the header layout's own views and variables are reached through
   * it.
   */
  @NonNull
  public final HomeTopContentBinding homeTopContent;

  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * Held as the LiveData itself rather than its current value, so the subclass can observe it and
   * rebind on each new Resource.
   */
  @Bindable
  protected MutableLiveData<Resource<AppContext>> mAppContextResourceLiveData;

  /**
   * Receives the views the subclass located in the inflated layout, in this order, for the public
   * final fields.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout homeBackgroundContainer, BottomNavigationView homeBottomNavigationView,
      LinearLayout homeButtonsContainer, RecyclerView homeMenuCarouselRv,
      LinearLayout homeMenuBottomSheetContainer, Button homeMenuBsBackButton,
      Button homeMenuButton, RecyclerView homeMenuRecyclerView,
      HomeTopContentBinding homeTopContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeBackgroundContainer = homeBackgroundContainer;
    this.homeBottomNavigationView = homeBottomNavigationView;
    this.homeButtonsContainer = homeButtonsContainer;
    this.homeMenuCarouselRv = homeMenuCarouselRv;
    this.homeMenuBottomSheetContainer = homeMenuBottomSheetContainer;
    this.homeMenuBsBackButton = homeMenuBsBackButton;
    this.homeMenuButton = homeMenuButton;
    this.homeMenuRecyclerView = homeMenuRecyclerView;
    this.homeTopContent = homeTopContent;
  }

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public MutableLiveData<Resource<AppContext>> getAppContextResourceLiveData() {
    return mAppContextResourceLiveData;
  }

  /**
   * Besides storing the view model, the subclass reads its tab items and home buttons LiveData and
   * watches them.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  /**
   * The subclass starts observing the given LiveData as soon as this is called.
   */
  public abstract void setAppContextResourceLiveData(@Nullable MutableLiveData<Resource<AppContext>> appContextResourceLiveData);
}
