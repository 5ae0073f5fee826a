/*
 * Feeds a RecyclerView with the club's promotional items. Each row inflates its own data-binding
 * layout, which the holder keeps for reuse. When a row is bound, its layout gets the item at that
 * position and a click handler that passes that item to the listener given at construction.
 * refresh swaps in a whole new list and redraws every row.
 */
package com.tordeno.android.golfer.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordeno.android.application.AppContext;
import com.tordeno.android.golfer.databinding.HomeScreenPromoItemBinding;
import com.tordeno.android.golfer.home.models.HomeConfiguration;

import java.util.ArrayList;

/**
 * The home screen's carousel of the club's promotions: announcements and events. A tap goes to
 * the listener.
 */
public class HomeCarouselAdapter extends RecyclerView.Adapter<HomeCarouselAdapter.ViewHolder> {

    public interface HomePromosAdapterListener {
        void onPromoSelected(AppContext.PromotionalItem promoItem);
    }

    private final HomePromosAdapterListener listener;
    private ArrayList<AppContext.PromotionalItem> promoItems = new ArrayList<>();

    /**
     * context and homeConfiguration are not needed here; the items take their context from the
     * list.
     */
    public HomeCarouselAdapter(Context context, HomeConfiguration homeConfiguration, HomePromosAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list only show after
     * the next notify.
     */
    public void refresh(ArrayList<AppContext.PromotionalItem> promoItems) {
        this.promoItems = promoItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(HomeScreenPromoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AppContext.PromotionalItem promoItem = promoItems.get(position);
        holder.binding.setPromoItem(promoItem);
        // Applies the binding at once, so a recycled row shows its new item in this frame rather
        // than briefly showing the item it held before.
        holder.binding.executePendingBindings();
        // The click handler is set again on every bind, so a recycled view reports the item now at
        // its position and not the one it first showed.
        holder.itemView.setOnClickListener(v -> listener.onPromoSelected(promoItem));
    }

    @Override
    public int getItemCount() {
        return promoItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final HomeScreenPromoItemBinding binding;

        ViewHolder(HomeScreenPromoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
