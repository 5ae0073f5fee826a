package com.tordeno.android.golfer.menu.mainmenu;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tordeno.android.application.ApplicationPS;

import org.json.JSONObject;

/**
 * How the menu is shown, from the configuration's "MenuConfiguration" object.
 */
public class MenuConfiguration {

    public enum LayoutStyle {
        /**
         * A section opens in place of the list, and back returns to the list above.
         */
        @SerializedName("drill_down") DRILL_DOWN,
        /**
         * A section opens its items under itself.
         */
        @SerializedName("collapsed") COLLAPSED
    }

    @SerializedName("layoutStyle")
    public LayoutStyle layoutStyle = LayoutStyle.DRILL_DOWN;

    /**
     * The colour of the count badges, e.g. "#D32F2F".
     */
    @SerializedName("badge")
    public String badge;

    /**
     * The configured menu settings, or the defaults when the configuration has none.
     */
    public static MenuConfiguration tryFromConfig() {
        JSONObject json = ApplicationPS.getInstance().getConfigObject("MenuConfiguration");
        return json != null ? new Gson().fromJson(json.toString(), MenuConfiguration.class) : new MenuConfiguration();
    }
}
