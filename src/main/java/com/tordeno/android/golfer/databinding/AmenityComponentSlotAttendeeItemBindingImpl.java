/*
 * Binds an attendee row and turns clicks on its remove button into fragment.onRemoveGuest(index).
 * The name text follows the attendee. The button gets one fixed listener, mCallback1, created in
 * the constructor, which reads the fragment and index only when a click happens. So a new index or
 * fragment takes effect for clicks as soon as it is stored, with no view update needed.
 */
package com.tordeno.android.golfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordeno.android.golfer.BR;

/**
 * Implements the callback listener interface so mCallback1 can hand clicks back to
 * _internalCallbackOnClick.
 */
public class AmenityComponentSlotAttendeeItemBindingImpl extends AmenityComponentSlotAttendeeItemBinding implements com.tordeno.android.golfer.generated.callback.OnClickListener.Listener {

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
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public AmenityComponentSlotAttendeeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AmenityComponentSlotAttendeeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is the name view and bindings[2] is the remove button; 0 local observable
        // fields.
        super(bindingComponent, root, 0
            , (com.tordeno.android.widget.CustomTextView) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.amenityAttendeeNameTv.setTag(null);
        this.amenityAttendeeRemoveButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.tordeno.android.golfer.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies above attendee (0x1), index (0x2) and fragment (0x4); it is the only
                // bit that attaches the click listener.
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
        if (BR.attendee == variableId) {
            setAttendee((com.tordeno.android.golfer.attendees.model.Attendee) variable);
        }
        else if (BR.index == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.tordeno.android.golfer.amenities.fragments.AmenityComponentSlotReviewFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAttendee(@Nullable com.tordeno.android.golfer.attendees.model.Attendee Attendee) {
        this.mAttendee = Attendee;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.attendee);
        super.requestRebind();
    }
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }
    public void setFragment(@Nullable com.tordeno.android.golfer.amenities.fragments.AmenityComponentSlotReviewFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.fragment);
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
        com.tordeno.android.golfer.attendees.model.Attendee attendee = mAttendee;
        int index = mIndex;
        com.tordeno.android.golfer.amenities.fragments.AmenityComponentSlotReviewFragment fragment = mFragment;
        java.lang.String attendeeName = null;
        // 0x9 means the attendee changed or a full bind is running; a null attendee clears the
        // name text.
        if ((dirtyFlags & 0x9L) != 0) {
            if (attendee != null) {
                attendeeName = attendee.name;
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amenityAttendeeNameTv, attendeeName);
        }
        // Runs only on a full bind, because the listener never changes. setIndex and setFragment
        // set bits that no branch tests, so they cause a pass that updates no view.
        if ((dirtyFlags & 0x8L) != 0) {
            this.amenityAttendeeRemoveButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // fragment.onRemoveGuest(index)
                com.tordeno.android.golfer.amenities.fragments.AmenityComponentSlotReviewFragment fragment = mFragment;
                int index = mIndex;
                // With no fragment set, the click is ignored.
                if ((fragment) != (null)) {
                    fragment.onRemoveGuest(index);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
