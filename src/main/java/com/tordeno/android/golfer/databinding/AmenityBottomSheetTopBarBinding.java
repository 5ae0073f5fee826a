/*
 * Declares the bindable state of the amenity bottom sheet top bar: three views and six inputs,
 * namely mode, slot, view model, two arrow-visibility flags and a click listener.
 * AmenityBottomSheetTopBarBindingImpl implements the abstract setters; it records which input
 * changed and rebinds only the affected views. inflate builds the concrete binding through the
 * data binding library with the default binding component.
 */
package com.tordeno.android.golfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.amenities.models.AmenityComponent.Slot;
import com.tordeno.android.golfer.amenities.viewmodels.AmenityViewModel;
import com.tordeno.android.widget.CustomTextView;

/**
 * Data binding for the amenity_bottom_sheet_top_bar layout: the title of the current component or slot between the previous and next arrows.
 */
public abstract class AmenityBottomSheetTopBarBinding extends ViewDataBinding {
  @NonNull
  public final Button amenityTopBarNextButton;

  @NonNull
  public final Button amenityTopBarPreviousButton;

  @NonNull
  public final CustomTextView amenityTopBarTitle;

  /**
   * Passed to the title adapter together with the slot and the view model's current component;
   * what each value means is decided there.
   */
  @Bindable
  protected int mMode;

  @Bindable
  protected Slot mSlot;

  @Bindable
  protected AmenityViewModel mViewmodel;

  @Bindable
  protected boolean mShowPrevious;

  @Bindable
  protected boolean mShowNext;

  /**
   * The same listener is attached to both arrow buttons, so one handler receives clicks from
   * either arrow.
   */
  @Bindable
  protected OnClickListener mClickListener;

  /**
   * _localFieldCount is the number of observable slots the subclass may register; the Impl passes
   * 1 for the view model's currentComponent LiveData.
   */
  protected AmenityBottomSheetTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button amenityTopBarNextButton, Button amenityTopBarPreviousButton, CustomTextView amenityTopBarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amenityTopBarNextButton = amenityTopBarNextButton;
    this.amenityTopBarPreviousButton = amenityTopBarPreviousButton;
    this.amenityTopBarTitle = amenityTopBarTitle;
  }

  public abstract void setMode(int mode);

  public abstract void setSlot(@Nullable Slot slot);

  public abstract void setViewmodel(@Nullable AmenityViewModel viewmodel);

  public abstract void setShowPrevious(boolean showPrevious);

  public abstract void setShowNext(boolean showNext);

  public abstract void setClickListener(@Nullable OnClickListener clickListener);

  /**
   * root supplies layout params, and attachToRoot true also adds the view to it; the object
   * returned is a concrete subclass such as AmenityBottomSheetTopBarBindingImpl.
   */
  @NonNull
  public static AmenityBottomSheetTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<AmenityBottomSheetTopBarBinding>inflateInternal(inflater, R.layout.amenity_bottom_sheet_top_bar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
