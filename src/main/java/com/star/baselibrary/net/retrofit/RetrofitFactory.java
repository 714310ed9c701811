/*
 * Builds one shared Retrofit instance and hands out API service proxies from it. Its OkHttp client
 * logs requests, adds the token header and caches responses on disk. The base URL comes from a
 * stored preference when one is set, else from ApiConfig's main host, and it is fixed once the
 * instance is built.
 */
package com.star.baselibrary.net.retrofit;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.star.baselibrary.net.config.ApiConfig;
import com.star.baselibrary.net.config.HostType;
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

public class RetrofitFactory {

    private final Retrofit retrofit;

    /**
     * The holder class is initialised on the first call, so the client is built lazily and only
     * once, even across threads.
     */
    public static RetrofitFactory getInstance() {
        return RetrofitFactoryHolder.INSTANCE;
    }

    private static class RetrofitFactoryHolder {
        private static final RetrofitFactory INSTANCE = new RetrofitFactory();
    }

    private RetrofitFactory() {
        File httpCacheDirectory = new File(Utils.getApp().getCacheDir(), "HttpCache");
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
        // An empty stored value selects the default host. The value is read only here, so a later
        // change needs a new process, and Retrofit requires the chosen base URL to end with '/'.
        String host = SPUtils.getInstance().getString("myHostShopApi", "");
        retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(ResponseConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(TextUtils.isEmpty(host) ? ApiConfig.getInstance().getServerUrl(HostType.MAIN_HOST) : host)
                .build();
    }

    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }
}
