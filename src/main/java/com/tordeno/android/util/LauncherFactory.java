package com.tordeno.android.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.tordeno.android.golfer.GolferWebView;
import com.tordeno.android.golfer.MemberState;
import com.tordeno.android.golfer.entities.MobileKey;
import com.tordeno.android.golfer.membershipcard.MembershipCardFragmentDialog;
import com.tordeno.android.golfer.membershipcard.MembershipCardLauncherConfig;
import com.tordeno.android.golfer.login.LoginActivity;
import com.tordeno.android.golfer.profile.ProfileActivity;

import java.util.ArrayList;
import java.util.Arrays;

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
            case "membershipcard":
                // The card's settings are the action's arguments, in MembershipCardLauncherConfig's order.
                MembershipCardLauncherConfig cardConfig = config instanceof MembershipCardLauncherConfig ?
                        (MembershipCardLauncherConfig) config : new MembershipCardLauncherConfig(new ArrayList<>(Arrays.asList(arguments)));
                return () -> MembershipCardFragmentDialog.show((FragmentActivity) activity, cardConfig);
            case "signout":
                return () -> signout(activity);
            default:
                return () -> Log.w(TAG, "No screen in this app handles the action \"" + action + "\"");
        }

        return () -> {
            activity.startActivity(intent);
            if (finishOnLaunch) activity.finish();
        };
    }

    /**
     * Ends the golfer's session on this device: the stored ids and the mobile key go, and the
     * screens reload what depends on the member. Then the login starts, for a result to the
     * activity.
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
            activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
        }
    }
}
