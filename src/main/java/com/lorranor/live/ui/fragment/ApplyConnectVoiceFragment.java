package com.lorranor.live.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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
import com.lorranor.live.callback.LottieLoadingCallback;
import com.lorranor.live.callback.OnLianMaiResult;
import com.lorranor.live.dialog.TurntablePayDialog;
import com.lorranor.live.entity.response.ApplyConnectVoice;
import com.lorranor.live.event.AcceptEvent;
import com.lorranor.live.ui.adapter.ApplyConnectVoiceAdapter;
import com.garderio.baseandroid.view.dialog.BaseDialog;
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
 * @description : 申请上麦
 */
public class ApplyConnectVoiceFragment extends BaseFragment {

    /**
     * Filled by ApplyConnectVoiceFragment_ViewBinding and set back to null by its unbind().
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private OnLianMaiResult resultBack;
    private ApplyConnectVoiceAdapter mApplyConnectVoiceAdapter;
    private List<ApplyConnectVoice.ApplyConnect> mApplyConnects;
    private Activity mActivity;

    public void setResultBack(OnLianMaiResult resultBack) {
        this.resultBack = resultBack;
    }

    /**
     * Room id sent as room_id on every request; managerArguments replaces this default with the
     * argument value.
     */
    private String roomId = "";
    /**
     * Page number sent as p. Page 1 means a refresh, so the list is replaced rather than appended
     * to.
     */
    private int mP = 1;

    /**
     * The room id travels in the arguments under "roomId" so that managerArguments can read it
     * back.
     */
    public static ApplyConnectVoiceFragment newInstance(String roomId) {
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        ApplyConnectVoiceFragment fragment = new ApplyConnectVoiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void managerArguments(Bundle bundle) {
        roomId = getArguments().getString("roomId");
    }

    @Override
    protected void initView() {
        mActivity = getActivity();
        mApplyConnects = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mApplyConnectVoiceAdapter = new ApplyConnectVoiceAdapter(mApplyConnects);
        mRecyclerView.setAdapter(mApplyConnectVoiceAdapter);
        // Only tv_accept breaks out to the shared step after the switch. tv_refuse, iv_header and
        // any other view return before reaching it.
        mApplyConnectVoiceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_accept: //接受

                    break;
                case R.id.tv_refuse: //拒绝
                    showNewTipDialog(position);
                    return;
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
            // Posts an AcceptEvent for the tapped entry, drops it from the list and shows the
            // empty state once nothing is left.
            if (mApplyConnects != null && mApplyConnects.size() > 0) {
                ApplyConnectVoice.ApplyConnect connect = mApplyConnects.get(position);
                if (connect != null) {
                    EventBus.getDefault().post(new AcceptEvent(connect));
                    mApplyConnects.remove(connect);
                    mApplyConnectVoiceAdapter.notifyItemRemoved(position);
                    if (mApplyConnectVoiceAdapter.getItemCount() == 0){
                        loadService.showCallback(EmptyCallback.class);
                    }
                }
            }
        });
        // Load-more advances mP before requesting, and refresh resets it to 1. onSuccess and
        // onError read mP to tell which action to finish.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mP++;
                initDatas();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mP = 1;
                initDatas();
            }
        });
    }

    private TurntablePayDialog turntablePayDialog;

    /**
     * Asks for confirmation before a refusal. The confirm handler reads the list at the position
     * captured when the dialog was opened.
     */
    private void showNewTipDialog(int position){
        turntablePayDialog = new TurntablePayDialog((AppCompatActivity) getActivity(), "确定拒绝连线吗？");
        turntablePayDialog.setDialogListener(new TurntablePayDialog.onCustomDialogListener() {
            @Override
            public void onSureListener() {
                // Without resultBack, confirming does nothing and the entry stays in the list.
                if (resultBack != null) {
                    ApplyConnectVoice.ApplyConnect data = mApplyConnects.get(position);
                    resultBack.result(data.getUser_id(), data.getRoom_id(), data.getLink_mic_id());
                    mApplyConnects.remove(position);
                    mApplyConnectVoiceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCancelListener() {

            }
        });
        turntablePayDialog.show();
    }

    /**
     * Refusal prompt built from dialog_tip. It is not cancelable, so only its two buttons close
     * it.
     */
    private void showTipDialog(int position) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tip, null);
        TextView tv_dialog_message_cancel = view.findViewById(R.id.tv_dialog_message_cancel);
        TextView tv_dialog_message_confirm = view.findViewById(R.id.tv_dialog_message_confirm);

        BaseDialog.Companion.getInstance().isCancelable(false)
                .setLayoutView(view)
                .setWindow(0.8, 1.0)
                .showCenter()
                .setOnCancelClickListener(tv_dialog_message_cancel, new BaseDialog.OnCancelClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setOnSureClickListener(tv_dialog_message_confirm, new BaseDialog.OnSureClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // The dialog is dismissed only inside this check, so with no resultBack
                        // the confirm button leaves it open.
                        if (resultBack != null) {
                            ApplyConnectVoice.ApplyConnect data = mApplyConnects.get(position);
                            resultBack.result(data.getUser_id(), data.getRoom_id(), data.getLink_mic_id());
                            mApplyConnects.remove(position);
                            mApplyConnectVoiceAdapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    }
                });
    }


    /**
     * Shows the loading state first, then requests the page currently held in mP.
     */
    @Override
    protected void initData() {
        super.initData();
        if (loadService != null) {
            loadService.showCallback(LottieLoadingCallback.class);
        }
        initDatas();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Reset before initData so a reload always starts from the first page.
        mP = 1;
        initData();
    }

    private void initDatas() {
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
                    // An empty first page shows the empty state. An empty later page ends paging
                    // with no more data, and mP stays at the page just asked for.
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
                            // Page 1 replaces the list; later pages are appended below it.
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
                        mApplyConnectVoiceAdapter.notifyDataSetChanged();
                        if (loadService != null) {
                            loadService.showSuccess();
                        }
                    }
                } else {
                    // A response without a data list shows the same error state as a failed
                    // request.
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
                // The error state is shown for the first page only; a failed load-more keeps the
                // rows shown.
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
                // The failed page is asked for again by the next pull.
                if (mP > 1) {
                    mP--;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apply_connect_voice;
    }


    @Override
    protected boolean isInitLoadService() {
        return true;
    }
}
