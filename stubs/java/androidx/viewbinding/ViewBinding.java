// Stand-in for androidx.viewbinding.ViewBinding (databinding:viewbinding AAR, not served here).
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A class that holds typed references to the views of one layout. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
