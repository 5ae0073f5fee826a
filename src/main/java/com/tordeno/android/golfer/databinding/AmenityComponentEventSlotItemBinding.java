/*
 * Declares the views and bindable inputs of one event slot row. The views are the event name text,
 * the slot time text and a book button. They are fed by a slot, an event, two booking flags and a
 * click listener. AmenityComponentEventSlotItemBindingImpl implements the abstract setters, and
 * inflate builds the concrete binding for the amenity_component_event_slot_item layout.
 */
package com.tordeno.android.golfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.amenities.models.AmenityComponent.Event;
import com.tordeno.android.golfer.amenities.models.AmenityComponent.Slot;
import com.tordeno.android.widget.CustomTextView;
import com.tordeno.android.widget.PSButton;

/**
 * Data binding for the amenity_component_event_slot_item layout: an event's name, its time and its book button.
 */
public abstract class AmenityComponentEventSlotItemBinding extends ViewDataBinding {
  /**
   * Its state is set by AmenityBindingAdapter.amenityEventBookingSlotButton from bookingClosed and
   * booked; its click listener is set separately.
   */
  @NonNull
  public final PSButton amenityEventSlotBookButton;

  @NonNull
  public final CustomTextView amenityEventSlotNameTv;

  @NonNull
  public final CustomTextView amenityEventSlotTimeTv;

  /**
   * Only the slot's startTime is displayed, formatted as a time of day.
   */
  @Bindable
  protected Slot mSlot;

  @Bindable
  protected Event mEvent;

  /**
   * booked and bookingClosed together decide how the book button is shown; neither is displayed as
   * text.
   */
  @Bindable
  protected boolean mBooked;

  @Bindable
  protected boolean mBookingClosed;

  @Bindable
  protected OnClickListener mClickListener;

  /**
   * The Impl passes 0 for _localFieldCount, so no input is observed for internal changes and only
   * the setters trigger a rebind.
   */
  protected AmenityComponentEventSlotItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PSButton amenityEventSlotBookButton, CustomTextView amenityEventSlotNameTv, CustomTextView amenityEventSlotTimeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amenityEventSlotBookButton = amenityEventSlotBookButton;
    this.amenityEventSlotNameTv = amenityEventSlotNameTv;
    this.amenityEventSlotTimeTv = amenityEventSlotTimeTv;
  }

  public abstract void setSlot(@Nullable Slot slot);

  public abstract void setEvent(@Nullable Event event);

  public abstract void setBooked(boolean booked);

  public abstract void setBookingClosed(boolean bookingClosed);

  public abstract void setClickListener(@Nullable OnClickListener clickListener);

  /**
   * root supplies layout params, and attachToRoot true also adds the row to it.
   */
  @NonNull
  public static AmenityComponentEventSlotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<AmenityComponentEventSlotItemBinding>inflateInternal(inflater, R.layout.amenity_component_event_slot_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
