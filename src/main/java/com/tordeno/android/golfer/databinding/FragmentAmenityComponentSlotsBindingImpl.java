/*
 * Implements the slots binding with two dirty bits: 0x1 for the message and 0x2 for a full
 * refresh. setMessage stores the value, sets 0x1 and schedules a rebind. executeBindings takes and
 * clears the bits under the lock, then, when either bit is set, writes the message text and shows
 * or hides its view. The constructor maps seven views and calls invalidateAll so the first pass
 * applies the initial message.
 */
package com.tordeno.android.golfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordeno.android.golfer.BR;
import com.tordeno.android.golfer.R;

public class FragmentAmenityComponentSlotsBindingImpl extends FragmentAmenityComponentSlotsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 2 to 6 are views referenced by id only; 0 is the root and 1 the message view.
        sViewsWithIds.put(R.id.amenity_slots_top_bar_container, 2);
        sViewsWithIds.put(R.id.amenity_slots_recycler_view, 3);
        sViewsWithIds.put(R.id.amenity_slots_search_button, 4);
        sViewsWithIds.put(R.id.amenity_slots_bookings_button, 5);
        sViewsWithIds.put(R.id.amenity_slots_continue_button, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAmenityComponentSlotsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots cover indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAmenityComponentSlotsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tordeno.android.widget.PSButton) bindings[5]
            , (com.tordeno.android.widget.PSButton) bindings[6]
            , (com.tordeno.android.widget.CustomTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.tordeno.android.widget.PSButton) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.amenitySlotsMessageTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value passes the 0x3 mask, so this alone makes the first pass run.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only the message id is accepted; any other id returns false.
        if (BR.message == variableId) {
            setMessage((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable java.lang.String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (field count 0), so the message changes only through setMessage.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step keeps a concurrent setMessage from being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String message = mMessage;
        int messageJavaLangObjectNullViewVISIBLEViewGONE = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // Only a null message hides the view. Example: setMessage(null) sets flags 0x1, passes
            // the 0x3 mask, sets null text and makes the view GONE; a later non-null message makes
            // it VISIBLE again.
            messageJavaLangObjectNullViewVISIBLEViewGONE = (message) != (null) ? android.view.View.VISIBLE : android.view.View.GONE;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amenitySlotsMessageTv, message);
            this.amenitySlotsMessageTv.setVisibility(messageJavaLangObjectNullViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
