/*
 * Declares the views and the three variables of the filter dialog's layout, and leaves the setters
 * abstract for the Impl subclass. The constructor only stores the views it is handed; the Impl
 * decides which slot fills each field. The filter decides which radio buttons are checked. The
 * dialog fragment receives the button clicks. permanentEnabled shows or hides the access choices.
 */
package com.tordeno.android.golfer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tordeno.android.golfer.guestregistration.fragments.GuestRegistrationFilterDialogFragment;
import com.tordeno.android.golfer.guestregistration.models.GuestRegistrationFilter;
import com.tordeno.android.widget.CustomTextView;
import com.tordeno.android.widget.PSButton;

/**
 * Data binding for the guest_registration_filter_view layout: the access and status choices of
 * the guest list filter, with the cancel and apply buttons.
 */
public abstract class GuestRegistrationFilterViewBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton grFilterAccessAll;

  /**
   * Shown or hidden as mPermanentEnabled says; the access radio buttons are checked separately.
   */
  @NonNull
  public final LinearLayout grFilterAccessContainer;

  /**
   * The Impl finds this group by id only and binds nothing to it; checked state is set on each
   * button.
   */
  @NonNull
  public final RadioGroup grFilterAccessGroup;

  @NonNull
  public final RadioButton grFilterAccessPermanent;

  @NonNull
  public final RadioButton grFilterAccessTemporary;

  @NonNull
  public final PSButton grFilterNegativeButton;

  @NonNull
  public final PSButton grFilterPositiveButton;

  @NonNull
  public final RadioButton grFilterStatusActive;

  @NonNull
  public final RadioButton grFilterStatusAll;

  @NonNull
  public final RadioButton grFilterStatusFuture;

  @NonNull
  public final RadioGroup grFilterStatusGroup;

  @NonNull
  public final CustomTextView grFilterTitleTv;

  /**
   * Nullable; while it is null, or before it is first set, no radio button in either group is
   * checked.
   */
  @Bindable
  protected GuestRegistrationFilter mFilter;

  /**
   * Clicks on the cancel and apply buttons are dropped while this is null.
   */
  @Bindable
  protected GuestRegistrationFilterDialogFragment mParent;

  /**
   * Defaults to false, which is the value the first bind passes for the access container's
   * visibility.
   */
  @Bindable
  protected boolean mPermanentEnabled;

  protected GuestRegistrationFilterViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton grFilterAccessAll, LinearLayout grFilterAccessContainer,
      RadioGroup grFilterAccessGroup, RadioButton grFilterAccessPermanent,
      RadioButton grFilterAccessTemporary, PSButton grFilterNegativeButton,
      PSButton grFilterPositiveButton, RadioButton grFilterStatusActive,
      RadioButton grFilterStatusAll, RadioButton grFilterStatusFuture,
      RadioGroup grFilterStatusGroup, CustomTextView grFilterTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.grFilterAccessAll = grFilterAccessAll;
    this.grFilterAccessContainer = grFilterAccessContainer;
    this.grFilterAccessGroup = grFilterAccessGroup;
    this.grFilterAccessPermanent = grFilterAccessPermanent;
    this.grFilterAccessTemporary = grFilterAccessTemporary;
    this.grFilterNegativeButton = grFilterNegativeButton;
    this.grFilterPositiveButton = grFilterPositiveButton;
    this.grFilterStatusActive = grFilterStatusActive;
    this.grFilterStatusAll = grFilterStatusAll;
    this.grFilterStatusFuture = grFilterStatusFuture;
    this.grFilterStatusGroup = grFilterStatusGroup;
    this.grFilterTitleTv = grFilterTitleTv;
  }

  /**
   * The Impl stores the filter, marks it dirty and requests a rebind. Changes inside the filter
   * object are not observed, so set it again after editing it.
   */
  public abstract void setFilter(@Nullable GuestRegistrationFilter filter);

  public abstract void setParent(@Nullable GuestRegistrationFilterDialogFragment parent);

  public abstract void setPermanentEnabled(boolean permanentEnabled);
}
