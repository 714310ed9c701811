/*
 * Shows a paged list of connect requests for a room and lets the host accept one. The room id from
 * newInstance is sent with the page number mP on each request; pull-to-refresh resets mP to 1 and
 * load-more raises it. onSuccess replaces the shared list on page 1 and appends to it on later
 * pages, switching the load service between loading, empty, error and content states. Tapping
 * accept posts an AcceptEvent and removes the entry, while tapping the header opens the entry's
 * jump target.
 */
package com.lorranor.live.ui.fragment;

import android.app.Activity;
import android.os.Bundle;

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
import com.lorranor.live.callback.LottieLoadingCallback;
import com.lorranor.live.entity.response.ApplyConnectVoice;
import com.lorranor.live.event.AcceptEvent;
import com.lorranor.live.ui.adapter.ApplyConnectVoicelianmaiAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.util.LogUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description : 申请连麦
 */
public class ApplyConnectVoicelianmaiFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * The adapter and this fragment hold the same list instance, so every change to mApplyConnects
     * is followed by a notify call on the adapter.
     */
    private ApplyConnectVoicelianmaiAdapter applyConnectVoicelianmaiAdapter;
    private List<ApplyConnectVoice.ApplyConnect> mApplyConnects;
    private Activity mActivity;
    /**
     * One-based page number sent as "p"; page 1 means a fresh load that replaces the list.
     */
    private int mP = 1;

    public static ApplyConnectVoicelianmaiFragment newInstance(String roomId) {
        Bundle bundle = new Bundle();
        // initDatas reads this argument on every request, so the room id must be set here before
        // any load starts.
        bundle.putString("roomId", roomId);
        ApplyConnectVoicelianmaiFragment fragment = new ApplyConnectVoicelianmaiFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        mActivity = getActivity();
        mApplyConnects = new ArrayList<>();
        applyConnectVoicelianmaiAdapter = new ApplyConnectVoicelianmaiAdapter(mApplyConnects);
        mRecyclerView.setAdapter(applyConnectVoicelianmaiAdapter);
        // Only tv_accept reaches the accept step after the switch. There is no
        // tv_refuse case, so every other view returns early.
        applyConnectVoicelianmaiAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_accept: //接受

                    break;
                // Header taps open the entry's jump only and do not reach the accept step.
                case R.id.iv_header: //跳转个人主页
                    if (mApplyConnects != null && mApplyConnects.size() > 0) {
                        ApplyConnectVoice.ApplyConnect connect = mApplyConnects.get(position);
                        if (connect != null) {
                            String jump = connect.getJump();
                            JsToJumpUtil.getInstance().JsTo(jump, mActivity, "", false);
                        }
                    }
                    return;
                default:
                    return;
            }
            // The entry is taken at the clicked position before removal, so the event carries the
            // accepted request; once the last request is accepted and removed, the empty state
            // appears.
            if (mApplyConnects != null && mApplyConnects.size() > 0) {
                ApplyConnectVoice.ApplyConnect connect = mApplyConnects.get(position);
                if (connect != null) {
                    EventBus.getDefault().post(new AcceptEvent(connect));
                    mApplyConnects.remove(connect);
                    // remove(connect) drops the first equal element, and notifyItemRemoved uses
                    // the clicked position for the row animation.
                    applyConnectVoicelianmaiAdapter.notifyItemRemoved(position);
                    if (applyConnectVoicelianmaiAdapter.getItemCount() == 0){
                        loadService.showCallback(EmptyCallback.class);
                    }
                }
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; onError steps it back, so a failed load
                // of page 3 leaves mP at 2 and the next load-more asks for page 3 again.
                mP++;
                initDatas();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess clear the list before adding the new page.
                mP = 1;
                initDatas();
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        if (loadService != null) {
            // The loading animation covers the list until onSuccess or onError picks another
            // state.
            loadService.showCallback(LottieLoadingCallback.class);
        }
        initDatas();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Resetting the page here means a reload always fetches page 1 and replaces the list.
        mP = 1;
        initData();
    }

    private void initDatas() {
        String roomId = getArguments().getString("roomId");
        HashMap<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("p", mP);
        AppApiService.getInstance().getLinkReplyList(map, new NetObserver<ApplyConnectVoice>(mActivity, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(ApplyConnectVoice applyConnectVoice) {
                LogUtils.wTag("申请列表",new Gson().toJson(applyConnectVoice));
                List<ApplyConnectVoice.ApplyConnect> data = applyConnectVoice.getData();
                if (data != null) {
                    // An empty page means different things by page: on page 1 there are no
                    // requests at all and the empty state is shown; on a later page the end is
                    // reached and the footer is told there is no more data.
                    if (data.size() == 0) {

                        if (mP == 1) {
                            if (loadService != null) {
                                loadService.showCallback(EmptyCallback.class);
                            }
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            //加载更多
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        //清空请求的数据(下拉刷新)
                        if (mP == 1) {
                            // Clearing only on page 1 makes refresh replace the list and load-more
                            // append: page 1 with 10 entries then page 2 with 5 gives 15 rows.
                            mApplyConnects.clear();
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                        mApplyConnects.addAll(data);
                        applyConnectVoicelianmaiAdapter.notifyDataSetChanged();
                        if (loadService != null) {
                            // Content is shown only when at least one entry arrived on this page.
                            loadService.showSuccess();
                        }
                    }
                } else {
                    // A null data list is shown as an error on any page, and mP is kept as it is,
                    // unlike in onError.
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                    if (mRefreshLayout != null) {
                        if (mP == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The error state is shown for the first page; a failed load-more keeps the list.
                if (loadService != null && mP == 1) {
                    loadService.showCallback(ErrorCallback.class);
                }
                if (mRefreshLayout != null) {
                    if (mP == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                // Undoes the increment from onLoadMore so the same page is requested next time;
                // page 1 is never lowered.
                if (mP > 1) {
                    mP--;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apply_connect_voice_new;
    }


    @Override
    protected boolean isInitLoadService() {
        return true;
    }
}
