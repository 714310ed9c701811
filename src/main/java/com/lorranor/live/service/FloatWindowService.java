/*
 * Shows a floating mini-player for a live room. On creation it reads the saved jump link, room
 * JSON and show flag from PrefsHelper, parses the room into EnterRoomBean, builds the floating
 * view and plays the room's pull stream through the shared TXVideoManager. The view's controls
 * stop the service, toggle sound, or reopen the room through JsToJumpUtil, rewriting the link's
 * room_id when it differs from the parsed room. onDestroy dismisses the window and releases the
 * player, so closing the window and stopping the service end in the same teardown.
 */
package com.lorranor.live.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.entity.response.bean.EnterRoomBean;
import com.lorranor.live.event.MassageEvent;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.utils.TXVideoManager;
import com.shuyu.gsyvideoplayer.utils.floatUtil.FloatingWindow;
import com.star.baselibrary.base.PrefsHelper;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.SPUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FloatWindowService extends Service {

    private String TAG = "FloatWindowService";
    private View view = null;
    private TXCloudVideoView videoView;
    private boolean isMute = false;
    private String jump;
    private String json;
    /**
     * Created on first show. onDestroy treats a non-null value as the sign that a window and
     * player exist and must be released.
     */
    private FloatingWindow mFloatingWindow;
    /**
     * Parsed before the view is built; the tap handler and initPlay both read its room.
     */
    private EnterRoomBean enterRoom;

    @Override
    public void onCreate() {
        Log.i("Kathy", "onCreate - Thread ID = " + Thread.currentThread().getId());
        super.onCreate();
        // Any exception from reading or parsing the preferences, for example a missing "type" key
        // or a null "json" value, is printed here, and the service keeps running with no window.
        try {
            onFLoatDate();
        }catch (Exception e){
            System.out.println(e);
        }

    }

    /**
     * enterRoom is set before showFloatingWindow runs, so the view's tap handler and initPlay
     * never see it unset on this path.
     */
    private void onFLoatDate() {
        PrefsHelper helper = new PrefsHelper(getApplicationContext());
        Map<String, String> map = helper.getPreferences();
        jump = map.get("jump");
        json = map.get("json");
        if (map.get("type").equals("false")) {
            Log.e(TAG, "no FloatWindow need show.");
            return;
        }
        if (json.isEmpty() || jump.isEmpty()) {
            Log.e(TAG, "json or jump is null.");
            return;
        }
        enterRoom = GsonUtils.getInsatance().jsonTobean(json, EnterRoomBean.class);
        showFloatingWindow();
    }

    // 创建小布局
    private void showFloatingWindow() {
        if (mFloatingWindow == null) {
            mFloatingWindow = new FloatingWindow();
        }
        View v = initFloatView();
        v.setBackgroundResource(R.drawable.smart_windows_back);
        mFloatingWindow.showFloatingWindowView(this, v);
    }

    /**
     * The layout is inflated once and reused. Each call rewires the close, mute and tap handlers,
     * then starts playback into the view's video view.
     */
    private View initFloatView() {
        if (view == null) {
            view = View.inflate(this, R.layout.view_floating_window, null);
        }
        // Both branches stop the service, which runs onDestroy's teardown. The event asking for
        // the window dialog is posted only when the isDialogOpenWindow preference is false or
        // missing.
        view.findViewById(R.id.close_floating_view).setOnClickListener(v -> {
            if (SPUtils.getInstance().getBoolean("isDialogOpenWindow", false)) {
                stopService(new Intent(getApplicationContext(), FloatWindowService.class));
            } else {
                MassageEvent<Object> event = new MassageEvent<>();
                event.setMsg("SHOW_WINDOW_DIALOG");
                EventBus.getDefault().post(event);
                stopService(new Intent(getApplicationContext(), FloatWindowService.class));
            }
        });
        ImageView imageView = view.findViewById(R.id.back_floating_view);
        imageView.setImageResource(R.mipmap.icon_speaker_mute_down);
        // While isMute is false, a tap calls videoPlayMute(false) and shows the sound-on icon.
        // While it is true, a tap calls videoPlayMute(true) and shows the mute icon, which is also
        // the icon set when the view is built.
        imageView.setOnClickListener(v -> {
            if (isMute) {
                TXVideoManager.Companion.getInstance().videoPlayMute(true);
                imageView.setImageResource(R.mipmap.icon_speaker_mute_down);
            } else {
                TXVideoManager.Companion.getInstance().videoPlayMute(false);
                imageView.setImageResource(R.mipmap.icon_video_sound_on);
            }
            isMute = !isMute;
        });
        videoView = view.findViewById(R.id.video_view_floating);
        view.setOnClickListener(v -> {
            Log.e(TAG, "jump info: " + jump + "  ,  json : " + json);
            // room_one is null when the link has no room_id pair. room_two is then "1", and
            // onReplace appends the parameter.
            String room_id = enterRoom.getRoom().getRoom_id();
            String room_one = readValueFromUrlStrByParamName(jump,"room_id");
            // If the jump link's room_id equals the entered room's id, the link is used as is.
            // Otherwise room_id is rewritten first. Example: link id "12" and room "12" give "0".
            String room_two = room_id.equals(room_one)?"0":"1";
            if(room_two.equals("0")){
                JsToJumpUtil.getInstance().JsTo(jump, MyApplication.getInstance().getApplicationContext(), "", false);
            }
            else {
                Log.e(TAG,"取值错误！");
                String jumpnewone = onReplace(jump,enterRoom.getRoom().getRoom_id());
                JsToJumpUtil.getInstance().JsTo(jumpnewone, MyApplication.getInstance().getApplicationContext(), "", false);

            }

        });
        // The last argument is true only when getRoomTypeVideo is exactly "1"; a null value gives
        // false.
        TXVideoManager.Companion.getInstance().initPlay(videoView,
                enterRoom.getRoom().getPull(), "1".equals(enterRoom.getRoomTypeVideo()));
        return view;
    }

    /**
     * Returns null if either input is empty. The tail is cut right after the old room_id value,
     * or room_id is appended if absent. Example: "p?room_id=1234&x=1" with "5678" gives
     * "p?room_id=5678&x=1".
     */
    private String onReplace(String jump, String room_id) {
        if (jump.isEmpty()||room_id.isEmpty()){
            Log.d(TAG, "onReplace: jump or room_id is null. ");
            return null;
        }
        String roomid = readValueFromUrlStrByParamName(jump,"room_id");
        System.out.println(roomid);
        // With no room_id pair, the parameter is appended with "&" if the link already has a '?',
        // else with "?". For example, "p?x=1" with "5678" becomes "p?x=1&room_id=5678".
        if (roomid == null) {
            return jump + (jump.contains("?") ? "&" : "?") + "room_id=" + room_id;
        }
        // jumpBefore is everything before the first occurrence of the text "room_id" anywhere in
        // the link.
        int roomidlocation = jump.indexOf("room_id");
        String jumpBefore = jump.substring(0,roomidlocation);
        System.out.println(jumpBefore);
        int roomtail = roomidlocation + ("room_id=" + roomid).length();
        String jumpTail =jump.substring(roomtail);
        // The list only ever holds jumpTail, so after the loop tails equals jumpTail.
        List<String> list = new ArrayList<>();
        list.add(jumpTail);
        System.out.println(list);
        String tails = "";
        for (int i = 0; i <list.size(); i++) {
            System.out.println(list.get(i));
            tails = tails+list.get(i);
        }
        String jumpAfter = jumpBefore+"room_id="+room_id+tails;
        System.out.println(jumpAfter);
        return jumpAfter;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("Kathy", "onStartCommand - startId = " + startId + ", Thread ID = " + Thread.currentThread().getId());
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i("Kathy", "onBind - Thread ID = " + Thread.currentThread().getId());
        return null;
    }

    /**
     * When onFLoatDate returned early, mFloatingWindow stays null, and neither the window nor the
     * player is touched.
     */
    @Override
    public void onDestroy() {
        Log.i("Kathy", "onDestroy - Thread ID = " + Thread.currentThread().getId());
        super.onDestroy();
        if (mFloatingWindow != null) {
            mFloatingWindow.dismiss();
            onCloseFloating();
        }
    }

    /**
     * Releases the shared TXVideoManager player and the view's video surface, then clears the
     * AppConfig.floatWindowPlay flag.
     */
    private void onCloseFloating() {
        TXVideoManager.Companion.getInstance().destroy();
        if (videoView != null) {
            videoView.onDestroy();
        }
        AppConfig.floatWindowPlay = false;
    }
    /**
     * Returns the raw value of the first '&'-separated pair that starts with mParaName followed by
     * "=". It returns null for a null or empty string or when no pair matches. Only text after the
     * first '?' is searched; with no '?', the whole string is split. Values are not URL-decoded.
     * For example, "p?a=1&room_id=7" with "room_id" gives "7".
     */
    public static String readValueFromUrlStrByParamName(String str, String mParaName) {
        String url = str;
        String param = null;
        int index = 0;
        if (str == null || str.length() <= 0) {
            return null;
        }

        index = str.indexOf("?");
        if (index >= 0) url = str.substring(index + 1);
        String[] values = url.split("&");

        mParaName  = mParaName + "=";
        for (String value : values) {
            if (value.indexOf(mParaName) == 0) {
                param = value.substring(mParaName.length());
                break;
            }
        }
        return param;
    }
}
