/*
 * Password change dialog that collects the old password, the new password and the new password
 * again. It checks that the two new entries match, then hands the old and new passwords, together
 * with itself, to the host's Listener. The host runs the request and dismisses the dialog. Back
 * dismisses it directly.
 */
package com.tordeno.android.golfer.aspen.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.tordeno.android.golfer.R;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.FontType;
import com.tordeno.android.widget.CustomTextView;
import com.tordeno.android.widget.PSButton;
import com.tordeno.android.widget.PSHeaderTextFieldView;

public class AspenAccountResetDialogFragment extends DialogFragment {

  /**
   * Set in onAttach only if the host implements Listener, and cleared in onDetach so the fragment
   * holds no reference to the activity after detaching.
   */
  private Listener listener;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogTheme);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_h_k_account_reset_dialog, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    CustomTextView headerTextView = view.findViewById(R.id.hk_reset_header_tv);
    headerTextView.setTextColor(Color.BLACK);
    headerTextView.setTextSizeMultiplierWithCustomFont(FontType.MEDIUM, 25);

    PSHeaderTextFieldView oldPasswordTextField = view.findViewById(R.id.hk_reset_old_pwd_view);
    oldPasswordTextField.setupView("Old Password", "");

    PSHeaderTextFieldView newPasswordTextField = view.findViewById(R.id.hk_reset_new_pwd_view);
    newPasswordTextField.setupView("New Password", "");

    PSHeaderTextFieldView reNewPasswordTextField = view.findViewById(R.id.hk_reset_re_new_pwd_view);
    reNewPasswordTextField.setupView("Re-Enter New Password", "");

    PSButton submitButton = view.findViewById(R.id.hk_reset_submit_button);
    submitButton.setText("Save");
    submitButton.setTextSize(18);
    submitButton.setOnClickListener(v -> {
      // If the host does not implement Listener, Save does nothing. The fragment passes itself so
      // the host can dismiss it. A re-entered password that differs is not sent.
      if (!newPasswordTextField.getTextFieldValue().equals(reNewPasswordTextField.getTextFieldValue())) {
        // The comparison is exact and case-sensitive.
        Common.showAlertDialog(getContext(), "Error", "The new passwords do not match.", "OK", null, null);
      } else if (listener != null) {
        listener.updatePassword(this, oldPasswordTextField.getTextFieldValue(), newPasswordTextField.getTextFieldValue());
      }
    });

    PSButton backButton = view.findViewById(R.id.hk_reset_back_button);
    backButton.setOnClickListener(v -> {
      dismiss();
    });
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);

    if (context instanceof Listener) {
      listener = (Listener) context;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  /**
   * Implemented by AspenAccountActivity. The host should dismiss the passed fragment when its
   * request ends.
   */
  public interface Listener {

    void updatePassword(AspenAccountResetDialogFragment fragment, String oldPassword, String newPassword);
  }
}
