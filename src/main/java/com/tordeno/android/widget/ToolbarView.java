package com.tordeno.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordeno.android.util.BrandAttribute;
import com.tordeno.android.util.FontType;

/**
 * A bar with a back option on the left, a title and an option on the right, which report taps to
 * the ToolbarViewListener. The right option shows once it has a text (setRightOptionText).
 */
public class ToolbarView extends LinearLayout {

    public interface ToolbarViewListener {
        void leftOptionClicked();

        void rightOptionClicked();
    }

    private final TextView leftOption;
    private final CustomTextView titleView;
    private final TextView rightOption;
    private ToolbarViewListener listener;

    public ToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(BrandAttribute.brandSectionColor());
        int fontColor = BrandAttribute.brandFontColor();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);

        leftOption = new TextView(getContext());
        leftOption.setText("\u2039 Back");
        leftOption.setTextColor(fontColor);
        leftOption.setPadding(padding, padding, padding, padding);
        leftOption.setOnClickListener(v -> {
            if (listener != null) {
                listener.leftOptionClicked();
            }
        });
        addView(leftOption, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        titleView = new CustomTextView(getContext());
        titleView.setTextSizeMultiplierWithCustomFont(FontType.BOLD, 18);
        titleView.setTextColor(fontColor);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        rightOption = new TextView(getContext());
        rightOption.setTextColor(fontColor);
        rightOption.setPadding(padding, padding, padding, padding);
        rightOption.setVisibility(INVISIBLE);
        rightOption.setOnClickListener(v -> {
            if (listener != null) {
                listener.rightOptionClicked();
            }
        });
        addView(rightOption, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setToolbarViewListener(ToolbarViewListener listener) {
        this.listener = listener;
    }

    public void setToolbarTitle(String title) {
        titleView.setText(title);
    }

    public void setRightOptionText(String text) {
        rightOption.setText(text);
        rightOption.setVisibility(text == null || text.isEmpty() ? INVISIBLE : VISIBLE);
    }

    /**
     * Turns on the flagged options. The left (back) option is always on.
     */
    public void enableOption(boolean left, boolean right) {
        setOptionEnabled(leftOption, true);
        if (right) {
            setOptionEnabled(rightOption, true);
        }
    }

    /**
     * Turns off every option except the flagged ones. The left (back) option always stays on, so
     * the screen can still be left.
     */
    public void disableOption(boolean left, boolean right) {
        if (!right) {
            setOptionEnabled(rightOption, false);
        }
    }

    private void setOptionEnabled(TextView option, boolean enabled) {
        option.setEnabled(enabled);
        option.setAlpha(enabled ? 1f : 0.4f);
    }
}
