/*
 * Implements the top bar binding. A bit mask tracks which inputs changed, and executeBindings
 * applies only the view updates those inputs affect. Each setter stores its value, sets its bit,
 * notifies observers and schedules a rebind. The view model's currentComponent LiveData is
 * observed through local field 0, so a new component value also marks the title dirty.
 * executeBindings copies and clears the mask under the lock, then sets the click listeners, the
 * arrow visibilities and the title.
 */
package com.tordeno.android.golfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordeno.android.golfer.BR;

public class AmenityBottomSheetTopBarBindingImpl extends AmenityBottomSheetTopBarBinding {

    /**
     * Both null: the layout has no included layouts and no views that are found only by ID, so
     * mapBindings needs only the tagged views.
     */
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

    public AmenityBottomSheetTopBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four tagged views into an array indexed by their tags: root 0,
        // previous 1, title 2, next 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AmenityBottomSheetTopBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves the single local observable slot, which is used for
        // viewmodel.currentComponent.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[1]
            , (com.tordeno.android.widget.CustomTextView) bindings[2]
            );
        // The tags served only to locate the views during mapping; afterwards they are reset to
        // null.
        this.amenityTopBarNextButton.setTag(null);
        this.amenityTopBarPreviousButton.setTag(null);
        this.amenityTopBarTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Forces a first full pass so the views show the initial field values before any setter is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 lies above every input bit, and each mask tested in executeBindings
                // includes it, so a full invalidation runs every branch.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means that a setter or a LiveData change has not yet been applied
            // to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps a BR variable ID to its typed setter; for an ID this layout does not declare,
        // nothing changes and false is returned.
        if (BR.mode == variableId) {
            setMode((java.lang.Integer) variable);
        }
        else if (BR.slot == variableId) {
            setSlot((com.tordeno.android.golfer.amenities.models.AmenityComponent.Slot) variable);
        }
        else if (BR.viewmodel == variableId) {
            setViewmodel((com.tordeno.android.golfer.amenities.viewmodels.AmenityViewModel) variable);
        }
        else if (BR.showPrevious == variableId) {
            setShowPrevious((java.lang.Boolean) variable);
        }
        else if (BR.showNext == variableId) {
            setShowNext((java.lang.Boolean) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMode(int Mode) {
        this.mMode = Mode;
        synchronized(this) {
            // Bits are 0x1 current component value, 0x2 mode, 0x4 slot, 0x8 viewmodel, 0x10
            // showPrevious, 0x20 showNext, 0x40 clickListener and 0x80 everything.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.mode);
        // requestRebind schedules executeBindings instead of running it now, so several setters
        // called in a row lead to a single pass.
        super.requestRebind();
    }
    public void setSlot(@Nullable com.tordeno.android.golfer.amenities.models.AmenityComponent.Slot Slot) {
        this.mSlot = Slot;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.slot);
        super.requestRebind();
    }
    public void setViewmodel(@Nullable com.tordeno.android.golfer.amenities.viewmodels.AmenityViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }
    public void setShowPrevious(boolean ShowPrevious) {
        this.mShowPrevious = ShowPrevious;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.showPrevious);
        super.requestRebind();
    }
    public void setShowNext(boolean ShowNext) {
        this.mShowNext = ShowNext;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.showNext);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the currentComponent LiveData; a change to its value marks the title
                // input (0x1), and returning true makes the base class request a rebind.
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mode = mMode;
        com.tordeno.android.golfer.amenities.models.AmenityComponent.Slot slot = mSlot;
        com.tordeno.android.golfer.amenities.viewmodels.AmenityViewModel viewmodel = mViewmodel;
        boolean showPrevious = mShowPrevious;
        boolean showNext = mShowNext;
        android.view.View.OnClickListener clickListener = mClickListener;
        androidx.lifecycle.MutableLiveData<com.tordeno.android.util.Resource<com.tordeno.android.golfer.amenities.models.AmenityComponent>> viewmodelCurrentComponent = null;
        com.tordeno.android.util.Resource<com.tordeno.android.golfer.amenities.models.AmenityComponent> viewmodelCurrentComponentGetValue = null;
        com.tordeno.android.golfer.amenities.models.AmenityComponent viewmodelCurrentComponentData = null;
        int showPreviousViewVISIBLEViewINVISIBLE = 0;
        int showNextViewVISIBLEViewINVISIBLE = 0;
        // 0x8f covers component value, mode, slot, viewmodel and full invalidation, which are all
        // the inputs the title depends on.
        if ((dirtyFlags & 0x8fL) != 0) {
            if (viewmodel != null) {
                // read viewmodel.currentComponent
                viewmodelCurrentComponent = viewmodel.currentComponent;
            }
            // Moves local field 0 onto the current LiveData, or unregisters it when there is none,
            // so a replaced view model's LiveData stops marking this binding dirty.
            updateLiveDataRegistration(0, viewmodelCurrentComponent);
            if (viewmodelCurrentComponent != null) {
                // A null view model, LiveData, value or data each leaves
                // viewmodelCurrentComponentData null, and the title adapter then receives null.
                viewmodelCurrentComponentGetValue = viewmodelCurrentComponent.getValue();
            }
            if (viewmodelCurrentComponentGetValue != null) {
                viewmodelCurrentComponentData = viewmodelCurrentComponentGetValue.data;
            }
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // INVISIBLE rather than GONE, so a hidden arrow still takes up its space.
            showPreviousViewVISIBLEViewINVISIBLE = showPrevious ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            showNextViewVISIBLEViewINVISIBLE = showNext ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        // 0xc0 means the listener changed or a full bind is running; both arrows get the same
        // listener, and null clears it on both.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.amenityTopBarNextButton.setOnClickListener(clickListener);
            this.amenityTopBarPreviousButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.amenityTopBarPreviousButton.setVisibility(showPreviousViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x8fL) != 0) {
            // Example: after setSlot alone the mask is 0x4; 0x4 & 0x8f is nonzero while the 0x90,
            // 0xa0 and 0xc0 checks are zero, so only the title is recomputed, using the stored
            // mode and a freshly read component.
            com.tordeno.android.golfer.amenities.adapters.AmenityBindingAdapter.amenityBottomSheetTopBarTitle(this.amenityTopBarTitle, mode, viewmodelCurrentComponentData, slot);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.amenityTopBarNextButton.setVisibility(showNextViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
