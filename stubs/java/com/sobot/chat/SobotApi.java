// Plain stand-in for the Sobot customer-service SDK (com.sobot.chat). The vendor's customer-service chat is not
// rebuilt: starting it only says that it is not available.
package com.sobot.chat;

import android.content.Context;
import android.widget.Toast;

import com.sobot.chat.api.model.Information;

public class SobotApi {
    public static void startSobotChat(Context context, Information info) {
        if (context != null) Toast.makeText(context, "客服暂不可用", Toast.LENGTH_SHORT).show();
    }

    public static void exitSobotChat(Context context) {
    }
}
