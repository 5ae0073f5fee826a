package com.tordeno.android.golfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tordeno.android.widget.CustomTextView;

/**
 * Data binding for the guest_registration_add_guest_item layout, the "Add Guest" row at the top of
 * the guest list.
 */
public abstract class GuestRegistrationAddGuestItemBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView grAddGuestItemTv;

  protected GuestRegistrationAddGuestItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTextView grAddGuestItemTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.grAddGuestItemTv = grAddGuestItemTv;
  }
}
