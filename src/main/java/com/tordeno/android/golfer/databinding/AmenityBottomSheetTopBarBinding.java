package com.tordeno.android.golfer.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the amenity_bottom_sheet_top_bar layout. Its screen binds no views or variables
 * yet, so it holds only the root.
 */
public abstract class AmenityBottomSheetTopBarBinding extends ViewDataBinding {
  protected AmenityBottomSheetTopBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
