// Plain stand-in for the NetEase NIM UIKit module (com.netease.nim.uikit.custom.session): opens a
// conversation in the chat screen stand-in (ChatActivity).
package com.netease.nim.uikit.custom.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class SessionHelper {
    public static void startP2PSession(Context context, String account) {
        start(context, account, SessionTypeEnum.P2P);
    }

    public static void startTeamSession(Context context, String teamId) {
        start(context, teamId, SessionTypeEnum.Team);
    }

    private static void start(Context context, String sessionId, SessionTypeEnum type) {
        if (context == null || sessionId == null) return;
        Intent intent = new Intent(context, ChatActivity.class)
                .putExtra(ChatActivity.EXTRA_SESSION_ID, sessionId)
                .putExtra(ChatActivity.EXTRA_SESSION_TYPE, type.name());
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
