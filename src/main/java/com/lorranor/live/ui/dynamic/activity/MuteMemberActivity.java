/*
 * Shows a circle's muted members one page at a time and lets the user unmute one. initView reads
 * the circle id, sets up the list and requests the first page. getEstoppelMember asks for page
 * pageIndex, and its result either replaces the rows or appends to them depending on that index.
 * Load-more advances pageIndex, and a failed or empty later page steps it back. Tapping a row's
 * tx_unmute view calls actEstoppel, which on code 0 resets pageIndex to 1 and reloads.
 */
package com.lorranor.live.ui.dynamic.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.ui.dynamic.adapter.MuteMemberAdapter;
import com.lorranor.live.ui.live.entity.MemberBean;
import com.lorranor.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sobot.chat.utils.ToastUtil;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MuteMemberActivity extends BaseActivity {
    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    @BindView(R.id.rv_mute_member_item)
    RecyclerView rvMuteMemberItem;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MuteMemberAdapter muteMemberAdapter;
    /**
     * Overwritten in initView by the "circleId" extra, which is null if the extra is absent; sent
     * as circle_id in both requests.
     */
    private String circleId = "";
    /**
     * Page of pageSize entries that the next load asks for: a load-more moves it on, and a reload
     * after unmuting starts again from the first page.
     */
    private int pageIndex = 1;
    /**
     * Sent unchanged with every list request.
     */
    private int pageSize = 10;
    /**
     * uid of the last row whose child view was tapped; it is read on any child click, but only
     * tx_unmute uses it.
     */
    private int uId;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_mute_member;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Status bar icons and text are drawn dark.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        super.initView();
        circleId = getIntent().getStringExtra("circleId");
        rvMuteMemberItem.setLayoutManager(new LinearLayoutManager(mthis));
        // The adapter is attached to the RecyclerView only when the first page arrives, so the
        // list has no adapter until then.
        muteMemberAdapter = new MuteMemberAdapter(this);
        getEstoppelMember();
    }

    @Override
    protected void initListener() {
        super.initListener();
        muteMemberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every child click reads the row's uid first, and only the tx_unmute view then
                // triggers a request.
                uId = muteMemberAdapter.getItem(position).getUid();
                if (view.getId() == R.id.tx_unmute) {
                    actEstoppel(uId);
                }
            }
        });
        // Pulling up at the list's end loads the next page of muted members.
        refreshLayout.setOnLoadMoreListener(layout -> {
            pageIndex++;
            getEstoppelMember();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tb_bar, R.id.rv_mute_member_item, R.id.refreshLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }

    private void getEstoppelMember() {
        //获取禁言列表
        Map<String, Object> params = new HashMap<>();
        params.put("circle_id", circleId);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        AppApiService.getInstance().getEstoppelMember(params, new NetObserver<BaseResponse<MemberBean>>(this, false) {
            @Override
            public void onError(int code, String msg) {
                ToastUtil.showToast(MuteMemberActivity.this, msg);
                // A failed later page is asked for again by the next load-more.
                if (pageIndex > 1) {
                    // For example, if page 3 fails, pageIndex goes back to 2 and the next pull
                    // advances it to 3 again. A first-page failure leaves pageIndex at 1 and does
                    // not call finishLoadMore.
                    pageIndex--;
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(BaseResponse<MemberBean> result) {

                // The first page replaces the rows, so a reload after unmuting shows the fresh
                // first page instead of appending to it; a later page is appended, and an empty
                // one marks the end of the list.
                List<MemberBean.DataBean> rows = result.getData().getData();
                if (pageIndex == 1) {
                    muteMemberAdapter.setNewData(rows);
                    // The adapter is set again for every first page, including reloads after an
                    // unmute.
                    rvMuteMemberItem.setAdapter(muteMemberAdapter);
                    // Clears any earlier no-more-data state so load-more works again after a
                    // reload.
                    refreshLayout.setNoMoreData(false);
                } else if (rows == null || rows.isEmpty()) {
                    // For example, if page 4 comes back empty, pageIndex returns to 3 and
                    // load-more closes until a first-page load reopens it.
                    pageIndex--;
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    muteMemberAdapter.addData(rows);
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    /**
     * Sends circle_id, the tapped uid and status "0". A failure is only logged, with no toast, and
     * the list is left unchanged.
     */
    private void actEstoppel(int uid) {
        //解除禁言接口
        Map<String, Object> params = new HashMap<>();
        params.put("circle_id", circleId);
        params.put("uid", uid);
        params.put("status", "0");
        AppApiService.getInstance().actEstoppel(params, new NetObserver<BaseResponse<Object>>(this, false) {
            @Override
            public void onError(int code, String msg) {
                Log.e("actEstoppel","///"+msg);
            }

            @Override
            public void onSuccess(BaseResponse<Object> result) {
                // A non-zero code leaves the list as it is, and no reload happens.
                if (result.getCode() == 0) {
                    ToastUtil.showToast(MuteMemberActivity.this, "解除禁言成功！");
                    // The row is not removed locally; the list is fetched again from the server,
                    // from its first page.
                    pageIndex = 1;
                    getEstoppelMember();
                }
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }
}
