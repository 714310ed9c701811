/*
 * Shows the user's collected songs as a paged list that can be refreshed and extended with
 * load-more, where tapping a row plays or stops that song's link. loadData fetches a page from
 * ownListMusic, starting at the offset that onRefresh or onLoadMore sets. The adapter calls back
 * into this activity for two actions. Toggling a row's collect button sends submitcollect, removes
 * that row and posts UpdateMusicCollect. Choosing to sing a song posts SingSongEvent and closes
 * every registered activity. Playback goes through the shared MediaPlayerUtils instance and is
 * released in onStop.
 */
package com.lorranor.live.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.ChangeState;
import com.lorranor.live.entity.response.MusicRespone;
import com.lorranor.live.event.SingSongEvent;
import com.lorranor.live.event.UpdateMusicCollect;
import com.lorranor.live.listener.SingSongListener;
import com.lorranor.live.ui.adapter.KSongLikeAdapter;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.MediaPlayerUtils;
import com.lorranor.live.view.ViewWidthWrapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class KSongLikeActivity extends BaseActivity implements KSongLikeAdapter.onCollectCallback, SingSongListener {


    @BindView(R.id.recyclerView_blacklist)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    /**
     * Holds the rows for the list, and its item count doubles as the next load-more offset.
     */
    private KSongLikeAdapter kSongLikeAdapter;
    /**
     * Holds the last page the server returned; onSuccess replaces it on each response.
     */
    private List<MusicRespone> data;
    /**
     * Server paging offset: 0 means first page or refresh, and a positive value means append.
     */
    private int offset = 0;
    private String title;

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
    protected int getInflaterLayout() {
        return R.layout.activity_k_song;
    }

    @Override
    protected View layoutLoadService() {
        return smartRefreshLayout;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent != null) {
            // The title stays null if the launching intent carries no "title" extra.
            title = intent.getStringExtra("title");
        }

        // Registers this screen with the application so finishAllActivity can close it; onDestroy
        // undoes this.
        MyApplication.getInstance().addActivity(mthis);
        setUpBackToolbar(title);
        titleTxt.setTextColor(getResources().getColor(R.color._161A1A));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        kSongLikeAdapter = new KSongLikeAdapter();
        // The adapter reports collect and sing taps back to this activity's
        // onCollectCallBackListener and onSingSongItem.
        kSongLikeAdapter.setOnCollectCallback(this::onCollectCallBackListener);
        kSongLikeAdapter.setSingSongListener(this::onSingSongItem);
        mRecyclerView.setAdapter(kSongLikeAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after the rows already shown, so with 20 rows loaded the
                // request asks for offset 20.
                offset = kSongLikeAdapter.getItemCount();
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes onSuccess replace the list instead of appending to it.
                offset = 0;
                initData();

            }
        });

        kSongLikeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        kSongLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                MusicRespone musicRespone = (MusicRespone) adapter.getItem(position);
                // A row that is not playing starts its link, and changePlayState marks every other
                // row as not playing.
                if (!musicRespone.isPlay()) {
                    MediaPlayerUtils.getInstance().play(musicRespone.getLink());
                    changePlayState(kSongLikeAdapter.getData(), musicRespone.getIs_collect(), true, position);
                    kSongLikeAdapter.notifyDataSetChanged();
                } else {
                    // Stopping also hides the row's iv_use view if it is showing, shrinking its
                    // width over 300 ms and setting it to GONE when the animation ends.
                    MediaPlayerUtils.getInstance().stopPlayMusic();
                    musicRespone.setPlay(false);
                    if (view.findViewById(R.id.iv_use).isShown()) {
                        view.findViewById(R.id.iv_use).setVisibility(View.VISIBLE);
                        ObjectAnimator mValueAnimator = ObjectAnimator.ofInt(new ViewWidthWrapper(view.findViewById(R.id.iv_use)), "width", DimensUtil.dp2px(mthis, 0));
                        mValueAnimator.setDuration(300);
                        mValueAnimator.start();
                        mValueAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                view.findViewById(R.id.iv_use).setVisibility(View.GONE);
                            }
                        });
                    }
                    kSongLikeAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * With isPlay true, only the row at postion is marked playing and every other row is cleared.
     * With isPlay false the marks would be reversed, but the only caller passes true. isCollect
     * does not change the result.
     */
    private void changePlayState(List<MusicRespone> list, int isCollect, boolean isPlay, int postion) {
        for (int i = 0; i < list.size(); i++) {
            if (i != postion) {
                list.get(i).setPlay(!isPlay);
            } else {
                list.get(i).setPlay(isPlay);
            }
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> pMap = new HashMap<>();
        // offset comes from onRefresh or onLoadMore, so this method must run after one of them has
        // set it. On first open it runs with the initial 0.
        pMap.put("offset", offset);
        pMap.put("type", "music");
        AppApiService.getInstance().ownListMusic(pMap, new NetObserver<BaseResponse<List<MusicRespone>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<MusicRespone>> response) {
                data = response.getData();
                if (data.size() > 0) {
                    // A non-empty later page is appended. A non-empty first page replaces the list
                    // and clears any earlier no-more-data state, so load-more works again after a
                    // refresh.
                    if (offset > 0) {
                        smartRefreshLayout.finishLoadMore();

                        kSongLikeAdapter.addData(data);
                    } else {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.setNoMoreData(false);
                        kSongLikeAdapter.setNewData(data);
                        loadService.showSuccess();
                    }
                } else {
                    // An empty first page shows the empty view. An empty later page marks the list
                    // as having no more data.
                    if (offset == 0) {
                        smartRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                // A later page keeps the rows already shown and only ends load-more.
                if (offset > 0) {
                    return;
                }
                // On the first page, code 600 shows DataCallback, and every other code shows ErrorCallback.
                if (code != 600) {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                } else {
                    if (loadService != null) {
                        loadService.showCallback(DataCallback.class);
                    }
                }
            }
        });

    }

    @Override
    public void onCollectCallBackListener(ImageView mIvCollect, String target_id, int pos) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("target_id", target_id);
        pMap.put("type", "music");
        // The row is captured before the request, so the response removes this same object even if
        // positions shift while the request is pending.
        final MusicRespone item = kSongLikeAdapter.getData().get(pos);
        AppApiService.getInstance().submitcollect(pMap, new NetObserver<BaseResponse<ChangeState>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> response) {
                loadService.showSuccess();
                // Status 1 sets the selected icon and any other status sets the unfocused one, and
                // then the row is removed in either case.
                if (response.getData().getStatus() == 1) {
                    mIvCollect.setImageResource(R.mipmap.collection_btn_select);
                } else {
                    mIvCollect.setImageResource(R.mipmap.comment_unfocus);
                }

                int index = kSongLikeAdapter.getData().indexOf(item);
                if (index >= 0) {
                    kSongLikeAdapter.getData().remove(index);
                    kSongLikeAdapter.notifyItemRemoved(index);
                    // Rows after it are rebound so their positions match the shortened list.
                    kSongLikeAdapter.notifyItemRangeChanged(index, kSongLikeAdapter.getData().size());
                }
                // Removing the last row switches the page to the empty view.
                if (kSongLikeAdapter.getItemCount() == 0) {
                    loadService.showCallback(EmptyCallback.class);
                }
                // The event carries the tag "like_music" on the default EventBus.
                EventBus.getDefault().post(new UpdateMusicCollect("like_music"));
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the shared player whenever this screen stops being visible, so a song does not
        // keep playing after the user leaves.
        MediaPlayerUtils.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from the application's activity list, pairing the addActivity call
        // in initView.
        MyApplication.getInstance().finishActivity(mthis);
    }

    @Override
    public void onSingSongItem(MusicRespone respone) {
        // The chosen song travels by event. Every registered activity is then closed, including
        // this one through finishAllActivity and finish.
        EventBus.getDefault().post(new SingSongEvent(respone));
        MyApplication.getInstance().finishAllActivity();
        finish();
    }
}
