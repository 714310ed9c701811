/*
 * Shows a paged list of like messages in a pull-to-refresh RecyclerView, using the same msgGetList
 * endpoint and CommentListResponse rows as the comment screen but with cat_type "like". Refresh
 * sets offset to 0 and load-more sets it to the current list size before each loadData call. The
 * response then either replaces or extends the list shared with MsgDiggerAdapter. Avatar or
 * username taps open the sender's HomePageActivity; rows have no whole-row tap handler.
 */
package com.lorranor.live.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.CommentListResponse;
import com.lorranor.live.ui.adapter.MsgDiggerAdapter;
import com.lorranor.live.view.new_view.MyToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgLikeActivity extends BaseActivity {

    /**
     * Request offset. A value of 0 marks a first-page load, which clears the list and drives the
     * full-page empty and error states.
     */
    private int offset = 0;
    @BindView(R.id.recyclerView_msg_digger)
    RecyclerView recyclerViewMsgDigger;
    @BindView(R.id.refreshLayout_msg_digger)
    SmartRefreshLayout refreshLayoutMsgDigger;
    private MsgDiggerAdapter diggerAdapter;
    /**
     * The same list object is held by diggerAdapter, so changes here become visible only after a
     * notify call.
     */
    private List<CommentListResponse> data;

    @Override
    protected View layoutLoadService() {
        // The refresh layout is the area the base class's loadService switches between success,
        // empty and error pages.
        return refreshLayoutMsgDigger;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerViewMsgDigger.setLayoutManager(new LinearLayoutManager(mthis));
        data = new ArrayList<>();
        diggerAdapter = new MsgDiggerAdapter(data);
        recyclerViewMsgDigger.setAdapter(diggerAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutMsgDigger.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Appends after the rows already held, so with 10 rows offset becomes 10; an empty
                // list yields 0 and the reply is handled like a refresh.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });
        diggerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.avatar:
                    case R.id.username:
                        // A position with no backing item is ignored; otherwise the sender id goes
                        // out as "user_id".
                        if (diggerAdapter.getItem(position) != null) {
                            Intent intent = new Intent(MsgLikeActivity.this, HomePageActivity.class);
                            intent.putExtra("user_id", diggerAdapter.getItem(position).getSend_uid());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        // The parameters are read from offset at call time, and the callbacks check offset again
        // when the reply arrives.
        super.loadData();
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        params.put("cat_type", "like");
        AppApiService.getInstance().msgGetList(params, new NetObserver<BaseResponse<List<CommentListResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<CommentListResponse>> response) {
                // A non-empty first page replaces the list and shows the success state, while
                // later pages only finish the footer. Then the items are appended and load-more is
                // re-enabled.
                if (response.getData().size() > 0) {
                    if (offset == 0) {
                        data.clear();
                        refreshLayoutMsgDigger.finishRefresh();
                        loadService.showSuccess();
                    } else {
                        refreshLayoutMsgDigger.finishLoadMore();
                    }
                    data.addAll(response.getData());
                    refreshLayoutMsgDigger.setNoMoreData(false);
                    diggerAdapter.notifyDataSetChanged();
                } else {
                    // No rows at offset 0 means nothing to show, so the empty state is used; no
                    // rows later means the end was reached.
                    if (offset == 0) {
                        refreshLayoutMsgDigger.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        refreshLayoutMsgDigger.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
                // Both the refresh and load-more indicators are stopped, since the failed request
                // may have come from either gesture.
                if (refreshLayoutMsgDigger != null) {
                    refreshLayoutMsgDigger.finishRefresh();
                    refreshLayoutMsgDigger.finishLoadMore();
                }
                // The full-page DataCallback (code 600) or ErrorCallback appears only for offset
                // 0; MyToast reports the message for every failure.
                if (error == 600) {
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(DataCallback.class);
                    }
                } else {
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
                MyToast.INSTANCE.show(mthis, "获取点赞列表：error" + errorMsg);
            }
        });

    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isInitLoadService() {
        // onSuccess uses loadService unguarded, so this must keep returning true.
        return true;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        // The layout must contain recyclerView_msg_digger and refreshLayout_msg_digger, both
        // required by MsgLikeActivity_ViewBinding.
        return R.layout.activity_mag_like;
    }


}
