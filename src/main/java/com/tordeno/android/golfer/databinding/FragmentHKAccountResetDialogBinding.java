/*
 * Binds the views of one inflated layout, whose root is a LinearLayout, to typed fields. inflate
 * creates the tree and passes its root to bind, attaching it to a parent first if asked. bind
 * resolves six children by id in a fixed order and either returns a binding holding all of them or
 * throws, naming the first id it could not find.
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
import com.tordeno.android.widget.PSHeaderTextFieldView;

public final class FragmentHKAccountResetDialogBinding implements ViewBinding {
  /**
   * The inflated layout's top-level view, returned by getRoot and cast from the view given to
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PSButton hkResetBackButton;

  @NonNull
  public final CustomTextView hkResetHeaderTv;

  /**
   * The three PSHeaderTextFieldView fields share one type, so only their ids keep them apart; each
   * is bound from its own id in bind.
   */
  @NonNull
  public final PSHeaderTextFieldView hkResetNewPwdView;

  @NonNull
  public final PSHeaderTextFieldView hkResetOldPwdView;

  @NonNull
  public final PSHeaderTextFieldView hkResetReNewPwdView;

  @NonNull
  public final PSButton hkResetSubmitButton;

  /**
   * Reached only from bind once all six views are found, so no public field is ever null.
   */
  private FragmentHKAccountResetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull PSButton hkResetBackButton, @NonNull CustomTextView hkResetHeaderTv,
      @NonNull PSHeaderTextFieldView hkResetNewPwdView,
      @NonNull PSHeaderTextFieldView hkResetOldPwdView,
      @NonNull PSHeaderTextFieldView hkResetReNewPwdView,
      @NonNull PSButton hkResetSubmitButton) {
    this.rootView = rootView;
    this.hkResetBackButton = hkResetBackButton;
    this.hkResetHeaderTv = hkResetHeaderTv;
    this.hkResetNewPwdView = hkResetNewPwdView;
    this.hkResetOldPwdView = hkResetOldPwdView;
    this.hkResetReNewPwdView = hkResetReNewPwdView;
    this.hkResetSubmitButton = hkResetSubmitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHKAccountResetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHKAccountResetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent provide layout params, but makes
    // inflate return this layout's root instead of the parent. The addView below then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_h_k_account_reset_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHKAccountResetDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup leaves this labeled block while id still holds the missing view's id.
    // For example, if hk_reset_new_pwd_view is absent, the old-password and re-entered-password
    // lookups never run and the message names hk_reset_new_pwd_view.
    missingId: {
      id = R.id.hk_reset_back_button;
      PSButton hkResetBackButton = ViewBindings.findChildViewById(rootView, id);
      if (hkResetBackButton == null) {
        break missingId;
      }

      id = R.id.hk_reset_header_tv;
      CustomTextView hkResetHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (hkResetHeaderTv == null) {
        break missingId;
      }

      id = R.id.hk_reset_new_pwd_view;
      PSHeaderTextFieldView hkResetNewPwdView = ViewBindings.findChildViewById(rootView, id);
      if (hkResetNewPwdView == null) {
        break missingId;
      }

      id = R.id.hk_reset_old_pwd_view;
      PSHeaderTextFieldView hkResetOldPwdView = ViewBindings.findChildViewById(rootView, id);
      if (hkResetOldPwdView == null) {
        break missingId;
      }

      id = R.id.hk_reset_re_new_pwd_view;
      PSHeaderTextFieldView hkResetReNewPwdView = ViewBindings.findChildViewById(rootView, id);
      if (hkResetReNewPwdView == null) {
        break missingId;
      }

      id = R.id.hk_reset_submit_button;
      PSButton hkResetSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (hkResetSubmitButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentHKAccountResetDialogBinding((LinearLayout) rootView, hkResetBackButton,
          hkResetHeaderTv, hkResetNewPwdView, hkResetOldPwdView, hkResetReNewPwdView,
          hkResetSubmitButton);
    }
    // Converts the failing id into its package:type/name form so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
