/*
 * Records in shared preferences, under the single key JOIN_APP_WAY, the way the app was last
 * entered, and reads that string back. joinAppWay writes the JoinApp value, and isAutomaticJoinApp
 * returns it for callers to compare with the way constants.
 */
package com.lorranor.live.utils;

import android.text.TextUtils;

import com.lorranor.live.application.MyApplication;

public class LoginManager {


    private static LoginManager loginManager;

    private static String key = "JOIN_APP_WAY";

    public LoginManager getInstance() {

        if (loginManager == null) {

            synchronized (LoginManager.class) {

                if (loginManager == null) {

                    loginManager = new LoginManager();

                }

            }

        }

        return loginManager;

    }

    public static void joinAppWay(JoinApp join) {

        // When getLoginUserId is non-empty, a SPLASH entry is not stored, so the value saved earlier
        // stays. Any other way is always written.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId()) && waySplash.equals(join.getValue())) {
            return;
        }

        SharedPreUtil.getInsatance().put(MyApplication.getInstance().getApplicationContext(), key, join.getValue());

    }

    /**
     * Returns the raw stored string, for example "LOGIN", which callers compare against wayLogin,
     * wayNetWork or waySplash.
     */
    public static String isAutomaticJoinApp() {

        return SharedPreUtil.getInsatance().getString(MyApplication.getInstance().getApplicationContext(), key);

    }


    /**
     * These strings equal the JoinApp values. joinAppWay compares waySplash with join.getValue(),
     * so the two must stay the same.
     */
    public static String wayLogin = "LOGIN";
    public static String wayNetWork = "NETWORK";
    public static String waySplash = "SPLASH";


    public enum JoinApp {

        SPLASH("SPLASH"),
        LOGIN("LOGIN"),
        NETWORK("NETWORK"),
        OTHER("OTHER");

        private String value = "";

        private JoinApp(String value) {

            this.value = value;

        }

        public String getValue() {

            return value;

        }

        /**
         * The enum constant is shared across the process. Changing SPLASH's value here means the
         * check against waySplash no longer matches it, and later calls store the new text
         * instead.
         */
        public void setValue(String value) {

            this.value = value;

        }

    }


}
