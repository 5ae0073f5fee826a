/*
 * Lists the member's guests in a RecyclerView, with an optional add-guest row at position 0.
 * addRowCount (1, or 0 when viewOnly) offsets every position, so view type, the guest bound to a
 * row and the item count all go through it. For example, with the add row and 3 guests the count
 * is 4, and position 2 binds guests.get(1). refresh replaces the adapter's own list, and a click
 * on any row hands the guest bound to that row to the listener.
 */
package com.tordeno.android.golfer.guestregistration.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.databinding.GuestRegistrationGuestItemBinding;
import com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuest;

import java.util.ArrayList;

/**
 * The member's guests, after an "add guest" row unless the list is view only. The add row reports
 * a new guest (guestId 0).
 */
public class GuestRegistrationGuestsAdapter extends RecyclerView.Adapter<GuestRegistrationGuestsAdapter.ViewHolder> {

    private static final int ADD_GUEST_TYPE = 0;
    private static final int GUEST_TYPE = 1;

    public interface GuestRegistrationGuestsAdapterListener {
        void onGuestClicked(GuestRegistrationGuest guest);
    }

    private final boolean viewOnly;
    private final GuestRegistrationGuestsAdapterListener listener;
    /**
     * The adapter's own list; refresh copies the caller's items into it, so later adds or removes
     * on the caller's list are not seen until the next refresh.
     */
    private final ArrayList<GuestRegistrationGuest> guests = new ArrayList<>();

    public GuestRegistrationGuestsAdapter(boolean viewOnly, GuestRegistrationGuestsAdapterListener listener) {
        this.viewOnly = viewOnly;
        this.listener = listener;
    }

    public void refresh(ArrayList<GuestRegistrationGuest> guests) {
        this.guests.clear();
        // A null list is treated as empty, leaving only the add row, if there is one.
        if (guests != null) {
            this.guests.addAll(guests);
        }
        // The whole list is redrawn, since the new contents may differ at any position.
        notifyDataSetChanged();
    }

    private int addRowCount() {
        return viewOnly ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the add row only when the list is editable; in view-only mode every
        // position is a guest.
        return position < addRowCount() ? ADD_GUEST_TYPE : GUEST_TYPE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == ADD_GUEST_TYPE ? R.layout.guest_registration_add_guest_item : R.layout.guest_registration_guest_item;
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The add row gets a new, empty GuestRegistrationGuest, and each guest row gets the guest
        // at its position minus the add-row offset.
        GuestRegistrationGuest guest = position < addRowCount() ? new GuestRegistrationGuest() : guests.get(position - addRowCount());
        // The add-row layout has a different binding class, so only guest rows get setGuest;
        // executePendingBindings applies the guest at once, so a recycled row does not keep
        // showing its previous guest.
        if (holder.binding instanceof GuestRegistrationGuestItemBinding) {
            ((GuestRegistrationGuestItemBinding) holder.binding).setGuest(guest);
            holder.binding.executePendingBindings();
        }
        // The lambda captures this row's guest, so a later refresh does not change what an
        // already-bound row reports. The listener must not be null.
        holder.itemView.setOnClickListener(view -> listener.onGuestClicked(guest));
    }

    @Override
    public int getItemCount() {
        return addRowCount() + guests.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
