// Plain stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg): messages and conversations.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    int getTotalUnreadCount();

    List<IMMessage> queryMessageListByUuidBlock(List<String> uuids);

    List<RecentContact> queryRecentContactsBlock();

    void clearUnreadCount(String account, SessionTypeEnum sessionType);

    /** Not in the NIM SDK: the current account's messages in one conversation, oldest first (for the chat screen stand-in). */
    List<IMMessage> queryMessageListBlock(String sessionId, SessionTypeEnum sessionType);
}
