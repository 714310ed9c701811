/*
 * Adds an access_token header to each request in the OkHttp chain. The token comes from the static
 * Constants.TOKEN or, when that is empty, from AppConfig, and a non-empty token is cached back
 * into Constants.TOKEN.
 */
package com.star.baselibrary.net.interceptor;

import android.text.TextUtils;

import com.star.baselibrary.api.Constants;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.Utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token;
        Request request = chain.request();
        if (TextUtils.isEmpty(Constants.TOKEN)) {
            token = AppConfig.getAppConfig().getToken(Utils.getApp());
        } else {
            token = Constants.TOKEN;
        }
        // Only a non-empty token is cached, so an empty stored token makes the next request read
        // AppConfig again.
        if (!TextUtils.isEmpty(token)) {
            Constants.TOKEN = token;
        }
        // header() replaces earlier values, so only the form-urlencoded Content-type is sent.
        Request builder = request
                .newBuilder()
                .addHeader("access_token", token)
                .header("Content-type", "application/json")
                .header("Content-type", "application/x-www-form-urlencoded; charset=utf-8")
                .removeHeader("Pragma")
                .build();
        return chain.proceed(builder);
    }
}
