// Plain stand-in for the Umeng push SDK (com.umeng.message): the service a push is handed to; each
// Intent it is started with is passed to onMessage.
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class UmengBaseIntentService extends IntentService {
    public UmengBaseIntentService() {
        super("UmengBaseIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) onMessage(this, intent);
    }

    protected abstract void onMessage(Context context, Intent intent);
}
