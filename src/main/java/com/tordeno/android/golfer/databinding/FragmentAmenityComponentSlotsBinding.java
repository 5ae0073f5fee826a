/*
 * Declares the six views and the single message variable of the slots screen; inflate builds the
 * tree, and the concrete binding fills these fields. Only the message text view is driven by data.
 * The buttons, list and top bar container are exposed for the screen's code to populate and listen
 * to.
 */
package com.tordeno.android.golfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tordeno.android.golfer.R;
import com.tordeno.android.widget.CustomTextView;
import com.tordeno.android.widget.PSButton;

/**
 * Data binding for the fragment_amenity_component_slots layout: the top bar's container, a message, the slots or components and the search, bookings and continue buttons.
 */
public abstract class FragmentAmenityComponentSlotsBinding extends ViewDataBinding {
  @NonNull
  public final PSButton amenitySlotsBookingsButton;

  @NonNull
  public final PSButton amenitySlotsContinueButton;

  /**
   * Shows the message and is hidden whenever the message is null.
   */
  @NonNull
  public final CustomTextView amenitySlotsMessageTv;

  /**
   * No expression fills this list; its adapter comes from code holding the binding.
   */
  @NonNull
  public final RecyclerView amenitySlotsRecyclerView;

  @NonNull
  public final PSButton amenitySlotsSearchButton;

  @NonNull
  public final FrameLayout amenitySlotsTopBarContainer;

  /**
   * Read during a rebind; only setMessage or invalidateAll brings a new value to the view.
   */
  @Bindable
  protected String mMessage;

  /**
   * The concrete binding passes its mapped views in this order; swapping two PSButton arguments
   * would still compile but wire the wrong buttons.
   */
  protected FragmentAmenityComponentSlotsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PSButton amenitySlotsBookingsButton, PSButton amenitySlotsContinueButton, CustomTextView amenitySlotsMessageTv, RecyclerView amenitySlotsRecyclerView, PSButton amenitySlotsSearchButton, FrameLayout amenitySlotsTopBarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amenitySlotsBookingsButton = amenitySlotsBookingsButton;
    this.amenitySlotsContinueButton = amenitySlotsContinueButton;
    this.amenitySlotsMessageTv = amenitySlotsMessageTv;
    this.amenitySlotsRecyclerView = amenitySlotsRecyclerView;
    this.amenitySlotsSearchButton = amenitySlotsSearchButton;
    this.amenitySlotsTopBarContainer = amenitySlotsTopBarContainer;
  }

  public abstract void setMessage(@Nullable String message);

  @NonNull
  public static FragmentAmenityComponentSlotsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the layout with the app-wide default binding component and returns its binding.
    return ViewDataBinding.<FragmentAmenityComponentSlotsBinding>inflateInternal(inflater, R.layout.fragment_amenity_component_slots, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
