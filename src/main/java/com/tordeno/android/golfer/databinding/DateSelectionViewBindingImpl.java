/*
 * Binds a Calendar and a title string to a date line and a title line under a LinearLayout root.
 * Each setter stores its value, sets its own dirty bit and requests a rebind. executeBindings
 * later takes and clears all bits under the object's lock and updates only the views those bits
 * cover. Bit 0x1 marks the date, 0x2 the title and 0x4 a full refresh from invalidateAll, which
 * the constructor calls so the first pass fills both texts and applies the title typeface.
 */
package com.tordeno.android.golfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordeno.android.golfer.BR;

public class DateSelectionViewBindingImpl extends DateSelectionViewBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because every view kept here is found by its binding tag, so none is looked up by id
     * alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DateSelectionViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, matching the casts below: 0 is the root, 1 the title view and 2 the date
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DateSelectionViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.tordeno.android.widget.CustomTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's binding tag is cleared once mapping has located it.
        this.mboundView0.setTag(null);
        this.dateSelectionDateTv.setTag(null);
        this.dateSelectionTitleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, yet every block in executeBindings runs, because each of
                // its masks (0x5, 0x4, 0x6) includes 0x4.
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
        // Ids other than date and title return false, which tells the caller the variable does not
        // belong to this layout.
        if (BR.date == variableId) {
            setDate((java.util.Calendar) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDate(@Nullable java.util.Calendar Date) {
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.date);
        // The rebind is scheduled, not run here, so several setter calls before it fire share one
        // executeBindings pass.
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count passed up is 0, so no observable field is watched and only the setters
        // and invalidateAll mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a setter on another thread either
            // lands in this pass or leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Calendar date = mDate;
        java.lang.String title = mTitle;
        java.lang.String commonFormatDateDateTime = null;

        // Example: after setDate alone the flags are 0x1, so the date is formatted and set while
        // the title (mask 0x6) and typeface (0x4) blocks are skipped. A null date leaves the
        // string null and the date view gets null text.
        if ((dirtyFlags & 0x5L) != 0) {
                if (date != null) {
                    // read Common.formatDate("EEE, MMM d, yyyy", date.time)
                    commonFormatDateDateTime = com.tordeno.android.util.Common.formatDate("EEE, MMM d, yyyy", date.getTime());
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only a full refresh applies this, so setTitle changes the text but not the font.
            this.dateSelectionTitleTv.setTypeface(com.tordeno.android.util.BrandAttribute.brandTypeface(com.tordeno.android.util.FontType.MEDIUM));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateSelectionDateTv, commonFormatDateDateTime);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateSelectionTitleTv, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): date
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}
