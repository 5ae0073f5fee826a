package com.tordeno.android.golfer.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the guest_registration_filter_view layout. Its screen binds no views or
 * variables yet, so it holds only the root.
 */
public abstract class GuestRegistrationFilterViewBinding extends ViewDataBinding {
  protected GuestRegistrationFilterViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
