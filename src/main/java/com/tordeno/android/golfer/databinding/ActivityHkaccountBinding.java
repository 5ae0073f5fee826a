/*
 * Binds the views of layout activity_hkaccount to typed final fields, so callers can reach them
 * without repeated lookups. inflate builds the view tree from that layout and, when asked, adds it
 * to a parent. bind then finds all twenty named children under the root and, only if every one
 * exists, passes them with the root to the private constructor. If the layout lacks one of those
 * ids, bind fails with an exception naming that id, and a root that is not a CoordinatorLayout
 * fails on the cast.
 */
package com.tordeno.android.golfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tordeno.android.golfer.R;
import com.tordeno.android.widget.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityHkaccountBinding implements ViewBinding {
  /**
   * The layout's top view, which getRoot returns and bind casts to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomTextView hkAcccountUnHeaderTv;

  @NonNull
  public final CustomTextView hkAcccountUnTv;

  @NonNull
  public final AppBarLayout hkAccountAppbar;

  @NonNull
  public final ImageView hkAccountAppbarBackground;

  @NonNull
  public final View hkAccountBottomBorderView;

  @NonNull
  public final CustomTextView hkAccountCashValueHeaderTv;

  @NonNull
  public final CustomTextView hkAccountCashValueInfoTv;

  @NonNull
  public final CollapsingToolbarLayout hkAccountCollapsingToolbar;

  @NonNull
  public final View hkAccountDividerOneView;

  @NonNull
  public final View hkAccountDividerTwoView;

  /**
   * The guidelines and the barrier are ConstraintLayout helpers that position other views and draw
   * nothing themselves.
   */
  @NonNull
  public final Guideline hkAccountEndGuideline;

  @NonNull
  public final Barrier hkAccountInfoBarrier;

  @NonNull
  public final AppCompatButton hkAccountResetPwdButton;

  @NonNull
  public final AppCompatButton hkAccountSpendingLimitButton;

  @NonNull
  public final Guideline hkAccountStartGuideline;

  @NonNull
  public final Toolbar hkAccountToolbar;

  @NonNull
  public final CircleImageView hkAccountUserIv;

  @NonNull
  public final LinearLayout hkAccountUsernameContainer;

  @NonNull
  public final LinearLayout khAccountLeftInfoContainer;

  @NonNull
  public final LinearLayout khAccountRightInfoContainer;

  /**
   * Private, so instances come only from bind, which passes every view after checking that it is
   * not null.
   */
  private ActivityHkaccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomTextView hkAcccountUnHeaderTv, @NonNull CustomTextView hkAcccountUnTv,
      @NonNull AppBarLayout hkAccountAppbar, @NonNull ImageView hkAccountAppbarBackground,
      @NonNull View hkAccountBottomBorderView, @NonNull CustomTextView hkAccountCashValueHeaderTv,
      @NonNull CustomTextView hkAccountCashValueInfoTv,
      @NonNull CollapsingToolbarLayout hkAccountCollapsingToolbar,
      @NonNull View hkAccountDividerOneView, @NonNull View hkAccountDividerTwoView,
      @NonNull Guideline hkAccountEndGuideline, @NonNull Barrier hkAccountInfoBarrier,
      @NonNull AppCompatButton hkAccountResetPwdButton,
      @NonNull AppCompatButton hkAccountSpendingLimitButton,
      @NonNull Guideline hkAccountStartGuideline, @NonNull Toolbar hkAccountToolbar,
      @NonNull CircleImageView hkAccountUserIv, @NonNull LinearLayout hkAccountUsernameContainer,
      @NonNull LinearLayout khAccountLeftInfoContainer,
      @NonNull LinearLayout khAccountRightInfoContainer) {
    this.rootView = rootView;
    this.hkAcccountUnHeaderTv = hkAcccountUnHeaderTv;
    this.hkAcccountUnTv = hkAcccountUnTv;
    this.hkAccountAppbar = hkAccountAppbar;
    this.hkAccountAppbarBackground = hkAccountAppbarBackground;
    this.hkAccountBottomBorderView = hkAccountBottomBorderView;
    this.hkAccountCashValueHeaderTv = hkAccountCashValueHeaderTv;
    this.hkAccountCashValueInfoTv = hkAccountCashValueInfoTv;
    this.hkAccountCollapsingToolbar = hkAccountCollapsingToolbar;
    this.hkAccountDividerOneView = hkAccountDividerOneView;
    this.hkAccountDividerTwoView = hkAccountDividerTwoView;
    this.hkAccountEndGuideline = hkAccountEndGuideline;
    this.hkAccountInfoBarrier = hkAccountInfoBarrier;
    this.hkAccountResetPwdButton = hkAccountResetPwdButton;
    this.hkAccountSpendingLimitButton = hkAccountSpendingLimitButton;
    this.hkAccountStartGuideline = hkAccountStartGuideline;
    this.hkAccountToolbar = hkAccountToolbar;
    this.hkAccountUserIv = hkAccountUserIv;
    this.hkAccountUsernameContainer = hkAccountUsernameContainer;
    this.khAccountLeftInfoContainer = khAccountLeftInfoContainer;
    this.khAccountRightInfoContainer = khAccountRightInfoContainer;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHkaccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHkaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout root itself, which
    // bind needs. The parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_hkaccount, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHkaccountBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing ends in an exception naming it.
    int id;
    // A failed check breaks out of this labelled block past the return, to the code below that
    // reports the id still held in id. Lookups run in the listed order, so only the first missing
    // view is named.
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found.
      id = R.id.hk_acccount_un_header_tv;
      // findChildViewById searches below rootView for the id and returns null when nothing
      // matches.
      CustomTextView hkAcccountUnHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (hkAcccountUnHeaderTv == null) {
        break missingId;
      }

      id = R.id.hk_acccount_un_tv;
      CustomTextView hkAcccountUnTv = ViewBindings.findChildViewById(rootView, id);
      if (hkAcccountUnTv == null) {
        break missingId;
      }

      id = R.id.hk_account_appbar;
      AppBarLayout hkAccountAppbar = ViewBindings.findChildViewById(rootView, id);
      if (hkAccountAppbar == null) {
        break missingId;
      }

      id = R.id.hk_account_appbar_background;
      ImageView hkAccountAppbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (hkAccountAppbarBackground == null) {
        break missingId;
      }

      id = R.id.hk_account_bottom_border_view;
      View hkAccountBottomBorderView = ViewBindings.findChildViewById(rootView, id);
      if (hkAccountBottomBorderView == null) {
        break missingId;
      }

      id = R.id.hk_account_cash_value_header_tv;
      CustomTextView hkAccountCashValueHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (hkAccountCashValueHeaderTv == null) {
        break missingId;
      }

      id = R.id.hk_account_cash_value_info_tv;
      CustomTextView hkAccountCashValueInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (hkAccountCashValueInfoTv == null) {
        break missingId;
      }

      id = R.id.hk_account_collapsing_toolbar;
      CollapsingToolbarLayout hkAccountCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (hkAccountCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.hk_account_divider_one_view;
      View hkAccountDividerOneView = ViewBindings.findChildViewById(rootView, id);
      if (hkAccountDividerOneView == null) {
        break missingId;
      }

      id = R.id.hk_account_divider_two_view;
      View hkAccountDividerTwoView = ViewBindings.findChildViewById(rootView, id);
      if (hkAccountDividerTwoView == null) {
        break missingId;
      }

      id = R.id.hk_account_end_guideline;
      Guideline hkAccountEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (hkAccountEndGuideline == null) {
        break missingId;
      }

      id = R.id.hk_account_info_barrier;
      Barrier hkAccountInfoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (hkAccountInfoBarrier == null) {
        break missingId;
      }

      id = R.id.hk_account_reset_pwd_button;
      AppCompatButton hkAccountResetPwdButton = ViewBindings.findChildViewById(rootView, id);
      if (hkAccountResetPwdButton == null) {
        break missingId;
      }

      id = R.id.hk_account_spending_limit_button;
      AppCompatButton hkAccountSpendingLimitButton = ViewBindings.findChildViewById(rootView, id);
      if (hkAccountSpendingLimitButton == null) {
        break missingId;
      }

      // For example, if only hk_account_start_guideline were missing, every check above would
      // pass, this one would break, and the exception would name this id.
      id = R.id.hk_account_start_guideline;
      Guideline hkAccountStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (hkAccountStartGuideline == null) {
        break missingId;
      }

      id = R.id.hk_account_toolbar;
      Toolbar hkAccountToolbar = ViewBindings.findChildViewById(rootView, id);
      if (hkAccountToolbar == null) {
        break missingId;
      }

      id = R.id.hk_account_user_iv;
      CircleImageView hkAccountUserIv = ViewBindings.findChildViewById(rootView, id);
      if (hkAccountUserIv == null) {
        break missingId;
      }

      id = R.id.hk_account_username_container;
      LinearLayout hkAccountUsernameContainer = ViewBindings.findChildViewById(rootView, id);
      if (hkAccountUsernameContainer == null) {
        break missingId;
      }

      id = R.id.kh_account_left_info_container;
      LinearLayout khAccountLeftInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (khAccountLeftInfoContainer == null) {
        break missingId;
      }

      id = R.id.kh_account_right_info_container;
      LinearLayout khAccountRightInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (khAccountRightInfoContainer == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a CoordinatorLayout.
      return new ActivityHkaccountBinding((CoordinatorLayout) rootView, hkAcccountUnHeaderTv,
          hkAcccountUnTv, hkAccountAppbar, hkAccountAppbarBackground, hkAccountBottomBorderView,
          hkAccountCashValueHeaderTv, hkAccountCashValueInfoTv, hkAccountCollapsingToolbar,
          hkAccountDividerOneView, hkAccountDividerTwoView, hkAccountEndGuideline,
          hkAccountInfoBarrier, hkAccountResetPwdButton, hkAccountSpendingLimitButton,
          hkAccountStartGuideline, hkAccountToolbar, hkAccountUserIv, hkAccountUsernameContainer,
          khAccountLeftInfoContainer, khAccountRightInfoContainer);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing toolbar is
    // reported with a name ending in id/hk_account_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view shows up as a NullPointerException at bind time, not later when one of the
    // fields would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
