/*
 * Handles logic errors for login requests. It logs every code, reacts only to the dialog error
 * code with the shared confirm dialog, and forwards all codes to onError. disposable, onSuccess
 * and onError are empty here, so a caller must override them to receive any result.
 */
package com.lorranor.live.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lorranor.live.event.CloseDialogEvent;
import com.lorranor.live.view.CommonDialog;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.callback.BaseObserver;
import com.star.baselibrary.net.enumerate.AppStateCode;
import com.star.baselibrary.util.LogUtils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class LoginNetObserver<T extends BaseResponse> extends BaseObserver<T> {

    protected CommonDialog commonDialog;

    public LoginNetObserver(Context context, boolean isShowLoading) {
        super(context, isShowLoading);
    }

    @Override
    protected void onLogicError(AppStateCode appStateCode, final String msg) {
        // Logs the enum constant and its numeric code for every logic error before any handling.
        LogUtils.wTag("onError",appStateCode+"     "+appStateCode.getCode());
        switch (appStateCode) {
            case APP_DIALOG_ERROR_CODE:
                if(context instanceof Activity) {
                    showDialog(msg, v -> {
                        commonDialog.dismiss();
                        EventBus.getDefault().post(new CloseDialogEvent());
                    });
                }
                break;
        }

        this.onError(appStateCode.getCode(), msg);
    }

    /**
     * Same reuse rule as the other observers: a dialog that is already visible keeps its message
     * and gets only the new listener.
     */
    protected void showDialog(String msg, View.OnClickListener onPositiveListener) {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(context);
        }
        commonDialog.setPositiveButton(onPositiveListener);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setCancelable(false);
        if (!commonDialog.isShowing()) {
            commonDialog.show(true, "确定", msg);
        }
    }

    @Override
    public void disposable(Disposable d) {

    }

    @Override
    public void onSuccess(T t) {

    }

    /**
     * Empty, so the onError call at the end of onLogicError does nothing unless a subclass
     * overrides it.
     */
    @Override
    public void onError(int code, String error) {

    }
}
