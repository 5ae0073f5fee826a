/*
 * Gives typed references to the date and day text views of ps_horizontal_cal_item, under a
 * LinearLayout root. inflate creates the tree and passes it to bind, which finds both children by
 * id or throws naming the one it could not find.
 */
package com.tordeno.android.golfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordeno.android.golfer.R;
import com.tordeno.android.widget.CustomTextView;

/**
 * Holds typed references to the child views of ps_horizontal_cal_item, one day cell of
 * PSHorizontalCalendarView.
 */
public final class PsHorizontalCalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView psHorizontalCalDateTv;

  @NonNull
  public final CustomTextView psHorizontalCalDayTv;

  private PsHorizontalCalItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView psHorizontalCalDateTv, @NonNull CustomTextView psHorizontalCalDayTv) {
    this.rootView = rootView;
    this.psHorizontalCalDateTv = psHorizontalCalDateTv;
    this.psHorizontalCalDayTv = psHorizontalCalDayTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsHorizontalCalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the parent still supplies layout params; it is added
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ps_horizontal_cal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsHorizontalCalItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if only the day view is absent, the message names
    // ps_horizontal_cal_day_tv.
    missingId: {
      id = R.id.ps_horizontal_cal_date_tv;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      CustomTextView psHorizontalCalDateTv = ViewBindings.findChildViewById(rootView, id);
      if (psHorizontalCalDateTv == null) {
        break missingId;
      }

      id = R.id.ps_horizontal_cal_day_tv;
      CustomTextView psHorizontalCalDayTv = ViewBindings.findChildViewById(rootView, id);
      if (psHorizontalCalDayTv == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new PsHorizontalCalItemBinding((LinearLayout) rootView, psHorizontalCalDateTv,
          psHorizontalCalDayTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
