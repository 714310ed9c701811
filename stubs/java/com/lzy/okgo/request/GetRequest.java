// A small stand-in for OkGo's GET request, written for this app: the URL a download fetches.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Request;

public class GetRequest<T> {

    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** A new OkHttp call for this URL; from > 0 asks the server for the bytes from that offset on. */
    public Call getRawCall(long from) {
        Request.Builder builder = new Request.Builder().url(url);
        if (from > 0) {
            builder.header("Range", "bytes=" + from + "-");
        }
        return OkGo.getInstance().getOkHttpClient().newCall(builder.build());
    }
}
