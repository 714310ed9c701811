package com.lorranor.live.ui.live.service;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.lorranor.live.utils.SharedPreUtil;

/**
 * Watches the clipboard while the main screen lives (MainActivity starts and stops it) and keeps the
 * last text copied under "clipboard_text", where the goods-link screens (AddGoodsLinkActivity,
 * AnchorPasteLinkActivity) look for a pasted goods link or password when the clipboard itself is empty.
 */
public class ClipBoardService extends Service {

    private ClipboardManager clipboardManager;
    private final ClipboardManager.OnPrimaryClipChangedListener listener = this::saveClip;

    @Override
    public void onCreate() {
        super.onCreate();
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.addPrimaryClipChangedListener(listener);
        }
    }

    private void saveClip() {
        ClipData clip = clipboardManager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return;
        }
        CharSequence text = clip.getItemAt(0).coerceToText(this);
        if (!TextUtils.isEmpty(text)) {
            SharedPreUtil.getInsatance().put(this, "clipboard_text", text.toString());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (clipboardManager != null) {
            clipboardManager.removePrimaryClipChangedListener(listener);
        }
        super.onDestroy();
    }
}
