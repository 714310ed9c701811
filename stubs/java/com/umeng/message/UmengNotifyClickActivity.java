// Plain stand-in for the Umeng push SDK (com.umeng.message): an activity opened from a push
// notification. An Intent carrying the push ("body" extra) is passed to onMessage once the
// activity's own onCreate (or onNewIntent) has finished, as the SDK does.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class UmengNotifyClickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deliver(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        deliver(intent);
    }

    private void deliver(final Intent intent) {
        if (intent == null || !intent.hasExtra("body")) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            onMessage(intent);
        });
    }

    public void onMessage(Intent intent) {
    }
}
