/*
 * Binds the views of one ConstraintLayout-rooted layout, which contains a ScrollView, nested
 * containers, two text views and two buttons, to typed fields. inflate builds the tree, optionally
 * attaches it to a parent, and passes the root to bind. bind looks up eight children by id in a
 * fixed order and either returns a binding holding all of them or throws, naming the first id it
 * could not find.
 */
package com.tordeno.android.golfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordeno.android.golfer.R;
import com.tordeno.android.widget.CustomTextView;

public final class FragmentPropertyManagementDetailBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot. It is a separate view from
   * pmDetailContainer, even though both are ConstraintLayouts.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton pmDetailBackButton;

  @NonNull
  public final CustomTextView pmDetailBottomTv;

  /**
   * A ConstraintLayout found below the root by id; it is not the root, which is held in rootView.
   */
  @NonNull
  public final ConstraintLayout pmDetailContainer;

  /**
   * Two LinearLayout fields of the same type, distinguished only by their ids; neither is filled
   * with children by any code in this class.
   */
  @NonNull
  public final LinearLayout pmDetailGuestContainer;

  @NonNull
  public final LinearLayout pmDetailGuestInfoContainer;

  /**
   * A plain Button, while the back control is an ImageButton; each is bound to its own declared
   * type.
   */
  @NonNull
  public final Button pmDetailSubmitButton;

  @NonNull
  public final CustomTextView pmDetailTopTv;

  @NonNull
  public final ScrollView pmSv;

  /**
   * Called only by bind after all eight lookups return non-null views, so no public field can be
   * null.
   */
  private FragmentPropertyManagementDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton pmDetailBackButton, @NonNull CustomTextView pmDetailBottomTv,
      @NonNull ConstraintLayout pmDetailContainer, @NonNull LinearLayout pmDetailGuestContainer,
      @NonNull LinearLayout pmDetailGuestInfoContainer, @NonNull Button pmDetailSubmitButton,
      @NonNull CustomTextView pmDetailTopTv, @NonNull ScrollView pmSv) {
    this.rootView = rootView;
    this.pmDetailBackButton = pmDetailBackButton;
    this.pmDetailBottomTv = pmDetailBottomTv;
    this.pmDetailContainer = pmDetailContainer;
    this.pmDetailGuestContainer = pmDetailGuestContainer;
    this.pmDetailGuestInfoContainer = pmDetailGuestInfoContainer;
    this.pmDetailSubmitButton = pmDetailSubmitButton;
    this.pmDetailTopTv = pmDetailTopTv;
    this.pmSv = pmSv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPropertyManagementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPropertyManagementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns this layout's root while the parent still
    // supplies layout params. Attaching is done by hand next, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_property_management_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPropertyManagementDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup leaves this labeled block with id still holding that view's id, and the
    // remaining lookups are skipped. For example, if pm_detail_guest_container is missing, the
    // message names it and pm_sv is never searched.
    missingId: {
      id = R.id.pm_detail_back_button;
      // findChildViewById returns null when no descendant of the root has the id, and the result
      // is narrowed to the field's declared type.
      ImageButton pmDetailBackButton = ViewBindings.findChildViewById(rootView, id);
      if (pmDetailBackButton == null) {
        break missingId;
      }

      id = R.id.pm_detail_bottom_tv;
      CustomTextView pmDetailBottomTv = ViewBindings.findChildViewById(rootView, id);
      if (pmDetailBottomTv == null) {
        break missingId;
      }

      id = R.id.pm_detail_container;
      ConstraintLayout pmDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (pmDetailContainer == null) {
        break missingId;
      }

      id = R.id.pm_detail_guest_container;
      LinearLayout pmDetailGuestContainer = ViewBindings.findChildViewById(rootView, id);
      if (pmDetailGuestContainer == null) {
        break missingId;
      }

      id = R.id.pm_detail_guest_info_container;
      LinearLayout pmDetailGuestInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (pmDetailGuestInfoContainer == null) {
        break missingId;
      }

      id = R.id.pm_detail_submit_button;
      Button pmDetailSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (pmDetailSubmitButton == null) {
        break missingId;
      }

      id = R.id.pm_detail_top_tv;
      CustomTextView pmDetailTopTv = ViewBindings.findChildViewById(rootView, id);
      if (pmDetailTopTv == null) {
        break missingId;
      }

      id = R.id.pm_sv;
      ScrollView pmSv = ViewBindings.findChildViewById(rootView, id);
      if (pmSv == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout; any other root
      // type throws ClassCastException here.
      return new FragmentPropertyManagementDetailBinding((ConstraintLayout) rootView,
          pmDetailBackButton, pmDetailBottomTv, pmDetailContainer, pmDetailGuestContainer,
          pmDetailGuestInfoContainer, pmDetailSubmitButton, pmDetailTopTv, pmSv);
    }
    // getResourceName gives the package:type/name form of the failing id, making the error message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown at bind time, so no binding is ever returned with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
