// Plain stand-in for the NetEase NIM UIKit module (com.netease.nim.uikit.custom.session.extension): a
// rock-paper-scissors move.
package com.netease.nim.uikit.custom.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class GuessAttachment implements MsgAttachment {
    public enum Guess {
        Shi("石头"), Jian("剪刀"), Bu("布");

        private final String desc;

        Guess(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }
    }

    private final Guess value;

    public GuessAttachment(Guess value) {
        this.value = value;
    }

    public Guess getValue() {
        return value;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"type\":1,\"data\":{\"value\":" + (value.ordinal() + 1) + "}}";
    }
}
