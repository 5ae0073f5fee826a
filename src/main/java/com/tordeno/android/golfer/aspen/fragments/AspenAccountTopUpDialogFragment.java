/*
 * Dialog for topping up an account, with a header, a card type picker, an amount field, a Continue
 * button and a Back button. Only Back has a click action, which dismisses the dialog. Continue
 * gets just its label and text size.
 */
package com.tordeno.android.golfer.aspen.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.tordeno.android.golfer.R;
import com.tordeno.android.util.FontType;
import com.tordeno.android.widget.CustomTextView;
import com.tordeno.android.widget.PSButton;
import com.tordeno.android.widget.PSHeaderPickerView;
import com.tordeno.android.widget.PSHeaderTextFieldView;

import java.util.ArrayList;

public class AspenAccountTopUpDialogFragment extends DialogFragment {

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Dialog without a title bar, using the app's alert dialog theme.
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogTheme);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_h_k_account_top_up_dialog, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    CustomTextView headerTextView = view.findViewById(R.id.hk_top_up_header_tv);
    headerTextView.setTextColor(Color.BLACK);
    headerTextView.setTextSizeMultiplierWithCustomFont(FontType.MEDIUM, 25);

    PSHeaderPickerView<String> cardTypePicker = view.findViewById(R.id.hk_top_up_card_type);
    // The picker starts with an empty list and index 0.
    cardTypePicker.setupView("Card Type", new ArrayList<>(), 0);

    PSHeaderTextFieldView topUpAmountTextField = view.findViewById(R.id.hk_top_up_amount_view);
    // An empty second argument is given, as the password fields do.
    topUpAmountTextField.setupView("Top Up Amount", "");

    PSButton submitButton = view.findViewById(R.id.hk_top_up_submit_button);
    submitButton.setText("Continue");
    submitButton.setTextSize(18);

    PSButton backButton = view.findViewById(R.id.hk_top_up_back_button);
    backButton.setOnClickListener(v -> {
      dismiss();
    });
  }
}
