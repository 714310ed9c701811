/*
 * Shows the goods categories fetched from the server, lets the user mark one, add a new one, and
 * hand the marked category back to the calling screen. initData loads the list into
 * GoodsSortItemAdapter, and the row's select icon keeps one row marked. The add button opens a
 * dialog whose confirm posts the name through addSort, which reloads the list through initData on
 * success. The right title button scans the adapter for a marked row and returns it as the
 * "select" extra with result code 1002 before finishing. initView must run before initListener,
 * because the listeners are attached to the adapter and views it creates.
 */
package com.bx.shopMall.activity.activity_l;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.adapter.adapter_l.GoodsSortItemAdapter;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.base.BaseNewDialog;
import com.bx.shopMall.entity.GoodsSortBean;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsSortSelectActivity extends BaseActivity {

    private ConstraintLayout clTitleBar;
    private ImageView imgBack;
    private TextView tvTitle;
    private TextView tvSmallTitle;
    private TextView tvRightTitle;
    private View viewBarIndex;
    private SmartRefreshLayout slLayout;
    private RecyclerView rcListSort;
    private LinearLayout llNodata;
    private ImageView imgNodata;
    private TextView tvDataType;
    private TextView tvAddSort;

    /**
     * Created in initView; holds the rows from the latest getGoodsSortList response and their
     * select flags, which the return button reads.
     */
    private GoodsSortItemAdapter goodsSortItemAdapter;
    /**
     * Last row whose child view was tapped; the return button does not read this field but scans
     * the adapter instead.
     */
    private GoodsSortBean goodsSortBean = new GoodsSortBean();

    @Override
    protected int initContentView() {
        return R.layout.activity_live_delivery_sort;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark status bar text and navigation bar icons over a white status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        clTitleBar = findViewById(R.id.cl_title_bar);
        imgBack = findViewById(R.id.img_back);
        tvTitle = findViewById(R.id.tv_title);
        tvSmallTitle = findViewById(R.id.tv_small_title);
        tvRightTitle = findViewById(R.id.tv_right_title);
        viewBarIndex = findViewById(R.id.view_bar_index);
        slLayout = findViewById(R.id.sl_layout);
        rcListSort = findViewById(R.id.rc_list_sort);
        llNodata = findViewById(R.id.ll_nodata);
        imgNodata = findViewById(R.id.img_nodata);
        tvDataType = findViewById(R.id.tv_data_type);
        tvAddSort = findViewById(R.id.tv_add_sort);

        // No data is passed here; rows are set only by setNewData when the request in initData
        // succeeds.
        goodsSortItemAdapter = new GoodsSortItemAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcListSort.setLayoutManager(linearLayoutManager);
        rcListSort.setAdapter(goodsSortItemAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        goodsSortItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is stored before the id check, so a tap on any child view the
                // adapter registers overwrites the field, not only a tap on the select icon.
                goodsSortBean = goodsSortItemAdapter.getItem(position);
                if (view.getId() == R.id.img_select) {//列表行选择回调
                    // Tapping a row that is already marked leaves it marked; tapping again never
                    // unmarks it.
                    if (goodsSortBean.isSelect()) {
                        goodsSortBean.setSelect(true);
                    } else {
                        // Marks the tapped row, then clears every other row with a different
                        // cate_id. Example: rows with ids 3, 5 and 8 where 5 is marked; tapping 8
                        // marks 8 and clears 3 and 5.
                        goodsSortBean.setSelect(true);
                        for (GoodsSortBean data : goodsSortItemAdapter.getData()) {
                            if (data.getCate_id() != goodsSortBean.getCate_id()) {
                                data.setSelect(false);
                            }
                        }
                    }
                    // Full refresh because several rows may have changed their select flag at
                    // once.
                    goodsSortItemAdapter.notifyDataSetChanged();
                }
            }
        });

        tvAddSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddGoodsSortDialog();
            }
        });
        tvRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts as a fresh bean, so with no marked row the caller still receives a
                // non-null extra, just an empty GoodsSortBean.
                GoodsSortBean goodsSortBean1 = new GoodsSortBean();
                if (goodsSortItemAdapter != null) {
                    // If several rows are marked, the last one in list order is returned.
                    for (GoodsSortBean data : goodsSortItemAdapter.getData()) {
                        if (data.isSelect()) {
                            goodsSortBean1 = data;
                        }
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("select", goodsSortBean1);
                // The caller must check for result code 1002 and read the bean under the "select"
                // key; putExtra with an object needs GoodsSortBean to be storable in an Intent.
                setResult(1002, intent);
                finish();
            }
        });

    }

    private void showAddGoodsSortDialog() {
        // Inflated without a parent; the dialog takes the view through setLayoutView.
        View view = LayoutInflater.from(this).inflate(R.layout.view_live_delivery_sort, null);
        EditText et_sort_name = view.findViewById(R.id.et_sort_name);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        ImageView imgClear = view.findViewById(R.id.img_clear);

        // Cancelable dialog shown in the centre, with the cancel text view registered as its
        // cancel control and the clear icon emptying the input.
        BaseNewDialog.Companion.getInstance()
                .isCancelable(true)
                .setWindow(0.7, 0.4)
                .setLayoutView(view)
                .setOnSureClickListener(tvSure, new BaseNewDialog.OnSureClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // Only an exactly empty field is rejected, and then the dialog stays open.
                        // Any other text, including spaces, is sent, and the dialog closes at once
                        // without waiting for the request.
                        if (et_sort_name.getText().toString().equals("")) {
                            ToastUtils.showLong("请填写分类名称");
                            return;
                        }
                        addSort(et_sort_name.getText().toString());
                        dialog.dismiss();


                    }
                })
                .setOnClickListener(imgClear, new BaseNewDialog.OnClickListener() {
                    @Override
                    public void onClick(View view, Dialog dialog) {
                        et_sort_name.setText("");
                    }
                })
                .setOnCancelClickListener(tvCancel)
                .showCenter();
    }

    /**
     * Posts the new name as cate_name. On success it reloads the whole list through initData so
     * the new category appears; on failure it only shows a toast and the list stays as it was.
     */
    private void addSort(String sortName) {
        Map<String, Object> params = new HashMap<>();
        params.put("cate_name", sortName);
        AppApiService.getInstance().addCate(params, new NetObserver<BaseResponse<String>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                ToastUtils.showLong("添加成功！");
                initData();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLong("添加失败！");
            }

            @Override
            public void disposable(Disposable d) {
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // No parameters are sent; the full category list is requested each time.
        HashMap<String, Object> params = new HashMap<>();
        AppApiService.getInstance().getGoodsSortList(params, new NetObserver<BaseResponse<List<GoodsSortBean>>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<List<GoodsSortBean>> response) {
                Log.e("getGoodsSortList", "---------->" + response);
                // setNewData replaces the previous rows with the response's list, so a reload
                // after addSort does not duplicate entries and marks on the old rows are not
                // carried over.
                goodsSortItemAdapter.setNewData(response.getData());
                // The empty-state view is shown for an empty list and hidden otherwise; the null
                // checks skip the toggle if the view was not found in the layout.
                if (response.getData().size() == 0 && llNodata != null) {
                    llNodata.setVisibility(View.VISIBLE);
                } else if (llNodata != null) {
                    llNodata.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the adapter keeps whatever rows it had, but the no-data view is still
                // made visible.
                Log.e("getGoodsSortList", "---------->" + msg);
                llNodata.setVisibility(View.VISIBLE);
            }

            @Override
            public void disposable(Disposable d) {
            }
        });
    }
}
