// Plain stand-in for the Qiniu upload SDK (com.qiniu.android.storage): asks whether to give up.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
