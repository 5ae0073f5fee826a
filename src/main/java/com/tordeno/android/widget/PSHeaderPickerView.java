/*
 * A vertical layout of a header and a tappable line showing the selected option. setupView sets
 * the header, keeps the option list and picks the initial selection without calling the listener.
 * Tapping the line opens an alert dialog listing each option's string form. Choosing one updates
 * selectedOption and the line's text, then calls the listener.
 */
package com.tordeno.android.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordeno.android.util.FontType;

import java.util.ArrayList;

/**
 * A header above the selected option; a tap lists the options (by toString) to choose another.
 */
public class PSHeaderPickerView<T> extends LinearLayout {

    public interface PSHeaderPickerViewListener<T> {
        void optionSelected(T option);
    }

    /**
     * This field is written by selectOption; setting it directly does not update the shown text.
     */
    public T selectedOption;

    private CustomTextView headerTextView;
    private TextView optionTextView;
    private ArrayList<T> options = new ArrayList<>();
    private PSHeaderPickerViewListener<T> listener;

    public PSHeaderPickerView(Context context) {
        super(context);
        setupUI();
    }

    public PSHeaderPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupUI();
    }

    private void setupUI() {
        setOrientation(VERTICAL);

        headerTextView = new CustomTextView(getContext());
        headerTextView.setTextSizeMultiplierWithCustomFont(FontType.MEDIUM, 16.f);
        headerTextView.setTextColor(Color.BLACK);
        addView(headerTextView);

        optionTextView = new TextView(getContext());
        optionTextView.setTextColor(Color.BLACK);
        // Adds 8 dp in pixels above and below the option text, which enlarges its tap area.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        optionTextView.setPadding(0, padding, 0, padding);
        optionTextView.setOnClickListener(v -> showOptions());
        addView(optionTextView);
    }

    /**
     * Shows the options with the one at selectedIndex chosen; an index outside the list chooses
     * none.
     */
    public void setupView(String header, ArrayList<T> options, int selectedIndex) {
        headerTextView.setText(header);
        // The list is kept, not copied, so later changes by the caller appear in the dialog. A
        // null list becomes an empty one, and a tap then does nothing.
        this.options = options != null ? options : new ArrayList<>();
        // E.g. with three options, index 3 or -1 selects null, and the line shows only the arrow.
        selectOption(selectedIndex >= 0 && selectedIndex < this.options.size() ? this.options.get(selectedIndex) : null);
    }

    public void setListener(PSHeaderPickerViewListener<T> listener) {
        this.listener = listener;
    }

    public void addBottomPadding(int padding) {
        // Adds to the current bottom padding, so calls add up: two calls with 8 give 16 more.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + padding);
    }

    private void selectOption(T option) {
        selectedOption = option;
        optionTextView.setText((option != null ? option.toString() : "") + "  \u25BE");
    }

    private void showOptions() {
        if (options.isEmpty()) {
            return;
        }
        CharSequence[] names = new CharSequence[options.size()];
        for (int i = 0; i < options.size(); i++) {
            // String.valueOf turns a null option into "null" here, while selectOption shows null
            // as empty.
            names[i] = String.valueOf(options.get(i));
        }
        new AlertDialog.Builder(getContext())
                .setTitle(headerTextView.getText())
                .setItems(names, (dialog, which) -> {
                    // which is the tapped index into names, and names was built from options in
                    // the same order.
                    selectOption(options.get(which));
                    if (listener != null) {
                        listener.optionSelected(selectedOption);
                    }
                })
                .show();
    }
}
