/*
 * Declares the thirteen views and two variables of the slot review screen, with inflate as the
 * entry point that builds the view tree and returns the concrete binding whose constructor fills
 * these fields. Only the header, name, date and time text views are driven by data, taken from the
 * view model and slot passed to setViewModel and setSlot. The buttons, edit texts, attendee list,
 * party container and top bar container get no binding expressions. They are exposed only so the
 * screen's own code can read input and attach listeners.
 */
package com.tordeno.android.golfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.amenities.models.AmenityComponent.Slot;
import com.tordeno.android.golfer.amenities.viewmodels.AmenityViewModel;
import com.tordeno.android.widget.CustomTextView;
import com.tordeno.android.widget.PSButton;

/**
 * Data binding for the fragment_amenity_component_slot_review layout: what is about to be held or booked, the party, the notes and the hold, book and cancel buttons.
 */
public abstract class FragmentAmenityComponentSlotReviewBinding extends ViewDataBinding {
  /**
   * No binding expression touches this button, so its click handling comes only from code that
   * holds the binding.
   */
  @NonNull
  public final Button amenityReviewAddGuestButton;

  @NonNull
  public final RecyclerView amenityReviewAttendeesRecyclerView;

  @NonNull
  public final PSButton amenityReviewBookButton;

  @NonNull
  public final PSButton amenityReviewCancelButton;

  /**
   * Receives the view model's selected-slot date range whenever a rebind follows setViewModel or
   * invalidateAll.
   */
  @NonNull
  public final CustomTextView amenityReviewDateTv;

  @NonNull
  public final EditText amenityReviewGuestNameEditText;

  /**
   * Receives the view model's header title, and null text while no view model is set.
   */
  @NonNull
  public final CustomTextView amenityReviewHeaderTv;

  @NonNull
  public final PSButton amenityReviewHoldButton;

  /**
   * Receives the view model's selected-slots name, and null text while no view model is set.
   */
  @NonNull
  public final CustomTextView amenityReviewNameTv;

  @NonNull
  public final EditText amenityReviewNotesEditText;

  @NonNull
  public final LinearLayout amenityReviewPartyContainer;

  /**
   * Receives the slot's start and end time through the amenity binding adapter, and is GONE
   * whenever the slot is null.
   */
  @NonNull
  public final CustomTextView amenityReviewTimeTv;

  @NonNull
  public final FrameLayout amenityReviewTopBarContainer;

  /**
   * Read only during a rebind. Changes made inside the view model are not observed, so
   * setViewModel must be called again, or invalidateAll, to refresh the texts.
   */
  @Bindable
  protected AmenityViewModel mViewModel;

  @Bindable
  protected Slot mSlot;

  /**
   * The concrete binding passes its mapped views in this order. Swapping two arguments of the same
   * type, such as the three PSButtons, would compile but wire the wrong views.
   */
  protected FragmentAmenityComponentSlotReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button amenityReviewAddGuestButton, RecyclerView amenityReviewAttendeesRecyclerView, PSButton amenityReviewBookButton, PSButton amenityReviewCancelButton, CustomTextView amenityReviewDateTv, EditText amenityReviewGuestNameEditText, CustomTextView amenityReviewHeaderTv, PSButton amenityReviewHoldButton, CustomTextView amenityReviewNameTv, EditText amenityReviewNotesEditText, LinearLayout amenityReviewPartyContainer, CustomTextView amenityReviewTimeTv, FrameLayout amenityReviewTopBarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amenityReviewAddGuestButton = amenityReviewAddGuestButton;
    this.amenityReviewAttendeesRecyclerView = amenityReviewAttendeesRecyclerView;
    this.amenityReviewBookButton = amenityReviewBookButton;
    this.amenityReviewCancelButton = amenityReviewCancelButton;
    this.amenityReviewDateTv = amenityReviewDateTv;
    this.amenityReviewGuestNameEditText = amenityReviewGuestNameEditText;
    this.amenityReviewHeaderTv = amenityReviewHeaderTv;
    this.amenityReviewHoldButton = amenityReviewHoldButton;
    this.amenityReviewNameTv = amenityReviewNameTv;
    this.amenityReviewNotesEditText = amenityReviewNotesEditText;
    this.amenityReviewPartyContainer = amenityReviewPartyContainer;
    this.amenityReviewTimeTv = amenityReviewTimeTv;
    this.amenityReviewTopBarContainer = amenityReviewTopBarContainer;
  }

  public abstract void setViewModel(@Nullable AmenityViewModel viewModel);

  public abstract void setSlot(@Nullable Slot slot);

  @NonNull
  public static FragmentAmenityComponentSlotReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the layout and returns its binding, using the app-wide default binding component.
    // attachToRoot has the same meaning as for LayoutInflater.
    return ViewDataBinding.<FragmentAmenityComponentSlotReviewBinding>inflateInternal(inflater, R.layout.fragment_amenity_component_slot_review, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
