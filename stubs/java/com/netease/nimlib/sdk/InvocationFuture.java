// Plain stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): a call's pending result. In this stand-in
// every call is decided at once; the callback is delivered on the main thread.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
