/*
 * Dialog that chooses the access and status the guest list shows, working on its own
 * GuestRegistrationFilter. setFilter copies the caller's name, access and status into that filter
 * and records whether the permanent choice is offered; setFilter and setListener must be called
 * before the view is created, because onCreateView reads both. The radio groups change only this
 * filter. The fragment is handed to the layout as its parent, and onApplyClicked and
 * onCancelClicked are public for it; both end by dismissing the dialog.
 */
package com.tordeno.android.golfer.guestregistration.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.databinding.GuestRegistrationFilterViewBinding;
import com.tordeno.android.golfer.guestregistration.models.GuestRegistrationFilter;

/**
 * Chooses the access and status the guest list shows. The choices are made on a copy of the
 * filter, which the listener gets on apply; cancel leaves the list's filter as it was. With a
 * filter in force, the negative button clears the access and status choices.
 */
public class GuestRegistrationFilterDialogFragment extends DialogFragment {

    public interface GuestRegistrationFilterDialogListener {
        boolean isCurrentlyFiltered();

        void onApplyFilter(GuestRegistrationFilter filter);

        void onCancelFilter();
    }

    /**
     * Final and created here, so the caller's filter object is never the one the radio groups
     * change.
     */
    private final GuestRegistrationFilter filter = new GuestRegistrationFilter();
    private boolean permanentEnabled;
    private GuestRegistrationFilterDialogListener listener;

    public GuestRegistrationFilterDialogFragment() {
    }

    /**
     * Fields are copied one by one; guestName comes along so that clearing the filter keeps the
     * search text.
     */
    public void setFilter(GuestRegistrationFilter filter, boolean permanentEnabled) {
        this.filter.guestName = filter.guestName;
        this.filter.filterAccess = filter.filterAccess;
        this.filter.filterStatus = filter.filterStatus;
        this.permanentEnabled = permanentEnabled;
    }

    public void setListener(GuestRegistrationFilterDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GuestRegistrationFilterViewBinding binding = DataBindingUtil.inflate(inflater, R.layout.guest_registration_filter_view, container, false);
        binding.setFilter(filter);
        binding.setParent(this);
        binding.setPermanentEnabled(permanentEnabled);
        // The bound values are applied now, before the change listeners below are attached.
        binding.executePendingBindings();

        // The label is chosen once, when the view is created: "Clear" while a filter is in force,
        // otherwise "Cancel".
        binding.grFilterNegativeButton.setText(listener != null && listener.isCurrentlyFiltered() ? "Clear" : "Cancel");
        binding.grFilterAccessGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Any other id, including none checked, means ALL.
            if (checkedId == R.id.gr_filter_access_permanent) {
                filter.filterAccess = GuestRegistrationFilter.GuestRegistrationFilterAccess.PERMANENT;
            } else if (checkedId == R.id.gr_filter_access_temporary) {
                filter.filterAccess = GuestRegistrationFilter.GuestRegistrationFilterAccess.TEMPORARY;
            } else {
                filter.filterAccess = GuestRegistrationFilter.GuestRegistrationFilterAccess.ALL;
            }
        });
        binding.grFilterStatusGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // As with access, any id other than active or future falls back to ALL.
            if (checkedId == R.id.gr_filter_status_active) {
                filter.filterStatus = GuestRegistrationFilter.GuestRegistrationFilterStatus.ACTIVE;
            } else if (checkedId == R.id.gr_filter_status_future) {
                filter.filterStatus = GuestRegistrationFilter.GuestRegistrationFilterStatus.FUTURE;
            } else {
                filter.filterStatus = GuestRegistrationFilter.GuestRegistrationFilterStatus.ALL;
            }
        });
        return binding.getRoot();
    }

    /**
     * While filtered, a new filter with its default access and status but the same guest name is
     * applied; otherwise the listener is told of a cancel. With no listener the dialog just
     * closes.
     */
    public void onCancelClicked() {
        if (listener != null) {
            if (listener.isCurrentlyFiltered()) {
                GuestRegistrationFilter cleared = new GuestRegistrationFilter();
                cleared.guestName = filter.guestName;
                listener.onApplyFilter(cleared);
            } else {
                listener.onCancelFilter();
            }
        }
        dismiss();
    }

    public void onApplyClicked() {
        if (listener != null) {
            // The dialog's own filter object is handed over as the new filter.
            listener.onApplyFilter(filter);
        }
        dismiss();
    }
}
