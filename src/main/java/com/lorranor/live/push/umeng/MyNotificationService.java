/*
 * Runs as a foreground service that receives each push payload as a JSON string extra and turns it
 * into a UMessage. Custom-type messages are forwarded on the EventBus; all others are posted as
 * system notifications. The static oldMessage links consecutive calls: each shown notification is
 * remembered there, and the next push first reports it to UTrack as dismissed. Taps and swipes on
 * a notification become broadcasts to NotificationBroadcast, carrying the raw message JSON, the
 * notification id and an action code.
 */
package com.lorranor.live.push.umeng;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.lorranor.live.R;
import com.lorranor.live.entity.response.UmengCustomBean;
import com.lorranor.live.utils.AppInitDataUtil;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.GsonUtils;
import com.star.baselibrary.util.LogUtils;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyNotificationService extends Service {

    private static final String TAG = UmengNotificationService.class.getName();

    /**
     * Last message shown as a system notification. It is static so it outlives the service
     * instance, and it stays null until the first non-custom message is shown.
     */
    public static com.umeng.message.entity.UMessage oldMessage = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // From Android 8 a foreground notification needs a channel and an icon, or the system stops the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel("channel_push", "推送", NotificationManager.IMPORTANCE_LOW));
            // The persistent foreground notification uses the low-importance channel created just
            // above and the fixed id 6.
            startForeground(6, new Notification.Builder(this, "channel_push").setSmallIcon(R.mipmap.ic_launcher).build());
        } else {
            startForeground(6, new Notification());
        }
        Log.e("TTTT", "onCreate=>" );
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no payload, so only the default handling runs.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String msg = intent.getStringExtra("UmengMsg");
        LogUtils.eTag("MyNotificationService", msg);
        try {
            // msg is the full push JSON. If parsing fails, the JSONException is caught below and
            // nothing is shown or posted.
            com.umeng.message.entity.UMessage message = new UMessage(new JSONObject(msg));
            // Before the new push is handled, the previously shown notification is flagged for
            // clearing and reported to the SDK as dismissed.
            if (oldMessage != null) {
                UTrack.getInstance(getApplicationContext()).setClearPrevMessage(true);
                UTrack.getInstance(getApplicationContext()).trackMsgDismissed(oldMessage);
            }
            if (TextUtils.equals("custom", message.display_type)) {
                try {
                    // Custom messages are parsed twice: the whole payload into UmengCustomBean,
                    // then body.custom, itself a JSON string, into CustomBean. A failure in either
                    // step is swallowed and nothing is posted.
                    UmengCustomBean customBean = GsonUtils.fromJson(msg, UmengCustomBean.class);
                    UmengCustomBean.BodyBean.CustomBean body = GsonUtils.fromJson(customBean.getBody().getCustom(), UmengCustomBean.BodyBean.CustomBean.class);
                    LogUtils.json("MyNotificationService===>", body);
                    // Subscribers receive the parsed body under the "customNotification" event. No
                    // system notification is shown for custom messages.
                    EventBus.getDefault().post(new MessageEvent("customNotification", body));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showNotification(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void showNotification(final com.umeng.message.entity.UMessage msg) {
        // Seeding with nanoTime makes the id differ between calls. The id can be any int,
        // including a negative one, and the same id goes into both pending intents so the receiver
        // can tell which notification was acted on.
        int notificationId = new Random(System.nanoTime()).nextInt();
        // Remembered so that the next onStartCommand reports this message as dismissed.
        MyNotificationService.oldMessage = msg;
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The Notification.Builder path covers API 18 and up. Older versions get a bare
            // Notification with only the two intents attached.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Notification.Builder builder = null;
                Notification notification;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The high-importance channel is created on every call. Creating a channel
                    // whose id already exists does not duplicate it.
                    notificationManager.createNotificationChannel(new NotificationChannel("channel_live", AppInitDataUtil.Companion.getInstant().getAppPrefixName() + "视频", NotificationManager.IMPORTANCE_HIGH));
                    builder = new Notification.Builder(this, "channel_live");
                } else {
                    builder = new Notification.Builder(this);
                }

                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setContentTitle(msg.title);
                builder.setContentText(msg.text);
                builder.setAutoCancel(true);
                builder.setTicker(msg.ticker);
                builder.setWhen(System.currentTimeMillis());
                notification = builder.build();

                PendingIntent pendingIntent = getClickPendingIntent(this, msg, notificationId);
                PendingIntent dismissPendingIntent = getDismissPendingIntent(this, msg, notificationId);

                // Swiping the notification away fires the dismiss intent and tapping fires the
                // click intent; both go to NotificationBroadcast.
                notification.deleteIntent = dismissPendingIntent;
                notification.contentIntent = pendingIntent;

                notificationManager.notify(notificationId, notification);
            } else {
                Notification notification = new Notification();

                PendingIntent pendingIntent = getClickPendingIntent(this, msg, notificationId);
                PendingIntent dismissPendingIntent = getDismissPendingIntent(this, msg, notificationId);

                notification.deleteIntent = dismissPendingIntent;
                notification.contentIntent = pendingIntent;

                notificationManager.notify(notificationId, notification);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the tap broadcast with ACTION 10, the message's raw JSON under MSG and the
     * notification id under N_ID. The request code is the current time cast to int, and
     * FLAG_CANCEL_CURRENT replaces any earlier pending intent that has the same request code.
     */
    public PendingIntent getClickPendingIntent(Context context, UMessage msg, int id) {
        Intent broadcast = new Intent();
        broadcast.setClass(context, NotificationBroadcast.class);
        broadcast.putExtra("MSG", msg.getRaw().toString());
        broadcast.putExtra("N_ID", id);
        broadcast.putExtra("ACTION", 10);
        return PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), broadcast, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    public PendingIntent getDismissPendingIntent(Context context, UMessage msg, int id) {
        Intent broadcast = new Intent();
        broadcast.setClass(context, NotificationBroadcast.class);
        broadcast.putExtra("MSG", msg.getRaw().toString());
        broadcast.putExtra("N_ID", id);
        broadcast.putExtra("ACTION", 11);
        // ACTION 11 marks a dismissal. The +1 keeps this request code different from that of the
        // click intent created a moment earlier. Extras do not make PendingIntents distinct, so
        // with equal codes FLAG_CANCEL_CURRENT would cancel the click intent.
        return PendingIntent.getBroadcast(context, (int) (System.currentTimeMillis() + 1), broadcast, PendingIntent.FLAG_CANCEL_CURRENT);
    }

}
