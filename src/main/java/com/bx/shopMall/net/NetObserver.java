/*
 * Makes logic errors that BaseObserver reports also reach onError, with the code taken from
 * AppStateCode and the message. Subclasses supply the other callbacks.
 */
package com.bx.shopMall.net;

import android.content.Context;

import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.callback.BaseObserver;
import com.star.baselibrary.net.enumerate.AppStateCode;

public abstract class NetObserver<T extends BaseResponse> extends BaseObserver<T> {

    public NetObserver(Context mContext, boolean isShowDialog) {
        super(mContext, isShowDialog);
    }
    @Override
    protected void onLogicError(AppStateCode appStateCode, String errorMsg) {
        // The base handling runs first, then onError.
        super.onLogicError(appStateCode, errorMsg);
        onError(appStateCode.getCode(), errorMsg);
    }

}
