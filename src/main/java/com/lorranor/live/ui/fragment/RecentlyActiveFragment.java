/*
 * Shows a horizontal, paged list of a room's active users and acts on taps in it. Each fetch sends
 * the room id and page number mP to getLiveActiveUser. Pull-to-refresh and loadData restart at
 * page 1, and load-more moves to the next page. The reply either replaces or extends
 * mConnectVoices, the list the adapter draws from. Tapping an avatar opens the row's jump link,
 * and tapping the invite button posts a ConnectVoiceEvent with the row's user id and position.
 * Empty and error pages are shown through loadService.
 */
package com.lorranor.live.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseFragment;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.ActivityConnectVoice;
import com.lorranor.live.event.ConnectVoiceEvent;
import com.lorranor.live.ui.adapter.RecentlyActiveAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.util.LogUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecentlyActiveFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Page number sent as p, starting at 1. The callbacks read it to choose between replacing and
     * appending rows, and between finishing a refresh or a load-more.
     */
    private int mP = 1;

    private RecentlyActiveAdapter mRecentlyActiveAdapter;
    /**
     * The adapter holds this same list, so rows are changed in place and then followed by
     * notifyDataSetChanged. Replacing the list object would leave the adapter showing the old one.
     */
    private List<ActivityConnectVoice.ActivityConnect> mConnectVoices;
    private String roomId;
    private FragmentActivity mActivity;


    /**
     * The room id travels in the arguments bundle, which initData reads back, so the fragment
     * should be created through this method.
     */
    public static RecentlyActiveFragment newInstance(String roomId) {
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        RecentlyActiveFragment recentlyActiveFragment = new RecentlyActiveFragment();
        recentlyActiveFragment.setArguments(bundle);
        return recentlyActiveFragment;
    }

    @Override
    protected void initView() {
        mActivity = getActivity();
        mConnectVoices = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecentlyActiveAdapter = new RecentlyActiveAdapter(mConnectVoices);
        mRecyclerView.setAdapter(mRecentlyActiveAdapter);
        // position indexes mConnectVoices, since that list is the adapter's data.
        mRecentlyActiveAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // 跳转页面
                case R.id.iv_header:
                    if (mConnectVoices!=null && mConnectVoices.size()>0){
                        ActivityConnectVoice.ActivityConnect activityConnect = mConnectVoices.get(position);
                        if (activityConnect!=null) {
                            String jump = activityConnect.getJump();
                            JsToJumpUtil.getInstance().JsTo(jump, mActivity, "",false);
                        }
                    }
                    break;

                // 邀请连麦
                case R.id.tv_invite_connect:
                    ActivityConnectVoice.ActivityConnect activityConnect = mConnectVoices.get(position);
                    int invite_connect = activityConnect.getInvite_connect();
                    // Posts on the default EventBus, so whichever subscriber handles
                    // ConnectVoiceEvent gets the user id and the row position.
                    EventBus.getDefault().post(new ConnectVoiceEvent(activityConnect.getUser_id(),position));
                    break;
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is bumped before the request is sent and rolled back if it fails.
                mP++;
                initDatas();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes a successful reply clear the list before adding rows.
                mP = 1;
                initDatas();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recently_active;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    /**
     * Reloads from page 1 through initData, which also re-reads the room id.
     */
    @Override
    protected void loadData() {
        super.loadData();
        mP = 1;
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        // getArguments() is non-null only when arguments were set, as newInstance does.
        roomId = getArguments().getString("roomId");
        initDatas();

    }

    private void initDatas() {
        // For a load-more from page 1, mP is already 2 here, so the request carries p=2 with the
        // room id.
        HashMap<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("p", mP);
        AppApiService.getInstance().getLiveActiveUser(map, new NetObserver<ActivityConnectVoice>(mActivity, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(ActivityConnectVoice rankUserBean) {
                LogUtils.wTag("活跃用户0", new Gson().toJson(rankUserBean));
                List<ActivityConnectVoice.ActivityConnect> data = rankUserBean.getData();
                // There are four outcomes. Null data shows the error page, an empty first page
                // shows the empty page, and an empty later page marks the end of the list. Any
                // rows are either swapped in or appended.
                if (data != null) {
                    if (data.size() == 0) {
                        if (mP == 1) {
                            if (loadService != null) {
                                loadService.showCallback(EmptyCallback.class);
                            }
                            if (mRefreshLayout!=null) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (mRefreshLayout!=null) {
                                // Example: page 3 comes back empty, so the footer switches to
                                // no-more-data and further load-more pulls stop.
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        if (mP == 1) {
                            // Old rows are cleared only once a non-empty first page has arrived,
                            // so a refresh that fails or returns nothing leaves them in the list.
                            mConnectVoices.clear();
                            if (mRefreshLayout!=null) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (mRefreshLayout!=null) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                        mConnectVoices.addAll(data);
                        mRecentlyActiveAdapter.notifyDataSetChanged();
                        if (loadService != null) {
                            // Replaces any empty or error page shown earlier with the list.
                            loadService.showSuccess();
                        }
                    }
                } else {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                    if (mRefreshLayout!=null) {
                        if (mP == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                // A failure shows the error page on the first page only; a failed later page keeps
                // the rows already shown.
                if (loadService != null && mP == 1) {
                    loadService.showCallback(ErrorCallback.class);
                }
                if (mRefreshLayout!=null) {
                    if (mP == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                // The failed page is asked for again by the next pull.
                if (mP > 1) {
                    mP--;
                }
            }
        });

    }

}
