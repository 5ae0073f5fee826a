/*
 * Binds the guest list filter dialog. It checks one radio button per group from the filter's
 * access and status, and shows or hides the access container from permanentEnabled. It routes the
 * cancel and apply buttons to the parent fragment. Each setter stores its value, sets its own bit
 * in mDirtyFlags under the lock and requests a rebind; executeBindings takes and clears the flags
 * and updates only the views whose inputs changed. Click listeners are built once in the
 * constructor and read mParent at click time, so a parent set after binding still receives clicks.
 */
package com.tordeno.android.golfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordeno.android.golfer.BR;
import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.generated.callback.OnClickListener;
import com.tordeno.android.golfer.guestregistration.models.GuestRegistrationFilter;

public class GuestRegistrationFilterViewBindingImpl extends GuestRegistrationFilterViewBinding implements com.tordeno.android.golfer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two radio groups have ids but no binding tags, so they are found by id and placed in
        // slots 11 and 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gr_filter_access_group, 11);
        sViewsWithIds.put(R.id.gr_filter_status_group, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public GuestRegistrationFilterViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: index 0 is the root, 1 to 10 are the tagged views and 11 and 12 are the
        // id-only groups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private GuestRegistrationFilterViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order does not follow field order: for example the title is slot 1 and the positive
        // button slot 10. Keep the two in step when the layout changes.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (com.tordeno.android.widget.PSButton) bindings[9]
            , (com.tordeno.android.widget.PSButton) bindings[10]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioGroup) bindings[12]
            , (com.tordeno.android.widget.CustomTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.grFilterAccessAll.setTag(null);
        this.grFilterAccessContainer.setTag(null);
        this.grFilterAccessPermanent.setTag(null);
        this.grFilterAccessTemporary.setTag(null);
        this.grFilterNegativeButton.setTag(null);
        this.grFilterPositiveButton.setTag(null);
        this.grFilterStatusActive.setTag(null);
        this.grFilterStatusAll.setTag(null);
        this.grFilterStatusFuture.setTag(null);
        this.grFilterTitleTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Sets only the 0x8 bit. The first bind also runs the filter block (mask 0x9) and the
        // visibility block (mask 0xc), with the filter null and permanentEnabled false until they
        // are set.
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
        // Returns false for an unknown id, so the caller can tell the variable is not part of this
        // layout.
        boolean variableSet = true;
        if (BR.filter == variableId) {
            setFilter((com.tordeno.android.golfer.guestregistration.models.GuestRegistrationFilter) variable);
        }
        else if (BR.parent == variableId) {
            setParent((com.tordeno.android.golfer.guestregistration.fragments.GuestRegistrationFilterDialogFragment) variable);
        }
        else if (BR.permanentEnabled == variableId) {
            // Unboxing cast: a null or non-Boolean value throws here.
            setPermanentEnabled((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFilter(@Nullable com.tordeno.android.golfer.guestregistration.models.GuestRegistrationFilter Filter) {
        this.mFilter = Filter;
        synchronized(this) {
            // Bit 0x1 feeds both the reads and the setChecked calls under mask 0x9.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.filter);
        super.requestRebind();
    }
    public void setParent(@Nullable com.tordeno.android.golfer.guestregistration.fragments.GuestRegistrationFilterDialogFragment Parent) {
        this.mParent = Parent;
        synchronized(this) {
            // Bit 0x2 requests a rebind, but no view block tests it; the parent is read only when
            // a button is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.parent);
        super.requestRebind();
    }
    public void setPermanentEnabled(boolean PermanentEnabled) {
        this.mPermanentEnabled = PermanentEnabled;
        synchronized(this) {
            // Bit 0x4 on its own reaches only the visibility block, mask 0xc.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.permanentEnabled);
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
        com.tordeno.android.golfer.guestregistration.models.GuestRegistrationFilter filter = mFilter;
        boolean permanentEnabled = mPermanentEnabled;
        GuestRegistrationFilter.GuestRegistrationFilterAccess filterFilterAccess = null;
        GuestRegistrationFilter.GuestRegistrationFilterStatus filterFilterStatus = null;

        // 0x9 means a new filter or a full rebind. With a null filter both locals stay null, and
        // every radio button below is unchecked.
        if ((dirtyFlags & 0x9L) != 0) {
                if (filter != null) {
                    // read filter.filterAccess
                    filterFilterAccess = filter.filterAccess;
                    // read filter.filterStatus
                    filterFilterStatus = filter.filterStatus;
                }
        }
        // Full rebinds only, because the typeface and listeners depend on no variable.
        if ((dirtyFlags & 0x8L) != 0) {

            this.grFilterTitleTv.setTypeface(com.tordeno.android.util.BrandAttribute.brandTypeface(com.tordeno.android.util.FontType.MEDIUM));
            this.grFilterNegativeButton.setOnClickListener(mCallback1);
            this.grFilterPositiveButton.setOnClickListener(mCallback2);
        }
        // 0xc means permanentEnabled changed or a full rebind. Example: setPermanentEnabled(true)
        // after binding leaves flags 0x4, and 0x4 & 0xc = 0x4, so only the container's visibility
        // is updated.
        if ((dirtyFlags & 0xcL) != 0) {

            com.tordeno.android.golfer.guestregistration.adapters.GuestRegistrationBindingAdapter.visible(this.grFilterAccessContainer, permanentEnabled);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Enum constants are compared by reference. At most one button per group gets true,
            // and the others in the group are unchecked explicitly rather than left as they were.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.grFilterAccessAll, filterFilterAccess == GuestRegistrationFilter.GuestRegistrationFilterAccess.ALL);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.grFilterAccessPermanent, filterFilterAccess == GuestRegistrationFilter.GuestRegistrationFilterAccess.PERMANENT);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.grFilterAccessTemporary, filterFilterAccess == GuestRegistrationFilter.GuestRegistrationFilterAccess.TEMPORARY);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.grFilterStatusAll, filterFilterStatus == GuestRegistrationFilter.GuestRegistrationFilterStatus.ALL);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.grFilterStatusActive, filterFilterStatus == GuestRegistrationFilter.GuestRegistrationFilterStatus.ACTIVE);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.grFilterStatusFuture, filterFilterStatus == GuestRegistrationFilter.GuestRegistrationFilterStatus.FUTURE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // parent
        com.tordeno.android.golfer.guestregistration.fragments.GuestRegistrationFilterDialogFragment parent = mParent;
        // A click before setParent, or after the parent is set to null, does nothing.
        if (parent == null) {
            return;
        }
        // sourceId is the id given to the OnClickListener in the constructor: 1 for the negative
        // button and 2 for the positive one.
        switch(sourceId) {
            case 1: {
                parent.onCancelClicked();
                break;
            }
            case 2: {
                parent.onApplyClicked();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): filter
        flag 1 (0x2L): parent
        flag 2 (0x4L): permanentEnabled
        flag 3 (0x8L): null
    flag mapping end*/
}
