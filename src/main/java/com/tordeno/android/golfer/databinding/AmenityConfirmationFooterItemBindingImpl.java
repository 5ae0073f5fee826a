/*
 * Writes the footer title and content into their text views using a dirty mask: setFooterTitle
 * sets 0x1, setFooterContent sets 0x2, and invalidateAll sets 0x4, which selects both views. Each
 * setter stores its string, marks its bit while holding this object's lock and schedules a rebind.
 * executeBindings takes and clears the mask and sets only the texts whose bits are present.
 */
package com.tordeno.android.golfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordeno.android.golfer.BR;

public class AmenityConfirmationFooterItemBindingImpl extends AmenityConfirmationFooterItemBinding {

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

    public AmenityConfirmationFooterItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 3 tagged views: index 0 is the root LinearLayout, 1 the title text and 2
        // the content text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AmenityConfirmationFooterItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tordeno.android.widget.CustomTextView) bindings[2]
            , (com.tordeno.android.widget.CustomTextView) bindings[1]
            );
        this.amenityConfirmationFooterContentTv.setTag(null);
        this.amenityConfirmationFooterTitleTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough for a full rebind, because it matches both masks in
                // executeBindings.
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
        boolean variableSet = true;
        if (BR.footerTitle == variableId) {
            setFooterTitle((java.lang.String) variable);
        }
        else if (BR.footerContent == variableId) {
            // A value that is not a String throws ClassCastException; null is accepted and clears
            // the text.
            setFooterContent((java.lang.String) variable);
        }
        else {
            // Any other id leaves the binding unchanged and is reported as false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setFooterTitle(@Nullable java.lang.String FooterTitle) {
        this.mFooterTitle = FooterTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.footerTitle);
        super.requestRebind();
    }
    public void setFooterContent(@Nullable java.lang.String FooterContent) {
        this.mFooterContent = FooterContent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.footerContent);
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
            // Clearing the mask while holding the lock lets a setter that runs during this pass
            // mark a new bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String footerTitle = mFooterTitle;
        java.lang.String footerContent = mFooterContent;
        // Example: after setFooterContent alone the mask is 0x2, so 0x2 & 0x5 is zero and only the
        // content view below is updated.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amenityConfirmationFooterTitleTv, footerTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amenityConfirmationFooterContentTv, footerContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
