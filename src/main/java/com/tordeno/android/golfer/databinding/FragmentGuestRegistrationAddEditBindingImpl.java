/*
 * Keeps the guest add/edit views in step with their bound variables through a bit mask of pending
 * changes. Each rebinding setter stores its value, ORs a bit into mDirtyFlags under the object's
 * lock, notifies listeners and requests a rebind. Changes inside an observed
 * GuestRegistrationGuest, and inside the nested guest it returns from getGuest, arrive through
 * onFieldChange and set further bits. executeBindings takes and clears the mask, reads only the
 * values whose bits are set and pushes them into the views; bit 0x4000 forces every block to run.
 * The import-contact button's clicks go through one callback that forwards to the fragment's
 * importContact when a fragment is set.
 */
package com.tordeno.android.golfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tordeno.android.golfer.BR;
import com.tordeno.android.golfer.R;

public class FragmentGuestRegistrationAddEditBindingImpl extends FragmentGuestRegistrationAddEditBinding implements com.tordeno.android.golfer.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts exist, so this table is always null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that carry no binding expressions to their slots 18 to 20 in the bindings
     * array; the other views are found by their layout tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here must match the indices the private constructor reads: 18 is the
        // collapsing toolbar, 19 the config container, 20 the save button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gr_ae_guest_collapsing_toolbar, 18);
        sViewsWithIds.put(R.id.gr_ae_config_container, 19);
        sViewsWithIds.put(R.id.gr_ae_save_button, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites this with the
     * full-rebind bit 0x4000.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentGuestRegistrationAddEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 21 slots, indices 0 through 20, and index 0 is the root
        // LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentGuestRegistrationAddEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are tracked: slot 0 for the nested guest returned by
        // guest.getGuest() and slot 1 for the bound guest itself.
        super(bindingComponent, root, 2
            , (com.tordeno.android.widget.EditTextField) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[7]
            , (com.tordeno.android.widget.EditTextField) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RadioButton) bindings[5]
            , (com.tordeno.android.widget.PSButton) bindings[8]
            , (com.tordeno.android.widget.EditTextField) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (com.tordeno.android.widget.EditTextField) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (com.tordeno.android.widget.PSSwitch) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RadioGroup) bindings[4]
            , (com.tordeno.android.widget.PSButton) bindings[20]
            , (com.tordeno.android.widget.ToolbarView) bindings[1]
            );
        // Tags served only to let mapBindings locate these views, so they are cleared here and the
        // views' tag slot is free again.
        this.grAeCompanyNameEdittext.setTag(null);
        this.grAeCompanyNameHeader.setTag(null);
        this.grAeCompanyRadioButton.setTag(null);
        this.grAeContainer.setTag(null);
        this.grAeFirstNameEdittext.setTag(null);
        this.grAeFirstNameHeader.setTag(null);
        this.grAeGuestInfoContainer.setTag(null);
        this.grAeGuestRadioButton.setTag(null);
        this.grAeImportContactButton.setTag(null);
        this.grAeLastNameEdittext.setTag(null);
        this.grAeLastNameHeader.setTag(null);
        this.grAeNoteEdittext.setTag(null);
        this.grAeNoteHeader.setTag(null);
        this.grAePermanentSwitch.setTag(null);
        this.grAePreviewBackgroundImage.setTag(null);
        this.grAeRadioGroup.setTag(null);
        this.grAeToolbarView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the library can later find the binding from that
        // view.
        setRootTag(root);
        // listeners
        mCallback14 = new com.tordeno.android.golfer.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings fills every view from the initial
        // variable values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4000 marks a full rebind
                mDirtyFlags = 0x4000L;
        }
        // Schedules executeBindings instead of running it now, so several setters called in a row
        // lead to a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including bits that no block in executeBindings checks, counts as
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.tordeno.android.golfer.guestregistration.fragments.GuestRegistrationAddEditFragment) variable);
        }
        else if (BR.companyEnabled == variableId) {
            setCompanyEnabled((java.lang.Boolean) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.tordeno.android.golfer.guestregistration.fragments.GuestRegistrationAddEditFragment.GuestRegistrationAddEditListener) variable);
        }
        else if (BR.previewBackgroundImagePath == variableId) {
            setPreviewBackgroundImagePath((java.lang.String) variable);
        }
        else if (BR.mode == variableId) {
            setMode((com.tordeno.android.golfer.guestregistration.fragments.GuestRegistrationAddEditFragment.GuestRegistrationAddEditMode) variable);
        }
        else if (BR.endDateEnabled == variableId) {
            setEndDateEnabled((java.lang.Boolean) variable);
        }
        else if (BR.permanentEnabled == variableId) {
            setPermanentEnabled((java.lang.Boolean) variable);
        }
        else if (BR.guest == variableId) {
            setGuest((com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuest) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.tordeno.android.golfer.guestregistration.fragments.GuestRegistrationAddEditFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x4 makes the 0x4004 blocks re-read fragment.actionButtonTitle() and reset the
            // toolbar's right option text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    public void setCompanyEnabled(boolean CompanyEnabled) {
        this.mCompanyEnabled = CompanyEnabled;
        synchronized(this) {
            // Bit 0x8 is part of the 0x400a mask, so toggling this re-evaluates whether the
            // guest/company radio group is visible.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.companyEnabled);
        super.requestRebind();
    }
    /**
     * Only stores the listener: no dirty bit, notification or rebind, and executeBindings never
     * reads it.
     */
    public void setListener(@Nullable com.tordeno.android.golfer.guestregistration.fragments.GuestRegistrationAddEditFragment.GuestRegistrationAddEditListener Listener) {
        this.mListener = Listener;
    }
    public void setPreviewBackgroundImagePath(@Nullable java.lang.String PreviewBackgroundImagePath) {
        this.mPreviewBackgroundImagePath = PreviewBackgroundImagePath;
        synchronized(this) {
            // Bit 0x20 triggers only the preview background image block.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.previewBackgroundImagePath);
        super.requestRebind();
    }
    public void setMode(@Nullable com.tordeno.android.golfer.guestregistration.fragments.GuestRegistrationAddEditFragment.GuestRegistrationAddEditMode Mode) {
        this.mMode = Mode;
        synchronized(this) {
            // Bit 0x40 re-evaluates mode != REINVITE, which controls the guest info container's
            // visibility.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.mode);
        super.requestRebind();
    }
    public void setEndDateEnabled(boolean EndDateEnabled) {
        // Only stores the value; no block in executeBindings depends on it, so no rebind is
        // requested.
        this.mEndDateEnabled = EndDateEnabled;
    }
    public void setPermanentEnabled(boolean PermanentEnabled) {
        this.mPermanentEnabled = PermanentEnabled;
        synchronized(this) {
            // Bit 0x100 triggers only the permanent switch visibility block.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.permanentEnabled);
        super.requestRebind();
    }
    public void setGuest(@Nullable com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuest Guest) {
        // Moves observation slot 1 from the previous guest to this one, so only the current
        // guest's property changes reach onFieldChange.
        updateRegistration(1, Guest);
        this.mGuest = Guest;
        synchronized(this) {
            // Bit 0x2 appears in every guest-derived mask, so setting a new guest refreshes all
            // guest fields, including the nested first name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.guest);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch follows the slot numbers given to updateRegistration: 0 for the nested guest,
        // 1 for the bound guest. Returning true asks the library for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeGuestGuest((com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuest) object, fieldId);
            case 1 :
                return onChangeGuest((com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuest) object, fieldId);
        }
        return false;
    }
    /**
     * A change to the whole nested object sets 0x1, while a firstName change sets 0x200; both lie
     * in the 0x4203 mask, so only the first-name field is refreshed.
     */
    private boolean onChangeGuestGuest(com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuest GuestGuest, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.firstName) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGuest(com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuest Guest, int fieldId) {
        // Each recognized property maps to one bit; for example a lastName change sets 0x800,
        // which matches only the 0x4802 masks and refreshes the last-name field alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.company) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.guest) {
            // The guest property is the nested guest reference, so this sets 0x1, making
            // executeBindings re-read getGuest() and move observation slot 0 to the new object.
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.lastName) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.companyName) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.permanent) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // Properties not listed here return false, so changes to them request no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are copied into locals once, so every block in this pass sees the same values
        // even if a setter runs meanwhile.
        com.tordeno.android.golfer.guestregistration.fragments.GuestRegistrationAddEditFragment fragment = mFragment;
        boolean companyEnabled = mCompanyEnabled;
        java.lang.String previewBackgroundImagePath = mPreviewBackgroundImagePath;
        com.tordeno.android.golfer.guestregistration.fragments.GuestRegistrationAddEditFragment.GuestRegistrationAddEditMode mode = mMode;
        boolean permanentEnabled = mPermanentEnabled;
        com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuest guest = mGuest;
        java.lang.String fragmentActionButtonTitle = null;
        boolean modeNotReinvite = false;
        boolean guestPermanent = false;
        java.lang.String guestNote = null;
        java.lang.String guestLastName = null;
        com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuest guestGuest = null;
        java.lang.String guestFirstName = null;
        boolean guestCompany = false;
        boolean notGuestCompany = false;
        int guestGuestId = 0;
        boolean guestIdIsZero = false;
        java.lang.String guestCompanyName = null;
        boolean radioGroupVisible = false;

        // Masks combine 0x4000 with the bits of every input a value depends on; for example 0x4004
        // is a full rebind or a new fragment.
        if ((dirtyFlags & 0x4004L) != 0) {

                if (fragment != null) {
                    // read fragment.actionButtonTitle()
                    fragmentActionButtonTitle = fragment.actionButtonTitle();
                }
        }
        if ((dirtyFlags & 0x4040L) != 0) {

                // read mode != REINVITE
                modeNotReinvite = (mode != com.tordeno.android.golfer.guestregistration.fragments.GuestRegistrationAddEditFragment.GuestRegistrationAddEditMode.REINVITE);
        }
        // 0x6002 covers a full rebind, a new guest (0x2) or a permanent change (0x2000); a null
        // guest leaves the switch unchecked.
        if ((dirtyFlags & 0x6002L) != 0) {

                if (guest != null) {
                    // read guest.isPermanent()
                    guestPermanent = guest.isPermanent();
                }
        }
        if ((dirtyFlags & 0x4002L) != 0) {

                if (guest != null) {
                    // read guest.note
                    guestNote = guest.note;
                }
        }
        if ((dirtyFlags & 0x4802L) != 0) {

                if (guest != null) {
                    // read guest.getLastName()
                    guestLastName = guest.getLastName();
                }
        }
        // 0x4203 covers a full rebind, a new guest, a new nested guest (0x1) or a firstName change
        // (0x200).
        if ((dirtyFlags & 0x4203L) != 0) {

                if (guest != null) {
                    // read guest.getGuest()
                    guestGuest = guest.getGuest();
                }
                // Runs even when the nested guest is null, which stops observing the previous
                // nested object so its later changes no longer reach this binding.
                updateRegistration(0, guestGuest);


                if (guestGuest != null) {
                    // read guest.getGuest().getFirstName()
                    guestFirstName = guestGuest.getFirstName();
                }
        }
        // With a null guest, guestCompany stays false and notGuestCompany becomes true, so the
        // person-name container is shown and the company fields are hidden.
        if ((dirtyFlags & 0x4402L) != 0) {

                if (guest != null) {
                    // read guest.isCompany()
                    guestCompany = guest.isCompany();
                }


                // read !guestCompany
                notGuestCompany = !guestCompany;
        }
        // A null guest leaves guestGuestId at 0, so it is treated like a guest without an id.
        if ((dirtyFlags & 0x400aL) != 0) {

                if (guest != null) {
                    // read guest.guestId
                    guestGuestId = guest.guestId;
                }


                // read (guestGuestId) == (0)
                guestIdIsZero = guestGuestId == 0;
            if((dirtyFlags & 0x400aL) != 0) {
                if(guestIdIsZero)  {
                    dirtyFlags |= 0x10000L;
                }
                else  {
                    dirtyFlags |= 0x8000L;
                }
            }


                // the guest/company choice is shown only for a new guest
                radioGroupVisible = companyEnabled && guestIdIsZero;
        }
        // 0x5002 covers a full rebind, a new guest or a companyName change (0x1000).
        if ((dirtyFlags & 0x5002L) != 0) {

                if (guest != null) {
                    // read guest.getCompanyName()
                    guestCompanyName = guest.getCompanyName();
                }
        }

        if ((dirtyFlags & 0x5002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.grAeCompanyNameEdittext, guestCompanyName);
        }
        if ((dirtyFlags & 0x4402L) != 0) {

            com.tordeno.android.golfer.guestregistration.adapters.GuestRegistrationBindingAdapter.visible(this.grAeCompanyNameEdittext, guestCompany);
            com.tordeno.android.golfer.guestregistration.adapters.GuestRegistrationBindingAdapter.visible(this.grAeCompanyNameHeader, guestCompany);
            com.tordeno.android.golfer.guestregistration.adapters.GuestRegistrationBindingAdapter.visible(this.grAeContainer, notGuestCompany);
        }
        // Runs only on a full rebind, so typefaces and the import-contact click listener are set
        // once rather than on each property change.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.grAeCompanyNameHeader.setTypeface(com.tordeno.android.util.BrandAttribute.brandTypeface(com.tordeno.android.util.FontType.MEDIUM));
            this.grAeCompanyRadioButton.setTypeface(com.tordeno.android.util.BrandAttribute.brandTypeface(com.tordeno.android.util.FontType.MEDIUM));
            this.grAeFirstNameHeader.setTypeface(com.tordeno.android.util.BrandAttribute.brandTypeface(com.tordeno.android.util.FontType.MEDIUM));
            this.grAeGuestRadioButton.setTypeface(com.tordeno.android.util.BrandAttribute.brandTypeface(com.tordeno.android.util.FontType.MEDIUM));
            this.grAeImportContactButton.setOnClickListener(mCallback14);
            this.grAeLastNameHeader.setTypeface(com.tordeno.android.util.BrandAttribute.brandTypeface(com.tordeno.android.util.FontType.MEDIUM));
            this.grAeNoteHeader.setTypeface(com.tordeno.android.util.BrandAttribute.brandTypeface(com.tordeno.android.util.FontType.MEDIUM));
            this.grAePermanentSwitch.setTypeface(com.tordeno.android.util.BrandAttribute.brandTypeface(com.tordeno.android.util.FontType.MEDIUM));
        }
        if ((dirtyFlags & 0x4203L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.grAeFirstNameEdittext, guestFirstName);
        }
        if ((dirtyFlags & 0x4040L) != 0) {

            com.tordeno.android.golfer.guestregistration.adapters.GuestRegistrationBindingAdapter.visible(this.grAeGuestInfoContainer, modeNotReinvite);
        }
        // guestIdIsZero and guestGuestId were computed in the 0x400a block, whose mask contains
        // every bit of 0x4002, so they are current whenever this block runs.
        if ((dirtyFlags & 0x4002L) != 0) {

            com.tordeno.android.golfer.guestregistration.adapters.GuestRegistrationBindingAdapter.visible(this.grAeImportContactButton, guestIdIsZero);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.grAeNoteEdittext, guestNote);
            com.tordeno.android.golfer.guestregistration.adapters.GuestRegistrationBindingAdapter.addEditToolbarTitle(this.grAeToolbarView, guestGuestId);
        }
        if ((dirtyFlags & 0x4802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.grAeLastNameEdittext, guestLastName);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.grAePermanentSwitch, guestPermanent);
        }
        // Visibility follows permanentEnabled alone, independent of the guest.
        if ((dirtyFlags & 0x4100L) != 0) {

            com.tordeno.android.golfer.guestregistration.adapters.GuestRegistrationBindingAdapter.visible(this.grAePermanentSwitch, permanentEnabled);
        }
        if ((dirtyFlags & 0x4020L) != 0) {

            // The path may be null; the adapter receives it unchanged.
            com.tordeno.android.golfer.guestregistration.adapters.GuestRegistrationBindingAdapter.setPreviewBackgroundImage(this.grAePreviewBackgroundImage, previewBackgroundImagePath);
        }
        if ((dirtyFlags & 0x400aL) != 0) {

            // Uses radioGroupVisible, which needs both companyEnabled and a zero guest id.
            com.tordeno.android.golfer.guestregistration.adapters.GuestRegistrationBindingAdapter.visible(this.grAeRadioGroup, radioGroupVisible);
        }
        if ((dirtyFlags & 0x4004L) != 0) {

            // Receives null when no fragment is set, because fragmentActionButtonTitle keeps its
            // null default.
            this.grAeToolbarView.setRightOptionText(fragmentActionButtonTitle);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.tordeno.android.golfer.guestregistration.fragments.GuestRegistrationAddEditFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // sourceId is not checked because id 1 is the only callback; a null fragment makes the
        // click do nothing.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            fragment.importContact();
        }
    }
}
