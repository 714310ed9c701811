// Plain stand-in for the Sobot customer-service SDK (com.sobot.chat.server): the background session service; it
// holds no connection and stops at once.
package com.sobot.chat.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SobotSessionServer extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
