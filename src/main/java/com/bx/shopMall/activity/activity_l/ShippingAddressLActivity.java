/*
 * Lists the user's shipping addresses in a paged RecyclerView with pull-to-refresh. A row tap
 * either moves an order to that address or makes it the default, depending on the ChangeFrom
 * extra. initData loads the first page and starts a separate thread that caches the nationwide
 * area list in SPUtils. The add button and each row's edit icon open the add/edit screen with
 * request code 1000. A result of 1001 sets the operation flag and reloads from page 1.
 * Constants.SHDZCODE goes back to the caller on back-exit while that flag is set, after a
 * successful order change, and after a successful default set when ChangeFrom is absent.
 */
package com.bx.shopMall.activity.activity_l;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.adapter.adapter_l.ShippingAddressLAdapter;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.base.TitleBar;
import com.bx.shopMall.bean.AllAreaListBean;
import com.bx.shopMall.bean.ShippingAddressItemLBean;
import com.lorranor.live.view.new_view.TitleBarClickListener;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.lorranor.live.utils.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.api.Constants;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.SPUtils;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收货地址列表
 */
public class ShippingAddressLActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar tbBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ShippingAddressLAdapter shippingAddressLAdapter;//收货地址列表适配器
    /**
     * Next page to request, counted from 1. It is reset to 1 on refresh and after an add or edit
     * comes back, and it advances only when a full page arrives.
     */
    private int page = 1;
    private int pageSize = 10;
    private LinearLayout llNodata;
    private ImageView imgAddAddress;
    /**
     * Row whose child view was last clicked; it is sent as the editDetail extra to the edit
     * screen.
     */
    private ShippingAddressItemLBean.ListBean selectDetail = new ShippingAddressItemLBean.ListBean();
    private Intent intent = null;
    /**
     * Holds the ChangeFrom extra, which is null when the caller did not send it. It decides what a
     * row tap does and how a default-set result is reported.
     */
    private String changeFrom = "";
    /**
     * Order whose address is replaced in "order" mode; it stays -1 when the extra is missing.
     */
    private int orderId = -1;
    /**
     * Becomes true once the add/edit screen reports a change (result 1001), so the caller can be
     * told to refresh. It is cleared when that result is sent.
     */
    private boolean operation = false;

    @Override
    protected int initContentView() {
        return R.layout.activity_shipping_address;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press (repeat count 0) counts, and only after a change. The result is set
        // before finish so the caller receives SHDZCODE, and super.onKeyDown still runs
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && operation) {
            operation = false;
            setResult(Constants.SHDZCODE, new Intent());
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initView() {
        super.initView();
        tbBar = findViewById(R.id.tb_bar);
        tbBar.setClickListener(new TitleBarClickListener(){
            @Override
            public boolean back() {
                // Mirrors the back-key path: SHDZCODE is reported only if an address was added or
                // edited, then the default back handling runs.
                if(operation) {
                    operation = false;
                    Intent intent = new Intent();
                    setResult(Constants.SHDZCODE, intent);
                }
                return super.back();
            }
        });
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        llNodata = findViewById(R.id.ll_nodata);
        imgAddAddress = findViewById(R.id.img_add_address);
        ImmersionBar.with(this).statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .titleBarMarginTop(tbBar)
                .navigationBarDarkIcon(true)
                .init();

        // getStringExtra gives null when the extra is absent, which the click handlers treat as
        // plain selection.
        changeFrom = getIntent().getStringExtra("ChangeFrom");
        orderId = getIntent().getIntExtra("orderId", -1);

        imgAddAddress.setOnClickListener(this);
        shippingAddressLAdapter = new ShippingAddressLAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(shippingAddressLAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from the first page. Load-more reuses the page value already
                // advanced by the last full response.
                page = 1;
                //调用获取收货地址列表接口
                getAddressList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getAddressList();
            }
        });

        shippingAddressLAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShippingAddressItemLBean.ListBean bean = shippingAddressLAdapter.getItem(position);

                // "order" changes the order's address and closes on success. "myInfo" sets the
                // default and stays. Null sets the default and closes. Any other string does
                // nothing.
                if(changeFrom != null) {
                    if (changeFrom.equals("order")) {
                        setChangeAddress(bean.getId());
                        return;
                    } else if (changeFrom.equals("myInfo")) {
                        setDefaultAddress(bean.getId());
                        return;
                    }
                } else  {
                    setDefaultAddress(bean.getId());
                }
            }
        });

        shippingAddressLAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectDetail = shippingAddressLAdapter.getItem(position);

                // Only the edit icon is handled. Request code 1000 lets onActivityResult reload
                // the list when the editor returns 1001.
                if(view.getId() == R.id.img_change_address){
                    intent = new Intent(ShippingAddressLActivity.this,AddAndEditShippingAddressLActivity.class);
                    intent.putExtra("editDetail",selectDetail);
                    intent.putExtra("addressType", 2);//1为新增，2为编辑
                    startActivityForResult(intent, 1000);
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();

        getAddressList();

        // The area list is fetched on another thread while the first page loads. Its result is
        // only cached here, not shown.
        new Thread() {
            public void run() {
                 getAllAreaList();
             };
        }.start();
    }

    /**
     * Sends order_id and address_id. On success it returns SHDZCODE and closes; on error it shows
     * the server message and stays open.
     */
    private void setChangeAddress(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("address_id", id);
        AppApiService.getInstance().editDeliveryAddress(map, new NetObserver<BaseResponse<String>>(this, false) {
            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onSuccess(BaseResponse<String> t) {
                Intent intent = new Intent();
                setResult(Constants.SHDZCODE, intent);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    private void setDefaultAddress(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        AppApiService.getInstance().setDefault(map, new NetObserver<BaseResponse<String>>(this, false) {
            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onSuccess(BaseResponse<String> t) {
                // In "myInfo" mode the screen stays open, confirms with a toast and requests the
                // list again. Any other non-null mode just returns. Without ChangeFrom the
                // selection ends the screen with SHDZCODE.
                if(changeFrom != null) {
                    if(changeFrom.equals("myInfo")) {
                        ToastUtils.showLong(R.string.toast_set_address_success);
                        getAddressList();
                    }
                    return;
                } else {
                    Intent intent = new Intent();
                    setResult(Constants.SHDZCODE, intent);
                    finish();
                }
            }

            @Override
            public void onError(int code, String message) {
                // A failure shows the "set" message in "myInfo" mode and the "selected" message
                // when ChangeFrom is absent. Other modes stay silent.
                if(changeFrom != null) {
                    if(changeFrom.equals("myInfo")) {
                        ToastUtils.showLong(R.string.toast_set_address_failed);
                    }
                } else {
                    ToastUtils.showLong(R.string.toast_selected_address_failed);
                }
            }
        });
    }

    //获取全国地址列表
    private void getAllAreaList(){
        HashMap<String, Object> hashMap = new HashMap<>();
        AppApiService.getInstance().getAllAreaList(hashMap,new NetObserver<BaseResponse<List<AllAreaListBean>>>(this,false) {

            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onSuccess(BaseResponse<List<AllAreaListBean>> t) {
                // The data is stored as JSON under "allAreaList". Errors are ignored, so any
                // earlier cached value is kept.
                String s = GsonUtils.getInsatance().beanToJson(t.getData());
                SPUtils.getInstance().put("allAreaList", s);
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    //获取收货地址列表
    private void getAddressList(){
        Map<String,Object> maps = new HashMap<>();
        maps.put("page",page);
        maps.put("page_size",pageSize);
        AppApiService.getInstance().getAddressLists(maps,new NetObserver<BaseResponse<ShippingAddressItemLBean>>(this,false) {
            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onSuccess(BaseResponse<ShippingAddressItemLBean> t) {
                List<ShippingAddressItemLBean.ListBean> list = t.getData().getList();
                int newCount = list.size();

                // Rows are first appended. On page 1, setNewData then replaces the adapter's whole
                // list with this page, so a refresh drops the old rows.
                shippingAddressLAdapter.addData(list);
                if (page == 1) {
                    shippingAddressLAdapter.setNewData(list);
                    // The empty layout is decided only on the first page; later pages with zero
                    // rows leave it unchanged.
                    if(newCount == 0) {//代表无数据,加载空布局
                        llNodata.setVisibility(View.VISIBLE);
                    } else {
                        llNodata.setVisibility(View.GONE);
                    }
                }
                // A full page means more may follow. With pageSize 10, 10 rows move page from 1 to
                // 2 and keep load-more on; 7 rows leave page at 1 and turn load-more off.
                if (newCount == pageSize) {
                    page++;
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    //没有更多数据,隐藏上拉加载控件
                    refreshLayout.setEnableLoadMore(false);
                }

                // The header or footer is closed on both success and error, so the refresh or
                // load-more indicator always stops.
                refreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showLong(message);
                refreshLayout.closeHeaderOrFooter();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.img_add_address) {
            intent = new Intent(ShippingAddressLActivity.this,AddAndEditShippingAddressLActivity.class);
            intent.putExtra("addressType", 1);//1为新增，2为编辑
            startActivityForResult(intent, 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 is the result the add/edit screen gives after a save. The list restarts from page
        // 1, and the flag makes the next exit report SHDZCODE.
        if(requestCode == 1000 && resultCode == 1001){
            operation = true;
            page = 1;
            getAddressList();
        }
    }
}
