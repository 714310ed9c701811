package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
}
