/*
 * Gives typed, non-null references to the seven named child views of the membership_card_item
 * layout, whose root is a FrameLayout. inflate builds the view tree and hands it to bind. bind
 * looks up each child by id and throws a NullPointerException naming the first id it cannot find.
 * Callers use getRoot to place the card in a container and the public fields to fill it in.
 */
package com.tordeno.android.golfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tordeno.android.golfer.R;
import com.tordeno.android.widget.CustomTextView;

/**
 * Holds typed references to the child views of membership_card_item, one page of the membership
 * card pager.
 */
public final class MembershipCardItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView mcBarcodeIv;

  @NonNull
  public final LinearLayout mcItemContainer;

  @NonNull
  public final ImageView mcItemLogoIv;

  @NonNull
  public final CustomTextView mcItemTimerTv;

  @NonNull
  public final ShapeableImageView mcItemTopIv;

  @NonNull
  public final CustomTextView mcMemberIdTv;

  @NonNull
  public final CustomTextView mcMemberName;

  private MembershipCardItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView mcBarcodeIv, @NonNull LinearLayout mcItemContainer,
      @NonNull ImageView mcItemLogoIv, @NonNull CustomTextView mcItemTimerTv,
      @NonNull ShapeableImageView mcItemTopIv, @NonNull CustomTextView mcMemberIdTv,
      @NonNull CustomTextView mcMemberName) {
    this.rootView = rootView;
    this.mcBarcodeIv = mcBarcodeIv;
    this.mcItemContainer = mcItemContainer;
    this.mcItemLogoIv = mcItemLogoIv;
    this.mcItemTimerTv = mcItemTimerTv;
    this.mcItemTopIv = mcItemTopIv;
    this.mcMemberIdTv = mcMemberIdTv;
    this.mcMemberName = mcMemberName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MembershipCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach set to false, so the root gets the parent's layout
    // params, then adds it only when asked; attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.membership_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind then checks that the new tree has every required child.
    return bind(root);
  }

  @NonNull
  public static MembershipCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null test, so a break leaves id naming the first
    // missing view, e.g. mc_item_logo_iv when the barcode and container are found but the logo is
    // not.
    missingId: {
      id = R.id.mc_barcode_iv;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      ShapeableImageView mcBarcodeIv = ViewBindings.findChildViewById(rootView, id);
      if (mcBarcodeIv == null) {
        break missingId;
      }

      id = R.id.mc_item_container;
      LinearLayout mcItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (mcItemContainer == null) {
        break missingId;
      }

      id = R.id.mc_item_logo_iv;
      ImageView mcItemLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (mcItemLogoIv == null) {
        break missingId;
      }

      id = R.id.mc_item_timer_tv;
      CustomTextView mcItemTimerTv = ViewBindings.findChildViewById(rootView, id);
      if (mcItemTimerTv == null) {
        break missingId;
      }

      id = R.id.mc_item_top_iv;
      ShapeableImageView mcItemTopIv = ViewBindings.findChildViewById(rootView, id);
      if (mcItemTopIv == null) {
        break missingId;
      }

      id = R.id.mc_member_id_tv;
      CustomTextView mcMemberIdTv = ViewBindings.findChildViewById(rootView, id);
      if (mcMemberIdTv == null) {
        break missingId;
      }

      id = R.id.mc_member_name;
      CustomTextView mcMemberName = ViewBindings.findChildViewById(rootView, id);
      if (mcMemberName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed in is not a FrameLayout.
      return new MembershipCardItemBinding((FrameLayout) rootView, mcBarcodeIv, mcItemContainer,
          mcItemLogoIv, mcItemTimerTv, mcItemTopIv, mcMemberIdTv, mcMemberName);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
