// Plain stand-in for the Tencent LiteAV UGC SDK (com.tencent.ugc): the video editor. The real one
// needs arm-only native libraries. This one decodes nothing: generateVideo writes the output from
// the input (a stand-in video gets the cut and speed applied to its length, another file is
// copied), and processVideo hands out the asked-for number of blank thumbnails.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class TXVideoEditer {
    public interface TXThumbnailListener {
        void onThumbnail(int index, long timeMs, Bitmap bitmap);
    }

    public interface TXVideoProcessListener {
        void onProcessProgress(float progress);

        void onProcessComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    private static final float[] SPEED = {0.25f, 0.5f, 1f, 1.5f, 2f};

    private String videoPath;
    private long cutStart;
    private long cutEnd;
    private float speed = 1f;
    private String bgm;
    private boolean waterMark;
    private TXVideoEditConstants.TXThumbnail thumbnail;
    private TXThumbnailListener thumbnailListener;
    private TXVideoProcessListener processListener;
    private TXVideoGenerateListener generateListener;
    private int job;

    public TXVideoEditer(Context context) {
    }

    /** 0, or -100 when the file cannot be read. */
    public int setVideoPath(String path) {
        if (StandInVideo.duration(path) < 0) return -100;
        videoPath = path;
        return 0;
    }

    /**
     * Does nothing in this stub, unlike the SDK, which shows the preview in param.videoView;
     * startPlayFromTime and stopPlay are empty too, so no preview ever plays.
     */
    public void initWithPreview(TXVideoEditConstants.TXPreviewParam param) {
    }

    public void startPlayFromTime(long startMs, long endMs) {
    }

    public void stopPlay() {
    }

    public void setCutFromTime(long startMs, long endMs) {
        cutStart = startMs;
        cutEnd = endMs;
    }

    /**
     * Only the first segment's level is used, over the whole clip, and its startTime and endTime
     * are ignored, unlike the SDK, which applies each segment's speed over its own time range.
     */
    public void setSpeedList(List<TXVideoEditConstants.TXSpeed> speeds) {
        speed = 1f;
        if (speeds != null && !speeds.isEmpty()) {
            int level = speeds.get(0).speedLevel;
            if (level >= 0 && level < SPEED.length) speed = SPEED[level];
        }
    }

    public int setBGM(String path) {
        bgm = path;
        return path == null || StandInVideo.duration(path) >= 0 ? 0 : -1;
    }

    public void setBGMAtVideoTime(long videoStartMs) {
    }

    public void setBGMLoop(boolean loop) {
    }

    public void setBGMStartTime(long startMs, long endMs) {
    }

    public void setBGMVolume(float volume) {
    }

    public void setVideoVolume(float volume) {
    }

    public void setVideoBitrate(int kbps) {
    }

    public void setRenderRotation(int rotation) {
    }

    /**
     * Only whether a bitmap was given is kept; the rect is ignored and nothing is drawn, unlike
     * the SDK, which places the watermark in the output.
     */
    public void setWaterMark(Bitmap bitmap, TXVideoEditConstants.TXRect rect) {
        waterMark = bitmap != null;
    }

    public void setThumbnail(TXVideoEditConstants.TXThumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setThumbnailListener(TXThumbnailListener listener) {
        thumbnailListener = listener;
    }

    public void setVideoProcessListener(TXVideoProcessListener listener) {
        processListener = listener;
    }

    public void setVideoGenerateListener(TXVideoGenerateListener listener) {
        generateListener = listener;
    }

    public void processVideo() {
        final int id = ++job;
        final long length = outputLength();
        final TXVideoEditConstants.TXThumbnail t = thumbnail;
        StandInVideo.post(() -> {
            if (id != job) return;
            int count = t == null ? 0 : t.count;
            for (int i = 0; i < count && thumbnailListener != null; i++) {
                thumbnailListener.onThumbnail(i, length * i / count, StandInVideo.frame(t.width, t.height));
            }
            if (processListener != null) {
                processListener.onProcessProgress(1f);
                processListener.onProcessComplete(result(videoPath != null, "no video set"));
            }
        });
    }

    public void generateVideo(int quality, String outputPath) {
        final int id = ++job;
        boolean ok = false;
        byte[] input = StandInVideo.read(videoPath);
        if (input != null && outputPath != null) {
            String text = new String(input, StandardCharsets.ISO_8859_1);
            ok = text.startsWith(StandInVideo.MAGIC)
                    ? StandInVideo.write(outputPath, StandInVideo.part(outputLength(),
                    "source=" + videoPath + "\nquality=" + quality + (bgm != null ? "\nbgm=" + bgm : "")
                            + (waterMark ? "\nwatermark" : "")))
                    : StandInVideo.write(outputPath, input);
        }
        final TXVideoEditConstants.TXGenerateResult result = result(ok, "cannot write " + outputPath);
        StandInVideo.post(() -> {
            if (id != job || generateListener == null) return;
            generateListener.onGenerateProgress(1f);
            generateListener.onGenerateComplete(result);
        });
    }

    public void cancel() {
        job++;
    }

    public void release() {
        job++;
        thumbnailListener = null;
        processListener = null;
        generateListener = null;
    }

    private long outputLength() {
        long full = Math.max(0, StandInVideo.duration(videoPath));
        long start = Math.min(cutStart, full);
        long end = cutEnd > start ? Math.min(cutEnd, full) : full;
        return (long) ((end - start) / speed);
    }

    private static TXVideoEditConstants.TXGenerateResult result(boolean ok, String failure) {
        TXVideoEditConstants.TXGenerateResult r = new TXVideoEditConstants.TXGenerateResult();
        r.retCode = ok ? TXVideoEditConstants.GENERATE_RESULT_OK : TXVideoEditConstants.GENERATE_RESULT_FAILED;
        r.descMsg = ok ? "ok" : failure;
        return r;
    }
}
