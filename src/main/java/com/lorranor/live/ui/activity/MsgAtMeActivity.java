/*
 * Screen listing messages in which the user was mentioned, fetched page by page with cat_type
 * "at". A single list is shared with the adapter and changed in place: refresh clears it, and
 * load-more appends to it. The base class's loadService switches the screen between content, empty
 * and error states depending on the response and the offset. Tapping an avatar or nickname opens
 * that sender's home page, and tapping elsewhere on a row opens the related video's detail screen.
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
import com.lorranor.live.ui.adapter.MsgAtAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgAtMeActivity extends BaseActivity {
    @BindView(R.id.recyclerView_msg_at)
    RecyclerView recyclerViewMsgAt;
    @BindView(R.id.refreshLayout_msg_at)
    SmartRefreshLayout refreshLayoutMsgAt;
    /**
     * The same list instance passed to the adapter's constructor, so it always holds every row
     * shown, not just the last page.
     */
    private List<CommentListResponse> data;
    private MsgAtAdapter atAdapter;

    /**
     * 0 marks a refresh; any other value means the result is appended as a further page.
     */
    private int offset = 0;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_msg_at;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        return refreshLayoutMsgAt;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerViewMsgAt.setLayoutManager(new LinearLayoutManager(mthis));
        data = new ArrayList<>();
        atAdapter = new MsgAtAdapter(data);
        recyclerViewMsgAt.setAdapter(atAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutMsgAt.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the total number of rows held, so two loaded pages of 20 rows give an
                // offset of 40.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });

        atAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The avatar and the nickname fall through to one shared case, and any other child
                // id is ignored.
                switch (view.getId()) {
                    case R.id.headImage://头像
                    case R.id.username: {//昵称
                        // The item is checked for null before its sender id is read.
                        if (atAdapter.getItem(position) != null) {
                            Intent intent = new Intent(MsgAtMeActivity.this, HomePageActivity.class);
                            intent.putExtra("user_id", atAdapter.getItem(position).getSend_uid());
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        atAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (atAdapter.getItem(position) != null) {
                    // Clicking anywhere else on the row opens the video detail screen, passing the
                    // row's film_id as video_id.
                    Intent intent = new Intent(MsgAtMeActivity.this, VideoDetail_DoushuActivity.class);
                    intent.putExtra("video_id", atAdapter.getItem(position).getFilm_id());
                    startActivity(intent);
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
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("cat_type", "at");
        // cat_type is fixed to "at", and only offset changes between requests.
        AppApiService.getInstance().msgGetList(map, new NetObserver<BaseResponse<List<CommentListResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                // Hands the subscription to the base activity through addDisposable.
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<CommentListResponse>> response) {
                if (response.getData().size() > 0) {
                    if (offset == 0) {
                        // On a refresh, the old rows are cleared before the new page is added
                        // below, so the page replaces the list instead of duplicating it.
                        data.clear();
                        refreshLayoutMsgAt.finishRefresh();
                        loadService.showSuccess();
                    } else {
                        refreshLayoutMsgAt.finishLoadMore();
                    }
                    data.addAll(response.getData());
                    // Re-enables load-more in case an earlier empty page had switched it to the
                    // no-more-data state.
                    refreshLayoutMsgAt.setNoMoreData(false);
                    atAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the empty state; an empty later page only marks
                    // the footer as having no more data.
                    if (offset == 0) {
                        refreshLayoutMsgAt.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        refreshLayoutMsgAt.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                // Both indicators are finished because the request may have come from either
                // refresh or load-more.
                if (refreshLayoutMsgAt != null) {
                    refreshLayoutMsgAt.finishRefresh();
                    refreshLayoutMsgAt.finishLoadMore();
                }
                // Error code 600 shows DataCallback, and every other code shows ErrorCallback.
                // Either state is shown only for a first page, so a failing load-more keeps the
                // existing rows visible.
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
}
