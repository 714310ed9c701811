/*
 * Shows a paged list of notices and opens a tapped one in the web view. initData fetches the first
 * page through getDetail. Pull-to-refresh resets page to 1 and load-more requests the current
 * page, and each successful response advances page only when it carried items. The shared page
 * counter is the only state linking the refresh, load-more and response handlers, and it names the
 * next page to ask for.
 */
package com.bx.shopMall.activity.activity_l;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.adapter.adapter_l.OfferHeadlinesAdapter;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.base.TitleBar;
import com.bx.shopMall.bean.HomeNoticeBean;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.bx.shopMall.webView.ShopMallWebviewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class OfferHeadlinesActivity extends BaseActivity {
    private TitleBar tbBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout llNodata;
    private ImageView imgNodata;
    private TextView tvDataType;
    private OfferHeadlinesAdapter offerHeadlinesAdapter;
    /**
     * Next page to request, starting at 1; advanced in getDetail's success handler and reset by
     * pull-to-refresh.
     */
    private int page = 1;
    /**
     * Items requested per page, sent as page_size.
     */
    private int pageSize = 10;
    @Override
    protected int initContentView() {
        return R.layout.activity_offer_headliness;
    }

    @Override
    protected void initView() {
        super.initView();
        tbBar = findViewById(R.id.tb_bar);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        llNodata = findViewById(R.id.ll_nodata);
        imgNodata = findViewById(R.id.img_nodata);
        tvDataType = findViewById(R.id.tv_data_type);


        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();

        offerHeadlinesAdapter = new OfferHeadlinesAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(offerHeadlinesAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getDetail();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting before the request makes the response replace the list instead of
                // adding to it.
                page = 1;
                getDetail();
            }
        });

        offerHeadlinesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // The notice id is appended as the notice_id query parameter of the detail page
               // address.
               HomeNoticeBean.ListBean  homeNoticeBean = offerHeadlinesAdapter.getItem(position);
                Intent intent = new Intent(OfferHeadlinesActivity.this, ShopMallWebviewActivity.class);
                intent.putExtra("url", "https://shop.example/h5/#/noticepages/noticedetail/noticedetail?notice_id="+homeNoticeBean.getId());
                intent.putExtra("from", "user_info");//区分在哪个页面过去的
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getDetail();
    }

    /**
     * Fetches one page of notices for the current page value. Example: the first load asks for
     * page 1 with 10 items and, if any come back, page becomes 2. A load-more that returns no
     * items leaves page at 2, so the next load-more asks for page 2 again.
     */
    private void getDetail() {

        Map<String,Object> params = new HashMap<>();
        params.put("page",page);
        params.put("page_size",pageSize);
        AppApiService.getInstance().homeNotice(params, new NetObserver<BaseResponse<HomeNoticeBean>>(this, false)  {
            @Override
            public void onSuccess(BaseResponse<HomeNoticeBean> response) {
                // Items are appended first; for page 1 the following setNewData then replaces the
                // whole list with this same response, so a refresh ends up showing only fresh
                // page-1 rows.
                offerHeadlinesAdapter.addData(response.getData().getList());
                if(page == 1){
                    offerHeadlinesAdapter.setNewData(response.getData().getList());
                    if(response.getData().getList().size() == 0){
                        llNodata.setVisibility(View.VISIBLE);
                    }else{
                        llNodata.setVisibility(View.GONE);
                    }
                }
                if(response.getData().getList().size()>0){
                    page++;
                }
                // Ends whichever animation started the request, the refresh header or the
                // load-more footer.
                refreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void onError(int code, String msg) {
                // A failed request keeps the rows already shown; the no-data view appears only if
                // the adapter holds nothing.
                if(offerHeadlinesAdapter.getData().isEmpty()){
                    llNodata.setVisibility(View.VISIBLE);
                }
                refreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void disposable(Disposable d) {

            }
        });

    }
}
