/*
 * Shows the user's album as a three-column grid that is filled page by page and lets the user add
 * photos to it. Pull-to-refresh fetches from offset 0 and replaces the list, while load-more
 * fetches from the current list size and appends. A load-state service shows empty, error or
 * no-data pages when the first page is empty or fails. Picking photos goes through the permission
 * dispatcher, puts local thumbnails at the top of the grid and passes their paths to an upload
 * view model. When that view model's image-path LiveData emits, each path is saved to the album
 * one request at a time behind a blocking dialog, and a deletion reported back by the photo
 * browser removes that index.
 */
package com.lorranor.live.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.UserAlbumBean;
import com.lorranor.live.ui.adapter.MyPhotoAdapter;
import com.lorranor.live.ui.live.viewmodel.QiNiuViewModel;
import com.lorranor.live.utils.AppManager;
import com.lorranor.live.utils.Constant;
import com.lorranor.live.utils.TLog;
import com.lorranor.live.utils.Toasty;
import com.lorranor.live.view.new_view.TitleBar;
import com.lorranor.live.view.new_view.TitleBarClickListener;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.GlideEngine;
import com.star.baselibrary.util.L;
import com.vincent.filepicker.filter.entity.ImageFile;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPhotoActivity extends BaseActivity {
    @BindView(R.id.tb_bar)
    TitleBar tb_bar;

    @BindView(R.id.recyclerView_myPhoto)
    RecyclerView recyclerViewMyPhoto;
    @BindView(R.id.refreshLayout_myPhoto)
    SmartRefreshLayout refreshLayoutMyPhoto;

    /**
     * Start index sent with each page request; 0 also tells onSuccess and onError that the first
     * page is being handled.
     */
    private int offset = 0;
    private UploadManager uploadManager;
    private MyPhotoAdapter photoAdapter;
    /**
     * The same list instance is given to the adapter and to the photo browser, so every change
     * here is followed by notifyDataSetChanged.
     */
    private ArrayList<UserAlbumBean> data;
    private QiNiuViewModel qiNiuViewModel;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_my_photo;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        return refreshLayoutMyPhoto;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();

        // Three columns per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this,3);
        // create() on the factory builds a new instance each time, so this view model is not kept
        // in a ViewModelStore and is rebuilt with the activity.
        qiNiuViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(QiNiuViewModel.class);
        data = new ArrayList<>();
        recyclerViewMyPhoto.setLayoutManager(mLayoutManager);
        photoAdapter = new MyPhotoAdapter(data);
        recyclerViewMyPhoto.setAdapter(photoAdapter);
        // The title bar's right button opens the picker only after the dispatcher's permission
        // check.
        tb_bar.setClickListener(new TitleBarClickListener() {
            @Override
            public void rightClick(TextView v) {
                MyPhotoActivityPermissionsDispatcher.choosePhotoWithPermissionCheck(MyPhotoActivity.this);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();

        refreshLayoutMyPhoto.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Next page starts after the items already held, e.g. 20 loaded items give offset
                // 20.
                offset = data.size();
                getPhoto();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Offset 0 makes onSuccess clear the list before adding the fresh first page.
                offset = 0;
                getPhoto();
            }
        });
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A position equal to data.size() is one past the last album entry and is treated
                // as the add-photo cell; any other position opens the browser at that index.
                if (position == data.size()) {
                    MyPhotoActivityPermissionsDispatcher.choosePhotoWithPermissionCheck(MyPhotoActivity.this);
                } else {
                    Intent intent = new Intent(MyPhotoActivity.this, PhotoBrowserActivityActivity.class);
                    intent.putExtra("ImageBrowserInitIndex", position);
                    intent.putParcelableArrayListExtra("ImageBrowserSelectedList", data);
                    // Request code 2036 is matched in onActivityResult together with result code
                    // 2037 to apply a deletion.
                    startActivityForResult(intent, 2036);
                }
            }
        });
        qiNiuViewModel.getImagePathLiveData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> imageList) {

                // An empty or null list shows no dialog and starts no saves.
                if(imageList==null||imageList.size()==0)return;
                showDialog("请稍后...",false);
                // Saving starts at the last index and counts down, e.g. 3 paths save indices 2, 1,
                // 0 and then close the dialog.
                getUserAlbumSave(imageList.size()-1,imageList);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)
                .build();
        uploadManager = new UploadManager(config);
        // Offset is still 0 here, so this first fetch behaves like a refresh.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();

        getPhoto();
    }

    /**
     * Requests Constant.pageSize items from offset; how the result is merged depends on whether
     * offset is 0.
     */
    private void getPhoto(){
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("length", Constant.pageSize);
        AppApiService.getInstance().getUserAlbumList(map, new NetObserver<BaseResponse<List<UserAlbumBean>>>(this,false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<UserAlbumBean>> resp) {
                // A non-empty first page replaces the list and re-enables load-more, which an
                // earlier empty page may have turned off.
                if(resp.getData().size()>0){
                    if(offset==0){
                        data.clear();
                        loadService.showSuccess();
                        refreshLayoutMyPhoto.finishRefresh();
                        refreshLayoutMyPhoto.setNoMoreData(false);
                    }else{
                        refreshLayoutMyPhoto.finishLoadMore();
                    }
                    data.addAll(resp.getData());
                    photoAdapter.notifyDataSetChanged();
                }else {
                    // An empty first page shows the empty state; an empty later page marks the end
                    // so load-more stops firing.
                    if(offset==0){
                        data.clear();
                        photoAdapter.notifyDataSetChanged();
                        refreshLayoutMyPhoto.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    }else{
                        refreshLayoutMyPhoto.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Unbind sets the bound views to null, so a response that arrives after that must
                // not touch the refresh layout.
                if(refreshLayoutMyPhoto!=null) {
                    refreshLayoutMyPhoto.finishRefresh();
                    refreshLayoutMyPhoto.finishLoadMore();
                }
                // Code 600 shows the no-data page and any other code shows the error page, but
                // only for the first page; a failed later page keeps the items already shown.
                switch (code){
                    case 600:
                        if(loadService!=null && offset == 0)loadService.showCallback(DataCallback.class);
                        break;
                    default:
                        if(loadService!=null && offset == 0)loadService.showCallback(ErrorCallback.class);
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles picked ImageFile results the same way as choosePhoto's callback: thumbnails are
        // prepended and the paths are handed to the view model.
        if (256 == requestCode) {
            if (resultCode == RESULT_OK) {
                ArrayList<ImageFile> selectList = data.getParcelableArrayListExtra("ResultPickImage");
                List<String> imagePath=new ArrayList<>();
                if (selectList.size()>0){
                    loadService.showSuccess();
                    for (ImageFile file : selectList){
                        TLog.error(file.getPath());
                        imagePath.add(file.getPath());
                        UserAlbumBean userAlbumBean=new UserAlbumBean();
                        userAlbumBean.setThumb(file.getPath());
                        // Inserting at 0 inside the loop reverses the order, so picks A, B, C
                        // appear as C, B, A at the top.
                        this.data.add(0,userAlbumBean);
                    }
                    photoAdapter.notifyDataSetChanged();
                    // The "album" tag goes to the upload call; the view model's image-path
                    // LiveData later drives getUserAlbumSave.
                    qiNiuViewModel.getUploadImage().invoke(imagePath,"album",this);
                }
            }
        }else if(requestCode == 2036&&resultCode ==2037){
            // -1 is the fallback when no index is sent back, and in that case nothing is removed.
            int index=data.getIntExtra("index",-1);
            if(index!=-1){
                this.data.remove(index);
                photoAdapter.notifyDataSetChanged();
                // Deleting the last photo switches to the empty state.
                if(this.data.size()==0){
                    loadService.showCallback(EmptyCallback.class);
                }
            }
        }
    }

    // 从最后一张开始逐张保存到相册，全部完成后关闭对话框
    private void getUserAlbumSave(int position,List<String> imageList){
        // A negative position means every index has been tried, which ends the chain.
        if(position<0){
            dismissDialog();
            photoAdapter.notifyDataSetChanged();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("image", imageList.get(position));
        AppApiService.getInstance().getUserAlbumSave(map, new NetObserver<BaseResponse<List<UserAlbumBean>>>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<UserAlbumBean>> resp) {
                // The next save starts only after this one answers, so requests never overlap.
                getUserAlbumSave(position-1,imageList);
            }

            @Override
            public void onError(int code, String msg) {
                // A failed save is skipped and the chain goes on, so the dialog still closes after
                // the last index is tried.
                getUserAlbumSave(position-1,imageList);
            }
        });
    }

    /**
     * Package-private so the dispatcher can call it after permissions are granted; it opens the
     * EasyPhotos album and allows at most 9 photos.
     */
    void choosePhoto() {
        EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.lorranor.live.provider")
                .setOriginalMenu(false, true, "该功能为VIP会员特权功能")
                .setPuzzleMenu(false)
                .setCount(9)
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        List<String> imagePath=new ArrayList<>();
                        // Cancelling with nothing chosen leaves the list and the upload untouched.
                        if (photos.size()>0){
                            loadService.showSuccess();
                            for (Photo file : photos){
                                TLog.error(file.path);
                                imagePath.add(file.path);
                                UserAlbumBean userAlbumBean=new UserAlbumBean();
                                userAlbumBean.setThumb(file.path);
                                data.add(0,userAlbumBean);
                            }
                            photoAdapter.notifyDataSetChanged();
                            qiNiuViewModel.getUploadImage().invoke(imagePath,"album",MyPhotoActivity.this);
                        }
                    }

                    @Override
                    public void onCancel() {
                        L.d("取消选择图片");
                    }
                });
    }

    /**
     * Called by the dispatcher when a denial comes with no rationale to show, which is what
     * happens after "don't ask again".
     */
    void showNotAskForPostcover() {
        AppManager.getInstance().showMissingPermissionDialog(this, true);
    }

    // 拒绝权限时提示
    void showDeniedByCamera() {
        // Used when the request was denied but can still be asked again later.
        Toasty.info(this, "该功能需要访问相关权限，不开启将无法正常工作！").show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding the result lets the dispatcher open the picker once access is granted.
        MyPhotoActivityPermissionsDispatcher.onRequestPermissionsResult(MyPhotoActivity.this, requestCode, grantResults);
    }
}
