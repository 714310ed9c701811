package com.lorranor.live.push.im;

import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * Signs the app's user in and out of the NetEase IM service that carries private chats: MainActivity
 * logs in with the account and token the getrToken call returns; settings and account deletion log out.
 */
public class NIMClientUtils {

    private static final String TAG = "NIMClientUtils";

    public static void login(LoginInfo info) {
        NIMClient.getService(AuthService.class).login(info).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Log.i(TAG, "IM login ok: " + param.getAccount());
            }

            @Override
            public void onFailed(int code) {
                Log.w(TAG, "IM login failed: " + code);
            }

            @Override
            public void onException(Throwable exception) {
                Log.w(TAG, "IM login failed", exception);
            }
        });
    }

    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
    }
}
