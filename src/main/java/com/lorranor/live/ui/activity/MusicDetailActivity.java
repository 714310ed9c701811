/*
 * Shows one piece of music, chosen by the "music_id" intent extra, together with a three-column
 * grid of videos that use it. loadData sends two requests keyed by music_id: detailByMusicId fills
 * the header and stores musicRespone, and getvideolist loads pages of videos into detailAdapter.
 * The play, join, username and recording steps all read musicRespone. Recording runs as a chain:
 * the join button checks login and permissions, then downloadMusic saves the track and sets
 * mLocalPath, then getBeautyStats starts BeautyViewModel, and its LiveData observer launches the
 * recorder with the path, title and id. As the app bar collapses, the toolbar fades from
 * transparent to opaque white.
 */
package com.lorranor.live.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.MusicRespone;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.entity.response.bean.CollectionBean;
import com.lorranor.live.listener.DownloadListener;
import com.lorranor.live.service.FloatWindowService;
import com.lorranor.live.ui.adapter.TopicDetailAdapter;
import com.lorranor.live.ui.login.activity.LoginActivity;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.DownLoadMusicUtil;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.MediaPlayerUtils;
import com.lorranor.live.utils.ServiceListUtils;
import com.lorranor.live.view.IosLoadDialog;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.viewModel.BeautyViewModel;
import com.lorranor.live.widget.SpaceItemDecoration;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.base.PrefsHelper;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.SizeUtils;
import com.star.baselibrary.util.ToastUtils;
import com.tencent.rtmp.TXLog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import permissions.dispatcher.PermissionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MusicDetailActivity extends BaseActivity {
    /**
     * initView overwrites the empty default with the intent extra, which may be null; loadData
     * uses TextUtils.isEmpty, which covers both the null and the empty case.
     */
    private String music_id="", topic_id;
    /**
     * Index of the first video to request. Zero means the first page, and that decides whether
     * results replace or extend the grid and whether empty or error states are shown.
     */
    private int offset = 0;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collspsing)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.main_abl_app_bar)
    AppBarLayout mainAblAppBar;
    @BindView(2131364939)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview_list)
    RecyclerView recyclerviewlist;
    private TopicDetailAdapter detailAdapter;
    /**
     * Handed to the adapter when it is built; later pages reach the adapter through setNewData and
     * addData.
     */
    private List<VideoInfo> videolist = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    @BindView(R.id.tv_musicname)
    TextView tvMusicname;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_player)
    TextView tvPlayer;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.iv_left_back)
    ImageView ivLeftBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_join)
    ImageView ivJoin;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_imagebg)
    ImageView iv_imagebg;
    /**
     * Preview state: 0 means idle and 1 means playing. The ivStart handler toggles it, and
     * resetUIState returns it to 0.
     */
    private int statePlay = 0;
    private boolean isTopic = false;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_musicdetail;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarDarkFont(false).navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        super.initView();
        music_id=getIntent().getStringExtra("music_id");
        isTopic=getIntent().getBooleanExtra("isTopic",false );
        detailAdapter = new TopicDetailAdapter(videolist);
        // Three videos per row.
        gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerviewlist.setLayoutManager(gridLayoutManager);
        recyclerviewlist.addItemDecoration(new SpaceItemDecoration(DimensUtil.dp2px(this, 4)));
        recyclerviewlist.setAdapter(detailAdapter);
        toolbarTitle.setVisibility(View.GONE);
        // Alpha 0 makes the toolbar fully transparent over the header at first; the app bar offset
        // listener raises the alpha later.
        mToolbar.setBackgroundColor(Color.argb((int) (0), 18, 26, 30));

             // The observer must be registered here, before the join flow can call getBeautyStats,
             // or the emitted value would launch nothing.
             initViewModel();
    }

    private BeautyViewModel beautyViewModel;

    private void initViewModel() {
        // The factory's create builds a new instance directly, not through this activity's
        // ViewModelStore.
        beautyViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(BeautyViewModel.class);
        // Bound to this activity's lifecycle. In this class only getBeautyStats calls start(), and
        // that happens after a music download finishes; each value this LiveData delivers starts
        // the recorder.
        beautyViewModel.mLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String beautyStats) {
                TXLog.e("美颜配置参数===", beautyStats);
                PrefsHelper prefsHelper = new PrefsHelper(MusicDetailActivity.this);
                // A failure here is only printed, so the recorder still starts.
                try {
                    prefsHelper.setVideoPushDir(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(MusicDetailActivity.this , com.lorranor.live.thr.activity.TakeShortVideoNewActivity.class);
                // Set by the download's onFinish just before getBeautyStats runs, so it holds the
                // saved file path.
                intent.putExtra("bgm_path" , mLocalPath);
                intent.putExtra("bgm_name" , musicRespone.getTitle());
                intent.putExtra("bgm_music_id" , musicRespone.getMusic_id());
                intent.putExtra("beauty_stats" , beautyStats);

                startActivity(intent);

                // Stops the floating window service if a service with this class name is running,
                // checked by the string shown.
                if (ServiceListUtils.isServiceWork(MusicDetailActivity.this, "com.mkx.live.service.FloatWindowService")){
                    Intent serviceIntent = new Intent(getApplicationContext(), FloatWindowService.class);
                    stopService(serviceIntent);
                }


            }
        });
    }

    IosLoadDialog iosLoadDialog;

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        return refreshLayout;
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Without an id neither request is sent, so the header and grid keep their initial state.
        if (!TextUtils.isEmpty(music_id)) {
            detailByMusicId();
            getvideolist();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Recording needs a logged-in user; if getLoginUserId is empty, LoginActivity opens
        // instead.
        ivJoin.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId())){
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                };

                    // If any of the four permissions is missing, this handler does nothing
                    // further.
                    if (PermissionUtils.hasSelfPermissions(this, perms)) {

                        // The link comes from the detail response, so tapping before that request
                        // succeeds only shows a short error toast.
                        if (musicRespone!=null && !TextUtils.isEmpty(musicRespone.getLink())){
                            // downloadMusic calls onStart itself, before it enqueues the request,
                            // so the dialog appears before any network work begins.
                            downloadMusic(musicRespone,musicRespone.getLink(), new DownloadListener() {
                                @Override
                                public void onStart() {
                                    // A new dialog is made on each start and held in the field, so
                                    // that onFinish and onFailure can dismiss it.
                                    iosLoadDialog = new IosLoadDialog(MusicDetailActivity.this);
                                    iosLoadDialog.show();
                                }

                                @Override
                                public void onProgress(int currentLength) {
                                    Log.d("xyz", "currentLength=" + currentLength);
                                }

                                @Override
                                public void onFinish(String path) {
                                    // Only a dialog that is still showing is dismissed.
                                    if (iosLoadDialog!=null && iosLoadDialog.isShowing()){
                                        iosLoadDialog.dismiss();
                                    }
                                    // Must be set before getBeautyStats, because the observer
                                    // reads mLocalPath when it builds the recorder intent.
                                    mLocalPath = path;
                                    getBeautyStats();

                                }

                                @Override
                                public void onFailure(String erroInfo) {
                                    MyToast.INSTANCE.show(MusicDetailActivity.this,erroInfo);
                                    if (iosLoadDialog!=null && iosLoadDialog.isShowing()){
                                        iosLoadDialog.dismiss();
                                    }
                                }
                            });
                        }else {
                            ToastUtils.showShort("音乐地址无效");
                        }

                    }

            }else {
                gotoActivity(LoginActivity.class);
            }


        });

        ivStart.setOnClickListener(v -> {
            // If there is no link, statePlay stays 0 and the icon does not change, so the next tap
            // tries again.
            if (statePlay == 0) {
                if (musicRespone!=null && !TextUtils.isEmpty(musicRespone.getLink())){
                    MediaPlayerUtils.getInstance().play(musicRespone.getLink());
                    statePlay = 1;
                    ivStart.setImageResource(R.drawable.music_playing);
                }

            } else {
                MediaPlayerUtils.getInstance().stopPlayMusic();
                statePlay = 0;
                ivStart.setImageResource(R.drawable.music_pause);
            }
        });
        ivLeftBack.setOnClickListener(v -> {
            finishActivity();
        });
        tvCollect.setOnClickListener(v -> {
            collection();
        });
        tvUsername.setOnClickListener(v -> {
            // Stops any preview before opening the singer's home page.
            resetUIState();
            if (musicRespone!=null && musicRespone.getUser_id()!=null && !TextUtils.isEmpty(musicRespone.getUser_id())){
                Intent it = new Intent(this, HomePageActivity.class);
                it.putExtra("user_id", musicRespone.getUser_id());
                startActivity(it);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after the items already shown: one full page of 15 gives
                // offset 15, and the request fetches items 15 to 29.
                offset = detailAdapter.getItemCount();
                // loadData also sends detailByMusicId again, so the header is refreshed with every
                // page.
                loadData();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
        // Posting waits until after layout, so appBarLayout.getHeight() returns a measured height.
        mCollapsingToolbarLayout.post(() -> mainAblAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                //compute the height that triggers a change in color
                int mMaxHeight = appBarLayout.getHeight() - SizeUtils.dp2px(44) - ImmersionBar.getStatusBarHeight(MusicDetailActivity.this);
                final float alphaChangeHeight = 0.6f;

                // The offset grows more negative as the bar collapses, so the absolute value is
                // the collapsed distance; at 0 nothing changes and the transparent toolbar set in
                // initView stays.
                int abOffset = Math.abs(offset);
                if (abOffset != 0) {
                    // Fraction of the collapse range. For example, mMaxHeight 600 and offset -480
                    // give 0.8. Values above 1 fall through both branches and leave the toolbar
                    // unchanged.
                    float fraction = abOffset / (float) mMaxHeight;
                    if (alphaChangeHeight <= fraction && fraction <= 1.0f) {
                        // Maps fractions 0.6 to 1.0 onto 0 to 1. For example, 0.8 gives 0.5, and
                        // realAlpha is then Math.round(127.5) = 128.
                        float alphaFraction = (fraction - alphaChangeHeight) / 0.4f;
                        int realAlpha = Math.round(alphaFraction * 255);

                        //apply realAlpha to the toolbar background color : argb(A,R,G,B)
                        if (alphaFraction < 0.15f) {

                            mToolbar.setBackgroundColor(Color.argb((int) (0), 255, 255, 255));
                            mImmersionBar.statusBarDarkFont(false).init();
                            toolbarTitle.setVisibility(View.GONE);
                            ivLeftBack.setImageResource(R.mipmap.nav_icon_fh);

                        } else if (alphaFraction > 0.9) {
                            mToolbar.setBackgroundColor(Color.argb((int) (255), 255, 255, 255));

                            toolbarTitle.setVisibility(View.VISIBLE);
                            toolbarTitle.setTextColor(getResources().getColor(R.color.black28));
                            mImmersionBar.statusBarDarkFont(true, 0.2f).init();
                            ivLeftBack.setImageResource(R.mipmap.nav_icon_fhh);
                        } else {
                            //根据渐变值改变沉浸式系统状态栏的“黑白”，并且要根据正在渐变的颜色进行调整
                            mImmersionBar.statusBarDarkFont(true).init();
                            // In the fade range the light back icon stays and only the background
                            // alpha follows realAlpha.
                            ivLeftBack.setImageResource(R.mipmap.nav_icon_fh);
                            mToolbar.setBackgroundColor(Color.argb((int) realAlpha, 255, 255, 255));

                        }

                    } else if (fraction < alphaChangeHeight) {
                        mImmersionBar.statusBarDarkFont(false).init();
                        toolbarTitle.setVisibility(View.GONE);
                        ivLeftBack.setImageResource(R.mipmap.nav_icon_fh);
                        mToolbar.setBackgroundColor(Color.argb((int) (0), 255, 255, 255));

                    }
                }

            }
        }));

        // Stops any preview and opens VideoListScrollActivity with every loaded video and the
        // tapped position.
        detailAdapter.setOnItemClickListener((adapter, view, position) -> {
            resetUIState();
            List<VideoInfo> data = detailAdapter.getData();
            // putParcelableArrayListExtra needs an ArrayList, so the cast relies on the adapter's
            // data being one.
            ArrayList<VideoInfo> list = (ArrayList<VideoInfo>) data;
            Intent it = new Intent(MusicDetailActivity.this, VideoListScrollActivity.class);
            it.putParcelableArrayListExtra("videoinfolist", list);
            it.putExtra("pos", position);
            startActivity(it);

        });
    }

    private void finishActivity() {
        // Releases the shared player so the preview does not continue after this screen closes.
        MediaPlayerUtils.getInstance().release();
        finish();
    }

    private void collection() {
        // Sends the music id with type "music". The server's returned status, not the current
        // label, decides the new button state.
        Map<String, Object> map = new HashMap<>();
        map.put("target_id", music_id);
        map.put("type", "music");

        AppApiService.getInstance().collection(map, new NetObserver<BaseResponse<CollectionBean>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<CollectionBean> response) {
                // Status 1 means collected: gray label and no icon. Any other value restores the
                // "collect" style with the like icon.
                if (response.getData().getStatus() == 1) {
                    tvCollect.setText("已收藏");
                    tvCollect.setBackgroundResource(R.drawable.bg_i_know_light_style);
                    tvCollect.setTextColor(getResources().getColor(R.color.gray_8C8C8C));
                    tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    tvCollect.setText("收藏");
                    tvCollect.setBackgroundResource(R.drawable.bg_restart_do_style);
                    tvCollect.setTextColor(getResources().getColor(R.color.whiteEAEAEA));
                    tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_like_click, 0, 0, 0);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Null until detailByMusicId succeeds; the click handlers check for null, so before then they
     * do nothing or show a toast.
     */
    private MusicRespone musicRespone;

    private void detailByMusicId() {
        Map<String, Object> map = new HashMap<>();
        map.put("music_id", music_id);

        AppApiService.getInstance().detailByMusicId(map, new NetObserver<BaseResponse<MusicRespone>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<MusicRespone> baseResponse) {
                // With null data musicRespone stays null and the header keeps its layout defaults.
                if (baseResponse.getData() != null) {

                    musicRespone = baseResponse.getData();
                    // The same image is used twice: once as the rounded cover and once blurred as
                    // the header background.
                    GlideUtil.getInstance().loadSquareDefaultCorner(MusicDetailActivity.this, baseResponse.getData().getImage(), ivCover);
                    GlideUtil.getInstance().loadBlurry(MusicDetailActivity.this, baseResponse.getData().getImage(), 20, 8, iv_imagebg);
                    tvMusicname.setText(baseResponse.getData().getTitle());
                    tvUsername.setText(baseResponse.getData().getSinger());
                    tvPlayer.setText(baseResponse.getData().getUse_num()+" 人使用");
                    toolbarTitle.setText(baseResponse.getData().getTitle());
                    // Uses the same two styles as the collection toggle, so the initial button
                    // matches the state the server returns.
                    if (baseResponse.getData().getIs_collect() == 1) {
                        tvCollect.setText("已收藏");
                        tvCollect.setBackgroundResource(R.drawable.bg_i_know_light_style);
                        tvCollect.setTextColor(getResources().getColor(R.color.gray_8C8C8C));
                        tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        tvCollect.setText("收藏");
                        tvCollect.setBackgroundResource(R.drawable.bg_restart_do_style);
                        tvCollect.setTextColor(getResources().getColor(R.color.whiteEAEAEA));
                        tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_like_click, 0, 0, 0);
                    }


                }

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private void getvideolist() {
        // Requests 15 videos starting at offset. The adapter count that onLoadMore assigns to
        // offset moves the window forward.
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("length", 15);
        map.put("music_id", music_id);

        AppApiService.getInstance().videosByMusicId(map, new NetObserver<BaseResponse<List<VideoInfo>>>(mthis,false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);

            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> listBaseResponse) {
                List<VideoInfo> list = listBaseResponse.getData();
                // A non-empty later page is appended; a non-empty first page replaces the data and
                // shows the success state.
                if (list.size() > 0) {
                    if (offset > 0) {
                        detailAdapter.addData(list);
                        refreshLayout.finishLoadMore();
                    } else {
                        detailAdapter.setNewData(list);
                        loadService.showSuccess();
                        refreshLayout.finishRefresh();
                    }
                    // Clears any earlier no-more-data flag, so load-more works again after a page
                    // with results.
                    refreshLayout.setNoMoreData(false);
                } else if (offset == 0) {
                    loadService.showCallback(EmptyCallback.class);

                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both spinners stop, whichever kind of load failed.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Code 600 shows DataCallback and other codes show ErrorCallback, both only on the
                // first page; a failed later page keeps the videos already shown.
                if (code != 600) {
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                } else {
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(DataCallback.class);
                    }
                }

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the preview and resets the icon whenever the activity is no longer visible.
        resetUIState();

    }

    //恢复默认播放状态
    private void resetUIState() {
        // Release rather than stop, so the next play starts from a released player.
        MediaPlayerUtils.getInstance().release();
        statePlay = 0;
        ivStart.setImageResource(R.drawable.music_pause);

    }


    /**
     * A non-2xx status reports failure at once. Otherwise DownLoadMusicUtil writes the body and
     * receives callBack to report the result. Network errors pass the throwable's message to
     * onFailure.
     */
    public void downloadMusic(MusicRespone itemBean , String url,DownloadListener callBack) {
        callBack.onStart();
        AppApiService.getInstance().download(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    DownLoadMusicUtil.getInsatance().writeMusicToDir(MusicDetailActivity.this, itemBean,response, callBack);
                } else {
                    callBack.onFailure("下载失败");

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callBack.onFailure(t.getMessage());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // finishActivity also runs after the default back handling, so the shared player is
        // released on back as well.
        super.onBackPressed();
        finishActivity();
    }

    /**
     * Empty until a download finishes; the recorder intent reads it as the background music path.
     */
    String mLocalPath = "";

    /**
     * Only starts the view model; the recorder launches from the observer registered in
     * initViewModel once mLiveData delivers the stats.
     */
    final void getBeautyStats() {
        beautyViewModel.start();
    }

}
