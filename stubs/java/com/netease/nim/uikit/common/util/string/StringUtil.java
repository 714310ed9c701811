// Plain stand-in for the NetEase NIM UIKit module (com.netease.nim.uikit.common.util.string).
package com.netease.nim.uikit.common.util.string;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
