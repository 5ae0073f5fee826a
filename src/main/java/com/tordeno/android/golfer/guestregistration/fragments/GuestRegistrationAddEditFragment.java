/*
 * Adds, edits or re-invites a golf club guest on a form whose fields write straight into one
 * shared guest object. onCreate restores the guest, mode and banner URL from the arguments, with a
 * blank guest as fallback. onViewCreated binds them, wires the form controls at once, and asks the
 * service for guest configs; a good reply toggles the company, permanent and end-date sections and
 * builds one option picker per config that has options. Saving copies each picker's choice into
 * the guest by index and passes guest and mode to the host listener. Contact import runs a
 * permission check, then the contact picker, then reads the display name.
 */
package com.tordeno.android.golfer.guestregistration.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.databinding.FragmentGuestRegistrationAddEditBinding;
import com.tordeno.android.golfer.guestregistration.GuestRegistrationService;
import com.tordeno.android.golfer.guestregistration.models.GuestRegistrationConfigs;
import com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuest;
import com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuestConfig;
import com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuestConfigOption;
import com.tordeno.android.util.Common;
import com.tordeno.android.widget.EditTextField;
import com.tordeno.android.widget.PSHeaderPickerView;
import com.tordeno.android.widget.ProgressDialogFragment;
import com.tordeno.android.widget.ToolbarView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GuestRegistrationAddEditFragment extends ProgressDialogFragment
        implements ToolbarView.ToolbarViewListener {

    // the fragment initialization parameters
    private static final String GUEST_KEY = "guest_key";
    /**
     * The mode enum goes in as a Serializable, and onCreate casts it back.
     */
    private static final String MODE_KEY = "mode_key";
    private static final String IMAGE_BANNER_IMAGE_KEY = "preview_background_image";

    /**
     * Passed with the READ_CONTACTS request in importContact.
     */
    private static final int PERMISSION_REQUEST_CODE = 101;
    /**
     * Tags the contact picker launch so onActivityResult can tell its result apart.
     */
    private static final int CONTACT_REQUEST_CODE = 102;

    /**
     * The mode is bound to the layout and sent back unchanged with every saveGuest call.
     */
    public enum GuestRegistrationAddEditMode {
        ADD, EDIT, REINVITE
    }

    /**
     * The one object that the text watchers, toggles, pickers and contact import all write into,
     * and the one handed to saveGuest. After onCreate it is never null.
     */
    private GuestRegistrationGuest guest;
    private GuestRegistrationAddEditMode mode = GuestRegistrationAddEditMode.ADD;
    /**
     * Set only when the attaching context implements the interface, and cleared on detach. While
     * it is null, save clicks do nothing.
     */
    private GuestRegistrationAddEditListener listener;
    private FragmentGuestRegistrationAddEditBinding binding;
    private String bannerImageUrl;

    /**
     * Null until the config request succeeds. setupConfigViews reads it.
     */
    private GuestRegistrationConfigs configs;
    /**
     * Holds the pickers in the order they were added to the container. The save handler reads them
     * by position.
     */
    private final ArrayList<PSHeaderPickerView<GuestRegistrationGuestConfigOption>> configViews = new ArrayList<>();

    public GuestRegistrationAddEditFragment() {
    }

    // factory method for creating the fragment with arguments
    public static GuestRegistrationAddEditFragment newInstance(GuestRegistrationGuest guest, GuestRegistrationAddEditMode mode, String bannerImageUrl) {
        GuestRegistrationAddEditFragment fragment = new GuestRegistrationAddEditFragment();
        Bundle args = new Bundle();
        args.putParcelable(GUEST_KEY, guest);
        args.putSerializable(MODE_KEY, mode);
        args.putString(IMAGE_BANNER_IMAGE_KEY, bannerImageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            guest = getArguments().getParcelable(GUEST_KEY);
            mode = (GuestRegistrationAddEditMode) getArguments().getSerializable(MODE_KEY);
            bannerImageUrl = getArguments().getString(IMAGE_BANNER_IMAGE_KEY);
        }

        // With this fallback, every later guest call can skip a null check, and a new guest starts
        // with guestId 0.
        if (guest == null) {
            guest = new GuestRegistrationGuest();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_guest_registration_add_edit,
                container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onAttach runs before this, so the bound listener is the host if that host implements the
        // interface.
        binding.setFragment(this);
        binding.setGuest(guest);
        binding.setMode(mode);
        binding.setListener(listener);
        binding.setPreviewBackgroundImagePath(bannerImageUrl);
        // Pickers only hold their choice locally. The loop pushes each choice into the guest's
        // option slot of the same index just before the save call.
        binding.grAeSaveButton.setOnClickListener(view1 -> {
            if (listener != null) {
                if (configViews.size() > 0) {
                    for (int i = 0; i < configViews.size(); i++) {
                        guest.updateOptionAtIndex(i, configViews.get(i).selectedOption);
                    }
                }
                listener.saveGuest(guest, mode);
            }
        });
        // The client and member IDs come from the context, so without one there is no fetch and no
        // spinner.
        if (getContext() != null) {
            // Stays up until one of the two callbacks ends it.
            startProgress("Loading");
            GuestRegistrationService service = Common.getRetrofit().create(GuestRegistrationService.class);
            service.getGuestRegistrationConfigs(Common.getClientID(getContext()), Common.getMemberID(getContext()), "guest").enqueue(new Callback<GuestRegistrationConfigs>() {
                @Override
                public void onResponse(Call<GuestRegistrationConfigs> call, Response<GuestRegistrationConfigs> response) {
                    endProgress();
                    // An error status or an empty body builds no pickers and leaves the three
                    // section flags as the binding already had them. The spinner still closes.
                    if (response.isSuccessful() && response.body() != null) {
                        configs = response.body();
                        binding.setCompanyEnabled(configs.companyEnabled);
                        binding.setPermanentEnabled(configs.permanentEnabled);
                        binding.setEndDateEnabled(configs.endDateEnabled);
                        setupConfigViews();
                    }
                }

                @Override
                public void onFailure(Call<GuestRegistrationConfigs> call, Throwable t) {
                    endProgress();
                }
            });
        }
        // Runs straight away, not after the reply, so the form can be edited while configs load.
        setupUI();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof GuestRegistrationAddEditListener) {
            listener = (GuestRegistrationAddEditListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    private void setupUI() {
        binding.grAeToolbarView.setToolbarViewListener(this);
        // Any checked id other than the guest radio button counts as a company. For example,
        // checking the guest button sets isCompany to false.
        binding.grAeRadioGroup.setOnCheckedChangeListener((radioGroup, checkedId)
                -> guest.setIsCompany(checkedId != binding.grAeGuestRadioButton.getId()));
        binding.grAePermanentSwitch.setOnCheckedChangeListener((compoundButton, checked)
                -> guest.setIsPermanent(checked));

        setupTextWatcher(binding.grAeFirstNameEdittext);
        setupTextWatcher(binding.grAeLastNameEdittext);
        setupTextWatcher(binding.grAeCompanyNameEdittext);
        setupTextWatcher(binding.grAeNoteEdittext);

        // Set once here. The label stays the same for the life of the view, even if guestId
        // changes later.
        binding.grAeSaveButton.setText(actionButtonTitle());
    }

    /**
     * A guestId of 0 marks a guest with no saved id yet, so the label reads "Add"; any other id
     * reads "Save".
     */
    public String actionButtonTitle() {
        return guest.guestId == 0 ? "Add" : "Save";
    }

    private void setupConfigViews() {
        // Pickers of an earlier view of this fragment are dropped, so picker i still fills slot i.
        configViews.clear();
        // A missing or empty config list hides the whole picker area.
        if (configs == null || configs.guestConfigs == null
                || configs.guestConfigs.size() == 0) {
            binding.grAeConfigContainer.setVisibility(View.GONE);
            return;
        }

        for (int i = 0; i < configs.guestConfigs.size(); i++) {
            GuestRegistrationGuestConfig config = configs.guestConfigs.get(i);

            // A config with no options gets no picker.
            if (config.options != null && config.options.size() > 0) {

                // Stays 0 when the guest has nothing at slot i or when its stored id matches none
                // of the options.
                int defaultOptionIndex = 0;

                // look up current guest config selected id
                if (guest.configOptions.size() > i && guest.configOptions.get(i) != null) {
                    String selectedOptionId = guest.configOptions.get(i).optionId;
                    for (int j = 0; j < config.options.size(); j++) {
                        // The match ignores case, so a stored id "abc" selects an option with id
                        // "ABC".
                        if (selectedOptionId.equalsIgnoreCase(config.options.get(j).optionId)) {
                            defaultOptionIndex = j;
                            break;
                        }
                    }
                }

                PSHeaderPickerView<GuestRegistrationGuestConfigOption> configView
                        = new PSHeaderPickerView<>(getContext());
                configView.setupView(config.name, config.options, defaultOptionIndex);

                // Every config except the one at the last index gets 20dp of space below it,
                // converted to pixels for this screen.
                if (i < configs.guestConfigs.size() - 1 && getContext() != null) {
                    configView.addBottomPadding(Common.dpToPx(20, getContext()));
                }

                binding.grAeConfigContainer.addView(configView);
                configViews.add(configView);
            }
        }
    }

    /**
     * Adds one watcher per field. The field's identity picks which guest setter receives the full
     * text after each change. A null field gets no watcher.
     */
    private void setupTextWatcher(final EditTextField textField) {
        if (textField != null) {
            textField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (textField == binding.grAeFirstNameEdittext) {
                        guest.setFirstName(s.toString());
                    } else if (textField == binding.grAeLastNameEdittext) {
                        guest.setLastName(s.toString());
                    } else if (textField == binding.grAeCompanyNameEdittext) {
                        guest.setCompanyName(s.toString());
                    } else if (textField == binding.grAeNoteEdittext) {
                        guest.setNote(s.toString());
                    }
                }
            });
        }
    }

    /**
     * Splits on runs of whitespace and keeps only the first two parts. "Jo  Smith" gives first
     * "Jo" and last "Smith", while "Jo" alone gives last name "". An invalid name changes nothing.
     */
    private void importContactInfo(String contactName) {
        if (Common.isStringValid(contactName)) {
            String[] rawNameArray = contactName.split("\\s+");
            if (rawNameArray.length > 0 && Common.isStringValid(rawNameArray[0])) {
                guest.setFirstName(rawNameArray[0]);
            } else {
                guest.setFirstName("");
            }
            if (rawNameArray.length > 1 && Common.isStringValid(rawNameArray[1])) {
                guest.setLastName(rawNameArray[1]);
            } else {
                guest.setLastName("");
            }
        }
    }

    /**
     * Without READ_CONTACTS, the permission is requested unless the system says a rationale
     * should be shown, as it does once the user has refused; then a toast points the user to
     * settings. When the permission is granted, the contact picker opens.
     */
    public void importContact() {
        String[] permissionsList = new String[]{Manifest.permission.READ_CONTACTS};
        if (getActivity() != null && getActivity().checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // read contacts permission
            if (!shouldShowRequestPermissionRationale(permissionsList[0])) {
                ActivityCompat.requestPermissions(getActivity(), permissionsList, PERMISSION_REQUEST_CODE);
            } else {
                Toast.makeText(getActivity(), "You must enable the Read Contacts permission for this app in settings to use this feature.", Toast.LENGTH_LONG).show();
            }
        } else {
            // Opens the system contact list. The chosen contact's URI comes back through
            // onActivityResult under CONTACT_REQUEST_CODE.
            Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(contactPickerIntent, CONTACT_REQUEST_CODE);
        }
    }

    @Override
    public void leftOptionClicked() {
        if (getActivity() != null) {
            // The toolbar's left action works like the system back button.
            getActivity().onBackPressed();
        }
    }

    @Override
    public void rightOptionClicked() {
        // Saves as the bottom Save button does, with the picker choices copied into the guest.
        binding.grAeSaveButton.performClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on contact picker results that carry a URI, so a picker closed without a
        // choice is ignored.
        if (requestCode == CONTACT_REQUEST_CODE && data != null && data.getData() != null) {
            // get contact info
            if (getActivity() != null) {
                Cursor cursor = getActivity().getContentResolver().query(data.getData(),
                        null, null, null, null);

                if (cursor != null) {
                    // Reads only the first row and takes its DISPLAY_NAME column as the full name
                    // to split.
                    cursor.moveToFirst();
                    int nameIdx = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                    String name = cursor.getString(nameIdx);
                    importContactInfo(name);
                    cursor.close();
                } else {
                    Toast.makeText(getActivity(), "Sorry, could not retrieve your contacts", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The host activity implements this to receive the finished guest and the mode it was edited
     * in.
     */
    public interface GuestRegistrationAddEditListener {
        void saveGuest(GuestRegistrationGuest guest, GuestRegistrationAddEditMode mode);
    }
}
