/*
 * Shows a ProgressDialog as a child fragment: startProgress creates it lazily on first use and
 * shows it unless it is already visible, while endProgress dismisses it only if it was ever
 * created.
 */
package com.tordeno.android.widget;

import androidx.fragment.app.DialogFragment;

import com.tordeno.android.util.ProgressDialog;

public class ProgressDialogDialogFragment extends DialogFragment {
    private static final String TAG = ProgressDialogDialogFragment.class.getName();

    private ProgressDialog dialog;

    public void startProgress(String initialMessage) {
        if (dialog == null) {
            dialog = new ProgressDialog();
        }

        // Returning here keeps a second show call from stacking another instance.
        if (dialog.isVisible()) {
            return;
        }
        dialog.show(getChildFragmentManager(), "child_dialog_fragment");
    }

    public void endProgress() {
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
    }
}
