/*
 * Applies a slot, an event, the booking flags and a click listener to an event slot row, updating
 * only the views whose inputs changed. Setters record a bit in mDirtyFlags and schedule a rebind.
 * executeBindings takes and clears the bits, then writes the time text, the name text, the click
 * listener and the button state. No field is observed, so a change inside an existing slot or
 * event appears only after its setter is called again or invalidateAll runs.
 */
package com.tordeno.android.golfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordeno.android.golfer.BR;

public class AmenityComponentEventSlotItemBindingImpl extends AmenityComponentEventSlotItemBinding {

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

    public AmenityComponentEventSlotItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views: the root at index 0, the name at 1, the time at 2 and the button at
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AmenityComponentEventSlotItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable fields, so onFieldChange never has a field to react to and returns
        // false.
        super(bindingComponent, root, 0
            , (com.tordeno.android.widget.PSButton) bindings[3]
            , (com.tordeno.android.widget.CustomTextView) bindings[1]
            , (com.tordeno.android.widget.CustomTextView) bindings[2]
            );
        this.amenityEventSlotBookButton.setTag(null);
        this.amenityEventSlotNameTv.setTag(null);
        this.amenityEventSlotTimeTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies above the five input bits (0x1 slot, 0x2 event, 0x4 booked, 0x8
                // bookingClosed, 0x10 clickListener) and is part of every mask tested below.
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
        // Maps a BR variable ID to its setter; an ID this layout does not declare returns false
        // and changes nothing.
        if (BR.slot == variableId) {
            setSlot((com.tordeno.android.golfer.amenities.models.AmenityComponent.Slot) variable);
        }
        else if (BR.event == variableId) {
            setEvent((com.tordeno.android.golfer.amenities.models.AmenityComponent.Event) variable);
        }
        else if (BR.booked == variableId) {
            setBooked((java.lang.Boolean) variable);
        }
        else if (BR.bookingClosed == variableId) {
            setBookingClosed((java.lang.Boolean) variable);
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
        notifyPropertyChanged(BR.slot);
        super.requestRebind();
    }
    public void setEvent(@Nullable com.tordeno.android.golfer.amenities.models.AmenityComponent.Event Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }
    public void setBooked(boolean Booked) {
        this.mBooked = Booked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.booked);
        super.requestRebind();
    }
    public void setBookingClosed(boolean BookingClosed) {
        this.mBookingClosed = BookingClosed;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.bookingClosed);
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
            // Snapshot and reset under the lock; bits set by a setter during this pass are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tordeno.android.golfer.amenities.models.AmenityComponent.Slot slot = mSlot;
        com.tordeno.android.golfer.amenities.models.AmenityComponent.Event event = mEvent;
        boolean booked = mBooked;
        boolean bookingClosed = mBookingClosed;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String slotStartTime = null;
        java.lang.String eventName = null;
        if ((dirtyFlags & 0x21L) != 0) {
            if (slot != null) {
                // h:mm a in standard date-format pattern letters is 12-hour time with minutes and
                // an AM/PM marker, such as 2:05 PM.
                slotStartTime = com.tordeno.android.util.Common.formatTimestamp("h:mm a", slot.startTime);
            }
            // Also runs with a null slot, so clearing the slot blanks the time text instead of
            // leaving the old value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amenityEventSlotTimeTv, slotStartTime);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            if (event != null) {
                eventName = event.name;
            }
            // Also runs with a null event, so the name text is cleared rather than left stale.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amenityEventSlotNameTv, eventName);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // null removes any earlier listener from the button.
            this.amenityEventSlotBookButton.setOnClickListener(clickListener);
        }
        // 0x3c covers booked, bookingClosed, clickListener and full bind; it runs after the
        // listener branch above. Example: setBooked alone gives 0x4, which only this branch
        // matches.
        if ((dirtyFlags & 0x3cL) != 0) {
            com.tordeno.android.golfer.amenities.adapters.AmenityBindingAdapter.amenityEventBookingSlotButton(this.amenityEventSlotBookButton, bookingClosed, booked);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
