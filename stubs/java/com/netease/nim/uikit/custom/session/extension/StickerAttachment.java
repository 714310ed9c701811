// Plain stand-in for the NetEase NIM UIKit module (com.netease.nim.uikit.custom.session.extension): a sticker.
package com.netease.nim.uikit.custom.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class StickerAttachment implements MsgAttachment {
    @Override
    public String toJson(boolean send) {
        return "{\"type\":3}";
    }
}
