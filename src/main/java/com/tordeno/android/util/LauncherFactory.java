package com.tordeno.android.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.tordeno.android.application.AppContext;
import com.tordeno.android.application.ApplicationPS;
import com.tordeno.android.golfer.GolferWebView;
import com.tordeno.android.golfer.MemberState;
import com.tordeno.android.golfer.amenities.AmenityActivity;
import com.tordeno.android.golfer.api.aspen.AspenService;
import com.tordeno.android.golfer.aspen.AspenAccountActivity;
import com.tordeno.android.golfer.aspen.models.AspenAccountResponse;
import com.tordeno.android.golfer.entities.MobileKey;
import com.tordeno.android.golfer.groups.GroupChatActivity;
import com.tordeno.android.golfer.groups.models.SocialGroup;
import com.tordeno.android.golfer.groups.services.SocialGroupService;
import com.tordeno.android.golfer.guestregistration.GuestRegistrationActivity;
import com.tordeno.android.golfer.membershipcard.MembershipCardFragmentDialog;
import com.tordeno.android.golfer.membershipcard.MembershipCardLauncherConfig;
import com.tordeno.android.golfer.login.LoginActivity;
import com.tordeno.android.golfer.profile.ProfileActivity;
import com.tordeno.android.golfer.survey.Survey;
import com.tordeno.android.golfer.survey.SurveyDialogActivity;
import com.tordeno.android.golfer.resortsuite.activities.ResortSuiteSpasActivity;
import com.tordeno.android.golfer.resortsuite.activities.ResortSuiteStatementsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns an action name from the configuration, the menu or a push into the code that opens its
 * screen. An action with no screen in this app does nothing when run, and says so in the log.
 */
public class LauncherFactory {

    private static final String TAG = LauncherFactory.class.getSimpleName();

    /**
     * The request code LoginActivity is started with. The starting activity gets its result
     * (LoginActivity.DEFAULT_LOGIN_SUCCESS, CLIENT_ASSOCIATION_LOGIN_SUCCESS or RESULT_CANCELED).
     */
    private static final int LOGIN_REQUEST_CODE = 100;

    /**
     * The session LoginActivity stores in the secure preferences.
     */
    private static final String[] SESSION_KEYS = {
            "client_id", "golfer_id", "salt", "group_list", "organization_code", "hid_invitation_code"};

    public static Runnable CreateLauncher(Activity activity, LauncherFactoryConfig config, boolean finishOnLaunch,
                                          String title, String subtitle, String action, String... args) {
        return CreateLauncher(activity, config, finishOnLaunch, title, subtitle, action, args, false);
    }

    /**
     * config, when given, is handed to a screen that takes one instead of reading it from args.
     * finishOnLaunch closes activity once the screen has started. fromTabBar marks a launch from
     * the home screen's tab bar; the screens here open the same way from anywhere.
     */
    public static Runnable CreateLauncher(Activity activity, LauncherFactoryConfig config, boolean finishOnLaunch,
                                          String title, String subtitle, String action, String[] args,
                                          boolean fromTabBar) {
        String[] arguments = args != null ? args : new String[0];
        Intent intent;
        switch (action != null ? action.toLowerCase() : "") {
            case "profile":
                intent = new Intent(activity, ProfileActivity.class);
                break;
            case "login":
            case "register":
                // register opens the login in rental mode, for clubs with rentals.
                boolean rentalMode = action.equalsIgnoreCase("register");
                return () -> {
                    Intent loginIntent = new Intent(activity, LoginActivity.class);
                    loginIntent.putExtra(LoginActivity.IS_RENTAL_MODE, rentalMode);
                    activity.startActivityForResult(loginIntent, LOGIN_REQUEST_CODE);
                };
            case "web":
                intent = new Intent(activity, GolferWebView.class);
                intent.putExtra("url", arguments.length > 0 ? arguments[0] : null);
                break;
            case "amenity":
                // The first argument is the amenity's id.
                intent = new Intent(activity, AmenityActivity.class);
                intent.putExtra(AmenityActivity.AMENITY_ID, arguments.length > 0 ? arguments[0] : null);
                break;
            case "spa":
                // The first argument is the screen's title.
                intent = new Intent(activity, ResortSuiteSpasActivity.class);
                intent.putExtra("title", arguments.length > 0 ? arguments[0] : title);
                break;
            case "statements":
                // The first argument names the statements' provider: "aspen" or "resortsuite".
                intent = new Intent(activity, ResortSuiteStatementsActivity.class);
                intent.putExtra(ResortSuiteStatementsActivity.PROVIDER_KEY, arguments.length > 0 ? arguments[0] : null);
                intent.putExtra("title", title);
                break;
            case "membershipcard":
                // The card's settings are the action's arguments, in MembershipCardLauncherConfig's order.
                MembershipCardLauncherConfig cardConfig = config instanceof MembershipCardLauncherConfig ?
                        (MembershipCardLauncherConfig) config : new MembershipCardLauncherConfig(new ArrayList<>(Arrays.asList(arguments)));
                return () -> MembershipCardFragmentDialog.show((FragmentActivity) activity, cardConfig);
            case "signout":
                return () -> signout(activity);
            case "survey":
                // The argument is a queued Survey's JSON.
                Survey survey = new Gson().fromJson(arguments[0], Survey.class);
                intent = new Intent(activity, SurveyDialogActivity.class);
                intent.putExtra(SurveyDialogActivity.SURVEY_ID_KEY, Integer.parseInt(survey.golferSurveyId));
                intent.putExtra(SurveyDialogActivity.SURVEY_QUESTION_KEY, survey.surveyText);
                break;
            case "account":
                // The first argument names the account screen's banner.
                return () -> openAccount(activity, arguments.length > 0 ? arguments[0] : null, finishOnLaunch);
            case "guestregistration":
                // The arguments, each optional: view only ("true"), the forms' banner image and the
                // executable action id that the guest list is requested for.
                intent = new Intent(activity, GuestRegistrationActivity.class);
                intent.putExtra(GuestRegistrationActivity.TOP_TITLE_EXTRA_KEY, title);
                intent.putExtra(GuestRegistrationActivity.VIEW_ONLY_EXTRA_KEY, arguments.length > 0 && Boolean.parseBoolean(arguments[0]));
                intent.putExtra(GuestRegistrationActivity.PREVIEW_BACKGROUND_IMAGE_KEY, arguments.length > 1 ? arguments[1] : null);
                intent.putExtra(GuestRegistrationActivity.EXECUTABLE_ACTION_ID_KEY, arguments.length > 2 ? Integer.parseInt(arguments[2]) : 0);
                break;
            case "socialgroupsnewmessage":
                // The first argument is the group's id; without one there is no chat to open.
                if (arguments.length == 0) {
                    return () -> Log.w(TAG, "No group to open for the action \"" + action + "\"");
                }
                return () -> openGroupChat(activity, arguments[0], finishOnLaunch);
            default:
                return () -> Log.w(TAG, "No screen in this app handles the action \"" + action + "\"");
        }

        return () -> {
            activity.startActivity(intent);
            if (finishOnLaunch) activity.finish();
        };
    }

    /**
     * Fetches the member's house account, then shows it; an alert tells when it can't be had.
     */
    private static void openAccount(Activity activity, String bannerName, boolean finishOnLaunch) {
        new AspenService().getAccount().enqueue(new Callback<AspenAccountResponse>() {
            @Override
            public void onResponse(Call<AspenAccountResponse> call, Response<AspenAccountResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().account != null) {
                    Intent intent = new Intent(activity, AspenAccountActivity.class);
                    intent.putExtra(AspenAccountActivity.ACCOUNT_KEY, response.body().account);
                    intent.putExtra(AspenAccountActivity.BANNER_NAME_KEY, bannerName);
                    activity.startActivity(intent);
                    if (finishOnLaunch) activity.finish();
                } else {
                    Common.showAlertDialog(activity, "Error", "Sorry, could not retrieve your account. Please try again later", "Go Back", null, null);
                }
            }

            @Override
            public void onFailure(Call<AspenAccountResponse> call, Throwable t) {
                Common.showAlertDialog(activity, "Error", "Sorry, something went wrong", "Go Back", null, null);
            }
        });
    }

    /**
     * Fetches the member's social group, then opens its chat.
     */
    private static void openGroupChat(Activity activity, String groupId, boolean finishOnLaunch) {
        Common.getRetrofit(activity).create(SocialGroupService.class).fetchGroup(Common.getMemberID(activity), groupId).enqueue(new Callback<List<SocialGroup>>() {
            @Override
            public void onResponse(Call<List<SocialGroup>> call, Response<List<SocialGroup>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Intent intent = new Intent(activity, GroupChatActivity.class);
                    intent.putExtra(GroupChatActivity.GROUP_KEY, new Gson().toJson(response.body().get(0)));
                    activity.startActivity(intent);
                    if (finishOnLaunch) activity.finish();
                } else {
                    Log.d(TAG, "Error retrieving social group");
                }
            }

            @Override
            public void onFailure(Call<List<SocialGroup>> call, Throwable t) {
                Log.d(TAG, "Error retrieving social group");
            }
        });
    }

    /**
     * Ends the golfer's session on this device: the stored ids, the app context and the mobile
     * key go, and the screens reload what depends on the member. Then the login starts, for a
     * result to the activity.
     */
    public static void signout(Activity activity) {
        SecurePreferences preferences = Common.getSecurePreferences(activity);
        for (String key : SESSION_KEYS) {
            preferences.put(key, null);
        }
        MobileKey.clearSavedKey(activity);
        MemberState.refresh(activity, null);

        Intent intent = new Intent(activity, LoginActivity.class);
        if (activity instanceof LoginActivity) {
            // A login that failed after storing the session starts again in the same mode, and
            // its result goes to the activity that started the first one.
            intent.putExtras(activity.getIntent());
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            activity.startActivity(intent);
            activity.finish();
        } else {
            // The screens behind the login show nobody signed in at once. A failed login skips
            // this, as its own observer would take the emptied app context for another failure.
            ApplicationPS.getInstance().fetchAppContext(AppContext.Request.Type.EVERYTHING);
            activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
        }
    }
}
