/*
 * Shows a paged list of music and hands the chosen track back to earlier screens. Without a
 * category_id in the intent it lists recommendations; with one, it lists that category. initData
 * triggers the first loadData, and pull-to-refresh and load-more reset or advance offset before
 * calling loadData again. Each page either replaces or extends both the adapter and mList, whose
 * size is the offset of the next page. When the adapter reports a finished download, the track is
 * posted on EventBus and all tracked activities are finished.
 */
package com.lorranor.live.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.entity.response.MusicRespone;
import com.lorranor.live.entity.response.RecommendMusicResponse;
import com.lorranor.live.ui.adapter.MusicRecommendAdaper;
import com.lorranor.live.utils.MediaPlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.liteav.demo.MusicEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *    -------推荐音乐---------
 *
 *    desc   : MusicRecommendActivity
 *
 */
public class MusicRecommendActivity extends BaseActivity implements MusicRecommendAdaper.onDownLoadFinishCallBack {

    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerviewlist)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    private MusicRecommendAdaper musicRecommendAdaper;
    /**
     * Every item shown so far, in order; its size is the offset sent for the next page, so it must
     * be cleared whenever the first page is reloaded.
     */
    private List<MusicRespone> mList;
    private List<MusicRespone> item;
    /**
     * Index of the first item to request; 0 means the first page, which replaces the list instead
     * of extending it.
     */
    private int offset = 0;
    private int oldoffset = -1;
    private LinearLayoutManager layoutManager;
    /**
     * -1 when the intent has no category_id, which selects the recommendation endpoint instead of
     * the category one.
     */
    private int category_id;
    private String title;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_recommend_music;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();

        // Registers with the application's activity list so finishAllActivity in onDownLoadFinish
        // closes this screen with the others; onDestroy removes it again.
        MyApplication.getInstance().addActivity(mthis);
        titleTxt.setTextColor(getResources().getColor(R.color._161A1A));
        category_id = getIntent().getIntExtra("category_id", -1);
        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title))
        setUpBackToolbar(title);
        mToolbar.setNavigationOnClickListener(view -> finish());
        mList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(mthis);
        mRecyclerView.setLayoutManager(layoutManager);
        musicRecommendAdaper = new MusicRecommendAdaper();
        // The adapter calls back here once a track has been downloaded, which ends this screen.
        musicRecommendAdaper.setOnDownLoadFinishCallBack(this::onDownLoadFinish);
        mRecyclerView.setAdapter(musicRecommendAdaper);
    }

    @Override
    protected View layoutLoadService() {
        // The view handed to the base class's load service, whose showSuccess and showCallback
        // calls in loadData switch between the list and the empty state.
        return mRefreshLayout;
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();

        oldoffset = offset;
        Map<String, Object> map = new HashMap<>();
        // Both branches send the same offset and handle the reply the same way; only the endpoint,
        // the extra category_id and the response shape differ.
        if (category_id == -1) {

            map.put("offset", offset);
            AppApiService.getInstance().recommendMusic(map, new NetObserver<BaseResponse<RecommendMusicResponse>>(mthis, false) {

                @Override
                public void disposable(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<RecommendMusicResponse> response) {
                    RecommendMusicResponse data = response.getData();
                    item = data.getItem();
                    mRefreshLayout.finishRefresh();
                    if (item.size() > 0) {
                        // A later page is appended; for example, with 20 items shown, load-more
                        // requests offset 20 and the reply is added after them.
                        if (offset > 0) {
                            musicRecommendAdaper.addData(item);
                            mRefreshLayout.finishLoadMore();
                        } else {
                            // First page: mList is emptied before the shared addAll below, so
                            // stale items do not inflate the next offset.
                            mList.clear();
                            musicRecommendAdaper.setNewData(item);
                            loadService.showSuccess();
                        }
                        mList.addAll(item);
                        // Re-enables load-more, which an earlier empty page may have turned off.
                        mRefreshLayout.setNoMoreData(false);
                    } else {
                        musicRecommendAdaper.loadMoreEnd();
                        // An empty first page shows the empty state; an empty later page only
                        // marks the end of the list.
                        if (offset == 0) {
                            mList.clear();
                            loadService.showCallback(EmptyCallback.class);
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {

                    // Only the spinners are stopped on failure; the list and mList stay as they
                    // were, so the next load-more asks for the same offset again.
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }
            });

        } else {

            map.put("offset", offset);
            map.put("category_id", category_id);
            AppApiService.getInstance().musicsByCategory(map, new NetObserver<BaseResponse<List<MusicRespone>>>(mthis, false) {

                @Override
                public void disposable(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<List<MusicRespone>> response) {
                    item = response.getData();
                    mRefreshLayout.finishRefresh();
                    if (item.size() > 0) {
                        if (offset > 0) {
                            musicRecommendAdaper.addData(item);
                            mRefreshLayout.finishLoadMore();
                        } else {
                            mList.clear();
                            musicRecommendAdaper.setNewData(item);
                            loadService.showSuccess();
                        }
                        mList.addAll(item);
                        mRefreshLayout.setNoMoreData(false);
                    } else {
                        musicRecommendAdaper.loadMoreEnd();
                        if (offset == 0) {
                            mList.clear();
                            loadService.showCallback(EmptyCallback.class);
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {

                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }
            });
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // The next page starts after the items already held; with 40 items loaded, offset
                // becomes 40.
                offset = mList.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Refresh always starts over at the first page, which replaces the list.
                offset = 0;
                loadData();
            }
        });

        musicRecommendAdaper.setOnItemClickListener((adapter, view, position) -> {
            // Tapping a row only passes its position to the adapter.
            musicRecommendAdaper.setPosition(position);
        });
    }

    @Override
    public void onDownLoadFinish(String hash, String url, String name) {
        // Hands the downloaded track to EventBus subscribers under the music_message key;
        // MusicEvent takes url, name and hash in that order, unlike this method's parameters.
        EventBus.getDefault().post(new MessageEvent("music_message", new MusicEvent(url, name, hash)));
        // Closes every activity registered with the application, then finishes this one directly.
        MyApplication.getInstance().finishAllActivity();
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the shared player whenever this screen leaves view, so a preview does not keep
        // playing behind the next screen.
        MediaPlayerUtils.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        // Disposes the adapter's own subscriptions before the base class tears down the activity;
        // finishActivity then drops it from the application's list.
        if (musicRecommendAdaper != null) {
            musicRecommendAdaper.onDestroyDisposable();
        }
        super.onDestroy();
        MyApplication.getInstance().finishActivity(mthis);
    }


}
