/*
 * Builds the shop's Retrofit instance, configured like RetrofitFactory's with logging, the token
 * header and a disk cache. Its base URL comes from the 'myHostApi' preference or a fixed fallback.
 * Callers get service proxies through create, and the URL is read once, when the instance is first
 * built.
 */
package com.star.baselibrary.net.retrofit;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.star.baselibrary.net.interceptor.HttpCacheInterceptor;
import com.star.baselibrary.net.interceptor.HttpHeaderInterceptor;
import com.star.baselibrary.net.interceptor.LoggingInterceptor;
import com.star.baselibrary.util.SPUtils;
import com.star.baselibrary.util.Utils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitFactoryShop {

    private final Retrofit retrofit;

    /**
     * Created lazily on the first call through the holder class, whose initialisation the JVM runs
     * once.
     */
    public static RetrofitFactoryShop getInstance() {
        return RetrofitFactoryHolder.INSTANCE;
    }

    private static class RetrofitFactoryHolder {
        private static final RetrofitFactoryShop INSTANCE = new RetrofitFactoryShop();
    }

    private RetrofitFactoryShop() {
        // It uses its own "HttpCacheShop" directory, apart from RetrofitFactory's, with the same
        // 100 MiB limit.
        File httpCacheDirectory = new File(Utils.getApp().getCacheDir(), "HttpCacheShop");
        Cache cache = new Cache(httpCacheDirectory, 100 * 1024 * 1024);
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .readTimeout(5000, TimeUnit.MILLISECONDS)
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .addInterceptor(LoggingInterceptor.getLoggingInterceptor())
                .addInterceptor(new HttpHeaderInterceptor())
                .addNetworkInterceptor(new HttpCacheInterceptor())
                .cache(cache)
                .build();
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .serializeNulls()
                .create();
        // This preference is read only at construction, so changing 'myHostApi' later does not
        // affect this instance. Retrofit needs the URL to end with '/'.
        String host = SPUtils.getInstance().getString("myHostApi", "");
        retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(ResponseConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(TextUtils.isEmpty(host) ? "https://store.example/" : host)
                .build();
    }

    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }
}
