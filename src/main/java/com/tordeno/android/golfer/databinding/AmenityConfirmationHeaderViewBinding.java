/*
 * Declares the typed handle for the confirmation header layout: references to the title, name and
 * date text views, three bindable strings and a static inflate for
 * R.layout.amenity_confirmation_header_view. The concrete class copies each string unchanged into
 * its view on the next rebind, so the date arrives as a ready-made string and is not formatted
 * here.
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
import com.tordeno.android.widget.CustomTextView;

/**
 * Data binding for the amenity_confirmation_header_view layout: the confirmation's title, what was booked and when.
 */
public abstract class AmenityConfirmationHeaderViewBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView amenityConfirmationDateTv;

  @NonNull
  public final CustomTextView amenityConfirmationHeaderNameTv;

  @NonNull
  public final CustomTextView amenityConfirmationTitleTv;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mHeaderName;

  @Bindable
  protected String mDate;

  /**
   * The views arrive as date, name, title; the concrete class casts layout indexes 3, 2 and 1 into
   * these parameters.
   */
  protected AmenityConfirmationHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView amenityConfirmationDateTv, CustomTextView amenityConfirmationHeaderNameTv, CustomTextView amenityConfirmationTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amenityConfirmationDateTv = amenityConfirmationDateTv;
    this.amenityConfirmationHeaderNameTv = amenityConfirmationHeaderNameTv;
    this.amenityConfirmationTitleTv = amenityConfirmationTitleTv;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setHeaderName(@Nullable String headerName);

  public abstract void setDate(@Nullable String date);

  @NonNull
  public static AmenityConfirmationHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return ViewDataBinding.<AmenityConfirmationHeaderViewBinding>inflateInternal(inflater, R.layout.amenity_confirmation_header_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
