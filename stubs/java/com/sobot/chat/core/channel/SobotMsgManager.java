// Plain stand-in for the Sobot customer-service SDK (com.sobot.chat.core.channel): the message channel; there is no
// vendor server, so there is nothing to reconnect.
package com.sobot.chat.core.channel;

import android.content.Context;

public class SobotMsgManager {
    public interface ZhiChiApi {
        void reconnectChannel();
    }

    private static final SobotMsgManager INSTANCE = new SobotMsgManager();

    public static SobotMsgManager getInstance(Context context) {
        return INSTANCE;
    }

    public ZhiChiApi getZhiChiApi() {
        return () -> {
        };
    }
}
