package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
}
