// Plain stand-in for ShareSDK (cn.sharesdk.framework): what a platform knows of the signed-in user.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * Copies the given user fields once; any absent key reads null.
 */
public class PlatformDb {
    private final Map<String, String> fields = new HashMap<>();

    PlatformDb(Map<String, String> values) {
        if (values != null) fields.putAll(values);
    }

    public String get(String key) {
        return fields.get(key);
    }

    public String getUserId() {
        return fields.get("userId");
    }

    public String getUserName() {
        return fields.get("userName");
    }

    public String getUserIcon() {
        return fields.get("userIcon");
    }

    public String getUserGender() {
        return fields.get("userGender");
    }
}
