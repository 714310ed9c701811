/*
 * Shows a paged list of follow messages in a pull-to-refresh RecyclerView, fetched through
 * AppApiService.msgFollowGetList with cat_type "follow". initView creates the adapter over the
 * shared data list, and initListener maps refresh to offset 0 and load-more to the current list
 * size. Each loadData call then either replaces or extends the list depending on that offset. A
 * @Subscribe method receives UpdateFollowEvent and changes one row's follow flag in place.
 * onDestroy gives the adapter its own teardown call before the base class runs its own.
 */
package com.lorranor.live.ui.activity;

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
import com.lorranor.live.entity.response.FollowResponse;
import com.lorranor.live.event.UpdateFollowEvent;
import com.lorranor.live.ui.adapter.MsgFollowAdapter;
import com.lorranor.live.utils.Toasty;
import com.lorranor.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MsgFollowActivity extends BaseActivity implements IEventBus {

    /**
     * Paging start index. A value of 0 means first page, and the callbacks also use it to decide
     * between whole-page states and footer-only updates.
     */
    private int offset = 0;
    private MsgFollowAdapter msgFollowAdapter;
    /**
     * The list is shared by reference with msgFollowAdapter, and onEvent indexes into it with the
     * position carried by the event.
     */
    private ArrayList<FollowResponse> data;

    @BindView(R.id.recyclerView_msg_follow)
    RecyclerView recyclerViewMsgFollow;
    @BindView(R.id.refreshLayout_msg_follow)
    SmartRefreshLayout refreshLayoutMsgFollow;
    @BindView(R.id.tb_bar)
    TitleBar mTbBar;

    @Override
    protected View layoutLoadService() {
        return refreshLayoutMsgFollow;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerViewMsgFollow.setLayoutManager(new LinearLayoutManager(mthis));
        data = new ArrayList<>();
        msgFollowAdapter = new MsgFollowAdapter(data);
        recyclerViewMsgFollow.setAdapter(msgFollowAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutMsgFollow.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With 15 rows loaded the next request sends offset 15. An empty list gives 0, so
                // the reply is handled like a refresh.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });
    }


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        params.put("cat_type", "follow");
        // The same offset is read again inside the callbacks, so it must not change while a
        // request is in flight for the branches to match the request.
        AppApiService.getInstance().msgFollowGetList(params, new NetObserver<BaseResponse<List<FollowResponse>>>(mthis,false) {
            @Override
            public void disposable(Disposable disposable) {
                // Hands the request's Disposable to the base activity so it is tracked with its
                // other subscriptions.
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<FollowResponse>> response) {
                // For a non-empty page, offset 0 clears the list, finishes the refresh and shows
                // the success state; a later page only finishes the footer. The items are then
                // appended and the whole list redrawn.
                if (response.getData().size() > 0) {
                    if (offset == 0) {
                        data.clear();
                        refreshLayoutMsgFollow.finishRefresh();
                        loadService.showSuccess();
                        // The no-more-data flag is reset here only on a first page, so once
                        // load-more reaches the end, only a refresh re-enables paging.
                        refreshLayoutMsgFollow.setNoMoreData(false);
                    } else {
                        refreshLayoutMsgFollow.finishLoadMore();
                    }
                    data.addAll(response.getData());
                    msgFollowAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the empty state, while an empty later page stops
                    // load-more with the no-more-data footer.
                    if (offset == 0) {
                        refreshLayoutMsgFollow.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        refreshLayoutMsgFollow.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
                // Either spinner may be active, so both are finished; the null check covers a
                // reply arriving after unbinding.
                if (refreshLayoutMsgFollow != null) {
                    refreshLayoutMsgFollow.finishRefresh();
                    refreshLayoutMsgFollow.finishLoadMore();
                }
                // Code 600 selects DataCallback and other codes select ErrorCallback, only when
                // offset is 0; the toast below appears for every failure, including load-more.
                if (error == 600) {
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(DataCallback.class);
                    }
                } else {
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
                Toasty.info(mthis, "获取点赞列表：error" + errorMsg).show();
            }
        });
    }

    /**
     * Only events whose type equals "MsgFollowActivity" are applied. The event's position must
     * index the current data list, and the item is passed as the payload of notifyItemChanged so
     * just that row is rebound.
     */
    @Subscribe
    public void onEvent(UpdateFollowEvent event) {
        if (null != event) {
            if (TextUtils.equals(event.getType(), "MsgFollowActivity")) {
                int position = event.getPosition();
                int isFollow = event.getIsFollow();
                FollowResponse followResponse = data.get(position);
                followResponse.setIs_follow(isFollow);
                msgFollowAdapter.notifyItemChanged(position, followResponse);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The adapter is null if the activity is destroyed before initView ran; its teardown call
        // comes before super.onDestroy.
        if (msgFollowAdapter != null) {
            msgFollowAdapter.onDestroyDisposable();
        }
        super.onDestroy();
    }

    @Override
    protected int getInflaterLayout() {
        // The layout must provide recyclerView_msg_follow, refreshLayout_msg_follow and tb_bar for
        // MsgFollowActivity_ViewBinding.
        return R.layout.activity_mag_follow;
    }

}
