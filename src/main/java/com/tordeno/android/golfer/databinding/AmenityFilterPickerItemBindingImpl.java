/*
 * Binds one radio option to the filter fragment in both directions. The title (bit 0x1) labels the
 * button, the index (0x2) and the fragment (0x4) decide whether it is checked, and a click calls
 * the fragment's onDurationSelected with the index. Each setter stores its value, sets its bit
 * while holding this object's lock and schedules a rebind. invalidateAll sets 0x8, which also
 * installs mCallback2, the listener whose clicks are handled by _internalCallbackOnClick under
 * source id 2.
 */
package com.tordeno.android.golfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordeno.android.golfer.BR;

public class AmenityFilterPickerItemBindingImpl extends AmenityFilterPickerItemBinding implements com.tordeno.android.golfer.generated.callback.OnClickListener.Listener {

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
    private final android.view.View.OnClickListener mCallback2;

    public AmenityFilterPickerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 2 tagged views: index 0 is the root LinearLayout and 1 the radio button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AmenityFilterPickerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            );
        this.amenityFilterPickerRadioButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.tordeno.android.golfer.generated.callback.OnClickListener(this, 2);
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
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.index == variableId) {
            // Unboxes the Integer, so a null value throws NullPointerException.
            setIndex((java.lang.Integer) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.tordeno.android.golfer.amenities.fragments.AmenityFilterFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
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
    public void setFragment(@Nullable com.tordeno.android.golfer.amenities.fragments.AmenityFilterFragment Fragment) {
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
        java.lang.String title = mTitle;
        int index = mIndex;
        com.tordeno.android.golfer.amenities.fragments.AmenityFilterFragment fragment = mFragment;
        boolean fragmentSelectedIndexIndex = false;
        // 0x6 means the index or the fragment changed, so a title change alone does not re-read
        // selectedIndex. A change to selectedIndex inside the fragment is not observed, so the
        // check mark follows it only after the index, the fragment or invalidateAll is set again.
        // Example: selectedIndex 1 with index 1 gives true, index 2 gives false, and a null
        // fragment gives false.
        if ((dirtyFlags & 0x6L) != 0) {
            if (fragment != null) {
                // read fragment.selectedIndex == index
                fragmentSelectedIndexIndex = (fragment.selectedIndex) == (index);
            }
        }
        // Only the invalidate-all bit installs the listener, so it is set on the first bind and
        // after invalidateAll, and never by the setters.
        if ((dirtyFlags & 0x8L) != 0) {
            this.amenityFilterPickerRadioButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amenityFilterPickerRadioButton, title);
        }
        // 0xe covers the index, the fragment or invalidate-all.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.amenityFilterPickerRadioButton, fragmentSelectedIndexIndex);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // fragment.onDurationSelected(index)
                com.tordeno.android.golfer.amenities.fragments.AmenityFilterFragment fragment = mFragment;
                int index = mIndex;
                // With no fragment set, the click does nothing.
                if ((fragment) != (null)) {
                    fragment.onDurationSelected(index);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
