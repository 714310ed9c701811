/*
 * Base RxJava observer that turns a server response or a failure into one of three callbacks.
 * onNext reads the response code: 0 goes to onSuccess, each listed business code goes to
 * onLogicError with its AppStateCode, and any other code goes to onError(int, String).
 * onError(Throwable) sorts the exception into an HTTP status or a local code from 600 to 602.
 * onHttpError then turns that code into an ExceptionReason message for the same onError(int,
 * String). Subclasses supply disposable, onSuccess and onError, and may override onLogicError,
 * which does nothing by default.
 */
package com.star.baselibrary.net.callback;

import android.content.Context;

import com.google.gson.JsonParseException;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.enumerate.AppStateCode;
import com.star.baselibrary.net.enumerate.ExceptionReason;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T extends BaseResponse> implements Observer<T> {
    public Context context;//上下文引用
    private boolean isShowLoad;//是否显示加载框

    /**
     * 构造函数
     *
     * @param context    上下文
     * @param isShowLoad 是否显示加载动画
     */
    public BaseObserver(Context context, boolean isShowLoad) {
        this.context = context;
        this.isShowLoad = isShowLoad;
    }

    //正在请求网络
    @Override
    public void onSubscribe(Disposable disposable) {
        // Hands the Disposable to the subclass so it can cancel the request; this class keeps no
        // reference to it.
        disposable(disposable);
    }

    //请求成功
    @Override
    public void onNext(T baseResponse) {
        // Only code 0 reaches onSuccess; the server's msg is passed unchanged to whichever error
        // callback is chosen.
        switch (baseResponse.getCode()) {
            case 0://成功
                onSuccess(baseResponse);
                break;
            case 1://常见错误，默认吐司提示msg
                onLogicError(AppStateCode.APP_NORMAL_ERROR_CODE, baseResponse.getMsg());
                break;
            case 2://dialog弹框提示
                onLogicError(AppStateCode.APP_DIALOG_ERROR_CODE, baseResponse.getMsg());
                break;
            case 1000://没有access_token或者access_token不合法
                onLogicError(AppStateCode.APP_ACCESS_TOKEN_ERROR_CODE, baseResponse.getMsg());
                break;
            case 1001://access_token过期
                onLogicError(AppStateCode.APP_ACCESS_TOKEN_INVALIDATION_CODE, baseResponse.getMsg());
                break;
            case 1002://后台已下线该用户
                onLogicError(AppStateCode.APP_USER_OFF_LINE_CODE, baseResponse.getMsg());
                break;
            case 1003://需要用户登录
                onLogicError(AppStateCode.APP_USER_NEED_LOGIN_CODE, baseResponse.getMsg());
                break;
            case 1004://需要引导用户绑定手机号
                onLogicError(AppStateCode.APP_USER_NEED_BIND_PHONE_CODE, baseResponse.getMsg());
                break;
            case 1005://余额不足，提示msg
                onLogicError(AppStateCode.APP_USER_NOT_MONEY_CODE, baseResponse.getMsg());
                break;
            case 1006://需要用户进行实名认证
                onLogicError(AppStateCode.APP_USER_NEED_REAL_NAME_AUTH_CODE, baseResponse.getMsg());
                break;
            case 1007://短信限制中，需要重置计时器
                onLogicError(AppStateCode.APP_USER_MESSAGE_LIMIT_CODE, baseResponse.getMsg());
                break;
            case 1008://扣费失败,用户端重新尝试
                onLogicError(AppStateCode.APP_USER_FEE_DEDUCTION_ERROR_CODE, baseResponse.getMsg());
                break;
            case 1009://无效用户
                onLogicError(AppStateCode.APP_INVALID_USER__ERROR_CODE, baseResponse.getMsg());
                break;
            default:
                // An unlisted code such as 1010 goes straight to onError with the raw code and
                // msg, bypassing both onLogicError and onHttpError.
                onError(baseResponse.getCode(), baseResponse.getMsg());
                break;
        }
    }

    //请求失败
    @Override
    public void onError(Throwable e) {
        // Every branch ends in onError(int, String), so subclasses see HTTP, parse and unexpected
        // failures through one callback.
        if (e instanceof HttpException) {     //   HTTP错误
            HttpException httpException = (HttpException) e;
            // Uses the HTTP status itself, so 404 becomes the NOT_FOUND message; a status with no
            // case, such as 503, gets the unknown-error message.
            onError(httpException.code(), onHttpError(httpException.code()));
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // 600, 601 and 602 lie above the standard HTTP status range of 100 to 599, so they
            // cannot clash with a real status; Gson, org.json and java.text parse failures all map
            // to 600.
            onError(600, onHttpError(600));
        } else if (e instanceof UnknownHostException) {
            onError(602, onHttpError(602));
        } else {      //   未知错误
            // Any other throwable, including a socket timeout thrown as an exception rather than
            // returned as a 408 response, ends here as 601.
            onError(601, onHttpError(601));
        }
        // The stack trace is printed only after the subclass callback has run.
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }

    /**
     * Maps a code to a user-facing message; any code without a case, including 601, yields the
     * unknown-error text, so the empty initial value is always overwritten.
     */
    private String onHttpError(int code) {
        String message = "";
        switch (code) {
            case 600:
                message = ExceptionReason.PARSE_ERROR.getValue();
                break;
            case 601:
                message = ExceptionReason.UNKNOWN_ERROR.getValue();
                break;
            case 602:
                message = ExceptionReason.UNKNOWN_HOST_EXCEPTION_ERROR.getValue();
                break;
            case 400:
                message = ExceptionReason.BAD_REQUEST.getValue();
                break;
            case 401:
                message = ExceptionReason.UNAUTHORIZED.getValue();
                break;
            case 403:
                message = ExceptionReason.FORBIDDEN.getValue();
                break;
            case 404:
                message = ExceptionReason.NOT_FOUND.getValue();
                break;
            case 406:
                message = ExceptionReason.FAIL_QUEST.getValue();
                break;

            case 408:
                message = ExceptionReason.CONNECT_TIMEOUT.getValue();
                break;
            case 500:
                message = ExceptionReason.INTERNAL_SERVER_ERROR.getValue();
                break;
            case 502:
                message = ExceptionReason.BAD_GATEWAY.getValue();
                break;
            case 504:
                message = ExceptionReason.GATEWAY_TIMEOUT.getValue();
                break;
            default:
                message = ExceptionReason.UNKNOWN_ERROR.getValue();
                break;
        }
        return message;
    }

    /**
     * 订阅时传出Disposable
     */
    public abstract void disposable(Disposable disposable);

    /**
     * 请求成功
     */

    public abstract void onSuccess(T response);

    /**
     * 异常原因
     *
     * @param reason
     * @param message
     */
    protected void onLogicError(AppStateCode reason, String message) {
    }

    /**
     * 请求网络失败原因
     * 获取异常信息
     *
     * @param code
     * @param msg
     */
    public abstract void onError(int code, String msg);
}
