// Plain stand-in for the Umeng push SDK's Meizu channel (org.android.agoo.mezu), not served. The
// device vendor's push is not rebuilt: a broadcast it receives is passed to onMessage.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        onMessage(context, intent);
    }

    public void onMessage(Context context, Intent intent) {
    }
}
