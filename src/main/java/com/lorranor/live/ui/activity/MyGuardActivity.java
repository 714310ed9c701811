/*
 * Shows the list returned by the guardList request for the id from getUserID, and passes each
 * row's jump value to JsToJumpUtil when the row is tapped. initData builds the data list, the
 * adapter and the RecyclerView setup, then calls loadData, which hands off to getData for the
 * request. The request carries no page parameter, so every non-empty response replaces the whole
 * list. initListener uses the adapter built in initData, so initData has to run before it.
 */
package com.lorranor.live.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.bean.GuardListBean;
import com.lorranor.live.ui.adapter.MyGuardAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyGuardActivity extends BaseActivity {
    @BindView(R.id.recyclerView_guard)
    RecyclerView recyclerViewGuard;
    @BindView(R.id.refreshLayout_guard)
    SmartRefreshLayout refreshLayoutGuard;
    /**
     * This list is passed to the adapter's constructor. getData refills it in place, and the click
     * handler reads rows from it by position.
     */
    private List<GuardListBean> data;
    private MyGuardAdapter guardAdapter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true,0.3f).init();
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        // The refresh layout is the area that loadService swaps for the empty, data and error
        // screens.
        return refreshLayoutGuard;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutGuard.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more re-runs the same full request. Because getData sends only user_id, the
                // result replaces the list rather than adding a page.
                loadData();
            }
        });
        guardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes data, the list the adapter was constructed with.
                GuardListBean guardListBean = data.get(position);
                JsToJumpUtil.getInstance().JsTo(guardListBean.getJump(),MyGuardActivity.this,"",false);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        data = new ArrayList<>();
        // The adapter is created here rather than in initView, so initListener depends on this
        // having run.
        guardAdapter = new MyGuardAdapter(data);
        recyclerViewGuard.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewGuard.setAdapter(guardAdapter);
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        getData();
    }

    private void getData() {
        Map<String,Object> map = new HashMap<>();
        map.put("user_id",getUserID());
        AppApiService.getInstance().guardList(map, new NetObserver<BaseResponse<List<GuardListBean>>>(this,false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<GuardListBean>> t) {
                List<GuardListBean> listData = t.getData();
                // The load-more spinner stops on every success, but the refresh spinner stops only
                // when rows came back.
                refreshLayoutGuard.finishLoadMore();
                // An empty response shows the empty screen and leaves data unchanged.
                if(listData.size()>0){
                    refreshLayoutGuard.finishRefresh();
                    // Clear, then addAll, then notifyDataSetChanged: the list is replaced in place
                    // and the adapter is told to redraw all of it.
                    data.clear();
                    loadService.showSuccess();
                    data.addAll(listData);
                    guardAdapter.notifyDataSetChanged();
                }else
                    loadService.showCallback(EmptyCallback.class);
            }

            @Override
            public void onError(int code, String message) {
                // The null check covers views already cleared by unbind before the response
                // arrives.
                if(refreshLayoutGuard!=null){
                    refreshLayoutGuard.finishRefresh();
                    refreshLayoutGuard.finishLoadMore();
                }
                // Code 600 shows DataCallback and any other code shows ErrorCallback, whatever
                // rows were shown before.
                switch (code){
                    case 600:
                        if(loadService!=null){
                            loadService.showCallback(DataCallback.class);
                        }
                        break;
                    default:
                        if(loadService!=null){
                            loadService.showCallback(ErrorCallback.class);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_my_guard;
    }
}
