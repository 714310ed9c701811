package com.netease.nimlib.sdk;

public interface RequestCallback {
}
