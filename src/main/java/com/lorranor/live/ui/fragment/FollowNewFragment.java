/*
 * Shows the feed of followed users: a header with the people the user follows and a page of
 * recommendations, and below it a list where followed users' videos are mixed with live entries,
 * with one video at a time flagged to play as the list scrolls. loadData sends three separate
 * requests: currentFollow fills the header's follow row, recommend fills its recommendation row,
 * and getFollowDynamics fills mVideoInfos. mVideoInfos is the same list object the
 * MainFollowNewAdapter renders, so every change to it is followed by a notify call. Playback is
 * driven by the playing and currentPlaying flags on each VideoInfo together with mCurrentPosition,
 * which both the scroll listener and the adapter's position callbacks write. Pausing or hiding the
 * page stores the player position in the current item's seek, and EventBus events patch follow
 * flags, counters, comments and seek values in place.
 */
package com.lorranor.live.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseFragment;
import com.lorranor.live.callback.DataCallBack;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.CommendBean;
import com.lorranor.live.entity.response.FollowDynamicsInfo;
import com.lorranor.live.entity.response.MyFollowResponse;
import com.lorranor.live.entity.response.RecommendListResponse;
import com.lorranor.live.entity.response.ReportList;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.entity.response.bean.LiveSetBean;
import com.lorranor.live.event.AddCommendEvent;
import com.lorranor.live.event.PlayingEvent;
import com.lorranor.live.event.PopReportViewEvent;
import com.lorranor.live.event.UpdateFollowHeaderEvent;
import com.lorranor.live.event.UpdateMineDataEvent;
import com.lorranor.live.event.VideoInfoChange;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.adapter.MainFollowNewAdapter;
import com.lorranor.live.ui.adapter.delegate.FollowCategoryAdapter;
import com.lorranor.live.ui.adapter.delegate.FollowRecommendAdapter;
import com.lorranor.live.ui.login.activity.LoginActivity;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.utils.Util;
import com.lorranor.live.view.ReportViewDialog;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.widget.ListPlayer;
import com.lorranor.live.widget.MainFollowHeaderView;
import com.gyf.barlibrary.ImmersionBar;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.util.ScreenUtils;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 关注界面
 */
public class FollowNewFragment extends BaseFragment implements
        FollowCategoryAdapter.OnExchangeClickListener, IEventBus,
        FollowRecommendAdapter.onFollowClickListener,
        MainFollowHeaderView.onLiveClickListener, MainFollowNewAdapter.PlayingPositionListener {
    private static final String TAG = "FollowNewFragment";
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.ll_view)
    LinearLayout mLlView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    //偏移量
    private int offset = 0;
    /**
     * Paging offset for the dynamics request. Refresh sets it to 0, and load-more sets it to the
     * number of videos loaded so far. A value of 0 makes a successful response replace the list
     * rather than extend it.
     */
    private int offsetBottom = 0;
    private MainFollowNewAdapter mFollowAdapter;
    /**
     * Holds VideoInfo and live entries mixed together. This instance is handed to the adapter in
     * initView, so it must be changed in place and never reassigned.
     */
    private List<Object> mVideoInfos = new ArrayList<>();
    /**
     * Holds only the videos from every loaded page. Its size is the next load-more offset, so live
     * entries never count toward paging.
     */
    private List<VideoInfo> newvideoInfos = new ArrayList<>();
    private List<MyFollowResponse.ListBean> mMyFollowResponseList = new ArrayList<>();
    private FollowRecommendAdapter followRecommendAdapter;
    /**
     * Filled by reportList(). A PopReportViewEvent opens the report dialog only when this list is
     * non-empty.
     */
    private List<ReportList> reportLists;
    private MainActivity mActivity;
    /**
     * Set to true when the page becomes visible or resumes on its pager pages, and set to false on
     * pause or hide. The idle-scroll check reads it.
     */
    private boolean mIsPause;
    /**
     * Player view of the first visible row, looked up again on every scroll callback. It is null
     * when that row has no player.
     */
    private ListPlayer mCurrentPlayView;
    /**
     * Adapter index of the item chosen to play. onPause and setUserVisibleHint use it to pick the
     * item that receives the saved seek.
     */
    private int mCurrentPosition = 0;
    /**
     * Set only through the adapter's previousPlayingPosition callback. A fast fling clears the
     * currentPlaying flag of the item at this index.
     */
    private int mPreviousPositiom;
    private int mTitleHeight = ScreenUtil.dip2px(50);
    /**
     * The last recommendation page received. onFollowClickListener replaces its entries by
     * position, so it must be loaded before a follow click.
     */
    private List<RecommendListResponse> recommendListResponseList;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity, or this cast throws. mActivity then serves as the
        // context for the layout manager, the adapter and the status bar height.
        mActivity = (MainActivity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @BindView(R.id.mainFollowHeaderView)
    MainFollowHeaderView mMainFollowHeaderView;

    /**
     * isInit is set by the first initView call. load makes setUserVisibleHint run initView's real
     * setup only once, and isLoad makes the data-init calls run only once.
     */
    boolean isInit = false;
    boolean load = false;
    private boolean isLoad = true;

    @Override
    protected void initView() {
        // The first call only records that the view exists. The full setup runs on a later call,
        // for example from setUserVisibleHint once the page is visible to a logged-in user.
        if (!isInit) {
            isInit = true;
            return;
        }
        // With no logged-in user, this opens the login screen and turns the parent pager back to
        // its first page. Setup still continues below, but every request method returns early
        // without a user id.
        if (TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId())) {
            gotoActivity(LoginActivity.class);
            if (getParentFragment() instanceof MainPagerFragment) {
                ((MainPagerFragment) getParentFragment()).mViewPager.setCurrentItem(0);
            }
        }
        // 顶部留出状态栏高度
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
        // Adds the status bar height on top of the margin from the layout. Running this again
        // would add it twice, which the load flag prevents.
        linearParams.topMargin += ImmersionBar.getStatusBarHeight(mActivity);
        viewTop.setLayoutParams(linearParams);

        // The header's exchange button is routed to onExchangeClickListener, which moves the
        // recommendation offset forward by 3.
        mMainFollowHeaderView.setOnExchangeClickListener(this::onExchangeClickListener);
        mMainFollowHeaderView.setOnLiveClickListener(this);
        // When the header reports a change through this callback, the follow row is fetched again.
        mMainFollowHeaderView.setDataCallBack(new DataCallBack() {
            @Override
            public void result() {
                initHeaderView();
            }
        });


        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setHasFixedSize(true);
        // The adapter gets the shared mVideoInfos list and this fragment as its
        // PlayingPositionListener, which reports back the current and previous playing positions.
        mFollowAdapter = new MainFollowNewAdapter(mActivity, mVideoInfos, this);
        mRecyclerView.setAdapter(mFollowAdapter);
        mRecyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (mRefreshLayout.getState() != RefreshState.Loading && mRefreshLayout.getState() != RefreshState.Refreshing) {
                    // On a fast vertical fling above 6000 px/s, the previous item's currentPlaying
                    // flag is cleared unless a refresh or load is running. Returning false keeps
                    // RecyclerView's normal fling behaviour.
                    if (Math.abs(velocityY) > 6000 && mVideoInfos != null && mVideoInfos.size() > mPreviousPositiom
                            && mVideoInfos.get(mPreviousPositiom) instanceof VideoInfo) {
                        ((VideoInfo) mVideoInfos.get(mPreviousPositiom)).setCurrentPlaying(false);
                    }
                }
                return false;
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //播放滑动功能
                // 获取第一个可见view的位置
                int firstItemPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Only rows that contain the listPayer view yield a player. For a live row this is
                // null, and the selection logic below is skipped.
                mCurrentPlayView = ((ListPlayer) mFollowAdapter.getViewByPosition(recyclerView, firstItemPosition, R.id.listPayer));

                if (mCurrentPlayView != null) {
                    int height = mCurrentPlayView.getHeight();
                    // locationTop plus height is the player's bottom edge measured from the 50dp
                    // line. Both branches below compare that value with a fraction of the height.
                    int locationTop = ScreenUtils.getViewScreenLocation(mCurrentPlayView)[1] - mTitleHeight;
                    Log.e(TAG, "onScrolled: height" + height + ",top" + locationTop);
                    if (mVideoInfos.get(firstItemPosition) instanceof VideoInfo) {

                        if (dy > 0) {
                            //手指网上滑动 ，向下滑动
                            if (locationTop + height < height / 3) {
                                //移除当前的，下一个播放，一直往复
                                ((VideoInfo) mVideoInfos.get(firstItemPosition)).setPlaying(false);
                                ((VideoInfo) mVideoInfos.get(firstItemPosition)).setCurrentPlaying(false);
                                int currentPosition = firstItemPosition + 1;
                                // When the first visible row is the last item, there is no next
                                // row, so this row is flagged to play again and stays current.
                                if (currentPosition >= mVideoInfos.size()) {
                                    ((VideoInfo) mVideoInfos.get(firstItemPosition)).setPlaying(true);
                                    mCurrentPosition = firstItemPosition;
                                } else {
                                    // A next row that is a live entry gets no flag, but
                                    // mCurrentPosition still moves onto it.
                                    if (mVideoInfos.get(currentPosition) instanceof VideoInfo) {
                                        ((VideoInfo) mVideoInfos.get(currentPosition)).setPlaying(true);
                                    }
                                    mCurrentPosition = currentPosition;
                                }
                            } else {
                                ((VideoInfo) mVideoInfos.get(firstItemPosition)).setPlaying(true);
                                mCurrentPosition = firstItemPosition;
                            }
                        } else {
                            //向上滑动 ,手指往下滑动
                            if (locationTop + height > height / 2) {
                                int index = firstItemPosition - 1;
                                // index > 0 only holds when the first visible row is at position 2
                                // or later. For rows 0 and 1 the else branch clears the item at
                                // mCurrentPosition and sets mCurrentPosition to 0.
                                if (index > 0) {
                                    int moveCurrentPosition = firstItemPosition + 1;
                                    // When there is no row below, both the row above and the
                                    // previously current item are cleared before the first visible
                                    // row is flagged.
                                    if (moveCurrentPosition >= mVideoInfos.size()) {
                                        if (mVideoInfos.get(index) instanceof VideoInfo) {
                                            ((VideoInfo) mVideoInfos.get(index)).setPlaying(false);
                                            ((VideoInfo) mVideoInfos.get(index)).setCurrentPlaying(false);
                                        }
                                        if (mVideoInfos.get(mCurrentPosition) instanceof VideoInfo) {
                                            ((VideoInfo) mVideoInfos.get(mCurrentPosition)).setPlaying(false);
                                            ((VideoInfo) mVideoInfos.get(mCurrentPosition)).setCurrentPlaying(false);
                                        }
                                        ((VideoInfo) mVideoInfos.get(firstItemPosition)).setPlaying(true);
                                        mCurrentPosition = firstItemPosition;
                                    } else {
                                        //排除最后一个换最后一个要多一个的情况
                                        if (mVideoInfos.get(moveCurrentPosition) instanceof VideoInfo) {
                                            ((VideoInfo) mVideoInfos.get(moveCurrentPosition)).setPlaying(false);
                                            ((VideoInfo) mVideoInfos.get(moveCurrentPosition)).setCurrentPlaying(false);

                                        }
                                        ((VideoInfo) mVideoInfos.get(firstItemPosition)).setPlaying(true);
                                        mCurrentPosition = firstItemPosition;
                                    }
                                } else {
                                    if (mVideoInfos.get(mCurrentPosition) instanceof VideoInfo) {
                                        ((VideoInfo) mVideoInfos.get(mCurrentPosition)).setPlaying(false);
                                        ((VideoInfo) mVideoInfos.get(mCurrentPosition)).setCurrentPlaying(false);

                                    }
                                    ((VideoInfo) mVideoInfos.get(firstItemPosition)).setPlaying(true);
                                    mCurrentPosition = 0;
                                }
                            } else {
                                //当前滑动的后一个,恰好是准备播放的状态
                                ((VideoInfo) mVideoInfos.get(firstItemPosition)).setPlaying(false);
                                ((VideoInfo) mVideoInfos.get(firstItemPosition)).setCurrentPlaying(false);
                                // min keeps the index inside the list. Example: with 5 items and
                                // first visible row 4, the index stays 4, so the row just cleared
                                // is flagged to play again.
                                int index = Math.min(firstItemPosition + 1, mVideoInfos.size() - 1);
                                if (mVideoInfos.get(index) instanceof VideoInfo) {
                                    ((VideoInfo) mVideoInfos.get(index)).setPlaying(true);
                                }
                                mCurrentPosition = index;
                            }
                        }

                    }
                }
                // The bounds check also covers the -1 returned when no row is visible. The whole
                // list is rebound only while the chosen item is playing but not yet
                // currentPlaying, which avoids a rebind on every scroll step.
                if (firstItemPosition >= 0 && firstItemPosition < mVideoInfos.size()
                        && mVideoInfos.get(firstItemPosition) instanceof VideoInfo
                        && ((VideoInfo) mVideoInfos.get(firstItemPosition)).isPlaying()) {
                    if (!((VideoInfo) mVideoInfos.get(firstItemPosition)).isCurrentPlaying()) {
                        mFollowAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mFollowAdapter.getItem(mCurrentPosition) instanceof VideoInfo && mIsPause) {
                        if (((VideoInfo) mFollowAdapter.getItem(mCurrentPosition)).isPlaying()) {
                            ((VideoInfo) mFollowAdapter.getItem(mCurrentPosition)).isCurrentPlaying();
                        }
                    }
                }
                // SCROLL_STATE_IDLE:0, 停止滚动
                // SCROLL_STATE_DRAGGING:1,正在被外部拖拽,一般为用户正在用手指滚动
                // SCROLL_STATE_SETTLING:2，自动滚动开始
            }
        });
        // Runs only after the adapter and listeners exist, so responses can notify the adapter.
        loadData();
    }

    @Override
    public void currentPlayingPosition(int mPlayingPosition) {
        //当前播放的视频位置
        this.mCurrentPosition = mPlayingPosition;
    }

    @Override
    public void previousPlayingPosition(int mPreviousPositiom) {
        //上一个播放的位置
        this.mPreviousPositiom = mPreviousPositiom;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player, then stores its position in the current item's seek. The size
        // check guards against mCurrentPosition pointing past a list that has since shrunk.
        GSYVideoManager.onPause();
        if (mVideoInfos != null && mVideoInfos.size() > 0 && mVideoInfos.size() > mCurrentPosition) {
            if (mVideoInfos.get(mCurrentPosition) instanceof VideoInfo) {
                ((VideoInfo) mVideoInfos.get(mCurrentPosition)).setSeek(GSYVideoManager.instance().getCurrentPosition());
            }
        }
        mIsPause = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Being hidden is handled like onPause: pause, store seek, clear mIsPause.
        if (!isVisibleToUser) {
            GSYVideoManager.onPause();
            if (mVideoInfos != null && mVideoInfos.size() > 0 && mVideoInfos.size() > mCurrentPosition) {
                if (mVideoInfos.get(mCurrentPosition) instanceof VideoInfo) {
                    ((VideoInfo) mVideoInfos.get(mCurrentPosition)).setSeek(GSYVideoManager.instance().getCurrentPosition());
                }
            }
            mIsPause = false;
        } else {
            if (!TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId())) {
                // Runs the real setup once, and only after the first initView call has set isInit.
                if (!load && isInit) {
                    load = true;
                    initView();
                }
                // isLoad keeps these data-init calls from running again on later visibility
                // changes.
                if (isVisible() && isLoad) {
                    isLoad = false;
                    isCanLoadData();
                    initData();
                }
                mIsPause = true;
                // Rebinding lets the adapter act on the playing flags again after the page is
                // shown.
                if (mFollowAdapter != null && mVideoInfos != null && mVideoInfos.size() > 0) {
                    mFollowAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getParentFragment() instanceof MainPagerFragment) {
            MainPagerFragment mMainPagerFragment = (MainPagerFragment) getParentFragment();

            // Rebinds only when the activity's pager is on page 0 and the parent fragment's pager
            // is on page 1.
            if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).vpPage.getCurrentItem() == 0 && mMainPagerFragment.mViewPager.getCurrentItem() == 1) {
                if (mVideoInfos != null && mVideoInfos.size() > 0 && mFollowAdapter != null) {
                    mIsPause = true;
                    mFollowAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void isCanLoadData() {
        initData();
    }


    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Counts videos only. Example: 10 videos and 2 live entries loaded give an offset
                // of 10.
                offsetBottom = newvideoInfos.size();
                initFooterView();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets both offsets and requests all three sections again. The dynamics
                // response then clears and replaces the list.
                offset = 0;
                offsetBottom = 0;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The three requests are independent, and their responses may arrive in any order.
        initHeaderView();
        initBodyView(null);
        initFooterView();
    }

    private void initHeaderView() {
        // Without a user id no request is sent and the header keeps its current content.
        if (TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId())) {
            return;
        }
        AppApiService.getInstance().currentFollow(null, new NetObserver<BaseResponse<MyFollowResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<MyFollowResponse> baseResponse) {
                MyFollowResponse myFollowResponses = baseResponse.getData();
                if (mMainFollowHeaderView != null)
                    mMainFollowHeaderView.setFollowLayout(myFollowResponses);
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Code 600 shows the data callback page, and any other error shows the error page.
                // A successful response here leaves the load state alone.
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

    private void initBodyView(ImageView view) {
        if (TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId())) {
            return;
        }
        Map<String, Object> maps = new HashMap<>();
        // offset starts at 0 and grows by 3 with each exchange click. Refresh resets it.
        maps.put("offset", offset);
        AppApiService.getInstance().recommend(maps, new NetObserver<BaseResponse<List<RecommendListResponse>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<RecommendListResponse>> baseResponse) {
                if (view != null) {
                    // Keeps the spin animation running for 2 seconds after a success, posted on
                    // the calling thread's looper. An error stops it at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.clearAnimation();
                        }
                    }, 2000);
                }

                List<RecommendListResponse> recommendListResponses = baseResponse.getData();
                // Kept so a later follow click can replace the entry at the clicked position.
                recommendListResponseList = recommendListResponses;
                if (mMainFollowHeaderView != null)
                    mMainFollowHeaderView.setFollowRecommed(recommendListResponses);
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (view != null) {
                    view.clearAnimation();
                }
            }
        });
    }


    /**
     * 获取body信息
     */
    private void initFooterView() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("offset", offsetBottom);

        AppApiService.getInstance().getFollowDynamics(maps, new NetObserver<FollowDynamicsInfo>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(FollowDynamicsInfo info) {
                List<VideoInfo> followBodyResponses = info.getData().getVideo();
                List<FollowDynamicsInfo.DataBean.LiveBean> liveBeans = info.getData().getLive();
                List<Object> alllist = new ArrayList<>();
                // Only a non-empty video list counts as data. A response with live entries but no
                // videos goes to the empty branch.
                if (followBodyResponses != null && followBodyResponses.size() != 0) {
                    // First page or refresh: old rows are dropped, and load-more is re-enabled
                    // after an earlier no-more-data state.
                    if (offsetBottom == 0) {
                        mVideoInfos.clear();
                        newvideoInfos.clear();
                        mRefreshLayout.setNoMoreData(false);
                    }
                    alllist.addAll(followBodyResponses);
                    alllist.addAll(liveBeans);

                    // 把直播条目移到它指定的位置
                    for (int i = 0; i < alllist.size(); i++) {
                        if (alllist.get(i) instanceof FollowDynamicsInfo.DataBean.LiveBean) {
                            int liveBeansindex = ((FollowDynamicsInfo.DataBean.LiveBean) alllist.get(i)).getIndex();
                            if (liveBeansindex <= followBodyResponses.size()) {
                                Util.swap(alllist, liveBeansindex, i);
                            }
                        }
                    }
                    // Only videos are added here, so the next load-more offset skips live entries.
                    newvideoInfos.addAll(followBodyResponses);
                    mVideoInfos.addAll(alllist);
                    //打开页面刷新
                    if (mVideoInfos.size() > 0) {
                        if (offsetBottom == 0) {
                            // On the first page the top item is flagged so it starts playing. A
                            // live entry at the top gets no flag.
                            if (mVideoInfos.get(0) instanceof VideoInfo) {
                                ((VideoInfo) mVideoInfos.get(0)).setPlaying(true);
                            }
                        }
                    }
                    if (offsetBottom > 0) {
                        mRefreshLayout.finishLoadMore();
                        // Only the appended range is notified. Example: 12 existing rows plus 5
                        // new ones give a size of 17, so the range starts at 12 with a count of 5.
                        mFollowAdapter.notifyItemRangeInserted(mVideoInfos.size() - alllist.size(), alllist.size());
                    } else {
                        mRefreshLayout.finishRefresh();
                        mFollowAdapter.notifyDataSetChanged();
                    }
                    loadService.showSuccess();
                } else {
                    //已经到底部无数据
                    if (offsetBottom == 0) {
                        mVideoInfos.clear();
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                        mFollowAdapter.notifyDataSetChanged();
                    } else {
                        if (mRefreshLayout != null)
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                // A failed load-more just ends the footer animation. A failed refresh shows the
                // error page only when nothing is on screen.
                if (offsetBottom > 0) {
                    mRefreshLayout.finishLoadMore(false);
                } else {
                    mRefreshLayout.finishRefresh(false);
                    if (mVideoInfos.isEmpty() && loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }

    @Override
    public void onExchangeClickListener(ImageView view, int position) {
        //设置点击动画,并设置不循环
        Animation mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.load_animation);
        LinearInterpolator interpolator = new LinearInterpolator();
        mAnimation.setInterpolator(interpolator);
        view.startAnimation(mAnimation);
        offset += 3;
        initBodyView(view);
    }

    @Subscribe
    public void onEvent(BaseEvent event) {
        // A null event is ignored.
        if (event == null) {
            return;
        }
        if (event instanceof UpdateFollowHeaderEvent) {
            UpdateFollowHeaderEvent updateEvent = (UpdateFollowHeaderEvent) event;
            String tag = updateEvent.getTag();
            String userId = updateEvent.getUserId();
            int is_follow = updateEvent.getIs_follow();
            // The "body" and "footer" tags take the same action: reload the follow header and
            // update the follow flag on that user's rows. Any other tag is ignored.
            switch (tag) {
                case "body":
                    initHeaderView();
                    updateFooter(userId, is_follow);
                    break;
                case "footer":
                    initHeaderView();
                    updateFooter(userId, is_follow);
                    break;
            }
        } else if (event instanceof UpdateMineDataEvent) {
            VideoInfo updateInfo = ((UpdateMineDataEvent) event).getVideoInfo();
            // Matches by video id, copies the play count, like count and like state, then notifies
            // that row with a payload. It stops at the first match.
            for (int i = 0; i < mVideoInfos.size(); i++) {
                if (mVideoInfos.get(i) instanceof VideoInfo) {
                    String userId = ((VideoInfo) mVideoInfos.get(i)).getId();
                    if (TextUtils.equals(updateInfo.getId(), userId)) {
                        VideoInfo videoInfo = (VideoInfo) mVideoInfos.get(i);
                        videoInfo.setPlay_sum(updateInfo.getPlay_sum());
                        videoInfo.setZan_sum(updateInfo.getZan_sum());
                        videoInfo.setIs_zan(updateInfo.getIs_zan());
                        if (mFollowAdapter != null)
                            mFollowAdapter.notifyItemChanged(i, videoInfo);
                        break;
                    }
                }
            }
        } else if (event instanceof VideoInfoChange) {
        } else if (event instanceof PopReportViewEvent) {
            // The dialog opens only when report reasons have been loaded and the event's from
            // value is 7.
            if (reportLists != null && reportLists.size() > 0) {
                PopReportViewEvent reportViewEvent = (PopReportViewEvent) event;
                if (reportViewEvent.from == 7) {
                    ReportViewDialog dialog = new ReportViewDialog(mthis, reportViewEvent.videoInfo, reportLists, "film");
                    dialog.showAtLocation(mLlView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        } else if (event instanceof AddCommendEvent) {
            ToastUtils.showShort("评论成功");
            AddCommendEvent addCommendEvent = (AddCommendEvent) event;
            // Builds the new comment from the event's comment data, with the current user's name
            // as the author.
            CommendBean mCurrentCommend = new CommendBean(addCommendEvent.getContent().getNow_comment_data().getUser_id(), addCommendEvent.getContent().getNow_comment_data().getContent(), MyApplication.getInstance().getUserName(), addCommendEvent.getContent().getNow_comment_data().getFriend_group());
            // The event's position is used directly as an index into mVideoInfos.
            if (mVideoInfos.get(addCommendEvent.getPosition()) instanceof VideoInfo) {
                VideoInfo mVideoInfo = ((VideoInfo) mVideoInfos.get(addCommendEvent.getPosition()));
                List<CommendBean> mCommendlist = mVideoInfo.getComment_list();
                // The new comment goes to the front so it shows first.
                mCommendlist.add(0, mCurrentCommend);
                View mCommendRoot = mFollowAdapter.getViewByPosition(mRecyclerView, addCommendEvent.getPosition(), R.id.l_comment_root);
                View mCommendNum = mFollowAdapter.getViewByPosition(mRecyclerView, addCommendEvent.getPosition(), R.id.tv_commend_num);
                mFollowAdapter.notifyItemChanged(addCommendEvent.getPosition(), mCommendRoot);
                // comment_sum is kept as a string, and an empty value counts as 0. Example: "4"
                // becomes "5".
                int mCommendData = TextUtils.isEmpty(mVideoInfo.getComment_sum()) ? 0 : Integer.valueOf(mVideoInfo.getComment_sum());
                mVideoInfo.setComment_sum((mCommendData + 1) + "");
                mFollowAdapter.notifyItemChanged(addCommendEvent.getPosition(), mCommendNum);
            }
        } else if (event instanceof PlayingEvent) {
            PlayingEvent followSeekEvent = (PlayingEvent) event;
            int position = followSeekEvent.getPosition();
            long seek = followSeekEvent.getSeek();
            // The seek is stored only when the position lies inside the list and holds a video.
            if (mVideoInfos != null && mVideoInfos.size() > position) {
                if (mVideoInfos.get(position) instanceof VideoInfo) {
                    ((VideoInfo) mVideoInfos.get(position)).setSeek(seek);
                }
            }
        }
    }

    private void updateFooter(String userId, int is_follow) {
        // Unlike the counter update, this loop does not stop, so every video by that user gets the
        // new follow flag.
        for (int i = 0; i < mVideoInfos.size(); i++) {
            if (mVideoInfos.get(i) instanceof VideoInfo) {
                String id = ((VideoInfo) mVideoInfos.get(i)).getUser_id();
                if (TextUtils.equals(userId, id)) {
                    VideoInfo videoInfo = (VideoInfo) mVideoInfos.get(i);
                    videoInfo.setIs_follow(is_follow); //外部改变  follow
                    mFollowAdapter.notifyItemChanged(i, videoInfo);
                }
            }
        }
    }

    @Override
    public void onFollowClickListener(int pos, RecommendListResponse
            recommendListResponse) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("user_id", recommendListResponse.getUser_id());
        maps.put("is_return", 1);
        AppApiService.getInstance().getFollow(maps, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> liveSetBean) {

                if (liveSetBean.getData() != null) {

                    // Status 1 with a replacement recommendation: the followed entry is removed
                    // and the new one is inserted at the same index, so the header row keeps its
                    // length.
                    if (liveSetBean.getData().getStatus() == 1) {
                        //如果字段为status  1指示拉取一个推荐替换
                        RecommendListResponse cordinRecommend = liveSetBean.getData().getRecommend();
                        if (cordinRecommend != null) {
                            List<RecommendListResponse> temperList = new ArrayList<>();
                            temperList.add(cordinRecommend);
                            recommendListResponseList.remove(recommendListResponse);
                            recommendListResponseList.addAll(pos, temperList);
                        }
                    }
                    // The event carries the user id and follow flag of whichever entry now sits at
                    // pos. The "body" handler in onEvent then reloads the header and updates
                    // matching rows.
                    EventBus.getDefault().post(new UpdateFollowHeaderEvent("body", recommendListResponseList.get(pos).getUser_id(),
                            recommendListResponseList.get(pos).getIs_follow()));
                } else {
                    // With no data in the response, the server message is shown as a toast.
                    MyToast.INSTANCE.show(mthis, liveSetBean.getMsg());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {

                MyToast.INSTANCE.show(mthis, errorMsg);
            }
        });
    }

    @Override
    public void onLiveClickListener(int id, String theMatchUrl) {
        // Opens the live entry's URL through JsToJumpUtil. The id argument is not used here.
        JsToJumpUtil.getInstance().JsTo(theMatchUrl,getActivity(),"",false);
    }

    public void reportList() {
        // Requests report reasons for the "film" target. They are stored in reportLists and also
        // kept as JSON under the application property "reportlistfilm".
        Map<String, Object> maps = new HashMap<>();
        maps.put("target", "film");
        AppApiService.getInstance().reportList(maps, new NetObserver<BaseResponse<List<ReportList>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> baseResponse) {
                Log.e("reportList==", GsonUtils.getInsatance().beanToJson(baseResponse));
                reportLists = baseResponse.getData();
                MyApplication.getInstance().setProperty("reportlistfilm", GsonUtils.getInsatance().beanToJson(baseResponse.getData()));
            }

            @Override
            public void onError(int code, String errorMsg) {
            }
        });
    }

    @Override
    public void onDestroy() {
        // The adapter's subscriptions are disposed before the fragment is torn down. All players
        // are released afterwards.
        if (mFollowAdapter != null) {
            mFollowAdapter.onDestroyDisposable();
        }
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }
}
