/*
 * Receives pushes through the vendor push receiver, lets the superclass handle each message first,
 * then logs the intent's "content" extra.
 */
package com.lorranor.live.push.umeng;

import android.content.Context;
import android.content.Intent;

import com.lorranor.live.utils.TLog;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuReceiver extends MeizuPushReceiver {
    public MeizuReceiver() {
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);
        // Failures while reading or logging the extra are caught, so they cannot escape after the
        // base handling has run.
        try {
            String content = intent.getStringExtra("content");
            TLog.error("MeizuPushReceiver", "onPushMsg flyme3.0 content: " + content);
        } catch (Throwable e) {
            TLog.error("MeizuPushReceiveronPushMsg error: " + e);
        }

    }
}
