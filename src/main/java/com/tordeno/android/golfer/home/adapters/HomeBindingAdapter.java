package com.tordeno.android.golfer.home.adapters;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tordeno.android.application.AppContext;
import com.tordeno.android.application.ApplicationPS;
import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.entities.ExecutableAction;
import com.tordeno.android.golfer.entities.enums.BadgeNotifierType;
import com.tordeno.android.golfer.home.widgets.HomeButton;
import com.tordeno.android.golfer.tabbar.TabBarMenuItem;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.Resource;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Static helpers the home bindings call to fill the tab bar, the home buttons and the header from
 * the view model's state.
 */
public class HomeBindingAdapter {

    /**
     * Replaces the tab bar's items with the given tabs. Replacing the items selects the first.
     */
    public static void tabBarItems(BottomNavigationView view, ArrayList<TabBarMenuItem> items) {
        Menu menu = view.getMenu();
        menu.clear();
        if (items == null) return;
        for (TabBarMenuItem item : items) {
            MenuItem menuItem = menu.add(item.groupId, item.itemId, item.order, item.title);
            if (item.iconResourceId > 0) menuItem.setIcon(item.iconResourceId);
        }
    }

    /**
     * Shows on each tab the counts of its badge types from the app context; a new
     * appContextResource is what brings new counts.
     */
    public static void tabBarBadges(BottomNavigationView view, ArrayList<TabBarMenuItem> items, Resource<AppContext> appContextResource) {
        if (items == null) return;
        for (TabBarMenuItem item : items) {
            int count = 0;
            for (BadgeNotifierType type : item.badgeNotifiers) {
                count += type.getCount();
            }
            if (count > 0) {
                BadgeDrawable badge = view.getOrCreateBadge(item.itemId);
                badge.setNumber(count);
            } else {
                view.removeBadge(item.itemId);
            }
        }
    }

    /**
     * One HomeButton for each action, reporting to the screen the container is in.
     */
    public static void homeButtons(LinearLayout container, ArrayList<ExecutableAction> actions) {
        container.removeAllViews();
        if (actions == null) return;
        HomeButton.HomeButtonListener listener = container.getContext() instanceof HomeButton.HomeButtonListener ?
                (HomeButton.HomeButtonListener) container.getContext() : null;
        int margin = Common.dpToPx(6, container.getContext());
        for (ExecutableAction action : actions) {
            if (!action.isPermissioned()) continue;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, margin, 0, margin);
            container.addView(new HomeButton(container.getContext(), action, listener), params);
        }
    }

    /**
     * "Good Morning" before noon, "Good Afternoon" before six, then "Good Evening".
     */
    public static void greeting(TextView view) {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        view.setText(hour < 12 ? R.string.home_greeting_morning : hour < 18 ? R.string.home_greeting_afternoon : R.string.home_greeting_evening);
    }

    /**
     * The golfer's first name, or the club's name before the app context has loaded.
     */
    public static void golferName(TextView view, AppContext appContext) {
        view.setText(appContext != null && Common.isStringValid(appContext.firstName) ? appContext.firstName :
                ApplicationPS.getInstance().getStringJ("ClientName", R.string.client_name));
    }

    /**
     * The quick action's icon by drawable name; hidden when there is no such drawable.
     */
    public static void quickActionIcon(ImageView view, String iconResourceName) {
        int icon = Common.getImageResource(view.getContext(), iconResourceName);
        view.setVisibility(icon > 0 ? View.VISIBLE : View.INVISIBLE);
        if (icon > 0) view.setImageResource(icon);
    }
}
