/*
 * Shows the user's collected music as a paged list. loadData fetches a page from ownListMusic,
 * starting at the current row count, and appends it to the list the adapter was built from. It
 * then switches the load service between content and empty states. Tapping a row toggles preview
 * playback through the MediaPlayerUtils singleton. Tapping the collect icon sends a collect toggle
 * and removes that row. A finished download posts a music_message event and finishes all
 * activities. When the page is hidden after setup, the list is cleared and reloaded, and the
 * player is released.
 */
package com.lorranor.live.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseFragment;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.entity.response.ChangeState;
import com.lorranor.live.entity.response.MusicRespone;
import com.lorranor.live.event.UpdateMusicCollect;
import com.lorranor.live.ui.adapter.MusicCollectAdapter;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.MediaPlayerUtils;
import com.lorranor.live.view.ViewWidthWrapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.liteav.demo.MusicEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicCollectFragment extends BaseFragment implements IEventBus,
        MusicCollectAdapter.onCollectCallback, MusicCollectAdapter.onDownLoadFinishCallBack,
        MusicCollectAdapter.onItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_contribution)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Rows shown by the adapter; loadData appends to it and then notifies the adapter, and
     * changePlayState flips its play flags.
     */
    private List<MusicRespone> data;
    private MusicCollectAdapter musicCollectAdapter;

    private LinearLayoutManager linearLayoutManager;

    public MusicCollectFragment() {
    }

    public static MusicCollectFragment newInstance(MediaPlayer mediaPlayer) {
        return new MusicCollectFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_collect;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    /**
     * Also run again on the collect_music event, which builds a fresh list and adapter and fetches
     * from the start.
     */
    @Override
    protected void initView() {
        linearLayoutManager = new LinearLayoutManager(mthis);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        data = new ArrayList<>();
        musicCollectAdapter = new MusicCollectAdapter(data);
        musicCollectAdapter.setOnCollectCallback(this::onCollectCallBackListener);
        musicCollectAdapter.setOnDownLoadFinishCallBack(this::onDownLoadFinish);
        musicCollectAdapter.setOnItemClickListener(this::onItemClickListener);
        mRecyclerView.setAdapter(musicCollectAdapter);

        initData();
        // Set last, so setUserVisibleHint reloads only after the list and adapter exist.
        isShow = true;
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> mParam = new HashMap<>();
        // Offset is the adapter's current row count; with 20 rows shown, the next request asks
        // from offset 20.
        mParam.put("offset", musicCollectAdapter.getItemCount());
        mParam.put("type", "music");

        AppApiService.getInstance().ownListMusic(mParam, new NetObserver<BaseResponse<List<MusicRespone>>>(getActivity(), false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<MusicRespone>> musicListBaseResponse) {
                // A non-empty page is appended and re-enables load-more. An empty page shows the
                // empty state when nothing is loaded. Otherwise it marks the end so load-more
                // stops.
                if (musicListBaseResponse.getData().size() > 0) {
                    data.addAll(musicListBaseResponse.getData());
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.setNoMoreData(false);
                    loadService.showSuccess();
                } else {
                    if (data.size() == 0) {
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                musicCollectAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // A failed fetch ends the load-more spinner as unsuccessful and leaves the list as
                // it was.
                mRefreshLayout.finishLoadMore(false);
            }
        });
    }


    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            // Load-more goes through initData, which calls loadData at the current offset.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    @Subscribe
    public void onEvent(BaseEvent event) {
        // Only an UpdateMusicCollect carrying the flag collect_music triggers a rebuild; null and
        // all other events are ignored.
        if (event == null)
            return;

        if (event instanceof UpdateMusicCollect) {
            if (TextUtils.equals(((UpdateMusicCollect) event).getFlag(), "collect_music")) {
                initView();
            }

        }
    }

    private boolean isShow = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs when the page becomes hidden after initView. Clearing first makes loadData start
        // again from an empty list, and releasing the player stops any preview.
        if (!isVisibleToUser && isShow) {
            data.clear();
            initData();

            MediaPlayerUtils.getInstance().release();
        }

    }

    @Override
    public void onCollectCallBackListener(ImageView mIvCollect, String mid, int pos) {
        Map<String, Object> mParam = new HashMap<>();
        mParam.put("target_id", mid);
        mParam.put("type", "music");
        // Captured before the request, so the row is found again by indexOf when the response
        // arrives, even if positions shifted meanwhile.
        final MusicRespone item = musicCollectAdapter.getItemPos(pos);

        AppApiService.getInstance().submitcollect(mParam, new NetObserver<BaseResponse<ChangeState>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> collectStateBaseResponse) {
                loadService.showSuccess();
                // Status 1 shows the selected icon; any other status shows the unfocused icon.
                if (collectStateBaseResponse.getData().getStatus() == 1) {
                    mIvCollect.setImageResource(R.mipmap.collection_btn_select);
                } else {
                    mIvCollect.setImageResource(R.mipmap.comment_unfocus);
                }

                int index = data.indexOf(item);
                // indexOf gives -1 when the item is no longer in the list, for example after a
                // reload; then nothing is removed.
                if (index >= 0) {
                    musicCollectAdapter.removeIndex(index);
                }

                // Removing the last row switches the page to the empty state.
                if (musicCollectAdapter.getItemCount() == 0) {
                    loadService.showCallback(EmptyCallback.class);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the shared player so a preview does not keep playing after the fragment is
        // gone.
        MediaPlayerUtils.getInstance().release();
    }

    @Override
    public void onDownLoadFinish(String mid, String musicName, String mdPath) {
        // Posts the local path, name and id wrapped in a MusicEvent under the key music_message,
        // then closes all activities through the application.
        EventBus.getDefault().post(new MessageEvent("music_message", new MusicEvent(mdPath, musicName, mid)));
        MyApplication.getInstance().finishAllActivity();
    }

    /**
     * 试听事件
     */
    @Override
    public void onItemClickListener(int position, ImageView mIvUse) {
        MusicRespone datas = musicCollectAdapter.getItemPos(position);
        // A playing row is stopped, its flag cleared, and its use icon shrunk to zero width. A
        // silent row starts playing its link and becomes the only row marked playing.
        if (datas.isPlay()) {
            MediaPlayerUtils.getInstance().stopPlayMusic();
            datas.setPlay(false);

            if (mIvUse.isShown()) {
                mIvUse.setVisibility(View.VISIBLE);
                // Animates the icon's width to 0 px over 300 ms; the listener then hides it with
                // GONE once the animation ends.
                ObjectAnimator animator = ObjectAnimator.ofInt(new ViewWidthWrapper(mIvUse), "width",
                        DimensUtil.dp2px(mthis, 0));
                animator.setDuration(300);
                animator.start();
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mIvUse.setVisibility(View.GONE);
                    }
                });
            }

            musicCollectAdapter.notifyDataSetChanged();
        } else {
            MediaPlayerUtils.getInstance().play(datas.getLink());
            changePlayState(data, datas.getIs_collect(), true, position);
            musicCollectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 修改当前item播放状态
     */
    private void changePlayState(List<MusicRespone> data, int is_collect, boolean b, int postion) {
        // With b true and position 2 of four rows, rows 0, 1 and 3 get false and row 2 gets true,
        // so at most one row shows as playing.
        for (int i = 0; i < data.size(); i++) {
            if (i != postion) {
                data.get(i).setPlay(!b);
            } else {
                data.get(i).setPlay(b);
            }
        }
    }
}
