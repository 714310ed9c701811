/*
 * A non-cancelable progress dialog that waits for a video file on the main thread. setVideoInfo
 * stores the file path. setOnDealVideoCommplete stores the listener, calls onVideoGenerate at once
 * and starts polling. Every 100 ms check() looks for the file to exist and be non-empty. It stops
 * on the first of two events: the file appears, or 50 polls pass, about 5 s. Either way it shows
 * 100% and calls onDealVideoComplete. dismiss() drops any pending check.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

/**
 * The round progress shown while a clip recorded in a live room is made ready (setVideoInfo: the anchor,
 * the kind of clip, its length in ms and its file). Once the recorder's file is written the dialog
 * tells its listener (onDealVideoComplete), which closes it and offers the clip for publishing.
 */
public class RoundProgressDialog extends Dialog {

    public interface OnDealVideoComplete {
        void onDealVideoComplete();

        void onVideoGenerate();
    }

    private static final long POLL_MS = 100;
    /**
     * 50 polls at 100 ms each give up after about 5 seconds and still report completion.
     */
    private static final int MAX_POLLS = 50;

    /**
     * Posts to the main looper, so check() and its text updates run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ProgressBar progressBar;
    private final TextView percent;
    private OnDealVideoComplete listener;
    private String videoPath;
    private int polls;

    public RoundProgressDialog(Context context) {
        super(context);
        setCancelable(false);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xCC000000);
        progressBar = new ProgressBar(context);
        root.addView(progressBar);
        percent = new TextView(context);
        percent.setTextColor(Color.WHITE);
        percent.setText("0%");
        root.addView(percent);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Only videoPath is stored; check() reads it on each poll, so this should be called before
     * polling starts.
     */
    public void setVideoInfo(String anchorUid, int type, long duration, String videoPath) {
        this.videoPath = videoPath;
    }

    public void setOnDealVideoCommplete(OnDealVideoComplete listener) {
        this.listener = listener;
        // onVideoGenerate runs synchronously, before the first check is posted.
        listener.onVideoGenerate();
        polls = 0;
        handler.post(this::check);
    }

    private void check() {
        File file = videoPath == null ? null : new File(videoPath);
        // && binds tighter than ||, so polls is only incremented when the file is not ready. A
        // null path never counts as ready, and completes only when polls reach 50.
        if (file != null && file.isFile() && file.length() > 0 || ++polls >= MAX_POLLS) {
            percent.setText("100%");
            if (listener != null) {
                listener.onDealVideoComplete();
            }
            return;
        }
        // Shows elapsed polls as a share of the limit: after 10 polls, 10 * 100 / 50 = 20%.
        percent.setText(polls * 100 / MAX_POLLS + "%");
        handler.postDelayed(this::check, POLL_MS);
    }

    @Override
    public void dismiss() {
        // Removing all posted callbacks stops the poll chain, so no check() runs after the dialog
        // closes.
        handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }
}
