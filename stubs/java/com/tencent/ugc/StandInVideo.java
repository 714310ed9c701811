// Part of the plain stand-in for the Tencent LiteAV UGC SDK (com.tencent.ugc). There is no camera
// or codec here: a recorded part is a small text file naming its length and settings, a video is
// its parts joined, and the editor and reader read those lengths back. Other files and links (the
// pusher's background music) are read with android.media.MediaMetadataRetriever where it knows them.
package com.tencent.ugc;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class StandInVideo {
    public static final String MAGIC = "TXUGC stand-in part";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInVideo() {
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }

    public static String part(long durationMs, String settings) {
        return MAGIC + "\nduration=" + durationMs + "\n" + settings + "\n";
    }

    static byte[] read(String path) {
        try {
            return path == null ? null : Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            return null;
        }
    }

    static boolean write(String path, byte[] data) {
        File f = new File(path);
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean write(String path, String text) {
        return write(path, text.getBytes(StandardCharsets.UTF_8));
    }

    /** Length in ms: the parts' sum for a stand-in file, else what MediaMetadataRetriever reads (of a link too); -1 if unreadable. */
    public static long duration(String path) {
        byte[] data = read(path);
        if (data == null) return path != null && path.contains("://") ? metadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION) : -1;
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (text.startsWith(MAGIC)) {
            long sum = 0;
            for (String line : text.split("\n")) {
                if (line.startsWith("duration=")) sum += Long.parseLong(line.substring(9).trim());
            }
            return sum;
        }
        return metadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    static long metadata(String path, int key) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(path);
            String v = r.extractMetadata(key);
            return v == null ? 0 : Long.parseLong(v);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
            }
        }
    }

    static Bitmap frame(int width, int height) {
        return Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
    }
}
