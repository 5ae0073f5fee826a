/*
 * Declares the views and six bindable values of the screen that adds or edits one guest's visit,
 * with abstract setters that a concrete subclass implements. The two date pickers are exposed as
 * nested DateSelectionViewBinding objects rather than plain views, so callers can reach their own
 * fields and setters. The class has no inflate method of its own.
 */
package com.tordeno.android.golfer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tordeno.android.golfer.guestregistration.fragments.GuestRegistrationAddEditVisitFragment;
import com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuest;
import com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuestVisits;
import com.tordeno.android.widget.CustomTextView;
import com.tordeno.android.widget.PSButton;
import com.tordeno.android.widget.PSSwitch;
import com.tordeno.android.widget.ToolbarView;

/**
 * Data binding for the fragment_guest_registration_add_edit_visit layout: the visit's dates, its
 * options and its guest pass, for one guest.
 */
public abstract class FragmentGuestRegistrationAddEditVisitBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout grAevConfigContainer;

  /**
   * A nested binding for an included layout. Its getRoot view is what gets shown or hidden, not
   * the binding object itself.
   */
  @NonNull
  public final DateSelectionViewBinding grAevEndDate;

  @NonNull
  public final CustomTextView grAevGuestNameTv;

  @NonNull
  public final LinearLayout grAevPassConfigContainer;

  @NonNull
  public final PSSwitch grAevPassSwitch;

  @NonNull
  public final ImageView grAevPreviewBackgroundImage;

  @NonNull
  public final PSButton grAevSaveButton;

  @NonNull
  public final DateSelectionViewBinding grAevStartDate;

  @NonNull
  public final ToolbarView grAevToolbarView;

  @Bindable
  protected GuestRegistrationGuest mGuest;

  /**
   * The only value the subclass observes for field changes. Date or pass edits inside the visit
   * refresh the screen without calling setVisit again.
   */
  @Bindable
  protected GuestRegistrationGuestVisits.GuestVisit mVisit;

  /**
   * Only EDIT gives the edit toolbar title; any other value, including null, gives the add title.
   */
  @Bindable
  protected GuestRegistrationAddEditVisitFragment.GuestRegistrationAddEditVisitMode mMode;

  @Bindable
  protected String mPreviewBackgroundImagePath;

  /**
   * When false, the start picker is titled "Date" and the end picker is hidden.
   */
  @Bindable
  protected boolean mEndDateEnabled;

  /**
   * Controls the pass switch and, together with the visit's enablePass flag, the pass options
   * container.
   */
  @Bindable
  protected boolean mShowPassInfo;

  /**
   * _localFieldCount is the number of observable objects the subclass watches; here the visit is
   * the only one.
   */
  protected FragmentGuestRegistrationAddEditVisitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout grAevConfigContainer, DateSelectionViewBinding grAevEndDate,
      CustomTextView grAevGuestNameTv, LinearLayout grAevPassConfigContainer,
      PSSwitch grAevPassSwitch, ImageView grAevPreviewBackgroundImage, PSButton grAevSaveButton,
      DateSelectionViewBinding grAevStartDate, ToolbarView grAevToolbarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.grAevConfigContainer = grAevConfigContainer;
    this.grAevEndDate = grAevEndDate;
    this.grAevGuestNameTv = grAevGuestNameTv;
    this.grAevPassConfigContainer = grAevPassConfigContainer;
    this.grAevPassSwitch = grAevPassSwitch;
    this.grAevPreviewBackgroundImage = grAevPreviewBackgroundImage;
    this.grAevSaveButton = grAevSaveButton;
    this.grAevStartDate = grAevStartDate;
    this.grAevToolbarView = grAevToolbarView;
  }

  public abstract void setGuest(@Nullable GuestRegistrationGuest guest);

  public abstract void setVisit(@Nullable GuestRegistrationGuestVisits.GuestVisit visit);

  public abstract void setMode(@Nullable GuestRegistrationAddEditVisitFragment.GuestRegistrationAddEditVisitMode mode);

  public abstract void setPreviewBackgroundImagePath(@Nullable String previewBackgroundImagePath);

  public abstract void setEndDateEnabled(boolean endDateEnabled);

  public abstract void setShowPassInfo(boolean showPassInfo);
}
