package com.star.baselibrary.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Small settings shared by the recording, publishing and floating-window screens, in the
 * SharedPreferences file "prefs_helper": the floating live window (json, jump, type, isFirst), the
 * video push direction (0 portrait, 1 landscape), the grass flags and the topic a recording was
 * started from.
 */
public class PrefsHelper {

    private static final String NAME = "prefs_helper";
    private final SharedPreferences sp;

    public PrefsHelper(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** Stores the floating window's room JSON, where it jumps, whether to show it, and the first-time mark. */
    public void save(String json, String jump, boolean type, String isFirst) {
        sp.edit().putString("json", json)
                .putString("jump", jump)
                .putString("type", String.valueOf(type))
                .putString("isFirst", isFirst)
                .apply();
    }

    /** The floating window's values as save() stored them ("" for ones never stored). */
    public Map<String, String> getPreferences() {
        Map<String, String> map = new HashMap<>();
        map.put("json", sp.getString("json", ""));
        map.put("jump", sp.getString("jump", ""));
        map.put("type", sp.getString("type", "false"));
        map.put("isFirst", sp.getString("isFirst", ""));
        return map;
    }

    public int getVideoPushDir() {
        return sp.getInt("videoPushDir", 0);
    }

    public void setVideoPushDir(int dir) {
        sp.edit().putInt("videoPushDir", dir).apply();
    }

    public int getGrassVideo() {
        return sp.getInt("grassVideo", 0);
    }

    public void setGrassVideo(int grassVideo) {
        sp.edit().putInt("grassVideo", grassVideo).apply();
    }

    public void haveNullTag(int nullTag) {
        sp.edit().putInt("nullTag", nullTag).apply();
    }

    public void setGrassTagType(int type) {
        sp.edit().putInt("grassTagType", type).apply();
    }

    public void haveTOPIC(int haveTopic) {
        sp.edit().putInt("haveTopic", haveTopic).apply();
    }

    public void setJUMP_TOPIC(String topicOrCircleName, String topicOrCircleId) {
        sp.edit().putString("topicOrCircleName", topicOrCircleName)
                .putString("topicOrCircleId", topicOrCircleId)
                .apply();
    }

    /** The topic stored by setJUMP_TOPIC, or null when none was. */
    public Map<String, Object> getJUMP_TOPIC() {
        if (!sp.contains("topicOrCircleId")) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("topicOrCircleName", sp.getString("topicOrCircleName", ""));
        map.put("topicOrCircleId", sp.getString("topicOrCircleId", ""));
        return map;
    }

    /** The publish fields stored for a grass video as a JSON object; empty when none were. */
    public Map<String, Object> getpushVideoGrass() {
        String json = sp.getString("pushVideoGrass", "");
        Map<String, Object> map = json.isEmpty() ? null
                : new Gson().<Map<String, Object>>fromJson(json, new TypeToken<HashMap<String, Object>>() {
                }.getType());
        return map == null ? new HashMap<>() : map;
    }
}
