/*
 * Runs a dialog-styled sign-in screen whose two text fields serve three modes: password login, a
 * forgot-password request that reuses the bottom field for an email address, and a reservation
 * lookup that registers a guest. The reservation mode applies only when rental settings exist and
 * the intent asks for it. Typed and biometric logins both post a credential through login, whose
 * JSON reply goes to postLogin. A claimed reservation reaches postLogin as a Golfer converted to
 * JSON. postLogin stores the returned identifiers, fetches the app context and then configs, and
 * finishes with a result code only after both succeed.
 */
package com.tordeno.android.golfer.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.biometric.BiometricPrompt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.tordeno.android.application.AppContext;
import com.tordeno.android.application.ApplicationPS;
import com.tordeno.android.golfer.DialogView;
import com.tordeno.android.golfer.GolferWebView;
import com.tordeno.android.golfer.MemberState;
import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.entities.Golfer;
import com.tordeno.android.golfer.propertymanagement.PropertyManagementService;
import com.tordeno.android.golfer.propertymanagement.fragments.PropertyManagementDetailFragment;
import com.tordeno.android.golfer.propertymanagement.models.PropertyManagementGuest;
import com.tordeno.android.golfer.propertymanagement.models.PropertyManagementReservation;
import com.tordeno.android.golfer.propertymanagement.models.PropertyManagementSettings;
import com.tordeno.android.util.BiometricCredentialManager;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.FontType;
import com.tordeno.android.util.HIDMobileAccess;
import com.tordeno.android.util.LauncherFactory;
import com.tordeno.android.util.SecurePreferences;
import com.tordeno.android.util.WebRequest;
import com.tordeno.android.widget.EditTextField;
import com.tordeno.android.widget.ProgressDialogActivity;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the detail-fragment listener so that a guest confirmed in the reservation dialog
 * comes back through submitWithGuest.
 */
public class LoginActivity extends ProgressDialogActivity implements PropertyManagementDetailFragment.PropertyManagementDetailFragmentListener {
    /**
     * Intent extra key read in onCreate. Rental mode takes effect only when this extra is true and
     * rental settings are also non-null.
     */
    public static final String IS_RENTAL_MODE = "isRentalMode";

    /**
     * Result codes set just before finish in postLogin. 102 is used when the client id was
     * rejected and client associations came back non-empty; 101 is used when a client id was
     * accepted.
     */
    public static final int DEFAULT_LOGIN_SUCCESS = 101;
    public static final int CLIENT_ASSOCIATION_LOGIN_SUCCESS = 102;

    private EditTextField mUsernameEditText;
    private EditTextField mBottomEditText;
    private TextView mForgotPasswordTextView;
    private TextView mDescriptionTextView;
    private TextView mErrorTextView;
    private Button mLoginButton;
    private TextView mPolicyTextView;
    private TextView mSwitcherTextView;
    private SwitchCompat mSwitcherSwitch;
    private ConstraintLayout mSwitchConstraintLayout;
    private TextView mLoginWithBiometricsTextView;
    private PropertyManagementService mPropertyManagementService;
    private BiometricCredentialManager biometricCredentialManager;
    private boolean mIsRentalMode;

    /**
     * Non-null when rentals are enabled. setupBiometricsUI checks only this field, so enabled
     * rentals hide biometrics even on the normal login form.
     */
    private PropertyManagementSettings rentalSettings = null;

    private PropertyManagementDetailFragment mPropertyManagementDetailFragment;

    /**
     * True while the forgot-password form is showing. It drives the button labels, the back and
     * cancel behavior, and biometric visibility across several methods.
     */
    private boolean mShowingForgotPassword = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTheme(R.style.AppTheme_Dialog);
        overridePendingTransition(R.anim.slide_up_anim, R.anim.no_change_anim);
        biometricCredentialManager = new BiometricCredentialManager(this);
        // Tapping outside the dialog window does not close it, so the screen is left only through
        // cancel, back or a finished login.
        setFinishOnTouchOutside(false);

        mPropertyManagementService = Common.getRetrofit().create(PropertyManagementService.class);
        // A reservation dialog recreated with this activity is the one a claim dismisses.
        mPropertyManagementDetailFragment = (PropertyManagementDetailFragment) getSupportFragmentManager()
                .findFragmentByTag(PropertyManagementDetailFragment.CREATE_PASSWORD_FRAGMENT_TAG);

        rentalSettings = ApplicationPS.getInstance().enableRentals();
        // Must be read before setupUI, which uses it to decide whether the bottom field is masked
        // and which verb the policy text uses.
        mIsRentalMode = getIntent().getBooleanExtra(IS_RENTAL_MODE, false);

        setupUI();
        // setupRentalUI runs after setupUI because it overrides the hints, the labels and the
        // login button's click handling that setupUI set.
        if (rentalSettings != null && mIsRentalMode) {
            setupRentalUI();
        }
        // Runs last because it reads rentalSettings, which is assigned above.
        setupBiometricsUI();
    }

    @Override
    public void onBackPressed() {
        // Back from the forgot-password form returns to the login form instead of closing the
        // dialog.
        if (mShowingForgotPassword) {
            switchMode(false);
        } else {
            super.onBackPressed();
        }
    }

    private void setupUI() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The dialog window is 80% of the screen width, with its height left unchanged.
        getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.8), params.height);
        params.dimAmount = 0.8f;

        // The logo background is tinted with the login color. getIdentifier returns 0 when no
        // drawable named login_logo exists, and in that case the layout's image stays.
        findViewById(R.id.login_logo).getBackground().mutate()
                .setTint(ApplicationPS.sharedInstance.getLoginColor());
        int logoId = this.getResources().getIdentifier("login_logo","drawable", this.getPackageName());
        if (logoId != 0) {
            ((ImageView)findViewById(R.id.login_logo)).setImageResource(logoId);
        }

        mDescriptionTextView = findViewById(R.id.login_description_textview);
        mDescriptionTextView.setVisibility(View.GONE);

        mUsernameEditText = findViewById(R.id.login_username_edittext);
        mUsernameEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        mUsernameEditText.setTextSize(ApplicationPS.sharedInstance.fontSizeWithMultiplier(ApplicationPS.sharedInstance.getLoginBodyTextSize()));

        mBottomEditText = findViewById(R.id.login_bottom_edittext);
        mBottomEditText.setHint("Password");
        // In login mode the transformation method below masks the characters. In rental mode the
        // field holds a last name, so it stays unmasked, and setupRentalUI then switches it to
        // plain text.
        mBottomEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        if (!mIsRentalMode) {
            mBottomEditText.setTransformationMethod(new PasswordTransformationMethod());
        }
        mBottomEditText.setTextSize(ApplicationPS.sharedInstance.fontSizeWithMultiplier(ApplicationPS.sharedInstance.getLoginBodyTextSize()));

        mForgotPasswordTextView = findViewById(R.id.login_forgot_password_textview);

        mSwitchConstraintLayout = findViewById(R.id.login_switch_constraintlayout);
        mSwitcherTextView = findViewById(R.id.login_switch_textview);
        mSwitcherTextView.setTypeface(ApplicationPS.sharedInstance.getCustomFont(FontType.BOLD));
        mSwitcherTextView.setTextSize(14);
        mSwitcherTextView.setTextColor(ApplicationPS.sharedInstance.getLoginColor());

        mSwitcherSwitch = findViewById(R.id.login_switch_switchcompat);

        // A ColorStateList uses the first state set that matches. The empty set last matches any
        // state, so a checked switch gets the menu colors and an unchecked one gets the grays.
        int[][] state = new int[][] {
                new int[] { android.R.attr.state_checked }, // checked
                new int[] { }  // default
        };
        int[] trackColors = new int[] {
                ApplicationPS.sharedInstance.getMenuSectionColor(),
                Color.LTGRAY
        };
        int[] thumbColors = new int[] {
                ApplicationPS.sharedInstance.getMenuSectionFontColor(),
                Color.GRAY
        };
        DrawableCompat.setTintList(mSwitcherSwitch.getTrackDrawable(), new ColorStateList(state, trackColors));
        DrawableCompat.setTintList(mSwitcherSwitch.getThumbDrawable(), new ColorStateList(state, thumbColors));

        mLoginWithBiometricsTextView = findViewById(R.id.login_biometrics_button);
        // The biometric text view is wired here in code. The other buttons are handled by the
        // public onXClicked(View) methods below.
        mLoginWithBiometricsTextView.setOnClickListener(this::onBiometricLoginClicked);

        mErrorTextView = findViewById(R.id.login_error_textview);
        mErrorTextView.setVisibility(View.GONE);

        mLoginButton = findViewById(R.id.login_button);
        mLoginButton.getBackground().mutate()
                .setColorFilter(ApplicationPS.sharedInstance.getLoginColor(), PorterDuff.Mode.SRC);
        // mShowingForgotPassword is still false during setup, so the button starts as "Login".
        mLoginButton.setText(mShowingForgotPassword ? "Submit" : "Login");
        mLoginButton.setTextSize(ApplicationPS.sharedInstance.getLoginTextSize());
        ((TextView) findViewById(R.id.login_cancel_button)).setTextColor(ApplicationPS.sharedInstance.getLoginCancelColor());
        mPolicyTextView = findViewById(R.id.login_privacy_policy);
        // The format string's placeholder is filled with "register" in rental mode and "login"
        // otherwise.
        mPolicyTextView.setText(String.format(getString(R.string.privacy_policy_text), mIsRentalMode ? "register" : "login"));
    }

    private void setupRentalUI() {
        mUsernameEditText.setHint("Reservation Number");
        mBottomEditText.setHint("Last Name");
        mBottomEditText.setInputType(InputType.TYPE_CLASS_TEXT);

        mForgotPasswordTextView.setVisibility(View.GONE);

        mLoginButton.setText("Register");
        // This listener replaces any earlier click handling on the button, so in rental mode a tap
        // performs the reservation lookup instead of onLoginClicked.
        mLoginButton.setOnClickListener((View v) -> {
            // The button is disabled first so that repeated taps cannot send duplicate lookups.
            // Each validation failure below goes through showError, which enables it again and
            // restores the "Register" label.
            disableLoginButton(true);
            mLoginButton.setText("Registering...");

            String reservationNumber = mUsernameEditText.getText().toString();
            if (!Common.isStringValid(reservationNumber)) {
                showError("Please enter a reservation number");
                return;
            }

            String lastName = mBottomEditText.getText().toString();
            if (!Common.isStringValid(lastName)) {
                showError("Please enter a last name.");
                return;
            }

            // rentalSettings is non-null here because setupRentalUI is only called when it is.
            mPropertyManagementService.lookUpReservation(Common.getClientID(this), rentalSettings.integration, reservationNumber, lastName)
                .enqueue(new Callback<PropertyManagementReservation>() {
                    @Override
                    public void onResponse(Call<PropertyManagementReservation> call, Response<PropertyManagementReservation> response) {
                        // The button is enabled again in this branch only after the detail dialog
                        // is shown. A server errorMessage, an error status and a failed request are
                        // routed through showError, which also enables it.
                        if (response.body() != null) {
                            if (Common.isStringValid(response.body().errorMessage)) {
                                showError(response.body().errorMessage);
                            } else {
                                mPropertyManagementDetailFragment = PropertyManagementDetailFragment.newInstance(LoginActivity.this, response.body(), reservationNumber);
                                mPropertyManagementDetailFragment.show(getSupportFragmentManager(), "create_password_fragment_tag");

                                disableLoginButton(false);
                                mLoginButton.setText("Register");
                            }
                        } else {
                            showError("Sorry something went wrong. Please try again.");
                        }
                    }

                    @Override
                    public void onFailure(Call<PropertyManagementReservation> call, Throwable t) {
                        showError("Sorry something went wrong. Please try again.");
                    }
                });
        });
    }

    /**
     * The biometric button shows only when the device supports biometrics and rentals are
     * disabled, and it is hidden while the forgot-password form is up. In the other branch both
     * the save-credentials switch row and the button are hidden.
     */
    private void setupBiometricsUI() {
        if (biometricCredentialManager.deviceSupportsBiometrics() && rentalSettings == null) {
            mLoginWithBiometricsTextView.setVisibility(mShowingForgotPassword ? View.GONE : View.VISIBLE);
        } else {
            mSwitchConstraintLayout.setVisibility(View.GONE);
            mLoginWithBiometricsTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the bottom field so that a typed password never carries over into the email field, or
     * the reverse. It also enables the button again and hides any stale error.
     */
    private void switchMode(boolean showForgotPassword) {
        disableLoginButton(false);

        mShowingForgotPassword = showForgotPassword;

        mBottomEditText.setText("");
        mErrorTextView.setVisibility(View.GONE);

        mLoginButton.setText(mShowingForgotPassword ? "Submit" : "Login");

        if (mShowingForgotPassword) {
            mDescriptionTextView.setVisibility(View.VISIBLE);
            mForgotPasswordTextView.setVisibility(View.GONE);

            mBottomEditText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            // Removing the transformation leaves the email address readable.
            mBottomEditText.setTransformationMethod(null);
            mBottomEditText.setHint("Email address");
        } else {
            mDescriptionTextView.setVisibility(View.GONE);
            mForgotPasswordTextView.setVisibility(View.VISIBLE);

            mBottomEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mBottomEditText.setTransformationMethod(new PasswordTransformationMethod());
            mBottomEditText.setHint("Password");
        }

        setupBiometricsUI();
    }

    private void onLoginCancelClicked() {
        Intent returnIntent = new Intent();
        // The caller receives RESULT_CANCELED together with an empty intent.
        setResult(RESULT_CANCELED, returnIntent);
        finish();
    }

    private void disableLoginButton(boolean disable) {
        // A disabled button is dimmed to 70% opacity, and an enabled one is fully opaque.
        mLoginButton.setAlpha(disable ? 0.7f : 1.0f);
        mLoginButton.setEnabled(!disable);
    }

    /**
     * Posts the credential to golfers/login; the username goes under the "email" key. An empty
     * reply is treated as rejected credentials. For a biometric attempt the saved credential is
     * also deleted, so the next login has to be typed. A non-empty reply is parsed and handed to
     * postLogin. A parse error or a missing key shows the connection message.
     */
    private void login(BiometricCredentialManager.Credential cred, Boolean fromBiometric) {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("email",      cred.username);
            jsonParam.put("password",   cred.password);
            jsonParam.put("course_id",  ApplicationPS.getInstance().getStringJ("PacesetterCourseID", R.string.course_id));
            jsonParam.put("client_id", Common.getClientID(this));


            WebRequest request = new WebRequest(this, getString(R.string.api_base_url)) {
                @Override
                public void onPostExecute(String result) {
                    if (result.isEmpty()) {
                        showError("Invalid credentials. Please adjust your username and/or password.");
                        if (fromBiometric) {
                            biometricCredentialManager.deleteSavedCredential();
                        }
                    } else {
                        try {
                            JSONObject json = new JSONObject(result);
                            postLogin(json, fromBiometric, cred);
                        } catch (Exception e) {
                            showError("Please check your internet connection and try again.");
                            Log.d("login", e.toString());
                        }
                    }
                }
            };
            // WebRequest takes its arguments as a string array: the endpoint path, a flag, the
            // HTTP verb and the JSON body.
            request.execute(new String[]{"golfers/login", "false", "post", jsonParam.toString()});
        } catch (Exception e) {
            Log.e("LoginActivity", e.getMessage());
        }
    }

    /**
     * Sends the bottom field as the email address and the top field as the username. Any reply,
     * whatever its content, opens the request-received dialog, and its OK button returns to the
     * login form.
     */
    private void submitPasswordReset() {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("email", mBottomEditText.getText().toString());
            jsonParam.put("username", mUsernameEditText.getText().toString());
            jsonParam.put("client_id", ApplicationPS.getInstance().getStringJ("PacesetterClientID", R.string.client_id));

            WebRequest request = new WebRequest(this, getString(R.string.api_base_url)) {
                @Override
                public void onPostExecute(String result) {
                    DialogView dialog = DialogView.newInstance(getString(R.string.login_request_received),
                            getString(R.string.login_reset_password_instructions),
                            getString(R.string.ok), null);
                    dialog.setOnPositiveButtonClickListener(() -> {
                        dialog.dismiss();
                        switchMode(false);
                    });
                    dialog.setPositiveButtonColor(ApplicationPS.sharedInstance.getLoginColor());
                    dialog.show(getSupportFragmentManager(), "dialog_view");
                }
            };
            request.execute(new String[]{"golfers/resetpassword", "false", "post", jsonParam.toString()});
        } catch (Exception e) {
            showError("Please check your internet connection and try again.");
            Log.d("login", e.toString());
        }
    }

    /**
     * Shared error path: it enables the button again and restores the label for the current mode.
     * For example, a failed rental lookup outside forgot-password mode resets the label to
     * "Register".
     */
    private void showError(String errorMessage) {
        disableLoginButton(false);
        mErrorTextView.setVisibility(View.VISIBLE);
        mErrorTextView.setText(errorMessage);
        mLoginButton.setText(mShowingForgotPassword ? "Submit" : (mIsRentalMode ? "Register" : "Login"));
    }

    public void onForgotPasswordClicked(View view) {
        switchMode(!mShowingForgotPassword);
    }

    /**
     * Hides the keyboard for both fields, then checks that the username and the bottom field are
     * non-empty. The checks run in that order, so only the first missing field is reported.
     */
    public void onLoginClicked(View view) {
        disableLoginButton(true);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mUsernameEditText.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(mBottomEditText.getWindowToken(), 0);

        if (mUsernameEditText.getText().length() <= 0) {
            showError("The username field is required.");
        } else if (mBottomEditText.getText().length() <= 0) {
            showError((mShowingForgotPassword ? "The email field is required" : "The password field is required"));
        } else {
            mErrorTextView.setVisibility(View.GONE);
            mLoginButton.setText(mShowingForgotPassword ? "Submitting..." : " Logging in...");

            // The bottom field holds an email address in forgot-password mode and a password
            // otherwise.
            if (mShowingForgotPassword) {
                submitPasswordReset();
            } else {
                login(new BiometricCredentialManager.Credential(
                        mUsernameEditText.getText().toString(),
                        mBottomEditText.getText().toString()), false);
            }
        }
    }

    public void onCancelClicked(View view) {
        if (mShowingForgotPassword) {
            switchMode(false);
        } else {
            onLoginCancelClicked();
        }
    }

    /**
     * With a saved credential, a biometric prompt opens, and on success the stored credential is
     * passed to login with fromBiometric true. The error and failure callbacks only call super, so
     * nothing on screen changes. Without a saved credential, an alert's OK turns the save switch
     * on, so postLogin saves the next typed login.
     */
    public void onBiometricLoginClicked(View view) {
        if (biometricCredentialManager.credentialExists()) {
            BiometricPrompt.AuthenticationCallback callback = new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    super.onAuthenticationError(errorCode, errString);
                }

                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    super.onAuthenticationSucceeded(result);
                    BiometricCredentialManager.Credential cred = biometricCredentialManager.retrieveSavedCredential();
                    login(cred, true);
                }

                @Override
                public void onAuthenticationFailed() {
                    super.onAuthenticationFailed();
                }
            };
            biometricCredentialManager.presentBiometricPrompt(this, callback);
        } else {
            Common.showAlertDialog(this, "Next Time", "It looks like this is the first time you are logging in. Please continue with your credentials and we will save them for next time!", "OK", () -> {
                mSwitcherSwitch.setChecked(true);
                mLoginWithBiometricsTextView.setVisibility(View.GONE);
                mUsernameEditText.requestFocus();
            }, null);
        }
    }

    public void onPrivacyPolicyClicked(View view) {
        // Before Android 11, if either storage permission is missing, this tap only requests them
        // and does not open the policy. A later tap opens it once both are granted. From Android 11
        // on they are never both granted, and the policy opens at once.
        String[] permissions ={Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R && needsPermission(this, permissions)){
            ActivityCompat.requestPermissions(this,permissions,100);
        }else {
            String privacyPolicyUrl = ApplicationPS.sharedInstance.getStringJ( "PrivacyPolicyUrl", R.string.privacy_policy_url);
            //If there is no privacy policy url, then it defaults to the general purpose Privacy Policy.
            if(privacyPolicyUrl == null || privacyPolicyUrl.length() == 0){
                privacyPolicyUrl = "https://docs.example/production/documents/PrivacyPolicy.pdf";
            }
            Intent intent=new Intent(this, GolferWebView.class);
            intent.putExtra("url",privacyPolicyUrl);
            startActivity(intent);
        }
    }

    /**
     * Returns true at the first permission that is not granted. An empty array returns false.
     */
    private static Boolean needsPermission(Context context, String[] permissions){
        for(String p: permissions){
            int result= context.checkSelfPermission(p);
            if(!(result== PackageManager.PERMISSION_GRANTED)){
                return true;
            }
        }
        return false;
    }

    /**
     * golfer_id, client_id, salt and group_list are required, and a missing one throws
     * JSONException for the caller to handle. invitationCode and organization_code are optional
     * and default to empty. endProgress runs first so that the claim path's spinner closes.
     */
    private void postLogin(JSONObject json, boolean fromBiometric, BiometricCredentialManager.Credential cred) throws JSONException {
        endProgress();
        String golferId = Integer.valueOf(json.getInt("golfer_id")).toString();
        String clientID = json.getString("client_id");
        String salt         = json.getString("salt");
        String groupList    = json.getString("group_list");
        String hidInvitationCode = json.optString("invitationCode", "");
        String organizationCode = json.optString("organization_code", "");

        // The returned identifiers are written under fixed keys in this encrypted preference
        // store.
        SecurePreferences secureSettings =
                new SecurePreferences(this, "secure-preferences", "SECURE_PREFERENCES_KEY_PLACEHOLDER", true);
        secureSettings.put("client_id", clientID);
        secureSettings.put("golfer_id", golferId);
        secureSettings.put("salt",          salt);
        secureSettings.put("group_list",    groupList);
        secureSettings.put("organization_code", organizationCode);
        secureSettings.put("hid_invitation_code", hidInvitationCode);

        FirebaseAnalytics.getInstance(this).setUserId(golferId);

        // HIDMobileAccess is initialized only when the reply carried an invitation code.
        if (!hidInvitationCode.isEmpty()) {
            HIDMobileAccess.getInstance(this);
        }

        ApplicationPS.getInstance().logEvent("launches", "");
        ApplicationPS.getInstance().logEvent("downloads", "");

        ApplicationPS.getInstance().setCurrentGolferGroups(groupList);
        ApplicationPS.getInstance().currentOrganizationCode = organizationCode;
        MemberState.refresh(this, null);

        // The saved credential changes only for non-biometric logins. If the switch is on and a
        // credential is present it is saved; otherwise it is deleted. A claimed reservation passes
        // a null cred, so it deletes any saved credential.
        if (!fromBiometric) {
            if (mSwitcherSwitch.isChecked() && cred != null) {
                biometricCredentialManager.saveCredential(cred);
            } else {
                biometricCredentialManager.deleteSavedCredential();
            }
        }

        ApplicationPS.forceUpdatePushToken();

        // When Common.isStringValid rejects the client id, only client associations are fetched,
        // and success later requires a non-empty association list.
        boolean useClientAssociations = !Common.isStringValid(clientID);
        ApplicationPS.sharedInstance.fetchAppContext(useClientAssociations ?
                AppContext.Request.Type.CLIENT_ASSOCIATIONS : AppContext.Request.Type.EVERYTHING, golferId);
        // The observers are bound to this activity's lifecycle. Statuses other than SUCCESS and
        // ERROR fall through both switches, so the screen keeps waiting.
        ApplicationPS.sharedInstance.getAppContextResourceMLD().observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    // Configs are fetched only after the app context succeeds. The argument is
                    // true when a valid client id came back.
                    ApplicationPS.sharedInstance.fetchConfigs(!useClientAssociations);
                    ApplicationPS.sharedInstance.getConfigMLD().observe(this, configResource -> {
                        switch (configResource.status) {
                            case SUCCESS:
                                Intent returnIntent = new Intent();
                                if (useClientAssociations) {
                                    if (resource.data != null && resource.data.clientAssociations != null && !resource.data.clientAssociations.isEmpty()) {
                                        setResult(CLIENT_ASSOCIATION_LOGIN_SUCCESS, returnIntent);
                                    } else {
                                        // The activity stays for the dialog, whose OK signs out.
                                        showSignoutError();
                                        return;
                                    }
                                } else {
                                    setResult(DEFAULT_LOGIN_SUCCESS, returnIntent);
                                }
                                // The activity closes only when both fetches succeed and, in
                                // association mode, at least one association exists.
                                finish();
                                break;
                            case ERROR:
                                showSignoutError();
                                break;
                        }
                    });
                    break;
                case ERROR:
                    showSignoutError();
                    break;
            }
        });
    }

    private void showSignoutError() {
        // OK on the error dialog signs the user out through LauncherFactory.
        Common.showAlertDialog(this, "Error", "Sorry, something went wrong. Please try again later.", "OK", () -> {
            LauncherFactory.signout(this);
        }, null);
    }

    /**
     * Called from the reservation detail fragment once a guest is confirmed. A progress spinner
     * covers the claim request. The dialog is dismissed whatever the outcome.
     */
    @Override
    public void submitWithGuest(PropertyManagementGuest guest) {
        startProgress("Loading...");

        mPropertyManagementService.claimReservation(Common.getClientID(this), rentalSettings.integration, guest)
            .enqueue(new Callback<Golfer>() {
                @Override
                public void onResponse(Call<Golfer> call, Response<Golfer> response) {
                    // This reference is set when a lookup shows the dialog, or restored in
                    // onCreate when the activity is recreated.
                    mPropertyManagementDetailFragment.dismiss();

                    if (response.body() != null) {
                        try {
                            // Gson serializes the Golfer so that postLogin can read the same keys
                            // as in a password login. The null cred means no credential is saved.
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                            postLogin(jsonObject, false, null);
                            return;
                        } catch (JSONException e) {
                            // Fall through to the error message below
                            e.printStackTrace();
                        }
                    }
                    // Reached for an empty body or a JSONException, such as a missing golfer_id,
                    // after the spinner is closed.
                    endProgress();
                    showError("Sorry something went wrong. Please try again.");
                }

                @Override
                public void onFailure(Call<Golfer> call, Throwable t) {
                    mPropertyManagementDetailFragment.dismiss();
                    endProgress();
                    showError("Sorry something went wrong. Please try again.");
                }
            });
    }
}
