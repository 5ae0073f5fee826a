/*
 * Declares the header's five views and two variables, the HomeViewModel and the AppContext, with
 * both setters abstract. The constructor only stores the views it receives. The getters return the
 * last value set, or null before any set.
 */
package com.tordeno.android.golfer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tordeno.android.application.AppContext;
import com.tordeno.android.golfer.home.HomeViewModel;

/**
 * Data binding for the home_top_content layout, the home screen's header: the golfer's avatar and
 * greeting and the quick action. activity_home includes it.
 */
public abstract class HomeTopContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView homeTopBottomGreetingTv;

  @NonNull
  public final ImageView homeTopQuickActionIv;

  @NonNull
  public final TextView homeTopQuickActionTv;

  @NonNull
  public final TextView homeTopTopGreetingTv;

  @NonNull
  public final ImageView homeTopUserAvatarIv;

  @Bindable
  protected HomeViewModel mViewModel;

  @Bindable
  protected AppContext mAppContext;

  protected HomeTopContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView homeTopBottomGreetingTv, ImageView homeTopQuickActionIv,
      TextView homeTopQuickActionTv, TextView homeTopTopGreetingTv, ImageView homeTopUserAvatarIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeTopBottomGreetingTv = homeTopBottomGreetingTv;
    this.homeTopQuickActionIv = homeTopQuickActionIv;
    this.homeTopQuickActionTv = homeTopQuickActionTv;
    this.homeTopTopGreetingTv = homeTopTopGreetingTv;
    this.homeTopUserAvatarIv = homeTopUserAvatarIv;
  }

  /**
   * Returns the field directly, with no copy and no default.
   */
  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public AppContext getAppContext() {
    return mAppContext;
  }

  /**
   * Abstract, so the subclass decides which header views are redrawn when the view model changes.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  /**
   * Abstract for the same reason; null is allowed by the annotation.
   */
  public abstract void setAppContext(@Nullable AppContext appContext);
}
