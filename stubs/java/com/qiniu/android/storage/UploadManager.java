package com.qiniu.android.storage;

public class UploadManager {
}
