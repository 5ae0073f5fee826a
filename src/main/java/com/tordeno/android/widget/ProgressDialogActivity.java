package com.tordeno.android.widget;

import androidx.appcompat.app.AppCompatActivity;

import com.tordeno.android.util.ProgressDialog;

/**
 * An activity that can cover itself with a progress dialog while it loads.
 */
public class ProgressDialogActivity extends AppCompatActivity {

    private ProgressDialog dialog;

    public void startProgress() {
        startProgress(null);
    }

    /**
     * Shows the dialog unless it is already showing or the activity is finishing. The message is
     * not shown.
     */
    public void startProgress(String message) {
        if (!isFinishing()) {
            dialog = ProgressDialog.open(getSupportFragmentManager(), dialog);
        }
    }

    /**
     * Closes the dialog; does nothing when none is showing.
     */
    public void endProgress() {
        ProgressDialog.close(dialog);
        dialog = null;
    }
}
