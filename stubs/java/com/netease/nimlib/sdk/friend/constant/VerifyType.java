// Plain stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.friend.constant).
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
    DIRECT_ADD,
    VERIFY_REQUEST
}
