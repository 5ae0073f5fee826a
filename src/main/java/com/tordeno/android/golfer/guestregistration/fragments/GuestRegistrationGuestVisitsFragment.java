/*
 * Shows a guest's visits in Current, Upcoming and Past sections, built by hand into a
 * LinearLayout. onViewCreated reads the guest, sets the toolbar, and calls refreshGuestVisits,
 * which fetches the visits and rebuilds the container from the answer. Current and upcoming rows,
 * and the toolbar's Add, go to the listener, which is the host activity when it implements the
 * interface. refreshGuestVisits is public and clears the container itself, so it can be called
 * again to reload.
 */
package com.tordeno.android.golfer.guestregistration.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.guestregistration.GuestRegistrationService;
import com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuest;
import com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuestVisits;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.FontType;
import com.tordeno.android.widget.CustomTextView;
import com.tordeno.android.widget.ProgressDialogFragment;
import com.tordeno.android.widget.ToolbarView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A guest's current, upcoming and past visits. A current or upcoming visit opens in the visit form
 * to change it, and the toolbar's Add opens the form for a new one.
 */
public class GuestRegistrationGuestVisitsFragment extends ProgressDialogFragment implements ToolbarView.ToolbarViewListener {

    private static final String GUEST_KEY = "guest_key";

    public interface GuestRegistrationGuestVisitsFragmentListener {
        void addUpdateVisit(GuestRegistrationGuest guest, GuestRegistrationGuestVisits.GuestVisit guestVisit, GuestRegistrationAddEditVisitFragment.GuestRegistrationAddEditVisitMode mode);
    }

    private GuestRegistrationGuest guest;
    /**
     * Set in onAttach only when the host implements the interface and cleared in onDetach, so row
     * clicks without such a host do nothing.
     */
    private GuestRegistrationGuestVisitsFragmentListener listener;
    private LinearLayout visitsContainer;

    public GuestRegistrationGuestVisitsFragment() {
    }

    public static GuestRegistrationGuestVisitsFragment newInstance(GuestRegistrationGuest guest) {
        GuestRegistrationGuestVisitsFragment fragment = new GuestRegistrationGuestVisitsFragment();
        Bundle args = new Bundle();
        args.putParcelable(GUEST_KEY, guest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof GuestRegistrationGuestVisitsFragmentListener) {
            listener = (GuestRegistrationGuestVisitsFragmentListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guest_registration_guest_visits, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guest is read before the toolbar title and the fetch, which both need it.
        guest = requireArguments().getParcelable(GUEST_KEY);
        ToolbarView toolbarView = view.findViewById(R.id.gr_visits_toolbar_view);
        toolbarView.setToolbarTitle(guest.getGuestHeaderName() + " Visits");
        toolbarView.setRightOptionText("Add");
        toolbarView.setToolbarViewListener(this);
        visitsContainer = view.findViewById(R.id.gr_visits_container);
        refreshGuestVisits();
    }

    public void refreshGuestVisits() {
        // The progress dialog covers the fetch and ends on every outcome.
        startProgress("Loading");
        Common.getRetrofit(requireContext()).create(GuestRegistrationService.class)
                .getGuestVisits(Common.getClientID(requireContext()), Common.getMemberID(requireContext()), guest.guestId)
                .enqueue(new Callback<GuestRegistrationGuestVisits>() {
                    @Override
                    public void onResponse(Call<GuestRegistrationGuestVisits> call, Response<GuestRegistrationGuestVisits> response) {
                        endProgress();
                        // getContext is checked because addSection and addRow call requireContext,
                        // which would throw once the fragment has detached.
                        if (response.isSuccessful() && response.body() != null && getContext() != null) {
                            showVisits(response.body());
                        } else {
                            Toast.makeText(getActivity(), "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<GuestRegistrationGuestVisits> call, Throwable t) {
                        endProgress();
                        Toast.makeText(getActivity(), "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showVisits(GuestRegistrationGuestVisits visits) {
        // Old rows are removed first, so a repeated refresh does not duplicate sections.
        visitsContainer.removeAllViews();
        // When the answer reports no visits, one plain row says so and no sections are drawn.
        if (!visits.hasVisits()) {
            addRow("No visits", null);
            return;
        }
        // Current and upcoming rows can be edited; past rows are shown but not clickable.
        addSection("Current", visits.current, true);
        addSection("Upcoming", visits.future, true);
        addSection("Past", visits.past, false);
    }

    private void addSection(String title, ArrayList<GuestRegistrationGuestVisits.GuestVisit> visits, boolean editable) {
        // An empty section is skipped, header included.
        if (visits.size() == 0) {
            return;
        }
        CustomTextView header = new CustomTextView(requireContext());
        header.setTextSizeMultiplierWithCustomFont(FontType.BOLD, 18);
        header.setTextColor(Color.BLACK);
        header.setText(title);
        visitsContainer.addView(header);
        for (GuestRegistrationGuestVisits.GuestVisit visit : visits) {
            String text = visit.getVisitDateRangeString();
            // When a pass status is set, its enum constant name in lower case follows the date
            // range after a middle dot.
            if (visit.passStatus != null) {
                text += " · Pass " + visit.passStatus.name().toLowerCase();
            }
            addRow(text, editable ? visit : null);
        }
    }

    private void addRow(String text, GuestRegistrationGuestVisits.GuestVisit visit) {
        TextView row = new TextView(requireContext());
        // 12dp is turned into pixels for this screen's density and used only as top and bottom
        // padding.
        int padding = Common.dpToPx(12, requireContext());
        row.setPadding(0, padding, 0, padding);
        row.setTextColor(Color.DKGRAY);
        row.setText(text);
        // Rows without a visit, such as past visits and "No visits", get no click listener.
        if (visit != null) {
            row.setOnClickListener(view -> {
                if (listener != null) {
                    listener.addUpdateVisit(guest, visit, GuestRegistrationAddEditVisitFragment.GuestRegistrationAddEditVisitMode.EDIT);
                }
            });
        }
        visitsContainer.addView(row);
    }

    @Override
    public void leftOptionClicked() {
        // The toolbar's left option simply goes back; nothing is reported to the listener.
        requireActivity().onBackPressed();
    }

    @Override
    public void rightOptionClicked() {
        if (listener != null) {
            // A null visit in ADD mode makes the form start a new visit for this guest.
            listener.addUpdateVisit(guest, null, GuestRegistrationAddEditVisitFragment.GuestRegistrationAddEditVisitMode.ADD);
        }
    }
}
