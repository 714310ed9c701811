package com.star.baselibrary.util;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's goods-search history, newest first, kept in SPUtils as a JSON list. A keyword searched
 * again moves to the front; at most MAX_SIZE are kept.
 */
public final class SPGetDetailUtil {

    private static final String KEY = "shop_search_history";
    private static final int MAX_SIZE = 10;

    private SPGetDetailUtil() {
    }

    public static List<String> getDatas() {
        String json = SPUtils.getInstance().getString(KEY, "");
        if (json.isEmpty()) {
            return new ArrayList<>();
        }
        List<String> list = GsonUtils.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public static void setDatas(String keyword) {
        List<String> list = getDatas();
        list.remove(keyword);
        list.add(0, keyword);
        while (list.size() > MAX_SIZE) {
            list.remove(list.size() - 1);
        }
        SPUtils.getInstance().put(KEY, GsonUtils.toJson(list));
    }

    public static void deleteDatas() {
        SPUtils.getInstance().remove(KEY);
    }
}
