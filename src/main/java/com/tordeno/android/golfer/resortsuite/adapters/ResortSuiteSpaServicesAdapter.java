package com.tordeno.android.golfer.resortsuite.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaService;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaServices;

/**
 * A location's spa services with their length; a tap goes to the listener with the row's
 * position.
 */
public class ResortSuiteSpaServicesAdapter extends RecyclerView.Adapter<ResortSuiteSpaServicesAdapter.ViewHolder> {

    public interface ResortSuiteSpaServicesListener {
        void onSpaServiceClicked(View view, int pos);
    }

    private final Context context;
    private final ResortSuiteSpaServices spaServices;
    private final ResortSuiteSpaServicesListener listener;

    public ResortSuiteSpaServicesAdapter(Context context, ResortSuiteSpaServices spaServices, ResortSuiteSpaServicesListener listener) {
        this.context = context;
        this.spaServices = spaServices;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.resort_suite_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ResortSuiteSpaService spaService = spaServices.spaServices.get(position);
        holder.titleTextView.setText(spaService.itemName);
        holder.detailTextView.setText(context.getString(R.string.resort_suite_spa_duration, spaService.duration));
        holder.itemView.setOnClickListener(v -> listener.onSpaServiceClicked(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return spaServices.spaServices.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView titleTextView;
        final TextView detailTextView;

        ViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.resort_suite_item_title_tv);
            detailTextView = itemView.findViewById(R.id.resort_suite_item_detail_tv);
        }
    }
}
