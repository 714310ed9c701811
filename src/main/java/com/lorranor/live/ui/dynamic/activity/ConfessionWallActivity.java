/*
 * Shows a paged, pull-to-refresh list of confession wall items. initData fetches the first page,
 * the refresh listener resets to page 1 and refetches, and load-more fetches the page held in
 * pageIndex. Each successful response clears the adapter on page 1, appends the items, and
 * advances pageIndex only when the page was not empty; an empty page or error id 1 marks the end
 * of the data. The NotDataView is updated from the adapter's list, and tapping it triggers a
 * refresh. The title bar's right button opens ConfessionWallReleaseActivity.
 */
package com.lorranor.live.ui.dynamic.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.ui.dynamic.adapter.ConfessionItemAdapter;
import com.lorranor.live.ui.live.entity.ConfessionWallItemBean;
import com.lorranor.live.utils.BarHeightUtil;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.view.new_view.NotDataView;
import com.lorranor.live.view.new_view.TitleBar;
import com.lorranor.live.view.new_view.TitleBarClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述: 表白墙
 */
public class ConfessionWallActivity extends BaseActivity {

    @BindView(R.id.rc_confession_confession)
    RecyclerView rc_confession_confession;
    @BindView(R.id.status_view)
    View status_view;
    @BindView(R.id.tb_bar)
    TitleBar tb_bar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.nv_not_data)
    NotDataView nvNotData;

    /**
     * One-based number of the next page to request; refresh resets it and each non-empty response
     * advances it.
     */
    private int pageIndex = 1;
    private int pageSize = 10;


    private List<ConfessionWallItemBean.DataBean> dataBeans;
    private ConfessionItemAdapter confessionItemAdapter;


    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_confession_wall;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(false).init();
    }

    @Override
    protected void initView() {
        super.initView();
        BarHeightUtil.INSTANCE.getSet().invoke(status_view);
        rc_confession_confession.setLayoutManager(new LinearLayoutManager(mthis));
        dataBeans = new ArrayList<>();
        confessionItemAdapter = new ConfessionItemAdapter();
        rc_confession_confession.setAdapter(confessionItemAdapter);
        tb_bar.setClickListener(new TitleBarClickListener() {
            @Override
            public void rightClick(TextView tvRight) {
                Log.e("rightClick", "-------------------------> <----------------------");
                gotoActivity(ConfessionWallReleaseActivity.class);
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex already points past the last loaded page, so no increment is needed
                // here.
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes onSuccess clear the adapter before adding the fresh
                // items.
                pageIndex = 1;
                loadData();
            }
        });

        nvNotData.setClickListener(new NotDataView.OnNotDataClickListener() {
            @Override
            public void click() {
                // autoRefresh fires onRefresh, so the retry goes through the same page-1 path.
                smartRefreshLayout.autoRefresh();
            }
        });

    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", AppConfig.getAppConfig().getToken(getBaseContext()));
        map.put("page_index", pageIndex);
        map.put("page_size", pageSize);


        AppApiService.getInstance().getConfessionItem(map, new NetObserver<BaseResponse<ConfessionWallItemBean>>(ConfessionWallActivity.this, false) {
            @Override
            public void onSuccess(BaseResponse<ConfessionWallItemBean> baseResponse) {
                Log.e("LocationAction", "..." + baseResponse);

                // Clearing only on page 1 lets later pages append to what is already shown.
                if (pageIndex == 1) {
                    confessionItemAdapter.clear();
                }
                confessionItemAdapter.addAllList(baseResponse.getData().getData());

                // Example: page 1 returning 10 items moves pageIndex to 2; a later empty page
                // leaves pageIndex unchanged and stops further load-more events.
                if (baseResponse.getData().getData().size() > 0) {
                    pageIndex++;
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                }
                // The empty-state view is updated from the adapter's full list rather than from
                // the latest page alone.
                nvNotData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, confessionItemAdapter.getList(), smartRefreshLayout);

                // Ends whichever refresh or load-more animation started this request.
                smartRefreshLayout.closeHeaderOrFooter();

            }

            @Override
            public void onError(int id, String errorMessage) {
                Log.e("LocationAction", "..." + errorMessage);
                // Error id 1 is handled like an empty page, so load-more ends without a toast; any
                // other error is shown to the user.
                if (id == 1) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                } else {
                    MyToast.INSTANCE.show(ConfessionWallActivity.this, errorMessage);
                }
                // The spinner is closed on errors too, so the list does not stay stuck in a
                // loading state.
                smartRefreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void disposable(Disposable disposable) {


            }

        });

    }
}
