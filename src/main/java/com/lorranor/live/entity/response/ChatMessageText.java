/*
 * Write-only message payload: type and content can be set, but no getters exist, so only code
 * going around these methods, such as reflection, can read them back.
 */
package com.lorranor.live.entity.response;

public class ChatMessageText {
    private String type;
    private String content;

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
