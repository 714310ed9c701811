// A small stand-in for OkServer's OkDownload, written for this app: the download manager (tasks by
// tag, kept in memory, a folder, one thread pool). The work is done by DownloadTask over OkHttp.
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private final Map<String, DownloadTask> taskMap = Collections.synchronizedMap(new LinkedHashMap<>());
    private final XExecutor threadPool = new XExecutor(3);
    private String folder;

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** A new task for the URL of the request, kept under the tag (it replaces an earlier one). */
    public static DownloadTask request(String tag, GetRequest<File> request) {
        Progress progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.request = request;
        progress.folder = INSTANCE.getFolder();
        DownloadTask task = new DownloadTask(progress);
        INSTANCE.taskMap.put(tag, task);
        return task;
    }

    /** The task that holds this progress, made again if it was removed. */
    public static DownloadTask restore(Progress progress) {
        DownloadTask task = INSTANCE.taskMap.get(progress.tag);
        if (task == null) {
            if (progress.request == null) {
                progress.request = new GetRequest<File>(progress.url);
            }
            task = new DownloadTask(progress);
            INSTANCE.taskMap.put(progress.tag, task);
        }
        return task;
    }

    public OkDownload setFolder(String folder) {
        new File(folder).mkdirs();
        this.folder = folder;
        return this;
    }

    public String getFolder() {
        if (folder == null) {
            return new File(Environment.getExternalStorageDirectory(), "download").getPath();
        }
        return folder;
    }

    public XExecutor getThreadPool() {
        return threadPool;
    }

    public void addOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        threadPool.addOnAllTaskEndListener(listener);
    }

    public void removeOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        threadPool.removeOnAllTaskEndListener(listener);
    }

    public boolean hasTask(String tag) {
        return taskMap.containsKey(tag);
    }

    public DownloadTask getTask(String tag) {
        return taskMap.get(tag);
    }

    public Map<String, DownloadTask> getTaskMap() {
        return taskMap;
    }

    /** Forgets a task (called by DownloadTask.remove). */
    public void removeTask(String tag) {
        taskMap.remove(tag);
    }

    public void removeAll() {
        removeAll(false);
    }

    public void removeAll(boolean deleteFiles) {
        for (DownloadTask task : new ArrayList<>(taskMap.values())) {
            task.remove(deleteFiles);
        }
    }
}
