/*
 * Implements the slot review binding with three dirty bits: 0x1 for the view model, 0x2 for the
 * slot and 0x4 for a full refresh. A setter stores its value, sets its bit and schedules a rebind.
 * executeBindings then reads and clears the bits together and runs a view-model block (mask 0x5)
 * and a slot block (mask 0x6). So setting only the slot never re-reads the view model's getters,
 * and the reverse also holds. The constructor maps fourteen views and calls invalidateAll so both
 * blocks run once at start.
 */
package com.tordeno.android.golfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordeno.android.golfer.BR;
import com.tordeno.android.golfer.R;

public class FragmentAmenityComponentSlotReviewBindingImpl extends FragmentAmenityComponentSlotReviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views 5 to 13 have ids but no expressions, so they are mapped by id. Index 0 is the root
        // and 1 to 4 are the four bound text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.amenity_review_top_bar_container, 5);
        sViewsWithIds.put(R.id.amenity_review_party_container, 6);
        sViewsWithIds.put(R.id.amenity_review_attendees_recycler_view, 7);
        sViewsWithIds.put(R.id.amenity_review_guest_name_edit_text, 8);
        sViewsWithIds.put(R.id.amenity_review_add_guest_button, 9);
        sViewsWithIds.put(R.id.amenity_review_notes_edit_text, 10);
        sViewsWithIds.put(R.id.amenity_review_cancel_button, 11);
        sViewsWithIds.put(R.id.amenity_review_hold_button, 12);
        sViewsWithIds.put(R.id.amenity_review_book_button, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAmenityComponentSlotReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one past the highest index used here, so the array holds slots 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentAmenityComponentSlotReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the super constructor's parameter order, not index order: for example
        // bindings[9] is the add-guest button, 13 book, 11 cancel and 12 hold.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.tordeno.android.widget.PSButton) bindings[13]
            , (com.tordeno.android.widget.PSButton) bindings[11]
            , (com.tordeno.android.widget.CustomTextView) bindings[2]
            , (android.widget.EditText) bindings[8]
            , (com.tordeno.android.widget.CustomTextView) bindings[1]
            , (com.tordeno.android.widget.PSButton) bindings[12]
            , (com.tordeno.android.widget.CustomTextView) bindings[4]
            , (android.widget.EditText) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (com.tordeno.android.widget.CustomTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            );
        this.amenityReviewDateTv.setTag(null);
        this.amenityReviewHeaderTv.setTag(null);
        this.amenityReviewNameTv.setTag(null);
        this.amenityReviewTimeTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both masks below, so the first pass fills the header, name,
                // date and time views.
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
        // Returns false for any id other than viewModel or slot.
        if (BR.viewModel == variableId) {
            setViewModel((com.tordeno.android.golfer.amenities.viewmodels.AmenityViewModel) variable);
        }
        else if (BR.slot == variableId) {
            setSlot((com.tordeno.android.golfer.amenities.models.AmenityComponent.Slot) variable);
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
    public void setSlot(@Nullable com.tordeno.android.golfer.amenities.models.AmenityComponent.Slot Slot) {
        this.mSlot = Slot;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.slot);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so nothing but the setters and
        // invalidateAll triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step keeps a concurrent setter's bit from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tordeno.android.golfer.amenities.viewmodels.AmenityViewModel viewModel = mViewModel;
        com.tordeno.android.golfer.amenities.models.AmenityComponent.Slot slot = mSlot;
        java.lang.String viewModelHeaderTitle = null;
        java.lang.String viewModelSelectedSlotsDateRange = null;
        java.lang.String viewModelSelectedSlotsName = null;
        int slotStartTime = 0;
        int slotEndTime = 0;
        int slotJavaLangObjectNullViewGONEViewVISIBLE = 0;
        // Example: after setViewModel with flags 0x1, this block reads the three getters and sets
        // three texts, while the slot block (0x6) is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            if (viewModel != null) {
                viewModelHeaderTitle = viewModel.getHeaderTitle();
                viewModelSelectedSlotsDateRange = viewModel.getSelectedSlotsDateRange();
                viewModelSelectedSlotsName = viewModel.getSelectedSlotsName();
            }
            // These calls run even when the view model is null, so the three texts are cleared
            // rather than left stale.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amenityReviewHeaderTv, viewModelHeaderTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amenityReviewDateTv, viewModelSelectedSlotsDateRange);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amenityReviewNameTv, viewModelSelectedSlotsName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null slot hides the time view, while a non-null slot shows it again.
            slotJavaLangObjectNullViewGONEViewVISIBLE = (slot) == (null) ? android.view.View.GONE : android.view.View.VISIBLE;
            if (slot != null) {
                slotStartTime = slot.startTime;
                slotEndTime = slot.endTime;
            }
            // With a null slot the adapter is still called, with 0 and 0, just before the view is
            // hidden.
            com.tordeno.android.golfer.amenities.adapters.AmenityBindingAdapter.amenityReviewTimeRange(this.amenityReviewTimeTv, slotStartTime, slotEndTime);
            this.amenityReviewTimeTv.setVisibility(slotJavaLangObjectNullViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
