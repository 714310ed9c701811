/*
 * Lists the items returned by getUserProps for the id from getUserID and lets the user toggle one
 * through its tv_state child view. initView creates the adapter, initListener wires
 * pull-to-refresh and the toggle click, and initData makes the first load. A toggle sends the
 * item's id to useProps, writes the returned is_use state into the item, shows a toast and then
 * reloads the whole list through loadData. Every load fetches the complete list, with no offset.
 */
package com.lorranor.live.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.entity.response.MyHonorableCarResponse;
import com.lorranor.live.entity.response.MyHonorableResponse;
import com.lorranor.live.ui.adapter.MyHonorableCarAdapter;
import com.lorranor.live.widget.toast.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyHonorabbleCarActivity extends BaseActivity {
    @BindView(R.id.recyclerView_my_car)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout_my_car)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Created in initView and used by initListener, so initView must run first.
     */
    private MyHonorableCarAdapter myHonorableCarAdapter;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        super.initView();
        myHonorableCarAdapter = new MyHonorableCarAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        mRecyclerView.setAdapter(myHonorableCarAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
        // Child clicks are dispatched by view id, and only tv_state is handled.
        myHonorableCarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_state:
                        // The row is captured here so the response callback can update this same
                        // object.
                        MyHonorableCarResponse item = myHonorableCarAdapter.getData().get(position);
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", item.getId());
                        AppApiService.getInstance().useProps(map, new NetObserver<BaseResponse<MyHonorableResponse>>(mthis, false) {
                            @Override
                            public void disposable(Disposable disposable) {
                                addDisposable(disposable);
                            }

                            @Override
                            public void onSuccess(BaseResponse<MyHonorableResponse> t) {
                                String toast1;
                                // The returned is_use decides both the stored state and the toast:
                                // 0 stores "0" with the cancel text, and any other value stores
                                // "1" with the use text.
                                int is_use = t.getData().getIs_use();
                                if (is_use == 0) {
                                    item.setIs_use("0");
                                    toast1 = "取消座驾";
                                } else {
                                    item.setIs_use("1");
                                    toast1 = "使用座驾";
                                }
                                // Redraws the row at once with its new state. The loadData call
                                // after the toast then refetches the full list.
                                myHonorableCarAdapter.notifyItemChanged(position);
                                T.showAnimSuccessToast(mthis, toast1 + "成功！");
                                loadData();
                            }

                            @Override
                            public void onError(int code, String message) {

                            }
                        });
                        break;
                }
            }
        });

    }

    @Override
    protected View layoutLoadService() {
        // The refresh layout is the area that loadService swaps for the success and empty screens.
        return mRefreshLayout;
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", getUserID());
        AppApiService.getInstance().getUserProps(map, new NetObserver<BaseResponse<List<MyHonorableCarResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<MyHonorableCarResponse>> t) {
                // An empty response shows the empty screen and leaves the adapter rows as they
                // were. A non-empty one replaces them all.
                List<MyHonorableCarResponse> data = t.getData();
                // The refresh spinner is stopped before the branch, so both outcomes end it.
                mRefreshLayout.finishRefresh();
                if (data.size() > 0) {
                    loadService.showSuccess();
                    myHonorableCarAdapter.setNewData(data);
                } else {
                    loadService.showCallback(EmptyCallback.class);
                }


            }

            @Override
            public void onError(int code, String message) {
                // On failure only the spinners stop, with the null check covering views cleared by
                // unbind. No status screen is shown, so whatever was displayed stays.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });

    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_my_honorable_car;
    }
}
