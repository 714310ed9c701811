// Plain stand-in for the Qiniu upload SDK (com.qiniu.android.storage): upload progress callback.
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
