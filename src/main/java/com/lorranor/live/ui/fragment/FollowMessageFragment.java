/*
 * Lists the users the current user follows, paged by offset, under a header view that is rebuilt
 * on each first page. loadData posts user_id and offset to messageFollowList. Offset 0 replaces
 * the data, while a positive offset appends it. Tapping an item opens HomePageActivity for that
 * user. A child-view click goes through the permissions dispatcher to startChat, which adds the
 * user as a friend through the NIM FriendService and then opens a one-to-one session.
 */
package com.lorranor.live.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseFragment;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.FansResponse;
import com.lorranor.live.ui.activity.HomePageActivity;
import com.lorranor.live.ui.adapter.ContactFriendListAdapter;
import com.lorranor.live.utils.AppManager;
import com.lorranor.live.utils.Toasty;
import com.netease.nim.uikit.custom.session.SessionHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关注消息
 */
public class FollowMessageFragment extends BaseFragment {


    /**
     * Paging offset: 0 on refresh, otherwise the number of data rows already shown.
     */
    private int offset = 0;

    /**
     * 刷新控件
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * 适配器
     */
    private ContactFriendListAdapter contactFriendListAdapter;

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        contactFriendListAdapter = new ContactFriendListAdapter();
        recyclerView.setAdapter(contactFriendListAdapter);
    }


    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs the visibility; nothing else in this fragment reacts to it.
        Log.d("zjp","isVisibleToUser="+isVisibleToUser);
    }

    /**
     * 初始化监听事件
     */
    @Override
    protected void initClickListener() {
        super.initClickListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Header rows are subtracted so the offset counts data rows only; for example, 1
                // header plus 20 rows gives offset 20.
                offset = contactFriendListAdapter.getItemCount() - contactFriendListAdapter.getHeaderLayoutCount();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });
        contactFriendListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Routed through the generated permissions dispatcher instead of calling startChat
            // directly, so a permission check comes first.
            FollowMessageFragmentPermissionsDispatcher.startChatWithPermissionCheck(this, contactFriendListAdapter.getItem(position));
        });
        contactFriendListAdapter.setOnItemClickListener((adapter, view, position) -> {
            FansResponse fansResponse = contactFriendListAdapter.getItem(position);
            // A row with an empty user_id opens nothing.
            if (!TextUtils.isEmpty(fansResponse.getUser_id())) {
                Intent intent = new Intent(mthis, HomePageActivity.class);
                intent.putExtra("user_id", fansResponse.getUser_id());
                startActivity(intent);
            }

        });
    }


    /**
     * 获取关注列表
     */
    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        // user_id comes from the properties held by MyApplication.
        map.put("user_id", MyApplication.getInstance().getProperty("user_id"));
        map.put("offset", offset);
        AppApiService.getInstance().messageFollowList(map, new NetObserver<BaseResponse<List<FansResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<FansResponse>> response) {
                List<FansResponse> mData = response.getData();
                if (mData != null && mData.size() > 0) {
                    if (offset == 0) {
                        // Each first page removes the old header before adding a new one, so
                        // repeated refreshes never stack headers.
                        if (contactFriendListAdapter.getHeaderLayoutCount() != 0) {
                            //移除所有头布局
                            contactFriendListAdapter.removeAllHeaderView();
                        }
                        View headView =LayoutInflater.from(mthis).inflate(R.layout.textview,null);
                        TextView tv_head_title =  headView.findViewById(R.id.tv_head_title);
                        tv_head_title.setText("关注的人");
                        contactFriendListAdapter.addHeaderView(headView);
                        smartRefreshLayout.finishRefresh();
                        // setNewData replaces all rows, unlike addData below, which appends.
                        contactFriendListAdapter.setNewData(mData);
                        smartRefreshLayout.setNoMoreData(false);
                        loadService.showSuccess();
                    } else {
                        contactFriendListAdapter.addData(mData);
                        smartRefreshLayout.finishLoadMore();
                    }
                    // Both branches turn load-more back on and then rebind every row.
                    smartRefreshLayout.setNoMoreData(false);
                    contactFriendListAdapter.notifyDataSetChanged();
                } else {
                    // For an empty or null page, the first page shows EmptyCallback and keeps the
                    // old rows, while a later page ends load-more with the no-more-data state.
                    if (offset == 0) {
                        smartRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        //数据加载完毕，没有更多数据了
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }

                }

            }

            @Override
            public void onError(int code, String message) {
                // Ends whichever of refresh or load-more is running; the view may be null here.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                // A failed load-more keeps the loaded rows. On the first page, code 600 shows
                // DataCallback; every other code shows ErrorCallback.
                if (offset > 0) return;
                if (code != 600) {
                    if (loadService != null)
                        loadService.showCallback(ErrorCallback.class);
                } else {
                    if (loadService != null)
                        loadService.showCallback(DataCallback.class);
                }
            }
        });
    }

    /**
     * Package-private, not private, so the generated dispatcher in this package can call it. It
     * adds the user directly (DIRECT_ADD with an empty message) and then opens the chat from
     * onSuccess, onFailed and onException alike. Each callback first checks isVisible(), so
     * nothing opens while the fragment is hidden.
     */
    void startChat(FansResponse item) {
        VerifyType verifyType = VerifyType.DIRECT_ADD; // 直接添加好友
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(item.getUser_id(), verifyType, ""))
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        if (isVisible()) {
                            SessionHelper.startP2PSession(getActivity(), item.getUser_id());
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        Log.e("===========", code + "");
                        if (isVisible()) {
                            SessionHelper.startP2PSession(getActivity(), item.getUser_id());
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Log.e("===========", String.valueOf(exception.getMessage()));
                        if (isVisible()) {
                            SessionHelper.startP2PSession(getActivity(), item.getUser_id());
                        }
                    }
                });
    }

    void showNotAskForStartLive() {
        // Shows the app's missing-permission dialog for the current activity.
        AppManager.getInstance().showMissingPermissionDialog(getActivity(), true);
    }

    void showDeniedByCamera() {
        Toasty.info(mthis, "该功能需要访问相关权限，不开启将无法正常工作！").show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher, which decides whether startChat now runs.
        FollowMessageFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as FollowFriendFragment, providing refresh_layout and
        // recycler_view.
        return R.layout.base_refresh_layout_new;
    }
}
