/*
 * Shows one account's details on a screen with a collapsing app bar, and offers two actions:
 * editing dependents' spending limits and changing the password. onCreate copies the account and a
 * banner name from the launching intent into the AspenViewModel. It then builds and styles the
 * views in setupUI and fills them from the account. The spending-limit button fetches dependents
 * through the view model and opens AspenAccountDSLDialogFragment with them. The reset button opens
 * AspenAccountResetDialogFragment, which calls back into updatePassword. Each request reports
 * LOADING, SUCCESS or ERROR, and the progress dialog is started or ended to match.
 */
package com.tordeno.android.golfer.aspen;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tordeno.android.application.ApplicationPS;
import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.aspen.fragments.AspenAccountDSLDialogFragment;
import com.tordeno.android.golfer.aspen.fragments.AspenAccountResetDialogFragment;
import com.tordeno.android.golfer.aspen.models.AspenAccount;
import com.tordeno.android.golfer.aspen.viewmodel.AspenViewModel;
import com.tordeno.android.util.BrandAttribute;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.FontType;
import com.tordeno.android.util.Resource;
import com.tordeno.android.widget.CustomTextView;
import com.tordeno.android.widget.ProgressDialogActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.NumberFormat;

public class AspenAccountActivity extends ProgressDialogActivity implements AspenAccountResetDialogFragment.Listener, AspenAccountDSLDialogFragment.Listener {

  /**
   * Intent extra keys. The value under ACCOUNT_KEY is read as a Parcelable AspenAccount. The value
   * under BANNER_NAME_KEY is tried first as a drawable name and otherwise used as an image URL.
   */
  public static final String ACCOUNT_KEY = "account_key";
  public static final String BANNER_NAME_KEY = "banner_name_key";

  /**
   * The DSL dialog fragment gets this same instance, because it asks ViewModelProvider with the
   * hosting activity as owner.
   */
  private AspenViewModel viewModel;
  private String bannerImageName;

  private Toolbar toolbar;
  private AppBarLayout appBarLayout;
  private CircleImageView userImageView;

  private CustomTextView usernameTextView;
  private CustomTextView balanceTextView;

  private LinearLayout leftInfoContainer;
  private LinearLayout rightInfoContainer;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_hkaccount);

    viewModel = new ViewModelProvider(this).get(AspenViewModel.class);

    // Without an account extra, viewModel.account is null and updateAccountInfo fills nothing.
    if (getIntent() != null) {
      viewModel.account = getIntent().getParcelableExtra(ACCOUNT_KEY);
      bannerImageName = getIntent().getStringExtra(BANNER_NAME_KEY);
    }

    setupUI();
    updateAccountInfo();
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    // The toolbar's up arrow arrives as android.R.id.home and is handled as a back press.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  private void setupUI() {
    //Background Image
    ImageView backgroundIV = findViewById(R.id.hk_account_appbar_background);

    // A positive resource id means the name matched a local drawable. Otherwise the same string is
    // handed to Picasso as a URL. With no banner name, the background keeps whatever the layout
    // gives it.
    if (Common.isStringValid(bannerImageName)) {
      int resId = Common.getImageResource(this, bannerImageName);

      if (resId > 0) {
        backgroundIV.setImageResource(resId);
      }
      else {
        Picasso.get().load(bannerImageName).into(backgroundIV);
      }
    }

    //User Image
    userImageView = findViewById(R.id.hk_account_user_iv);
    userImageView.setBorderColor(BrandAttribute.brandSectionColor());
    userImageView.setBorderWidth(20);

    //Bottom Border
    View bottomBorderView = findViewById(R.id.hk_account_bottom_border_view);
    bottomBorderView.setBackgroundColor(BrandAttribute.brandSectionColor());

    //CollapsingToolbar
    CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.hk_account_collapsing_toolbar);
    collapsingToolbar.setContentScrimColor(BrandAttribute.brandSectionColor());
    collapsingToolbar.setTitle("Your Account");
    collapsingToolbar.setCollapsedTitleTypeface(BrandAttribute.brandTypeface(FontType.BOLD));
    collapsingToolbar.setCollapsedTitleTextColor(BrandAttribute.brandFontColor());

    //AppBarLayout
    appBarLayout = findViewById(R.id.hk_account_appbar);
    // The offset runs from 0 when expanded to minus the total scroll range when collapsed. With a
    // range of 300, scrollRange is -300, so offset 0 gives alpha 1, offset -150 gives 0.5, and
    // offset -300 gives 0. The title is enabled only at alpha 0, that is, when fully collapsed.
    appBarLayout.addOnOffsetChangedListener((appBarLayout, offset) -> {
      float scrollRange = -appBarLayout.getTotalScrollRange();
      float alpha = (scrollRange - offset) / scrollRange;
      userImageView.setAlpha(alpha);
      bottomBorderView.setAlpha(alpha);

      collapsingToolbar.setTitleEnabled(alpha == 0);
    });

    //Toolbar
    toolbar = findViewById(R.id.hk_account_toolbar);
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      getSupportActionBar().setDisplayShowTitleEnabled(false);

      // The stock AppCompat back arrow is tinted with the brand font color so it matches the
      // collapsed title.
      Drawable drawable = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
      if (drawable != null) {
        drawable.setColorFilter(BrandAttribute.brandFontColor(), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
      }
    }

    //Username
    CustomTextView usernameHeaderTextView = findViewById(R.id.hk_acccount_un_header_tv);
    usernameHeaderTextView.setTextSizeMultiplierWithCustomFont(FontType.REGULAR, 18);
    usernameHeaderTextView.setTextColor(Color.GRAY);

    usernameTextView = findViewById(R.id.hk_acccount_un_tv);
    usernameTextView.setTextSizeMultiplierWithCustomFont(FontType.MEDIUM, 20);
    usernameTextView.setTextColor(BrandAttribute.brandSectionColor());

    //Account Balance
    CustomTextView balanceHeaderTextView = findViewById(R.id.hk_account_cash_value_header_tv);
    balanceHeaderTextView.setTextColor(Color.GRAY);
    balanceHeaderTextView.setTextSizeMultiplierWithCustomFont(FontType.REGULAR, 18);

    balanceTextView = findViewById(R.id.hk_account_cash_value_info_tv);
    balanceTextView.setTextSizeMultiplierWithCustomFont(FontType.MEDIUM, 20);
    balanceTextView.setTextColor(BrandAttribute.brandSectionColor());

    Button spendingLimitButton = findViewById(R.id.hk_account_spending_limit_button);
    setupButton(spendingLimitButton);
    // Each tap starts a new dependents fetch.
    spendingLimitButton.setOnClickListener(view -> getDependents());

    Button resetPasswordButton = findViewById(R.id.hk_account_reset_pwd_button);
    setupButton(resetPasswordButton);
    // The fragment finds this activity as its Listener in onAttach, so passwords come back through
    // updatePassword.
    resetPasswordButton.setOnClickListener(view -> {
      new AspenAccountResetDialogFragment().show(getSupportFragmentManager(), "reset");
    });
  }

  private void updateAccountInfo() {
    if (viewModel.account != null) {
      setupInfo(viewModel.account);
    }
  }

  /**
   * Each call appends InfoViews to both containers and never clears them. A second call would
   * therefore show every row twice.
   */
  private void setupInfo(AspenAccount account) {
    // The same currency formatter, built from the app's currency locale, formats both the credit
    // limit and the balance.
    NumberFormat formatter = NumberFormat.getCurrencyInstance(Common.getCurrencyLocale());

    //Load profile photo
    if (Common.isStringValid(account.avatarUrl)) {
      Picasso.get()
          .load(account.avatarUrl)
          .placeholder(R.drawable.user_profile_icon)
          .error(R.drawable.user_profile_icon)
          .into(userImageView);
    }

    usernameTextView.setText(account.getName());

    //Left info container
    leftInfoContainer = findViewById(R.id.kh_account_left_info_container);

    // The card number row appears only when a number is present. The daily quota row is always
    // added.
    if (Common.isStringValid(account.cardNumber)) {
      InfoView cardNumberView = new InfoView(this, "Patron Card Number", account.cardNumber);
      leftInfoContainer.addView(cardNumberView);
    }

    InfoView quotaView = new InfoView(this, "Day Pass Daily Quota", String.valueOf(account.dailyQuota));
    leftInfoContainer.addView(quotaView);

    //Right info container
    rightInfoContainer = findViewById(R.id.kh_account_right_info_container);

    if (Common.isStringValid(account.spendingLimit)) {
      // The limit arrives as a string. A parsed value of 0 or less shows "Unlimited", so "0" gives
      // Unlimited and "250" gives 250 formatted as currency.
      double spendingLimit = Double.parseDouble(account.spendingLimit);
      String limitString = spendingLimit > 0 ? formatter.format(spendingLimit) : "Unlimited";

      InfoView spendingLimitView = new InfoView(this, "Credit Limit", limitString);
      rightInfoContainer.addView(spendingLimitView);
    }

    balanceTextView.setText(formatter.format(Double.valueOf(account.balance)));
  }

  /**
   * The background is cast to GradientDrawable, so each button passed in must have a shape
   * drawable background, or the cast throws. Text color and the 3-pixel stroke both use the menu
   * section color.
   */
  private void setupButton(Button button) {
    button.setTextSize(18);
    button.setTextColor(ApplicationPS.sharedInstance.getMenuSectionColor());
    button.setTypeface(BrandAttribute.brandTypeface(FontType.MEDIUM));

    GradientDrawable drawable = (GradientDrawable) button.getBackground();
    drawable.setStroke(3, ApplicationPS.sharedInstance.getMenuSectionColor());
  }

  /**
   * Each LiveData emission is handled in turn. LOADING shows the progress dialog. SUCCESS hides it
   * and, when data is present, opens the DSL dialog with the dependents list. ERROR hides it and
   * shows the message in an alert.
   */
  private void getDependents() {
    viewModel.fetchDependents().observe(this, resource -> {

      switch (resource.status) {
        case LOADING:
          startProgress();
          break;
        case SUCCESS:
          endProgress();
          if (resource.data != null) {
            AspenAccountDSLDialogFragment.newInstance(resource.data.dependents)
                .show(getSupportFragmentManager(), "dsl");
          }
          break;
        case ERROR:
          endProgress();
          Common.showAlertDialog(this, "Error", resource.message, "Go Back", null, null);
          break;
      }
    });
  }

  /**
   * Called by the reset dialog only after its two new-password fields match. The dialog is passed
   * in so it can be dismissed here once the request finishes.
   */
  @Override
  public void updatePassword(AspenAccountResetDialogFragment fragment, String oldPassword, String newPassword) {
    viewModel.resetPassword(oldPassword, newPassword).observe(this, resource -> {

      switch (resource.status) {
        // The dialog is dismissed on both SUCCESS and ERROR; an ERROR then shows its message.
        case SUCCESS:
        case ERROR:
          endProgress();
          fragment.dismiss();
          if (resource.status == Resource.Status.ERROR) {
            Common.showAlertDialog(this, "Error", resource.message, "Go Back", null, null);
          }
          break;
        case LOADING:
          startProgress();
          break;
      }
    });
  }

  /**
   * A vertical pair made of a gray header line over a black value line, stacked in the account
   * info columns. Any missing header or value shows "N/A", so the one-argument constructor shows
   * "N/A" twice.
   */
  private static class InfoView extends LinearLayout {

    private String header;
    private String info;

    public InfoView(Context context) {
      super(context);

      setupUI();
    }

    public InfoView(Context context, String header, String info) {
      super(context);
      this.header = header;
      this.info = info;

      setupUI();
    }

    private void setupUI() {
      setOrientation(VERTICAL);

      CustomTextView headerView = new CustomTextView(getContext());
      headerView.setTextSizeMultiplierWithCustomFont(FontType.REGULAR, 18);
      LayoutParams headerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // The 10dp top margin, converted to pixels, spaces stacked InfoViews apart.
      headerParams.topMargin = Common.dpToPx(10, getContext());

      headerView.setLayoutParams(headerParams);
      headerView.setTextColor(Color.GRAY);

      CustomTextView infoView = new CustomTextView(getContext());
      infoView.setTextSizeMultiplierWithCustomFont(FontType.MEDIUM, 20);
      infoView.setTextColor(Color.BLACK);

      LayoutParams infoParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      infoView.setLayoutParams(infoParams);

      if (Common.isStringValid(header)) {
        headerView.setText(header);
      }
      else {
        headerView.setText("N/A");
      }

      if (Common.isStringValid(info)) {
        infoView.setText(info);
      }
      else {
        infoView.setText("N/A");
      }

      addView(headerView);
      addView(infoView);
    }


  }
}
