package com.qiniu.android.http;

public class ResponseInfo {
}
