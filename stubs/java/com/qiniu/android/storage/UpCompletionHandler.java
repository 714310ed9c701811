package com.qiniu.android.storage;

public interface UpCompletionHandler {
}
