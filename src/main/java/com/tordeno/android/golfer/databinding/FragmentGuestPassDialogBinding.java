/*
 * Finds and holds the six child views of the guest pass dialog and fails fast if any is absent.
 * inflate inflates the layout without attaching it, adds it to the parent itself when asked, and
 * passes the root to bind. bind looks up each view by id in a fixed order and builds the holder
 * only when every lookup succeeds. getRoot returns the LinearLayout the holder was built from.
 */
package com.tordeno.android.golfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordeno.android.golfer.R;
import com.tordeno.android.widget.CustomTextView;
import com.tordeno.android.widget.PSButton;

/**
 * Holds typed references to the child views of fragment_guest_pass_dialog, the guest pass dialog.
 */
public final class FragmentGuestPassDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView gDialogDatesHeaderTv;

  @NonNull
  public final CustomTextView gDialogDatesTv;

  @NonNull
  public final CustomTextView gDialogDescriptionTv;

  @NonNull
  public final ImageView gpDialogIconIv;

  @NonNull
  public final PSButton gpDialogRequestButton;

  @NonNull
  public final CustomTextView gpDialogTitleTv;

  private FragmentGuestPassDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView gDialogDatesHeaderTv, @NonNull CustomTextView gDialogDatesTv,
      @NonNull CustomTextView gDialogDescriptionTv, @NonNull ImageView gpDialogIconIv,
      @NonNull PSButton gpDialogRequestButton, @NonNull CustomTextView gpDialogTitleTv) {
    this.rootView = rootView;
    this.gDialogDatesHeaderTv = gDialogDatesHeaderTv;
    this.gDialogDatesTv = gDialogDatesTv;
    this.gDialogDescriptionTv = gDialogDescriptionTv;
    this.gpDialogIconIv = gpDialogIconIv;
    this.gpDialogRequestButton = gpDialogRequestButton;
    this.gpDialogTitleTv = gpDialogTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuestPassDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means root is the layout's own top view,
    // which bind casts to LinearLayout. When attachToParent is true, parent must not be null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_guest_pass_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuestPassDialogBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first view that was
    // not found.
    int id;
    // The labeled block lets any lookup jump straight to the shared error path below, without
    // nested ifs.
    missingId: {
      id = R.id.g_dialog_dates_header_tv;
      CustomTextView gDialogDatesHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (gDialogDatesHeaderTv == null) {
        break missingId;
      }

      id = R.id.g_dialog_dates_tv;
      CustomTextView gDialogDatesTv = ViewBindings.findChildViewById(rootView, id);
      if (gDialogDatesTv == null) {
        break missingId;
      }

      id = R.id.g_dialog_description_tv;
      CustomTextView gDialogDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (gDialogDescriptionTv == null) {
        break missingId;
      }

      id = R.id.gp_dialog_icon_iv;
      ImageView gpDialogIconIv = ViewBindings.findChildViewById(rootView, id);
      if (gpDialogIconIv == null) {
        break missingId;
      }

      id = R.id.gp_dialog_request_button;
      PSButton gpDialogRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (gpDialogRequestButton == null) {
        break missingId;
      }

      id = R.id.gp_dialog_title_tv;
      CustomTextView gpDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (gpDialogTitleTv == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentGuestPassDialogBinding((LinearLayout) rootView, gDialogDatesHeaderTv,
          gDialogDatesTv, gDialogDescriptionTv, gpDialogIconIv, gpDialogRequestButton,
          gpDialogTitleTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
