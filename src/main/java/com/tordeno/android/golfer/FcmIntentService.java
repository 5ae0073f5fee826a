/*
 * Handles Firebase Cloud Messaging data messages and token refreshes. A payload with a non-null
 * latitude goes through a proximity check. That check compares the device's best last known
 * location with the sent point and a radius in miles. Only inside the radius does it show the
 * message and report receipt to the API with a PUT. Every other non-empty payload goes straight to
 * sendNotification. If an activity is current, sendNotification answers through it with dialogs,
 * chat updates or broadcasts. With no current activity it queues the payload with
 * NotificationReceiver and posts a system notification that reopens HomeActivity. It also raises
 * an unread counter in the "mypreferences" shared preferences.
 */
package com.tordeno.android.golfer;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.tordeno.android.application.AppContext;
import com.tordeno.android.application.ApplicationPS;
import com.tordeno.android.golfer.entities.ExecutableAction;
import com.tordeno.android.golfer.groups.GroupChatActivity;
import com.tordeno.android.golfer.groups.models.SocialGroup;
import com.tordeno.android.golfer.groups.services.SocialGroupService;
import com.tordeno.android.golfer.home.HomeActivity;
import com.tordeno.android.golfer.survey.Survey;
import com.tordeno.android.golfer.survey.SurveyDialogActivity;
import com.tordeno.android.golfer.watc.friends.FriendsListActivity;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.LauncherFactory;
import com.tordeno.android.util.WebRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FcmIntentService extends FirebaseMessagingService {
    private static final String TAG = FcmIntentService.class.getName();
    /**
     * All non-survey notifications share this id, so a new one replaces the previous one in the
     * tray instead of stacking.
     */
    public final static int NOTIFICATION_ID = 1;
    /**
     * Surveys get their own id, so a survey notification and a general one can be shown at the
     * same time.
     */
    public final static int NOTIFICATION_SURVEY_ID = 2;
    /**
     * Set on each getLastKnownLocation call that gets past the permission check.
     */
    LocationManager mLocationManager;

    public FcmIntentService() {
        Log.d(TAG, "FCM Constructor");
    }

    /**
     * A present, non-null "latitude" key marks a silent proximity push. Otherwise a non-empty data
     * map goes to sendNotification with its "message" value, which is null when that key is
     * absent.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> notification = remoteMessage.getData();

        if ((notification.containsKey("latitude")) && (notification.get("latitude") != null)) {
            evaluateProximityPush(notification);
        } else {
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            String messageType = remoteMessage.getMessageType();
            Log.d(TAG, "Message type: " + messageType);
            if (!notification.isEmpty()) {
                sendNotification(notification.get("message"), notification);
            }
        }
    }

    /**
     * Passes each refreshed FCM registration token to ApplicationPS.updatePushToken.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        ApplicationPS.updatePushToken(token);
    }

    /**
     * Reads the optional message, the radius in miles and the coordinates from the payload. A
     * missing numeric key leaves its value at 0. A non-numeric value makes Double.parseDouble
     * throw NumberFormatException, which is not caught here.
     */
    private void evaluateProximityPush(Map<String, String> notification) {
        Log.d(TAG, "received silent notification (proximity)");

        double distance = 0;
        double notificationLatitude = 0;
        double notificationLongitude = 0;
        String notificationId = "";
        String message = "";

        if (notification.containsKey("message")) {
            message = notification.get("message");
        }

        if (notification.containsKey("distance")) {
            distance = Double.parseDouble(notification.get("distance"));
        }

        if (notification.containsKey("latitude")) {
            notificationLatitude = Double.parseDouble(notification.get("latitude"));
        }

        if (notification.containsKey("longitude")) {
            notificationLongitude = Double.parseDouble(notification.get("longitude"));
        }

        // get the location of the notification
        Location notificationLocation = new Location("clientLocation");
        // A missing longitude leaves 0, so the point is placed on the prime meridian rather than
        // the push being skipped.
        notificationLocation.setLatitude(notificationLatitude);
        notificationLocation.setLongitude(notificationLongitude);

        Log.d(TAG, "distance: " + distance
                + ", latitude: " + notificationLatitude
                + ", longitude: " + notificationLongitude
                + ", message: " + message
        );

        // get the current location of the device
        Location deviceLocation = getLastKnownLocation();

        // With no location permission or no provider fix, getLastKnownLocation returns null. The
        // push is then dropped: nothing is shown and the API is not told.
        if (deviceLocation != null) {
            Log.d(TAG, "Notification Current Location is: " + deviceLocation);

            // check if the device location is within the notification's distance (meters->miles)
            if ((notificationLocation.distanceTo(deviceLocation) * 0.000621371192) <= distance) {
                Log.d(TAG, "within distance");

                // The whole payload is passed on, so a proximity push that also carries
                // launch_action takes that branch in sendNotification.
                sendNotification(message, notification);

                if (notification.containsKey("notification_id")) {
                    notificationId = notification.get("notification_id");
                }

                // send back notifications received related to notification_id
                proximityNotificationReceived(notificationId);
            }
        }
    }

    /**
     * The anonymous WebRequest only logs the outcome in onPostExecute, using its didError flag.
     * Nothing is retried and the caller does not wait for the result.
     */
    private void proximityNotificationReceived(String notificationId) {
        // update API (notify notification received)

        WebRequest webReq = new WebRequest(this, this.getString(R.string.api_base_url)) {
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (didError) {
                    // could not notify API
                    Log.d(TAG, "Proximity Notification Received - " + "Failed to Notify API");
                } else {
                    Log.d(TAG, "Proximity Notification Received - " + "Notified API");
                }
            }
        };
        // The path is built from the member id and the notification id and sent under api_base_url
        // with the "put" verb. An empty id gives a path ending in a slash.
        webReq.execute(new String[]{"golfers/" + Common.getMemberID(this) + "/received_proximity_push/" + notificationId, "true", "put"});
    }

    /**
     * Handles three payload shapes: a launch_action with group chat, member refresh and friend
     * request special cases; a message containing "Survey"; and a plain message. If an activity is
     * current, each shape gets an in-app response and the method returns early. Otherwise the
     * payload is queued and contentIntent is set. Only then does the code at the end post a system
     * notification and raise the badge counter.
     */
    private void sendNotification(final String message, Map<String, String> notification) {
        final NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        final SharedPreferences preferences = this.getSharedPreferences("mypreferences", Context.MODE_PRIVATE);

        // Read before any branch. The value plus one is written back at the end, and only when a
        // system notification is actually posted.
        final int unreadNotifications = preferences.getInt("unreadNotifications", 0);

        PendingIntent contentIntent;

        NotificationCompat.Builder mBuilder;
        boolean isSurvey = false;
        // ARGB value applied to the notification LED below.
        final int DEFAULT_LED_COLOR_VALUE = 0xFF57A147;
        if (notification.containsKey("launch_action")) {
            String title = notification.get("launch_title");
            String subtitle = notification.get("launch_subtitle");
            String action = notification.get("launch_action");

            JSONArray args_json = new JSONArray();
            try {
                // launch_args is a JSON array. Each element becomes one launcher argument, in
                // order. Without it, or when it is no array, there are none.
                args_json = new JSONArray(notification.containsKey("launch_args") ? notification.get("launch_args") : "[]");
            } catch (JSONException e) {
                // On malformed JSON the empty array stays, so the action runs with no arguments.
                e.printStackTrace();
            }
            int nargs = args_json.length();
            String[] args = new String[nargs];
            for (int i = 0; i < nargs; i++)
                try {
                    // An element that cannot be read as a string leaves its slot null.
                    args[i] = args_json.getString(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            // Read once here for the chat, home and friends list checks. Later branches read the
            // current activity again from ApplicationPS.getInstance().
            final Activity currentActivity = ApplicationPS.sharedInstance.getCurrentActivity();
            // Check to see if this notification is only to update the chat activity -- don't add to the list
            if (notification.containsValue("socialgroupsnewmessage")) {
                // Check to see if we are on the chat activity for this group.  If so, ensure we set the watermark
                // appropriately and return so that the alert is not seen.
                boolean suppress = false;
                // args[2], when present, is read as a suppress flag, and "true" in any letter case
                // sets it. It hides the home-screen alert, and it drops the push when no screen
                // handles it.
                if (nargs > 2) {
                    if (Boolean.parseBoolean(args[2])) {
                        suppress = true;
                    }
                }
                if (currentActivity != null) {
                    if (currentActivity instanceof GroupChatActivity) {
                        GroupChatActivity chatActivity = (GroupChatActivity) ApplicationPS.sharedInstance.getCurrentActivity();
                        // args[0] is the group id and args[1] is passed as the second value to
                        // receivedMessage. A non-numeric id makes Integer.valueOf throw. If the
                        // open chat belongs to another group, the push falls through to the
                        // suppress check and then the generic alert.
                        if (nargs > 1 && Integer.valueOf(args[0]) == chatActivity.getGroup().socialGroupId) {
                            chatActivity.receivedMessage(Integer.valueOf(args[0]), Integer.valueOf(args[1]));
                            return;
                        }
                    } else if (currentActivity instanceof HomeActivity) {
                        final HomeActivity homeActivity = (HomeActivity) currentActivity;
                        // The home screen handles the push only when it carries a message. Without
                        // one the push falls through to the suppress check and the generic alert.
                        if (notification.get("message") != null) {
                            if (!suppress) {
                                // This intent is only a holder for the group id and message that
                                // the dialog and its OK action read.
                                final Intent intent = new Intent("newIncomingGroupMessage");
                                intent.putExtra("groupId", nargs > 0 ? args[0] : null);
                                intent.putExtra("newmessage", notification.get("message"));

                                // Runs when OK is tapped. It fetches the group by id with Retrofit
                                // and shows the home screen's progress indicator until a response
                                // or a failure. It then opens GroupChatActivity with the group
                                // serialized as JSON in the "group" extra.
                                Runnable openGroupChat = () -> {
                                    if (intent.getStringExtra("groupId") != null) {
                                        homeActivity.startProgress();
                                        Common.getRetrofit(currentActivity).create(SocialGroupService.class).fetchGroup(Common.getMemberID(currentActivity), intent.getStringExtra("groupId")).enqueue(new Callback<List<SocialGroup>>() {
                                            @Override
                                            public void onResponse(Call<List<SocialGroup>> call, Response<List<SocialGroup>> response) {
                                                homeActivity.endProgress();
                                                if (response.isSuccessful() && response.body() != null) {
                                                    // Takes the first entry of the returned list as the
                                                    // group to open.
                                                    SocialGroup group = response.body().get(0);

                                                    String groupJson = new Gson().toJson(group);
                                                    Intent openGroupIntent = new Intent(currentActivity, GroupChatActivity.class);
                                                    openGroupIntent.putExtra("group", groupJson);
                                                    currentActivity.startActivity(openGroupIntent);
                                                } else {
                                                    Log.d(TAG, "Error retrieving social group");
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<List<SocialGroup>> call, Throwable t) {
                                                homeActivity.endProgress();
                                                Log.d(TAG, "Error retrieving social group");
                                            }
                                        });
                                    } else {
                                        Log.d(TAG, "GroupId was null");
                                    }
                                };

                                if (intent.getStringExtra("newmessage") != null) {
                                    Common.showAlertDialog(currentActivity, "New Message", intent.getStringExtra("newmessage"), this.getString(R.string.ok), "Dismiss", openGroupChat, null, null);
                                } else {
                                    Log.d(TAG, "NewMessage was null");
                                }
                            }
                            // Returns whether or not a dialog was shown, so a push handled by the
                            // home screen never posts a system notification.
                            return;
                        }
                    }
                }
                // Reached when no screen consumed the push. A suppressed push ends here; otherwise
                // it goes on to the generic alert or the queue.
                if (suppress)
                    return;
            } else if (action != null && action.equals("refreshmemberstate")) {
                // Returns in every case, so this action is never queued and posts no system
                // notification. Tapping OK refetches the app context with the GROUP request type.
                Common.showAlertDialog(ApplicationPS.getInstance().getCurrentActivity(), title, notification.get("message"), "OK", () -> ApplicationPS.getInstance().fetchAppContext(AppContext.Request.Type.GROUP), null);
                return;
            } else if (notification.containsValue("friendrequestaccepted")) {
                // We got push from friend which accepted request - if we are on the friends list - we should refresh the list -- by sending
                // local broadcast message to this activity
                if (currentActivity instanceof FriendsListActivity) {
                    Intent intent = new Intent("friendrequestaccepted");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    return;
                }
            }

            // Generic path for each launch action not consumed above. OK builds a launcher from
            // the title, subtitle, action and args and runs it.
            if (ApplicationPS.getInstance().getCurrentActivity() != null) {
                Common.showAlertDialog(ApplicationPS.getInstance().getCurrentActivity(), title, notification.get("message"), "OK",
                        () -> LauncherFactory.CreateLauncher(ApplicationPS.getInstance().getCurrentActivity(),
                                null, false, title, subtitle, action, args, false).run(), null);
                return;
            } else {
                // queue it up
                NotificationReceiver.queueNotification(this, NotificationReceiver.Type.EXECUTABLE_ACTION,
                        new ExecutableAction(title, notification.get("message"), action, "", new ArrayList<>(Arrays.asList(args))));
                contentIntent = this.createQueueNotificationPendingIntent(NotificationReceiver.Type.EXECUTABLE_ACTION);
            }
        } else if (message != null && message.contains("Survey")) {
            isSurvey = true;
            String golferSurveyId = notification.get("golfer_survey_id");
            String surveyQuestion = notification.get("survey_text");

            if (ApplicationPS.getInstance().getCurrentActivity() != null) {
                Intent intent = new Intent(this, SurveyDialogActivity.class);
                // golfer_survey_id must be an integer string, or parseInt throws
                // NumberFormatException. The queued branch keeps the raw string instead.
                intent.putExtra("survey_id", Integer.parseInt(golferSurveyId));
                intent.putExtra("survey_Q", surveyQuestion);
                ApplicationPS.getInstance().getCurrentActivity().startActivity(intent);
                return;
            } else {
                NotificationReceiver.queueNotification(FcmIntentService.this, NotificationReceiver.Type.SURVEY, new
                        Survey(golferSurveyId, surveyQuestion));
                contentIntent = this.createQueueNotificationPendingIntent(NotificationReceiver.Type.SURVEY);
            }
        } else {
            // Plain message: a dialog when an activity is current, otherwise queued as MESSAGE. A
            // null message is passed on unchanged.
            if (ApplicationPS.getInstance().getCurrentActivity() != null) {
                Common.showAlertDialog(ApplicationPS.getInstance().getCurrentActivity(), "New Message", message, this.getString(R.string.ok), "Dismiss", null, null, null);
                return;
            } else {
                NotificationReceiver.queueNotification(FcmIntentService.this, NotificationReceiver.Type.MESSAGE, message);
                contentIntent = this.createQueueNotificationPendingIntent(NotificationReceiver.Type.MESSAGE);
            }
        }

        // The title falls back from ClientName to PacesetterCourseName when the first is empty.
        // Both calls pass R.string.client_name.
        String title = ApplicationPS.getInstance().getStringJ("ClientName", R.string.client_name);
        if (title.isEmpty())
            title = ApplicationPS.getInstance().getStringJ("PacesetterCourseName", R.string.client_name);

        // The channel must exist before posting, since Android 8 and later drop notifications sent
        // to a missing channel.
        ApplicationPS.ensureNotificationChannel(mNotificationManager, "catch-all-channel");
        mBuilder = new NotificationCompat.Builder(this, "catch-all-channel")
                .setSmallIcon(R.drawable.ic_launcher_lollipop)
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setContentText(message);
        // Each queue branch assigns contentIntent before reaching here, so tapping the
        // notification opens HomeActivity with the queued type.
        if (contentIntent != null) {
            mBuilder.setContentIntent(contentIntent);
        }

        Notification notif = mBuilder.build();

        // Sound, vibration and an LED blinking 300 ms on and 1000 ms off are set on the built
        // notification. On Android 8 and later the channel's settings govern these instead.
        notif.defaults |= Notification.DEFAULT_SOUND;
        notif.defaults |= Notification.DEFAULT_VIBRATE;
        notif.ledARGB = DEFAULT_LED_COLOR_VALUE;
        notif.ledOnMS = 300;
        notif.ledOffMS = 1000;
        notif.flags |= Notification.FLAG_SHOW_LIGHTS;

        // Surveys post under their own id, so they do not replace a general notification.
        if (isSurvey) {
            mNotificationManager.notify(NOTIFICATION_SURVEY_ID, notif);
        } else {
            mNotificationManager.notify(NOTIFICATION_ID, notif);
        }

        // Unless MenuBadgingDisabled is set, each posted notification raises the unread count by
        // one, for example 3 to 4. A local "ReloadMenu" broadcast is then sent.
        if (!ApplicationPS.getInstance().getBool("MenuBadgingDisabled")) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("unreadNotifications", unreadNotifications + 1);
            editor.apply();

            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ReloadMenu"));
        }
    }

    /* get last known location the first time called, then
     * check if any of the other providers have a lower accuracy (a smaller number
     * is better in this case)
     */
    private Location getLastKnownLocation() {
        // check permission for fine location
        if ((ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)) {
            // Either fine or coarse permission is enough. It returns null only when both are
            // missing.
            return null;
        }

        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;

        // Among enabled providers that have a fix, keeps the one with the smallest accuracy
        // radius. Age is not compared, so an older but tighter fix wins.
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        return bestLocation;
    }

    /**
     * Builds the tap action for queued pushes: HomeActivity opens in a fresh task with the queue
     * type in the "push_notification" extra. Request code 0 with FLAG_UPDATE_CURRENT makes every
     * queued push share one PendingIntent, and its extra is overwritten by the latest type.
     * FLAG_IMMUTABLE states the mutability that Android 12 and later require.
     */
    private PendingIntent createQueueNotificationPendingIntent(NotificationReceiver.Type type){
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("push_notification", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
