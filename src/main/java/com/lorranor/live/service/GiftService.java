/*
 * Keeps the local gift resource table in step with the server and downloads pending gift files in
 * the background. Each start command fetches the list, and dealWith then adds new gifts, deletes
 * local rows the server no longer lists, and queues a download for each row whose status is not 2
 * and whose file is a web URL. OkDownload saves the files into the "ungift" folder with a core
 * pool of two threads, and onAllTaskEnd requeues whatever is still pending until every third end
 * gives up. Progress is published through the AppConfig keys isBigGiftDownFinish and
 * isBigGiftDownSuccess and the "allDownloadFinish" event.
 */
package com.lorranor.live.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Patterns;

import com.lorranor.db.GiftResources;
import com.lorranor.db.GiftResourcesManager;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.config.Constants;
import com.lorranor.live.entity.response.GiftResourcesBean;
import com.lorranor.live.listener.ListDownloadListener;
import com.lzy.okgo.OkGo;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GiftService extends Service implements XExecutor.OnAllTaskEndListener, XExecutor.OnTaskEndListener {

    private String ver = "";
    private GiftResourcesManager manager;
    private OkDownload okDownload;
    /**
     * Counts onAllTaskEnd calls over the whole life of the service and drives the give-up rule
     * there.
     */
    private int downCount = 0;

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; any attempt to bind throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    public GiftService() {
    }

    @Override
    public void onCreate() {
        // The folder, pool size and all-task-end listener are set up here, before any start
        // command queues a download, so every batch reports back to onAllTaskEnd.
        super.onCreate();
        manager = GiftResourcesManager.getInstance();
        okDownload = OkDownload.getInstance();
        // 设置下载目录
        okDownload.setFolder(Constants.getInstance().innerFilePath(getPackageName()) +
                File.separator + "ungift");
        okDownload.getThreadPool().setCorePoolSize(2);
        // 添加所有下载任务监听
        okDownload.addOnAllTaskEndListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command fetches the list again and repeats the sync and downloads.
        loadGift();
        return super.onStartCommand(intent, flags, startId);
    }
    private void loadGift() {
        // The request's subscription is tracked so that onDestroy can cancel it. onError does
        // nothing, so after a failed fetch the finish flags keep their previous values.
        AppApiService.getInstance().getGiftResources(null,new NetObserver<GiftResourcesBean>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(GiftResourcesBean object) {
                // The finish flag goes to "0" here. It returns to "1" when nothing is left to
                // download, either in dealWith or in onAllTaskEnd, or when onAllTaskEnd gives up.
                AppConfig.getAppConfig().set(GiftService.this, "isBigGiftDownFinish", "0");
                dealWith(object.getData());
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    private void dealWith(List<GiftResourcesBean.DataBean> data) {
        List<GiftResources> unGiftList = new ArrayList<>();
        for (GiftResourcesBean.DataBean dataBean : data) {
            // Gift "97" is left out of unGiftList. It is never downloaded, and any local row for
            // it is deleted by the cleanup below.
            if (dataBean.getId().equals("97")) {
                continue;
            }
            // New rows start with status 0. A row whose gift id already exists is left as stored,
            // including its file and status; this object is then used only for matching ids.
            GiftResources giftResources = new GiftResources(null,
                    dataBean.getId(), dataBean.getFile(), dataBean.getSize(), 0);
            // 添加到要开始下载的列表里去
            unGiftList.add(giftResources);
            // 数据库中没有此gift_id的数据则添加
            if (manager.unique(this, dataBean.getId()) == null) {
                manager.addGiftResources(this, giftResources);
            }
        }
        // 查询本地全部数据，删除服务端已不存在的礼物
        List<GiftResources> list = manager.queryGiftResourcesAll(this);
        // flag tells whether the current local gift appears in the server list. It is reset after
        // every match, so each row is judged on its own.
        boolean flag = false;
        for (GiftResources localGift : list) {
            String id = localGift.getGift_id();
            for (GiftResources g : unGiftList) {
                if (g.getGift_id().equals(id)) {
                    flag = true;
                }
            }
            if (!flag) {
                manager.deleteGiftResources(this, localGift);
            } else {
                flag = false;
            }
        }
        // 查询本地全部数据
        List<GiftResources> remainingList = manager.queryGiftResourcesAll(this);
        // 开始下载
        flag = false;
        // The table is reread so that deleted gifts are not downloaded. flag now records whether
        // at least one download was queued.
        for (GiftResources gr : remainingList) {
            if (gr.getStatus() != 2) {
                String url = gr.getFile();
                if (TextUtils.isEmpty(url) || !Patterns.WEB_URL.matcher(url).matches()) {
                    continue;
                }
                // 判断任务列表中，是否有此下载任务
                if (okDownload.hasTask(url)) {
                    // A task that OkDownload already knows for this URL, for example from an
                    // earlier start, is restarted rather than added a second time.
                    DownloadTask task = okDownload.getTask(url);
                    task.restart();
                } else {
                    // New tasks are keyed by URL, stored by OkDownload, saved under the gift id as
                    // file name, and report progress through ListDownloadListener.
                    DownloadTask downloadTask = OkDownload.request(url, OkGo.<File>get(url))
                            .fileName(gr.getGift_id())
                            .save()
                            .register(new ListDownloadListener(this, url));
                    downloadTask.start();
                }
                flag = true;
            }
        }
        //开始下载时，设置状态保持false，所以手动设置为true。
        if (!flag) {
            AppConfig.getAppConfig().set(this, "isBigGiftDownFinish", "1");
            AppConfig.getAppConfig().set(this, "isBigGiftDownSuccess", "1");
        }
    }

    @Override
    public void onAllTaskEnd() {
        System.out.println("=====================>礼物再次下载下载完");
        // 查询本地全部数据
        List<GiftResources> list = manager.queryGiftResourcesAll(this);
        // 开始下载
        boolean flag = false;
        // downCount counts the ends; on every third one, as in MyLiveActivity, what is still
        // unfinished is not started again and the download counts as finished, but failed.
        boolean giveUp = ++downCount % 3 == 0;
        for (GiftResources gr : list) {
            if (gr.getStatus() != 2) {
                String url = gr.getFile();
                if (TextUtils.isEmpty(url) || !Patterns.WEB_URL.matcher(url).matches()) {
                    continue;
                }
                // flag is set before the give-up check, so it still records that files remain even
                // when nothing is restarted.
                flag = true;
                if (giveUp) {
                    continue;
                }
                // 判断任务列表中，是否有此下载任务
                if (okDownload.hasTask(url)) {
                    DownloadTask task = okDownload.getTask(url);
                    task.restart();
                } else {
                    DownloadTask downloadTask = OkDownload.request(url, OkGo.<File>get(url))
                            .fileName(gr.getGift_id())
                            .save()
                            .register(new ListDownloadListener(this, url));
                    downloadTask.start();
                }
            }
        }
        //开始下载时，设置状态保持false，所以手动设置为true。
        if (!flag || giveUp) {
            AppConfig.getAppConfig().set(this, "isBigGiftDownFinish", "1");
            // Example: on the third end with one file still pending, flag and giveUp are both
            // true, so finish becomes "1" and success becomes "0". When nothing is pending,
            // success is "1".
            AppConfig.getAppConfig().set(this, "isBigGiftDownSuccess", flag ? "0" : "1");
            EventBus.getDefault().post(new MessageEvent("allDownloadFinish"));
        }
    }

    @Override
    public void onTaskEnd(Runnable runnable) {

    }

    @Override
    public void onDestroy() {
        // Detaches the service from OkDownload and from each task's listener by its tag, then
        // cancels any pending list request. The tasks themselves are not paused or removed here.
        super.onDestroy();
        // 移除下载监听
        okDownload.removeOnAllTaskEndListener(this);
        // 取消任务的下载监听
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            task.unRegister(task.progress.tag);
        }
        cancelCompositeDisposable();
    }

    /**
     * Created lazily so that, after cancelCompositeDisposable, a new request gets a fresh
     * container. A disposed CompositeDisposable would dispose anything added to it at once.
     */
    protected void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }
    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }
    private CompositeDisposable mDisposables;
}
