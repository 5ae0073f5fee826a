package com.tordeno.android.util;

/**
 * The settings a launcher action hands to the screen it opens, read from the action's arguments
 * in order.
 */
public interface LauncherFactoryConfig {

    void parseConfig(java.util.ArrayList<Object> configs);
}
