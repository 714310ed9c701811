// A small stand-in for OkGo's Progress, written for this app: the state of one download task.
package com.lzy.okgo.model;

import com.lzy.okgo.request.GetRequest;

import java.io.Serializable;

public class Progress implements Serializable {

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String fileName;
    public String filePath;
    public float fraction;
    public long totalSize = -1;
    /**
     * No download speed is kept here; OkGo's Progress also carries a speed field.
     */
    public long currentSize;
    public int status = NONE;
    public int priority;
    public Throwable exception;
    public transient GetRequest<?> request;

    @Override
    public String toString() {
        return "Progress{tag=" + tag + ", url=" + url + ", filePath=" + filePath + ", fraction=" + fraction
                + ", currentSize=" + currentSize + ", totalSize=" + totalSize + ", status=" + status + "}";
    }
}
