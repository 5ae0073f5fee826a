/*
 * Shows one attendee's name in the row's text view. setParticipant stores the attendee, sets dirty
 * bit 0x1 while holding this object's lock and schedules a rebind, and invalidateAll sets 0x2.
 * executeBindings takes and clears the mask and, when either bit is present, reads the name and
 * writes it to the view.
 */
package com.tordeno.android.golfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordeno.android.golfer.BR;

public class AmenityConfirmationParticipantsItemBindingImpl extends AmenityConfirmationParticipantsItemBinding {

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

    public AmenityConfirmationParticipantsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 2 tagged views: index 0 is the root LinearLayout and 1 the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AmenityConfirmationParticipantsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tordeno.android.widget.CustomTextView) bindings[1]
            );
        this.amenityConfirmationParticipantTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.participant == variableId) {
            setParticipant((com.tordeno.android.golfer.attendees.model.Attendee) variable);
        }
        else {
            // Any id other than participant changes nothing and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setParticipant(@Nullable com.tordeno.android.golfer.attendees.model.Attendee Participant) {
        this.mParticipant = Participant;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.participant);
        super.requestRebind();
    }

    /**
     * The attendee is not observed, so a later change to its name field reaches the view only
     * after setParticipant or invalidateAll is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the mask under the lock means a setParticipant call during this pass marks
            // a bit for another pass.
            mDirtyFlags = 0;
        }
        com.tordeno.android.golfer.attendees.model.Attendee participant = mParticipant;
        java.lang.String participantName = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null attendee leaves participantName null, so the text is cleared and nothing is
            // dereferenced.
            if (participant != null) {
                participantName = participant.name;
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amenityConfirmationParticipantTv, participantName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
