/*
 * Shows a bottom sheet listing a room's pending connection requests, loaded page by page from
 * getLinkReplyList with room_id and page p. onStart sizes the window and calls initView, which
 * builds the adapter over mApplyConnects and loads page 1. Pull-to-refresh resets to page 1 and
 * load-more moves to the next page. Accepting a request posts an AcceptEvent and removes it from
 * the list; tapping an avatar follows the request's jump link.
 */
package com.lorranor.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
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
 * 连线 dialog
 */
public class LianmaiDialog extends DialogFragment {

    /**
     * Captured in onCreateView. It is the context for the list request and the host activity for
     * avatar jumps.
     */
    private FragmentActivity mActivity;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    /**
     * The list given to the adapter. Each change to it is followed by a notify call, so the rows
     * follow its contents.
     */
    private List<ApplyConnectVoice.ApplyConnect> mApplyConnects;
    private ApplyConnectVoicelianmaiAdapter applyConnectVoicelianmaiAdapter;
    /**
     * Page number, starting at 1. onLoadMore increments it before the request and onError steps it
     * back when above 1, so a failed load-more retries the same page next time.
     */
    private int mP = 1;
    @BindView(R.id.wait_lianmai)
    TextView wait_lianmai;


    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = inflater.inflate(R.layout.dialog_lianmai, container, false);
        // Fills the annotated view fields through LianmaiDialog_ViewBinding; they are null before
        // this point.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Sets the window to the bottom, full width and content height, with a transparent
        // background and a bottom-to-top animation.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Runs on every start. Each return to the dialog therefore replaces the adapter with an
        // empty list and requests the first page again.
        initView();
    }

    private void initView() {
        mApplyConnects = new ArrayList<>();
        applyConnectVoicelianmaiAdapter = new ApplyConnectVoicelianmaiAdapter(mApplyConnects);
        mRecyclerView.setAdapter(applyConnectVoicelianmaiAdapter);
        mP = 1;
        initDatas();
        applyConnectVoicelianmaiAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // Only tv_accept falls out of the switch to the accept handling below. The avatar
                // and any other id return inside the switch.
                case R.id.tv_accept:
                    break;
                case R.id.iv_header:
                    // The size check keeps get from running on an empty list before the jump link
                    // is opened with the activity as host.
                    if (mApplyConnects != null && mApplyConnects.size() > 0) {
                        ApplyConnectVoice.ApplyConnect applyConnect = mApplyConnects.get(position);
                        if (applyConnect != null) {
                            String jump = applyConnect.getJump();
                            JsToJumpUtil.getInstance().JsTo(jump, mActivity, "", false);
                        }
                    }
                    return;
                default:
                    return;
            }
            // Posts the request on the event bus, then removes it from the list and animates the
            // removal at that position.
            if (mApplyConnects != null && mApplyConnects.size() > 0) {
                ApplyConnectVoice.ApplyConnect applyConnect = mApplyConnects.get(position);
                if (applyConnect != null) {
                    EventBus.getDefault().post(new AcceptEvent(applyConnect));
                    mApplyConnects.remove(applyConnect);
                    applyConnectVoicelianmaiAdapter.notifyItemRemoved(position);
                    applyConnectVoicelianmaiAdapter.getItemCount();

                }

            }
        });
        // Refresh goes back to page 1, which replaces the list; load-more advances the page, which
        // appends.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mP = 1;
                initDatas();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mP++;
                initDatas();
            }
        });
    }


    private void initDatas() {
        Bundle arguments = getArguments();
        // Expects arguments holding "roomId". The same room id is sent on every page request.
        String roomId = arguments.getString("roomId");
        HashMap<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("p", mP);
        AppApiService.getInstance().getLinkReplyList(map, new NetObserver<ApplyConnectVoice>(mActivity, false) {
            @Override
            public void onSuccess(ApplyConnectVoice applyConnectVoice) {
                LogUtils.wTag("申请列表",new Gson().toJson(applyConnectVoice));
                List<ApplyConnectVoice.ApplyConnect> data = applyConnectVoice.getData();
                if (data != null) {
                    // An empty page on page 1 clears the list and ends the refresh;
                    // on later pages it marks that there is no more data.
                    if (data.size() == 0) {
                        // A refresh that returns nothing still empties the old rows, so stale
                        // requests are not shown.
                        if (mP == 1) {
                            mApplyConnects.clear();
                            applyConnectVoicelianmaiAdapter.notifyDataSetChanged();
                        }
                        wait_lianmai.setText("等待连线" + mApplyConnects.size() + "人");

                        if (mP == 1) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        // Page 1 clears the list before new rows are added; later pages keep what
                        // is there.
                        if (mP == 1) {
                            mApplyConnects.clear();
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                        // The count shows the number of requests loaded so far.
                        mApplyConnects.addAll(data);
                        wait_lianmai.setText("等待连线" + mApplyConnects.size() + "人");
                        applyConnectVoicelianmaiAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A null list sets the label to 0 and only ends the pending refresh or load,
                    // leaving loaded items untouched.
                    wait_lianmai.setText("等待连线" + 0 + "人");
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
                // On failure the label shows 0, the spinner stops and the page counter rolls back
                // for a retry.
                wait_lianmai.setText("等待连线" + 0 + "人");
                if (mRefreshLayout != null) {
                    if (mP == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                if (mP > 1) {
                    mP--;
                }
            }

            // The subscription handle is not kept here.
            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

}
