/*
 * Lists the fans of the user whose id arrives in the user_id extra, with paged loading,
 * pull-to-refresh and a loading-state overlay. loadData sends user_id and offset to fansList and
 * uses offset to decide whether the result replaces or extends the adapter. It then sets offset to
 * the number of rows now held, so the next load-more continues from there. onResume resets offset
 * and reloads. An UpdateFollowEvent tagged for this screen updates one row's follow state in
 * place.
 */
package com.lorranor.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.FansResponse;
import com.lorranor.live.event.UpdateFollowEvent;
import com.lorranor.live.ui.adapter.MyFansAdapter;
import com.lorranor.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的粉丝
 */
public class MyFansActivity extends BaseActivity implements IEventBus {

    @BindView(R.id.tbBar)
    TitleBar tbBar;
    @BindView(R.id.recyclerView_blacklist)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private MyFansAdapter myFansAdapter;

    /** 偏移量（已加载条数） **/
    private int offset = 0;

    /** 用户ID **/
    private String user_id;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_blacklist;
    }

    @Override
    protected void parseInt(Bundle savedInstanceState) {
        super.parseInt(savedInstanceState);

        // If the extra is missing, user_id stays null and is still put into the request map.
        user_id = getIntent().getStringExtra("user_id");
    }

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
    protected void initView() {
        super.initView();
        tbBar.setBigTitleText("粉丝");
        tbBar.setImmersive(true);
        tbBar.initView();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        myFansAdapter = new MyFansAdapter();
        mRecyclerView.setAdapter(myFansAdapter);
    }

    @Override
    protected View layoutLoadService() {
        return mRefreshLayout;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every resume, including the first, reloads from the start and replaces the list.
        offset = 0;
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();

        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("offset", offset);
        AppApiService.getInstance().fansList(params, new NetObserver<BaseResponse<List<FansResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<FansResponse>> baseResponse) {
                List<FansResponse> fansResponses = baseResponse.getData();
                // The result falls into one of four cases. A non-empty first page replaces the
                // data, re-enables load-more and shows the content. A non-empty later page is
                // appended. An empty first page clears the list and shows the empty state. An
                // empty later page marks the end of data.
                if (fansResponses.size() > 0) {
                    if (offset > 0) {
                        mRefreshLayout.finishLoadMore();
                        myFansAdapter.addData(fansResponses);
                    } else {
                        mRefreshLayout.finishRefresh();
                        myFansAdapter.setNewData(fansResponses);
                        mRefreshLayout.setNoMoreData(false);
                        loadService.showSuccess();
                    }
                } else {
                    if (offset == 0) {
                        mRefreshLayout.finishRefresh();
                        myFansAdapter.setNewData(fansResponses);
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // offset becomes the item count, not a page number. For example, 20 rows followed
                // by 15 more leaves offset at 35 for the next request; an empty later page leaves
                // it unchanged.
                offset = myFansAdapter.getData().size();
            }

            @Override
            public void onError(int code, String msg) {
                // Both finish calls run because the failed request could have been either a
                // refresh or a load-more.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Code 600 shows the DataCallback view instead of the error view. Either view
                // appears only when offset is 0, so a failed load-more keeps the rows already
                // shown.
                if (code != 600) {
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                } else {
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(DataCallback.class);
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // offset is left as the last success set it, which is the loaded row count, so the
                // request continues after the existing rows.
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                offset = 0;
                loadData();
            }
        });
        // Tapping a row whose user id is empty does nothing.
        myFansAdapter.setOnItemClickListener((adapter, view, position) -> {
            FansResponse fansResponse = myFansAdapter.getItem(position);
            if (!TextUtils.isEmpty(fansResponse.getUser_id())) {
                Intent intent = new Intent(mthis, HomePageActivity.class);
                intent.putExtra("user_id", fansResponse.getUser_id());
                startActivity(intent);
            }
        });
    }

    @Subscribe
    public void onEvent(UpdateFollowEvent event) {
        // Only events tagged MyFansActivity apply. Their position is used directly as an adapter
        // index, so it must match the current list.
        if (event != null && TextUtils.equals(event.getType(), "MyFansActivity")) {
            int index = event.getPosition();
            int state = event.getIsFollow();

            FansResponse fansResponse = myFansAdapter.getData().get(index);
            fansResponse.setIs_follow(state);

            // Passing the item as the payload lets the adapter update just that row instead of
            // rebinding the whole list.
            myFansAdapter.notifyItemChanged(index, fansResponse);
        }
    }

    @Override
    protected void onDestroy() {
        // Lets the adapter release its own subscriptions before the base class tears down.
        if (myFansAdapter != null) {
            myFansAdapter.onDestroyDisposable();
        }
        super.onDestroy();
    }
}
