package com.lorranor.live.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Small values kept in the app's SharedPreferences file "lorranor_share". Values keep their type:
 * put stores a String, Integer, Long, Float or Boolean as such (anything else as its text), and
 * get hands back what was stored, or the default when the key is absent.
 */
public class SharedPreUtil {
    private static final String FILE_NAME = "lorranor_share";
    private static SharedPreUtil instance;

    public static synchronized SharedPreUtil getInsatance() {
        if (instance == null) {
            instance = new SharedPreUtil();
        }
        return instance;
    }

    private SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** The stored value, whatever its type, or defaultValue when the key is absent. */
    public Object get(Context context, String key, Object defaultValue) {
        Map<String, ?> all = sp(context).getAll();
        Object value = all.get(key);
        return value == null ? defaultValue : value;
    }

    public String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public String getString(Context context, String key, String defaultValue) {
        Object value = sp(context).getAll().get(key);
        return value == null ? defaultValue : value.toString();
    }

    public boolean getBoolean(Context context, String key, boolean defaultValue) {
        Object value = sp(context).getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int getInt(Context context, String key) {
        Object value = sp(context).getAll().get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public float getFloat(Context context, String key) {
        Object value = sp(context).getAll().get(key);
        return value instanceof Float ? (Float) value : 0f;
    }

    /** Keeps the latest package description (init data) as JSON under "updatesoft". */
    public void setUpdateSoft(Context context, Object lastPackage) {
        put(context, "updatesoft", lastPackage == null ? null : new Gson().toJson(lastPackage));
    }
}
