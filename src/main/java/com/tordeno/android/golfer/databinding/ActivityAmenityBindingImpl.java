/*
 * Binds the amenity layout: it finds the root, toolbar and container views, and on each pass sets
 * the toolbar title from the filter, the view model's filter settings and its amenity's booking
 * view mode. The setters record dirty bits (0x1 for filter, 0x2 for view model, 0x4 for
 * everything) and request a rebind; executeBindings later takes and clears those bits and applies
 * the title. Nothing inside the filter or the view model is observed, so their own changes only
 * appear after a setter or invalidateAll runs again.
 */
package com.tordeno.android.golfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordeno.android.golfer.BR;
import com.tordeno.android.golfer.R;

public class ActivityAmenityBindingImpl extends ActivityAmenityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the container needs an id entry here; index 0 is the root and index 1 is the
        // toolbar, which mapBindings finds by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.amenity_fragment_container, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAmenityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the toolbar and the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityAmenityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (com.tordeno.android.widget.ToolbarView) bindings[1]
            );
        // Clears the tag that mapBindings used to find this view.
        this.amenityToolbar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass sets the title even before any variable has
        // been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns false for an id this layout does not declare, so a generic caller can tell the
        // value was ignored.
        boolean variableSet = true;
        if (BR.filter == variableId) {
            setFilter((com.tordeno.android.golfer.amenities.models.AmenityFilter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.tordeno.android.golfer.amenities.viewmodels.AmenityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFilter(@Nullable com.tordeno.android.golfer.amenities.models.AmenityFilter Filter) {
        this.mFilter = Filter;
        synchronized(this) {
            // Bit 0x1 marks the filter; executeBindings recomputes the title on any of the three
            // bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.filter);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.tordeno.android.golfer.amenities.viewmodels.AmenityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable slots nothing is ever registered, so no change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter called during this pass
        // marks fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tordeno.android.golfer.amenities.models.AmenityFilter filter = mFilter;
        com.tordeno.android.golfer.amenities.viewmodels.AmenityViewModel viewModel = mViewModel;
        com.tordeno.android.golfer.amenities.models.AmenityFilterSettings viewModelFilterSettings = null;
        com.tordeno.android.golfer.amenities.models.Amenity.BookingViewMode viewModelAmenityBookingViewMode = null;
        // 0x7 covers all three bits, so any setter or invalidateAll recomputes the title.
        if ((dirtyFlags & 0x7L) != 0) {
            // Without a view model, the adapter receives null settings and a null mode; with one,
            // getAmenity() must not return null, or this read throws.
            if (viewModel != null) {
                // read viewModel.filterSettings
                viewModelFilterSettings = viewModel.getFilterSettings();
                // read viewModel.amenity.bookingViewMode
                viewModelAmenityBookingViewMode = viewModel.getAmenity().bookingViewMode;
            }
            com.tordeno.android.golfer.amenities.adapters.AmenityBindingAdapter.amenityToolbarTitle(this.amenityToolbar, filter, viewModelFilterSettings, viewModelAmenityBookingViewMode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
