/*
 * Binds the inflated multi-day component card layout to typed references to its eleven child
 * views, all looked up once at construction. The static inflate methods create the view hierarchy
 * and hand its root to bind. bind resolves each child by id in a fixed order and stops at the
 * first one that is absent, reporting that id's resource name in the exception. Callers then reach
 * the views through the public final fields, and the card itself through getRoot.
 */
package com.tordeno.android.golfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordeno.android.golfer.R;
import com.tordeno.android.widget.CustomTextView;
import com.tordeno.android.widget.PSButton;

public final class MultidayComponentItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to CardView
   * to fill this.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final PSButton componentActionButton;

  @NonNull
  public final CustomTextView componentDescriptionTextView;

  @NonNull
  public final ConstraintLayout componentDetailsConstraintLayout;

  @NonNull
  public final LinearLayout componentEventTextviewsLinearLayout;

  @NonNull
  public final CustomTextView componentEventTitle;

  @NonNull
  public final CustomTextView componentEventType;

  @NonNull
  public final AppCompatImageView componentImageView;

  @NonNull
  public final CustomTextView componentLauncherTextView;

  @NonNull
  public final CustomTextView componentName;

  @NonNull
  public final RecyclerView componentParticipantsRecyclerView;

  @NonNull
  public final ConstraintLayout componentTopContainer;

  /**
   * Private, so instances come only from bind, after every child view has been found non-null.
   */
  private MultidayComponentItemBinding(@NonNull CardView rootView,
      @NonNull PSButton componentActionButton, @NonNull CustomTextView componentDescriptionTextView,
      @NonNull ConstraintLayout componentDetailsConstraintLayout,
      @NonNull LinearLayout componentEventTextviewsLinearLayout,
      @NonNull CustomTextView componentEventTitle, @NonNull CustomTextView componentEventType,
      @NonNull AppCompatImageView componentImageView,
      @NonNull CustomTextView componentLauncherTextView, @NonNull CustomTextView componentName,
      @NonNull RecyclerView componentParticipantsRecyclerView,
      @NonNull ConstraintLayout componentTopContainer) {
    this.rootView = rootView;
    this.componentActionButton = componentActionButton;
    this.componentDescriptionTextView = componentDescriptionTextView;
    this.componentDetailsConstraintLayout = componentDetailsConstraintLayout;
    this.componentEventTextviewsLinearLayout = componentEventTextviewsLinearLayout;
    this.componentEventTitle = componentEventTitle;
    this.componentEventType = componentEventType;
    this.componentImageView = componentImageView;
    this.componentLauncherTextView = componentLauncherTextView;
    this.componentName = componentName;
    this.componentParticipantsRecyclerView = componentParticipantsRecyclerView;
    this.componentTopContainer = componentTopContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MultidayComponentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultidayComponentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, then adds the view by hand only when asked. This
    // means attachToParent true needs a non-null parent, since the addView call dereferences it.
    View root = inflater.inflate(R.layout.multiday_component_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so the lookups are the same in both cases.
    return bind(root);
  }

  @NonNull
  public static MultidayComponentItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the child that was
    // missing.
    int id;
    // Labelled block: each break skips the constructor call and falls through to the exception
    // below, so a partly found layout never yields a binding.
    missingId: {
      id = R.id.component_action_button;
      // findChildViewById searches the descendants of rootView for this id, so each child may sit
      // at any depth under the card.
      PSButton componentActionButton = ViewBindings.findChildViewById(rootView, id);
      if (componentActionButton == null) {
        break missingId;
      }

      id = R.id.component_description_text_view;
      CustomTextView componentDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (componentDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.component_details_constraint_layout;
      ConstraintLayout componentDetailsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (componentDetailsConstraintLayout == null) {
        break missingId;
      }

      id = R.id.component_event_textviews_linear_layout;
      LinearLayout componentEventTextviewsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (componentEventTextviewsLinearLayout == null) {
        break missingId;
      }

      id = R.id.component_event_title;
      CustomTextView componentEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (componentEventTitle == null) {
        break missingId;
      }

      id = R.id.component_event_type;
      CustomTextView componentEventType = ViewBindings.findChildViewById(rootView, id);
      if (componentEventType == null) {
        break missingId;
      }

      id = R.id.component_image_view;
      AppCompatImageView componentImageView = ViewBindings.findChildViewById(rootView, id);
      if (componentImageView == null) {
        break missingId;
      }

      id = R.id.component_launcher_text_view;
      CustomTextView componentLauncherTextView = ViewBindings.findChildViewById(rootView, id);
      if (componentLauncherTextView == null) {
        break missingId;
      }

      id = R.id.component_name;
      CustomTextView componentName = ViewBindings.findChildViewById(rootView, id);
      if (componentName == null) {
        break missingId;
      }

      id = R.id.component_participants_recycler_view;
      RecyclerView componentParticipantsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (componentParticipantsRecyclerView == null) {
        break missingId;
      }

      id = R.id.component_top_container;
      ConstraintLayout componentTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (componentTopContainer == null) {
        break missingId;
      }

      // The cast requires that rootView is the layout's CardView root; any other view type fails
      // here with ClassCastException even when every child was found.
      return new MultidayComponentItemBinding((CardView) rootView, componentActionButton,
          componentDescriptionTextView, componentDetailsConstraintLayout,
          componentEventTextviewsLinearLayout, componentEventTitle, componentEventType,
          componentImageView, componentLauncherTextView, componentName,
          componentParticipantsRecyclerView, componentTopContainer);
    }
    // Turns the numeric id into its full resource name, in the form "package:id/component_name",
    // for a readable failure message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
