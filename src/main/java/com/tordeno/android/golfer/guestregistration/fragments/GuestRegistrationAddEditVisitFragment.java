/*
 * Form that builds or edits one guest visit and posts it to the server. onCreate prepares the
 * visit it works on: a new object built from the visit argument, or a new visit for the guest
 * spanning today. onViewCreated binds that visit and asynchronously loads the club's "visit"
 * configs; these switch on end dates and pass info and produce one picker per config that has
 * options. pickDate keeps the start and end dates in order. saveVisit writes the pickers' choices
 * into the visit by slot, sends it as JSON, and reports success or cancel to the listener.
 */
package com.tordeno.android.golfer.guestregistration.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.databinding.FragmentGuestRegistrationAddEditVisitBinding;
import com.tordeno.android.golfer.guestregistration.GuestRegistrationService;
import com.tordeno.android.golfer.guestregistration.models.GuestRegistration;
import com.tordeno.android.golfer.guestregistration.models.GuestRegistrationConfigs;
import com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuest;
import com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuestVisits;
import com.tordeno.android.golfer.guestregistration.models.GuestRegistrationPassConfig;
import com.tordeno.android.golfer.guestregistration.models.GuestRegistrationPassConfigOption;
import com.tordeno.android.golfer.guestregistration.models.GuestRegistrationVisitConfig;
import com.tordeno.android.golfer.guestregistration.models.GuestRegistrationVisitConfigOption;
import com.tordeno.android.util.Common;
import com.tordeno.android.widget.PSHeaderPickerView;
import com.tordeno.android.widget.ProgressDialogFragment;
import com.tordeno.android.widget.ToolbarView;

import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form for one visit of a guest: its dates (one day, or a range where the club allows end dates),
 * the club's visit options and, where the club offers them, a guest pass with its options. Both
 * the toolbar and the bottom button save.
 */
public class GuestRegistrationAddEditVisitFragment extends ProgressDialogFragment implements ToolbarView.ToolbarViewListener {

    private static final String GUEST_KEY = "guest_key";
    private static final String VISIT_KEY = "visit_key";
    private static final String MODE_KEY = "mode_key";
    private static final String IMAGE_BANNER_IMAGE_KEY = "preview_background_image";

    public enum GuestRegistrationAddEditVisitMode {
        ADD, EDIT
    }

    public interface GuestRegistrationAddEditVisitFragmentListener {
        void guestVisitCanceled();

        void visitSaveSuccessful();
    }

    private GuestRegistrationGuest guest;
    private GuestRegistrationGuestVisits.GuestVisit visit;
    private GuestRegistrationAddEditVisitMode mode = GuestRegistrationAddEditVisitMode.ADD;
    private String bannerImageUrl;
    private GuestRegistrationAddEditVisitFragmentListener listener;
    /**
     * Set in onCreateView, then used by onViewCreated and the network callbacks.
     */
    private FragmentGuestRegistrationAddEditVisitBinding binding;

    /**
     * Stays null until the configs response arrives; the pass switch and pickDate treat null as no
     * pass configs and no end dates.
     */
    private GuestRegistrationConfigs configs;
    /**
     * The picker at position i stands for slot i of the visit's option list. Only configs with
     * options get a picker, so slots count those configs alone.
     */
    private final ArrayList<PSHeaderPickerView<GuestRegistrationVisitConfigOption>> visitConfigViews = new ArrayList<>();
    private final ArrayList<PSHeaderPickerView<GuestRegistrationPassConfigOption>> passConfigViews = new ArrayList<>();

    public GuestRegistrationAddEditVisitFragment() {
    }

    /**
     * visit may be null, in which case onCreate starts a new visit for today; mode decides whether
     * a save sends guestVisitId.
     */
    public static GuestRegistrationAddEditVisitFragment newInstance(GuestRegistrationGuest guest, GuestRegistrationGuestVisits.GuestVisit visit, GuestRegistrationAddEditVisitMode mode, String bannerImageUrl) {
        GuestRegistrationAddEditVisitFragment fragment = new GuestRegistrationAddEditVisitFragment();
        Bundle args = new Bundle();
        args.putParcelable(GUEST_KEY, guest);
        args.putParcelable(VISIT_KEY, visit);
        args.putSerializable(MODE_KEY, mode);
        args.putString(IMAGE_BANNER_IMAGE_KEY, bannerImageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(GuestRegistrationAddEditVisitFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guest = requireArguments().getParcelable(GUEST_KEY);
        GuestRegistrationGuestVisits.GuestVisit argumentVisit = requireArguments().getParcelable(VISIT_KEY);
        mode = (GuestRegistrationAddEditVisitMode) requireArguments().getSerializable(MODE_KEY);
        bannerImageUrl = requireArguments().getString(IMAGE_BANNER_IMAGE_KEY);

        if (argumentVisit != null) {
            // Edits go to a new GuestVisit object built from the argument, not to the argument
            // itself.
            visit = new GuestRegistrationGuestVisits.GuestVisit(argumentVisit);
        } else {
            // A new visit is for today until other dates are chosen.
            visit = new GuestRegistrationGuestVisits.GuestVisit();
            // The guest's id and photo are copied in so the form and the posted visit belong to
            // this guest.
            visit.guestId = guest.guestId;
            visit.guestPhotoUrl = guest.guestPhotoUrl;
            visit.setDateRange(Common.getDayTimestamp(true, true), Common.getDayTimestamp(false, true));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_guest_registration_add_edit_visit, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setGuest(guest);
        binding.setVisit(visit);
        binding.setMode(mode);
        binding.setPreviewBackgroundImagePath(bannerImageUrl);

        // The toolbar's right option and the bottom button both call saveVisit; the left option
        // cancels.
        binding.grAevToolbarView.setToolbarViewListener(this);
        binding.grAevSaveButton.setOnClickListener(view1 -> saveVisit());
        binding.grAevStartDate.getRoot().setOnClickListener(view1 -> pickDate(true));
        binding.grAevEndDate.getRoot().setOnClickListener(view1 -> pickDate(false));
        // Only a real change calls setEnablePass, so setting the switch to the visit's current
        // state does nothing.
        binding.grAevPassSwitch.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked != visit.isEnablePass()) {
                // Before the configs load, the pass is switched with null pass configs.
                visit.setEnablePass(checked, configs != null ? configs.passConfigs : null);
            }
        });

        // The progress dialog covers the configs request and ends on success or failure alike.
        startProgress("Loading");
        GuestRegistrationService service = Common.getRetrofit(requireContext()).create(GuestRegistrationService.class);
        service.getGuestRegistrationConfigs(Common.getClientID(requireContext()), Common.getMemberID(requireContext()), "visit").enqueue(new Callback<GuestRegistrationConfigs>() {
            @Override
            public void onResponse(Call<GuestRegistrationConfigs> call, Response<GuestRegistrationConfigs> response) {
                endProgress();
                // getContext is checked so that a response arriving after the fragment has
                // detached builds no views.
                if (response.isSuccessful() && response.body() != null && getContext() != null) {
                    configs = response.body();
                    // These flags come only from the server; until they arrive the binding keeps
                    // its defaults for the end-date row and the pass section.
                    binding.setEndDateEnabled(configs.endDateEnabled);
                    binding.setShowPassInfo(configs.guestPassEnabled);
                    // The pickers exist only after this point, so a save made before the configs
                    // load sends the visit's options unchanged.
                    setupConfigViews();
                }
            }

            @Override
            public void onFailure(Call<GuestRegistrationConfigs> call, Throwable t) {
                endProgress();
            }
        });
    }

    /**
     * One picker for each visit config and each pass config with options, set to the visit's
     * choice in that slot.
     */
    private void setupConfigViews() {
        if (configs.visitConfigs != null) {
            for (GuestRegistrationVisitConfig config : configs.visitConfigs) {
                if (config.options != null && config.options.size() > 0) {
                    // The slot is the number of pickers built so far. For example, with configs A
                    // (no options), B and C, B reads slot 0 and C reads slot 1.
                    int index = visitConfigViews.size();
                    int selected = 0;
                    for (int j = 0; j < config.options.size(); j++) {
                        // An option is preselected when its id matches the visit's option in the
                        // same slot. With no match, or a visit with fewer slots, the first option
                        // stays selected, and if several ids match, the last one wins.
                        if (visit.visitConfigOptions.size() > index && config.options.get(j).id == visit.visitConfigOptions.get(index).id) {
                            selected = j;
                        }
                    }
                    // getContext is non-null here, because onResponse only calls this method after
                    // checking it.
                    PSHeaderPickerView<GuestRegistrationVisitConfigOption> configView = new PSHeaderPickerView<>(getContext());
                    configView.setupView(config.name, config.options, selected);
                    binding.grAevConfigContainer.addView(configView);
                    visitConfigViews.add(configView);
                }
            }
        }
        if (configs.passConfigs != null) {
            for (GuestRegistrationPassConfig config : configs.passConfigs) {
                if (config.options != null && config.options.size() > 0) {
                    // Pass configs count their slots separately from visit configs, starting at 0.
                    int index = passConfigViews.size();
                    int selected = 0;
                    for (int j = 0; j < config.options.size(); j++) {
                        if (visit.passConfigOptions.size() > index && config.options.get(j).id == visit.passConfigOptions.get(index).id) {
                            selected = j;
                        }
                    }
                    PSHeaderPickerView<GuestRegistrationPassConfigOption> configView = new PSHeaderPickerView<>(getContext());
                    configView.setupView(config.name, config.options, selected);
                    binding.grAevPassConfigContainer.addView(configView);
                    passConfigViews.add(configView);
                }
            }
        }
    }

    /**
     * A start date begins the visit on that day; without end dates the visit ends the same day.
     * An end before the start moves the other end to the chosen day.
     */
    private void pickDate(boolean start) {
        // The dialog opens on the day currently set for the end being picked.
        Calendar current = start ? visit.getStartsAtCalendar() : visit.getEndsAtCalendar();
        new DatePickerDialog(requireContext(), (datePicker, year, month, day) -> {
            Calendar calendar = Calendar.getInstance();
            // The picked day is turned into two timestamps, 00:00:00 and 23:59:59, so that a visit
            // always covers whole days.
            calendar.set(year, month, day, 0, 0, 0);
            int dayStart = Common.convertDateToTimestamp(calendar.getTime());
            calendar.set(year, month, day, 23, 59, 59);
            int dayEnd = Common.convertDateToTimestamp(calendar.getTime());
            if (start) {
                boolean endDateEnabled = configs != null && configs.endDateEnabled;
                // With end dates allowed, a visit from the 3rd to the 5th keeps its end when the
                // start becomes the 4th, but ends on the 6th at 23:59:59 when the start becomes
                // the 6th. Without end dates the visit always ends on the start day.
                visit.setDateRange(dayStart, endDateEnabled && visit.visitEndsAt >= dayStart ? visit.visitEndsAt : dayEnd);
            } else {
                // For a visit starting on the 5th, picking the 3rd as the end moves the start to
                // the 3rd at 00:00:00; picking the 7th keeps the start.
                visit.setDateRange(visit.visitStartsAt <= dayEnd ? visit.visitStartsAt : dayStart, dayEnd);
            }
        }, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void saveVisit() {
        // Each picker's choice is written into its slot of the visit's options, in picker order.
        for (int i = 0; i < visitConfigViews.size(); i++) {
            visit.updateOptionAtIndex(i, visitConfigViews.get(i).selectedOption);
        }
        // Pass choices are copied only while the pass is on; otherwise the visit's pass options
        // are left as they were.
        if (visit.isEnablePass()) {
            for (int i = 0; i < passConfigViews.size(); i++) {
                visit.updatePassOptionAtIndex(i, passConfigViews.get(i).selectedOption);
            }
        }

        startProgress("Saving visit...");
        // The whole visit is sent as Gson JSON, so its field names must match what the server
        // reads.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(visit));
        GuestRegistrationService service = Common.getRetrofit(requireContext(), false).create(GuestRegistrationService.class);
        // Only EDIT mode sends guestVisitId; null leaves the query parameter out, so the server
        // adds a new visit.
        service.addGuestVisit(Common.getClientID(requireContext()), Common.getMemberID(requireContext()), guest.guestId, body,
                mode == GuestRegistrationAddEditVisitMode.EDIT ? visit.id : null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                endProgress();
                // On success the listener decides what comes next; this fragment does not close
                // itself.
                if (response.isSuccessful()) {
                    if (listener != null) {
                        listener.visitSaveSuccessful();
                    }
                } else {
                    // The server's error text is pulled from the error body and shown to the user.
                    Toast.makeText(getActivity(), GuestRegistration.getErrorMessageFromResponseBody(response), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                endProgress();
                Toast.makeText(getActivity(), "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void leftOptionClicked() {
        // The back navigation runs first, and the listener is told of the cancel afterwards.
        requireActivity().onBackPressed();
        if (listener != null) {
            listener.guestVisitCanceled();
        }
    }

    @Override
    public void rightOptionClicked() {
        saveVisit();
    }
}
