/*
 * Browse-history screen that loads records page by page and sorts each record into today,
 * yesterday or earlier. It does this by comparing the record's calendar day with the day of the
 * server's response timestamp, then shows up to three group beans through BrowseItemLAdapter.
 * tabType holds the mode (1 viewing, 2 editing); tvRight switches modes and resets visibility and
 * selection on every group and record. In edit mode, group checkboxes select a whole group. The
 * delete bar joins the selected ids with commas and calls deleteBrowse, which reloads from page 1
 * on success. The todays, yesterdays and mores lists grow across loaded pages and are cleared only
 * on a refresh.
 */
package com.bx.shopMall.activity.activity_l;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.adapter.adapter_l.BrowseItemLAdapter;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.bean.BrowseFormationBean;
import com.bx.shopMall.bean.BrowseListLBean;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.TimeUtils;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowseLActivity extends BaseActivity {
    ImageButton imgBtnBack;
    TextView tvTitle;
    TextView tvRight;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayout llNodata;
    ImageView imgNodata;
    TextView tvDataType;
    ConstraintLayout clBar;
    BrowseItemLAdapter browseItemLAdapter;
    /**
     * These three buckets collect records from every page loaded since the last refresh, and the
     * group beans are rebuilt from them on each response.
     */
    List<BrowseListLBean.ListBean> todays = new ArrayList<>();
    List<BrowseListLBean.ListBean> yesterdays = new ArrayList<>();
    List<BrowseListLBean.ListBean> mores = new ArrayList<>();
    /**
     * Next page to request: reset to 1 on refresh and advanced after each successful response.
     */
    int page = 1;
    int pageSize = 10;
    /**
     * 1 means viewing and 2 means editing; getTabType exposes it to other classes.
     */
    public int tabType = 1;
    ConstraintLayout clCancel;
    private TextView tvCancel;
    /**
     * Holds the selected record ids joined by commas, e.g. "12,15", and is sent as the "id" field
     * of the delete request.
     */
    String selectId = "";

    @Override
    protected int initContentView() {
        return R.layout.activity_browse_detail_l;
    }

    @Override
    protected void initView() {
        super.initView();
        clBar = (ConstraintLayout) findViewById(R.id.cl_bar);
        imgBtnBack = (ImageButton) findViewById(R.id.imgBtnBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvRight = (TextView) findViewById(R.id.tvRight);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        llNodata = (LinearLayout) findViewById(R.id.ll_nodata);
        imgNodata = (ImageView) findViewById(R.id.img_nodata);
        tvDataType = (TextView) findViewById(R.id.tv_data_type);
        clCancel = (ConstraintLayout) findViewById(R.id.cl_cancel);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .titleBarMarginTop(clBar)
                .navigationBarDarkIcon(true)
                .init();
        //记录列表
        browseItemLAdapter = new BrowseItemLAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(browseItemLAdapter);

        // The adapter reports a group type (1 today, 2 yesterday, 3 earlier) and a selected state,
        // and every group bean of that type takes the state.
        browseItemLAdapter.setAllSelectListener((type, select) -> {
            //在此处赋值监听 type 1今天 2昨天 3更早 select是否选中
            List<BrowseFormationBean> data = browseItemLAdapter.getData();
            for (BrowseFormationBean datum : data) {
                if (datum.getType() == type) {
                    datum.setSelect(select);
                }
            }
            browseItemLAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getBrowseDetail(true);
    }

    @Override
    protected void initListener() {
        super.initListener();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getBrowseDetail(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getBrowseDetail(true);
            }
        });
        //管理事件
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering or leaving edit mode both clear every record's selection, so no checks
                // carry over between sessions; only the visibility flags and the button style
                // differ.
                if (tabType == 1) {
                    //去编辑
                    tabType = 2;
                    List<BrowseFormationBean> data = browseItemLAdapter.getData();
                    for (BrowseFormationBean datum : data) {
                        datum.setVisibility(true);
                        if (datum.getList() != null) {
                            for (BrowseListLBean.ListBean listBean : datum.getList()) {
                                listBean.setVisibility(true);
                                listBean.setSelect(false);
                            }
                        }
                    }
                    browseItemLAdapter.notifyDataSetChanged();
                    tvRight.setText("完成");
                    tvRight.setTextColor(getResources().getColor(R.color.color_FF2D52));
                    clCancel.setVisibility(View.VISIBLE);
                } else {
                    //取消编辑
                    tabType = 1;
                    List<BrowseFormationBean> data = browseItemLAdapter.getData();
                    for (BrowseFormationBean datum : data) {
                        datum.setVisibility(false);
                        if (datum.getList() != null) {
                            for (BrowseListLBean.ListBean listBean : datum.getList()) {
                                listBean.setVisibility(false);
                                listBean.setSelect(false);
                            }
                        }
                    }
                    browseItemLAdapter.notifyDataSetChanged();
                    tvRight.setText("管理");
                    tvRight.setTextColor(getResources().getColor(R.color.black28));
                    clCancel.setVisibility(View.GONE);
                }
            }
        });

        //分组全选/取消全选
        browseItemLAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            BrowseFormationBean browseFormationBean = browseItemLAdapter.getItem(position);
            if (view.getId() == R.id.img_type_select) {
                // getItem can return null for the position, and a null bean is ignored.
                if (browseFormationBean == null) {
                    return;
                }
                if (browseFormationBean.isSelect()) {
                    browseFormationBean.setSelect(false);
                    for (BrowseListLBean.ListBean list : browseFormationBean.getList()) {
                        list.setSelect(false);
                    }
                } else {
                    browseFormationBean.setSelect(true);
                    for (BrowseListLBean.ListBean list : browseFormationBean.getList()) {
                        list.setSelect(true);
                    }
                }
                browseItemLAdapter.notifyDataSetChanged();
            }
        });

        //删除
        tvCancel.setOnClickListener(view -> {
            // Cleared before building so ids from an earlier attempt are not sent again.
            selectId = "";
            List<BrowseFormationBean> data = browseItemLAdapter.getData();
            for (BrowseFormationBean datum : data) {
                if (datum.getList() != null) {
                    for (BrowseListLBean.ListBean listBean : datum.getList()) {
                        if (listBean.isSelect()) {
                            selectId += listBean.getId() + ",";
                        }
                    }
                }
            }

            // When nothing is selected the user gets a toast and no request is made.
            if (selectId.equals("")) {
                ToastUtils.showLong(R.string.toast_selected_goods_data);
                return;
            }
            // Drops the trailing comma, turning "12,15," into "12,15".
            selectId = selectId.substring(0, selectId.length() - 1);
            //调用删除接口
            deleteBrowse();
        });

        imgBtnBack.setOnClickListener(view -> {
            finish();
        });
    }

    /*获取浏览历史*/
    void getBrowseDetail(boolean isRefresh) {
        // A refresh restarts from page 1, while load-more requests whatever page the previous
        // success left in page.
        if (isRefresh) {
            page = 1;
        }
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("page", page);
        stringObjectMap.put("page_size", pageSize);
        AppApiService.getInstance().getBrowseList(stringObjectMap, new NetObserver<BaseResponse<BrowseListLBean>>(this, false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<BrowseListLBean> baseResponse) {
                // Buckets are cleared only on refresh; on load-more the new records are added to
                // the ones already held.
                if (isRefresh) {
                    todays.clear();
                    yesterdays.clear();
                    mores.clear();
                }
                // The server timestamp is in seconds, so it is scaled to milliseconds, then
                // formatted to a date and parsed back to drop the time of day, giving that day's
                // midnight.
                String s = TimeUtils.millis2String(baseResponse.getTimestamp() * 1000L, "yyyy-MM-dd");
                //当天凌晨时间
                long today = TimeUtils.string2Millis(s, "yyyy-MM-dd");
                List<BrowseFormationBean> formationBeans = new ArrayList<>();
                // The page advances on every success, even when the returned list is empty.
                page++;
                //格式化数据 1今天 2前一天 3更早
                for (BrowseListLBean.ListBean list : baseResponse.getData().getList() != null ? baseResponse.getData().getList() : new ArrayList<BrowseListLBean.ListBean>()) {
                    int type = format(list.getBrowse_time(), today);
                    list.setType(type);
                    // New records follow the current mode, so a page loaded during editing arrives
                    // with its checkboxes shown.
                    list.setVisibility(tabType == 2);
                    if (type == 1) {
                        todays.add(list);
                    } else if (type == 2) {
                        yesterdays.add(list);
                    } else {
                        mores.add(list);
                    }
                }

                //格式转化为日期格式的数据
                if (baseResponse.getData().getList() != null && baseResponse.getData().getList().size() > 0) {
                    for (int i = 1; i < 4; i++) {
                        BrowseFormationBean browseFormationBean = new BrowseFormationBean();
                        browseFormationBean.setType(i);
                        browseFormationBean.setVisibility(tabType == 2);
                        if (i == 1 && todays.size() > 0) {
                            browseFormationBean.setList(todays);
                        }
                        if (i == 2 && yesterdays.size() > 0) {
                            browseFormationBean.setList(yesterdays);
                        }
                        if (i == 3 && mores.size() > 0) {
                            browseFormationBean.setList(mores);
                        }
                        formationBeans.add(browseFormationBean);
                    }
                }

                int size = baseResponse.getData().getList() == null ? 0 : baseResponse.getData().getList().size();
                // A refresh always replaces the data, so an empty first page empties the screen,
                // while an empty load-more page leaves the existing groups in place.
                if (isRefresh) {
                    browseItemLAdapter.setNewData(formationBeans);
                } else {
                    if (size > 0) {
                        browseItemLAdapter.setNewData(formationBeans);
                    }
                }
                browseItemLAdapter.notifyDataSetChanged();
                refreshLayout.closeHeaderOrFooter();
                if (browseItemLAdapter.getData().size() == 0) {
                    //无数据显示
                    llNodata.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    // Edit mode is detected from the button text; with no data left, it is left by
                    // resetting the bar, the button and tabType.
                    if ("完成".equals(tvRight.getText().toString())) {
                        //去编辑,这时主动退出编辑
                        clCancel.setVisibility(View.GONE);
                        tvRight.setText("管理");
                        tabType = 1;
                        tvRight.setTextColor(getResources().getColor(R.color.black28));
                    }
                } else {
                    llNodata.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String message) {
                // On failure the refresh or load animation is stopped and the loaded data is kept;
                // the empty view shows only if nothing was loaded before.
                refreshLayout.closeHeaderOrFooter();
                if (browseItemLAdapter.getData().size() == 0) {
                    //无数据显示
                    llNodata.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    llNodata.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /*删除浏览历史*/
    void deleteBrowse() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("id", selectId);
        AppApiService.getInstance().deleteBrowse(stringObjectMap, new NetObserver<BaseResponse<String>>(this, false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                //删除成功，刷新页面
                selectId = "";
                // Reloading from page 1 rebuilds the buckets without the deleted records; tabType
                // is not changed, so the screen stays in edit mode.
                getBrowseDetail(true);
                ToastUtils.showLong(R.string.toast_del_footprint_success);
            }

            @Override
            public void onError(int code, String message) {
                //删除失败
                selectId = "";
                ToastUtils.showLong(R.string.toast_del_footprint_failed);
            }
        });
    }

    /*
     * Des 转化类型 1今天 2前一天 3更早
     * first，参数当前天浏览时间，second当天凌晨时间
     * */
    static public int format(long l, long today) {
        // l is in seconds. Returns 1 when its day's midnight equals today, 2 when it is exactly
        // 86,400,000 ms earlier, and 3 otherwise; for example, a record from midnight two days
        // back gives 3.
        String s = TimeUtils.millis2String(l * 1000L, "yyyy-MM-dd");
        //浏览天凌晨时间
        long browse = TimeUtils.string2Millis(s, "yyyy-MM-dd");
        int result;
        if (browse == today) {
            result = 1;
        } else if (today == browse + 24 * 60 * 60 * 1000) {
            result = 2;
        } else {
            result = 3;
        }
        return result;
    }

    public int getTabType() {
        return tabType;
    }
}
