/*
 * Shows the user's friends as a paged list with pull-to-refresh and load-more. The offset field is
 * shared state: refresh resets it to zero, load-more sets it to the number of rows already loaded,
 * and loadData sends it to getFriendsList. The response callbacks read offset again to choose
 * between replacing the list (with a title header and the success or empty view) and appending to
 * it. A child-view tap goes through the permission dispatcher before startChat, while a row tap
 * opens HomePageActivity for rows that carry a user id.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactFriendListFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ContactFriendListAdapter contactFriendListAdapter;

    /**
     * Sent as the "offset" request parameter, where 0 means the first page. The callbacks read the
     * field when the response arrives, so a refresh or load-more started before then changes how
     * that response is applied.
     */
    private int offset = 0;

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        contactFriendListAdapter = new ContactFriendListAdapter();
        recyclerView.setAdapter(contactFriendListAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load runs with offset still 0, so its response takes the replace path.
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("zjp", "isVisibleToUser=" + isVisibleToUser);
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after the rows already held; with 20 friends loaded, the
                // request asks from offset 20.
                offset = contactFriendListAdapter.getData().size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });
        // A child tap starts a chat only through the dispatcher, which calls startChat at once if
        // every permission is held and otherwise asks for the permissions first.
        contactFriendListAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) ->
                ContactFriendListFragmentPermissionsDispatcher.startChatWithPermissionCheck(this,
                        contactFriendListAdapter.getItem(i)));
        contactFriendListAdapter.setOnItemClickListener((adapter, view, position) -> {
            FansResponse fansResponse = contactFriendListAdapter.getItem(position);
            // Rows with a null or empty user id are ignored; the others open HomePageActivity with
            // the id passed as the "user_id" extra.
            if (!TextUtils.isEmpty(fansResponse.getUser_id())) {
                Intent intent = new Intent(mthis, HomePageActivity.class);
                intent.putExtra("user_id", fansResponse.getUser_id());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Only the offset is put in the request; no page size is set here.
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);

        AppApiService.getInstance().getFriendsList(map,
                new NetObserver<BaseResponse<List<FansResponse>>>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        // Hands the subscription to addCompositeDisposable so it is tracked with
                        // the fragment's other requests.
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<FansResponse>> listBaseResponse) {
                        List<FansResponse> vos = listBaseResponse.getData();
                        // A null or empty list counts as no data: on the first page the empty view
                        // is shown, and on later pages load-more ends with no more data.
                        if (vos != null && vos.size() > 0) {
                            if (offset == 0) {
                                // Any existing header is removed before the new one is added, so
                                // repeated refreshes keep a single title header above the list.
                                if (contactFriendListAdapter.getHeaderLayoutCount() != 0) {
                                    contactFriendListAdapter.removeAllHeaderView();
                                }
                                View view = LayoutInflater.from(mthis).inflate(R.layout.textview, null);
                                ((TextView) view.findViewById(R.id.tv_head_title)).setText(R.string.my_friend);
                                contactFriendListAdapter.addHeaderView(view);

                                smartRefreshLayout.finishRefresh();
                                // setNewData replaces every row, dropping pages appended by
                                // earlier load-mores.
                                contactFriendListAdapter.setNewData(vos);
                                smartRefreshLayout.setNoMoreData(false);
                                loadService.showSuccess();
                            } else {
                                // Later pages are appended to the current rows, so the next
                                // load-more offset grows by vos.size().
                                contactFriendListAdapter.addData(vos);
                                smartRefreshLayout.finishLoadMore();
                            }
                            smartRefreshLayout.setNoMoreData(false);
                            contactFriendListAdapter.notifyDataSetChanged();
                        } else {
                            if (offset == 0) {
                                smartRefreshLayout.finishRefresh();
                                loadService.showCallback(EmptyCallback.class);
                            } else {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // The binding nulls this view on unbind, so the check covers errors that
                        // arrive afterwards. Both finish calls are made because the failed request
                        // may have been either a refresh or a load-more.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }

                        // A failed load-more keeps the loaded rows. On the first page, code 600
                        // shows DataCallback; every other code shows ErrorCallback.
                        if (offset > 0) return;
                        switch (code) {
                            case 600:
                                if (loadService != null)
                                    loadService.showCallback(DataCallback.class);
                                break;
                            default:
                                if (loadService != null)
                                    loadService.showCallback(ErrorCallback.class);
                                break;
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher, which acts only on its own request code.
        ContactFriendListFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void startChat(FansResponse fansResponse) {
        // Opens a one-to-one chat session with the row's user id; the dispatcher calls this once
        // the permissions are held.
        SessionHelper.startP2PSession(getActivity(), fansResponse.getUser_id());
    }

    void showDeniedByCamera() {
        // Used when the permissions are denied but the system may still ask again.
        Toasty.info(mthis, "该功能需要访问相关权限，不开启将无法正常工作！").show();
    }

    void showNotAskForStartLive() {
        //当不再询问，弹出 自定义 权限设置dialog
        AppManager.getInstance().showMissingPermissionDialog(getActivity(), true);
    }
}
