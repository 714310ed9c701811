/*
 * Runs a queue of video uploads in the background: it takes the first waiting entry from
 * VideoUploadController, sends its file and cover through TXUGCPublish, then registers the result
 * with the server through publishFilm. Each outcome is posted as a VideoUploadChangedEvent, which
 * this same service receives on the main thread to remove or persist the entry and then start the
 * next one, so entries are handled in turn. The upload signature stored in VideoUploadController
 * marks which entry is current, and progress and stop events are matched against it. The service
 * stops itself once no waiting entry is left.
 */
package com.lorranor.videoupload.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.lorranor.db.DbUploadUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.utils.FileUtils;
import com.lorranor.videoupload.TXUGCPublish;
import com.lorranor.videoupload.TXUGCPublishTypeDef;
import com.lorranor.videoupload.event.StopUploadVideoEvent;
import com.lorranor.videoupload.event.VideoUpProgressChangeEvent;
import com.lorranor.videoupload.event.VideoUploadChangedEvent;
import com.lorranor.videoupload.uploadmodule.VideoUpload;
import com.lorranor.videoupload.uploadmodule.VideoUploadController;
import com.star.baselibrary.base.PrefsHelper;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.LogUtils;
import com.star.baselibrary.util.intface.ObserverManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadVideoService extends Service {
    private DbUploadUtil db;
    private EventBus bus;
    /**
     * True from the moment startUpload begins a publish until the queue runs dry; uploadAll checks
     * it so a repeated start command does not begin a second upload alongside the first.
     */
    private boolean mCurrentlyUploading;
    private CompositeDisposable mDisposables;
    /**
     * Publisher of the current upload, replaced on every pub call and used by the stop handler to
     * cancel it.
     */
    TXUGCPublish txugcPublish;
    private PrefsHelper oPrefsHelper;

    /**
     * Starts sending one entry's video and cover with its signature; the listener reports progress
     * and, on completion, either hands off to the server step or posts a failure event.
     */
    public void pub(final VideoUpload videoUpload) {
        txugcPublish = new TXUGCPublish(this);
        txugcPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                videoId = videoUpload.getVideo_id();
                // Total size is kept from the latest progress callback and later sent as film_size
                // by publishFilm.
                filmSize = totalBytes;

                // Percentage truncated to a whole number before being stored as a float, e.g. 512
                // of 2048 bytes gives 25.0 and 1023 of 2048 gives 49.0.
                float pro = (int) ((float) uploadBytes / totalBytes * 100);

                Log.e("uploadBytes==", pro + "%");
                // Progress is stored only while this entry's signature is the current one, so
                // callbacks from a superseded publish do not overwrite the shown progress.
                if (VideoUploadController.getInsatance().getUploadsign().equals(videoUpload.getSign())) {  // 如果签名一样
                    Log.e("uploadBytes==", pro + "====videoUpload%");
                    VideoUploadController.getInsatance().setUploadpro(pro);
                    EventBus.getDefault().post(new VideoUpProgressChangeEvent());
                }
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                LogUtils.eTag("result====", result.toString());

                // A zero return code means the file reached the cloud; the returned id and URLs
                // are copied onto the entry so publishFilm can send them.
                if (result.retCode == 0) {
                    videoUpload.setVideo_id(result.videoId);
                    videoUpload.setVideo_url(result.videoURL);
                    videoUpload.setCover_url(result.coverURL);
                    // With this preference set to 1 the entry goes to observers under code 1026
                    // instead of publishFilm, and this branch posts no VideoUploadChangedEvent
                    // itself.
                    if (oPrefsHelper.getGrassVideo() == 1) {
                        ObserverManager.getInstance().notifyObserver(1026, "", videoUpload);
                    }else {
                        publishFilm(videoUpload);
                    }

                } else {

                    // State 4 with event state 2 marks a failure; the event handler persists it,
                    // and since getNextUpload only picks state 2 the entry is not retried
                    // automatically.
                    videoUpload.setMState(4);
                    EventBus.getDefault().post(new VideoUploadChangedEvent(videoUpload, 2));
                    Log.e("上传腾讯云失败返回msg==", result.descMsg);
                }
            }
        });
        //最后一步：开始点播，这里只需要传入上一步获取的 签名
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = videoUpload.getSign();
        param.videoPath = videoUpload.getVideopath();
        param.coverPath = videoUpload.getCoverPath();
        txugcPublish.publishVideo(param);
    }

    // 发布视频作品
    private String videoId;
    private long filmSize;

    /**
     * Registers the uploaded video with the server; the response decides between success (event
     * state 1) and failure (state 4, event state 2).
     */
    private void publishFilm(VideoUpload videoUpload) {
        Map<String, Object> map = new HashMap<>();
        map.put("describe", videoUpload.getDescribe());
        map.put("video_id", videoUpload.getVideo_id());
        map.put("video_url", videoUpload.getVideo_url());
        map.put("cover_url", videoUpload.getCover_url());    // 封面
        map.put("duration", videoUpload.getDuration());  // 秒

        map.put("topic", videoUpload.getTopic());
        map.put("friends", videoUpload.getFriends());
        // Reflects the last total reported by a progress callback, or 0 if none was ever reported.
        map.put("film_size", filmSize + "");
        map.put("visible", videoUpload.getVisible());
        map.put("music_id", videoUpload.getMusic_id() + "");
        map.put("poi_id", videoUpload.getPoi_id() + "");
        map.put("location_name", videoUpload.getLocation_name());
        map.put("regeo_level", videoUpload.getRegeo_level());

        map.put("is_synchro", videoUpload.getIs_synchro());
        // Coordinates are sent only when the latitude string is non-empty, and longitude goes with
        // it.
        if (videoUpload.getLat().length() > 0) {
            map.put("lat", videoUpload.getLat());
            map.put("lng", videoUpload.getLng());
        }
        map.put("goods_id", videoUpload.getGoods_id());
        map.put("goods_type", videoUpload.getGoods_type());

        AppApiService.getInstance().publishFilm(map, new NetObserver<BaseResponse>(this, false) {

            @Override
            public void disposable(Disposable d) {
                // Held so onDestroy can dispose the request if the service stops before it
                // answers.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse oBaseResponse) {
                // Only a response carrying data counts as success; the local video and cover files
                // are then deleted and the event handler removes the entry.
                if (oBaseResponse.getData() != null) {
                    FileUtils.deleteFile(videoUpload.getVideopath());
                    FileUtils.deleteFile(videoUpload.getCoverPath());
                    EventBus.getDefault().post(new VideoUploadChangedEvent(videoUpload, 1));
                } else {
                    // A response without data is handled the same way as a network error.
                    videoUpload.setMState(4);
                    EventBus.getDefault().post(new VideoUploadChangedEvent(videoUpload, 2));
                }
            }

            @Override
            public void onError(int error, String msg) {
                videoUpload.setMState(4);
                EventBus.getDefault().post(new VideoUploadChangedEvent(videoUpload, 2));
            }
        });
    }


    // 上传至腾讯云
    private void startUpload(VideoUpload mCurrentlyBeingUploaded) {
        try {
            // The signature is set before publishing so the first progress callback already
            // matches this entry.
            VideoUploadController.getInsatance().setUploadsign(mCurrentlyBeingUploaded.getSign());
            // State 3 takes the entry out of getNextUpload's reach; uploadvideo saves it and
            // reloads the list.
            mCurrentlyBeingUploaded.setMState(3);
            VideoUploadController.getInsatance().uploadvideo(mCurrentlyBeingUploaded);
            mCurrentlyUploading = true;
            pub(mCurrentlyBeingUploaded);
        } catch (Exception e) {
            // An exception is only logged and no event is posted, so nothing here moves on to the
            // next entry.
            e.printStackTrace();
            Log.e("上传腾讯云异常===", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Called after each finished, failed or stopped upload: starts the next waiting entry, or
     * clears the running flag and stops the service.
     */
    void startNextUploadOrFinish() {
        LogUtils.eTag("UploadVideoService", "startNextUploadOrFinish");

        VideoUpload nextUpload = VideoUploadController.getInsatance().getNextUpload();
        if (nextUpload != null) {
            startUpload(nextUpload);
        } else {
            mCurrentlyUploading = false;
            stopSelf();
        }
    }

    /**
     * Entry point for start commands; returns true when an upload is running or was just started,
     * which onStartCommand turns into START_STICKY.
     */
    private boolean uploadAll() {
        LogUtils.eTag("uploadAll", "uploadAll");
        if (mCurrentlyUploading) { // already uploading
            return true;
        }

        VideoUpload nextUpload = VideoUploadController.getInsatance().getNextUpload();
        if (nextUpload != null) {
            LogUtils.eTag("uploadAll", "uploadAll开始");
            startUpload(nextUpload);
            return true;
        } else {
            mCurrentlyUploading = false;
            stopSelf();
            return false;
        }
    }

    /**
     * Outcome handler: state 1 is success, state 2 failure; any other state only resets progress
     * and signature.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoUploadChangedEvent event) {
        VideoUpload bean = event.bean;
        // Progress and signature are cleared first so late callbacks from the finished publish no
        // longer match any entry.
        VideoUploadController.getInsatance().setUploadpro(0);
        VideoUploadController.getInsatance().setUploadsign(""); // 下一个上传时签名为空
        switch (event.state) {
            case 1:
                // Success: the record leaves the database and the reloaded list.
                VideoUploadController.getInsatance().removeUpload(bean);
                startNextUploadOrFinish();
                break;
            case 2:
                // Failure: the state set by the poster, 4 for failures posted here, is written
                // back so getNextUpload skips the entry.
                VideoUploadController.getInsatance().uploadvideo(bean);
                startNextUploadOrFinish();
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StopUploadVideoEvent event) {
        // Stop requests for an entry that is not the current one are ignored; the stopped entry
        // keeps state 3, so getNextUpload does not pick it again.
        if (event.bean.getSign().equals(VideoUploadController.getInsatance().getUploadsign())) { // 签名一样则停止腾讯云
            if (txugcPublish != null) {
                txugcPublish.canclePublish();
                startNextUploadOrFinish();
            }

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bus = EventBus.getDefault();
        db = DbUploadUtil.getInstance();
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
        oPrefsHelper = new PrefsHelper(this);
        LogUtils.eTag("onCreate", "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
        // Disposes publishFilm requests still in flight so their callbacks do not run on a
        // destroyed service.
        cancelCompositeDisposable();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.eTag("onStartCommand", "onStartCommand");
        // a null intent (sticky restart) also uploads all
        if (intent == null || "INTENT_SERVICE_UPLOAD_ALL".equals(intent.getAction())) { // upload all uploads
            if (uploadAll()) {
                return START_STICKY;
            }
        }
        // Other actions, or an empty queue, leave the service non-sticky; in the empty case
        // uploadAll has already called stopSelf.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    protected void addCompositeDisposable(Disposable disposable) {
        // Created lazily, and again after cancelCompositeDisposable has nulled it.
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            // Disposing cancels each held request; nulling matters because a disposed
            // CompositeDisposable would immediately dispose anything added later.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }
}
