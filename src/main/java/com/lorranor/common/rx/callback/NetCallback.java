/*
 * Callback contract for network results: it receives the subscription handle, then either a
 * successful response or an error code with its message.
 */
package com.lorranor.common.rx.callback;

import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

public interface NetCallback<T extends BaseResponse> {

    void disposable(Disposable disposable);

    void onSuccess(T t);

    void onError(int code,String msg);

}
