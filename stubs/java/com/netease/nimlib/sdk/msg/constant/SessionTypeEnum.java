// Plain stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.constant).
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None,
    P2P,
    Team,
    SUPER_TEAM
}
