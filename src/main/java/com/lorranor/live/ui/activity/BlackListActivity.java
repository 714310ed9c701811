/*
 * Shows a paged list of blacklisted users fetched through AppApiService, with pull-to-refresh and
 * load-more on a SmartRefreshLayout. The data list backs the adapter, so each change is made to
 * data and then followed by a notify call. offset picks the page: refresh resets it to 0 and
 * load-more sets it to the current row count, and loadData reads it to decide between replacing
 * and appending rows and which state view to show. Tapping an item's tv_masterFollow child removes
 * that user through the API and then from the NetEase IM blacklist; tapping the item itself opens
 * HomePageActivity for that user.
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
import com.lorranor.live.entity.response.bean.BlacklistBean;
import com.lorranor.live.ui.adapter.BlackListAdapter;
import com.lorranor.live.view.new_view.MyToast;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlackListActivity extends BaseActivity {

    @BindView(R.id.recyclerView_blacklist)
    RecyclerView recyclerViewBlacklist;
    @BindView(R.id.refreshLayout_blacklist)
    SmartRefreshLayout refreshLayoutBlacklist;
    /**
     * Paging start sent as the offset parameter; 0 means the first page, and loadData uses it to
     * tell a refresh result from a load-more result.
     */
    private int offset = 0;
    /**
     * Backing list shared with the adapter; it is only assigned in initView and afterwards changed
     * in place, so the adapter keeps seeing the same instance.
     */
    private List<BlacklistBean> data;
    private BlackListAdapter adapter;

    @Override
    protected View layoutLoadService() {
        return refreshLayoutBlacklist;
    }

    @Override
    protected void initView() {
        super.initView();
        //设置recyclerView
        recyclerViewBlacklist.setLayoutManager(new LinearLayoutManager(mthis));
        // The adapter is built around this same list, so later clear and addAll calls on data
        // change what it shows once it is notified.
        data = new ArrayList<>();
        adapter = new BlackListAdapter(data);
        recyclerViewBlacklist.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutBlacklist.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after the rows already loaded, e.g. 20 rows shown gives
                // offset 20.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from the first page; loadData then clears data before adding
                // the result.
                offset = 0;
                loadData();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_masterFollow) {
                    // Captured before the request so the response handler can look for this row
                    // again even if the list shifted while the request ran.
                    BlacklistBean info = data.get(position);
                    Map<String, Object> params = new HashMap<>();
                    params.put("user_id", info.getUser_id());
                    AppApiService.getInstance().getDeleteBlacklist(params, new NetObserver<BaseResponse<Object>>(mthis, false) {
                        @Override
                        public void disposable(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse<Object> t) {
                            MyToast.INSTANCE.show(mthis,t.getMsg());
                            // Finds the row again instead of trusting position, since a refresh or
                            // another removal may have changed the list meanwhile; indexOf uses
                            // equals, and -1 means the row is no longer there, so nothing is
                            // removed.
                            int index = data.indexOf(info);
                            if (index >= 0) {
                                adapter.remove(index);
                            }
                            adapter.notifyDataSetChanged();
                            // Removing the last row switches to the empty state, the same state an
                            // empty first page gets.
                            if(adapter.getItemCount() == 0){
                                loadService.showCallback(EmptyCallback.class);
                            }
                            // The IM blacklist entry is removed only after the server call
                            // succeeds; its outcome is only logged and does not change the list
                            // shown.
                            NIMClient.getService(FriendService.class).removeFromBlackList(info.getUser_id()).setCallback(new RequestCallback<Void>() {
                                @Override
                                public void onSuccess(Void param) {
                                    Log.d("=====用户网易云信黑名单移除====","成功");
                                }

                                @Override
                                public void onFailed(int code) {
                                    Log.d("=====用户网易云信黑名单移除====","失败"+code);
                                }

                                @Override
                                public void onException(Throwable exception) {
                                    Log.d("=====用户网易云信黑名单移除====",String.valueOf(exception.getMessage()));
                                }
                            });
                        }

                        @Override
                        public void onError(int code, String msg) {

                        }
                    });


                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Opens the tapped user's page, passing the id under the extra key user_id.
                Intent intent = new Intent(BlackListActivity.this,HomePageActivity.class);
                intent.putExtra("user_id",data.get(i).getUser_id());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load runs with offset still 0, so its result replaces the list.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String,Object> map = new HashMap<>();
        // The request carries only the offset; paging stops when a page comes back empty.
        map.put("offset",offset);
        AppApiService.getInstance().getBlacklist(map,new NetObserver<BaseResponse<List<BlacklistBean>>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<BlacklistBean>> t) {
                // Non-empty page: on refresh (offset 0) old rows are cleared before appending; on
                // load-more, e.g. offset 20 with 10 new rows, they are appended to give 30, and
                // the next load-more asks from 30.
                if (t.getData().size() > 0) {
                    if (offset == 0) {
                        data.clear();
                        refreshLayoutBlacklist.finishRefresh();
                        loadService.showSuccess();
                    } else {
                        refreshLayoutBlacklist.finishLoadMore();
                    }
                    data.addAll(t.getData());
                    // Re-enables load-more, since an earlier empty page may have switched the
                    // footer to no-more-data.
                    refreshLayoutBlacklist.setNoMoreData(false);
                    adapter.notifyDataSetChanged();
                } else {
                    // Empty page: at offset 0 the whole list is empty, so the empty state is
                    // shown; at a later offset the footer is marked as having no more data and the
                    // rows already shown stay.
                    if (offset == 0) {
                        refreshLayoutBlacklist.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        refreshLayoutBlacklist.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both finish calls run because the failed request may have been either a refresh
                // or a load-more; the null check covers the field having been cleared by unbind.
                if (refreshLayoutBlacklist != null) {
                    refreshLayoutBlacklist.finishRefresh();
                    refreshLayoutBlacklist.finishLoadMore();
                }
                // Code 600 shows DataCallback and any other code ErrorCallback, both only on the
                // first page, so a failed load-more keeps the rows already shown.
                switch (code) {
                    default:
                        if (loadService != null && offset == 0) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                        break;
                    case 600:
                        if (loadService != null && offset == 0) {
                            loadService.showCallback(DataCallback.class);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_blacklist;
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
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
