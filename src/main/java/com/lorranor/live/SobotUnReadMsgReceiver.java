package com.lorranor.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * The customer-service (Sobot) unread count broadcast ("sobot_unreadCountBrocast", extra
 * "noReadCount"): keeps the last count the chat reported.
 */
public class SobotUnReadMsgReceiver extends BroadcastReceiver {

    private int noReadCount;

    @Override
    public void onReceive(Context context, Intent intent) {
        noReadCount = intent.getIntExtra("noReadCount", 0);
        Log.d("SobotUnReadMsg", "unread: " + noReadCount);
    }
}
