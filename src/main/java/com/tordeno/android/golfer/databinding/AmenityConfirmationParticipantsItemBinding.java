/*
 * Declares the typed handle for a participant row: one text view reference, a bindable Attendee
 * and a static inflate for R.layout.amenity_confirmation_participants_item. The concrete class
 * shows the attendee's name field in that view and clears the view when the attendee is null.
 */
package com.tordeno.android.golfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.attendees.model.Attendee;
import com.tordeno.android.widget.CustomTextView;

/**
 * Data binding for the amenity_confirmation_participants_item layout: one participant's name.
 */
public abstract class AmenityConfirmationParticipantsItemBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView amenityConfirmationParticipantTv;

  /**
   * Only its name field is read when the row rebinds.
   */
  @Bindable
  protected Attendee mParticipant;

  /**
   * The concrete class passes 0 for _localFieldCount, so no observable fields are watched.
   */
  protected AmenityConfirmationParticipantsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView amenityConfirmationParticipantTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amenityConfirmationParticipantTv = amenityConfirmationParticipantTv;
  }

  public abstract void setParticipant(@Nullable Attendee participant);

  @NonNull
  public static AmenityConfirmationParticipantsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<AmenityConfirmationParticipantsItemBinding>inflateInternal(inflater, R.layout.amenity_confirmation_participants_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
