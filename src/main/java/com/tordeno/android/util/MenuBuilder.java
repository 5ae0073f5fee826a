package com.tordeno.android.util;

import android.app.Activity;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Runs the actions of the buttons built from menu items.
 */
public class MenuBuilder {

    /**
     * Runs the item's action through LauncherFactory. button is the view that was tapped.
     */
    public static void handleButton(Activity activity, MenuItem item, View button) throws JSONException {
        JSONArray argsJson = item.json.getJSONArray("args");
        String[] args = new String[argsJson.length()];
        for (int i = 0; i < args.length; i++) {
            args[i] = argsJson.getString(i);
        }
        LauncherFactory.CreateLauncher(
                activity,
                null,
                false,
                item.json.optString("title"),
                item.json.optString("subtitle"),
                item.json.getString("action"),
                args).run();
    }
}
