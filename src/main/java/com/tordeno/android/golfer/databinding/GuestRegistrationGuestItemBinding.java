/*
 * Declares the guest row's three text views and its guest variable, and leaves setGuest to the
 * Impl subclass, which observes the guest so that changes to it redraw the row. getGuest returns
 * whatever was last set, or null.
 */
package com.tordeno.android.golfer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuest;
import com.tordeno.android.widget.CustomTextView;

/**
 * Data binding for the guest_registration_guest_item layout: one guest's name, access and chosen
 * options in the guest list.
 */
public abstract class GuestRegistrationGuestItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView grGuestItemAccessTv;

  @NonNull
  public final TextView grGuestItemConfigTv;

  /**
   * Shows the guest name in the brand's medium typeface.
   */
  @NonNull
  public final CustomTextView grGuestItemNameTv;

  /**
   * Nullable; when it is null, all three texts are set to null.
   */
  @Bindable
  protected GuestRegistrationGuest mGuest;

  protected GuestRegistrationGuestItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView grGuestItemAccessTv, TextView grGuestItemConfigTv,
      CustomTextView grGuestItemNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.grGuestItemAccessTv = grGuestItemAccessTv;
    this.grGuestItemConfigTv = grGuestItemConfigTv;
    this.grGuestItemNameTv = grGuestItemNameTv;
  }

  public abstract void setGuest(@Nullable GuestRegistrationGuest guest);

  @Nullable
  public GuestRegistrationGuest getGuest() {
    return mGuest;
  }
}
