/*
 * Shows a paged list of comment messages in a pull-to-refresh RecyclerView, fetched through
 * AppApiService.msgGetList with cat_type "comment". initView builds the adapter around the shared
 * data list. initListener wires the refresh and load-more gestures plus the row taps, and initData
 * triggers the first loadData. The offset field is the shared state: refresh and the first load
 * use 0, which makes onSuccess replace the list, while load-more sets it to the current item count
 * so the response is appended. Taps open either the sender's home page or the related video.
 */
package com.lorranor.live.ui.activity;

import android.content.Intent;
import android.util.Log;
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
import com.lorranor.live.ui.adapter.MsgCommentAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgCommentActivity extends BaseActivity {

    /**
     * Start index sent to the server. A value of 0 means first page, and onSuccess and onError
     * also use it to decide whether the whole-page state or only the load-more footer is updated.
     */
    private int offset = 0;
    @BindView(R.id.recyclerView_msg_comment)
    RecyclerView recyclerViewMsgComment;
    @BindView(R.id.refreshLayout_msg_comment)
    SmartRefreshLayout refreshLayoutMsgComment;
    private MsgCommentAdapter commentAdapter;
    /**
     * Backing list shared with commentAdapter by reference, so it is cleared and appended in place
     * and notifyDataSetChanged is called instead of building a new adapter.
     */
    private List<CommentListResponse> data;

    /**
     * The refresh layout is the view handed to the base class for its loadService, so the empty,
     * error and success states switched in loadData cover the list area.
     */
    @Override
    protected View layoutLoadService() {
        return refreshLayoutMsgComment;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerViewMsgComment.setLayoutManager(new LinearLayoutManager(mthis));
        data = new ArrayList<>();
        // initListener registers click listeners on this adapter, so it relies on initView having
        // run first.
        commentAdapter = new MsgCommentAdapter(data);
        recyclerViewMsgComment.setAdapter(commentAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutMsgComment.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after the items already held, so with 20 items loaded the
                // request sends offset 20. If the list is still empty this is 0, and the response
                // is handled like a refresh.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only avatar and username taps are handled; any other child id falls through the
                // switch with no action.
                switch (view.getId()) {
                    case R.id.avatar:
                    case R.id.username:
                        // getItem is checked so a position with no backing item does nothing
                        // instead of starting the activity.
                        if (commentAdapter.getItem(position) != null) {
                            Intent intent = new Intent(MsgCommentActivity.this, HomePageActivity.class);
                            intent.putExtra("user_id", commentAdapter.getItem(position).getSend_uid());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        // A tap elsewhere on a row opens VideoDetail_DoushuActivity for the comment's film, passed
        // as "video_id".
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (commentAdapter.getItem(position) != null) {
                    Intent intent = new Intent(MsgCommentActivity.this, VideoDetail_DoushuActivity.class);
                    intent.putExtra("video_id", commentAdapter.getItem(position).getFilm_id());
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
        // The request is built from the current offset, so callers must set offset first; the
        // callbacks below read offset again when the response arrives.
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        params.put("cat_type", "comment");
        AppApiService.getInstance().msgGetList(params, new NetObserver<BaseResponse<List<CommentListResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                // Registers the request with the base activity via addDisposable so it is tracked
                // with the activity's other subscriptions.
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<CommentListResponse>> response) {
                // For a non-empty page at offset 0, the old list is cleared and the refresh
                // spinner and success state are finished; otherwise only the load-more footer is
                // finished. The new items are then appended in both cases.
                if (response.getData().size() > 0) {
                    if (offset == 0) {
                        data.clear();
                        refreshLayoutMsgComment.finishRefresh();
                        loadService.showSuccess();
                    } else {
                        refreshLayoutMsgComment.finishLoadMore();
                    }
                    data.addAll(response.getData());
                    // Clears the no-more-data flag that an earlier empty page may have set, so
                    // paging can continue after new items arrive.
                    refreshLayoutMsgComment.setNoMoreData(false);
                    commentAdapter.notifyDataSetChanged();
                } else {
                    // An empty page at offset 0 means there are no comments at all, so the empty
                    // state is shown; past offset 0 it marks the end of the list and load-more is
                    // stopped.
                    if (offset == 0) {
                        refreshLayoutMsgComment.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        refreshLayoutMsgComment.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
                // Both spinners are finished because either gesture could have started the
                // request; the null check covers a callback that arrives after the views were
                // unbound.
                if (refreshLayoutMsgComment != null) {
                    refreshLayoutMsgComment.finishRefresh(true);
                    refreshLayoutMsgComment.finishLoadMore(true);
                }
                // Error code 600 shows DataCallback and any other code shows ErrorCallback, but
                // only for a first-page request; a failed load-more keeps the list already shown.
                if (error == 600) {
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(DataCallback.class);
                    }
                } else {
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
                Log.d("zjp", "获取评论列表：error" + errorMsg);
            }
        });

    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * onSuccess calls loadService without a null check, so it relies on this returning true.
     */
    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        // The layout must contain the ids recyclerView_msg_comment and refreshLayout_msg_comment,
        // which MsgCommentActivity_ViewBinding requires.
        return R.layout.activity_msg_comment;
    }



}
