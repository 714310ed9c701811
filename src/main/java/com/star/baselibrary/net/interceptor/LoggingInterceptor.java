/*
 * An OkHttp interceptor that writes one debug line before the call and one after it. The second
 * line adds the status, the elapsed time and a peeked copy of the body, and the response is then
 * passed on untouched.
 */
package com.star.baselibrary.net.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Logs each request and its answer (status, time and up to 4 KB of the body) under "OkHttp". */
public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "OkHttp";
    /**
     * It holds no mutable state, so one shared instance serves every client.
     */
    private static final LoggingInterceptor INSTANCE = new LoggingInterceptor();

    public static LoggingInterceptor getLoggingInterceptor() {
        return INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // The nanosecond difference divided by 1,000,000 gives whole milliseconds, truncated, so
        // 2,499,999 ns logs as 2ms.
        long tookMs = (System.nanoTime() - start) / 1000000L;
        // peekBody copies at most 4096 bytes without consuming the real body, so the caller can
        // still read the full response.
        ResponseBody peek = response.peekBody(4096);
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms) " + peek.string());
        return response;
    }
}
