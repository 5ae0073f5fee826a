/*
 * Dialog for setting one dependent's spending limit. newInstance passes the dependents list
 * through the fragment arguments, and the first dependent is selected. The user picks a dependent,
 * chooses unlimited or enters an amount, and Save sends it through the activity-scoped
 * AspenViewModel. A limit of zero stands for unlimited, both when a dependent's current limit is
 * shown and when a new one is sent. Status messages appear under the field and hide after 3.5
 * seconds.
 */
package com.tordeno.android.golfer.aspen.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.aspen.models.AspenDependent;
import com.tordeno.android.golfer.aspen.viewmodel.AspenViewModel;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.FontType;
import com.tordeno.android.widget.CustomTextView;
import com.tordeno.android.widget.PSButton;
import com.tordeno.android.widget.PSHeaderPickerView;
import com.tordeno.android.widget.PSHeaderTextFieldView;
import com.tordeno.android.widget.ProgressDialogDialogFragment;

import java.math.BigDecimal;
import java.util.ArrayList;

public class AspenAccountDSLDialogFragment extends ProgressDialogDialogFragment {

  private static final String DEPENDENTS_KEY = "aspen_dependents_key";
  private AspenViewModel viewModel;
  private Listener listener;

  private ArrayList<AspenDependent> dependents;
  /**
   * The dependent being edited. It starts at the first list entry, is replaced by picker choices,
   * and has its limit changed locally during a save.
   */
  private AspenDependent selectedDependent;

  private CustomTextView headerTextView;
  private PSHeaderPickerView<AspenDependent> headerPickerView;
  private RadioGroup radioGroup;
  private RadioButton unlimitedRadioButton;

  private RadioButton limitRadioButton;
  private PSHeaderTextFieldView limitTextField;
  private CustomTextView errorTextView;

  /**
   * A null or empty list leaves selectedDependent null, so Save returns without sending anything.
   */
  public static AspenAccountDSLDialogFragment newInstance(ArrayList<AspenDependent> dependents) {
    AspenAccountDSLDialogFragment fragment = new AspenAccountDSLDialogFragment();

    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList(DEPENDENTS_KEY, dependents);
    fragment.setArguments(bundle);

    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogTheme);

    // requireActivity() throws if the fragment is not attached. Using the activity as owner shares
    // the view model with AspenAccountActivity.
    viewModel = new ViewModelProvider(this.requireActivity()).get(AspenViewModel.class);

    if (getArguments() != null) {
      dependents = getArguments().getParcelableArrayList(DEPENDENTS_KEY);

      if (dependents != null && dependents.size() > 0) {
        selectedDependent = dependents.get(0);
      }
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_h_k_account_d_s_l_dialog, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    //Header
    headerTextView = view.findViewById(R.id.dsl_header_tv);
    headerTextView.setTextColor(Color.BLACK);
    headerTextView.setTextSizeMultiplierWithCustomFont(FontType.MEDIUM, 25);

    //Picker View
    headerPickerView = view.findViewById(R.id.dsl_picker_view);
    // Index 0 matches the first dependent chosen in onCreate.
    headerPickerView.setupView("Dependent", dependents, 0);
    headerPickerView.setListener(this::dependentSelected);

    radioGroup = view.findViewById(R.id.dsl_radio_group);
    // This listener reads errorTextView, limitTextField and unlimitedRadioButton, which are
    // assigned further down. It is safe only because no check change happens before
    // dependentSelected runs at the end of this method.
    radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
      errorTextView.setVisibility(View.GONE);
      limitTextField.dismissKeyboard();

      // Changes to the field happen only for a dependent whose limit is known. Choosing the
      // limited option refills the field with that current limit.
      if (selectedDependent != null && selectedDependent.cardInfo != null && selectedDependent.cardInfo.limit != null) {
        if (checkedId == unlimitedRadioButton.getId()) {
          limitTextField.setVisibility(View.GONE);
        }
        else {
          limitTextField.setVisibility(View.VISIBLE);
          limitTextField.updateText(selectedDependent.cardInfo.limit.toString());
        }
      }
    });

    unlimitedRadioButton = view.findViewById(R.id.dsl_unlimited_radio_button);
    limitRadioButton = view.findViewById(R.id.dsl_limited_radio_button);

    limitTextField = view.findViewById(R.id.dsl_limited_text_field);
    limitTextField.setupView("Limit", "1000.00");
    limitTextField.setCurrencyMode();

    errorTextView = view.findViewById(R.id.dsl_limited_error_tv);
    errorTextView.setTextSizeMultiplierWithCustomFont(FontType.REGULAR, 18);

    PSButton submitButton = view.findViewById(R.id.dsl_submit_button);
    submitButton.setText("Save");
    submitButton.setTextSize(18);
    submitButton.setOnClickListener(v -> {
      // The dependent's member card number is the key sent with the update, so Save does nothing
      // without it.
      if (selectedDependent == null || selectedDependent.memberInfo == null || !Common.isStringValid(selectedDependent.memberInfo.cardNumber)) {
        return;
      }

      limitTextField.dismissKeyboard();
      errorTextView.setVisibility(View.GONE);

      try {
        BigDecimal value = BigDecimal.ZERO;
        // An empty field reads as "0". Text that BigDecimal cannot parse throws and lands in the
        // catch below. With the limited option, "0.00" fails the zero check and shows an error,
        // while "250.00" is sent as 250.00. With the unlimited option, value stays zero.
        BigDecimal limitValue = new BigDecimal(Common.isStringValid(limitTextField.getTextFieldValue()) ? limitTextField.getTextFieldValue() : "0");

        if (limitRadioButton.isChecked()) {
          if (limitValue.compareTo(BigDecimal.ZERO) == 0) {
            showMessage("Limit must be greater than 0.", true);
            return;
          }

          value = new BigDecimal(limitTextField.getTextFieldValue());
        }

        // The local copy is updated before the request so that SUCCESS can label the button with
        // it; ERROR puts the earlier limit back. A dependent without card info gets one.
        if (selectedDependent.cardInfo == null) {
          selectedDependent.cardInfo = new AspenDependent.CardInfo();
        }
        BigDecimal previousLimit = selectedDependent.cardInfo.limit;
        selectedDependent.cardInfo.limit = value;

        // The observer runs for each status the request emits.
        viewModel.updateDependentSpendingLimit(selectedDependent.memberInfo.cardNumber, value).observe(this, resource -> {

          switch (resource.status) {
            case LOADING:
              startProgress(null);
              break;
            case SUCCESS:
              endProgress();

              // For example, after saving 250.00 the limited option reads "250.00". After saving
              // unlimited, its label goes back to "Limited".
              if (limitRadioButton.isChecked()) {
                limitRadioButton.setText(selectedDependent.cardInfo.limit.toString());
              }
              else {
                limitRadioButton.setText("Limited");
              }
              showMessage("Dependent updated successfully.", false);
              break;
            case ERROR:
              endProgress();
              // The earlier limit is restored. It may be null if cardInfo was created by this
              // save.
              selectedDependent.cardInfo.limit = previousLimit;
              showMessage(resource.message, true);
              break;
          }
        });
      }
      catch (Exception e) {
        e.printStackTrace();
        showMessage("Check if limit is valid.", true);
      }
    });

    PSButton backButton = view.findViewById(R.id.dsl_back_button);
    backButton.setOnClickListener(v -> {
      dismiss();
    });

    // Applies the starting selection only now, after every view field has been bound.
    dependentSelected(selectedDependent);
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
   * Records the choice. The label and radio state change only when its limit is known. A limit of
   * 0 labels the option "Limited" and checks unlimited. A limit of 150 labels it "150" and checks
   * limited. The field and radio group are updated only when memberInfo is present.
   */
  private void dependentSelected(AspenDependent dependent) {
    selectedDependent = dependent;
    if (selectedDependent == null || selectedDependent.cardInfo == null || selectedDependent.cardInfo.limit == null) {
      return;
    }

    // A limit of zero means the dependent has no spending limit
    boolean isUnlimited = selectedDependent.cardInfo.limit.compareTo(BigDecimal.ZERO) == 0;

    limitRadioButton.setText(isUnlimited ? "Limited" : selectedDependent.cardInfo.limit.toString());

    if (selectedDependent.memberInfo != null) {
      limitTextField.updateText(selectedDependent.cardInfo.limit.toString());
      radioGroup.check(isUnlimited ? unlimitedRadioButton.getId() : limitRadioButton.getId());
    }
  }

  private void showMessage(final String message, boolean isError) {
    // Red for errors, dark green otherwise.
    errorTextView.setTextColor(getContext().getColor(isError ? R.color.errorred : R.color.greendark));
    errorTextView.setVisibility(View.VISIBLE);
    errorTextView.setText(message);

    // The no-argument Handler posts to the current thread's looper, the main thread here. It hides
    // the message after 3500 ms.
    new Handler().postDelayed(() -> {
      errorTextView.setVisibility(View.GONE);
    }, 3500);
  }

  public interface Listener {

  }
}
