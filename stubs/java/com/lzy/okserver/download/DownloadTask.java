// A small stand-in for OkServer's DownloadTask, written for this app: downloads one URL over OkHttp
// into folder/fileName (resuming a paused file with a Range request), and reports to its listeners
// on the main thread. save() keeps the task in memory only (no database).
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask {

    public final Progress progress;

    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Call call;
    /** Counts the runs; a run whose number is not the latest one has been paused and changes nothing. */
    private volatile int generation;
    private Runnable queued;

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    /**
     * The priority is only stored: XExecutor starts tasks in the order they are queued, while
     * OkServer's pool lets higher-priority downloads go first.
     */
    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    public DownloadTask save() {
        return this;
    }

    public synchronized DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            listeners.put(listener.tag, listener);
        }
        return this;
    }

    public synchronized void unRegister(String tag) {
        listeners.remove(tag);
    }

    /**
     * Needs no prior save(); OkServer's DownloadTask throws IllegalStateException when start()
     * comes before save().
     */
    public void start() {
        Runnable r;
        synchronized (this) {
            if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
                return;
            }
            // A finished task whose file is gone falls through and downloads again here;
            // OkServer's task reports that case, and a file whose length differs from totalSize,
            // through onError.
            if (progress.status == Progress.FINISH && progress.filePath != null && new File(progress.filePath).exists()) {
                File file = new File(progress.filePath);
                post(l -> l.onFinish(file, progress));
                return;
            }
            progress.status = Progress.WAITING;
            progress.exception = null;
            int gen = ++generation;
            queued = () -> run(gen);
            r = queued;
        }
        post(l -> l.onStart(progress));
        OkDownload.getInstance().getThreadPool().execute(r);
    }

    public void restart() {
        pause();
        if (progress.filePath != null) {
            new File(progress.filePath).delete();
        }
        progress.currentSize = 0;
        progress.fraction = 0;
        progress.status = Progress.NONE;
        start();
    }

    public void pause() {
        synchronized (this) {
            if (progress.status != Progress.WAITING && progress.status != Progress.LOADING) {
                return;
            }
            progress.status = Progress.PAUSE;
            generation++;
        }
        OkDownload.getInstance().getThreadPool().remove(queued);
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    public void remove() {
        remove(false);
    }

    public void remove(boolean deleteFile) {
        pause();
        OkDownload.getInstance().removeTask(progress.tag);
        if (deleteFile && progress.filePath != null) {
            new File(progress.filePath).delete();
        }
        post(l -> l.onRemove(progress));
        synchronized (this) {
            listeners.clear();
        }
    }

    private void run(int gen) {
        synchronized (this) {
            if (gen != generation || progress.status != Progress.WAITING) {
                return;
            }
            progress.status = Progress.LOADING;
        }
        try {
            download(gen);
        } catch (IOException | RuntimeException e) {
            synchronized (this) {
                if (gen != generation) {
                    return;
                }
                progress.status = Progress.ERROR;
                progress.exception = e;
            }
            post(l -> l.onError(progress));
        }
    }

    private void download(int gen) throws IOException {
        // With no file name set, the name comes from the URL's last path segment, else the URL's
        // hash; OkServer first reads the response's Content-Disposition header.
        if (TextUtils.isEmpty(progress.fileName)) {
            String path = android.net.Uri.parse(progress.url).getLastPathSegment();
            progress.fileName = TextUtils.isEmpty(path) ? String.valueOf(progress.url.hashCode()) : path;
        }
        File dir = new File(progress.folder != null ? progress.folder : OkDownload.getInstance().getFolder());
        dir.mkdirs();
        File file = new File(dir, progress.fileName);
        progress.filePath = file.getPath();
        long from = file.exists() && progress.currentSize > 0 ? file.length() : 0;
        if (from == 0) {
            file.delete();
        }
        call = progress.request.getRawCall(from);
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + progress.url);
            }
            boolean append = from > 0 && response.code() == 206;
            if (!append) {
                from = 0;
            }
            long length = body.contentLength();
            progress.totalSize = length < 0 ? -1 : from + length;
            progress.currentSize = from;
            byte[] buffer = new byte[8192];
            long lastReport = 0;
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (gen != generation) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    progress.currentSize += n;
                    if (progress.totalSize > 0) {
                        progress.fraction = progress.currentSize * 1f / progress.totalSize;
                    }
                    long now = SystemClock.uptimeMillis();
                    if (now - lastReport >= 100) {
                        lastReport = now;
                        post(l -> l.onProgress(progress));
                    }
                }
            }
        } finally {
            call = null;
        }
        synchronized (this) {
            if (gen != generation) {
                return;
            }
            progress.totalSize = progress.currentSize;
            progress.fraction = 1f;
            progress.status = Progress.FINISH;
        }
        post(l -> l.onProgress(progress));
        post(l -> l.onFinish(file, progress));
    }

    private interface Call1 {
        void call(DownloadListener listener);
    }

    private void post(Call1 event) {
        final List<DownloadListener> now;
        synchronized (this) {
            now = new ArrayList<>(listeners.values());
        }
        mainHandler.post(() -> {
            for (DownloadListener l : now) {
                event.call(l);
            }
        });
    }
}
