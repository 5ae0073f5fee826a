/*
 * Binds one promotion card. The title text comes straight from the item, and the type line shows
 * one of two string resources depending on whether the item's type is ANNOUNCEMENT. setPromoItem
 * stores the item and requests a rebind. executeBindings takes and clears the flags under the lock
 * and, for either bit, recomputes both texts together.
 */
package com.tordeno.android.golfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordeno.android.golfer.BR;

/**
 * Bit map of mDirtyFlags: 0x1 promoItem, 0x2 full rebind.
 */
public class HomeScreenPromoItemBindingImpl extends HomeScreenPromoItemBinding  {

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
    private final androidx.cardview.widget.CardView mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public HomeScreenPromoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the CardView root at 0, the title at 1 and the type at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeScreenPromoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.homePromoItemTitleTv.setTag(null);
        this.homePromoItemTypeTv.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first bind runs with no item set, so the title is null and the type line shows the
        // event label.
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
            // Any bit left set means a bind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.promoItem == variableId) {
            setPromoItem((com.tordeno.android.application.AppContext.PromotionalItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No updateRegistration call: the item is not observed, and onFieldChange always returns
     * false.
     */
    public void setPromoItem(@Nullable com.tordeno.android.application.AppContext.PromotionalItem PromoItem) {
        this.mPromoItem = PromoItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.promoItem);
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
        com.tordeno.android.application.AppContext.PromotionalItem promoItem = mPromoItem;
        java.lang.String promoItemTitle = null;
        com.tordeno.android.application.AppContext.PromotionalItem.ItemType promoItemType = null;
        boolean promoItemTypeAnnouncement = false;
        java.lang.String promoItemTypeLabel = null;

        // Both bits share mask 0x3, so a full rebind and a new item do the same work; no view here
        // is bound only on a full rebind.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves both title and type null. A null type compares unequal to
                // ANNOUNCEMENT, so the type line falls back to home_promo_event; only ANNOUNCEMENT
                // picks home_promo_announcement.
                if (promoItem != null) {
                    // read promoItem.title
                    promoItemTitle = promoItem.title;
                    // read promoItem.type
                    promoItemType = promoItem.type;
                }


                // read promoItem.type == ANNOUNCEMENT
                promoItemTypeAnnouncement = promoItemType == com.tordeno.android.application.AppContext.PromotionalItem.ItemType.ANNOUNCEMENT;
                // read promoItem.type == ANNOUNCEMENT ? @string/home_promo_announcement : @string/home_promo_event
                promoItemTypeLabel = promoItemTypeAnnouncement ? homePromoItemTypeTv.getResources().getString(com.tordeno.android.golfer.R.string.home_promo_announcement) : homePromoItemTypeTv.getResources().getString(com.tordeno.android.golfer.R.string.home_promo_event);
        }
        // The label strings are looked up through the type view's resources on each bind, so a
        // rebind uses that view's current configuration.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homePromoItemTitleTv, promoItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homePromoItemTypeTv, promoItemTypeLabel);
        }
    }
}
