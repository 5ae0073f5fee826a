package com.tordeno.android.golfer.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the fragment_guest_registration_add_edit_visit layout. Its screen binds no views
 * or variables yet, so it holds only the root.
 */
public abstract class FragmentGuestRegistrationAddEditVisitBinding extends ViewDataBinding {
  protected FragmentGuestRegistrationAddEditVisitBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
