/*
 * Sends push data messages to FcmIntentService under Robolectric and checks what follows, in the
 * notification manager, alert dialogs, started activities, location requests, log lines and shared
 * preferences. push builds each message from key/value pairs and hands it to a fresh service
 * instance, after checking that the manifest routes the Firebase messaging action to that service.
 * The club server answers on other threads, so the tests pump the main looper with idle or await
 * before checking. Each test starts with golfer 42 signed in and Firebase's provider already
 * created, so the service can use Firebase.
 */
package com.tordeno.android.golfer;

import static com.tordeno.android.golfer.TestSupport.await;
import static com.tordeno.android.golfer.TestSupport.idle;
import static com.tordeno.android.golfer.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.tordeno.android.application.ApplicationPS;
import com.tordeno.android.golfer.groups.GroupChatActivity;
import com.tordeno.android.golfer.home.HomeActivity;
import com.tordeno.android.golfer.profile.ProfileActivity;
import com.tordeno.android.golfer.survey.SurveyDialogActivity;
import com.tordeno.android.util.Resource;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import clubserver.ClubServer;

@RunWith(RobolectricTestRunner.class)
public class FcmIntentServiceTest {

    private ApplicationPS app;
    /**
     * The system notification manager, whose Robolectric shadow records every notification the
     * service posts.
     */
    private NotificationManager notifications;

    @BeforeClass
    public static void startServer() throws Exception {
        ClubServer.start();
    }

    @Before
    public void logIn() {
        app = (ApplicationPS) RuntimeEnvironment.getApplication();
        notifications = app.getSystemService(NotificationManager.class);
        // The session must be stored before any push, because the service's club requests are made
        // for the stored golfer.
        signIn("42", "c9a1f04e", "members,golf");
        // Android starts the manifest's content providers, Firebase's among them, with the app;
        // Robolectric leaves them until first use.
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".firebaseinitprovider").close();
    }

    @Test
    public void proximityPushShowsAndReportsOnlyWithinItsDistance() {
        // The distance check compares the push's point with the device position, so fine location
        // is granted and GPS gets a last known fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location device = new Location(LocationManager.GPS_PROVIDER);
        device.setLatitude(51.4700);
        device.setLongitude(-0.3043);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, device);

        // About 0.6 miles away: farther than 0.5, within 2.
        push("latitude", "51.4613", "longitude", "-0.3043", "distance", "0.5", "message", "Happy hour", "notification_id", "71");
        idle();
        // The push point differs from the device by 0.0087 degrees of latitude only, about 69
        // miles per degree, which is about 0.6 miles and over the 0.5 limit, so nothing is posted.
        assertEquals(0, shadowOf(notifications).size());

        push("latitude", "51.4613", "longitude", "-0.3043", "distance", "2", "message", "Happy hour", "notification_id", "71");
        // The notification is looked up under the service's own NOTIFICATION_ID constant, not
        // under the pushed notification_id.
        Notification notification = shadowOf(notifications).getNotification(FcmIntentService.NOTIFICATION_ID);
        assertEquals("Happy hour", notification.extras.getString(Notification.EXTRA_TEXT));
        String tag = FcmIntentService.class.getName();
        // The report to the club happens in the background, so the test polls the log under the
        // service's class-name tag until a line ends with "Notified API".
        await(() -> ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.endsWith("Notified API")));

        // One without text shows with none.
        push("latitude", "51.4613", "longitude", "-0.3043", "distance", "2", "notification_id", "72");
        // A push without a message still posts, with empty text rather than null.
        assertEquals("", shadowOf(notifications).getNotification(FcmIntentService.NOTIFICATION_ID).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void pushesWithAScreenOpenAskOrShowThere() {
        // Setting home up may start activities of its own, and the loop drains them so that later
        // reads of started activities see only what the pushes cause.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        while (shadowOf(home).getNextStartedActivity() != null) ;

        // With a screen open, a push that has a launch action shows a dialog, and its positive
        // button starts the named screen.
        push("launch_action", "profile", "launch_title", "Profile", "launch_args", "[]", "message", "Please check your details.");
        AlertDialog dialog = dialogSaying("Please check your details.");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(ProfileActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // An action pushed without its arguments asks too.
        push("launch_action", "profile", "launch_title", "Profile", "message", "Your profile has a new photo.");
        // dialogSaying fails after the await timeout if no dialog with exactly this message
        // appears.
        dialogSaying("Your profile has a new photo.");

        // A group message on the home screen offers to open the group, which comes from the club.
        push("launch_action", "socialgroupsnewmessage", "launch_args", "[\"12\", \"88\"]", "message", "Sam: Tee time moved to 8:20.");
        dialogSaying("Sam: Tee time moved to 8:20.").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A one-element array lets the lambda store the started intent, since a local variable
        // used in a lambda can't be assigned.
        Intent[] chat = new Intent[1];
        // The chat intent comes only after the group's details are fetched from the club, so the
        // test polls for it.
        await(() -> (chat[0] = shadowOf(home).getNextStartedActivity()) != null);
        GroupChatActivity chatActivity = Robolectric.buildActivity(GroupChatActivity.class, chat[0]).setup().get();
        assertEquals("Saturday Fourball", chatActivity.getTitle().toString());
        assertEquals("Sam: Tee time is 8:10 this week.\nAlex: See you on the first tee.",
                ((TextView) chatActivity.findViewById(R.id.group_chat_messages_tv)).getText().toString());

        // In the open chat of that group, the message reloads the group's messages.
        GroupChatActivity openChat = Robolectric.buildActivity(GroupChatActivity.class,
                new Intent().putExtra(GroupChatActivity.GROUP_KEY, "{\"socialGroupId\": 12, \"name\": \"Saturday Fourball\"}")).setup().get();
        // The open chat is for group 12, so this push for group 12 reloads its list in place, and
        // the await polls until the list ends with the new line.
        push("launch_action", "socialgroupsnewmessage", "launch_args", "[\"12\", \"89\"]", "message", "Alex: See you on the first tee.");
        TextView messages = openChat.findViewById(R.id.group_chat_messages_tv);
        await(() -> messages.getText().toString().endsWith("Alex: See you on the first tee."));

        // Another of the member's groups: OK opens that group's chat.
        push("launch_action", "socialgroupsnewmessage", "launch_title", "Seniors Section", "launch_args", "[\"15\", \"401\"]", "message", "Jo: Agenda is out.");
        dialogSaying("Jo: Agenda is out.").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The chat intent is read from openChat, the activity set up most recently, which shows
        // the dialog.
        await(() -> (chat[0] = shadowOf(openChat).getNextStartedActivity()) != null);
        assertEquals("Seniors Section", Robolectric.buildActivity(GroupChatActivity.class, chat[0]).setup().get().getTitle().toString());

        // On OK, a change of the member's state loads the app context again.
        push("launch_action", "refreshmemberstate", "launch_title", "Membership", "launch_args", "[]", "message", "Your membership has changed.");
        AlertDialog refresh = dialogSaying("Your membership has changed.");
        // states records every status the app-context live data sends after the click.
        List<Resource.Status> states = new ArrayList<>();
        app.getAppContextResourceMLD().observeForever(resource -> states.add(resource.status));
        // observeForever delivers the current value at once, so clearing drops it and leaves only
        // statuses caused by the OK click.
        states.clear();
        refresh.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Requiring LOADING to have been seen, and SUCCESS as the last status, proves that a fresh
        // fetch ran and finished, not just that an older result is still there.
        await(() -> states.contains(Resource.Status.LOADING) && states.get(states.size() - 1) == Resource.Status.SUCCESS);

        push("message", "The range opens at noon.");
        // A push with no launch action gets the default title "New Message".
        assertEquals("New Message", shadowOf(dialogSaying("The range opens at noon.")).getTitle().toString());
        push("message", "Survey", "golfer_survey_id", "6", "survey_text", "Was the starter on time?");
        Intent survey;
        // Started intents without a component are skipped until the explicit survey intent comes
        // up.
        do survey = shadowOf(openChat).getNextStartedActivity(); while (survey.getComponent() == null);
        assertEquals(SurveyDialogActivity.class.getName(), survey.getComponent().getClassName());
        assertEquals("Was the starter on time?", survey.getStringExtra(SurveyDialogActivity.SURVEY_QUESTION_KEY));
    }

    @Test
    public void aNewTokenIsKeptByTheClubForTheMember() throws Exception {
        List<Future<?>> requests = new ArrayList<>();
        // The runnable the executor receives is cast to Future, so the test can read the task's
        // result, and it runs on its own thread so that get blocks until the club answers.
        ShadowPausedAsyncTask.overrideExecutor(request -> {
            requests.add((Future<?>) request);
            new Thread(request).start();
        });
        // The first request captured, requests.get(0), is the one onNewToken starts to send the
        // token.
        Robolectric.setupService(FcmIntentService.class).onNewToken("fcm-token-42");
        // The club answers {} once it has kept the token for golfer 42.
        assertEquals("{}", requests.get(0).get());
    }

    @Test
    public void messageWithNoScreenOpenIsQueuedAndHomeShowsItOnOpen() {
        AtomicInteger menuReloads = new AtomicInteger();
        // Counts the REFRESH_MENU broadcasts sent within the app, one per queued message.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                menuReloads.incrementAndGet();
            }
        }, new IntentFilter(HomeActivity.REFRESH_MENU));

        push("message", "The course is closed for frost.");
        push("message", "Survey", "golfer_survey_id", "5", "survey_text", "How were the greens today?");
        // With no activity open, both pushes are posted as notifications and queued, and the
        // survey is posted under its own NOTIFICATION_SURVEY_ID.
        Notification notification = shadowOf(notifications).getNotification(FcmIntentService.NOTIFICATION_ID);
        assertEquals("Tordeno Golf Club", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Survey", shadowOf(notifications).getNotification(FcmIntentService.NOTIFICATION_SURVEY_ID).extras.getString(Notification.EXTRA_TEXT));
        // Each queued push adds one to unreadNotifications, so two pushes give 2.
        assertEquals(2, app.getSharedPreferences("mypreferences", Context.MODE_PRIVATE).getInt("unreadNotifications", 0));
        assertEquals(2, menuReloads.get());

        // Home opens from the message's notification and handles the whole queue, each item once.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, open).setup().get();
        dialogSaying("The course is closed for frost.");
        // A count of exactly 1 shows that home handled the queued message once and didn't repeat
        // it.
        assertEquals(1, ShadowAlertDialog.getShownDialogs().stream()
                .filter(d -> "The course is closed for frost.".equals(shadowOf((AlertDialog) d).getMessage().toString())).count());
        Intent survey = shadowOf(home).getNextStartedActivity();
        // Past the base permissions' request.
        while (survey.getComponent() == null) survey = shadowOf(home).getNextStartedActivity();
        SurveyDialogActivity surveyActivity = Robolectric.buildActivity(SurveyDialogActivity.class, survey).setup().get();
        // The survey id arrives as the int 5 even though the push carried it as the string "5".
        assertEquals(5, survey.getIntExtra(SurveyDialogActivity.SURVEY_ID_KEY, 0));
        assertEquals("How were the greens today?", ((TextView) surveyActivity.findViewById(R.id.survey_question_tv)).getText().toString());
    }

    @Test
    public void bootReceiverStartsLocationUpdatesOnceLocationIsAllowed() {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName());
        // Checks that the manifest routes BOOT_COMPLETED for this package to the boot receiver, so
        // the broadcasts below reach it.
        assertEquals(BootCompleteBroadcastReceiver.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(boot, 0).get(0).activityInfo.name);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        app.sendBroadcast(boot);
        idle();
        // Without a location permission, the boot receiver asks for no network location updates.
        assertTrue(shadowOf(locationManager).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        app.sendBroadcast(boot);
        idle();
        // Once coarse location is granted, a second boot gives exactly one network request.
        assertEquals(1, shadowOf(locationManager).getLocationRequests(LocationManager.NETWORK_PROVIDER).size());
    }

    /**
     * Delivers a data message to the service that the manifest declares for MESSAGING_EVENT.
     */
    private void push(String... data) {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // Fails the test if the manifest stops routing the messaging action to FcmIntentService.
        assertEquals(FcmIntentService.class.getName(), app.getPackageManager().resolveService(event, 0).serviceInfo.name);
        Bundle bundle = new Bundle();
        // The arguments alternate key and value, so an odd count reads one past the end and
        // throws.
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        // Each push sets up a new service instance, as the system would for each message.
        Robolectric.setupService(FcmIntentService.class).onMessageReceived(new RemoteMessage(bundle));
    }

    private static AlertDialog dialogSaying(String message) {
        // Checks only the latest dialog, polling until its message matches or the await times out.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
