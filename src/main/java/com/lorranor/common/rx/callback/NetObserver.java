/*
 * Connects an RxJava stream of server responses to a NetCallback. The subscription handle goes to
 * the callback first. Each response is turned back into JSON, logged and checked by the JSON
 * helper, then sent to onSuccess, or to onError with the response's own code and message. Stream
 * failures become a fixed message chosen by exception type and are always reported with code -1.
 * That code is the only way callers can tell transport failures from errors the server reported.
 */
package com.lorranor.common.rx.callback;

import android.app.Activity;
import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.lorranor.live.utils.GsonUtils;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 请保证T 继承自 BaseResponse
 * @param <T>
 */
public class NetObserver<T extends BaseResponse> implements Observer<T> {

    private NetCallback<T> mNetCallback;
    private Activity mActivity;

    public NetObserver(Activity activity, NetCallback<T> NetCallback) {
        this.mNetCallback = NetCallback;
        this.mActivity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Handing over the Disposable lets the caller cancel the request later.
        mNetCallback.disposable(d);
    }

    @Override
    public void onNext(T t) {
        String json = GsonUtils.getInsatance().beanToJson(t);
        LogUtils.w("返回数据==", json);
        // Success is decided from the JSON form of the response plus the activity, not from t's
        // fields directly. A failed check still reports t's own code and message.
        boolean isSuccess = GsonUtils.getInsatance().checkIsObjSuccess(json, mActivity);
        if (isSuccess) {
            mNetCallback.onSuccess(t);
        } else {
            mNetCallback.onError(t.getCode(),t.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        String msg;
        if (e instanceof UnknownHostException) {
            msg = "网络不可用";
        } else if (e instanceof SocketTimeoutException) {
            msg = "请求网络超时";
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            msg = convertStatusCode(httpException);
        } else if (e instanceof JsonParseException
                || e instanceof ParseException
                || e instanceof JSONException) {
            msg = "数据解析错误";
        } else {
            msg = "未知错误";
        }
        // Every stream failure, including an HTTP error, is reported with code -1. The HTTP status
        // only shapes the message: a 404 arrives as code -1 with the missing-address text.
        mNetCallback.onError(-1,msg);
    }

    /**
     * Maps the four listed statuses to fixed messages. Any other status, for example 502, falls
     * back to the exception's own message.
     */
    private String convertStatusCode(HttpException httpException) {
        String msg;
        if (httpException.code() == 500) {
            msg = "服务器发生错误";
        } else if (httpException.code() == 404) {
            msg = "请求地址不存在";
        } else if (httpException.code() == 403) {
            msg = "请求被服务器拒绝";
        } else if (httpException.code() == 307) {
            msg = "请求被重定向到其他页面";
        } else {
            msg = httpException.message();
        }
        return msg;
    }

    @Override
    public void onComplete() {

    }
}
