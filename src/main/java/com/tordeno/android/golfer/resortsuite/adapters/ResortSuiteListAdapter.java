/*
 * Keeps rows as three-string arrays added through addRow and binds them into
 * resort_suite_list_item views. Subclasses fill the rows in their constructors and adapt their own
 * listener types to ResortSuiteListListener. The callers shown add every row before the adapter is
 * set on a RecyclerView.
 */
package com.tordeno.android.golfer.resortsuite.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordeno.android.golfer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a title, a detail and an amount; a tap goes to the listener, when there is one, with the
 * row's position.
 */
public class ResortSuiteListAdapter extends RecyclerView.Adapter<ResortSuiteListAdapter.ViewHolder> {

    public interface ResortSuiteListListener {
        void onRowClicked(View view, int pos);
    }

    /**
     * Each entry holds the title, detail and amount at indices 0, 1 and 2, the order
     * onBindViewHolder reads.
     */
    private final List<String[]> rows = new ArrayList<>();
    private final ResortSuiteListListener listener;

    public ResortSuiteListAdapter(ResortSuiteListListener listener) {
        this.listener = listener;
    }

    /**
     * Calls no notify method, so a row added after the adapter is attached is not announced to the
     * RecyclerView.
     */
    public void addRow(String title, String detail, String amount) {
        rows.add(new String[]{title, detail, amount});
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.resort_suite_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String[] row = rows.get(position);
        holder.titleTextView.setText(row[0]);
        holder.detailTextView.setText(row[1]);
        holder.amountTextView.setText(row[2]);
        // With no listener, no click listener is set and the rows take no taps.
        if (listener != null) {
            // The position is read at tap time, not captured at bind time, so it stays current if
            // the holder moves.
            holder.itemView.setOnClickListener(v -> listener.onRowClicked(v, holder.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView titleTextView;
        final TextView detailTextView;
        final TextView amountTextView;

        ViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.resort_suite_item_title_tv);
            detailTextView = itemView.findViewById(R.id.resort_suite_item_detail_tv);
            amountTextView = itemView.findViewById(R.id.resort_suite_item_amount_tv);
        }
    }
}
