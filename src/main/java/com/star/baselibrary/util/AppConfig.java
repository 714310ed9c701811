package com.star.baselibrary.util;

import android.content.Context;
import android.os.Bundle;

/**
 * The app's property store and the run's shared state. Properties live in SPUtils' default
 * SharedPreferences, so a value set here ("access_token", "user_id", "instance_id", ...) is the
 * one that Constants.getToken()/getUserId()/getShopMallId() read back.
 */
public class AppConfig {

    /** WeChat open-platform app id (this build's placeholder; the served SDK takes it as is). */
    public static final String WXAPPID = "wx0000000000000000";

    public static String COUNTRYCODE = "";
    public static String COUNTRYTYPE = "";
    public static String APP_BALANCE_UNIT = "";

    public static double lat;
    public static double lng;
    public static String city = "";
    public static String province = "";

    public static boolean thirdLogin;
    public static Bundle thirdLoginBundle;

    public static String chat_server = "";
    public static String chat_server_port = "";

    public static boolean floatWindowPlay;

    private static final AppConfig INSTANCE = new AppConfig();

    private OnOpenWeChatResult onOpenWeChatResult;

    public interface OnOpenWeChatResult {
        void open();
    }

    public static AppConfig getAppConfig() {
        return INSTANCE;
    }

    /** The stored value, null when none is stored. */
    public String get(Context context, String key) {
        return SPUtils.getInstance().getString(key, null);
    }

    public String getProperty(Context context, String key) {
        return get(context, key);
    }

    public void set(Context context, String key, String value) {
        SPUtils.getInstance().put(key, value);
    }

    public void remove(Context context, String key) {
        SPUtils.getInstance().remove(key);
    }

    /** The stored access token, "" when none is stored (requests always send the field). */
    public String getToken(Context context) {
        String token = get(context, "access_token");
        return token == null ? "" : token;
    }

    public OnOpenWeChatResult getOnOpenWeChatResult() {
        return onOpenWeChatResult;
    }

    public void setOnOpenWeChatResult(OnOpenWeChatResult onOpenWeChatResult) {
        this.onOpenWeChatResult = onOpenWeChatResult;
    }
}
