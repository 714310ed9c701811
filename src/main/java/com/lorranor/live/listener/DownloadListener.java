package com.lorranor.live.listener;

/** Progress of one file download: start, percent done, the saved path, or why it failed. */
public interface DownloadListener {
    void onStart();

    void onProgress(int currentLength);

    void onFinish(String path);

    void onFailure(String erroInfo);
}
