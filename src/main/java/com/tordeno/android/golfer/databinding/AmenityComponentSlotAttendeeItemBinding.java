/*
 * Declares the views and inputs of one attendee row in slot review: a name text and a remove
 * button, bound to an attendee, its index and the review fragment.
 * AmenityComponentSlotAttendeeItemBindingImpl implements the setters and routes a click on the
 * remove button to the fragment together with the index.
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

import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.amenities.fragments.AmenityComponentSlotReviewFragment;
import com.tordeno.android.golfer.attendees.model.Attendee;
import com.tordeno.android.widget.CustomTextView;

/**
 * Data binding for the amenity_component_slot_attendee_item layout: one attendee's name and the button that removes them.
 */
public abstract class AmenityComponentSlotAttendeeItemBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView amenityAttendeeNameTv;

  @NonNull
  public final Button amenityAttendeeRemoveButton;

  @Bindable
  protected Attendee mAttendee;

  /**
   * Position passed to onRemoveGuest when the remove button is clicked; it is never displayed.
   */
  @Bindable
  protected int mIndex;

  /**
   * Receives the remove click; while it is null, clicks do nothing.
   */
  @Bindable
  protected AmenityComponentSlotReviewFragment mFragment;

  protected AmenityComponentSlotAttendeeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView amenityAttendeeNameTv, Button amenityAttendeeRemoveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amenityAttendeeNameTv = amenityAttendeeNameTv;
    this.amenityAttendeeRemoveButton = amenityAttendeeRemoveButton;
  }

  public abstract void setAttendee(@Nullable Attendee attendee);

  public abstract void setIndex(int index);

  public abstract void setFragment(@Nullable AmenityComponentSlotReviewFragment fragment);

  /**
   * root supplies layout params, and attachToRoot true also adds the row to it.
   */
  @NonNull
  public static AmenityComponentSlotAttendeeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<AmenityComponentSlotAttendeeItemBinding>inflateInternal(inflater, R.layout.amenity_component_slot_attendee_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
