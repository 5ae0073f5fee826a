package com.tordeno.android.golfer.resortsuite.fragments;

import androidx.fragment.app.DialogFragment;

/**
 * A date dialog whose listener setupDialog hands in. The spa screen builds one but opens
 * DateSelectionDialogFragment for its date button.
 */
public class DateTimeSelectorDialogFragment extends DialogFragment {

    public interface DateSelectionDialogFragmentListener {
    }

    private DateSelectionDialogFragmentListener listener;

    public void setupDialog(DateSelectionDialogFragmentListener listener) {
        this.listener = listener;
    }
}
