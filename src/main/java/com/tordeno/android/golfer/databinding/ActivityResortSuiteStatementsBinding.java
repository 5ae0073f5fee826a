/*
 * Binds the three views of layout activity_resort_suite_statements, a RecyclerView, a ToolbarView
 * and a FrameLayout container, to final fields under a FrameLayout root. inflate builds the tree
 * and attaches it to a parent only when asked. bind finds each child by id and builds the instance
 * only when all three exist; otherwise it throws with the id of the first one missing.
 */
package com.tordeno.android.golfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordeno.android.golfer.R;
import com.tordeno.android.widget.ToolbarView;

public final class ActivityResortSuiteStatementsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView resortSuiteRecyclerView;

  @NonNull
  public final ToolbarView resortSuiteToolbar;

  @NonNull
  public final FrameLayout statementFragmentContainer;

  /**
   * Private, so instances come only from bind after all three views are found.
   */
  private ActivityResortSuiteStatementsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView resortSuiteRecyclerView, @NonNull ToolbarView resortSuiteToolbar,
      @NonNull FrameLayout statementFragmentContainer) {
    this.rootView = rootView;
    this.resortSuiteRecyclerView = resortSuiteRecyclerView;
    this.resortSuiteToolbar = resortSuiteToolbar;
    this.statementFragmentContainer = statementFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResortSuiteStatementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResortSuiteStatementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only shapes the layout params, and attaching is left to the check below, so
    // the layout root itself reaches bind.
    View root = inflater.inflate(R.layout.activity_resort_suite_statements, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResortSuiteStatementsBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing ends in an exception naming it.
    int id;
    // A failed lookup breaks out of this block past the return and leaves id set to the view that
    // was not found. For example, a missing resort_suite_toolbar stops the search before
    // statement_fragment_container is checked.
    missingId: {
      id = R.id.resort_suite_recycler_view;
      RecyclerView resortSuiteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resortSuiteRecyclerView == null) {
        break missingId;
      }

      id = R.id.resort_suite_toolbar;
      ToolbarView resortSuiteToolbar = ViewBindings.findChildViewById(rootView, id);
      if (resortSuiteToolbar == null) {
        break missingId;
      }

      id = R.id.statement_fragment_container;
      FrameLayout statementFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (statementFragmentContainer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a FrameLayout.
      return new ActivityResortSuiteStatementsBinding((FrameLayout) rootView,
          resortSuiteRecyclerView, resortSuiteToolbar, statementFragmentContainer);
    }
    // The message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
