/*
 * Binds the home screen: the bottom navigation's items and badges, the home buttons, and the
 * header's view model and app context. Three observed slots carry the view model's two LiveData
 * and the app context LiveData; an emission sets a dirty bit through onFieldChange and schedules a
 * rebind. executeBindings then re-reads only the values whose masks share a set bit, and calls the
 * HomeBindingAdapter methods that depend on them. It also passes the values down to the header
 * binding and finally runs the header's own pending bindings.
 */
package com.tordeno.android.golfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordeno.android.golfer.BR;
import com.tordeno.android.golfer.R;

/**
 * Slot 0 watches viewModel.tabBarMenuItemsMLD, slot 1 viewModel.homeButtonsExecutableActionsMLD
 * and slot 2 appContextResourceLiveData. Bit map of mDirtyFlags: 0x1 tab items, 0x2 home buttons,
 * 0x4 app context, 0x8 viewModel, 0x10 full rebind.
 */
public class ActivityHomeBindingImpl extends ActivityHomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The header is included in the view at index 1 and takes index 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The header's layout resource is given so that mapBindings can build its binding at index
        // 4.
        sIncludes.setIncludes(1,
            new String[] {"home_top_content"},
            new int[] {4},
            new int[] {com.tordeno.android.golfer.R.layout.home_top_content});
        // Views that have ids but no expressions take indices 5 through 10; indices 0 through 3
        // are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.home_background_container, 5);
        sViewsWithIds.put(R.id.home_menu_carousel_rv, 6);
        sViewsWithIds.put(R.id.home_menu_button, 7);
        sViewsWithIds.put(R.id.home_menu_bottom_sheet_container, 8);
        sViewsWithIds.put(R.id.home_menu_bs_back_button, 9);
        sViewsWithIds.put(R.id.home_menu_recycler_view, 10);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root, the tagged views, the header, and the six views found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots watched; each cast follows the index assigned in the
        // static tables.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[5]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.tordeno.android.golfer.databinding.HomeTopContentBinding) bindings[4]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.homeBottomNavigationView.setTag(null);
        this.homeButtonsContainer.setTag(null);
        // Registers the header as a child binding of this one.
        setContainedBinding(this.homeTopContent);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit; every mask includes 0x10, so the first pass reads and
        // applies everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The header has its own dirty flags, so it is invalidated separately.
        homeTopContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, so a caller waiting for bindings also
        // waits for the header.
        if (homeTopContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An id this layout does not declare leaves the binding unchanged and reports false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.tordeno.android.golfer.home.HomeViewModel) variable);
        }
        else if (BR.appContextResourceLiveData == variableId) {
            setAppContextResourceLiveData((androidx.lifecycle.MutableLiveData<com.tordeno.android.util.Resource<com.tordeno.android.application.AppContext>>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.tordeno.android.golfer.home.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only the view model bit is set; slots 0 and 1 are re-registered in executeBindings,
            // where the new view model's LiveData are read.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setAppContextResourceLiveData(@Nullable androidx.lifecycle.MutableLiveData<com.tordeno.android.util.Resource<com.tordeno.android.application.AppContext>> AppContextResourceLiveData) {
        // Registers the new LiveData in slot 2 at once, replacing whatever that slot watched
        // before.
        updateLiveDataRegistration(2, AppContextResourceLiveData);
        this.mAppContextResourceLiveData = AppContextResourceLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.appContextResourceLiveData);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner, because a binding only observes LiveData while it has a
        // lifecycle owner.
        homeTopContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot holds a LiveData, which only reports whole changes.
        if (fieldId != BR._all) {
            return false;
        }
        // Each slot maps to its own bit; returning true tells the base class that a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            case 1 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            case 2 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a LiveData emission during this pass
        // sets fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tordeno.android.golfer.home.HomeViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.tordeno.android.util.Resource<com.tordeno.android.application.AppContext>> appContextResourceLiveData = mAppContextResourceLiveData;
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.tordeno.android.golfer.tabbar.TabBarMenuItem>> viewModelTabBarMenuItemsMLD = null;
        java.util.ArrayList<com.tordeno.android.golfer.tabbar.TabBarMenuItem> viewModelTabBarMenuItemsMLDGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.tordeno.android.golfer.entities.ExecutableAction>> viewModelHomeButtonsExecutableActionsMLD = null;
        java.util.ArrayList<com.tordeno.android.golfer.entities.ExecutableAction> viewModelHomeButtonsExecutableActionsMLDGetValue = null;
        com.tordeno.android.util.Resource<com.tordeno.android.application.AppContext> appContextResourceLiveDataGetValue = null;
        com.tordeno.android.application.AppContext appContextResourceLiveDataData = null;

        // 0x1d means tab items, app context, view model or full rebind; the tab list is re-read
        // even on an app context change, because the badges need both values.
        if ((dirtyFlags & 0x1dL) != 0) {

                if (viewModel != null) {
                    // read viewModel.tabBarMenuItemsMLD
                    viewModelTabBarMenuItemsMLD = viewModel.tabBarMenuItemsMLD;
                }
                // Registering again on each pass follows the view model's current LiveData, or
                // leaves slot 0 with nothing to watch when there is no view model.
                updateLiveDataRegistration(0, viewModelTabBarMenuItemsMLD);


                if (viewModelTabBarMenuItemsMLD != null) {
                    // read viewModel.tabBarMenuItemsMLD.getValue()
                    viewModelTabBarMenuItemsMLDGetValue = viewModelTabBarMenuItemsMLD.getValue();
                }
        }
        // 0x1a means home buttons, view model or full rebind.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.homeButtonsExecutableActionsMLD
                    viewModelHomeButtonsExecutableActionsMLD = viewModel.homeButtonsExecutableActionsMLD;
                }
                updateLiveDataRegistration(1, viewModelHomeButtonsExecutableActionsMLD);


                if (viewModelHomeButtonsExecutableActionsMLD != null) {
                    // read viewModel.homeButtonsExecutableActionsMLD.getValue()
                    viewModelHomeButtonsExecutableActionsMLDGetValue = viewModelHomeButtonsExecutableActionsMLD.getValue();
                }
        }
        // This uses the same mask as the tab items, so a tab list emission also re-reads the
        // resource that the badges combine with it.
        if ((dirtyFlags & 0x1dL) != 0) {

                if (appContextResourceLiveData != null) {
                    // read appContextResourceLiveData.getValue()
                    appContextResourceLiveDataGetValue = appContextResourceLiveData.getValue();
                }


                // A LiveData with no value yet leaves both the resource and its data null, and the
                // header then receives null.
                if (appContextResourceLiveDataGetValue != null) {
                    // read appContextResourceLiveData.getValue().data
                    appContextResourceLiveDataData = appContextResourceLiveDataGetValue.data;
                }
        }

        // Worked example: an app context emission sets 0x4; 0x4 & 0x19 is 0, so the items are not
        // rebuilt, while 0x4 & 0x1d is 4, so the badges below are redrawn.
        if ((dirtyFlags & 0x19L) != 0) {

            com.tordeno.android.golfer.home.adapters.HomeBindingAdapter.tabBarItems(this.homeBottomNavigationView, viewModelTabBarMenuItemsMLDGetValue);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            com.tordeno.android.golfer.home.adapters.HomeBindingAdapter.tabBarBadges(this.homeBottomNavigationView, viewModelTabBarMenuItemsMLDGetValue, appContextResourceLiveDataGetValue);
        }
        // The buttons are rebuilt only on a home buttons emission, a new view model or a full
        // rebind.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.tordeno.android.golfer.home.adapters.HomeBindingAdapter.homeButtons(this.homeButtonsContainer, viewModelHomeButtonsExecutableActionsMLDGetValue);
        }
        // 0x18: the header's view model is set only after a new view model or a full rebind.
        if ((dirtyFlags & 0x18L) != 0) {

            this.homeTopContent.setViewModel(viewModel);
        }
        // 0x14: the header receives the AppContext data, not the Resource that wraps it, after an
        // emission or a full rebind.
        if ((dirtyFlags & 0x14L) != 0) {

            this.homeTopContent.setAppContext(appContextResourceLiveDataData);
        }
        // Runs the header's pending bindings now, after its variables were set above, so the
        // header and the screen update in the same pass.
        executeBindingsOn(homeTopContent);
    }
}
