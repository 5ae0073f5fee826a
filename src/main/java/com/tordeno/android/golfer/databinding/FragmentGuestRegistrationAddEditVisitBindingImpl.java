/*
 * Fills the add/edit visit screen from six variables and keeps it in step with changes inside the
 * current visit. Each setter stores its value, ORs in its own bit (0x1 for visit through 0x20 for
 * showPassInfo, as listed in the flag mapping) and requests a rebind. The 0x40 bit means a full
 * refresh. The visit is also registered as observed field 0, so onFieldChange turns its property
 * changes into the 0x1 bit. executeBindings updates each group of views whose mask overlaps the
 * taken flags, then runs the two included date bindings. invalidateAll and hasPendingBindings also
 * forward to those two bindings.
 */
package com.tordeno.android.golfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordeno.android.golfer.BR;
import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.guestregistration.fragments.GuestRegistrationAddEditVisitFragment;

public class FragmentGuestRegistrationAddEditVisitBindingImpl extends FragmentGuestRegistrationAddEditVisitBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The two date selections are included in the view at index 4 and take indices 5 and 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // Slots 5 and 6 therefore hold bindings, not views, which is why the constructor casts
        // them to DateSelectionViewBinding.
        sIncludes.setIncludes(4,
            new String[] {"date_selection_view", "date_selection_view"},
            new int[] {5, 6},
            new int[] {com.tordeno.android.golfer.R.layout.date_selection_view,
                com.tordeno.android.golfer.R.layout.date_selection_view});
        // Only the config container (9) and the save button (10) are found by id. The other plain
        // views carry binding expressions and are found by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gr_aev_config_container, 9);
        sViewsWithIds.put(R.id.gr_aev_save_button, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    public FragmentGuestRegistrationAddEditVisitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, indices 0 to 10, the same size given to IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentGuestRegistrationAddEditVisitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which setVisit fills through updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[9]
            , (com.tordeno.android.golfer.databinding.DateSelectionViewBinding) bindings[6]
            , (com.tordeno.android.widget.CustomTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (com.tordeno.android.widget.PSSwitch) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (com.tordeno.android.widget.PSButton) bindings[10]
            , (com.tordeno.android.golfer.databinding.DateSelectionViewBinding) bindings[5]
            , (com.tordeno.android.widget.ToolbarView) bindings[1]
            );
        // Attaches each included date binding to this one. Their views are updated by
        // executeBindingsOn at the end of executeBindings.
        setContainedBinding(this.grAevEndDate);
        this.grAevGuestNameTv.setTag(null);
        this.grAevPassConfigContainer.setTag(null);
        this.grAevPassSwitch.setTag(null);
        this.grAevPreviewBackgroundImage.setTag(null);
        setContainedBinding(this.grAevStartDate);
        this.grAevToolbarView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 sets only the full-refresh bit, but that bit falls inside every mask tested
                // in executeBindings, so every group of views is redrawn.
                mDirtyFlags = 0x40L;
        }
        // The included bindings keep dirty flags of their own, so they have to be invalidated
        // separately.
        grAevStartDate.invalidateAll();
        grAevEndDate.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when this binding or either included date binding has unapplied
        // changes.
        return grAevStartDate.hasPendingBindings() || grAevEndDate.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.visit == variableId) {
            setVisit((com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuestVisits.GuestVisit) variable);
        }
        else if (BR.guest == variableId) {
            setGuest((com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuest) variable);
        }
        else if (BR.mode == variableId) {
            setMode((GuestRegistrationAddEditVisitFragment.GuestRegistrationAddEditVisitMode) variable);
        }
        else if (BR.previewBackgroundImagePath == variableId) {
            setPreviewBackgroundImagePath((java.lang.String) variable);
        }
        else if (BR.endDateEnabled == variableId) {
            // This is an unboxing cast, so a null passed for endDateEnabled or showPassInfo throws
            // NullPointerException.
            setEndDateEnabled((boolean) variable);
        }
        else if (BR.showPassInfo == variableId) {
            setShowPassInfo((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVisit(@Nullable com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuestVisits.GuestVisit Visit) {
        // Registers the new visit as observed field 0, so changes reported by it reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Visit);
        this.mVisit = Visit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.visit);
        super.requestRebind();
    }
    public void setGuest(@Nullable com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuest Guest) {
        this.mGuest = Guest;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.guest);
        super.requestRebind();
    }
    public void setMode(@Nullable GuestRegistrationAddEditVisitFragment.GuestRegistrationAddEditVisitMode Mode) {
        this.mMode = Mode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.mode);
        super.requestRebind();
    }
    public void setPreviewBackgroundImagePath(@Nullable java.lang.String PreviewBackgroundImagePath) {
        this.mPreviewBackgroundImagePath = PreviewBackgroundImagePath;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.previewBackgroundImagePath);
        super.requestRebind();
    }
    public void setEndDateEnabled(boolean EndDateEnabled) {
        this.mEndDateEnabled = EndDateEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.endDateEnabled);
        super.requestRebind();
    }
    public void setShowPassInfo(boolean ShowPassInfo) {
        this.mShowPassInfo = ShowPassInfo;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.showPassInfo);
        super.requestRebind();
    }

    /**
     * The visit's dates and pass flag show again when the visit reports them changed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the visit, is observed. BR._all covers a change reported for the whole
        // object, and other properties are ignored so they do not cause a redraw. Returning true
        // tells the caller that a rebind is needed.
        if (localFieldId == 0) {
            if (fieldId == BR._all || fieldId == BR.startsAtCalendar || fieldId == BR.endsAtCalendar || fieldId == BR.enablePass) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a setter running during this pass sets
        // a fresh bit and triggers its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuestVisits.GuestVisit visit = mVisit;
        com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuest guest = mGuest;
        GuestRegistrationAddEditVisitFragment.GuestRegistrationAddEditVisitMode mode = mMode;
        java.lang.String previewBackgroundImagePath = mPreviewBackgroundImagePath;
        boolean endDateEnabled = mEndDateEnabled;
        boolean showPassInfo = mShowPassInfo;
        java.util.Calendar visitStartsAtCalendar = null;
        java.util.Calendar visitEndsAtCalendar = null;
        boolean visitEnablePass = false;
        java.lang.String guestGuestName = null;

        // 0x61 combines the visit, showPassInfo and full-refresh bits. The visit's values are read
        // even when only showPassInfo changed, because the pass container's visibility further
        // down depends on visitEnablePass.
        if ((dirtyFlags & 0x61L) != 0) {
                // A null visit leaves both calendars null and the pass flag false. The dates are
                // then set to null and the container receives false.
                if (visit != null) {
                    // read visit.startsAtCalendar
                    visitStartsAtCalendar = visit.getStartsAtCalendar();
                    // read visit.endsAtCalendar
                    visitEndsAtCalendar = visit.getEndsAtCalendar();
                    // read visit.enablePass
                    visitEnablePass = visit.isEnablePass();
                }
        }
        if ((dirtyFlags & 0x42L) != 0) {
                if (guest != null) {
                    // read guest.guestName
                    guestGuestName = guest.getGuestName();
                }
        }
        // These fixed values have no variable behind them, so they are applied only on a full
        // refresh.
        if ((dirtyFlags & 0x40L) != 0) {

            this.grAevGuestNameTv.setTypeface(com.tordeno.android.util.BrandAttribute.brandTypeface(com.tordeno.android.util.FontType.MEDIUM));
            this.grAevPassSwitch.setTypeface(com.tordeno.android.util.BrandAttribute.brandTypeface(com.tordeno.android.util.FontType.MEDIUM));
            this.grAevToolbarView.setRightOptionText("Save");
            this.grAevEndDate.setTitle("End Date");
        }
        // 0x44 is the mode bit combined with the full-refresh bit.
        if ((dirtyFlags & 0x44L) != 0) {

            this.grAevToolbarView.setToolbarTitle(mode == GuestRegistrationAddEditVisitFragment.GuestRegistrationAddEditVisitMode.EDIT ? "Edit Visit" : "Add Visit");
        }
        // 0x48 is the previewBackgroundImagePath bit combined with the full-refresh bit.
        if ((dirtyFlags & 0x48L) != 0) {

            com.tordeno.android.golfer.guestregistration.adapters.GuestRegistrationBindingAdapter.setPreviewBackgroundImage(this.grAevPreviewBackgroundImage, previewBackgroundImagePath);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.grAevGuestNameTv, guestGuestName);
        }
        // With endDateEnabled false, the start title becomes "Date" and visible receives false for
        // the end picker's root view.
        if ((dirtyFlags & 0x50L) != 0) {

            this.grAevStartDate.setTitle(endDateEnabled ? "Start Date" : "Date");
            com.tordeno.android.golfer.guestregistration.adapters.GuestRegistrationBindingAdapter.visible(this.grAevEndDate.getRoot(), endDateEnabled);
        }
        // 0x41 means only visit changes reach the dates and the switch, so toggling showPassInfo
        // never overwrites the switch's checked state.
        if ((dirtyFlags & 0x41L) != 0) {

            this.grAevStartDate.setDate(visitStartsAtCalendar);
            this.grAevEndDate.setDate(visitEndsAtCalendar);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.grAevPassSwitch, visitEnablePass);
        }
        // Example: with showPassInfo true and enablePass false, visible gets true for the switch
        // and false for the container. With showPassInfo false, both calls get false, whatever the
        // visit holds.
        if ((dirtyFlags & 0x61L) != 0) {

            com.tordeno.android.golfer.guestregistration.adapters.GuestRegistrationBindingAdapter.visible(this.grAevPassSwitch, showPassInfo);
            com.tordeno.android.golfer.guestregistration.adapters.GuestRegistrationBindingAdapter.visible(this.grAevPassConfigContainer, showPassInfo && visitEnablePass);
        }
        // Runs the included date bindings last, so the titles and dates set above are applied in
        // this same pass.
        executeBindingsOn(grAevStartDate);
        executeBindingsOn(grAevEndDate);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): visit
        flag 1 (0x2L): guest
        flag 2 (0x4L): mode
        flag 3 (0x8L): previewBackgroundImagePath
        flag 4 (0x10L): endDateEnabled
        flag 5 (0x20L): showPassInfo
        flag 6 (0x40L): null
    flag mapping end*/
}
