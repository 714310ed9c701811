/*
 * Handles the reply to a close-room request for StartLiveActivity. On success and on error alike
 * it stops the video player and shows the live-end dialog for the activity's room. It passes its
 * subscription to the activity so the activity can dispose of it.
 */
package com.lorranor.live.ui.activity;

import android.content.Context;

import com.lorranor.live.api.NetObserver;
import com.lorranor.live.entity.response.bean.CloseRoomBean;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.List;

class CloseRoomObserver extends NetObserver<BaseResponse<List<CloseRoomBean>>> {
    final StartLiveActivity activity;

    CloseRoomObserver(StartLiveActivity activity, Context context, boolean isShowDialog) {
        super(context, isShowDialog);
        this.activity = activity;
    }

    @Override
    public void disposable(Disposable d) {
        activity.addDisposable(d);
    }

    @Override
    public void onSuccess(BaseResponse<List<CloseRoomBean>> response) {
        activity.videoPlayerEnd();
        activity.showLiveEndDialog(activity.roomId, "anchor");
    }

    @Override
    public void onError(int code, String msg) {
        // This repeats the success path, so the anchor's screen still ends when the close request
        // fails.
        activity.videoPlayerEnd();
        activity.showLiveEndDialog(activity.roomId, "anchor");
    }
}
