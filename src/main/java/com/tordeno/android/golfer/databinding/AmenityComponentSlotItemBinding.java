/*
 * Declares the typed handle for the slot row layout: three view references that the concrete
 * subclass fills from the inflated layout, five bindable inputs that its setters store, and a
 * static inflate that returns the concrete binding for R.layout.amenity_component_slot_item.
 * Callers set the inputs through the abstract setters, and the subclass then schedules and runs
 * the view updates.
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
import com.tordeno.android.golfer.amenities.models.AmenityComponent.Slot;
import com.tordeno.android.widget.CustomTextView;
import com.tordeno.android.widget.PSButton;

/**
 * Data binding for the amenity_component_slot_item layout: one slot's time, its component and its book button.
 */
public abstract class AmenityComponentSlotItemBinding extends ViewDataBinding {
  @NonNull
  public final PSButton amenitySlotBookButton;

  @NonNull
  public final CustomTextView amenitySlotComponentNameTv;

  @NonNull
  public final CustomTextView amenitySlotTimeTv;

  /**
   * Read by the subclass on each rebind that involves it: it supplies the time and component
   * texts, and a null slot leaves both texts empty.
   */
  @Bindable
  protected Slot mSlot;

  /**
   * Passed together with mBookingClosed to the button-state adapter whenever either flag changes.
   */
  @Bindable
  protected boolean mBooked;

  @Bindable
  protected boolean mBookingClosed;

  @Bindable
  protected boolean mShowComponentName;

  /**
   * Installed on the book button only when this value changes or every view is invalidated.
   */
  @Bindable
  protected OnClickListener mClickListener;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the concrete class
   * passes 0.
   */
  protected AmenityComponentSlotItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PSButton amenitySlotBookButton, CustomTextView amenitySlotComponentNameTv, CustomTextView amenitySlotTimeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amenitySlotBookButton = amenitySlotBookButton;
    this.amenitySlotComponentNameTv = amenitySlotComponentNameTv;
    this.amenitySlotTimeTv = amenitySlotTimeTv;
  }

  public abstract void setSlot(@Nullable Slot slot);

  public abstract void setBooked(boolean booked);

  public abstract void setBookingClosed(boolean bookingClosed);

  public abstract void setShowComponentName(boolean showComponentName);

  public abstract void setClickListener(@Nullable OnClickListener clickListener);

  /**
   * Inflates through the default binding component from DataBindingUtil; attachToRoot has the
   * usual LayoutInflater meaning.
   */
  @NonNull
  public static AmenityComponentSlotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<AmenityComponentSlotItemBinding>inflateInternal(inflater, R.layout.amenity_component_slot_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
