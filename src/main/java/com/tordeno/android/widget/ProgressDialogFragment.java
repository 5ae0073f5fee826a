package com.tordeno.android.widget;

import androidx.fragment.app.Fragment;

import com.tordeno.android.util.ProgressDialog;

/**
 * A fragment that can cover its screen with a progress dialog while it loads.
 */
public class ProgressDialogFragment extends Fragment {
    private static final String TAG = ProgressDialogFragment.class.getName();

    private ProgressDialog dialog;

    /**
     * Shows the dialog unless it is already showing or the fragment is not attached. The message
     * is not shown.
     */
    public void startProgress(String message) {
        if ((dialog != null && dialog.isAdded()) || !isAdded() || getChildFragmentManager().isStateSaved()) {
            return;
        }
        dialog = new ProgressDialog();
        dialog.showNow(getChildFragmentManager(), TAG);
    }

    public void endProgress() {
        if (dialog == null) {
            return;
        }
        if (dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
        dialog = null;
    }
}
