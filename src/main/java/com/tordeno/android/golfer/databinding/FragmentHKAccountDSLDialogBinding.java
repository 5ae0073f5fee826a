/*
 * Binds the views of one inflated layout to typed final fields. inflate builds the view tree,
 * optionally adds it to a parent, and passes the root to bind. bind looks up twelve child views by
 * id in a fixed order and returns a binding holding all of them, or throws an exception that names
 * the first id it could not find. bind is the only place that creates instances, so a returned
 * binding has every field set, and its root must be a ConstraintLayout.
 */
package com.tordeno.android.golfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordeno.android.golfer.R;
import com.tordeno.android.widget.CustomTextView;
import com.tordeno.android.widget.PSButton;
import com.tordeno.android.widget.PSHeaderPickerView;
import com.tordeno.android.widget.PSHeaderTextFieldView;

public final class FragmentHKAccountDSLDialogBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout. getRoot returns it, and it is the same view that bind
   * searched and cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PSButton dslBackButton;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so
   * several views can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group dslButtonGroup;

  /**
   * A Guideline is an invisible anchor that other views are constrained to; it draws nothing
   * itself.
   */
  @NonNull
  public final Guideline dslEndGuideline;

  @NonNull
  public final CustomTextView dslHeaderTv;

  @NonNull
  public final CustomTextView dslLimitedErrorTv;

  @NonNull
  public final RadioButton dslLimitedRadioButton;

  @NonNull
  public final PSHeaderTextFieldView dslLimitedTextField;

  @NonNull
  public final PSHeaderPickerView dslPickerView;

  @NonNull
  public final RadioGroup dslRadioGroup;

  @NonNull
  public final Guideline dslStartGuideline;

  @NonNull
  public final PSButton dslSubmitButton;

  @NonNull
  public final RadioButton dslUnlimitedRadioButton;

  /**
   * Private, and called only from bind after all twelve lookups succeed, so each public field is
   * assigned once with a non-null view.
   */
  private FragmentHKAccountDSLDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull PSButton dslBackButton, @NonNull Group dslButtonGroup,
      @NonNull Guideline dslEndGuideline, @NonNull CustomTextView dslHeaderTv,
      @NonNull CustomTextView dslLimitedErrorTv, @NonNull RadioButton dslLimitedRadioButton,
      @NonNull PSHeaderTextFieldView dslLimitedTextField, @NonNull PSHeaderPickerView dslPickerView,
      @NonNull RadioGroup dslRadioGroup, @NonNull Guideline dslStartGuideline,
      @NonNull PSButton dslSubmitButton, @NonNull RadioButton dslUnlimitedRadioButton) {
    this.rootView = rootView;
    this.dslBackButton = dslBackButton;
    this.dslButtonGroup = dslButtonGroup;
    this.dslEndGuideline = dslEndGuideline;
    this.dslHeaderTv = dslHeaderTv;
    this.dslLimitedErrorTv = dslLimitedErrorTv;
    this.dslLimitedRadioButton = dslLimitedRadioButton;
    this.dslLimitedTextField = dslLimitedTextField;
    this.dslPickerView = dslPickerView;
    this.dslRadioGroup = dslRadioGroup;
    this.dslStartGuideline = dslStartGuideline;
    this.dslSubmitButton = dslSubmitButton;
    this.dslUnlimitedRadioButton = dslUnlimitedRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHKAccountDSLDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHKAccountDSLDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here so that inflate returns the layout's own root rather than the parent,
    // while the parent still supplies layout params. Attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_h_k_account_d_s_l_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHKAccountDSLDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing view breaks out of this labeled block while id still holds that view's id, and
    // only a full run reaches the return inside. Lookups stop at the first miss. For example, if
    // dsl_back_button is present and both dsl_button_group and dsl_picker_view are absent, only
    // dsl_button_group is reported.
    missingId: {
      id = R.id.dsl_back_button;
      // findChildViewById searches below the root and yields null when no view carries the id. The
      // result is narrowed to the field's type, so a view of another class under this id fails
      // with ClassCastException.
      PSButton dslBackButton = ViewBindings.findChildViewById(rootView, id);
      if (dslBackButton == null) {
        break missingId;
      }

      id = R.id.dsl_button_group;
      Group dslButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (dslButtonGroup == null) {
        break missingId;
      }

      id = R.id.dsl_end_guideline;
      Guideline dslEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (dslEndGuideline == null) {
        break missingId;
      }

      id = R.id.dsl_header_tv;
      CustomTextView dslHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (dslHeaderTv == null) {
        break missingId;
      }

      id = R.id.dsl_limited_error_tv;
      CustomTextView dslLimitedErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (dslLimitedErrorTv == null) {
        break missingId;
      }

      id = R.id.dsl_limited_radio_button;
      RadioButton dslLimitedRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (dslLimitedRadioButton == null) {
        break missingId;
      }

      id = R.id.dsl_limited_text_field;
      PSHeaderTextFieldView dslLimitedTextField = ViewBindings.findChildViewById(rootView, id);
      if (dslLimitedTextField == null) {
        break missingId;
      }

      id = R.id.dsl_picker_view;
      PSHeaderPickerView dslPickerView = ViewBindings.findChildViewById(rootView, id);
      if (dslPickerView == null) {
        break missingId;
      }

      id = R.id.dsl_radio_group;
      RadioGroup dslRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (dslRadioGroup == null) {
        break missingId;
      }

      id = R.id.dsl_start_guideline;
      Guideline dslStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (dslStartGuideline == null) {
        break missingId;
      }

      id = R.id.dsl_submit_button;
      PSButton dslSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (dslSubmitButton == null) {
        break missingId;
      }

      id = R.id.dsl_unlimited_radio_button;
      RadioButton dslUnlimitedRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (dslUnlimitedRadioButton == null) {
        break missingId;
      }

      // This cast requires the layout's top-level view to be a ConstraintLayout; any other root
      // type throws ClassCastException here.
      return new FragmentHKAccountDSLDialogBinding((ConstraintLayout) rootView, dslBackButton,
          dslButtonGroup, dslEndGuideline, dslHeaderTv, dslLimitedErrorTv, dslLimitedRadioButton,
          dslLimitedTextField, dslPickerView, dslRadioGroup, dslStartGuideline, dslSubmitButton,
          dslUnlimitedRadioButton);
    }
    // getResourceName turns the int id into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
