package com.lorranor.live.application;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lorranor.live.entity.response.User;
import com.lorranor.live.push.umeng.UmengNotificationService;
import com.lorranor.live.utils.TurntableDetailHigh;
import com.lorranor.live.utils.TurntableDetailLuck;
import com.lorranor.live.utils.TurntableDetailNew;
import com.star.baselibrary.api.Constants;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.SPUtils;
import com.star.baselibrary.util.Utils;
import com.umeng.message.PushAgent;

import java.util.Stack;

/**
 * The application: the property store (AppConfig), the logged-in user's session, the shop state and
 * the stack of open activities that the screens reach through getInstance().
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /** Set by the screens while the app is in the background (a live room kept as a mini window). */
    public boolean isBackGround = false;
    public PushAgent mPushAgent;
    public String relationId;
    public String pddPid;
    /** The logged-in user's id, as getLoginUserId() gives it (Context has a getUserId() of its own). */
    public String userId;

    private final Stack<Activity> activities = new Stack<>();
    private int shopId;
    private int shopStats;
    private Bitmap mScreenCaptureBitmap;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setPushIntentServiceClass(UmengNotificationService.class);
        userId = getLoginUserId();
    }

    public String getProperty(String key) {
        String value = AppConfig.getAppConfig().get(this, key);
        return value == null ? "" : value;
    }

    public String getProperty(String key, String def) {
        String value = AppConfig.getAppConfig().get(this, key);
        return TextUtils.isEmpty(value) ? def : value;
    }

    public void setProperty(String key, String value) {
        AppConfig.getAppConfig().set(this, key, value);
    }

    public void removeProperty(String key) {
        AppConfig.getAppConfig().remove(this, key);
    }

    /** Keeps the user's profile in the property store; a null user changes nothing. */
    public void saveUserInfo(User user) {
        if (user == null) {
            return;
        }
        setProperty("user_id", user.getUser_id());
        userId = user.getUser_id();
        setProperty("nickname", user.getNickname());
        setProperty("avatar", user.getAvatar());
        setProperty("phone", user.getPhone());
        setProperty("gender", String.valueOf(user.getGender()));
        setProperty("level", String.valueOf(user.getLevel()));
        setProperty("is_anchor", String.valueOf(user.getIs_anchor()));
        setProperty("vip_status", String.valueOf(user.getVip_status()));
        setShopStats(user.getTaoke_shop());
        setShopId(user.getShop_id());
        SPUtils.getInstance().put("user_id", user.getUser_id());
        if (!TextUtils.isEmpty(user.getAccess_token())) {
            setProperty("access_token", user.getAccess_token());
            SPUtils.getInstance().put("access_token", user.getAccess_token());
            Constants.TOKEN = user.getAccess_token();
        }
    }

    /** Forgets the session: the user's profile and token. */
    public void quitLogin() {
        for (String key : new String[]{"user_id", "nickname", "avatar", "phone", "gender", "level",
                "is_anchor", "vip_status", "access_token", "getUser"}) {
            removeProperty(key);
        }
        SPUtils.getInstance().remove("user_id");
        SPUtils.getInstance().remove("access_token");
        Constants.TOKEN = "";
        userId = "";
    }

    /** The logged-in user's id; empty when logged out. */
    public String getLoginUserId() {
        return getProperty("user_id");
    }

    public String getUserName() {
        return getProperty("nickname");
    }

    public String getAvatar() {
        return getProperty("avatar");
    }

    public String getPhone() {
        return getProperty("phone");
    }

    public String getGender() {
        return getProperty("gender");
    }

    public String getLevel() {
        return getProperty("level");
    }

    public String getAccessToken() {
        return getProperty("access_token");
    }

    public boolean isAnchor() {
        return "1".equals(getProperty("is_anchor"));
    }

    public boolean isYouthModel() {
        return "1".equals(getProperty("youthModel"));
    }

    public int getShopId() {
        return shopId;
    }

    /** The anchor's own shop; the shop screens read it back as the "instance_id" setting. */
    public void setShopId(int shopId) {
        this.shopId = shopId;
        setProperty("instance_id", String.valueOf(shopId));
    }

    public int getShopStats() {
        return shopStats;
    }

    public void setShopStats(int shopStats) {
        this.shopStats = shopStats;
    }

    /** Loads the three turntables' prizes (their pictures are what MainActivity checks for). */
    public void getTurntableData() {
        TurntableDetailNew.getInstance().getDetail(this);
        TurntableDetailHigh.getInstance().getDetail(this);
        TurntableDetailLuck.getInstance().getDetail(this);
    }

    public Bitmap getmScreenCaptureBitmap() {
        return mScreenCaptureBitmap;
    }

    public void setmScreenCaptureBitmap(Bitmap bitmap) {
        this.mScreenCaptureBitmap = bitmap;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    public void finishAllActivity() {
        while (!activities.isEmpty()) {
            activities.pop().finish();
        }
    }
}
