package com.lorranor.live.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** The animations of the live room and the ranking pages. */
public class PropertyAnimationUtils {

    /**
     * Runs a system broadcast across the top of the room: its text enters from the right edge and
     * leaves at the left, then the banner is removed. The banner is tagged with tag and roomId.
     */
    public static void playWithAfter(Context context, Handler handler, ViewGroup root, Object broadCast, String roomId, String tag) {
        if (root == null) return;
        TextView banner = banner(context, broadcastText(broadCast));
        banner.setTag(tag + ":" + roomId);
        root.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        banner.setY(DimensUtil.dp2px(context, 120));
        int width = root.getWidth() > 0 ? root.getWidth() : DimensUtil.getInsatance().getwidthPixels(context);
        banner.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        ObjectAnimator animator = ObjectAnimator.ofFloat(banner, "translationX", width, -banner.getMeasuredWidth());
        animator.setDuration(6000);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.removeView(banner);
            }
        });
        animator.start();
    }

    /** Shows the room title near the top for three seconds, fading in and out. */
    public static void onLiveTitleAnimation(Context context, Handler handler, ViewGroup root, String title) {
        if (root == null || title == null || title.isEmpty()) return;
        TextView banner = banner(context, title);
        banner.setAlpha(0f);
        root.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        banner.setX(DimensUtil.dp2px(context, 12));
        banner.setY(DimensUtil.dp2px(context, 90));
        banner.animate().alpha(1f).setDuration(500).start();
        Runnable hide = () -> banner.animate().alpha(0f).setDuration(500).withEndAction(() -> root.removeView(banner)).start();
        if (handler != null) {
            handler.postDelayed(hide, 3500);
        } else {
            banner.postDelayed(hide, 3500);
        }
    }

    /** Rises the view into place from one own height below. */
    public static void onTranslationY(View view, Animator.AnimatorListener listener) {
        float from = view.getHeight() > 0 ? view.getHeight() : DimensUtil.dp2px(view.getContext(), 60);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", from, 0f);
        animator.setDuration(500);
        if (listener != null) animator.addListener(listener);
        animator.start();
    }

    /** Fades the view in. */
    public static void onAlpha(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.setDuration(500);
        animator.start();
    }

    /** Lets the view bob up and down for ever, starting after delay ms. */
    public static void floatAnim(View view, int delay) {
        float distance = DimensUtil.dp2px(view.getContext(), 6);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", -distance, distance, -distance);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setStartDelay(delay);
        animator.start();
    }

    private static TextView banner(Context context, String text) {
        TextView banner = new TextView(context);
        banner.setText(text);
        banner.setTextColor(Color.WHITE);
        banner.setTextSize(13);
        banner.setSingleLine(true);
        int pad = DimensUtil.dp2px(context, 8);
        banner.setPadding(pad, pad / 2, pad, pad / 2);
        banner.setBackgroundColor(0x99E0457B);
        return banner;
    }

    /** The broadcast's text: data.content, after the sender's nickname when there is one. */
    private static String broadcastText(Object broadCast) {
        if (broadCast == null) return "";
        JsonElement root = JsonParser.parseString(GsonUtils.getInsatance().beanToJson(broadCast));
        if (!root.isJsonObject()) return "";
        JsonObject obj = root.getAsJsonObject();
        JsonObject data = obj.has("data") && obj.get("data").isJsonObject() ? obj.getAsJsonObject("data") : obj;
        String content = data.has("content") && !data.get("content").isJsonNull() ? data.get("content").getAsString() : "";
        if (data.has("user_info") && data.get("user_info").isJsonObject()) {
            JsonObject user = data.getAsJsonObject("user_info");
            if (user.has("nickname") && !user.get("nickname").isJsonNull()) {
                return user.get("nickname").getAsString() + "：" + content;
            }
        }
        return content;
    }
}
