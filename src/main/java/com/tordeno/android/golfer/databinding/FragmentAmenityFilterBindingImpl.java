/*
 * Shows one Date in the amenity filter's date text view and tracks what needs redrawing in a bit
 * mask of dirty flags. Bit 0x1 marks the date as changed and bit 0x2 asks for a full redraw.
 * setDate sets its bit and requests a rebind. executeBindings later takes and clears the mask
 * under the object's lock, and writes the formatted date when either bit is set. The constructor
 * maps seven views, hands six to the superclass and ends with invalidateAll, so the first pass
 * draws everything.
 */
package com.tordeno.android.golfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordeno.android.golfer.BR;
import com.tordeno.android.golfer.R;

public class FragmentAmenityFilterBindingImpl extends FragmentAmenityFilterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array. Slots 0 and 1 (root layout and date
        // text) are not listed here; the constructor clears their tags after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.amenity_filter_previous_day_button, 2);
        sViewsWithIds.put(R.id.amenity_filter_next_day_button, 3);
        sViewsWithIds.put(R.id.amenity_filter_durations_recycler_view, 4);
        sViewsWithIds.put(R.id.amenity_filter_reset_button, 5);
        sViewsWithIds.put(R.id.amenity_filter_apply_button, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAmenityFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 7 slots, and each value in sViewsWithIds chooses the slot that the
        // matching view lands in.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAmenityFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable objects this binding watches; there are none, so
        // onFieldChange always returns false. The casts reorder slots into the superclass
        // parameter order, so slot 6 comes first.
        super(bindingComponent, root, 0
            , (com.tordeno.android.widget.PSButton) bindings[6]
            , (com.tordeno.android.widget.CustomTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (com.tordeno.android.widget.PSButton) bindings[5]
            );
        this.amenityFilterDateTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed, so the 0x1 bit is dropped. That is
                // harmless because the 0x3 test in executeBindings also matches 0x2.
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
        if (BR.date == variableId) {
            setDate((java.util.Date) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the date before setting bit 0x1, so a rebind that runs right after sees the new
     * value. A null date is allowed and is passed on to the formatter.
     */
    public void setDate(@Nullable java.util.Date Date) {
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        // Copies and zeroes the flags in one locked step. A setter called during binding therefore
        // sets a fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Date date = mDate;
        java.lang.String commonFormatDateDate = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // The pattern string goes to Common.formatDate together with the date, which may be
            // null, and the result replaces the text view's text.
            commonFormatDateDate = com.tordeno.android.util.Common.formatDate("EEEE, MMM d", date);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amenityFilterDateTv, commonFormatDateDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
