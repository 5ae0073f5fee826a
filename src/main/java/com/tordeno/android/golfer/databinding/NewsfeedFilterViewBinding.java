/*
 * Declares what a concrete data binding fills in for the newsfeed filter dialog. The constructor
 * receives fifteen view references once. There are also two @Bindable variables: the
 * NewsfeedFilter being edited and the NewsfeedFilterDialogFragment that hosts it. The view fields
 * are final, so each binding instance is tied to one inflated layout. The two variables are set
 * through the abstract setFilter and setParent.
 */
package com.tordeno.android.golfer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tordeno.android.golfer.newsfeed.NewsfeedFilter;
import com.tordeno.android.golfer.newsfeed.NewsfeedFilterDialogFragment;
import com.tordeno.android.widget.CustomTextView;
import com.tordeno.android.widget.PSButton;
import com.tordeno.android.widget.PSSwitch;

/**
 * Data binding for the newsfeed_filter_view layout, a CardView holding the filter switches and
 * the cancel and apply buttons.
 */
public abstract class NewsfeedFilterViewBinding extends ViewDataBinding {
  @NonNull
  public final View nDialogButtonDivider;

  @NonNull
  public final View nFilterButtonsTopDivider;

  /**
   * The Guideline and Group are ConstraintLayout helpers rather than drawn views; the Group
   * controls the visibility of the views it references together.
   */
  @NonNull
  public final Guideline nFilterCenterGuideline;

  @NonNull
  public final CustomTextView nFilterDialogTitle;

  @NonNull
  public final View nFilterDialogTitleDivider;

  @NonNull
  public final PSSwitch nFilterGaSwitch;

  @NonNull
  public final TextView nFilterGaTextview;

  @NonNull
  public final LinearLayout nFilterLinearLayout;

  @NonNull
  public final PSButton nFilterNegativeButton;

  @NonNull
  public final PSButton nFilterPositiveButton;

  @NonNull
  public final PSSwitch nFilterReSwitch;

  @NonNull
  public final TextView nFilterReTextview;

  @NonNull
  public final Group nFilterTagGroup;

  @NonNull
  public final RecyclerView nFilterTagSelector;

  @NonNull
  public final TextView nFilterTagTextView;

  @Bindable
  protected NewsfeedFilter mFilter;

  @Bindable
  protected NewsfeedFilterDialogFragment mParent;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observable slots the subclass may
   * register.
   */
  protected NewsfeedFilterViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View nDialogButtonDivider, View nFilterButtonsTopDivider, Guideline nFilterCenterGuideline,
      CustomTextView nFilterDialogTitle, View nFilterDialogTitleDivider, PSSwitch nFilterGaSwitch,
      TextView nFilterGaTextview, LinearLayout nFilterLinearLayout,
      PSButton nFilterNegativeButton, PSButton nFilterPositiveButton, PSSwitch nFilterReSwitch,
      TextView nFilterReTextview, Group nFilterTagGroup, RecyclerView nFilterTagSelector,
      TextView nFilterTagTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nDialogButtonDivider = nDialogButtonDivider;
    this.nFilterButtonsTopDivider = nFilterButtonsTopDivider;
    this.nFilterCenterGuideline = nFilterCenterGuideline;
    this.nFilterDialogTitle = nFilterDialogTitle;
    this.nFilterDialogTitleDivider = nFilterDialogTitleDivider;
    this.nFilterGaSwitch = nFilterGaSwitch;
    this.nFilterGaTextview = nFilterGaTextview;
    this.nFilterLinearLayout = nFilterLinearLayout;
    this.nFilterNegativeButton = nFilterNegativeButton;
    this.nFilterPositiveButton = nFilterPositiveButton;
    this.nFilterReSwitch = nFilterReSwitch;
    this.nFilterReTextview = nFilterReTextview;
    this.nFilterTagGroup = nFilterTagGroup;
    this.nFilterTagSelector = nFilterTagSelector;
    this.nFilterTagTextView = nFilterTagTextView;
  }

  /**
   * Abstract, so the concrete binding decides how a new filter reaches the views; null is allowed
   * by the annotation.
   */
  public abstract void setFilter(@Nullable NewsfeedFilter filter);

  public abstract void setParent(@Nullable NewsfeedFilterDialogFragment parent);
}
