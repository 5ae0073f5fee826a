// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (databinding-adapters AAR, not
// served here).
package androidx.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {

    /**
     * Sets the text only when it differs from what the view shows. Setting the same text again
     * would fire the view's TextWatchers, which write the model, which rebinds, and so on.
     */
    public static void setText(TextView view, CharSequence text) {
        String oldText = view.getText().toString();
        if (text == null ? oldText.isEmpty() : text.toString().equals(oldText)) {
            return;
        }
        view.setText(text);
    }
}
