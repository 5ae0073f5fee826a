/*
 * Binds one guest row. The name, access and configuration name come from getters on the guest, and
 * the configuration line is shown only when Common.isStringValid accepts its text. setGuest
 * registers the guest as observed field 0. A property change on the guest then arrives in
 * onFieldChange, sets bit 0x1 and rebinds the row just as a new guest would. Bit 0x2 is a full
 * rebind, which also applies the name's typeface.
 */
package com.tordeno.android.golfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordeno.android.golfer.BR;

public class GuestRegistrationGuestItemBindingImpl extends GuestRegistrationGuestItemBinding {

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

    public GuestRegistrationGuestItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, then the name, access and config text views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GuestRegistrationGuestItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; field 0 is the guest.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.tordeno.android.widget.CustomTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.grGuestItemAccessTv.setTag(null);
        this.grGuestItemConfigTv.setTag(null);
        this.grGuestItemNameTv.setTag(null);
        setRootTag(root);
        // Sets only bit 0x2. Under mask 0x3 the text block runs too, so the first bind sets all
        // three texts to null while no guest is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.guest == variableId) {
            setGuest((com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuest) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGuest(@Nullable com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuest Guest) {
        // Moves the observation from the previous guest to this one; with null it only stops
        // observing.
        updateRegistration(0, Guest);
        this.mGuest = Guest;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.guest);
        super.requestRebind();
    }

    /**
     * Every change of the guest shows again: its name, access and options derive from several
     * fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 exists, so any other id is ignored; returning true tells the base class a
        // rebind is due.
        if (localFieldId == 0) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuest guest = mGuest;
        java.lang.String guestGuestName = null;
        java.lang.String guestAccess = null;
        java.lang.String guestConfigName = null;

        // 0x3 means the guest changed or a full rebind. For example, a name change on the guest
        // gives 0x1, and 0x1 & 0x3 is nonzero, so all three getters run again, not only
        // getGuestName.
        if ((dirtyFlags & 0x3L) != 0) {
                if (guest != null) {
                    // read guest.guestName
                    guestGuestName = guest.getGuestName();
                    // read guest.access
                    guestAccess = guest.getAccess();
                    // read guest.configName
                    guestConfigName = guest.getConfigName();
                }
        }
        // Only a full rebind sets the typeface, because the typeface does not depend on the guest.
        if ((dirtyFlags & 0x2L) != 0) {

            this.grGuestItemNameTv.setTypeface(com.tordeno.android.util.BrandAttribute.brandTypeface(com.tordeno.android.util.FontType.MEDIUM));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.grGuestItemNameTv, guestGuestName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.grGuestItemAccessTv, guestAccess);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.grGuestItemConfigTv, guestConfigName);
            // Visibility is computed from the same string just set as text, so the two stay in
            // step on every guest change.
            com.tordeno.android.golfer.guestregistration.adapters.GuestRegistrationBindingAdapter.visible(this.grGuestItemConfigTv, com.tordeno.android.util.Common.isStringValid(guestConfigName));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): guest
        flag 1 (0x2L): null
    flag mapping end*/
}
