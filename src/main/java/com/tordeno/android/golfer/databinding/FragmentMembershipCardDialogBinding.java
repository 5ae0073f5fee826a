/*
 * Finds and holds the back button, progress bar, tab strip and page view of the membership card
 * dialog, and throws if any is missing. inflate inflates the layout without attaching it, adds the
 * root to the parent when asked, and calls bind. bind looks up the views by id one at a time, and
 * the first null lookup breaks out to the shared error path, which reports that id.
 */
package com.tordeno.android.golfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tordeno.android.golfer.R;

/**
 * Holds typed references to the child views of fragment_membership_card_dialog, the membership card
 * sheet: back button, card pager, page tabs and progress bar.
 */
public final class FragmentMembershipCardDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton mcBackButton;

  @NonNull
  public final ProgressBar mcProgressBar;

  @NonNull
  public final TabLayout mcTabLayout;

  @NonNull
  public final ViewPager2 mcViewpager;

  private FragmentMembershipCardDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton mcBackButton, @NonNull ProgressBar mcProgressBar,
      @NonNull TabLayout mcTabLayout, @NonNull ViewPager2 mcViewpager) {
    this.rootView = rootView;
    this.mcBackButton = mcBackButton;
    this.mcProgressBar = mcProgressBar;
    this.mcTabLayout = mcTabLayout;
    this.mcViewpager = mcViewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMembershipCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView on null throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_membership_card_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMembershipCardDialogBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so the error below names the first view that was not found.
    int id;
    missingId: {
      id = R.id.mc_back_button;
      ImageButton mcBackButton = ViewBindings.findChildViewById(rootView, id);
      if (mcBackButton == null) {
        break missingId;
      }

      id = R.id.mc_progress_bar;
      ProgressBar mcProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mcProgressBar == null) {
        break missingId;
      }

      id = R.id.mc_tab_layout;
      TabLayout mcTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mcTabLayout == null) {
        break missingId;
      }

      id = R.id.mc_viewpager;
      ViewPager2 mcViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mcViewpager == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout; any other type throws
      // ClassCastException.
      return new FragmentMembershipCardDialogBinding((FrameLayout) rootView, mcBackButton,
          mcProgressBar, mcTabLayout, mcViewpager);
    }
    // getResourceName gives the id in package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
