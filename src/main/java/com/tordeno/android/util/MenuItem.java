/*
 * Turns an executable action into the JSON object a menu item carries. The factory is the only way
 * to get a MenuItem: it copies the action's four parts into a new object, and callers read that
 * object through the public json field.
 */
package com.tordeno.android.util;

import com.tordeno.android.golfer.entities.ExecutableAction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A button's action in the JSON form the menu builder reads: title, subtitle, action and args.
 */
public class MenuItem {

    public final JSONObject json;

    private MenuItem(JSONObject json) {
        this.json = json;
    }

    public static MenuItem CreateFromExecutableAction(ExecutableAction executableAction) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("title", executableAction.getTitle());
        json.put("subtitle", executableAction.getSubtitle());
        json.put("action", executableAction.getAction());
        // Null args become an empty array, so the entry holds an array in either case.
        json.put("args", executableAction.getArgs() != null ? new JSONArray(executableAction.getArgs()) : new JSONArray());
        return new MenuItem(json);
    }
}
