/*
 * Assorted helpers: a hex SHA-1 digest through the shared instance, and static checks for
 * connectivity, phone length and installed chat clients. It also has a list swap and the user
 * profile for the customer service chat. The installed-client checks and the profile read from the
 * application singleton rather than from a passed context.
 */
package com.lorranor.live.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.lorranor.live.application.MyApplication;
import com.sobot.chat.api.model.Information;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;

/** Network state, installed clients, phone check and the request signature. */
public class Util {
    private static Util instance;

    public static synchronized Util getInsatance() {
        if (instance == null) {
            instance = new Util();
        }
        return instance;
    }

    /** The SHA-1 of text as 40 lower-case hex digits. */
    public String getSha1(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns each signed byte into 0 to 255, so -1 prints as ff; the
                // 20 digest bytes give 40 digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // An empty string comes back if the runtime lacks SHA-1.
            return "";
        }
    }

    /** Whether a network is connected. */
    public static boolean checkNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        // No active network counts as offline.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A phone number needs 11 digits. */
    public static boolean minLength(String phone) {
        // Counts characters after trimming, not digits: "13800138000" passes, and any input of 10
        // characters or fewer fails.
        return phone != null && phone.trim().length() >= 11;
    }

    public static boolean isWeixinAvilible() {
        return isInstalled("com.tencent.mm");
    }

    public static boolean isQQClientAvailable() {
        // Either package name counts.
        return isInstalled("com.tencent.mobileqq") || isInstalled("com.tencent.tim");
    }

    private static boolean isInstalled(String packageName) {
        PackageManager pm = MyApplication.getInstance().getPackageManager();
        // Each call lists every installed package and scans it in order until a name matches.
        List<PackageInfo> infos = pm.getInstalledPackages(0);
        for (PackageInfo info : infos) {
            if (packageName.equals(info.packageName)) {
                return true;
            }
        }
        return false;
    }

    /** Swaps two entries of a list. */
    public static <T> void swap(List<T> list, int i, int j) {
        Collections.swap(list, i, j);
    }

    /** The signed-in user as the customer service chat knows them. */
    public static Information upLoadInfo2Sobot(Context context) {
        // The user id, name and avatar are always copied; the phone is set only when it is not
        // empty.
        MyApplication app = MyApplication.getInstance();
        Information info = new Information();
        info.setPartnerid(app.getLoginUserId());
        info.setUser_nick(app.getUserName());
        info.setFace(app.getAvatar());
        if (!TextUtils.isEmpty(app.getPhone())) {
            info.setUser_tels(app.getPhone());
        }
        return info;
    }
}
