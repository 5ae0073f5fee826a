package com.tordeno.android.golfer.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the member_at_location_list_item layout. Its screen binds no views or variables
 * yet, so it holds only the root.
 */
public abstract class MemberAtLocationListItemBinding extends ViewDataBinding {
  protected MemberAtLocationListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
