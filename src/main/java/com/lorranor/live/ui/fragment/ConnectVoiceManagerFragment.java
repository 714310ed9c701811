/*
 * Lists the link-mic requests of a voice room page by page and lets the host open a requester's
 * profile or hang one up. Refresh and load-more set mP and call initDatas, which posts room_id and
 * p to getLinkMicList. The reply clears or extends mApplyConnects, the list the adapter was built
 * on, and drives the loadService state screen (loading, empty, error, success). Hanging up posts a
 * CallDownEvent on EventBus and removes the row locally only, showing the empty screen once no
 * rows remain.
 */
package com.lorranor.live.ui.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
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
import com.lorranor.live.event.CallDownEvent;
import com.lorranor.live.ui.adapter.ConnectVoiceManagerAdapter;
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
 * @Description 语音直播间连麦管理
 */
public class ConnectVoiceManagerFragment extends BaseFragment {

    /**
     * Room id from the roomId argument, sent as room_id with every page request.
     */
    private String mRoomId;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * 1-based page: reset to 1 by refresh and loadData, raised by load-more and lowered again when
     * a later page fails.
     */
    private int mP = 1;
    private List<ApplyConnectVoice.ApplyConnect> mApplyConnects;
    private ConnectVoiceManagerAdapter mVoiceManagerAdapter;
    private Activity mActivity;

    public static ConnectVoiceManagerFragment newInstance(String roomId) {
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        ConnectVoiceManagerFragment fragment = new ConnectVoiceManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_connect_voice_manager;
    }


    @Override
    protected void initView() {
        mActivity = getActivity();
        mRoomId = getArguments().getString("roomId");
        mApplyConnects = new ArrayList<>();
        // The adapter shares mApplyConnects, so every clear, addAll or remove on it must be
        // followed by a notify call.
        mVoiceManagerAdapter = new ConnectVoiceManagerAdapter(mApplyConnects);
        mRecyclerView.setAdapter(mVoiceManagerAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mP++;
                initDatas();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mP = 1;
                initDatas();
            }
        });

        mVoiceManagerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_header:
                    // position indexes mApplyConnects directly, which holds because the adapter
                    // reads the same list.
                    if (mApplyConnects != null && mApplyConnects.size() > 0) {
                        ApplyConnectVoice.ApplyConnect applyConnect = mApplyConnects.get(position);
                        if (applyConnect != null) {
                            JsToJumpUtil.getInstance().JsTo(applyConnect.getJump(), mActivity, "", false);
                        }
                    }
                    break;
                case R.id.tv_call_down://挂断
                    if (mApplyConnects != null && mApplyConnects.size() > 0) {
                        ApplyConnectVoice.ApplyConnect applyConnect = mApplyConnects.get(position);
                        if (applyConnect != null) {
                            // The event is posted before removal so subscribers still get the
                            // whole item; no request is made here, and the row only disappears
                            // from the local list.
                            EventBus.getDefault().post(new CallDownEvent(applyConnect));
                            mApplyConnects.remove(applyConnect);
                            // notifyItemRemoved updates just the removed row instead of rebinding
                            // the whole list.
                            mVoiceManagerAdapter.notifyItemRemoved(position);
                            if (mVoiceManagerAdapter.getItemCount() == 0)
                                loadService.showCallback(EmptyCallback.class);
                        }
                    }
                    break;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        initDatas();
    }

    /**
     * Shows the loading screen, restarts at page 1 and goes through initData, so super.initData()
     * runs again before initDatas.
     */
    @Override
    protected void loadData() {
        super.loadData();
        if (loadService != null) loadService.showCallback(LottieLoadingCallback.class);
        mP = 1;
        initData();
    }

    /**
     * Builds the page request from mRoomId and mP; the outcome is handled only in the callbacks
     * below.
     */
    private void initDatas() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("room_id", mRoomId);
        params.put("p", mP);
        AppApiService.getInstance().getLinkMicList(params, new NetObserver<ApplyConnectVoice>(mActivity, false) {
            @Override
            public void disposable(Disposable disposable) {
                // Registers the request with the fragment's disposable set.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(ApplyConnectVoice applyConnectVoice) {
                LogUtils.wTag("连麦管理", new Gson().toJson(applyConnectVoice));
                List<ApplyConnectVoice.ApplyConnect> list = applyConnectVoice.getData();
                // A null list counts as a failure and shows the error screen, while an empty one
                // means there are no more rows.
                if (list != null) {
                    if (list.size() == 0) {
                        // An empty first page shows the empty screen but does not clear
                        // mApplyConnects; an empty later page marks the list as exhausted.
                        if (mP == 1) {
                            if (loadService != null)
                                loadService.showCallback(EmptyCallback.class);
                            // The null checks cover replies that arrive after unbind has set the
                            // bound views to null.
                            if (mRefreshLayout != null)
                                mRefreshLayout.finishRefresh();
                        } else {
                            if (mRefreshLayout != null)
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // Page 1 clears the list first so a refresh replaces the rows; later pages
                        // append, so 10 rows on page 1 and 4 on page 2 give 14.
                        if (mP == 1) {
                            mApplyConnects.clear();
                            if (mRefreshLayout != null)
                                mRefreshLayout.finishRefresh();
                        } else {
                            if (mRefreshLayout != null)
                                mRefreshLayout.finishLoadMore();
                        }
                        mApplyConnects.addAll(list);
                        mVoiceManagerAdapter.notifyDataSetChanged();
                        if (loadService != null)
                            loadService.showSuccess();
                    }
                } else {
                    if (loadService != null) loadService.showCallback(ErrorCallback.class);
                    if (mRefreshLayout != null) {
                        if (mP == 1) mRefreshLayout.finishRefresh();
                        else mRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                // On the first page an error shows the error state (a failed later page keeps the
                // rows shown), and mP decides whether the refresh or the load-more is finished.
                if (loadService != null && mP == 1)
                    loadService.showCallback(ErrorCallback.class);
                if (mRefreshLayout != null) {
                    if (mP == 1) mRefreshLayout.finishRefresh();
                    else mRefreshLayout.finishLoadMore();
                }
                // The failed page is asked for again by the next pull.
                if (mP > 1) mP--;
            }
        });
    }

}
