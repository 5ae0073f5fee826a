package com.tordeno.android.golfer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tordeno.android.golfer.entities.ExecutableAction;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.LauncherFactory;

/**
 * Keeps the pushes that arrived while no screen was open, by type, until a screen handles them:
 * a message shows in a dialog, an executable action offers to open its screen, and a survey opens
 * through the "survey" launcher action.
 */
public class NotificationReceiver {

    public enum Type { EXECUTABLE_ACTION, SURVEY, MESSAGE }

    private static final String PREFERENCES_NAME = "notification_queue";

    /**
     * Adds the payload (an ExecutableAction, a survey or a message String) to the queue of its type.
     */
    public static synchronized void queueNotification(Context context, Type type, Object payload) {
        JsonArray queue = queue(context, type);
        queue.add(new Gson().toJsonTree(payload));
        preferences(context).edit().putString(type.name(), queue.toString()).apply();
    }

    public static void handleAllNotifications(Activity activity) {
        for (Type type : Type.values()) {
            handleNotification(activity, type);
        }
    }

    /**
     * Handles and removes every queued notification of the type.
     */
    public static void handleNotification(Activity activity, Type type) {
        JsonArray queue;
        synchronized (NotificationReceiver.class) {
            queue = queue(activity, type);
            preferences(activity).edit().remove(type.name()).apply();
        }
        for (JsonElement payload : queue) {
            switch (type) {
                case MESSAGE:
                    // A push without text was queued as null.
                    Common.showAlertDialog(activity, "New Message", payload.isJsonNull() ? null : payload.getAsString(), activity.getString(R.string.ok), null, null);
                    break;
                case EXECUTABLE_ACTION:
                    ExecutableAction action = new Gson().fromJson(payload, ExecutableAction.class);
                    Common.showAlertDialog(activity, action.getTitle(), action.getSubtitle(), activity.getString(R.string.ok), "Dismiss",
                            LauncherFactory.CreateLauncher(activity, null, false, action.getTitle(), action.getSubtitle(), action.getAction(),
                                    action.getArgs() != null ? action.getArgs().toArray(new String[0]) : null),
                            null, null);
                    break;
                case SURVEY:
                    LauncherFactory.CreateLauncher(activity, null, false, "Survey", "", "survey", payload.toString()).run();
                    break;
            }
        }
    }

    private static JsonArray queue(Context context, Type type) {
        String json = preferences(context).getString(type.name(), null);
        return json != null ? JsonParser.parseString(json).getAsJsonArray() : new JsonArray();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
