/*
 * Declares the views and date variable of the amenity filter screen: a date text between
 * previous-day and next-day buttons, a durations list, and reset and apply buttons. inflate builds
 * the tree and returns a concrete binding that fills these fields. setDate is the only data input;
 * every other view is exposed for the screen's own code.
 */
package com.tordeno.android.golfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tordeno.android.golfer.R;
import com.tordeno.android.widget.CustomTextView;
import com.tordeno.android.widget.PSButton;

import java.util.Date;

/**
 * Data binding for the fragment_amenity_filter layout: the chosen day between the day arrows, the durations and the reset and apply buttons.
 */
public abstract class FragmentAmenityFilterBinding extends ViewDataBinding {
  @NonNull
  public final PSButton amenityFilterApplyButton;

  /**
   * The view the date variable is meant for; unlike the date selection view, the value here is a
   * java.util.Date, not a Calendar.
   */
  @NonNull
  public final CustomTextView amenityFilterDateTv;

  @NonNull
  public final RecyclerView amenityFilterDurationsRecyclerView;

  /**
   * Plain Buttons, unlike the PSButtons for apply and reset; they take no bound data, so day
   * stepping is left to the code holding the binding.
   */
  @NonNull
  public final Button amenityFilterNextDayButton;

  @NonNull
  public final Button amenityFilterPreviousDayButton;

  @NonNull
  public final PSButton amenityFilterResetButton;

  /**
   * Stored by the concrete binding's setDate and read only during a rebind.
   */
  @Bindable
  protected Date mDate;

  /**
   * Concrete bindings must pass their mapped views in this order; the two Buttons and two
   * PSButtons share types, so a swap would still compile.
   */
  protected FragmentAmenityFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PSButton amenityFilterApplyButton, CustomTextView amenityFilterDateTv, RecyclerView amenityFilterDurationsRecyclerView, Button amenityFilterNextDayButton, Button amenityFilterPreviousDayButton, PSButton amenityFilterResetButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amenityFilterApplyButton = amenityFilterApplyButton;
    this.amenityFilterDateTv = amenityFilterDateTv;
    this.amenityFilterDurationsRecyclerView = amenityFilterDurationsRecyclerView;
    this.amenityFilterNextDayButton = amenityFilterNextDayButton;
    this.amenityFilterPreviousDayButton = amenityFilterPreviousDayButton;
    this.amenityFilterResetButton = amenityFilterResetButton;
  }

  /**
   * Implemented by the concrete binding; the new date reaches the view only after the scheduled
   * rebind.
   */
  public abstract void setDate(@Nullable Date date);

  @NonNull
  public static FragmentAmenityFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the layout with the app-wide default binding component; attachToRoot has the same
    // meaning as for LayoutInflater.
    return ViewDataBinding.<FragmentAmenityFilterBinding>inflateInternal(inflater, R.layout.fragment_amenity_filter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
