/*
 * Shows the managers fetched from the server in a pull-to-refresh RecyclerView and lets each one
 * be removed. loadData requests the whole list, refills the shared data list that the adapter was
 * built on, and switches the load-service page between content, empty and error states. loadData
 * runs on first load, on pull-to-refresh and after the search screen returns. Tapping a row, its
 * name or its icon opens the row's jump target, while the follow button sends a request that
 * removes the row on success. Both network observers hand their subscriptions to addDisposable.
 */
package com.lorranor.live.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.bean.LiveSetBean;
import com.lorranor.live.entity.response.bean.ManageListBean;
import com.lorranor.live.ui.adapter.ManageListAdapter;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.view.new_view.TitleBar;
import com.lorranor.live.view.new_view.TitleBarClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理员列表
 */
public class ManageListActivity extends BaseActivity {

    @BindView(R.id.recyclerView_blacklist)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    /**
     * Row list passed to the adapter in initView; loadData refills it in place rather than
     * replacing the reference, so the adapter keeps reading the same list.
     */
    private List<ManageListBean> data;
    private ManageListAdapter listAdapter;

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_manager_list;
    }

    @Override
    protected void initView() {
        super.initView();
        data = new ArrayList<>();
        listAdapter = new ManageListAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A pull re-runs loadData, which ends the spinner with finishRefresh on both success and
        // error.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ManageListActivity.this.loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // Name and avatar lead to the same destination as a plain row tap, while the follow
            // button starts the removal request in onCancelManager.
            switch (view.getId()) {
                case R.id.username:
                case R.id.iv_icon:
                    ManageListBean bean = data.get(position);
                    JsToJumpUtil.getInstance().JsTo(bean.getJump(), this, "", false);
                    break;
                case R.id.tv_masterFollow:
                    onCancelManager(position);
                    break;
            }
        });
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            ManageListBean item = listAdapter.getItem(position);
            JsToJumpUtil.getInstance().JsTo(item.getJump(), this, "", false);
        });
        tbBar.setClickListener(new TitleBarClickListener() {
            @Override
            public void rightClick(TextView textView) {
                // onActivityResult listens for this request code to reload the list after
                // returning from search.
                gotoActivity(FriendSearchActivity.class,REQUEST_CODE_SUCCEED);
            }
        });
    }
    /**
     * The refresh layout is the view handed to the load service, so its empty, error and data
     * pages take the place of the list area.
     */
    @Override
    protected View layoutLoadService() {
        return mRefreshLayout;
    }
    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whenever the search screen returns, whatever resultCode is, so a back press also
        // refreshes the list.
        if(REQUEST_CODE_SUCCEED == requestCode){
            loadData();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        AppApiService.getInstance().manageList(null, new NetObserver<BaseResponse<List<ManageListBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                // Hands the subscription to addDisposable so the base activity holds it with the
                // others.
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ManageListBean>> bean) {
                // Stops the spinner first so it ends whether or not the result is empty.
                mRefreshLayout.finishRefresh();
                // A non-empty result replaces all rows; for example 3 old rows and 5 returned
                // leave exactly those 5. An empty result leaves the old rows in data and shows the
                // empty page over them.
                if(bean.getData().size() > 0){
                    data.clear();
                    data.addAll(bean.getData());
                    listAdapter.notifyDataSetChanged();
                    loadService.showSuccess();
                }else {
                    loadService.showCallback(EmptyCallback.class);
                }
            }

            @Override
            public void onError(int code, String message) {
                // Checked against null because unbind sets mRefreshLayout to null; both finish
                // calls are made because this one handler ends either kind of pending load.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Code 600 gets the DataCallback page; every other code gets the error page.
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
     * 取消管理员
     */
    private void onCancelManager(int position) {

        // The row is captured at click time, and the success callback looks up its current index,
        // so the list may be reloaded or changed while this request is in flight.
        ManageListBean bean = data.get(position);
        final ManageListBean target = bean;
        // Request body: the row's user_id plus the logged-in user's id as anchor_id.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", bean.getUser_id());
        map.put("anchor_id", MyApplication.getInstance().getLoginUserId());
        AppApiService.getInstance().manageSwitch(map, new NetObserver<BaseResponse<LiveSetBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> bean) {
                // indexOf compares by equals and gives -1 when a reload no longer holds the row,
                // in which case nothing is removed and only the redraw and empty check run.
                int index = data.indexOf(target);
                if (index >= 0) {
                    listAdapter.remove(index);
                }
                listAdapter.notifyDataSetChanged();
                // Example: removing the only row leaves a count of 0, so the empty page is shown;
                // the response message is toasted in every case.
                if(listAdapter.getItemCount() == 0){
                    loadService.showCallback(EmptyCallback.class);
                }
                MyToast.INSTANCE.show(mthis,bean.getMsg());
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

}
