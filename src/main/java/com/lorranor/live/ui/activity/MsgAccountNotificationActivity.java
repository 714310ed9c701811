/*
 * Screen showing a paged list of account or trade and logistics notifications. The kind is read
 * from the launching intent, and it sets both the title and the cat_type sent to the server.
 * Pull-to-refresh resets the offset to zero, and load-more advances it; both then call loadData,
 * whose callback either replaces the adapter contents or appends to them. Tapping a row opens the
 * URL stored in that notification's content.
 */
package com.lorranor.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.response.bean.AccountNotificationBean;
import com.lorranor.live.ui.adapter.MsgAccountNotificationAdapter;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.view.new_view.NotDataView;
import com.lorranor.live.view.new_view.TitleBar;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgAccountNotificationActivity extends BaseActivity {

    @BindView(R.id.recyclerView_msg_system)
    RecyclerView recyclerViewMsgSystem;
    @BindView(R.id.refreshLayout_msg_system)
    SmartRefreshLayout refreshLayoutMsgSystem;
    @BindView(R.id.title_bar)
    TitleBar tbBar;
    @BindView(R.id.nv_data)
    NotDataView nvData;
    private MsgAccountNotificationAdapter msgAccountNotificationAdapter;

    /**
     * Holds only the most recent page returned by the server, not every row shown; onSuccess
     * overwrites it, and load-more uses its size to advance the offset.
     */
    private List<AccountNotificationBean> data = new ArrayList<>();
    private String type;
    /**
     * Server-side start index for the next request; 0 means the next result replaces the list.
     */
    private int offset = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields above from the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_msg_account_notification;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerViewMsgSystem.setLayoutManager(new LinearLayoutManager(mthis));
        msgAccountNotificationAdapter = new MsgAccountNotificationAdapter();
        recyclerViewMsgSystem.setAdapter(msgAccountNotificationAdapter);
        // The launching intent must carry a non-null "type" string, because it is dereferenced two
        // lines below.
        type = getIntent().getStringExtra("type");
        msgAccountNotificationAdapter.setType(type);
        // Only "system_shop_push" gets the account-notification title; any other type gets the
        // trade/logistics title.
        if (type.equals("system_shop_push"))  tbBar.setBigTitleText("账户通知");
        else tbBar.setBigTitleText("交易物流通知");
        tbBar.initView();
        // Dark status-bar text on white, with the title bar pushed below the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .titleBarMarginTop(tbBar)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutMsgSystem.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Adds the size of the last page; for example, pages of 20 and then 15 rows give
                // offsets 20 and then 35. Before any successful load, data is the empty initial
                // list, so the offset stays 0.
                offset +=data.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });
        msgAccountNotificationAdapter.setOnItemClickListener((adapter, view, i)->{
            try{
                // Any exception in this chain, such as a null content_msg, is caught below and
                // only printed.
                String url  = msgAccountNotificationAdapter.getData().get(i).getContent_msg().getUrl();
                if(TextUtils.isEmpty(url)){
                    MyToast.INSTANCE.show(this,"链接错误");
                    return;
                }
                // An empty URL is rejected above with a toast, so only non-empty URLs reach the
                // jump helper.
                JsToJumpUtil.getInstance().JsTo(url,this,"",false);
            }catch (Exception e){
                e.printStackTrace();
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
        // offset and cat_type change per request, while have_shopMall is always sent as "1".
        map.put("offset", offset);
        map.put("cat_type", type);
        map.put("have_shopMall", "1");
        AppApiService.getInstance().getAccountNotificationList(map, new NetObserver<BaseResponse<List<AccountNotificationBean>>>(this, false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<List<AccountNotificationBean>> response) {
                // Stored here so the next load-more can add this page's size to offset.
                data = response.getData();
                // An empty page replaces the adapter contents on refresh, and is otherwise ignored.
                if (offset == 0 || response.getData().size() > 0) {
                    if (offset == 0) {
                        // setNewData replaces everything, while addData below appends this page
                        // after the rows already shown.
                        msgAccountNotificationAdapter.setNewData(response.getData());
                    } else {
                        msgAccountNotificationAdapter.addData(response.getData());
                        msgAccountNotificationAdapter.notifyDataSetChanged();
                    }
                }
                // Ends whichever of the refresh header or load-more footer is currently running.
                refreshLayoutMsgSystem.closeHeaderOrFooter();
                // Passes the adapter's whole list, not just this page, to the empty-state view
                // along with the recycler view.
                nvData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, msgAccountNotificationAdapter.getData(), recyclerViewMsgSystem);
            }

            @Override
            public void onError(int code, String error) {
                // On failure, offset and the adapter contents are left as they were; only the
                // empty-state view and the refresh indicators are updated.
                nvData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, msgAccountNotificationAdapter.getData(), recyclerViewMsgSystem);
                if (refreshLayoutMsgSystem != null) {
                    refreshLayoutMsgSystem.closeHeaderOrFooter();
                }
            }
        });
    }
}
