/*
 * Binds the views of one LinearLayout-rooted layout to typed fields. inflate builds the tree,
 * optionally adds it to a parent, and passes the root to bind. bind looks up five child views by
 * id in order and either returns a binding holding all of them or throws, naming the first id it
 * could not find.
 */
package com.tordeno.android.golfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordeno.android.golfer.R;
import com.tordeno.android.widget.CustomTextView;
import com.tordeno.android.widget.PSButton;
import com.tordeno.android.widget.PSHeaderPickerView;
import com.tordeno.android.widget.PSHeaderTextFieldView;

public final class FragmentHKAccountTopUpDialogBinding implements ViewBinding {
  /**
   * Top-level view of the layout; getRoot returns it, narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PSHeaderTextFieldView hkTopUpAmountView;

  @NonNull
  public final PSButton hkTopUpBackButton;

  /**
   * A picker view, unlike the amount field above it, which is a text field view; both are bound by
   * id in bind.
   */
  @NonNull
  public final PSHeaderPickerView hkTopUpCardType;

  @NonNull
  public final CustomTextView hkTopUpHeaderTv;

  @NonNull
  public final PSButton hkTopUpSubmitButton;

  /**
   * Only bind calls this, after every lookup has produced a non-null view, so each field is
   * non-null.
   */
  private FragmentHKAccountTopUpDialogBinding(@NonNull LinearLayout rootView,
      @NonNull PSHeaderTextFieldView hkTopUpAmountView, @NonNull PSButton hkTopUpBackButton,
      @NonNull PSHeaderPickerView hkTopUpCardType, @NonNull CustomTextView hkTopUpHeaderTv,
      @NonNull PSButton hkTopUpSubmitButton) {
    this.rootView = rootView;
    this.hkTopUpAmountView = hkTopUpAmountView;
    this.hkTopUpBackButton = hkTopUpBackButton;
    this.hkTopUpCardType = hkTopUpCardType;
    this.hkTopUpHeaderTv = hkTopUpHeaderTv;
    this.hkTopUpSubmitButton = hkTopUpSubmitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHKAccountTopUpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHKAccountTopUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root; attaching happens by hand next, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_h_k_account_top_up_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHKAccountTopUpDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out here with id still naming that view, and later lookups are
    // skipped. For example, if hk_top_up_card_type is missing, the header and submit lookups never
    // run and that id is reported.
    missingId: {
      id = R.id.hk_top_up_amount_view;
      // findChildViewById returns null when no descendant of the root carries the id, and the
      // result is narrowed to the declared field type.
      PSHeaderTextFieldView hkTopUpAmountView = ViewBindings.findChildViewById(rootView, id);
      if (hkTopUpAmountView == null) {
        break missingId;
      }

      id = R.id.hk_top_up_back_button;
      PSButton hkTopUpBackButton = ViewBindings.findChildViewById(rootView, id);
      if (hkTopUpBackButton == null) {
        break missingId;
      }

      id = R.id.hk_top_up_card_type;
      PSHeaderPickerView hkTopUpCardType = ViewBindings.findChildViewById(rootView, id);
      if (hkTopUpCardType == null) {
        break missingId;
      }

      id = R.id.hk_top_up_header_tv;
      CustomTextView hkTopUpHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (hkTopUpHeaderTv == null) {
        break missingId;
      }

      id = R.id.hk_top_up_submit_button;
      PSButton hkTopUpSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (hkTopUpSubmitButton == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new FragmentHKAccountTopUpDialogBinding((LinearLayout) rootView, hkTopUpAmountView,
          hkTopUpBackButton, hkTopUpCardType, hkTopUpHeaderTv, hkTopUpSubmitButton);
    }
    // Produces the package:type/name form of the id that failed, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
