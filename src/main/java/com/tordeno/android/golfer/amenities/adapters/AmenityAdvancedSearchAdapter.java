/*
 * Shows advanced-search results in a RecyclerView, one row per search item, with its time range
 * and how many components are available. The adapter keeps the caller's list by reference and
 * reads it on every bind and count. A tap on a row or on its select icon reports the row's adapter
 * position to the listener.
 */
package com.tordeno.android.golfer.amenities.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tordeno.android.golfer.amenities.models.AmenityAdvancedSearchResponse;
import com.tordeno.android.golfer.databinding.AmenityAdvancedSearchItemBinding;
import com.tordeno.android.util.BrandAttribute;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.FontType;

import java.util.ArrayList;

public class AmenityAdvancedSearchAdapter extends RecyclerView.Adapter<AmenityAdvancedSearchAdapter.ViewHolder> {

    public interface AmenityAdvancedSearchAdapterListener {
        void itemSelected(int position);
    }

    public AmenityAdvancedSearchAdapterListener listener;
    /**
     * The list is stored as passed, not copied. If it changes, the adapter must be notified before
     * the RecyclerView reads it again.
     */
    private ArrayList<AmenityAdvancedSearchResponse.AmenityAdvancedSearchItem> items;

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final AmenityAdvancedSearchItemBinding binding;

        public ViewHolder(AmenityAdvancedSearchItemBinding amenityAdvancedSearchItemBinding) {
            super(amenityAdvancedSearchItemBinding.getRoot());
            this.binding = amenityAdvancedSearchItemBinding;
            // The root and the select icon share this handler, so either tap reports the same
            // position.
            binding.getRoot().setOnClickListener(this);
            binding.amenityAdvancedSearchDateTv.setTypeface(BrandAttribute.brandTypeface(FontType.MEDIUM));
            binding.amenityAdvancedSearchNumberOfComponentsTv.setTypeface(BrandAttribute.brandTypeface(FontType.REGULAR));
            binding.advancedSearchSelectIconImageView.setBackgroundTintList(Common.getCustomBackgroundTintList());
            binding.advancedSearchSelectIconImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is no
                // longer tied to an item, for example during a removal. The listener receives that
                // value unchanged.
                listener.itemSelected(getAdapterPosition());
            }
        }

    }

    public AmenityAdvancedSearchAdapter(ArrayList<AmenityAdvancedSearchResponse.AmenityAdvancedSearchItem> items,
                                        AmenityAdvancedSearchAdapterListener itemSelectionListener) {
        this.items = items;
        this.listener = itemSelectionListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AmenityAdvancedSearchItemBinding binding = AmenityAdvancedSearchItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final AmenityAdvancedSearchResponse.AmenityAdvancedSearchItem item = items.get(position);
        // Picks the text layout. When start and end fall on the same day, the start shows weekday,
        // date and clock time and the end shows only its clock time. Otherwise both show a date
        // only, and the end pattern has no comma after the weekday. For example, a same-day item
        // gives "<weekday>, <Mon dd, yyyy> 9:00 AM - 11:00 AM".
        boolean isSameDay = Common.getIsSameDay(Common.convertTimeStampToDate(item.startTime), Common.convertTimeStampToDate(item.endTime));
        String endDateFormat = isSameDay ? "h:mm a" : "EEEE MMM dd, yyyy";
        String timeRange = String.format("%s - %s", Common.formatTimestamp(isSameDay ? "EEEE, MMM dd, yyyy h:mm a" : "EEEE, MMM dd, yyyy", item.startTime), Common.formatTimestamp(endDateFormat, item.endTime));
        holder.binding.amenityAdvancedSearchDateTv.setText(timeRange);
        // Formatted with the default locale, so the digits in the count follow the device's
        // locale.
        holder.binding.amenityAdvancedSearchNumberOfComponentsTv.setText(String.format("%d Available", item.componentCount));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
