/*
 * Robolectric tests of LoginActivity against ClubServer. They cover the normal login, forgot
 * password, the biometric credential, and rental mode with its reservation lookup and guest claim.
 * Every test fills the same two fields and taps the same main button through logIn, whatever the
 * current mode calls those fields. Server answers arrive asynchronously, so results are read only
 * after await sees the error text, a fragment or finishing. Some tests change the session store or
 * the biometric store, and later steps depend on those changes.
 */
package com.tordeno.android.golfer.login;

import static com.tordeno.android.golfer.TestSupport.await;
import static com.tordeno.android.golfer.TestSupport.awaitView;
import static com.tordeno.android.golfer.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.tordeno.android.application.ApplicationPS;
import com.tordeno.android.golfer.DialogView;
import com.tordeno.android.golfer.GolferWebView;
import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.propertymanagement.fragments.PropertyManagementDetailFragment;
import com.tordeno.android.util.BiometricCredentialManager;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.Resource;
import com.tordeno.android.util.SecurePreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import clubserver.ClubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ClubServer.start();
    }

    @Test
    public void loginStoresTheSessionAndRejectsWrongOrMissingInput() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The privacy policy opens without the storage permissions, which Android 11 on never grants.
        activity.findViewById(R.id.login_privacy_policy).performClick();
        // Only the class of the started screen is checked.
        assertEquals(GolferWebView.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        logIn(activity, "", "fairway42");
        // Empty fields are rejected before any request is made, so the error can be read at once
        // without await.
        assertEquals("The username field is required.", error(activity));
        logIn(activity, "alex.morgan", "");
        assertEquals("The password field is required", error(activity));

        logIn(activity, "alex.morgan", "bogey");
        // A wrong password needs the server's answer, so the test waits for the error view to
        // appear.
        await(() -> activity.findViewById(R.id.login_error_textview).getVisibility() == View.VISIBLE);
        assertEquals("Invalid credentials. Please adjust your username and/or password.", error(activity));

        logIn(activity, "alex.morgan", "fairway42");
        await(activity::isFinishing);
        // A successful login finishes the activity with DEFAULT_LOGIN_SUCCESS, and the session
        // values it stored are checked next.
        assertEquals(LoginActivity.DEFAULT_LOGIN_SUCCESS, shadowOf(activity).getResultCode());
        SecurePreferences session = Common.getSecurePreferences(activity);
        assertEquals("42", session.getString("golfer_id"));
        assertEquals("c9a1f04e", session.getString("salt"));
        assertEquals("members,golf", session.getString("group_list"));
        assertEquals("TGC", session.getString("organization_code"));
    }

    @Test
    public void forgotPasswordSubmitsAndReturnsToLoginThenCancelEnds() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.login_forgot_password_textview).performClick();
        // Forgot-password mode relabels the main button, and the bottom field then takes the email
        // address.
        assertEquals("Submit", button(activity).getText().toString());

        logIn(activity, "alex.morgan", "alex.morgan@example.com");
        // The confirmation fragment only appears once the server has answered the submit.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog_view") != null);
        DialogView dialog = (DialogView) activity.getSupportFragmentManager().findFragmentByTag("dialog_view");
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the dialog puts the screen back into login mode and shows the forgot-password
        // link again.
        assertEquals("Login", button(activity).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_forgot_password_textview).getVisibility());

        activity.findViewById(R.id.login_cancel_button).performClick();
        assertTrue(activity.isFinishing());
        // Cancel finishes the activity with RESULT_CANCELED, which Home treats as no login.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void savedCredentialSignsInWithBiometrics() {
        ApplicationPS app = (ApplicationPS) RuntimeEnvironment.getApplication();
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);

        // None saved yet: the "Next Time" dialog turns the save switch on.
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        first.findViewById(R.id.login_biometrics_button).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // With no credential saved, the biometrics button offers to save one, and accepting turns
        // on the save switch used at the next login.
        assertTrue(((SwitchCompat) first.findViewById(R.id.login_switch_switchcompat)).isChecked());
        // A golfer of no single club ends with the client-association result.
        logIn(first, "jo.traveller", "reciprocal63");
        await(first::isFinishing);
        assertEquals(LoginActivity.CLIENT_ASSOCIATION_LOGIN_SUCCESS, shadowOf(first).getResultCode());
        // Because the switch was on, the successful login saved the credential that the second
        // activity uses.
        assertTrue(new BiometricCredentialManager(app).credentialExists());

        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        second.findViewById(R.id.login_biometrics_button).performClick();
        idle();
        // The prompt opened by the button is completed as a successful scan, which logs in with
        // the saved credential.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        await(second::isFinishing);
        // The saved login gets the same client-association result code as the typed one.
        assertEquals(LoginActivity.CLIENT_ASSOCIATION_LOGIN_SUCCESS, shadowOf(second).getResultCode());
    }

    @Test
    public void rentalLookupShowsTheServersMessageAndAGuestClaimLogsIn() {
        ApplicationPS app = (ApplicationPS) RuntimeEnvironment.getApplication();
        // The club's configuration turns rentals on.
        app.fetchConfigs(true);
        await(() -> app.getConfigMLD().getValue().status == Resource.Status.SUCCESS);
        // The rental flag switches the screen to reservation lookup, with the main button reading
        // Register.
        Intent intent = new Intent(app, LoginActivity.class).putExtra(LoginActivity.IS_RENTAL_MODE, true);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        LoginActivity activity = controller.get();
        assertEquals("Register", button(activity).getText().toString());

        logIn(activity, "RS19002", "Hale");
        await(() -> activity.findViewById(R.id.login_error_textview).getVisibility() == View.VISIBLE);
        // The server's own message for an ended reservation is shown as it came.
        assertEquals("This reservation has ended.", error(activity));

        logIn(activity, "RS20417", "reed");
        String detailTag = PropertyManagementDetailFragment.CREATE_PASSWORD_FRAGMENT_TAG;
        // A reservation found by number and last name opens the detail fragment under this tag.
        awaitView(activity, detailTag);
        // The reservation's dialog comes back after a rotation.
        LoginActivity rotated = controller.recreate().get();
        // The rotation destroys the old views, so the fragment is looked up again in the recreated
        // activity.
        View detail = awaitView(rotated, detailTag);
        LinearLayout choices = detail.findViewById(R.id.pm_detail_guest_container);
        // The child at index 1 of the guest container holds the guest's name, and tapping it picks
        // that guest.
        assertEquals("Jordan Reed", ((TextView) choices.getChildAt(1)).getText().toString());
        choices.getChildAt(1).performClick();
        ((EditText) detail.findViewWithTag("first_name")).setText("Jordan");
        ((EditText) detail.findViewWithTag("last_name")).setText("Reed");
        ((EditText) detail.findViewWithTag("password")).setText("lakeside7");
        detail.findViewById(R.id.pm_detail_submit_button).performClick();

        await(rotated::isFinishing);
        assertEquals(LoginActivity.DEFAULT_LOGIN_SUCCESS, shadowOf(rotated).getResultCode());
        // A claimed guest's session is stored with the group list "rentals".
        assertEquals("rentals", Common.getSecurePreferences(app).getString("group_list"));
        // Home greets the new golfer by the name given in the claim.
        assertEquals("Jordan", app.getAppContext().firstName);
    }

    @Test
    public void rentalRegistrationNeedsBothFieldsAndReportsARefusedClaim() {
        ApplicationPS app = (ApplicationPS) RuntimeEnvironment.getApplication();
        app.fetchConfigs(true);
        await(() -> app.getConfigMLD().getValue().status == Resource.Status.SUCCESS);
        Intent intent = new Intent(app, LoginActivity.class).putExtra(LoginActivity.IS_RENTAL_MODE, true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();

        logIn(activity, "", "Reed");
        // Both rental fields are checked before any lookup, each with its own message.
        assertEquals("Please enter a reservation number", error(activity));
        logIn(activity, "RS20417", "");
        assertEquals("Please enter a last name.", error(activity));
        // A lookup the club answers with an error status says so and can be tried again.
        Common.getSecurePreferences(app).put("client_id", "9999");
        // With client id 9999, the club's server answers the lookup with an error.
        logIn(activity, "RS20417", "reed");
        await(() -> error(activity).startsWith("Sorry"));
        // The screen stays in Register mode, so the lookup can be tried again.
        assertEquals("Register", button(activity).getText().toString());
        // The known client id is put back, so the next lookup reaches the club.
        Common.getSecurePreferences(app).put("client_id", "1201");

        // The club refuses a guest whose name is taken by a member.
        logIn(activity, "RS20417", "reed");
        String detailTag = PropertyManagementDetailFragment.CREATE_PASSWORD_FRAGMENT_TAG;
        // The claim uses a name that a member already holds.
        View detail = awaitView(activity, detailTag);
        ((LinearLayout) detail.findViewById(R.id.pm_detail_guest_container)).getChildAt(1).performClick();
        ((EditText) detail.findViewWithTag("first_name")).setText("Alex");
        ((EditText) detail.findViewWithTag("last_name")).setText("Morgan");
        ((EditText) detail.findViewWithTag("password")).setText("lakeside7");
        detail.findViewById(R.id.pm_detail_submit_button).performClick();

        await(() -> error(activity).startsWith("Sorry"));
        assertEquals("Sorry something went wrong. Please try again.", error(activity));
        // A refused claim removes the detail fragment, shows the generic error, and leaves the
        // activity open in Register mode.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(detailTag));
        assertEquals("Register", button(activity).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusedBiometricLoginDropsTheSavedCredential() {
        ApplicationPS app = (ApplicationPS) RuntimeEnvironment.getApplication();
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        BiometricCredentialManager credentials = new BiometricCredentialManager(app);
        // The saved password is one that the server rejects.
        credentials.saveCredential(new BiometricCredentialManager.Credential("alex.morgan", "an-old-password"));

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.login_biometrics_button).performClick();
        idle();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();

        await(() -> activity.findViewById(R.id.login_error_textview).getVisibility() == View.VISIBLE);
        assertEquals("Invalid credentials. Please adjust your username and/or password.", error(activity));
        // When the server refuses the saved credential, it is deleted, so biometrics does not
        // offer it again.
        assertFalse(credentials.credentialExists());
    }

    /**
     * Fills the two fields by id and taps the main button. The fields stand for username and
     * password, username and email, or reservation and last name, depending on the mode.
     */
    private static void logIn(LoginActivity activity, String top, String bottom) {
        ((EditText) activity.findViewById(R.id.login_username_edittext)).setText(top);
        ((EditText) activity.findViewById(R.id.login_bottom_edittext)).setText(bottom);
        button(activity).performClick();
    }

    private static TextView button(LoginActivity activity) {
        // The main button, whose label shows the current mode: Login, Submit or Register.
        return activity.findViewById(R.id.login_button);
    }

    private static String error(LoginActivity activity) {
        // Reads the error view's text even while it is hidden, so an empty string can also mean no
        // error yet.
        return ((TextView) activity.findViewById(R.id.login_error_textview)).getText().toString();
    }
}
