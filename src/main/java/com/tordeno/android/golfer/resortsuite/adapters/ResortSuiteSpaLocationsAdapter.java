package com.tordeno.android.golfer.resortsuite.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaLocations;

/**
 * The spa locations, one row each; a tap goes to the listener with the row's position.
 */
public class ResortSuiteSpaLocationsAdapter extends RecyclerView.Adapter<ResortSuiteSpaLocationsAdapter.ViewHolder> {

    public interface ResortSuiteSpaLocationsListener {
        void onSpaLocationClicked(View view, int pos);
    }

    private final Context context;
    private final ResortSuiteSpaLocations spaLocations;
    private final ResortSuiteSpaLocationsListener listener;

    public ResortSuiteSpaLocationsAdapter(Context context, ResortSuiteSpaLocations spaLocations, ResortSuiteSpaLocationsListener listener) {
        this.context = context;
        this.spaLocations = spaLocations;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.resort_suite_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.titleTextView.setText(spaLocations.spaLocations.get(position).locationName);
        holder.itemView.setOnClickListener(v -> listener.onSpaLocationClicked(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return spaLocations.spaLocations.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView titleTextView;

        ViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.resort_suite_item_title_tv);
        }
    }
}
