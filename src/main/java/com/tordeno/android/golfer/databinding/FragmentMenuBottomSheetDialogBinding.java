/*
 * Binds a FrameLayout-rooted layout's four views, including a RecyclerView, to typed fields.
 * inflate creates the tree and passes its root to bind, attaching it to a parent if requested.
 * bind either returns a binding holding all four views or throws, naming the first id it could not
 * find.
 */
package com.tordeno.android.golfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordeno.android.golfer.R;
import com.tordeno.android.widget.CustomTextView;

public final class FragmentMenuBottomSheetDialogBinding implements ViewBinding {
  /**
   * The inflated top-level view; getRoot returns it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A LinearLayout nested below the root, not the root itself; it is found by id in bind.
   */
  @NonNull
  public final LinearLayout menuDialogContainer;

  @NonNull
  public final ImageButton menuDialogDismissIb;

  @NonNull
  public final RecyclerView menuDialogRv;

  @NonNull
  public final CustomTextView menuDialogTitleTv;

  /**
   * Private and used only by bind once all four lookups succeed, so the public fields hold
   * non-null views.
   */
  private FragmentMenuBottomSheetDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout menuDialogContainer, @NonNull ImageButton menuDialogDismissIb,
      @NonNull RecyclerView menuDialogRv, @NonNull CustomTextView menuDialogTitleTv) {
    this.rootView = rootView;
    this.menuDialogContainer = menuDialogContainer;
    this.menuDialogDismissIb = menuDialogDismissIb;
    this.menuDialogRv = menuDialogRv;
    this.menuDialogTitleTv = menuDialogTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, inflate returns the layout root rather than the parent. attachToParent true
    // then calls addView on the parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_menu_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id still set to that view's id. For example, if
    // menu_dialog_rv is absent, the title lookup is skipped and menu_dialog_rv is named in the
    // exception.
    missingId: {
      id = R.id.menu_dialog_container;
      LinearLayout menuDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuDialogContainer == null) {
        break missingId;
      }

      id = R.id.menu_dialog_dismiss_ib;
      ImageButton menuDialogDismissIb = ViewBindings.findChildViewById(rootView, id);
      if (menuDialogDismissIb == null) {
        break missingId;
      }

      id = R.id.menu_dialog_rv;
      RecyclerView menuDialogRv = ViewBindings.findChildViewById(rootView, id);
      if (menuDialogRv == null) {
        break missingId;
      }

      id = R.id.menu_dialog_title_tv;
      CustomTextView menuDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (menuDialogTitleTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new FragmentMenuBottomSheetDialogBinding((FrameLayout) rootView, menuDialogContainer,
          menuDialogDismissIb, menuDialogRv, menuDialogTitleTv);
    }
    // Resolves the failing id to package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
