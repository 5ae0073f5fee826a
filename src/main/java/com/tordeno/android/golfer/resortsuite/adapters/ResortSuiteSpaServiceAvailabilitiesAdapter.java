/*
 * Binds each entry of availabilities.availabilities into a resort_suite_spa_availability_item row.
 * Each row shows the month and day strings, a time range that the availability computes from the
 * service's duration, and a price formatted for the currency locale. Only the Book button takes
 * taps, and it reports the row's current position so the caller can find the same availability in
 * that list.
 */
package com.tordeno.android.golfer.resortsuite.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaService;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaServiceAvailabilities;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaServiceAvailability;
import com.tordeno.android.util.Common;

import java.text.NumberFormat;

/**
 * The free times of a service: day, time range over the service's length, price and a Book
 * button, whose tap goes to the listener with the row's position.
 */
public class ResortSuiteSpaServiceAvailabilitiesAdapter extends RecyclerView.Adapter<ResortSuiteSpaServiceAvailabilitiesAdapter.ViewHolder> {

    public interface ResortSuiteSpaServiceAvailabilitiesListener {
        void onSpaServiceAvailabilityBookButtonClicked(View view, int pos);
    }

    private final Context context;
    /**
     * Only its duration is read, to give every row's time range its length.
     */
    private final ResortSuiteSpaService spaService;
    /**
     * The list is read on each bind and count, so its size at that moment sets the number of rows.
     */
    private final ResortSuiteSpaServiceAvailabilities availabilities;
    private final ResortSuiteSpaServiceAvailabilitiesListener listener;

    public ResortSuiteSpaServiceAvailabilitiesAdapter(Context context, ResortSuiteSpaService spaService, ResortSuiteSpaServiceAvailabilities availabilities,
                                                      ResortSuiteSpaServiceAvailabilitiesListener listener) {
        this.context = context;
        this.spaService = spaService;
        this.availabilities = availabilities;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.resort_suite_spa_availability_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ResortSuiteSpaServiceAvailability availability = availabilities.availabilities.get(position);
        holder.monthTextView.setText(availability.getMonthString());
        holder.dayTextView.setText(availability.getDayString());
        // The same spaService.duration is passed for every row, so all ranges have the same length
        // and differ only in their start.
        holder.timeTextView.setText(availability.getTimeRangeString(spaService.duration));
        // Formatted with Common.getCurrencyLocale, as the statement amounts are.
        holder.priceTextView.setText(NumberFormat.getCurrencyInstance(Common.getCurrencyLocale()).format(availability.getPrice()));
        // getAdapterPosition is read when the button is tapped, so the index matches the row shown
        // at that moment.
        holder.bookButton.setOnClickListener(v -> listener.onSpaServiceAvailabilityBookButtonClicked(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return availabilities.availabilities.size();
    }

    /**
     * Looks up the five views once per inflated row, so rebinding only sets their text and
     * listener.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView monthTextView;
        final TextView dayTextView;
        final TextView timeTextView;
        final TextView priceTextView;
        final Button bookButton;

        ViewHolder(View itemView) {
            super(itemView);
            monthTextView = itemView.findViewById(R.id.resort_suite_availability_month_tv);
            dayTextView = itemView.findViewById(R.id.resort_suite_availability_day_tv);
            timeTextView = itemView.findViewById(R.id.resort_suite_availability_time_tv);
            priceTextView = itemView.findViewById(R.id.resort_suite_availability_price_tv);
            bookButton = itemView.findViewById(R.id.resort_suite_availability_book_button);
        }
    }
}
