/*
 * Turns DanMu messages into styled danmaku items and feeds them to a view given later through
 * setDanmakuView; until then, and after destroy, the other calls do nothing. Sizes use
 * scaledDensity, so the avatar and text follow the user's font scale.
 */
package com.lorranor.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.lorranor.live.entity.response.bean.DanMu;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * The room's bullet comments: each comment becomes a danmaku ("avatar name：content") that runs
 * across the danmaku view, tagged with its sender's id (userHash) so a tap on it opens the sender.
 */
public class DanMuControl {
    private IDanmakuView danmakuView;

    public DanMuControl(Context context) {
    }

    public void setDanmakuView(IDanmakuView danmakuView) {
        this.danmakuView = danmakuView;
    }

    public void addDanmu(Context context, DanMu danMu) {
        if (danmakuView == null || danMu == null) return;
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        SpannableStringBuilder text = new SpannableStringBuilder();
        // The avatar takes a placeholder space at index 0 that an image span covers, then a second
        // space as a gap before the name.
        Drawable avatar = danMu.avatarDrawable;
        if (avatar != null) {
            // A 20 sp square, e.g. 60 px at a scaled density of 3, set on the drawable's bounds
            // because the span draws it at those bounds.
            int size = (int) (20 * density);
            avatar.setBounds(0, 0, size, size);
            text.append(" ");
            text.setSpan(new VerticalImageSpan(avatar), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append(" ");
        }
        if (danMu.userName != null) text.append(danMu.userName).append("：");
        if (danMu.content != null) text.append(danMu.content);
        BaseDanmaku danmaku = new BaseDanmaku();
        danmaku.text = text;
        danmaku.textColor = Color.WHITE;
        danmaku.textSize = 14 * density;
        // A missing id becomes an empty string, so the tag is never null.
        danmaku.userHash = danMu.userId == null ? "" : danMu.userId;
        danmakuView.addDanmaku(danmaku);
    }

    public void show() {
        if (danmakuView != null) danmakuView.show();
    }

    public void hide() {
        if (danmakuView != null) danmakuView.hide();
    }

    public void pause() {
        if (danmakuView != null) danmakuView.pause();
    }

    public void resume() {
        if (danmakuView != null) danmakuView.resume();
    }

    public void destroy() {
        if (danmakuView != null) {
            // Nulling the view after release makes later show, pause or addDanmu calls return
            // early.
            danmakuView.release();
            danmakuView = null;
        }
    }
}
