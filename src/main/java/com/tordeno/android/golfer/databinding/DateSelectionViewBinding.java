package com.tordeno.android.golfer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tordeno.android.widget.CustomTextView;

import java.util.Calendar;

/**
 * Data binding for the date_selection_view layout: a title over the chosen date, which the screen
 * that includes it lets the member tap to change.
 */
public abstract class DateSelectionViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateSelectionDateTv;

  @NonNull
  public final CustomTextView dateSelectionTitleTv;

  @Bindable
  protected Calendar mDate;

  @Bindable
  protected String mTitle;

  protected DateSelectionViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateSelectionDateTv, CustomTextView dateSelectionTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateSelectionDateTv = dateSelectionDateTv;
    this.dateSelectionTitleTv = dateSelectionTitleTv;
  }

  public abstract void setDate(@Nullable Calendar date);

  public abstract void setTitle(@Nullable String title);
}
