/*
 * Declares the views and the two bindable values (filter and message) of the advanced amenity
 * search dialog, with abstract setters that FragmentAmenitySearchPathsDialogBindingImpl
 * implements. Callers obtain an instance through inflate, which inflates the layout with the
 * default binding component. The view fields are then ready to use, and the setters push values
 * into the dialog.
 */
package com.tordeno.android.golfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.amenities.models.AmenityFilter;
import com.tordeno.android.widget.CustomTextView;
import com.tordeno.android.widget.PSButton;

/**
 * Data binding for the fragment_amenity_search_paths_dialog layout: what the advanced search asks for, a message and the results.
 */
public abstract class FragmentAmenitySearchPathsDialogBinding extends ViewDataBinding {
  @NonNull
  public final PSButton amenitySearchButton;

  @NonNull
  public final EditText amenitySearchCountEditText;

  @NonNull
  public final CustomTextView amenitySearchMessageTv;

  @NonNull
  public final CustomTextView amenitySearchPromptTv;

  @NonNull
  public final RecyclerView amenitySearchResultsRecyclerView;

  /**
   * Read when filling the prompt text; a null filter leaves the prompt empty.
   */
  @Bindable
  protected AmenityFilter mFilter;

  /**
   * A null message hides the message text view; any other value shows it.
   */
  @Bindable
  protected String mMessage;

  /**
   * _localFieldCount is the number of observable objects the subclass watches for changes.
   */
  protected FragmentAmenitySearchPathsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PSButton amenitySearchButton, EditText amenitySearchCountEditText, CustomTextView amenitySearchMessageTv, CustomTextView amenitySearchPromptTv, RecyclerView amenitySearchResultsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amenitySearchButton = amenitySearchButton;
    this.amenitySearchCountEditText = amenitySearchCountEditText;
    this.amenitySearchMessageTv = amenitySearchMessageTv;
    this.amenitySearchPromptTv = amenitySearchPromptTv;
    this.amenitySearchResultsRecyclerView = amenitySearchResultsRecyclerView;
  }

  public abstract void setFilter(@Nullable AmenityFilter filter);

  public abstract void setMessage(@Nullable String message);

  @NonNull
  public static FragmentAmenitySearchPathsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; the returned fields point
    // at views inside this layout.
    return ViewDataBinding.<FragmentAmenitySearchPathsDialogBinding>inflateInternal(inflater, R.layout.fragment_amenity_search_paths_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
