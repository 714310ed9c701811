// Plain stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.uinfo.constant).
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    AVATAR
}
