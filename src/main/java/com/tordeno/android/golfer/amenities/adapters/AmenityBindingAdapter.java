package com.tordeno.android.golfer.amenities.adapters;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.amenities.models.Amenity;
import com.tordeno.android.golfer.amenities.models.AmenityComponent;
import com.tordeno.android.golfer.amenities.models.AmenityFilter;
import com.tordeno.android.golfer.amenities.models.AmenityFilterSettings;
import com.tordeno.android.golfer.entities.ExecutableAction;
import com.tordeno.android.util.BrandAttribute;
import com.tordeno.android.util.Common;
import com.tordeno.android.widget.ToolbarView;

import java.util.Date;

/**
 * Static helpers that fill toolbar, bottom-sheet and button views from amenity state.
 */
public class AmenityBindingAdapter {

    // By default, bottom sheet is in list mode (The list of amenity components)
    public static int BOTTOM_SHEET_LIST_MODE = 0;

    // Bottom sheet in review mode (Booking review screen)
    public static int BOTTOM_SHEET_REVIEW_MODE = 1;

    // Bottom sheet in list mode (The list of amenity components but for Generic canvas)
    public static int BOTTOM_SHEET_LIST_MODE_NON_CANVAS = 2;

    /**
     * Sets amenity toolbar title depending on selected filter duration, start times
     */
    public static void amenityToolbarTitle(ToolbarView toolbarView, AmenityFilter amenityFilter,
                                           AmenityFilterSettings amenityFilterSettings,
                                           Amenity.BookingViewMode bookingViewMode) {

        // The prefix stays empty for any other day, so the title then begins with the month.
        String dayPrefix = "";
        if (Common.getIsSameDay(amenityFilter.getStartDateTime(), new Date())) {
            dayPrefix = "Today, ";
        } else if (Common.getIsSameDay(amenityFilter.getStartDateTime(), Common.convertTimeStampToDate(Common.getDayTimestamp(false, false)))) {
            dayPrefix = "Tomorrow, ";
        }
        String title;
        // Only the multi-day branch reads amenityFilterSettings, so settings may be null in
        // single-day mode.
        if (bookingViewMode == Amenity.BookingViewMode.MULTI_DAY) {
            title = dayPrefix + Common.formatDate("MMM d", amenityFilter.getStartDateTime());
            // Requires durations to contain intervalSelectedIndex, otherwise get() throws
            // IndexOutOfBoundsException.
            String end = Common.formatDate("MMM d", amenityFilter.getEndDateTime(amenityFilterSettings.durations.get(amenityFilter.intervalSelectedIndex).value));
            // Multi-day mode format: Nov 1 - Nov 5
            title += " - " + end;
        } else {
            // Single day mode format: Today, Nov 1 • 6:30 AM
            title = dayPrefix + Common.formatDate("MMM d \u2022 h:mm a", amenityFilter.getStartDateTime());
        }
        toolbarView.setToolbarTitle(title);
    }

    /**
     * Sets amenity bottom sheet top bar title depending on bottom sheet mode
     * list -> title is selected component name
     * review -> title is selected slot component name
     */
    public static void amenityBottomSheetTopBarTitle(TextView textView, int amenityBottomSheetMode,
                                                     AmenityComponent amenityBottomSheetComponent,
                                                     AmenityComponent.Slot amenityBottomSheetSlot) {

        // Any other mode, including BOTTOM_SHEET_LIST_MODE_NON_CANVAS, or a null component or
        // slot, leaves the text unchanged. Text from an earlier bind then stays visible.
        if (amenityBottomSheetMode == BOTTOM_SHEET_LIST_MODE && amenityBottomSheetComponent != null) {
            // Title is selected component name
            textView.setText(amenityBottomSheetComponent.name);
        } else if (amenityBottomSheetMode == BOTTOM_SHEET_REVIEW_MODE && amenityBottomSheetSlot != null) {
            // Title is selected slot component name
            textView.setText(amenityBottomSheetSlot.componentName);
        }
    }

    /**
     * Sets the reservation booking time for single slot selection or the time range for multi slot selection
     * when in review mode.
     */
    public static void amenityReviewTimeRange(TextView textView, int multiSlotStartTime, int multiSlotEndTime) {
        String start = Common.formatTimestamp("h:mm a", multiSlotStartTime);
        // An end time of zero or less marks a single-slot selection, so only the start is shown,
        // for example "6:30 AM".
        if (multiSlotEndTime > 0) {
            String end = Common.formatTimestamp("h:mm a", multiSlotEndTime);
            textView.setText(textView.getContext().getString(R.string.amenity_review_time_range, start, end));
        } else {
            // Single slot selected, so just set starting time
            textView.setText(start);
        }
    }

    /**
     * Sets slots' booking button / Text depending on isClosed or is Booked values
     */
    public static void amenityBookingSlotButton(Button button, boolean isClosed, boolean isBooked) {
        if (!isClosed) {
            button.setText(isBooked ? "Booked" : "Book");
        } else {
            button.setText("Booking Closed");
        }
        // A booked slot still shows its "Booked" label but ignores taps. Attaching a click
        // listener after this call makes the button clickable again, because
        // View.setOnClickListener sets clickable.
        button.setClickable(!isClosed && !isBooked);
    }

    /**
     * Sets event slots' booking button depending on isClosed or is Booked values
     */
    public static void amenityEventBookingSlotButton(Button button, boolean isClosed, boolean isBooked) {
        // Unlike regular slots, a booked event slot hides the button instead of labelling it.
        if (isBooked) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
            button.setText(isClosed ? "Booking Closed" : "Book");
            button.setClickable(!isClosed);
            // The background is set in both states, so a recycled button never keeps the gray
            // color from a closed slot.
            button.setBackgroundColor(isClosed ? Color.GRAY : BrandAttribute.brandSectionColor());
        }
    }

    /**
     * Sets linked features when amenity has actions assigned to it
     */
    public static void amenityLinkedFeatureButton(Button button, ExecutableAction action) {
        if (action != null) {
            button.setVisibility(View.VISIBLE);
            button.setText(action.getTitle());
        } else {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * Sets linked features when an action is assigned, using the given title if it is valid
     * and the action's title otherwise
     */
    public static void amenityLinkedFeatureButton(Button button, ExecutableAction action, String title) {
        if (action != null) {
            button.setVisibility(View.VISIBLE);
            // The given title is used whenever Common.isStringValid accepts it. Otherwise the
            // action's own title is shown.
            button.setText(!Common.isStringValid(title) ? action.getTitle() : title);
        } else {
            button.setVisibility(View.GONE);
        }
    }
}
