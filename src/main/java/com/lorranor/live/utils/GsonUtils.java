package com.lorranor.live.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

/** JSON to and from beans, and the success test of the server's envelope. */
public class GsonUtils {
    private static GsonUtils instance;
    private final Gson gson = new Gson();

    public static synchronized GsonUtils getInsatance() {
        if (instance == null) {
            instance = new GsonUtils();
        }
        return instance;
    }

    public String beanToJson(Object bean) {
        return gson.toJson(bean);
    }

    /** The bean in json, or null when json is empty or malformed. */
    public <T> T jsonTobean(String json, Class<T> cls) {
        if (json == null || json.isEmpty()) return null;
        try {
            return gson.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /** The array in json as beans of cls; an empty list when json is empty or not an array. */
    public <T> List<T> jsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        JsonElement root = parse(json);
        if (root == null || !root.isJsonArray()) return list;
        for (JsonElement element : root.getAsJsonArray()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }

    /**
     * The array in json, its entries kept as JSON trees (numbers keep their written form), for
     * lists that are only joined and written back.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> jsonToList(String json) {
        List<T> list = new ArrayList<>();
        JsonElement root = parse(json);
        if (root == null || !root.isJsonArray()) return list;
        for (JsonElement element : root.getAsJsonArray()) {
            list.add((T) element);
        }
        return list;
    }

    /** Whether json is an envelope whose "code" is 0. */
    public boolean checkIsObjSuccess(String json, Context context) {
        JsonElement root = parse(json);
        if (root == null || !root.isJsonObject()) return false;
        JsonObject obj = root.getAsJsonObject();
        JsonElement code = obj.get("code");
        if (code == null || code.isJsonNull()) return false;
        try {
            return code.getAsInt() == 0;
        } catch (NumberFormatException | UnsupportedOperationException e) {
            return false;
        }
    }

    private static JsonElement parse(String json) {
        if (json == null || json.isEmpty()) return null;
        try {
            return JsonParser.parseString(json);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
