/*
 * Shows the user's videos in one list built from two sources: uploads still held locally by
 * HttpUploadManager (clist) and published videos fetched page by page from the server (list). Both
 * lists are handed together to UploadVideoAdapter. Server pages are requested by offset: refresh
 * and event-driven reloads reset it to 0, and load-more sets it to the number of server items
 * held. EventBus events from the upload module reload the lists, redraw the row being uploaded or
 * remove a deleted row. When ObserverManager delivers key 1026 with a finished VideoUpload, its
 * URLs are merged into post fields kept in preferences and sent, and the screen closes once the
 * post succeeds.
 */
package com.lorranor.live.thr.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.event.UploadVideoEvent;
import com.lorranor.live.thr.entity.UploadImgVideoBean;
import com.lorranor.live.ui.adapter.UploadVideoAdapter;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.videoupload.event.AddVideoEvevt;
import com.lorranor.videoupload.event.MyLoadUIChangedEvent;
import com.lorranor.videoupload.event.VideoUpProgressChangeEvent;
import com.lorranor.videoupload.uploadmodule.HttpUploadManager;
import com.lorranor.videoupload.uploadmodule.VideoUpload;
import com.lorranor.videoupload.uploadmodule.VideoUploadController;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.base.PrefsHelper;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.util.ToastUtils;
import com.star.baselibrary.util.intface.ObserverListener;
import com.star.baselibrary.util.intface.ObserverManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GrassUpLoadVideoActivity extends BaseActivity  implements IEventBus , ObserverListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private UploadVideoAdapter uploadVideoAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Published videos from the server, in page order. UploadVideoEvent positions index into this
     * list.
     */
    private List<VideoInfo> list;
    /**
     * Local upload records from HttpUploadManager. They are read in initView and read again on
     * each MyLoadUIChangedEvent.
     */
    private List<VideoUpload> clist;
    private PrefsHelper oPrefsHelper;
    private String TAG="GrassUpLoadVideoActivity";
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Zero means the first page or a refresh. Load-more sets it to the number of published
     * videos loaded so far.
     */
    protected int offset = 0;
    private List<UploadImgVideoBean>  uploadImgVideoBeanList=new ArrayList<>();

    @Override
    protected View layoutLoadService() {
        return mRefreshLayout;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_uploadvideo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for ObserverManager callbacks. The matching remove in onDestroy stops
        // observerUpData from reaching a destroyed screen.
        ObserverManager.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ObserverManager.getInstance().remove(this);
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).init();
    }
    @Override
    protected void initView() {
        super.initView();
        list=new ArrayList<>();
        // The upload server is started before selsectAllVideo reads the local records. The adapter
        // then receives the still-empty server list together with these records.
        HttpUploadManager.getInstance().startserver(this);
        clist=HttpUploadManager.getInstance().selsectAllVideo();
        oPrefsHelper = new PrefsHelper(this);
        RecyclerView.RecycledViewPool recycledViewPool = recyclerView.getRecycledViewPool();
        uploadVideoAdapter = new UploadVideoAdapter(recycledViewPool,this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(uploadVideoAdapter);
        uploadVideoAdapter.setData(list,clist);
        uploadVideoAdapter.notifyDataSetChanged();


    }

    /**
     * The upload module changed its local records: read them again, reload the first server page
     * and post AddVideoEvevt for other listeners.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MyLoadUIChangedEvent event){
        clist=HttpUploadManager.getInstance().selsectAllVideo();
        offset=0;
        loadData();
        EventBus.getDefault().post(new AddVideoEvevt());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoUpProgressChangeEvent event){
        // Redraws only the row at the controller's current upload position, and only when that
        // index lies inside the adapter's item count.
        if(uploadVideoAdapter.getItemCount()>VideoUploadController.getInsatance().getUploadPosition())
            uploadVideoAdapter.notifyItemChanged(VideoUploadController.getInsatance().getUploadPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UploadVideoEvent event){

        // A position of -1 means there is no row to remove. Otherwise the row is removed from both
        // the adapter and list.
        if(event.position!=-1)
            uploadVideoAdapter.notifyItemRemoved(event.position);
        if(clist==null)
            clist=new ArrayList<>();
        // The event position is already the server list index (FormServerViewHolder's pos).
        if(event.position!=-1)
            list.remove(event.position);
        // The empty view appears only once both sources are empty, for example after removing the
        // only server video while no local uploads remain.
        if(list.size()==0  && clist.size()==0){
            loadService.showCallback(EmptyCallback.class);
        }
        // Rebinds every remaining row so that positions after the removed one shift into place.
        uploadVideoAdapter.notifyItemRangeChanged(0,clist.size()+list.size());

    }
    @Override
    protected void initData() {
        loadData();
    }



    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after the server items already held; for example, 20 held
                // gives offset 20.
                offset = list.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                offset = 0;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        AppApiService.getInstance().userPublishFilm(map, new NetObserver<BaseResponse<List<VideoInfo>>>(GrassUpLoadVideoActivity.this, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> response) {
                List<VideoInfo> data = response.getData();
                // A null first page with no local uploads shows the empty view right away. The
                // else branch below then sets the adapter and refresh state for the same case.
                if(clist.size()==0 && data==null && offset==0){
                    loadService.showCallback(EmptyCallback.class);

                }
                if (data != null && data.size() > 0 ) {
                    if (offset == 0) {
                        list.clear();
                        loadService.showSuccess();
                        mRefreshLayout.setNoMoreData(false);
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    list.addAll(response.getData());
                    uploadVideoAdapter.setData(list,clist);

                } else {
                    if (offset == 0) {
                        uploadVideoAdapter.setData(null,clist);
                        mRefreshLayout.finishRefresh();
                        if(clist.size()<=0){
                            loadService.showCallback(EmptyCallback.class);
                        }else{
                            loadService.showSuccess();
                        }
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    uploadVideoAdapter.notifyDataSetChanged();
                }

            }


            @Override
            public void onError(int code, String message) {
                if (null != mRefreshLayout) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                MyToast.INSTANCE.show(GrassUpLoadVideoActivity.this, "数据读取失败");
            }
        });
    }

    /**
     * Starts from the post fields saved in preferences and fills cover_url only when it is an
     * empty string. It then sets video to the uploaded URL and render_type to 7, and posts the
     * fields. Any exception while reading or filling the map is logged, and the request still goes
     * out with the map as it stood at that moment.
     */
    private void pushInfo(VideoUpload upload) {
        Map<String, Object> map = new HashMap<>();
        try {
            map = oPrefsHelper.getpushVideoGrass();

            if (map.get("cover_url").equals("")) {
                map.put("cover_url",upload.getCover_url());
            }
                map.put("video",upload.getVideo_url());
            map.put("render_type",7);

        } catch (Exception e) {
            e.printStackTrace();
        }
        AppApiService.getInstance().evaluatePush(map, new NetObserver<BaseResponse>(GrassUpLoadVideoActivity.this, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
                Log.d(TAG, "result info is null!");
                return;
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response == null) {
                    Log.d(TAG, "result info is null!");
                    return;
                }
                int code = response.getCode();
                // Only code 0 counts as success: it shows a toast, notifies observers with key
                // 1027 and closes the screen. Other codes are ignored.
                if (code == 0) {
                    ToastUtils.showLong(getResources().getString(R.string.publish_success));
                    ObserverManager.getInstance().notifyObserver(1027,"", null);
                    finish();
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showLong(message);
            }
        });
    }

    @Override
    public void observerUpData(int key, String msg, Object obj) {
        // Only key 1026 is handled, and its obj must be a VideoUpload for the cast to succeed.
        if(key == 1026){

            VideoUpload upload = new VideoUpload();
            upload = (VideoUpload) obj;
            pushInfo(upload);
        }


    }
}
