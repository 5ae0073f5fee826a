/*
 * Abstract binding for the amenity layout: it holds the fragment container and toolbar views and
 * declares the filter and view model variables. Its implementation subclass maps the views and
 * recomputes the toolbar title whenever either setter runs.
 */
package com.tordeno.android.golfer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tordeno.android.golfer.amenities.models.AmenityFilter;
import com.tordeno.android.golfer.amenities.viewmodels.AmenityViewModel;
import com.tordeno.android.widget.ToolbarView;

/**
 * Data binding for the activity_amenity layout: the toolbar, whose title shows the filter, and the container of the amenity fragments.
 */
public abstract class ActivityAmenityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout amenityFragmentContainer;

  @NonNull
  public final ToolbarView amenityToolbar;

  @Bindable
  protected AmenityFilter mFilter;

  @Bindable
  protected AmenityViewModel mViewModel;

  /**
   * Stores the views the subclass found in the inflated layout; _localFieldCount is the number of
   * observable slots the subclass tracks.
   */
  protected ActivityAmenityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout amenityFragmentContainer, ToolbarView amenityToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amenityFragmentContainer = amenityFragmentContainer;
    this.amenityToolbar = amenityToolbar;
  }

  public abstract void setFilter(@Nullable AmenityFilter filter);

  public abstract void setViewModel(@Nullable AmenityViewModel viewModel);
}
