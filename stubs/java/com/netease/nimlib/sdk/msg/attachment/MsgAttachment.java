// Plain stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.attachment): a message's attachment.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    String toJson(boolean send);
}
