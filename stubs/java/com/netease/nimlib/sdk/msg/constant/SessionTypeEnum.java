package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
}
