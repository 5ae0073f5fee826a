/*
 * Declares the confirmation screen's container, done button and linked-feature button plus a view
 * model variable; inflate builds the tree and the concrete binding fills the fields. Only the
 * linked-feature button is driven by data, from the view model's amenity.
 */
package com.tordeno.android.golfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.amenities.viewmodels.AmenityViewModel;
import com.tordeno.android.widget.PSButton;

/**
 * Data binding for the fragment_amenity_confirmation layout: the container of the header, participant and footer items, the amenity's linked feature and the done button.
 */
public abstract class FragmentAmenityConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout amenityConfirmationContainer;

  @NonNull
  public final PSButton amenityConfirmationDoneButton;

  /**
   * Configured from the amenity's linked feature each time the view model is bound or refreshed.
   */
  @NonNull
  public final PSButton amenityConfirmationLinkedFeatureButton;

  /**
   * Read only during a rebind; later changes inside it reach the button only after setViewModel or
   * invalidateAll.
   */
  @Bindable
  protected AmenityViewModel mViewModel;

  /**
   * The concrete binding passes its mapped views in this order; the two PSButtons share a type, so
   * swapping them would still compile.
   */
  protected FragmentAmenityConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout amenityConfirmationContainer, PSButton amenityConfirmationDoneButton, PSButton amenityConfirmationLinkedFeatureButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amenityConfirmationContainer = amenityConfirmationContainer;
    this.amenityConfirmationDoneButton = amenityConfirmationDoneButton;
    this.amenityConfirmationLinkedFeatureButton = amenityConfirmationLinkedFeatureButton;
  }

  public abstract void setViewModel(@Nullable AmenityViewModel viewModel);

  @NonNull
  public static FragmentAmenityConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the layout with the app-wide default binding component and returns its binding.
    return ViewDataBinding.<FragmentAmenityConfirmationBinding>inflateInternal(inflater, R.layout.fragment_amenity_confirmation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
