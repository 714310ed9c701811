/*
 * Shows a paged list of videos from the newPublish request and keeps track of which row is flagged
 * as playing. loadData sends offsetBottom: offset 0 replaces the list and flags the first video as
 * playing, while a positive offset appends rows and notifies only the inserted range. The refresh
 * layout's listeners set offsetBottom before each load. The scroll listener moves the playing flag
 * to a neighbouring row as the first visible player scrolls off or back on screen. The adapter
 * reports positions back through the PlayingPositionListener callbacks, and setUserVisibleHint
 * pauses GSYVideoManager and saves the seek position when the fragment is hidden.
 */
package com.lorranor.live.ui.fragment;

import android.content.Context;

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
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.adapter.MainFollowAdapter;
import com.lorranor.live.widget.ListPlayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.ScreenUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Passes itself to the adapter as its PlayingPositionListener, so the adapter can update
 * mCurrentPosition and mPreviousPositiom.
 */
public class FollowFriendFragment extends BaseFragment implements MainFollowAdapter.PlayingPositionListener {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private MainActivity mActivity;
    private MainFollowAdapter mainFollowAdapter;
    /**
     * The list handed to the adapter in initView. loadData clears and fills it and then notifies
     * the adapter, and the scroll and fling listeners change the flags of its items by index.
     */
    private List<VideoInfo> mVideoInfos = new ArrayList<>();
    /**
     * Reassigned on each onScrolled call to the player view of the first visible row; null when
     * that row has no such view.
     */
    private ListPlayer mCurrentPlayView; // 当前播放的视频view
    /**
     * Set true when the fragment becomes visible and false when it is hidden; the idle-scroll
     * handler stores a seek position only while it is true.
     */
    private boolean mIsPause;

    /**
     * Index into mVideoInfos of the row flagged as playing. It is set by the adapter callback and
     * the scroll listener, and read when saving the seek position on hide.
     */
    private int mCurrentPosition = 0;
    /**
     * Set only through previousPlayingPosition. The fling handler and the idle-scroll handler use
     * it as an index into mVideoInfos.
     */
    private int mPreviousPositiom;
    /**
     * Guards the one-time isCanLoadData call in setUserVisibleHint.
     */
    private boolean isLoad = true;
    /**
     * Paging offset sent to the server: 0 on refresh, otherwise the adapter's item count. For
     * example, 20 loaded rows give offset 20. onSuccess and onError branch on it to tell the first
     * page from a later page.
     */
    private int offsetBottom = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a MainActivity; any other host throws
        // ClassCastException here.
        this.mActivity = (MainActivity) context;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        mainFollowAdapter = new MainFollowAdapter(mActivity, mVideoInfos, FollowFriendFragment.this);
        mRecyclerView.setAdapter(mainFollowAdapter);
    }

    @Override
    public void currentPlayingPosition(int postion) {
        this.mCurrentPosition = postion;
    }

    @Override
    public void previousPlayingPosition(int previousPlayingPosition) {
        this.mPreviousPositiom = previousPlayingPosition;
    }

    @Override
    protected void initData() {
        super.initData();
        // offsetBottom is still 0 here, so this first load is handled as a replacement first page.
        loadData();
    }

    /**
     * 分页加载视频列表
     */
    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        // The callbacks below read the offsetBottom field again when the response arrives; they do
        // not use the value put into this map.
        map.put("offset", offsetBottom);
        AppApiService.getInstance().newPublish(map, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                // Adds the subscription to the fragment's composite through
                // addCompositeDisposable.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> response) {
                List<VideoInfo> mData = response.getData();
                // For a null or empty page, the first page clears the list and shows
                // EmptyCallback, while a later page only ends load-more with the no-more-data
                // state.
                if (mData == null || mData.size() == 0) {
                    if (offsetBottom == 0) {
                        mVideoInfos.clear();
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                        mainFollowAdapter.notifyDataSetChanged();

                    } else {
                        //数据加载完毕，没有更多数据了
                        if (mRefreshLayout != null)
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }

                } else {
                    // A first page replaces the list and re-enables load-more, which an earlier
                    // finishLoadMoreWithNoMoreData may have turned off.
                    if (offsetBottom == 0) {
                        mVideoInfos.clear();
                        mRefreshLayout.setNoMoreData(false);
                    }
                    mVideoInfos.addAll(mData);
                    if (mVideoInfos.size() > 0) {
                        if (offsetBottom == 0) {
                            // Only a fresh first page flags row 0 as playing; appended pages leave
                            // the flag wherever the scroll listener put it.
                            mVideoInfos.get(0).setPlaying(true);
                        }
                    }

                    if (offsetBottom > 0) {
                        mRefreshLayout.finishLoadMore();
                        // The inserted range starts after the old rows. For example, 20 old rows
                        // plus 10 new ones give size 30, so the range starts at 30 - 10 = 20 with
                        // a count of 10.
                        mainFollowAdapter.notifyItemRangeInserted(mVideoInfos.size() - mData.size(), mData.size());
                    } else {
                        mRefreshLayout.finishRefresh();
                        mainFollowAdapter.notifyDataSetChanged();
                    }
                    // Switches the load service back to the content state, for example after an
                    // earlier EmptyCallback or ErrorCallback.
                    loadService.showSuccess();


                }
            }

            @Override
            public void onError(int code, String message) {
                // Ends whichever of refresh or load-more is running. The null check matters
                // because the view binding's unbind sets mRefreshLayout to null.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

                // A failed load-more keeps the loaded videos. On the first page, code 600 shows
                // DataCallback; every other code shows ErrorCallback.
                if (offsetBottom > 0) return;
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

    /**
     * 初始化监听事件
     */
    @Override
    protected void initClickListener() {
        super.initClickListener();
        // 监听飞速滑动事件
        mRecyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {

                // While the layout is refreshing or loading more, a fling changes nothing.
                if (mRefreshLayout.getState() == RefreshState.Loading || mRefreshLayout.getState() == RefreshState.Refreshing) {

                } else if (Math.abs(velocityY) > 6000) {
                    // On a vertical fling faster than 6000 pixels per second, if mPreviousPositiom
                    // is a valid index, clear that row's current-playing flag and pause the shared
                    // player.
                    if (mVideoInfos != null && mVideoInfos.size() > mPreviousPositiom) {
                        mVideoInfos.get(mPreviousPositiom).setCurrentPlaying(false);
                        GSYVideoManager.onPause();
                    }
                }
                // Returning false lets RecyclerView perform its normal fling.
                return false;
            }
        });

        //监听视频播放的滑动事件，处理视频自动播放相关
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 非滑动状态下加载没播放的视频
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mIsPause) {
                        // If the row at mCurrentPosition is flagged playing but not
                        // current-playing, store the player's position as the seek of the row at
                        // mPreviousPositiom and rebind every row.
                        if (mainFollowAdapter.getItem(mCurrentPosition).isPlaying() && !mainFollowAdapter.getItem(mCurrentPosition).isCurrentPlaying()) {
                            mVideoInfos.get(mPreviousPositiom).setSeek(GSYVideoManager.instance().getCurrentPosition());
                            mainFollowAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 监听视频播放的上下滑动事件，处理视频自动播放相关
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                // Each scroll looks at only the first visible row and its player view
                // (R.id.listPayer).
                int firstItem = layoutManager.findFirstVisibleItemPosition();
                mCurrentPlayView = (ListPlayer) mainFollowAdapter.getViewByPosition(recyclerView, firstItem,
                        R.id.listPayer);
                if (mCurrentPlayView != null) {
                    // 获取播放器高度
                    int screenHeight = mCurrentPlayView.getHeight();
                    // 获取当前View在屏幕的位置
                    int[] location = ScreenUtils.getViewScreenLocation(mCurrentPlayView);
                    // location[1] is the player's top edge on screen, so location[1] +
                    // screenHeight is its bottom edge. A positive dy means the content is moving
                    // up.
                    if (dy > 0) {
                        // 往上滑
                        if ((location[1] + screenHeight) < (screenHeight / 3)) {
                            // When the bottom edge is above a third of the player's height (for
                            // example, height 600 and bottom below 200), the flag moves to the
                            // next row, or stays on the last row when firstItem was the last
                            // index.
                            mVideoInfos.get(firstItem).setPlaying(false);
                            firstItem += 1;
                            if (firstItem >= mVideoInfos.size()) {
                                mVideoInfos.get(firstItem - 1).setPlaying(true);
                                mCurrentPosition = firstItem - 1;
                            } else {
                                mVideoInfos.get(firstItem).setPlaying(true);
                                mCurrentPosition = firstItem;
                            }
                        } else {
                            // The first row is still mostly on screen, so it stays the playing
                            // row.
                            mVideoInfos.get(firstItem).setPlaying(true);
                            mCurrentPosition = firstItem;
                        }

                    } else {
                        // 向下滑（手机屏幕内）
                        if ((location[1] + screenHeight) > (screenHeight / 2)) {
                            // Here dy <= 0. When the bottom edge is below half the height (for
                            // example, height 600 and bottom above 300) and firstItem is 2 or
                            // more, the first visible row gets the flag. The flag is cleared on
                            // the row after it, or, near the end of the list, on the row before it
                            // and on mCurrentPosition.
                            if (firstItem - 1 > 0) {
                                if (firstItem + 1 >= mVideoInfos.size()) {
                                    mVideoInfos.get(firstItem - 1).setPlaying(false);
                                    mVideoInfos.get(mCurrentPosition).setPlaying(false);
                                    mVideoInfos.get(firstItem).setPlaying(true);
                                    mCurrentPosition = firstItem;

                                } else {
                                    mVideoInfos.get(firstItem + 1).setPlaying(false);
                                    mVideoInfos.get(firstItem).setPlaying(true);
                                    mCurrentPosition = firstItem;
                                }
                            } else {
                                // 到顶了
                                mVideoInfos.get(mCurrentPosition).setPlaying(false);
                                // When firstItem is 0 or 1, the old playing row is cleared, the
                                // first visible row is flagged, and mCurrentPosition is set to 0.
                                mVideoInfos.get(firstItem).setPlaying(true);
                                mCurrentPosition = 0;
                            }
                        } else {
                            // When the first row is more than half scrolled out, the flag goes to
                            // the row after it.
                            mVideoInfos.get(firstItem).setPlaying(false);
                            mVideoInfos.get(firstItem + 1).setPlaying(true);
                            mCurrentPosition = firstItem + 1;
                        }
                    }
                }
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after every row the adapter counts; for example, 20 rows
                // give offset 20.
                offsetBottom = mainFollowAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Offset 0 makes loadData treat the response as a replacement first page.
                offsetBottom = 0;
                loadData();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 这里管理后台切出时执行的逻辑
        if (!isVisibleToUser) {
            // When the fragment is hidden, the shared player is paused. Its position is saved as
            // the seek of the playing row, but only if mCurrentPosition lies inside the list.
            GSYVideoManager.onPause();
            if (mVideoInfos != null && mVideoInfos.size() > 0 && mVideoInfos.size() > mCurrentPosition) {
                mVideoInfos.get(mCurrentPosition).setSeek(GSYVideoManager.instance().getCurrentPosition());
            }
            mIsPause = false;
        } else {
            // 这里管理 Activity切换回来的时间执行的逻辑;
            if (isVisible() && isLoad) {
                // The isVisible() check means a hint that arrives before the fragment is shown
                // does not use up isLoad.
                isLoad = false;
                //懒加载一次后，isLoad = false;不再二次加载
                isCanLoadData();
            }
            // Turns the idle-scroll seek storing back on and rebinds every row when any are
            // loaded.
            mIsPause = true;
            if (mVideoInfos != null && mVideoInfos.size() > 0) {
                mainFollowAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected boolean isInitLoadService() {
        // Returns true; the callbacks in loadData use loadService to show the empty, error and
        // success states.
        return true;
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain refresh_layout and recycler_view, which the binding looks up as
        // required views.
        return R.layout.base_refresh_layout_new;
    }
}
