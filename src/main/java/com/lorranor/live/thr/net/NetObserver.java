package com.lorranor.live.thr.net;

import android.content.Context;

import com.star.baselibrary.entity.BaseResponse;

/**
 * The observer of the grass calls (ThrApiService). It is the live app's NetObserver under the name
 * this package uses, so server logic errors get the same UI reaction before onError.
 */
public abstract class NetObserver<T extends BaseResponse> extends com.lorranor.live.api.NetObserver<T> {

    public NetObserver(Context context, boolean isShowLoading) {
        super(context, isShowLoading);
    }
}
