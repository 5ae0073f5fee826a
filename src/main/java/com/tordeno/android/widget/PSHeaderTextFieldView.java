/*
 * A compound input widget that stacks a header label above an editable field, both inflated from
 * one layout into this LinearLayout. Each constructor calls setupUI, which must run before any
 * other method because it fills the two view fields that the rest of the class reads and writes.
 * Callers set the header and hint with setupView, push or read the field text, and can call
 * setCurrencyMode after the header is set, since it builds on the header's current text.
 */
package com.tordeno.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tordeno.android.golfer.R;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.FontType;

import java.text.NumberFormat;
import java.util.Locale;

public class PSHeaderTextFieldView extends LinearLayout {

    private CustomTextView headerTextView;
    private EditTextField editTextField;
    private TextWatcher textWatcher;

    public PSHeaderTextFieldView(Context context) {
        super(context);
        setupUI();
    }

    public PSHeaderTextFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupUI();
    }

    private void setupUI() {
        // With attachToRoot false the inflated root is returned itself, so the lookups below
        // search it, and addView then attaches it as this layout's child.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ps_header_text_field_view, this, false);

        headerTextView = view.findViewById(R.id.ps_tf_header_tv);
        headerTextView.setTextSizeMultiplierWithCustomFont(FontType.MEDIUM, 16.f);
        headerTextView.setTextColor(Color.BLACK);

        editTextField = view.findViewById(R.id.ps_tf_et);

        addView(view);
        this.invalidate();
        this.requestLayout();
    }

    public void setupView(String headerText, String hintText) {
        headerTextView.setText(headerText);
        editTextField.setHint(hintText);
    }

    public void updateText(String text) {
        editTextField.setText(text);
    }

    public String getTextFieldValue() {
        // Yields an empty string instead of null when the field holds no Editable.
        return (editTextField.getText() != null ? editTextField.getText().toString() : "");
    }

    public void dismissKeyboard() {
        Common.dismissKeyboard(getContext(), editTextField);
    }

    public void setCurrencyMode() {
        // The currency comes from the locale that Common supplies, not from the device default.
        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Common.getCurrencyLocale());
        // Falls back to "$" when the formatter reports no currency.
        String currencySymbol = (currencyFormat.getCurrency() != null) ? currencyFormat.getCurrency().getSymbol() : "$";
        // Appends to whatever header is shown: "Price" with a dollar locale becomes "Price ($)",
        // and a second call appends the symbol again.
        headerTextView.setText(String.format("%s (%s)", headerTextView.getText().toString(), currencySymbol));
        // Brings up a numeric keyboard that allows a decimal point; without the signed flag a
        // minus sign can't be typed.
        editTextField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    /**
     * Builds a formatter for a "language-country" string, so "en-US" gives Locale("en", "US"); any
     * string the helper rejects falls back to the default-locale formatter.
     */
    private NumberFormat getCurrencyNumberFormatter(String currencyLocaleString) {
        String[] currencyLocales = getCurrencyLocaleStrings(currencyLocaleString);
        if (currencyLocales != null) {
            return NumberFormat.getCurrencyInstance(new Locale(currencyLocales[0], currencyLocales[1]));
        } else {
            return NumberFormat.getCurrencyInstance();
        }
    }

    private String[] getCurrencyLocaleStrings(String currencyLocaleString) {
        // Only a string with a hyphen that splits into at least two parts is returned: "-US" gives
        // {"", "US"}, but "en-" splits to {"en"} and yields null, and any parts past the second
        // are ignored by the caller.
        if (currencyLocaleString != null && currencyLocaleString.length() > 0 && currencyLocaleString.contains("-")) {
            String[] localeStrings = currencyLocaleString.split("-");
            if (localeStrings.length > 1) {
                return localeStrings;
            }
        }

        return null;
    }
}
