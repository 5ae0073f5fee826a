package com.tordeno.android.widget;

import androidx.fragment.app.Fragment;

import com.tordeno.android.util.ProgressDialog;

/**
 * A fragment that can cover its screen with a progress dialog while it loads.
 */
public class ProgressDialogFragment extends Fragment {

    private ProgressDialog dialog;

    /**
     * Shows the dialog unless it is already showing or the fragment is not attached. The message
     * is not shown.
     */
    public void startProgress(String message) {
        if (isAdded()) {
            dialog = ProgressDialog.open(getChildFragmentManager(), dialog);
        }
    }

    public void endProgress() {
        ProgressDialog.close(dialog);
        dialog = null;
    }
}
