package com.tordeno.android.golfer.newsfeed;

import androidx.fragment.app.DialogFragment;

/**
 * The dialog around newsfeed_filter_view. Its switches edit the filter, and both buttons close
 * the dialog.
 */
public class NewsfeedFilterDialogFragment extends DialogFragment {
    private final NewsfeedFilter filter = new NewsfeedFilter();

    public void onReservableEventsChange(boolean checked) {
        filter.onlyIncludeReservableEvents = checked;
    }

    public void onGuestsAllowedChange(boolean checked) {
        filter.onlyIncludeGuestsAllowed = checked;
    }

    public void onCancelClicked() {
        dismiss();
    }

    public void onApplyClicked() {
        dismiss();
    }
}
