package com.lorranor.live.utils;

import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.entity.VideoWatch;
import com.star.baselibrary.entity.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/** Uploads the collected watch records (Behavior.watch) as a JSON array under "data". */
public class VideoWatchUtil {
    private static VideoWatchUtil instance;

    public static synchronized VideoWatchUtil getInstance() {
        if (instance == null) {
            instance = new VideoWatchUtil();
        }
        return instance;
    }

    public void watch(List<VideoWatch> watches) {
        if (watches == null || watches.isEmpty()) return;
        Map<String, Object> params = new HashMap<>();
        params.put("data", GsonUtils.getInsatance().beanToJson(watches));
        AppApiService.getInstance().watch(params, new NetObserver<BaseResponse>(MyApplication.getInstance(), false) {
            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onSuccess(BaseResponse response) {
            }

            @Override
            public void onError(int code, String msg) {
                TLog.error("watch upload: " + code + " " + msg);
            }
        });
    }
}
