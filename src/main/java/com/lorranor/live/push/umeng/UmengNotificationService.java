/*
 * Receives Umeng push messages, logs the "body" extra, and forwards it unchanged to
 * MyNotificationService as the "UmengMsg" extra through startService.
 */
package com.lorranor.live.push.umeng;

import android.content.Context;
import android.content.Intent;

import com.star.baselibrary.util.LogUtils;
import com.umeng.message.UmengBaseIntentService;

public class UmengNotificationService extends UmengBaseIntentService {
    @Override
    public void onMessage(Context context, Intent intent) {
        // A message without a "body" extra gives null here, which is still logged and forwarded as
        // a null extra.
        String message = intent.getStringExtra("body");

        LogUtils.eTag("UmengNotificationService", message);
        Intent toService = new Intent();

        toService.setClass(context, MyNotificationService.class);
        toService.putExtra("UmengMsg", message);
        context.startService(toService);
    }
}
