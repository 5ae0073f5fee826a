/*
 * Declares the typed handle for one filter option row: a radio button reference, bindable title,
 * index and fragment inputs, and a static inflate for R.layout.amenity_filter_picker_item. The
 * concrete class labels the button with the title, checks it by comparing the index with the
 * fragment's selectedIndex, and forwards clicks to the fragment with the same index.
 */
package com.tordeno.android.golfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.amenities.fragments.AmenityFilterFragment;

/**
 * Data binding for the amenity_filter_picker_item layout: one option of the filter, checked when the fragment has chosen it.
 */
public abstract class AmenityFilterPickerItemBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton amenityFilterPickerRadioButton;

  @Bindable
  protected String mTitle;

  /**
   * Position of this option; it is compared against the fragment's selectedIndex and passed to
   * onDurationSelected on a click.
   */
  @Bindable
  protected int mIndex;

  @Bindable
  protected AmenityFilterFragment mFragment;

  protected AmenityFilterPickerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton amenityFilterPickerRadioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amenityFilterPickerRadioButton = amenityFilterPickerRadioButton;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setIndex(int index);

  public abstract void setFragment(@Nullable AmenityFilterFragment fragment);

  @NonNull
  public static AmenityFilterPickerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<AmenityFilterPickerItemBinding>inflateInternal(inflater, R.layout.amenity_filter_picker_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
