/*
 * A horizontal, snapping strip of day cells, each showing a short weekday name and a day of month
 * parsed from an MM/dd/yyyy string. The view owns one adapter whose cells are each one seventh of
 * the strip's width, and its fling handler pages by that same count. Callers must call setup to
 * supply the dates and listener; until then the list is empty. The adapter keeps a single selected
 * index shared by all holders: binding auto-selects today's cell when nothing is selected yet, and
 * a tap on a date that isn't past moves the selection. Either way the listener receives the chosen
 * date string.
 */
package com.tordeno.android.widget.pshorizontalcalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.databinding.PsHorizontalCalItemBinding;
import com.tordeno.android.util.BrandAttribute;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.FontType;
import com.tordeno.android.widget.CustomTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PSHorizontalCalendarView extends RecyclerView {

    private PSHorizontalCalendarAdapter adapter;

    public PSHorizontalCalendarView(Context context) {
        super(context);
        setupUI();
    }

    public PSHorizontalCalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupUI();
    }

    public PSHorizontalCalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupUI();
    }

    private void setupUI() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        setLayoutManager(linearLayoutManager);
        // Starts with seven cells per width, no dates and no listener, so nothing shows before
        // setup.
        adapter = new PSHorizontalCalendarAdapter(7, new ArrayList<>(), null);
        setAdapter(adapter);

        LinearSnapHelper snapHelper = new LinearSnapHelper();
        // The snap helper must be attached before the fling listener is set, because attaching
        // fails when a fling listener already exists; the listener below then replaces the
        // helper's own fling handling, while the helper still snaps once scrolling settles.
        snapHelper.attachToRecyclerView(this);

        setOnFlingListener(new OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (getLayoutManager() != null) {
                    // A positive velocity moves toward later dates by one page: if cell 6 is the
                    // last fully visible one, the strip scrolls to cell 13.
                    if (velocityX > 0) {
                        int lastPosition = ((LinearLayoutManager) getLayoutManager()).findLastCompletelyVisibleItemPosition();
                        smoothScrollToPosition(lastPosition + adapter.getNumDays());
                    } else {
                        int firstPosition = ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                        // A backward fling pages back only when a full page lies before the first
                        // visible cell: first cell 9 scrolls to 2, while first cell 3 triggers no
                        // scroll.
                        if (firstPosition >= adapter.getNumDays()) {
                            smoothScrollToPosition(firstPosition - adapter.getNumDays());
                        }
                    }
                }
                // Returning false lets RecyclerView also run its normal fling.
                return false;
            }
        });

        setBackgroundColor(BrandAttribute.brandSectionColor());
    }

    // Public Methods
    /**
     * Sets up the calendar with a list of dates and listener that can be notified when a date is selected
     * @param dates list of dates in MM/dd/yyyy format
     * @param listener that can be notified when a date is selected
     */
    public void setup(ArrayList<String> dates, PSHorizontalCalendarAdapter.Listener listener) {
        // The listener is set before the refresh so that today's auto-selection during the rebind
        // reaches it.
        adapter.setListener(listener);
        adapter.refresh(dates);
    }

    /**
     * Shows numDays cells per view width. currentSelectedPosition is RecyclerView.NO_POSITION until a cell is selected.
     * refresh doesn't reset it, so the index carries over to a new date list.
     */
    public static class PSHorizontalCalendarAdapter extends RecyclerView.Adapter<PSHorizontalCalendarAdapter.ViewHolder> {

        private ArrayList<String> dates;
        private final int numDays;

        private int currentSelectedPosition = RecyclerView.NO_POSITION;

        private Listener listener;

        public PSHorizontalCalendarAdapter(int numDays, ArrayList<String> dates, Listener listener) {
            this.numDays = numDays;
            this.dates = dates;
            this.listener = listener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PsHorizontalCalItemBinding binding = PsHorizontalCalItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
            // The width uses the parent's measured width when the holder is created: 1080 px over
            // 7 days gives 154 px cells, and integer division drops the remainder.
            layoutParams.width = parent.getMeasuredWidth() / numDays;
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull PSHorizontalCalendarAdapter.ViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            // The count follows the current date list, which setup or refresh replaces.
            return dates.size();
        }

        public int getNumDays() {
            return numDays;
        }

        /**
         * An inner class, so each holder reads the adapter's dates, selection and listener
         * directly, and its notifyItemChanged calls redraw through the same adapter.
         */
        private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private final PsHorizontalCalItemBinding binding;
            private final int selectedBackgroundColor;
            private final int unSelectedBackgroundColor;
            private final int disabledBackgroundColor;
            private final int selectedTextColor;
            private final int unSelectedTextColor;
            /**
             * Captured once per holder, so a holder keeps the same cutoff between past and
             * selectable cells for as long as it lives.
             */
            private final Calendar today;

            public ViewHolder(@NonNull PsHorizontalCalItemBinding binding) {
                super(binding.getRoot());

                this.binding = binding;
                today = Calendar.getInstance();
                // The timestamp is in seconds; the long multiplier converts it to milliseconds
                // without int overflow.
                today.setTimeInMillis(Common.getDayTimestamp(true, true) * 1000L);
                this.selectedBackgroundColor = binding.getRoot().getContext().getColor(R.color.list_background);
                this.unSelectedBackgroundColor = BrandAttribute.brandSectionColor();
                // Past cells get the same background as unselected ones and are told apart only by
                // the 0.5 text alpha set in bind.
                this.disabledBackgroundColor = unSelectedBackgroundColor;
                this.selectedTextColor = BrandAttribute.brandSectionColor();
                this.unSelectedTextColor = BrandAttribute.brandFontColor();

                binding.getRoot().setBackgroundColor(BrandAttribute.brandSectionColor());
                binding.getRoot().setOnClickListener(this);

                binding.psHorizontalCalDayTv.setTextSizeMultiplierWithCustomFont(FontType.MEDIUM, 15.f);
                binding.psHorizontalCalDayTv.setTextColor(BrandAttribute.brandFontColor());
                binding.psHorizontalCalDateTv.setTextSizeMultiplierWithCustomFont(FontType.MEDIUM, 19.f);
                binding.psHorizontalCalDateTv.setTextColor(BrandAttribute.brandFontColor());
            }

            public void bind(int position) {
                Calendar calendar = Calendar.getInstance();
                // The date string is parsed again on every bind rather than cached.
                calendar.setTime(Common.convertStringDate(dates.get(position), "MM/dd/yyyy"));

                // This runs only while nothing is selected, so today is auto-selected once, on its
                // first bind, and the listener fires from inside binding; if today isn't in the
                // list, no cell is selected until a tap.
                if (currentSelectedPosition == RecyclerView.NO_POSITION && Common.getIsSameDay(calendar.getTime(), new Date())) {
                    currentSelectedPosition = position;
                    if (listener != null) {
                        listener.onDateSelected(dates.get(position));
                    }
                }

                // The weekday name uses the device locale, even though the strings are parsed in a
                // fixed pattern.
                binding.psHorizontalCalDayTv.setText(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
                binding.psHorizontalCalDateTv.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));

                // A cell whose parsed instant falls before the captured today is drawn dimmed, and
                // its selection highlight is never shown.
                if (calendar.before(today)) {
                    binding.getRoot().setBackgroundColor(disabledBackgroundColor);
                    binding.psHorizontalCalDayTv.setTextColor(unSelectedTextColor);
                    binding.psHorizontalCalDateTv.setTextColor(unSelectedTextColor);
                    binding.psHorizontalCalDayTv.setAlpha(0.5f);
                    binding.psHorizontalCalDateTv.setAlpha(0.5f);
                } else {
                    // Only the cell at the shared selected index gets the highlight colours; every
                    // other cell is reset, because recycled holders may still show old colours.
                    boolean selected = (position == currentSelectedPosition);
                    binding.getRoot().setBackgroundColor(selected ? selectedBackgroundColor : unSelectedBackgroundColor);
                    binding.psHorizontalCalDayTv.setTextColor(selected ? selectedTextColor : unSelectedTextColor);
                    binding.psHorizontalCalDateTv.setTextColor(selected ? selectedTextColor : unSelectedTextColor);
                    binding.psHorizontalCalDayTv.setAlpha(1.f);
                    binding.psHorizontalCalDateTv.setAlpha(1.f);
                }
            }

            @Override
            public void onClick(View v) {
                // A cell tapped while the list is refreshed has no position yet.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(Common.convertStringDate(dates.get(getAdapterPosition()), "MM/dd/yyyy"));

                // Taps on past dates are ignored, so the selection and the listener stay
                // unchanged.
                if (calendar.before(today)) {
                    return;
                }

                int previousSelectedPosition = currentSelectedPosition;
                if (currentSelectedPosition != getAdapterPosition()) {
                    currentSelectedPosition = getAdapterPosition();
                }
                // Both positions are redrawn so the old cell loses its highlight and the new one
                // gains it; tapping the cell that is already selected just rebinds it and notifies
                // the listener again.
                notifyItemChanged(previousSelectedPosition);
                notifyItemChanged(currentSelectedPosition);

                if (listener != null) {
                    // The listener receives the same string held in the list.
                    listener.onDateSelected(dates.get(currentSelectedPosition));
                }
            }
        }

        // Public Methods
        /**
         * Sets the listener that can be notified when a date is selected
         * @param listener that can be notified when a date is selected
         */
        public void setListener(Listener listener) {
            // Only later notifications go to the new listener; nothing already delivered is
            // replayed.
            this.listener = listener;
        }

        /**
         * Refreshes the list with a new list of dates
         * @param dates list of dates in MM/dd/yyyy format
         */
        public void refresh(ArrayList<String> dates) {
            this.dates = dates;
            // A full data-set change rebinds every visible cell, so auto-selection runs again only
            // when no index is held.
            notifyDataSetChanged();
        }

        /**
         * Implementers receive dates in the MM/dd/yyyy form that the list holds.
         */
        public interface Listener {
            void onDateSelected(String date);
        }
    }
}
