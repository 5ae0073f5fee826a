/*
 * Builds its whole view in code from fields that the Builder fills in before showing. The Builder
 * creates the fragment up front and sets its title, subtitle, listener and actions directly.
 * show() then adds it through the activity's support fragment manager under the class-name tag.
 * onCreateView stacks the title, the subtitle when it is not null, and one row per action in the
 * order added, each row an icon and a label. A row tap passes the fragment and the action's id to
 * the listener; the rows themselves do not dismiss the sheet.
 */
package com.tordeno.android.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tordeno.android.util.FontType;

import java.util.ArrayList;

/**
 * A bottom sheet with a title, an optional subtitle and a list of actions. A tapped action is
 * reported to the listener with its id. Built and shown with the Builder.
 */
public class PSBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * This is the fragment manager tag, and every sheet shown by a Builder uses the same one.
     */
    private static final String TAG = PSBottomSheetDialogFragment.class.getName();

    public interface PSBottomSheetDialogFragmentListener {
        void actionSelected(PSBottomSheetDialogFragment fragment, int actionId);
    }

    public static class PSBottomSheetAction {
        public final String title;
        @DrawableRes
        public final int icon;
        public final int id;

        public PSBottomSheetAction(String title, @DrawableRes int icon, int id) {
            this.title = title;
            this.icon = icon;
            this.id = id;
        }
    }

    public static class Builder {
        private final FragmentActivity activity;
        /**
         * The fragment is created with the Builder, so each add call writes straight into the
         * fragment that show() adds. One Builder shows one fragment.
         */
        private final PSBottomSheetDialogFragment fragment = new PSBottomSheetDialogFragment();

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder addTitle(String title) {
            fragment.title = title;
            return this;
        }

        public Builder addSubtitle(String subtitle) {
            fragment.subtitle = subtitle;
            return this;
        }

        public Builder addListener(PSBottomSheetDialogFragmentListener listener) {
            fragment.listener = listener;
            return this;
        }

        public Builder addAction(PSBottomSheetAction action) {
            fragment.actions.add(action);
            return this;
        }

        public PSBottomSheetDialogFragment show() {
            fragment.show(activity.getSupportFragmentManager(), TAG);
            return fragment;
        }
    }

    /**
     * These fields are set only by the Builder and are not written to a Bundle, so they hold
     * values only in the instance the Builder made.
     */
    private String title;
    private String subtitle;
    private PSBottomSheetDialogFragmentListener listener;
    private final ArrayList<PSBottomSheetAction> actions = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // This is 16 dp in pixels, e.g. 32 px at density 2.0. It is reused for the layout's inset,
        // the gap above each row, the icon size and the label's left inset.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        CustomTextView titleView = new CustomTextView(requireContext());
        titleView.setTextSizeMultiplierWithCustomFont(FontType.BOLD, 20);
        titleView.setTextColor(Color.BLACK);
        titleView.setText(title);
        layout.addView(titleView);

        // Only null omits the subtitle; an empty string still adds an empty view.
        if (subtitle != null) {
            CustomTextView subtitleView = new CustomTextView(requireContext());
            subtitleView.setTextSizeMultiplierWithCustomFont(FontType.REGULAR, 16);
            subtitleView.setTextColor(Color.DKGRAY);
            subtitleView.setText(subtitle);
            layout.addView(subtitleView);
        }

        for (PSBottomSheetAction action : actions) {
            LinearLayout row = new LinearLayout(requireContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, padding, 0, 0);

            ImageView iconView = new ImageView(requireContext());
            // An icon of 0 means none. The ImageView is still added at its fixed size, so labels
            // line up with those of rows that have icons.
            if (action.icon != 0) {
                iconView.setImageResource(action.icon);
            }
            // The icon box is twice the padding, 32 dp square.
            row.addView(iconView, new LinearLayout.LayoutParams(padding * 2, padding * 2));

            TextView titleTextView = new TextView(requireContext());
            titleTextView.setText(action.title);
            titleTextView.setTextColor(Color.BLACK);
            titleTextView.setPadding(padding, 0, 0, 0);
            row.addView(titleTextView);

            // The lambda captures this row's action, so each row reports its own id; a null
            // listener makes taps do nothing.
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.actionSelected(this, action.id);
                }
            });
            layout.addView(row);
        }
        return layout;
    }
}
