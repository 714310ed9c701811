// Plain stand-in for ShareSDK (cn.sharesdk.framework): hands out the sign-in platforms.
package cn.sharesdk.framework;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Map<String, String>> TEST_USERS = new HashMap<>();

    /** For tests only: the user a platform's showUser reports (fields userId, userName, userIcon, userGender, openid, unionid). */
    public static synchronized void setUserForTest(String platformName, Map<String, String> user) {
        if (user == null) TEST_USERS.remove(platformName);
        else TEST_USERS.put(platformName, new HashMap<>(user));
    }

    static synchronized Map<String, String> testUser(String platformName) {
        return TEST_USERS.get(platformName);
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    public static void setActivity(Activity activity) {
    }
}
