// A small stand-in for FFmpegCommand (com.coder.ffmpeg), written for this app. There is no native
// ffmpeg here and plain Android has no MP3 encoder: a run takes the input (-i) and output (last
// argument) of the command and copies the recorded audio, in its own container, to the output path,
// reporting start, progress, completion (or the error) to the callback on the main thread.
// The output therefore is not re-encoded.
package com.coder.ffmpeg.jni;

import android.os.Handler;
import android.os.Looper;

import com.coder.ffmpeg.call.CommonCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class FFmpegCommand {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile Future<?> running;
    private static volatile boolean cancelled;

    public static void runAsync(String cmd, CommonCallBack callBack) {
        cancelled = false;
        running = EXECUTOR.submit(() -> run(cmd.trim().split("\\s+"), callBack));
    }

    /** Stops the running command; its callback hears onCancel if it had not finished. */
    public static void cancel() {
        cancelled = true;
        Future<?> f = running;
        if (f != null) {
            f.cancel(true);
        }
    }

    private static void run(String[] args, CommonCallBack callBack) {
        MAIN.post(callBack::onStart);
        try {
            String input = null;
            for (int i = 0; i < args.length - 1; i++) {
                if ("-i".equals(args[i])) {
                    input = args[i + 1];
                }
            }
            String output = args[args.length - 1];
            if (input == null || output.equals(input)) {
                throw new IllegalArgumentException("no input/output in command");
            }
            File in = new File(input);
            if (!in.isFile()) {
                throw new FileNotFoundException(input);
            }
            File out = new File(output);
            File parent = out.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            long total = Math.max(1, in.length());
            long done = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(out)) {
                int n;
                while ((n = is.read(buffer)) != -1) {
                    if (cancelled) {
                        MAIN.post(callBack::onCancel);
                        return;
                    }
                    os.write(buffer, 0, n);
                    done += n;
                    int percent = (int) (done * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        MAIN.post(() -> callBack.onProgress(percent));
                    }
                }
            }
            if (lastPercent != 100) {
                MAIN.post(() -> callBack.onProgress(100));
            }
            MAIN.post(callBack::onComplete);
        } catch (IOException | RuntimeException e) {
            MAIN.post(() -> callBack.onError(e));
        }
    }
}
