/*
 * Keeps the home screen's top header in step with a HomeViewModel and an AppContext. The setters
 * and the LiveData callback record what changed as bits in mDirtyFlags and ask for a rebind.
 * executeBindings later uses those bits to refresh only the views affected. The quick action icon
 * and text follow viewModel.quickActionMLD, and the bottom greeting follows the AppContext. The
 * top greeting is set only on a full rebind. Every read and write of mDirtyFlags happens under the
 * instance lock, so setters called from any thread and the binding pass agree on what is still
 * pending.
 */
package com.tordeno.android.golfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordeno.android.golfer.BR;
import com.tordeno.android.golfer.R;

/**
 * Slot 0 watches viewModel.quickActionMLD. Bit map of mDirtyFlags: 0x1 quickActionMLD, 0x2
 * viewModel, 0x4 appContext, 0x8 full rebind.
 */
public class HomeTopContentBindingImpl extends HomeTopContentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The avatar is found by id into slot 5 rather than by a binding tag, so it is handed to
        // the superclass but its tag is never cleared.
        sViewsWithIds.put(R.id.home_top_user_avatar_iv, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Starts with every bit set, though the constructor's call to invalidateAll at once replaces
     * it with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HomeTopContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: indices 0 to 4 are tagged views in the layout, and index 5 is the avatar
        // taken from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HomeTopContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields; slot 0 holds the registration for the quick
        // action LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views, so the tags are free for
        // other uses.
        this.homeTopBottomGreetingTv.setTag(null);
        this.homeTopQuickActionIv.setTag(null);
        this.homeTopQuickActionTv.setTag(null);
        this.homeTopTopGreetingTv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so every view is filled even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough here, because 0x8 is part of every mask
                // that executeBindings tests.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is recorded but not yet consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not declare; a value of the wrong type
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.tordeno.android.golfer.home.HomeViewModel) variable);
        }
        else if (BR.appContext == variableId) {
            setAppContext((com.tordeno.android.application.AppContext) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.tordeno.android.golfer.home.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks only the view model bit; for example, 0x2 & 0xb is nonzero, so the quick
            // action views refresh, while 0x2 & 0xc is zero, so the golfer name is left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setAppContext(@Nullable com.tordeno.android.application.AppContext AppContext) {
        this.mAppContext = AppContext;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.appContext);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQuickActionMLD((androidx.lifecycle.MutableLiveData<com.tordeno.android.golfer.home.models.HomeQuickAction>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, the id a LiveData change reports, marks the quick action dirty; returning true
     * makes the framework request a rebind.
     */
    private boolean onChangeViewModelQuickActionMLD(androidx.lifecycle.MutableLiveData<com.tordeno.android.golfer.home.models.HomeQuickAction> ViewModelQuickActionMLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together, so a change made while the views update
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tordeno.android.golfer.home.HomeViewModel viewModel = mViewModel;
        com.tordeno.android.application.AppContext appContext = mAppContext;
        androidx.lifecycle.MutableLiveData<com.tordeno.android.golfer.home.models.HomeQuickAction> viewModelQuickActionMLD = null;
        com.tordeno.android.golfer.home.models.HomeQuickAction viewModelQuickActionMLDGetValue = null;
        java.lang.String quickActionText = null;
        java.lang.String quickActionIconResourceName = null;

        // 0xb covers a LiveData change (0x1), a new view model (0x2) and a full rebind (0x8).
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.quickActionMLD
                    viewModelQuickActionMLD = viewModel.quickActionMLD;
                }
                // Registers slot 0 on the current LiveData; when that is null, it drops the
                // observer on any earlier view model's LiveData, so that one no longer triggers
                // rebinds.
                updateLiveDataRegistration(0, viewModelQuickActionMLD);


                if (viewModelQuickActionMLD != null) {
                    // read viewModel.quickActionMLD.getValue()
                    viewModelQuickActionMLDGetValue = viewModelQuickActionMLD.getValue();
                }


                // If the view model, its LiveData or the current value is null, the text and icon
                // name stay null and are passed to the adapters as null.
                if (viewModelQuickActionMLDGetValue != null) {
                    // read viewModel.quickActionMLD.getValue().text
                    quickActionText = viewModelQuickActionMLDGetValue.text;
                    // read viewModel.quickActionMLD.getValue().iconResourceName
                    quickActionIconResourceName = viewModelQuickActionMLDGetValue.iconResourceName;
                }
        }
        // Example: setAppContext leaves 0x4; 0x4 & 0xc is nonzero, so the golfer name updates,
        // while 0x4 & 0xb and 0x4 & 0x8 are zero, so nothing else runs.
        if ((dirtyFlags & 0xcL) != 0) {

            com.tordeno.android.golfer.home.adapters.HomeBindingAdapter.golferName(this.homeTopBottomGreetingTv, appContext);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.tordeno.android.golfer.home.adapters.HomeBindingAdapter.quickActionIcon(this.homeTopQuickActionIv, quickActionIconResourceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeTopQuickActionTv, quickActionText);
        }
        // The top greeting reads no variable, so only a full rebind refreshes it.
        if ((dirtyFlags & 0x8L) != 0) {

            com.tordeno.android.golfer.home.adapters.HomeBindingAdapter.greeting(this.homeTopTopGreetingTv);
        }
    }
}
