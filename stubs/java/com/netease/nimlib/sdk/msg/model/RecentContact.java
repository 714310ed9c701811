// Plain stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.model): one conversation in the list.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface RecentContact {
    String getContactId();

    SessionTypeEnum getSessionType();

    String getRecentMessageId();

    String getFromAccount();

    String getContent();

    MsgAttachment getAttachment();

    int getUnreadCount();

    long getTime();
}
