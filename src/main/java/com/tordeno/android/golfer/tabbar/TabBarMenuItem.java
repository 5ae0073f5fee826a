package com.tordeno.android.golfer.tabbar;

import com.tordeno.android.golfer.entities.enums.BadgeNotifierType;

import java.util.HashSet;
import java.util.Set;

/**
 * One tab of the home screen's bottom bar. The ids follow the Menu item ids: the tab's menu item
 * is added with groupId, itemId and order, and a tap runs action.
 */
public class TabBarMenuItem {

    public int groupId;
    public int itemId;
    public int order;
    public String title;
    /**
     * 0 when the tab has no icon.
     */
    public int iconResourceId;
    public Runnable action;
    public Set<BadgeNotifierType> badgeNotifiers = new HashSet<>();

    public static class TabBarMenuItemBuilder {

        private final TabBarMenuItem item = new TabBarMenuItem();

        public TabBarMenuItemBuilder setGroupId(int groupId) {
            item.groupId = groupId;
            return this;
        }

        public TabBarMenuItemBuilder setItemId(int itemId) {
            item.itemId = itemId;
            return this;
        }

        public TabBarMenuItemBuilder setOrder(int order) {
            item.order = order;
            return this;
        }

        public TabBarMenuItemBuilder setTitle(String title) {
            item.title = title;
            return this;
        }

        public TabBarMenuItemBuilder setIconResourceId(int iconResourceId) {
            item.iconResourceId = iconResourceId;
            return this;
        }

        public TabBarMenuItemBuilder setAction(Runnable action) {
            item.action = action;
            return this;
        }

        public TabBarMenuItemBuilder setBadgeNotifiers(Set<BadgeNotifierType> badgeNotifiers) {
            item.badgeNotifiers = badgeNotifiers;
            return this;
        }

        public TabBarMenuItem createTabBarMenuItem() {
            return item;
        }
    }
}
