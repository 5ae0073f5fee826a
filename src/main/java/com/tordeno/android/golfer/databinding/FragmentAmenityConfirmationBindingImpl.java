/*
 * Implements the confirmation binding with two dirty bits: 0x1 for the view model and 0x2 for a
 * full refresh. setViewModel stores the value, sets 0x1 and schedules a rebind. executeBindings
 * takes and clears the bits under the lock, then passes the amenity's linked feature to the
 * amenity binding adapter for the linked-feature button. The constructor maps four views and calls
 * invalidateAll so this runs once at start.
 */
package com.tordeno.android.golfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordeno.android.golfer.BR;
import com.tordeno.android.golfer.R;

public class FragmentAmenityConfirmationBindingImpl extends FragmentAmenityConfirmationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The container and done button are referenced by id only; index 1 is the bound
        // linked-feature button and 0 the root.
        sViewsWithIds.put(R.id.amenity_confirmation_container, 2);
        sViewsWithIds.put(R.id.amenity_confirmation_done_button, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAmenityConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentAmenityConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the super constructor: container is bindings[2], done button bindings[3],
        // linked-feature button bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.tordeno.android.widget.PSButton) bindings[3]
            , (com.tordeno.android.widget.PSButton) bindings[1]
            );
        this.amenityConfirmationLinkedFeatureButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes the 0x3 mask below, so the button is configured on the first pass
                // even before a view model is set.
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
        // Any id other than viewModel returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.tordeno.android.golfer.amenities.viewmodels.AmenityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.tordeno.android.golfer.amenities.viewmodels.AmenityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so only setViewModel and invalidateAll lead to a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tordeno.android.golfer.amenities.viewmodels.AmenityViewModel viewModel = mViewModel;
        com.tordeno.android.golfer.entities.ExecutableAction viewModelAmenityLinkedFeature = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // The amenity's field is read directly, so whenever a view model is set, getAmenity()
            // must return non-null. With no view model the adapter receives null.
            if (viewModel != null) {
                // read viewModel.amenity.linkedFeature
                viewModelAmenityLinkedFeature = viewModel.getAmenity().linkedFeature;
            }
            com.tordeno.android.golfer.amenities.adapters.AmenityBindingAdapter.amenityLinkedFeatureButton(this.amenityConfirmationLinkedFeatureButton, viewModelAmenityLinkedFeature);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
