/*
 * Shows karaoke lyrics for the song the anchor plays through a TXLivePusher as background music.
 * setLrcRows stores the lyric rows, and setTXLivePusher installs a BGM notifier and starts the
 * song. Each progress report is posted to the main thread, where showAt picks the current line and
 * the next one. The playing flag is set by the start and complete notifications and flipped by a
 * tap on the current line; every change goes through isPlaying, which tells the listener.
 */
package com.lorranor.live.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorranor.live.entity.LrcRow;
import com.tencent.rtmp.TXLivePusher;

import java.util.ArrayList;
import java.util.List;

/**
 * The karaoke panel of the anchor: the song plays as the pusher's background music and the
 * lyric line at the music's position is shown with the next one. A tap on the lyrics pauses or
 * resumes the song; the buttons report a lyric error, open the sound effects, sing again or end.
 */
public class RecordLrcView extends LinearLayout {

    public interface LrcControllerListener {
        void onClickLrcError();

        void onClickSoundEffect();

        void onClickSongAgain();

        void onClickSongEnd();

        void isPlaying(boolean playing);

        void playFinish();
    }

    /**
     * BGM notifications are posted through this handler so that the text views are updated on the
     * main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextView currentLine;
    private final TextView nextLine;
    private final List<LrcRow> rows = new ArrayList<>();
    private LrcControllerListener listener;
    private TXLivePusher pusher;
    private boolean playing;

    public RecordLrcView(Context context) {
        this(context, null);
    }

    public RecordLrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0x66000000);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        currentLine = line(context, 16, Color.rgb(255, 214, 0));
        nextLine = line(context, 13, Color.WHITE);
        addView(currentLine);
        addView(nextLine);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button(context, "歌词报错", () -> {
            if (listener != null) listener.onClickLrcError();
        }), weight());
        buttons.addView(button(context, "音效", () -> {
            if (listener != null) listener.onClickSoundEffect();
        }), weight());
        buttons.addView(button(context, "重唱", () -> {
            if (listener != null) listener.onClickSongAgain();
        }), weight());
        buttons.addView(button(context, "结束", () -> {
            if (listener != null) listener.onClickSongEnd();
        }), weight());
        addView(buttons);
        currentLine.setOnClickListener(v -> togglePause());
    }

    /**
     * Width 0 with weight 1 makes the four buttons share the row's width equally.
     */
    private static LayoutParams weight() {
        return new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    }

    private static TextView line(Context context, int size, int color) {
        TextView line = new TextView(context);
        line.setTextSize(size);
        line.setTextColor(color);
        line.setGravity(Gravity.CENTER);
        line.setSingleLine(true);
        return line;
    }

    private static TextView button(Context context, String text, Runnable action) {
        TextView button = line(context, 12, Color.WHITE);
        button.setText(text);
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        button.setPadding(0, pad, 0, 0);
        button.setOnClickListener(v -> action.run());
        return button;
    }

    public void setListener(LrcControllerListener listener) {
        this.listener = listener;
    }

    /** The text shown when the song has no lyrics. */
    public void setTvEmpty(String text) {
        // Clearing the rows makes later showAt calls return early, so progress reports do not
        // replace the empty text.
        rows.clear();
        currentLine.setText(text);
        nextLine.setText("");
    }

    public void setLrcRows(List<LrcRow> lrcRows) {
        rows.clear();
        if (lrcRows != null) rows.addAll(lrcRows);
        // Shows the first line and the one after it before playback reports any progress; a null
        // list leaves rows empty and the views untouched.
        showAt(0);
    }

    /** Plays musicLink from the start as the pusher's background music. */
    public void setTXLivePusher(TXLivePusher pusher, String musicLink) {
        this.pusher = pusher;
        // A null pusher is still stored, which leaves togglePause doing nothing.
        if (pusher == null) return;
        // Stops any earlier song before the new notifier is set and the new link is played.
        pusher.stopBGM();
        pusher.setBGMNofify(new TXLivePusher.OnBGMNotify() {
            @Override
            public void onBGMStart() {
                mainHandler.post(() -> isPlaying(true));
            }

            @Override
            public void onBGMProgress(long progress, long duration) {
                mainHandler.post(() -> showAt(progress));
            }

            @Override
            public void onBGMComplete(int errCode) {
                mainHandler.post(() -> {
                    isPlaying(false);
                    // Completion, whatever its errCode, clears the playing flag before the
                    // listener hears that the song finished.
                    if (listener != null) listener.playFinish();
                });
            }
        });
        showAt(0);
        pusher.playBGM(musicLink);
    }

    /** Whether the song is playing; the listener hears every change. */
    public void isPlaying(boolean playing) {
        this.playing = playing;
        if (listener != null) listener.isPlaying(playing);
    }

    private void togglePause() {
        if (pusher == null) return;
        if (playing) {
            pusher.pauseBGM();
        } else {
            pusher.resumeBGM();
        }
        // Flips the flag through isPlaying so the listener hears the new state.
        isPlaying(!playing);
    }

    /** Shows the line sung at positionMs and the one after it. */
    void showAt(long positionMs) {
        // With no rows the views keep whatever text they showed, such as the text from setTvEmpty.
        if (rows.isEmpty()) return;
        int index = 0;
        // Finds the last row whose time is at or before positionMs, stopping at the first later
        // row, so rows must be in ascending time order. Example: times 0, 5000 and 9000 with
        // positionMs 6000 give index 1; a position before the first row's time keeps index 0.
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).time <= positionMs) index = i;
            else break;
        }
        currentLine.setText(rows.get(index).content);
        // The last row has no next line, so the second view is cleared.
        nextLine.setText(index + 1 < rows.size() ? rows.get(index + 1).content : "");
    }
}
