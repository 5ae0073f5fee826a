package com.tordeno.android.widget;

import androidx.appcompat.app.AppCompatActivity;

import com.tordeno.android.util.ProgressDialog;

/**
 * An activity that can cover itself with a progress dialog while it loads.
 */
public class ProgressDialogActivity extends AppCompatActivity {
    private static final String TAG = ProgressDialogActivity.class.getName();

    private ProgressDialog dialog;

    public void startProgress() {
        startProgress(null);
    }

    /**
     * Shows the dialog unless it is already showing. The message is not shown.
     */
    public void startProgress(String message) {
        if (dialog != null && dialog.isAdded()) {
            return;
        }
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        dialog = new ProgressDialog();
        dialog.showNow(getSupportFragmentManager(), TAG);
    }

    /**
     * Closes the dialog; does nothing when none is showing.
     */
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
