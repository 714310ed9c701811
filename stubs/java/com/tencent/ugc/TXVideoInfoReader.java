// Plain stand-in for the Tencent LiteAV UGC SDK (com.tencent.ugc): reads a video file's length and
// size (see StandInVideo); sample frames are blank bitmaps, as nothing is decoded.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;

public class TXVideoInfoReader {
    public interface OnSampleProgrocess {
        void sampleProcess(int index, Bitmap bitmap);
    }

    private static final TXVideoInfoReader INSTANCE = new TXVideoInfoReader();

    public static TXVideoInfoReader getInstance() {
        return INSTANCE;
    }

    public static TXVideoInfoReader getInstance(Context context) {
        return INSTANCE;
    }

    /** null when the file cannot be read. */
    public TXVideoEditConstants.TXVideoInfo getVideoFileInfo(String path) {
        long duration = StandInVideo.duration(path);
        if (duration < 0) return null;
        TXVideoEditConstants.TXVideoInfo info = new TXVideoEditConstants.TXVideoInfo();
        info.duration = duration;
        info.fileSize = new File(path).length();
        info.width = (int) StandInVideo.metadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        info.height = (int) StandInVideo.metadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        // fps is left at 0 here, while the SDK reports the video's frame rate.
        info.bitrate = duration > 0 ? (int) (info.fileSize * 8 / duration) : 0;
        info.coverImage = StandInVideo.frame(info.width, info.height);
        return info;
    }

    /**
     * timeMs is ignored here, as every frame is blank, whereas the SDK returns the frame at that
     * time.
     */
    public Bitmap getSampleImage(long timeMs, String path) {
        if (path == null || !new File(path).exists()) return null;
        return StandInVideo.frame((int) StandInVideo.metadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH),
                (int) StandInVideo.metadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
    }

    public void getSampleImages(int count, String path, final OnSampleProgrocess listener) {
        for (int i = 0; i < count; i++) {
            final int index = i;
            final Bitmap bmp = getSampleImage(i, path);
            StandInVideo.post(() -> listener.sampleProcess(index, bmp));
        }
    }
}
