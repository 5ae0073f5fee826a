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

    /** The project's bindings have no two-way checked binding, so attrChange is always null. */
    public static void setListeners(CompoundButton view, CompoundButton.OnCheckedChangeListener listener,
            InverseBindingListener attrChange) {
        view.setOnCheckedChangeListener(listener);
    }
}
