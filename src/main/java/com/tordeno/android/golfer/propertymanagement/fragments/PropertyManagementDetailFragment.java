/*
 * A dialog that turns a reservation found by lookup into a PropertyManagementGuest and hands that
 * guest to a listener. newInstance stores the reservation and number in the arguments and onCreate
 * reads them back. onViewCreated binds the views, picks a starting mode and calls setupUIForMode,
 * which draws one of three modes: a button for each party member, a password for the holder, or a
 * name and password for a guest. Text watchers write into the shared pmsGuest and call
 * toggleSubmitButton after each change, which shows or hides submit based on
 * pmsGuest.isValidGuest(). The submit button passes pmsGuest to the listener.
 */
package com.tordeno.android.golfer.propertymanagement.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.propertymanagement.models.PropertyManagementGuest;
import com.tordeno.android.golfer.propertymanagement.models.PropertyManagementReservation;
import com.tordeno.android.golfer.propertymanagement.models.PropertyManagementReservationGuests;
import com.tordeno.android.util.BrandAttribute;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.FontType;
import com.tordeno.android.widget.CustomTextView;
import com.tordeno.android.widget.EditTextField;

/**
 * Dialog fragment that lets the reservation holder or a guest choose how to register
 * and enter the login credentials for a found reservation.
 */
public class PropertyManagementDetailFragment extends DialogFragment {
    public static final String CREATE_PASSWORD_FRAGMENT_TAG = "create_password_fragment_tag";
    private static final String RESERVATION_KEY = "reservation";
    private static final String RESERVATION_NUMBER_KEY = "reservation_number";

    /**
     * currentMode holds one of these; setupUIForMode switches on it and selectIndex sets it.
     */
    private final int VIEW_MODE_SELECTION_TYPE = 0;
    private final int VIEW_MODE_HOST_INFORMATION = 1;
    private final int VIEW_MODE_GUEST_INFORMATION = 2;

    /**
     * Each text field is tagged with one of these, and afterTextChanged switches on the tag to
     * pick which pmsGuest field to write. They are final fields with literal values, so they count
     * as constants and can be used as case labels.
     */
    private final String GUEST_INFO_FIRST_NAME = "first_name";
    private final String GUEST_INFO_LAST_NAME = "last_name";
    private final String GUEST_INFO_PASSWORD = "password";

    /**
     * newInstance puts these in the arguments bundle, so a fragment the system recreates reads
     * them again in onCreate.
     */
    private PropertyManagementReservation reservation;
    /**
     * Passed into each new guest that an information mode creates.
     */
    private String reservationNumber;
    /**
     * The guest being built. Each entry into an information mode replaces it, each back press
     * resets it to an empty guest, and the watchers change its fields in place.
     */
    private PropertyManagementGuest pmsGuest;

    private ConstraintLayout parentContainer;
    private CustomTextView topTextView;
    private CustomTextView bottomTextView;
    private LinearLayout detailGuestContainer;
    private LinearLayout detailGuestInfoContainer;
    private ImageButton backButton;
    private Button submitButton;

    /**
     * Set by newInstance through setListener, or by onAttach when the host implements the
     * interface.
     */
    private PropertyManagementDetailFragmentListener listener;
    private int currentMode;

    public PropertyManagementDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Gets an instance of this dialog fragment.
     *
     * @param listener receives the guest to submit.
     * @param reservation reservation returned by a search
     * @param reservationNumber reservation number used for the search
     * @return an instance of this dialog fragment.
     */
    public static PropertyManagementDetailFragment newInstance(PropertyManagementDetailFragmentListener listener,
                                                               PropertyManagementReservation reservation,
                                                               String reservationNumber) {
        // The listener is set on the instance and not put in the bundle, so a fragment the system
        // recreates loses it; onAttach covers that case.
        PropertyManagementDetailFragment fragment = new PropertyManagementDetailFragment();
        fragment.setListener(listener);
        Bundle args = new Bundle();
        args.putParcelable(RESERVATION_KEY, reservation);
        args.putString(RESERVATION_NUMBER_KEY, reservationNumber);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was built without a bundle, so create it through
        // newInstance.
        reservation = requireArguments().getParcelable(RESERVATION_KEY);
        reservationNumber = requireArguments().getString(RESERVATION_NUMBER_KEY);

        // Called in onCreate, before the dialog is built, so the style applies to it.
        setStyle(STYLE_NO_FRAME, R.style.AlertDialogTheme);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fragment the system recreates gets no listener from newInstance; the host is then it.
        if (listener == null && context instanceof PropertyManagementDetailFragmentListener) {
            listener = (PropertyManagementDetailFragmentListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_property_management_detail,
                container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        parentContainer = view.findViewById(R.id.pm_detail_container);
        topTextView = view.findViewById(R.id.pm_detail_top_tv);
        topTextView.setTextSizeMultiplierWithCustomFont(FontType.BOLD, 20);
        bottomTextView = view.findViewById(R.id.pm_detail_bottom_tv);
        bottomTextView.setTextSizeMultiplierWithCustomFont(FontType.REGULAR, 18);
        detailGuestContainer = view.findViewById(R.id.pm_detail_guest_container);
        detailGuestInfoContainer = view.findViewById(R.id.pm_detail_guest_info_container);
        backButton = view.findViewById(R.id.pm_detail_back_button);

        submitButton = view.findViewById(R.id.pm_detail_submit_button);
        // Hides the keyboard before submitting so it does not stay open over whatever comes next.
        submitButton.setOnClickListener(v -> {
            hideKeyboard(getContext(), v);
            submit();
        });

        // A party of one has no guests to choose from, so its holder goes straight to the password.
        if (reservation.totalPartySize > 1) {
            // For example, a party of 3 starts on the choice buttons, while a size of 1 or less,
            // including 0, starts on the holder's password.
            currentMode = VIEW_MODE_SELECTION_TYPE;
        } else {
            currentMode = VIEW_MODE_HOST_INFORMATION;
        }

        // Must run after the views above are bound, because every mode changes them.
        setupUIForMode();
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog() is null when the fragment is not shown as a dialog, so the window settings
        // are skipped then.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();

            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // A dim amount of 1.0 fully darkens the screen behind the dialog, and
                // FLAG_DIM_BEHIND turns the dimming on.
                layoutParams.dimAmount = 1.0f;
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(layoutParams);
            }

            // Back presses and taps outside do not close the dialog; in selection mode only the
            // back button's dismiss() does.
            getDialog().setCancelable(false);
        }
    }

    /**
     * Redraws the screen for currentMode and runs again each time the mode changes. The
     * information modes never set topTextView, so it keeps the selection title or, when the dialog
     * opens straight in host mode, the layout's own text.
     */
    private void setupUIForMode() {
        switch (currentMode) {
            case VIEW_MODE_SELECTION_TYPE:
                topTextView.setText(String.format("%s Reservation", reservation.name));
                bottomTextView.setText(String.format("Select if you would like to register as %s or as a guest", reservation.name));

                detailGuestContainer.setVisibility(View.VISIBLE);

                // Buttons are built only once: the information modes hide this container without
                // clearing it, so coming back to selection reuses the same buttons.
                if (detailGuestContainer.getChildCount() == 0 && reservation != null) {
                    // Index 0 is the reservation holder and leads to host mode in selectIndex.
                    detailGuestContainer.addView(createButton(reservation.name, 0));

                    if (reservation.additionalNames != null && reservation.additionalNames.size() > 0) {
                        for (PropertyManagementReservationGuests guest : reservation.additionalNames) {
                            // Gives 1-based indexes, so two extra names get 1 and 2. selectIndex
                            // only tells zero from non-zero, so each of these opens guest mode.
                            detailGuestContainer.addView(createButton(String.format("%s %s", guest.firstName, guest.lastName),
                                    reservation.additionalNames.indexOf(guest) + 1));
                        }
                    } else {
                        // Show a single button that says "guest"
                        detailGuestContainer.addView(createButton("Guest", 1));
                    }
                }

                detailGuestInfoContainer.setVisibility(View.GONE);

                // In selection mode, back closes the whole dialog instead of changing mode.
                backButton.setOnClickListener(view -> {
                    dismiss();
                });

                // Selection has nothing to submit; the back handlers call toggleSubmitButton after
                // coming back here.
                submitButton.setVisibility(View.GONE);
                break;
            case VIEW_MODE_HOST_INFORMATION:
                bottomTextView.setText("Please create a password");

                // The holder's names come from the reservation, so only a password is typed.
                pmsGuest = new PropertyManagementGuest(reservationNumber, reservation.firstName, reservation.lastName);

                detailGuestContainer.setVisibility(View.GONE);
                detailGuestInfoContainer.setVisibility(View.VISIBLE);
                // Clears inputs left from an earlier visit so they don't stack up; their watchers
                // go away with the views.
                detailGuestInfoContainer.removeAllViews();
                detailGuestInfoContainer.addView(createTextInput("Password", GUEST_INFO_PASSWORD, InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));

                // Resets to an empty guest before redrawing selection, then updates the submit
                // state for it and hides the keyboard.
                backButton.setOnClickListener(view -> {
                    currentMode = VIEW_MODE_SELECTION_TYPE;
                    pmsGuest = new PropertyManagementGuest();
                    setupUIForMode();

                    toggleSubmitButton();

                    hideKeyboard(getContext(), view);
                });

                // Sets the submit state for the fresh guest before anything is typed.
                toggleSubmitButton();
                break;
            case VIEW_MODE_GUEST_INFORMATION:
                bottomTextView.setText("Create your login credentials");

                // Starts with the holder's last name; typing in the Last Name field replaces it.
                pmsGuest = new PropertyManagementGuest(reservationNumber, reservation.lastName);

                detailGuestContainer.setVisibility(View.GONE);
                detailGuestInfoContainer.setVisibility(View.VISIBLE);
                detailGuestInfoContainer.removeAllViews();
                detailGuestInfoContainer.addView(createTextInput("First Name", GUEST_INFO_FIRST_NAME, null));
                detailGuestInfoContainer.addView(createTextInput("Last Name", GUEST_INFO_LAST_NAME, null));
                detailGuestInfoContainer.addView(createTextInput("Password", GUEST_INFO_PASSWORD, InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));

                backButton.setOnClickListener(view -> {
                    currentMode = VIEW_MODE_SELECTION_TYPE;
                    pmsGuest = new PropertyManagementGuest();
                    setupUIForMode();

                    toggleSubmitButton();

                    hideKeyboard(getContext(), view);
                });

                toggleSubmitButton();
                break;
        }
    }

    /**
     * Index 0 opens host mode; any other index opens guest mode.
     */
    private void selectIndex(int index) {
        if (index == 0) {
            currentMode = VIEW_MODE_HOST_INFORMATION;
        } else {
            currentMode = VIEW_MODE_GUEST_INFORMATION;
        }

        setupUIForMode();
    }

    /**
     * Each button calls selectIndex with its own index when tapped.
     */
    private Button createButton(String text, int index) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTypeface(BrandAttribute.brandTypeface(FontType.MEDIUM));
        button.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.transparent_button_text_color_selector));
        button.setTextSize(18);

        button.setAllCaps(false);
        button.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.transparent_rounded_border_button_selector));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top margin is converted from dp, but the padding below is in raw pixels.
        params.setMargins(0, Common.dpToPx(15, getContext()), 0, 0);
        button.setLayoutParams(params);
        button.setPadding(40, 45, 45, 40);

        button.setOnClickListener(view -> {
            selectIndex(index);
        });

        return button;
    }

    /**
     * Builds a label and an EditTextField in a vertical row. The tag links the field to a pmsGuest
     * property. A null inputTypeParam keeps EditTextField's default input type.
     */
    private LinearLayout createTextInput(String name, String tag, Integer inputTypeParam) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, Common.dpToPx(15, getContext()), 0, 0);
        linearLayout.setLayoutParams(layoutParams);

        CustomTextView customTextView = new CustomTextView(getContext());
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayoutParams.setMargins(0, 0, 0, Common.dpToPx(2, getContext()));
        customTextView.setLayoutParams(textLayoutParams);
        customTextView.setText(name);
        customTextView.setTextSizeMultiplierWithCustomFont(FontType.BOLD, 16);
        customTextView.setTextColor(Color.WHITE);
        linearLayout.addView(customTextView);

        EditTextField editTextField = new EditTextField(getContext(), null);
        editTextField.setTag(tag);
        editTextField.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Common.dpToPx(50, getContext())));
        editTextField.setPadding(20, 0, 5, 0);
        editTextField.setTextColor(Color.WHITE);
        editTextField.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.transparent_rounded_border_button_selector));

        if (inputTypeParam != null) {
            editTextField.setInputType(inputTypeParam);

            if (inputTypeParam == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                // Makes the typed password show as masked characters.
                editTextField.setTransformationMethod(new PasswordTransformationMethod());
            }
        }

        editTextField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do Nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do Nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the pmsGuest field at the moment of the edit, so the text goes to
                // whichever guest is current, not to one held from when the field was made.
                switch (tag) {
                    case GUEST_INFO_FIRST_NAME:
                        pmsGuest.firstName = s.toString();
                        break;
                    case GUEST_INFO_LAST_NAME:
                        pmsGuest.lastName = s.toString();
                        break;
                    case GUEST_INFO_PASSWORD:
                        pmsGuest.password = s.toString();
                        break;
                }

                // Updates the submit state after every keystroke, so submit shows as soon as the
                // guest becomes valid.
                toggleSubmitButton();
            }
        });

        linearLayout.addView(editTextField);

        return linearLayout;
    }

    private void hideKeyboard(Context context, View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the view's window token to close the keyboard tied to that window.
            imm.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
    }

    /**
     * Copies the container's current constraints, changes only the back button's end constraint
     * and applies them again. It reads pmsGuest, which every caller here sets first: the
     * information modes, their watchers and the back handlers.
     */
    private void toggleSubmitButton() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(parentContainer);

        if (pmsGuest.isValidGuest()) {
            // Detach the back button's end from the container so the submit button can appear
            constraintSet.clear(R.id.pm_detail_back_button, ConstraintSet.END);
            constraintSet.applyTo(parentContainer);

            submitButton.setVisibility(View.VISIBLE);
        } else {
            // Connect the back button's end back to the end of the container
            constraintSet.connect(R.id.pm_detail_back_button, ConstraintSet.END, R.id.pm_detail_container, ConstraintSet.END);
            constraintSet.applyTo(parentContainer);

            submitButton.setVisibility(View.GONE);
        }
    }

    private void submit() {
        // Checks the guest again instead of trusting that the button is visible. This needs a
        // listener from newInstance or onAttach.
        if (pmsGuest.isValidGuest()) {
            listener.submitWithGuest(pmsGuest);
        }
    }

    public void setListener(PropertyManagementDetailFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * The host gets the finished guest here.
     */
    public interface PropertyManagementDetailFragmentListener {
        void submitWithGuest(PropertyManagementGuest pmsGuest);
    }
}
