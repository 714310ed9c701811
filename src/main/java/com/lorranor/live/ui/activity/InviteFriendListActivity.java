/*
 * Shows the list of invited friends, with pull-to-refresh and load-more paging. The header counts
 * and the rule link arrive as extras from InviteFriendActivity and are displayed as-is. The offset
 * field drives paging: a refresh resets it to 0, and loading more sets it to the number of rows
 * already held. loadData sends the offset and branches on whether the result is empty and whether
 * this is the first page. It then either fills or appends to the shared list, or switches the load
 * service to its empty, data or error state.
 */
package com.lorranor.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.InviteFriendListResponse;
import com.lorranor.live.ui.adapter.InviteFriendAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的邀请列表
 */
public class InviteFriendListActivity extends BaseActivity {
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.invite_people_nums)
    TextView invite_people_nums;
    @BindView(R.id.invite_acounts_income)
    TextView invite_acounts_income;
    @BindView(R.id.cons_invite)
    ConstraintLayout cons_invite;

    /**
     * The adapter is given this same list instance, so clearing and appending here change what it
     * shows once notifyDataSetChanged is called.
     */
    private List<InviteFriendListResponse> data;

    private int invitePeopleNum;//已邀请好友
    private int reward_millet;//已赚卯币
    private String invitApplyUrl;//邀请书规则

    /**
     * Paging position sent to the server. A value of 0 means the first page, and any other value
     * means an append.
     */
    private int offset = 0;
    private InviteFriendAdapter inviteFriendAdapter;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_headinvitefriend;
    }

    @Override
    protected boolean isInitLoadService() {
        // Opts into the load-state service that loadData later switches with showSuccess and
        // showCallback.
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected View layoutLoadService() {
        return mRefreshLayout;
    }

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        // Missing extras default to 0, 0 and an empty string, so the header shows zeros and the
        // rule icon is hidden.
        invitePeopleNum = bundle.getInt("invite_people_num", 0);
        reward_millet = bundle.getInt("reward_millet", 0);
        invitApplyUrl = bundle.getString("invite_apply_url", "");
    }

    @Override
    protected void initView() {
        super.initView();
        cons_invite.setVisibility(View.VISIBLE);
        setUpBackToolbar("邀请列表");
        ivTitleRight.setImageResource(R.mipmap.ic_follow_add);
        data = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        inviteFriendAdapter = new InviteFriendAdapter(data);
        recyclerView.setAdapter(inviteFriendAdapter);

        invite_people_nums.setText(invitePeopleNum + "");
        invite_acounts_income.setText(reward_millet + "");
        // The rule icon is shown only when there is a URL for its click handler to open.
        if (!TextUtils.isEmpty(invitApplyUrl)) {
            ivTitleRight.setVisibility(View.VISIBLE);
        } else {
            ivTitleRight.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next request starts after the rows already loaded. For example, with 20 rows
                // held the offset becomes 20.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });

        ivTitleRight.setOnClickListener((View v) -> {
            JsToJumpUtil.getInstance().JsTo(invitApplyUrl, this, "", false);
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
        AppApiService.getInstance().getList(map, new NetObserver<BaseResponse<List<InviteFriendListResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<InviteFriendListResponse>> response) {
                List<InviteFriendListResponse> datalists = response.getData();
                if (datalists.size() > 0) {
                    // Any offset above 0 appends. Offset 0 first clears the old rows, shows the
                    // content and re-enables load-more in case an earlier page had marked the end.
                    if (offset > 0) {
                        mRefreshLayout.finishLoadMore();
                    } else {
                        data.clear();
                        mRefreshLayout.finishRefresh();

                        loadService.showSuccess();
                        mRefreshLayout.setNoMoreData(false);
                    }
                    data.addAll(datalists);
                    inviteFriendAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the empty state, while an empty later page only
                    // marks the end of the list.
                    if (offset == 0) {
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both indicators are stopped because the failing request may have come from
                // either a refresh or a load-more.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Code 600 shows DataCallback, and other codes show ErrorCallback. Both are shown
                // only for the first page, so a failed load-more keeps the rows already on screen.
                if (code == 600) {
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(DataCallback.class);
                    }
                } else {
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }
}
