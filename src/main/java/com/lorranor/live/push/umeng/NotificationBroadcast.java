package com.lorranor.live.push.umeng;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives what MyNotificationService's notifications send: "MSG" the push's raw JSON, "ACTION" 10
 * for a tap and 11 for a dismiss. A tap opens the link in the push's custom body ({"url": ...})
 * the way the app opens its links; a dismiss is reported to the push SDK.
 */
public class NotificationBroadcast extends BroadcastReceiver {

    public static final int ACTION_CLICK = 10;
    public static final int ACTION_DISMISS = 11;

    @Override
    public void onReceive(Context context, Intent intent) {
        String raw = intent.getStringExtra("MSG");
        int action = intent.getIntExtra("ACTION", -1);
        try {
            UMessage msg = new UMessage(new JSONObject(raw));
            if (action == ACTION_CLICK) {
                JSONObject body = msg.getRaw().optJSONObject("body");
                String custom = body == null ? "" : body.optString("custom", "");
                String url = custom.startsWith("{") ? new JSONObject(custom).optString("url", "") : "";
                JsToJumpUtil.getInstance().JsTo(url, context, "", true);
            } else if (action == ACTION_DISMISS) {
                UTrack.getInstance(context).trackMsgDismissed(msg);
            }
        } catch (JSONException | NullPointerException e) {
            Log.e("NotificationBroadcast", "unreadable push: " + raw, e);
        }
    }
}
