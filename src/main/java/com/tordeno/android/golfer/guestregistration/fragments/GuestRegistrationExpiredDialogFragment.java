/*
 * A non-cancellable dialog shown to a guest whose access is expired or not yet started, with an
 * option to ask the host member for a new pass. The GuestInfo comes from the arguments. updateUI
 * takes the dialog texts from a JSON string in that info, picking the future keys or the expired
 * keys, then shows either the visit dates or the request button. Tapping the button sends
 * requestPassFromHost, and on success the button switches to its disabled "sent" look.
 * updateGuestInfo swaps in new info and redraws. The spinner is shown through the host activity
 * when the host supports it.
 */
package com.tordeno.android.golfer.guestregistration.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.DialogFragment;

import com.tordeno.android.application.AppContext;
import com.tordeno.android.application.ApplicationPS;
import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.databinding.FragmentGuestPassDialogBinding;
import com.tordeno.android.golfer.guestregistration.GuestRegistrationService;
import com.tordeno.android.util.BrandAttribute;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.FontType;
import com.tordeno.android.widget.ProgressDialogActivity;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GuestRegistrationExpiredDialogFragment extends DialogFragment {

    /**
     * Bundle key for the parcelled GuestInfo that newInstance stores and onCreate reads back.
     */
    private static final String GUEST_INFO_KEY = "guest_info_key";

    private FragmentGuestPassDialogBinding binding;

    private AppContext.GuestInfo guestInfo;

    /**
     * The texts start empty so that updateUI has values to show even if parsing stops early. They
     * also keep their last values between calls.
     */
    private String title = "", description = "", buttonTitle = "", sentButtonTitle = "", dateHeader = "", iconName = "";

    public GuestRegistrationExpiredDialogFragment() {
    }

    // factory method for creating the fragment with arguments
    public static GuestRegistrationExpiredDialogFragment newInstance(AppContext.GuestInfo guestInfo) {
        GuestRegistrationExpiredDialogFragment fragment = new GuestRegistrationExpiredDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(GUEST_INFO_KEY, guestInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the dialog theme with no title bar. This must happen in onCreate, before the
        // dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogTheme);

        if (getArguments() != null) {
            guestInfo = getArguments().getParcelable(GUEST_INFO_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGuestPassDialogBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each label gets a font type, a size multiplier and white text. updateUI only sets the
        // text content and visibility afterwards.
        binding.gpDialogTitleTv.setTextSizeMultiplierWithCustomFont(FontType.BOLD, 25);
        binding.gpDialogTitleTv.setTextColor(Color.WHITE);

        binding.gDialogDescriptionTv.setTextSizeMultiplierWithCustomFont(FontType.REGULAR, 20);
        binding.gDialogDescriptionTv.setTextColor(Color.WHITE);

        binding.gDialogDatesHeaderTv.setTextSizeMultiplierWithCustomFont(FontType.BOLD, 25);
        binding.gDialogDatesHeaderTv.setTextColor(Color.WHITE);

        binding.gDialogDatesTv.setTextSizeMultiplierWithCustomFont(FontType.MEDIUM, 20);
        binding.gDialogDatesTv.setTextColor(Color.WHITE);

        // The pattern gives weekday, day, short month name and four-digit year for both ends. The
        // hyphen_range string resource joins them.
        binding.gDialogDatesTv.setText(getResources().getString(R.string.hyphen_range,
                Common.formatTimestamp("E, d MMM yyyy", guestInfo.startsAt),
                Common.formatTimestamp("E, d MMM yyyy", guestInfo.endsAt)));

        binding.gpDialogRequestButton.setTextColor(Color.WHITE);
        binding.gpDialogRequestButton.setTextSize(18);
        binding.gpDialogRequestButton.setAllCaps(false);

        // Builds a Retrofit service from the button's context and asks for a pass for this guest's
        // id.
        binding.gpDialogRequestButton.setOnClickListener(view1 -> {
            showHideProgressDialog(true);
            GuestRegistrationService guestRegistrationService =
                    Common.getRetrofit(view1.getContext()).create(GuestRegistrationService.class);
            guestRegistrationService.requestPassFromHost(Common.getClientID(view1.getContext()),
                    Common.getMemberID(view1.getContext()), guestInfo.id).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    showHideProgressDialog(false);
                    // On success the button takes the same disabled "sent" look as a guest that
                    // cannot request access. On a failed status or network failure it stays
                    // enabled, so the request can be tried again.
                    if (response.isSuccessful()) {
                        binding.gpDialogRequestButton.setText(sentButtonTitle);
                        binding.gpDialogRequestButton.setTypeface(BrandAttribute.brandTypeface(FontType.ITALIC));
                        binding.gpDialogRequestButton.setBackground(null);
                        binding.gpDialogRequestButton.setEnabled(false);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    showHideProgressDialog(false);
                }
            });
        });

        // Runs after the listener is set up, and fills in all the text from the current guestInfo.
        updateUI();
    }

    private void updateUI() {
        try {
            // Throws JSONException if noAccess is not valid JSON, or later if any key read below
            // is missing.
            JSONObject jsonObject = new JSONObject(guestInfo.noAccess);

            // Parse the no-access texts
            if (guestInfo.hasUpcomingVisit()) {
                title = jsonObject.getString("futureTitle");
                description = jsonObject.getString("futureDescription");
                dateHeader = jsonObject.getString("futureDescriptionHeader");
            } else {
                title = jsonObject.getString("expiredTitle");
                description = jsonObject.getString("expiredDescription");
                buttonTitle = jsonObject.getString("expiredButtonTitle");
                sentButtonTitle = jsonObject.getString("expiredSentButtonTitle");
            }

            // The icon key is read in both cases, but only if every earlier getString succeeded.
            iconName = jsonObject.getString("icon");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A positive resource id shows the icon. Any other value hides the icon view.
        int iconResource = Common.getImageResource(ApplicationPS.getInstance(), iconName);

        if (iconResource > 0) {
            binding.gpDialogIconIv.setVisibility(View.VISIBLE);
            binding.gpDialogIconIv.setImageResource(iconResource);
        } else {
            binding.gpDialogIconIv.setVisibility(View.GONE);
        }

        binding.gpDialogTitleTv.setText(title);

        binding.gDialogDescriptionTv.setText(description);

        // Layout follows status, not hasUpcomingVisit. UPCOMING shows the date block and hides the
        // request button, and every other status does the reverse.
        if (guestInfo.status == AppContext.GuestInfo.GuestStatus.UPCOMING) {
            // Visible Dates hide Request button
            binding.gpDialogRequestButton.setVisibility(View.GONE);

            binding.gDialogDatesHeaderTv.setVisibility(View.VISIBLE);
            binding.gDialogDatesHeaderTv.setText(dateHeader);

            binding.gDialogDatesTv.setVisibility(View.VISIBLE);
            binding.gDialogDatesTv.setTextColor(Color.WHITE);
            binding.gDialogDatesTv.setText(getResources().getString(R.string.hyphen_range,
                    Common.formatTimestamp("E, d MMM yyyy", guestInfo.startsAt),
                    Common.formatTimestamp("E, d MMM yyyy", guestInfo.endsAt)));
        } else {
            binding.gDialogDatesHeaderTv.setVisibility(View.GONE);
            binding.gDialogDatesTv.setVisibility(View.GONE);
            binding.gpDialogRequestButton.setVisibility(View.VISIBLE);
            // canRequestAccess decides whether the button starts live or already in its disabled
            // "sent" state.
            if (guestInfo.canRequestAccess) {
                binding.gpDialogRequestButton.setEnabled(true);
                binding.gpDialogRequestButton.setText(buttonTitle);
                binding.gpDialogRequestButton.setTypeface(BrandAttribute.brandTypeface(FontType.MEDIUM));
                // The bordered background needs a context and is skipped while the fragment is
                // detached. Text, typeface and enabled state are still applied.
                if (getContext() != null) {
                    binding.gpDialogRequestButton.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.transparent_rounded_border_button_selector));
                }
            } else {
                binding.gpDialogRequestButton.setText(sentButtonTitle);
                binding.gpDialogRequestButton.setTypeface(BrandAttribute.brandTypeface(FontType.ITALIC));
                binding.gpDialogRequestButton.setBackground(null);
                binding.gpDialogRequestButton.setEnabled(false);
            }
        }
    }

    /**
     * Shows progress only when the host is a ProgressDialogActivity. Otherwise both calls do
     * nothing.
     */
    private void showHideProgressDialog(boolean showUI) {
        if (getActivity() != null && getActivity() instanceof ProgressDialogActivity) {
            ProgressDialogActivity activity = (ProgressDialogActivity) getActivity();
            if (showUI) {
                activity.startProgress();
            } else {
                activity.endProgress();
            }
        }
    }

    /**
     * updateUI writes to the binding, so call this only after onViewCreated has run.
     */
    public void updateGuestInfo(AppContext.GuestInfo guestInfo) {
        this.guestInfo = guestInfo;
        updateUI();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // Applied in onStart, once the dialog window exists. It dims the screen behind the
                // dialog to 0.9 and adds the flag that makes the dim take effect.
                params.dimAmount = 0.9f;
                params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(params);
            }
            // The back button and outside touches cannot dismiss the dialog. The host has to close
            // it itself.
            getDialog().setCancelable(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
