package com.tordeno.android.golfer.entities;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.tordeno.android.application.ApplicationPS;
import com.tordeno.android.util.Common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An action the app can run: a launcher action name with its arguments, or a group of
 * sub-actions. The configuration, the menu and pushes all describe actions in this form, e.g.
 * {"title": "Spa", "action": "spa", "args": ["Spas"], "icon": "ic_spa", "groups": ["members"]}.
 */
public class ExecutableAction implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("action")
    private String action;

    @SerializedName("icon")
    private String iconName;

    @SerializedName("args")
    private ArrayList<String> args;

    @SerializedName("subDetails")
    private ArrayList<ExecutableAction> subDetails;

    /**
     * The golfer groups that may see the action. Empty or missing means every golfer.
     */
    @SerializedName("groups")
    private ArrayList<String> groups;

    @SerializedName("alwaysPermitted")
    private boolean alwaysPermitted;

    public ExecutableAction(String title, String subtitle, String action, String iconName, ArrayList<String> args) {
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
        this.iconName = iconName;
        this.args = args;
    }

    /**
     * Reads an action from its JSON text. alwaysPermitted is for actions the server already chose
     * for this golfer, which skip the group check. Throws for null or malformed text.
     */
    public ExecutableAction(String jsonConfig, boolean alwaysPermitted) throws JSONException {
        this(new JSONObject(jsonConfig), alwaysPermitted);
    }

    private ExecutableAction(JSONObject json, boolean alwaysPermitted) throws JSONException {
        this.title = json.optString("title", null);
        this.subtitle = json.optString("subtitle", null);
        this.action = json.optString("action", null);
        this.iconName = json.optString("icon", null);
        this.args = strings(json.optJSONArray("args"));
        this.groups = strings(json.optJSONArray("groups"));
        this.alwaysPermitted = alwaysPermitted;
        JSONArray subs = json.optJSONArray("subDetails");
        if (subs != null) {
            subDetails = new ArrayList<>();
            for (int i = 0; i < subs.length(); i++) {
                subDetails.add(new ExecutableAction(subs.getJSONObject(i), alwaysPermitted));
            }
        }
    }

    private static ArrayList<String> strings(JSONArray array) throws JSONException {
        if (array == null) return null;
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAction() {
        return action;
    }

    public String getIconName() {
        return iconName;
    }

    public ArrayList<String> getArgs() {
        return args;
    }

    public ArrayList<ExecutableAction> getSubDetails() {
        return subDetails;
    }

    /**
     * True when the signed-in golfer belongs to one of the action's groups, or the action names
     * none.
     */
    public boolean isPermissioned() {
        return isPermissioned(ApplicationPS.getInstance());
    }

    private boolean isPermissioned(Context context) {
        if (alwaysPermitted || groups == null || groups.isEmpty()) return true;
        // The golfer's groups are the comma-separated list stored at login, e.g. "members,golf".
        String golferGroups = Common.getSecurePreferences(context).getString("group_list");
        if (golferGroups == null) return false;
        for (String group : golferGroups.split(",")) {
            if (groups.contains(group.trim())) return true;
        }
        return false;
    }

    /**
     * The sub-actions the golfer may see, or null when the action has none.
     */
    public ArrayList<ExecutableAction> getPermissionedSubDetailsWithContext(Context context) {
        if (subDetails == null) return null;
        ArrayList<ExecutableAction> permissioned = new ArrayList<>();
        for (ExecutableAction subDetail : subDetails) {
            if (subDetail.isPermissioned(context)) permissioned.add(subDetail);
        }
        return permissioned;
    }
}
