// Stand-in for androidx.databinding.adapters.CompoundButtonBindingAdapter (databinding-adapters
// AAR, not served here).
package androidx.databinding.adapters;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;

public class CompoundButtonBindingAdapter {

    /** Changes the checked state only when it differs, so listeners fire only on a real change. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }

    /**
     * Installs listener; with a two-way binding, attrChange is told of each change after it.
     */
    public static void setListeners(CompoundButton view, final CompoundButton.OnCheckedChangeListener listener,
            final InverseBindingListener attrChange) {
        if (attrChange == null) {
            view.setOnCheckedChangeListener(listener);
        } else {
            view.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
                attrChange.onChange();
            });
        }
    }
}
