/*
 * Lists the user's collected music, loaded from ownListMusic in offset-based pages, with playback
 * toggled per row. Refresh sets offset to 0 and load-more sets it to the number of rows already
 * shown. onSuccess and onError choose the refresh-layout and loadService state by whether offset
 * is 0. The rows live in the data list, which the adapter wraps and which is changed in place
 * before notifyDataSetChanged. musicId remembers the track started here so a second tap on it
 * stops playback, and a RefreshEvent clears the adapter's playing highlight.
 */
package com.lorranor.live.ui.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseFragment;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.MusicRespone;
import com.lorranor.live.event.RefreshEvent;
import com.lorranor.live.ui.activity.MusicDetailActivity;
import com.lorranor.live.ui.adapter.MyMusicCollectAdapter;
import com.lorranor.live.utils.MediaPlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的--我的音乐--Fragment
 */
public class MyMusicCollectFragment extends BaseFragment implements IEventBus {
    @BindView(2131364939)
    SmartRefreshLayout mRefreshLayout;
    @BindView(2131364912)
    RecyclerView mRecyclerView;

    private LinearLayoutManager linearLayoutManager;
    private MyMusicCollectAdapter musicCollectAdapter;
    /**
     * Rows to skip on the next request; 0 means a first load or a refresh.
     */
    private int offset = 0;
    private List<MusicRespone> data = new ArrayList<>();
    /**
     * Id of the track this fragment last started, or an empty string when none is playing.
     */
    private String musicId = "";

    public static MyMusicCollectFragment newInstance() {
        return new MyMusicCollectFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        musicCollectAdapter = new MyMusicCollectAdapter(data);
        mRecyclerView.setAdapter(musicCollectAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        params.put("type", "music");
        AppApiService.getInstance().ownListMusic(params, new NetObserver<BaseResponse<List<MusicRespone>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<MusicRespone>> data) {
                List<MusicRespone> list = data.getData();
                // Four cases follow. Rows at offset 0 replace the list and re-enable load-more,
                // and rows at a later offset are appended. Nothing at offset 0 shows the empty
                // state, and nothing at a later offset marks the end of the data.
                if (list.size() > 0) {
                    if (offset > 0) {
                        mRefreshLayout.finishLoadMore();
                    } else {
                        // The old rows are cleared only here, so an empty result at offset 0
                        // leaves them in data behind the empty state.
                        MyMusicCollectFragment.this.data.clear();
                        mRefreshLayout.finishRefresh();
                        loadService.showSuccess();
                        // A refresh with rows lifts the no-more-data mark set by an earlier empty
                        // load-more.
                        mRefreshLayout.setNoMoreData(false);
                    }
                    MyMusicCollectFragment.this.data.addAll(list);
                    musicCollectAdapter.notifyDataSetChanged();
                } else {
                    if (offset == 0) {
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both the refresh and load-more animations are ended, since the error does not
                // say which one started the request.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // A failed later page keeps the rows already shown.
                if (offset != 0) {
                    return;
                }
                if (code == 600) {
                    if (loadService != null) {
                        loadService.showCallback(DataCallback.class);
                    }
                } else {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with 20 rows shown the next request skips 20; if it returns
                // nothing, load-more stays closed until a refresh with rows reopens it.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });

        // This uses the adapter created in initView, so initView must run before
        // initClickListener.
        musicCollectAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MusicRespone item = musicCollectAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.ll_min:
                case R.id.rl_right:
                    // Tapping the playing track stops it and clears musicId; tapping any other
                    // track starts it in place of the current one.
                    if (item.getMusic_id().equals(musicId)) {
                        musicId = "";
                        MediaPlayerUtils.getInstance().stopPlayMusic();
                    } else {
                        MediaPlayerUtils.getInstance().play(item.getLink());
                        musicId = item.getMusic_id();
                    }
                    // Every row is redrawn so the adapter can show the new playing id.
                    musicCollectAdapter.setplayMusicId(musicId);
                    musicCollectAdapter.notifyDataSetChanged();
                    break;
                case R.id.tv_go:
                    Intent intent = new Intent(mthis, MusicDetailActivity.class);
                    intent.putExtra("music_id", item.getMusic_id());
                    startActivity(intent);
                    break;
            }
        });
    }

    @Subscribe
    public void onEvent(BaseEvent baseEvent) {
        if (baseEvent == null) {
            return;
        }
        // Only RefreshEvent is handled here. musicId is left set, so the next tap on that same
        // track stops playback rather than starting it.
        if (baseEvent instanceof RefreshEvent) {
            musicCollectAdapter.setplayMusicId("");
            musicCollectAdapter.notifyDataSetChanged();
        }
    }
}
