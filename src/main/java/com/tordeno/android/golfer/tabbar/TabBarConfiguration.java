package com.tordeno.android.golfer.tabbar;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tordeno.android.application.ApplicationPS;

import org.json.JSONObject;

/**
 * The home screen's tab bar settings, from the configuration's "TabBarConfiguration" object. The
 * action tabs themselves are the configuration's tab bar details.
 */
public class TabBarConfiguration {

    /**
     * The drawable name of the Home tab's icon.
     */
    @SerializedName("homeIcon")
    public String homeIcon;

    @SerializedName("hideMenuTab")
    public boolean hideMenuTab;

    /**
     * The configured tab bar, or null when the configuration has none.
     */
    public static TabBarConfiguration tryFromConfig() {
        JSONObject json = ApplicationPS.getInstance().getConfigObject("TabBarConfiguration");
        return json != null ? new Gson().fromJson(json.toString(), TabBarConfiguration.class) : null;
    }
}
