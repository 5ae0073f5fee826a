/*
 * Binds the views of one amenity advanced search row: a select icon and two text views under a
 * LinearLayout root. Callers either use inflate, which inflates the layout and then hands the root
 * to bind, or pass an existing root straight to bind. bind looks up each required child by ID in a
 * fixed order. If a child is absent, it stops with an exception that gives the resource name of
 * the first missing view.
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

/**
 * Holds typed references to the child views of amenity_advanced_search_item, one row of the amenity
 * advanced search results.
 */
public final class AmenityAdvancedSearchItemBinding implements ViewBinding {
  /**
   * Root of the row; bind casts the view it receives to LinearLayout, so the layout's root element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView advancedSearchSelectIconImageView;

  @NonNull
  public final CustomTextView amenityAdvancedSearchDateTv;

  @NonNull
  public final CustomTextView amenityAdvancedSearchNumberOfComponentsTv;

  /**
   * Private, so instances only come from bind, and only after all three child lookups have
   * returned non-null views.
   */
  private AmenityAdvancedSearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView advancedSearchSelectIconImageView,
      @NonNull CustomTextView amenityAdvancedSearchDateTv,
      @NonNull CustomTextView amenityAdvancedSearchNumberOfComponentsTv) {
    this.rootView = rootView;
    this.advancedSearchSelectIconImageView = advancedSearchSelectIconImageView;
    this.amenityAdvancedSearchDateTv = amenityAdvancedSearchDateTv;
    this.amenityAdvancedSearchNumberOfComponentsTv = amenityAdvancedSearchNumberOfComponentsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmenityAdvancedSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent can supply layout params, while adding the view
    // to parent stays a separate step done only on request.
    View root = inflater.inflate(R.layout.amenity_advanced_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmenityAdvancedSearchItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break the error can name exactly the view
    // that was not found.
    int id;
    // Labeled block: each failed lookup breaks out past the return to the throw below; with the
    // checks in this order, the icon is reported before the date, and the date before the count.
    missingId: {
      id = R.id.advanced_search_select_icon_image_view;
      ImageView advancedSearchSelectIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (advancedSearchSelectIconImageView == null) {
        break missingId;
      }

      id = R.id.amenity_advanced_search_date_tv;
      CustomTextView amenityAdvancedSearchDateTv = ViewBindings.findChildViewById(rootView, id);
      if (amenityAdvancedSearchDateTv == null) {
        break missingId;
      }

      id = R.id.amenity_advanced_search_number_of_components_tv;
      CustomTextView amenityAdvancedSearchNumberOfComponentsTv = ViewBindings.findChildViewById(rootView, id);
      if (amenityAdvancedSearchNumberOfComponentsTv == null) {
        break missingId;
      }

      return new AmenityAdvancedSearchItemBinding((LinearLayout) rootView,
          advancedSearchSelectIconImageView, amenityAdvancedSearchDateTv,
          amenityAdvancedSearchNumberOfComponentsTv);
    }
    // Converts the numeric ID into its resource name, of the form package:id/entry, so the message
    // names the view instead of an opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
