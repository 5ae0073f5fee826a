/*
 * Pushes the filter and message values into the advanced search dialog's prompt and message text
 * views. Each setter stores its value, sets its own dirty bit (0x1 for filter, 0x2 for message)
 * and requests a rebind. The 0x4 bit marks a full refresh and is set by invalidateAll.
 * executeBindings takes and clears the mask under the lock and updates only what changed: the
 * prompt when 0x1 or 0x4 is set, and the message text and visibility when 0x2 or 0x4 is set.
 */
package com.tordeno.android.golfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordeno.android.golfer.BR;
import com.tordeno.android.golfer.R;

public class FragmentAmenitySearchPathsDialogBindingImpl extends FragmentAmenitySearchPathsDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the three views without a binding expression are listed. Slots 0 to 2 (root layout,
        // prompt and message text) are mapped through their tags.
        sViewsWithIds.put(R.id.amenity_search_count_edit_text, 3);
        sViewsWithIds.put(R.id.amenity_search_button, 4);
        sViewsWithIds.put(R.id.amenity_search_results_recycler_view, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAmenitySearchPathsDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the prompt at 1, the message at 2, and the listed ids at 3 to
        // 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAmenitySearchPathsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable object is watched, which is why onFieldChange returns false
        // for every call.
        super(bindingComponent, root, 0
            , (com.tordeno.android.widget.PSButton) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (com.tordeno.android.widget.CustomTextView) bindings[2]
            , (com.tordeno.android.widget.CustomTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.amenitySearchMessageTv.setTag(null);
        this.amenitySearchPromptTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing is enough, because 0x4 falls inside both masks that
                // executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so the caller can tell the
        // value was not taken. A value of the wrong type for a known id fails at the cast.
        boolean variableSet = true;
        if (BR.filter == variableId) {
            setFilter((com.tordeno.android.golfer.amenities.models.AmenityFilter) variable);
        }
        else if (BR.message == variableId) {
            setMessage((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only the reference is tracked, not changes inside the filter object. A caller must set the
     * filter again to refresh the prompt after changing it.
     */
    public void setFilter(@Nullable com.tordeno.android.golfer.amenities.models.AmenityFilter Filter) {
        this.mFilter = Filter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.filter);
        super.requestRebind();
    }
    public void setMessage(@Nullable java.lang.String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tordeno.android.golfer.amenities.models.AmenityFilter filter = mFilter;
        java.lang.String message = mMessage;
        java.lang.String filterPrompt = null;
        int messageJavaLangObjectNullViewVISIBLEViewGONE = 0;
        // 0x5 is the filter bit combined with the full-refresh bit.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null filter leaves the prompt null, so the text view is cleared. In PARTY_SIZE
            // mode the prompt is fixed to "Party size" and numberOfComponentsPrompt is not used.
            if (filter != null) {
                // read filter.advancedSearchMode == PARTY_SIZE ? "Party size" : filter.numberOfComponentsPrompt
                filterPrompt = (filter.advancedSearchMode) == (com.tordeno.android.golfer.amenities.models.AmenityFilter.AdvancedSearchMode.PARTY_SIZE) ? "Party size" : filter.numberOfComponentsPrompt;
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amenitySearchPromptTv, filterPrompt);
        }
        // 0x6 is the message bit combined with the full-refresh bit. Text and visibility are
        // always set together, so clearing the message also hides its view.
        if ((dirtyFlags & 0x6L) != 0) {
            // Only null chooses GONE; every non-null string, whatever its content, makes the view
            // VISIBLE.
            messageJavaLangObjectNullViewVISIBLEViewGONE = (message) != (null) ? android.view.View.VISIBLE : android.view.View.GONE;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amenitySearchMessageTv, message);
            this.amenitySearchMessageTv.setVisibility(messageJavaLangObjectNullViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
