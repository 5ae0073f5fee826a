package com.tordeno.android.golfer.menu.mainmenu;

import com.tordeno.android.application.ApplicationPS;
import com.tordeno.android.golfer.entities.ExecutableAction;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The main menu, from the configuration's "Menu" list of actions. An action with sub-actions and
 * no action name of its own is a section; any other is an item. Only what the golfer may see is
 * kept.
 */
public class Menu {

    public final List<MenuOption> options;

    private Menu(List<MenuOption> options) {
        this.options = options;
    }

    /**
     * The configured menu, or null when the configuration has none or it can't be read.
     */
    public static Menu tryFromConfig() {
        JSONArray json = ApplicationPS.getInstance().getConfigArray("Menu");
        if (json == null) return null;
        try {
            ArrayList<ExecutableAction> actions = new ArrayList<>();
            for (int i = 0; i < json.length(); i++) {
                actions.add(new ExecutableAction(json.getJSONObject(i).toString(), false));
            }
            return new Menu(options(actions));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static List<MenuOption> options(List<ExecutableAction> actions) {
        List<MenuOption> options = new ArrayList<>();
        for (ExecutableAction action : actions) {
            if (!action.isPermissioned()) continue;
            if ((action.getAction() == null || action.getAction().isEmpty())
                    && action.getSubDetails() != null && !action.getSubDetails().isEmpty()) {
                options.add(new Section(action.getTitle(), options(action.getSubDetails())));
            } else {
                options.add(new Item(action));
            }
        }
        return options;
    }

    public abstract static class MenuOption {

        public final String title;

        MenuOption(String title) {
            this.title = title;
        }

        /**
         * A section's options; null for an item.
         */
        public List<MenuOption> getSubItems() {
            return null;
        }
    }

    public static class Section extends MenuOption {

        private final List<MenuOption> subItems;

        Section(String title, List<MenuOption> subItems) {
            super(title);
            this.subItems = subItems;
        }

        @Override
        public List<MenuOption> getSubItems() {
            return subItems;
        }
    }

    public static class Item extends MenuOption {

        public final ExecutableAction action;

        Item(ExecutableAction action) {
            super(action.getTitle());
            this.action = action;
        }
    }
}
