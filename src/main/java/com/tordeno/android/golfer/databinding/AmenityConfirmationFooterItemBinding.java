/*
 * Declares the typed handle for the footer layout: references to its title and content text views,
 * two bindable strings and a static inflate that returns the concrete binding for
 * R.layout.amenity_confirmation_footer_item. Callers set the strings through the abstract setters,
 * and the concrete class writes them into the views on its next rebind.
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
 * Data binding for the amenity_confirmation_footer_item layout: a titled text under the confirmation.
 */
public abstract class AmenityConfirmationFooterItemBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView amenityConfirmationFooterContentTv;

  @NonNull
  public final CustomTextView amenityConfirmationFooterTitleTv;

  /**
   * Shown as given in the title view; a null value leaves the view empty.
   */
  @Bindable
  protected String mFooterTitle;

  @Bindable
  protected String mFooterContent;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the concrete class
   * passes 0.
   */
  protected AmenityConfirmationFooterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView amenityConfirmationFooterContentTv, CustomTextView amenityConfirmationFooterTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amenityConfirmationFooterContentTv = amenityConfirmationFooterContentTv;
    this.amenityConfirmationFooterTitleTv = amenityConfirmationFooterTitleTv;
  }

  public abstract void setFooterTitle(@Nullable String footerTitle);

  public abstract void setFooterContent(@Nullable String footerContent);

  @NonNull
  public static AmenityConfirmationFooterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return ViewDataBinding.<AmenityConfirmationFooterItemBinding>inflateInternal(inflater, R.layout.amenity_confirmation_footer_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
