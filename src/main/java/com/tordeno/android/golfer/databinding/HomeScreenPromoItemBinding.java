/*
 * Declares the promotion card's title and type views and its promoItem variable, and leaves
 * setPromoItem to the Impl subclass. inflate builds the card from R.layout.home_screen_promo_item
 * through ViewDataBinding.inflateInternal with the default binding component.
 */
package com.tordeno.android.golfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordeno.android.application.AppContext;
import com.tordeno.android.golfer.R;

/**
 * Data binding for the home_screen_promo_item layout: one promotion of the home carousel.
 */
public abstract class HomeScreenPromoItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView homePromoItemTitleTv;

  /**
   * Shows a label chosen by the item's type, not the type's own text.
   */
  @NonNull
  public final TextView homePromoItemTypeTv;

  /**
   * Nullable and not observed, so edits to the item's fields appear only after the item is set
   * again.
   */
  @Bindable
  protected AppContext.PromotionalItem mPromoItem;

  protected HomeScreenPromoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView homePromoItemTitleTv, TextView homePromoItemTypeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homePromoItemTitleTv = homePromoItemTitleTv;
    this.homePromoItemTypeTv = homePromoItemTypeTv;
  }

  @Nullable
  public AppContext.PromotionalItem getPromoItem() {
    return mPromoItem;
  }

  public abstract void setPromoItem(@Nullable AppContext.PromotionalItem promoItem);

  @NonNull
  public static HomeScreenPromoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root supplies only layout parameters, so it may be null.
    return ViewDataBinding.<HomeScreenPromoItemBinding>inflateInternal(inflater, R.layout.home_screen_promo_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
