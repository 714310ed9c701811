// Plain stand-in for ShareSDK (cn.sharesdk.framework): a sign-in platform (WeChat, QQ). Third-party
// sign-in is not rebuilt: showUser reports an error (platform not available) to the listener,
// unless a test gave ShareSDK.setUserForTest the user's fields for this platform.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private PlatformActionListener listener;
    private PlatformDb db = new PlatformDb(null);

    Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void removeAccount(boolean removeCookie) {
        db = new PlatformDb(null);
    }

    public void SSOSetting(boolean disable) {
    }

    /** Answers on the main thread, so a listener set right after this call still hears it. */
    public void showUser(String account) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            Map<String, String> user = ShareSDK.testUser(name);
            if (user == null) {
                listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + " 登录不可用"));
            } else {
                db = new PlatformDb(user);
                listener.onComplete(this, ACTION_USER_INFOR, new HashMap<>(user));
            }
        });
    }
}
