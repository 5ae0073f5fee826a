package com.tordeno.android.util;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A spinner in a dialog that can't be cancelled by the user; the screen that showed it dismisses it.
 */
public class ProgressDialog extends DialogFragment {

    public ProgressDialog() {
        setCancelable(false);
    }

    /**
     * Shows a new dialog unless the current one is still showing or the manager's state is
     * saved. Returns the dialog that shows, or null.
     */
    public static ProgressDialog open(FragmentManager manager, ProgressDialog current) {
        if (current != null && current.isAdded()) {
            return current;
        }
        if (manager.isStateSaved()) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog();
        dialog.showNow(manager, ProgressDialog.class.getName());
        return dialog;
    }

    /**
     * Closes the dialog; does nothing when it is null or not showing.
     */
    public static void close(ProgressDialog dialog) {
        if (dialog != null && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        FrameLayout frameLayout = new FrameLayout(requireContext());
        ProgressBar progressBar = new ProgressBar(requireContext());
        frameLayout.addView(progressBar, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dialog.setContentView(frameLayout);
        return dialog;
    }
}
