/*
 * Wraps named SharedPreferences files, caching one wrapper per file name. A wrapper stores only
 * the name and fetches the preferences file from the current application on every read or write.
 */
package com.star.baselibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences store of the app's settings. getInstance() is the default file "spUtils",
 * which AppConfig and the host settings ("myHostApi", "myHostShopApi") share.
 */
public final class SPUtils {

    /**
     * Maps each file name to its cached wrapper, so a name always yields the same object.
     */
    private static final Map<String, SPUtils> INSTANCES = new HashMap<>();
    private final String name;

    private SPUtils(String name) {
        this.name = name;
    }

    /** the file of the running application (looked up each time: a test run starts new ones) */
    private SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return getInstance("spUtils");
    }

    /**
     * The method is synchronized because INSTANCES is a plain HashMap, and a concurrent first call
     * could otherwise create two wrappers for the same name.
     */
    public static synchronized SPUtils getInstance(String name) {
        SPUtils spUtils = INSTANCES.get(name);
        if (spUtils == null) {
            spUtils = new SPUtils(name);
            INSTANCES.put(name, spUtils);
        }
        return spUtils;
    }

    public void put(String key, String value) {
        // apply() writes to disk in the background, but the new value is visible to the getters at
        // once. Every put follows this pattern.
        sp().edit().putString(key, value).apply();
    }

    /**
     * A key written as an int and later read with getString throws ClassCastException, so each key
     * must stay with one type.
     */
    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        // A missing key gives "" here, while getString(key, null), which AppConfig uses, gives
        // null.
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return sp().getLong(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    /**
     * contains is true even when the stored value equals a default a getter would return, so it
     * tells "unset" apart from "set to the default".
     */
    public boolean contains(String key) {
        return sp().contains(key);
    }

    /**
     * Removing a key makes the getters return their defaults again.
     */
    public void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
