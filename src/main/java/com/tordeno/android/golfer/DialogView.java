package com.tordeno.android.golfer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Alert dialog with a title, a message and one or two buttons. The positive button runs the
 * listener set with setOnPositiveButtonClickListener. The negative button, shown only when its
 * title is not null, closes the dialog.
 */
public class DialogView extends DialogFragment {
    private static final String TITLE_KEY = "title";
    private static final String MESSAGE_KEY = "message";
    private static final String POSITIVE_KEY = "positive";
    private static final String NEGATIVE_KEY = "negative";

    private Runnable onPositiveButtonClickListener;
    // 0 keeps the theme's button colour.
    private int positiveButtonColor = 0;

    public DialogView() {
    }

    public static DialogView newInstance(String title, String message, String positive, String negative) {
        DialogView dialogView = new DialogView();
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putString(MESSAGE_KEY, message);
        args.putString(POSITIVE_KEY, positive);
        args.putString(NEGATIVE_KEY, negative);
        dialogView.setArguments(args);
        return dialogView;
    }

    public void setOnPositiveButtonClickListener(Runnable listener) {
        onPositiveButtonClickListener = listener;
    }

    public void setPositiveButtonColor(int color) {
        positiveButtonColor = color;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(TITLE_KEY))
                .setMessage(args.getString(MESSAGE_KEY))
                .setPositiveButton(args.getString(POSITIVE_KEY), (dialog, which) -> {
                    if (onPositiveButtonClickListener != null) {
                        onPositiveButtonClickListener.run();
                    }
                });
        if (args.getString(NEGATIVE_KEY) != null) {
            builder.setNegativeButton(args.getString(NEGATIVE_KEY), null);
        }

        AlertDialog dialog = builder.create();
        if (positiveButtonColor != 0) {
            // The buttons exist only once the dialog is shown.
            dialog.setOnShowListener((DialogInterface d) ->
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(positiveButtonColor));
        }
        return dialog;
    }
}
