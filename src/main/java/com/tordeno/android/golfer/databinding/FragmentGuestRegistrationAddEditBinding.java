/*
 * Declares the binding contract for the guest add/edit screen: twenty references to views in the
 * inflated layout, eight bindable variables that carry screen state into those views, and static
 * helpers that inflate or bind the layout. Every inflate and bind helper resolves to layout
 * R.layout.fragment_guest_registration_add_edit through ViewDataBinding and casts the result to
 * this type. Callers create the binding first, then push state through the abstract setters, and
 * the concrete subclass decides what each one refreshes. The getters return the last stored value
 * and compute nothing.
 */
package com.tordeno.android.golfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.guestregistration.fragments.GuestRegistrationAddEditFragment;
import com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuest;
import com.tordeno.android.widget.EditTextField;
import com.tordeno.android.widget.PSButton;
import com.tordeno.android.widget.PSSwitch;
import com.tordeno.android.widget.ToolbarView;

/**
 * Instances come only from the static inflate and bind helpers, because the constructor is
 * protected and the setters are abstract.
 */
public abstract class FragmentGuestRegistrationAddEditBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once in the constructor, so they always point at the views
   * of the one inflated layout this binding owns.
   */
  @NonNull
  public final EditTextField grAeCompanyNameEdittext;

  @NonNull
  public final TextView grAeCompanyNameHeader;

  @NonNull
  public final RadioButton grAeCompanyRadioButton;

  @NonNull
  public final LinearLayout grAeConfigContainer;

  @NonNull
  public final LinearLayout grAeContainer;

  @NonNull
  public final EditTextField grAeFirstNameEdittext;

  @NonNull
  public final TextView grAeFirstNameHeader;

  @NonNull
  public final CollapsingToolbarLayout grAeGuestCollapsingToolbar;

  @NonNull
  public final LinearLayout grAeGuestInfoContainer;

  @NonNull
  public final RadioButton grAeGuestRadioButton;

  @NonNull
  public final PSButton grAeImportContactButton;

  @NonNull
  public final EditTextField grAeLastNameEdittext;

  @NonNull
  public final TextView grAeLastNameHeader;

  @NonNull
  public final EditTextField grAeNoteEdittext;

  @NonNull
  public final TextView grAeNoteHeader;

  @NonNull
  public final PSSwitch grAePermanentSwitch;

  @NonNull
  public final ImageView grAePreviewBackgroundImage;

  @NonNull
  public final RadioGroup grAeRadioGroup;

  @NonNull
  public final PSButton grAeSaveButton;

  @NonNull
  public final ToolbarView grAeToolbarView;

  /**
   * The bindable fields are protected so the subclass setters can write them directly; the getters
   * below read the same fields.
   */
  @Bindable
  protected GuestRegistrationGuest mGuest;

  @Bindable
  protected GuestRegistrationAddEditFragment mFragment;

  @Bindable
  protected GuestRegistrationAddEditFragment.GuestRegistrationAddEditListener mListener;

  @Bindable
  protected GuestRegistrationAddEditFragment.GuestRegistrationAddEditMode mMode;

  @Bindable
  protected String mPreviewBackgroundImagePath;

  /**
   * The boolean variables default to false until their setters run, so a fresh binding reports
   * company, permanent and end-date options as disabled.
   */
  @Bindable
  protected boolean mCompanyEnabled;

  @Bindable
  protected boolean mPermanentEnabled;

  @Bindable
  protected boolean mEndDateEnabled;

  /**
   * The caller has already located every view and passes them in a fixed order; _localFieldCount
   * tells the base class how many observable slots to track.
   */
  protected FragmentGuestRegistrationAddEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditTextField grAeCompanyNameEdittext, TextView grAeCompanyNameHeader,
      RadioButton grAeCompanyRadioButton, LinearLayout grAeConfigContainer,
      LinearLayout grAeContainer, EditTextField grAeFirstNameEdittext, TextView grAeFirstNameHeader,
      CollapsingToolbarLayout grAeGuestCollapsingToolbar, LinearLayout grAeGuestInfoContainer,
      RadioButton grAeGuestRadioButton, PSButton grAeImportContactButton,
      EditTextField grAeLastNameEdittext, TextView grAeLastNameHeader,
      EditTextField grAeNoteEdittext, TextView grAeNoteHeader, PSSwitch grAePermanentSwitch,
      ImageView grAePreviewBackgroundImage, RadioGroup grAeRadioGroup, PSButton grAeSaveButton,
      ToolbarView grAeToolbarView) {
    // The base constructor must run first because the field assignments below depend on a fully
    // built ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.grAeCompanyNameEdittext = grAeCompanyNameEdittext;
    this.grAeCompanyNameHeader = grAeCompanyNameHeader;
    this.grAeCompanyRadioButton = grAeCompanyRadioButton;
    this.grAeConfigContainer = grAeConfigContainer;
    this.grAeContainer = grAeContainer;
    this.grAeFirstNameEdittext = grAeFirstNameEdittext;
    this.grAeFirstNameHeader = grAeFirstNameHeader;
    this.grAeGuestCollapsingToolbar = grAeGuestCollapsingToolbar;
    this.grAeGuestInfoContainer = grAeGuestInfoContainer;
    this.grAeGuestRadioButton = grAeGuestRadioButton;
    this.grAeImportContactButton = grAeImportContactButton;
    this.grAeLastNameEdittext = grAeLastNameEdittext;
    this.grAeLastNameHeader = grAeLastNameHeader;
    this.grAeNoteEdittext = grAeNoteEdittext;
    this.grAeNoteHeader = grAeNoteHeader;
    this.grAePermanentSwitch = grAePermanentSwitch;
    this.grAePreviewBackgroundImage = grAePreviewBackgroundImage;
    this.grAeRadioGroup = grAeRadioGroup;
    this.grAeSaveButton = grAeSaveButton;
    this.grAeToolbarView = grAeToolbarView;
  }

  /**
   * @return {@link com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuest} object.
   */
  @Nullable
  public GuestRegistrationGuest getGuest() {
    // Returns whatever the last setGuest stored, which may be null before any guest is set.
    return mGuest;
  }

  /**
   * @return {@link com.tordeno.android.golfer.guestregistration.fragments.GuestRegistrationAddEditFragment} object.
   */
  @Nullable
  public GuestRegistrationAddEditFragment getFragment() {
    return mFragment;
  }

  /**
   * @return {@link GuestRegistrationAddEditFragment.GuestRegistrationAddEditListener} object.
   */
  @Nullable
  public GuestRegistrationAddEditFragment.GuestRegistrationAddEditListener getListener() {
    return mListener;
  }

  /**
   * @return {@link GuestRegistrationAddEditFragment.GuestRegistrationAddEditMode} object.
   */
  @Nullable
  public GuestRegistrationAddEditFragment.GuestRegistrationAddEditMode getMode() {
    return mMode;
  }

  /**
   * @return {@link String} object.
   */
  @Nullable
  public String getPreviewBackgroundImagePath() {
    return mPreviewBackgroundImagePath;
  }

  public boolean getCompanyEnabled() {
    return mCompanyEnabled;
  }

  public boolean getPermanentEnabled() {
    return mPermanentEnabled;
  }

  public boolean getEndDateEnabled() {
    return mEndDateEnabled;
  }

  /**
   * Each setter is abstract so the subclass controls whether a change marks views dirty and
   * schedules a rebind or only stores the value.
   */
  public abstract void setGuest(@Nullable GuestRegistrationGuest guest);

  public abstract void setFragment(@Nullable GuestRegistrationAddEditFragment fragment);

  public abstract void setListener(@Nullable GuestRegistrationAddEditFragment.GuestRegistrationAddEditListener listener);

  public abstract void setMode(@Nullable GuestRegistrationAddEditFragment.GuestRegistrationAddEditMode mode);

  public abstract void setPreviewBackgroundImagePath(@Nullable String previewBackgroundImagePath);

  public abstract void setCompanyEnabled(boolean companyEnabled);

  public abstract void setPermanentEnabled(boolean permanentEnabled);

  public abstract void setEndDateEnabled(boolean endDateEnabled);

  @NonNull
  public static FragmentGuestRegistrationAddEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers that have no custom binding component
    // can use this form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentGuestRegistrationAddEditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Standard LayoutInflater rules apply: with attachToRoot true the new layout is added to root,
    // and with false root only supplies layout parameters.
    return ViewDataBinding.<FragmentGuestRegistrationAddEditBinding>inflateInternal(inflater, R.layout.fragment_guest_registration_add_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGuestRegistrationAddEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default binding component for a detached inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentGuestRegistrationAddEditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null root and attachToRoot false, so the new view is not attached to any
    // parent and no parent layout parameters are applied.
    return ViewDataBinding.<FragmentGuestRegistrationAddEditBinding>inflateInternal(inflater, R.layout.fragment_guest_registration_add_edit, null, false, component);
  }

  @Nullable
  public static FragmentGuestRegistrationAddEditBinding bind(@NonNull View view) {
    // Binds an already inflated view from this layout; the result is nullable, so callers must
    // check it before use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @Nullable
  public static FragmentGuestRegistrationAddEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passing the layout id lets the base class build the binding that matches this layout before
    // the cast to this type.
    return (FragmentGuestRegistrationAddEditBinding)bind(component, view, R.layout.fragment_guest_registration_add_edit);
  }
}
