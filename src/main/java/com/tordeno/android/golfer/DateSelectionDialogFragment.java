/*
 * Opens a DatePickerDialog on the day held in date and passes the picked day to
 * listener.onDateSelected. Both fields must be set before the dialog is created.
 */
package com.tordeno.android.golfer;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker that opens on date and hands the picked day (at its start) to the listener.
 */
public class DateSelectionDialogFragment extends DialogFragment {

    public interface DateSelectionDialogFragmentListener {
        void onDateSelected(Date date);

        void onDateRangeSelected(Date startDate, Date endDate);
    }

    public Date date;
    public DateSelectionDialogFragmentListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        // A null date makes setTime throw, so the caller must supply one.
        calendar.setTime(date);
        // Calendar.MONTH and the picker's month are both zero-based, so the month passes through
        // unchanged.
        return new DatePickerDialog(requireContext(), (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            // clear() zeroes every field, so the result is midnight local time of the picked day
            // rather than the current time of day.
            picked.clear();
            picked.set(year, month, dayOfMonth);
            listener.onDateSelected(picked.getTime());
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }
}
