// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo): what the editing screens share about the
// video being edited (editor, file info, cut range, thumbnails, music).
package com.tencent.liteav.demo;

import android.graphics.Bitmap;

import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class TCVideoEditerWrapper {
    public interface TXVideoPreviewListenerWrapper {
        void onPreviewProgressWrapper(int time);

        void onPreviewFinishedWrapper();
    }

    private static final TCVideoEditerWrapper INSTANCE = new TCVideoEditerWrapper();

    private TXVideoEditer editer;
    private TXVideoEditConstants.TXVideoInfo videoInfo;
    private long cutterStartTime;
    private long cutterEndTime;
    private String bgm;
    private final TreeMap<Long, Bitmap> thumbnails = new TreeMap<>();
    /**
     * These listeners are only kept here and nothing in this stub calls them, while the kit's
     * wrapper hands each one the editor's preview progress and end.
     */
    private final List<TXVideoPreviewListenerWrapper> previewListeners = new ArrayList<>();

    public static TCVideoEditerWrapper getInstance() {
        return INSTANCE;
    }

    public TXVideoEditer getEditer() {
        return editer;
    }

    public void setEditer(TXVideoEditer editer) {
        this.editer = editer;
    }

    public TXVideoEditConstants.TXVideoInfo getTXVideoInfo() {
        return videoInfo;
    }

    public void setTXVideoInfo(TXVideoEditConstants.TXVideoInfo info) {
        videoInfo = info;
    }

    public void setCutterStartTime(long startTime, long endTime) {
        cutterStartTime = startTime;
        cutterEndTime = endTime;
    }

    public long getCutterStartTime() {
        return cutterStartTime;
    }

    public long getCutterEndTime() {
        return cutterEndTime;
    }

    public void addThumbnailBitmap(long timeMs, Bitmap bitmap) {
        thumbnails.put(timeMs, bitmap);
    }

    public void saveBGM(String path) {
        bgm = path;
    }

    public void addTXVideoPreviewListenerWrapper(TXVideoPreviewListenerWrapper listener) {
        if (!previewListeners.contains(listener)) previewListeners.add(listener);
    }

    public void removeTXVideoPreviewListenerWrapper(TXVideoPreviewListenerWrapper listener) {
        previewListeners.remove(listener);
    }

    public void clear() {
        editer = null;
        videoInfo = null;
        cutterStartTime = 0;
        cutterEndTime = 0;
        bgm = null;
        thumbnails.clear();
    }
}
