// Plain stand-in for the NetEase NIM UIKit module (com.netease.nim.uikit.custom.session.extension): a picture
// that is deleted once read.
package com.netease.nim.uikit.custom.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class SnapChatAttachment implements MsgAttachment {
    @Override
    public String toJson(boolean send) {
        return "{\"type\":6}";
    }
}
