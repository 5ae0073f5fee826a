/*
 * Keeps the slot row's views in step with its five inputs through a bitmask of dirty flags. Each
 * setter stores its value, sets its own bit (slot 0x1, booked 0x2, bookingClosed 0x4,
 * showComponentName 0x8, clickListener 0x10) and schedules a rebind. executeBindings later takes
 * and clears the mask and updates only the views whose inputs changed, while 0x20, set by
 * invalidateAll, updates every view. setVariable routes binding ids to the same setters, and every
 * read and write of the mask holds this object's monitor.
 */
package com.tordeno.android.golfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordeno.android.golfer.BR;

public class AmenityComponentSlotItemBindingImpl extends AmenityComponentSlotItemBinding {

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

    public AmenityComponentSlotItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 4 tagged views into an array: index 0 is the root LinearLayout,
        // 1 the time text, 2 the component name text and 3 the book button, which is the order the
        // casts below take them in.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AmenityComponentSlotItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tordeno.android.widget.PSButton) bindings[3]
            , (com.tordeno.android.widget.CustomTextView) bindings[2]
            , (com.tordeno.android.widget.CustomTextView) bindings[1]
            );
        this.amenitySlotBookButton.setTag(null);
        this.amenitySlotComponentNameTv.setTag(null);
        this.amenitySlotTimeTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it, because 0x20 on its own matches
                // every mask tested in executeBindings and makes any pending single bits
                // redundant.
                mDirtyFlags = 0x20L;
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
        if (BR.slot == variableId) {
            setSlot((com.tordeno.android.golfer.amenities.models.AmenityComponent.Slot) variable);
        }
        else if (BR.booked == variableId) {
            // Unboxes the Boolean, so a null value throws NullPointerException and a value of
            // another type throws ClassCastException.
            setBooked((java.lang.Boolean) variable);
        }
        else if (BR.bookingClosed == variableId) {
            setBookingClosed((java.lang.Boolean) variable);
        }
        else if (BR.showComponentName == variableId) {
            setShowComponentName((java.lang.Boolean) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSlot(@Nullable com.tordeno.android.golfer.amenities.models.AmenityComponent.Slot Slot) {
        this.mSlot = Slot;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered on this binding as an Observable hear of the change now;
        // requestRebind only schedules executeBindings, so the views change later.
        notifyPropertyChanged(BR.slot);
        super.requestRebind();
    }
    public void setBooked(boolean Booked) {
        this.mBooked = Booked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.booked);
        super.requestRebind();
    }
    public void setBookingClosed(boolean BookingClosed) {
        this.mBookingClosed = BookingClosed;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bookingClosed);
        super.requestRebind();
    }
    public void setShowComponentName(boolean ShowComponentName) {
        this.mShowComponentName = ShowComponentName;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showComponentName);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickListener);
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
            // Taking and clearing the mask in one locked step means a setter that runs during this
            // pass sets a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tordeno.android.golfer.amenities.models.AmenityComponent.Slot slot = mSlot;
        boolean booked = mBooked;
        boolean bookingClosed = mBookingClosed;
        boolean showComponentName = mShowComponentName;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String slotStartTime = null;
        java.lang.String slotComponentName = null;
        int showComponentNameViewVISIBLEViewGONE = 0;
        // 0x21 is the slot bit or the invalidate-all bit. Example: after setSlot alone the mask is
        // 0x1, so this block runs and the visibility, listener and button blocks are skipped.
        if ((dirtyFlags & 0x21L) != 0) {
            if (slot != null) {
                // read Common.formatTimestamp("h:mm a", slot.startTime)
                slotStartTime = com.tordeno.android.util.Common.formatTimestamp("h:mm a", slot.startTime);
                slotComponentName = slot.componentName;
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amenitySlotTimeTv, slotStartTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amenitySlotComponentNameTv, slotComponentName);
        }
        // 0x28 is showComponentName or invalidate-all; false gives GONE, which also removes the
        // name's space from the row.
        if ((dirtyFlags & 0x28L) != 0) {
            showComponentNameViewVISIBLEViewGONE = showComponentName ? android.view.View.VISIBLE : android.view.View.GONE;
            this.amenitySlotComponentNameTv.setVisibility(showComponentNameViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.amenitySlotBookButton.setOnClickListener(clickListener);
        }
        // The button state comes after the listener, so a booked or closed slot stays unclickable.
        if ((dirtyFlags & 0x36L) != 0) {
            // 0x36 is booked, bookingClosed, clickListener or invalidate-all, and both flags are
            // always passed together. Example: setBooked(true) gives mask 0x2, and 0x2 & 0x36 is
            // non-zero, so only this block runs.
            com.tordeno.android.golfer.amenities.adapters.AmenityBindingAdapter.amenityBookingSlotButton(this.amenitySlotBookButton, bookingClosed, booked);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
