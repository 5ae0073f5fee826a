/*
 * Copies three strings into the confirmation header's text views and tracks changes with a dirty
 * mask: title sets 0x1, headerName sets 0x2, date sets 0x4, and invalidateAll sets 0x8, which
 * matches every view. Each setter stores its value, sets its bit while holding this object's lock
 * and schedules a rebind. executeBindings takes and clears the mask and rewrites only the views
 * whose bits are present, and setVariable maps the three binding ids onto the same setters.
 */
package com.tordeno.android.golfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordeno.android.golfer.BR;

public class AmenityConfirmationHeaderViewBindingImpl extends AmenityConfirmationHeaderViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AmenityConfirmationHeaderViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Gathers the 4 tagged views: index 0 is the root LinearLayout, 1 the title, 2 the name
        // and 3 the date.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AmenityConfirmationHeaderViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tordeno.android.widget.CustomTextView) bindings[3]
            , (com.tordeno.android.widget.CustomTextView) bindings[2]
            , (com.tordeno.android.widget.CustomTextView) bindings[1]
            );
        this.amenityConfirmationDateTv.setTag(null);
        this.amenityConfirmationHeaderNameTv.setTag(null);
        this.amenityConfirmationTitleTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x8 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.headerName == variableId) {
            setHeaderName((java.lang.String) variable);
        }
        else if (BR.date == variableId) {
            setDate((java.lang.String) variable);
        }
        else {
            // Other ids change nothing and return false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of this binding as an Observable hear of the change before the scheduled
        // rebind updates the view.
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    public void setHeaderName(@Nullable java.lang.String HeaderName) {
        this.mHeaderName = HeaderName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.headerName);
        super.requestRebind();
    }
    public void setDate(@Nullable java.lang.String Date) {
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.date);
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
            // Taking and clearing the mask in one locked step keeps any bit set during this pass
            // for the pass that follows.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.String headerName = mHeaderName;
        java.lang.String date = mDate;
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amenityConfirmationTitleTv, title);
        }
        // 0xa is the name bit or invalidate-all. Example: setDate alone leaves the mask at 0x4,
        // and both 0x4 & 0x9 and 0x4 & 0xa are zero, so only the date view is rewritten.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amenityConfirmationHeaderNameTv, headerName);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amenityConfirmationDateTv, date);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
