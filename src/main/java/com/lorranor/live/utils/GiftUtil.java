package com.lorranor.live.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorranor.db.GiftResources;
import com.lorranor.db.GiftResourcesManager;
import com.lorranor.live.config.Constants;
import com.lorranor.live.entity.response.bean.SendGiftBean;
import com.lorranor.live.listener.GiftSwitchPlayAnimListener;
import com.lorranor.live.widget.MySurfaceView;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;

/**
 * Plays the gift animations of the rooms, one luxury gift at a time.
 * <p>
 * Luxury gifts wait in the luxury queue. A play call made while another luxury animation runs is
 * dropped (its gift stays queued); when an animation ends the listener gets animFinish for it and,
 * if a gift is waiting, onComplete with the next one, which the room plays in turn. A big gift
 * plays the frames its downloaded resource holds (folder gift/livegift/&lt;gift id&gt; of the app's
 * files, row finished = status 2); without them the listener hears onMissingResource and usually
 * falls back to startAnim, the default luxury animation. Ordinary gifts show as a line in the
 * room's gift strip for three seconds.
 */
public class GiftUtil {
    static final long ORDINARY_SHOW_MS = 3000;
    static final long DEFAULT_ANIM_MS = 3000;
    static final long FRAME_MS = 60;

    private static GiftUtil instance;
    private final LinkedList<SendGiftBean> mLuxuryGiftShowQueue = new LinkedList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SendGiftBean playing;
    private boolean busy;
    private Runnable pendingCleanup;

    public static synchronized GiftUtil getInstance() {
        if (instance == null) {
            instance = new GiftUtil();
        }
        return instance;
    }

    public LinkedList<SendGiftBean> getmLuxuryGiftShowQueue() {
        return mLuxuryGiftShowQueue;
    }

    /** Stops the running animation and forgets every queued gift. */
    public void onGiftClear() {
        mLuxuryGiftShowQueue.clear();
        playing = null;
        busy = false;
        Runnable cleanup = pendingCleanup;
        pendingCleanup = null;
        if (cleanup != null) cleanup.run();
        mainHandler.removeCallbacksAndMessages(null);
    }

    private boolean begin(SendGiftBean bean) {
        if (busy) return false;
        busy = true;
        playing = bean;
        if (bean != null) mLuxuryGiftShowQueue.remove(bean);
        return true;
    }

    /** Ends the running animation: animFinish for it, then onComplete with the next queued gift. */
    private void finish(GiftSwitchPlayAnimListener listener) {
        SendGiftBean done = playing;
        busy = false;
        playing = null;
        if (listener == null) return;
        listener.animFinish(done);
        SendGiftBean next = mLuxuryGiftShowQueue.peek();
        if (next != null) {
            listener.onComplete(next.getGiftid(), String.valueOf(next.getUser_id()), next);
        }
    }

    public void loadBigGift(Context context, MySurfaceView surfaceView, SendGiftBean bean, GiftSwitchPlayAnimListener listener) {
        playFrames(context, surfaceView, bean, listener);
    }

    /** The fog gift plays like any big gift; the room covers its screen while it lasts. */
    public void loadBigGiftByFog(Context context, MySurfaceView surfaceView, SendGiftBean bean, GiftSwitchPlayAnimListener listener) {
        playFrames(context, surfaceView, bean, listener);
    }

    private void playFrames(Context context, MySurfaceView surfaceView, SendGiftBean bean, GiftSwitchPlayAnimListener listener) {
        if (bean == null || !begin(bean)) return;
        File[] frames = frames(context, bean.getGiftid());
        if (frames.length == 0 || surfaceView == null) {
            busy = false;
            playing = null;
            if (listener != null) {
                listener.onMissingResource(bean.getGiftid(), String.valueOf(bean.getUser_id()), bean);
            }
            return;
        }
        surfaceView.setVisibility(View.VISIBLE);
        surfaceView.playFrames(frames, FRAME_MS, () -> {
            surfaceView.setVisibility(View.GONE);
            finish(listener);
        });
    }

    /** The frame files of a downloaded gift, in name order; none when its download is unfinished. */
    static File[] frames(Context context, int giftId) {
        GiftResources resources = GiftResourcesManager.getInstance().unique(context, String.valueOf(giftId));
        if (resources == null || resources.getStatus() != 2) return new File[0];
        File dir = new File(Constants.getInstance().innerFilePath(context.getPackageName())
                + File.separator + "gift" + File.separator + "livegift" + File.separator + giftId);
        File[] files = dir.listFiles(f -> f.isFile() && (f.getName().endsWith(".png") || f.getName().endsWith(".webp") || f.getName().endsWith(".jpg")));
        if (files == null) return new File[0];
        Arrays.sort(files);
        return files;
    }

    /**
     * The default luxury animation: the gift's icon turns before a spinning sun in the default
     * gift layout for three seconds.
     */
    public void startAnim(Context context, SendGiftBean bean, ConstraintLayout consDefaultGift, FrameLayout flDefaultGift,
                          ImageView ivSun, ImageView ivIcon, GiftSwitchPlayAnimListener listener) {
        if (busy && playing != bean) return;
        if (!busy) begin(bean);
        String icon = field(bean, "gift_icon", "icon", "image", "gift_image");
        if (ivIcon != null && icon != null && GlideUtil.getInstance().isValidContextForGlide(context)) {
            Glide.with(context).load(icon).into(ivIcon);
        }
        if (consDefaultGift != null) consDefaultGift.setVisibility(View.VISIBLE);
        if (flDefaultGift != null) flDefaultGift.setVisibility(View.VISIBLE);
        ObjectAnimator sun = null;
        if (ivSun != null) {
            sun = ObjectAnimator.ofFloat(ivSun, "rotation", 0f, 360f);
            sun.setDuration(1500);
            sun.setRepeatCount(ValueAnimator.INFINITE);
            sun.start();
        }
        if (ivIcon != null) {
            ObjectAnimator pop = ObjectAnimator.ofFloat(ivIcon, "scaleX", 0.3f, 1.2f, 1f);
            pop.setDuration(600);
            pop.start();
        }
        final ObjectAnimator sunAnimator = sun;
        Runnable cleanup = () -> {
            if (sunAnimator != null) sunAnimator.cancel();
            if (consDefaultGift != null) consDefaultGift.setVisibility(View.GONE);
            if (flDefaultGift != null) flDefaultGift.setVisibility(View.GONE);
        };
        finishLater(cleanup, listener);
    }

    /** A line "nickname 送出 gift ×num" in the gift strip, removed after three seconds. */
    public void showOrdinaryGiftInit(Context context, Handler handler, LinearLayout container, SendGiftBean bean) {
        if (container == null || bean == null) return;
        TextView line = new TextView(context);
        String nickname = field(bean, "nickname", "user_name", "name");
        String gift = field(bean, "gift_name", "giftname", "title");
        String num = field(bean, "num", "gift_num", "count");
        line.setText((nickname == null ? "" : nickname) + " 送出 " + (gift == null ? "礼物" : gift)
                + (num == null ? "" : " ×" + num));
        line.setTextColor(Color.WHITE);
        line.setBackgroundColor(0x66000000);
        int pad = DimensUtil.dp2px(context, 6);
        line.setPadding(pad, pad / 2, pad, pad / 2);
        container.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Runnable remove = () -> container.removeView(line);
        if (handler != null) {
            handler.postDelayed(remove, ORDINARY_SHOW_MS);
        } else {
            container.postDelayed(remove, ORDINARY_SHOW_MS);
        }
    }

    /** The angel gift: a white glow fades in and out over the room. */
    public void showAngelAnimation(Context context, Handler handler, ViewGroup root, GiftSwitchPlayAnimListener listener) {
        overlay(context, root, 0x88FFFFFF, "✦", null, listener);
    }

    /** The cute girl gift: a pink glow fades in and out over the room. */
    public void showCuteGirlAnimation(Context context, Handler handler, ViewGroup root, GiftSwitchPlayAnimListener listener) {
        overlay(context, root, 0x88FF9AC8, "❀", null, listener);
    }

    /** The castle gift: a golden glow with the anchor's avatar in the middle. */
    public void showNewCastalAnimation(Context context, Handler handler, ViewGroup root, String avatar, SendGiftBean bean,
                                       GiftSwitchPlayAnimListener listener) {
        overlay(context, root, 0x88FFD24A, "♜", avatar, listener, bean);
    }

    private void overlay(Context context, ViewGroup root, int color, String mark, String avatar, GiftSwitchPlayAnimListener listener) {
        overlay(context, root, color, mark, avatar, listener, mLuxuryGiftShowQueue.peek());
    }

    private void overlay(Context context, ViewGroup root, int color, String mark, String avatar,
                         GiftSwitchPlayAnimListener listener, SendGiftBean bean) {
        if (root == null || !begin(bean)) return;
        FrameLayout layer = new FrameLayout(context);
        layer.setBackgroundColor(color);
        TextView text = new TextView(context);
        text.setText(mark);
        text.setTextSize(72);
        text.setTextColor(Color.WHITE);
        layer.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        if (avatar != null && GlideUtil.getInstance().isValidContextForGlide(context)) {
            ImageView image = new ImageView(context);
            int size = DimensUtil.dp2px(context, 80);
            layer.addView(image, new FrameLayout.LayoutParams(size, size, android.view.Gravity.CENTER));
            Glide.with(context).load(avatar).into(image);
        }
        layer.setAlpha(0f);
        root.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layer.animate().alpha(1f).setDuration(500).start();
        finishLater(() -> root.removeView(layer), listener);
    }

    /** Runs cleanup and finishes after the animation; onGiftClear runs a pending cleanup at once. */
    private void finishLater(Runnable cleanup, GiftSwitchPlayAnimListener listener) {
        pendingCleanup = cleanup;
        mainHandler.postDelayed(() -> {
            pendingCleanup = null;
            cleanup.run();
            finish(listener);
        }, DEFAULT_ANIM_MS);
    }

    /** The first present text field of the bean's JSON among names. */
    static String field(Object bean, String... names) {
        if (bean == null) return null;
        JsonElement root = JsonParser.parseString(GsonUtils.getInsatance().beanToJson(bean));
        if (!root.isJsonObject()) return null;
        JsonObject obj = root.getAsJsonObject();
        for (String name : names) {
            JsonElement e = obj.get(name);
            if (e != null && !e.isJsonNull() && e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
                return e.getAsString();
            }
        }
        return null;
    }
}
