/*
 * Keeps search history and other lists in one private SharedPreferences file. readHistory,
 * saveHistory and ClearHistory share the fixed key "json" for a raw string, while setDataList and
 * getDataList store a Gson JSON array under a tag the caller chooses. Every write goes through
 * commit(), so each method returns only after the value is written. A tag equal to "json" would
 * use the same slot as the history methods.
 */
package com.bx.shopMall.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SaveSearch {
    private static String SP_NAME = "search_goods_history";
    /**
     * 取出存入的数据
     */
    public static String readHistory(Context context) throws Exception {
        SharedPreferences toot = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Returns "" both when nothing was ever saved and after ClearHistory, so callers cannot
        // tell the two cases apart.
        return toot.getString("json", "");
    }


    /**
     * 存入数据
     */
    public static final void saveHistory(Context context, String json) throws Exception {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        editor.putString("json", json);
        editor.commit();
    }

    /**
     * 清除历史记录
     */
    public static final void ClearHistory(Context context) throws Exception {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        // Writes an empty string rather than removing the key.
        editor.putString("json", "");
        editor.commit();
    }

    /**
     * 保存List
     *
     * @param tag
     * @param data
     */
    public static <T> void setDataList(Context context, String tag, List<T> data) {
        if (null == data || data.size() < 0) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("search_goods_history", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(data);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(tag, strJson);
        editor.commit();
    }


    /**
     * 获取List
     *
     * @param tag
     * @return
     */
    public static <T> List<T> getDataList(Context context, String tag, Class<T> clazz) {
        List<T> datalist = new ArrayList<T>();
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // A missing tag gives null, and so an empty list. A stored value that is not a JSON array
        // makes getAsJsonArray throw.
        String strJson = sharedPreferences.getString(tag, null);
        if (null == strJson) {
            return datalist;
        }
        Gson gson = new Gson();
        for (JsonElement element : new JsonParser().parse(strJson).getAsJsonArray()) {
            // Each element is converted on its own with the given class, because Class<T> alone
            // cannot describe List<T> to Gson.
            datalist.add(gson.fromJson(element, clazz));
        }
        return datalist;

    }
}
