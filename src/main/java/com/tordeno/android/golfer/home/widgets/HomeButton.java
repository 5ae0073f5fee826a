/*
 * Builds a button for one configured action: the action's title in mixed case, over the home
 * button's colour and background. A click passes the button itself and its action to the listener.
 */
package com.tordeno.android.golfer.home.widgets;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.appcompat.widget.AppCompatButton;

import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.entities.ExecutableAction;

/**
 * A button on the home screen for one configured action; a tap goes to the listener with the
 * action.
 */
@SuppressLint("ViewConstructor")
public class HomeButton extends AppCompatButton {

    public interface HomeButtonListener {
        void homeButtonClicked(HomeButton homeButton, ExecutableAction executableAction);
    }

    public HomeButton(Context context, ExecutableAction executableAction, HomeButtonListener listener) {
        super(context);
        setText(executableAction.getTitle());
        setAllCaps(false);
        setTextColor(context.getColor(R.color.home_button_text));
        setBackgroundResource(R.drawable.home_button_background);
        setOnClickListener(v -> {
            // A null listener makes the tap do nothing. HomeBindingAdapter passes null when the
            // container's context is not a HomeButtonListener.
            if (listener != null) listener.homeButtonClicked(this, executableAction);
        });
    }
}
