// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (databinding-adapters AAR, not
// served here).
package androidx.databinding.adapters;

import android.text.Spanned;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /**
     * Sets the text only when it differs from what the view shows. Setting the same text again
     * would fire the view's TextWatchers, which write the model, which rebinds, and so on.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text instanceof Spanned) {
            if (text.equals(oldText)) {
                return;
            }
        } else if (!haveContentsChanged(text, oldText)) {
            return;
        }
        view.setText(text);
    }

    private static boolean haveContentsChanged(CharSequence str1, CharSequence str2) {
        if ((str1 == null) != (str2 == null)) {
            return true;
        } else if (str1 == null) {
            return false;
        }
        return !str1.toString().equals(str2.toString());
    }
}
