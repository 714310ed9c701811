/*
 * Shows one review in detail and lets the user like it, report it, open the shopping cart or post
 * a follow-up comment. onCreate reads evaluate_id and order_id from the intent, builds the adapter
 * over mDatas and calls getDetail. getDetail replaces mDatas with the single fetched review and
 * decides whether the follow-up input row is visible. Child clicks in the list are routed by view
 * id to the report dialog, the like toggle, sharing or the cart, with a login check first where
 * needed. Sending a follow-up calls appendEvaluateDetail, which calls getDetail again on success
 * so the screen reloads.
 */
package com.bx.shopMall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.activity.activity_l.ShoppingCarActivity;
import com.bx.shopMall.adapter.EvaluateDetailAdapter;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.bean.EvaluateAppendModel;
import com.bx.shopMall.dialog.ReportDialog;
import com.bx.shopMall.model.EvaluateDetailModel;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.star.baselibrary.api.Constants;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class EvaluateDetailActivity extends BaseActivity {
    RecyclerView rvEvaluate;
    EvaluateDetailAdapter evaluateAdapter = null;
    /**
     * After each successful getDetail this holds exactly one review, because it is cleared and
     * then given a single item.
     */
    List<EvaluateDetailModel> mDatas = new ArrayList<>();
    private int evaluate_id;
    private int order_id;
    /**
     * Created on the first report tap and reused on later taps.
     */
    ReportDialog reportDialog;
    TextView tvSend;
    TextView etSendEvaluate;
    LinearLayout llSendEvaluate;
    ConstraintLayout titleBar;
    ImageButton imgBtnBack;
    TextView tvTitle;
    TextView tvRight;

    @Override
    protected int initContentView() {
        return R.layout.activity_evaluate_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findView();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .titleBarMarginTop(titleBar)
                .navigationBarDarkIcon(true)
                .init();
        // The right-hand title button is hidden and the title is set to a fixed string resource.
        tvRight.setVisibility(View.GONE);
        tvTitle.setText(R.string.goods_title_pinglun);

        // Both ids default to 0 when the extra is missing. evaluate_id drives getDetail, and both
        // ids are sent with a follow-up.
        evaluate_id = getIntent().getIntExtra("evaluate_id", 0);
        order_id = getIntent().getIntExtra("order_id", 0);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvEvaluate.setLayoutManager(linearLayoutManager);

        evaluateAdapter = new EvaluateDetailAdapter(R.layout.item_evaluate_info, mDatas);
        rvEvaluate.setAdapter(evaluateAdapter);
        // Each tapped child view has a single id, so only the block whose id matches does
        // anything.
        evaluateAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ivReport) {
                if (reportDialog == null) {
                    reportDialog = new ReportDialog();
                }

                // A tap while the dialog is already added closes it; otherwise the dialog is
                // shown.
                if (reportDialog.isAdded()) {
                    reportDialog.dismiss();
                } else {
                    reportDialog.show(getSupportFragmentManager(), "reportDialog", true);
                }

                EvaluateDetailModel evaluateDetailModel = mDatas.get(position);
                // The listener is set again on every tap, so reporting always uses the review at
                // the position just tapped. putExtra with a model object requires
                // EvaluateDetailModel to be Parcelable or Serializable.
                reportDialog.setOrderOperationListener(() -> {   //举报
                    if (TextUtils.isEmpty(Constants.getUserId())) {
                        startActivity(new Intent("com.guaniu.loginactivity"));
                        return;
                    }
                    Intent intent = new Intent(this, ReportActivity.class);
                    intent.putExtra("evaluateDetailModel", evaluateDetailModel);

                    startActivity(intent);
                });

            }
            // Needs a logged-in user. is_praised 1 sends a cancel and any other value sends a
            // like.
            if (view.getId() == R.id.llGiveLike) {
                if (TextUtils.isEmpty(Constants.getUserId())) {
                    startActivity(new Intent("com.guaniu.loginactivity"));
                    return;
                }
                EvaluateDetailModel listBean = mDatas.get(position);
                if (listBean == null) {
                    return;
                }

                if (listBean.getIs_praised() == 1) {
                    loadCancelPraised(listBean.getEvaluate_id(), listBean);
                } else {
                    loadPraised(listBean.getEvaluate_id(), listBean);
                }

            }
            if (view.getId() == R.id.ivShare) {
                EvaluateDetailModel listBean = mDatas.get(position);
                if (listBean == null) {
                    return;
                }

                share(listBean);
            }
            // Opening the shopping cart also requires login.
            if (view.getId() == R.id.img_shop_car) {
                if (TextUtils.isEmpty(Constants.getUserId())) {
                    startActivity(new Intent("com.guaniu.loginactivity"));
                    return;
                }
                startActivity(ShoppingCarActivity.class);
            }
        });
        getDetail();
    }

    private void findView() {
        titleBar = findViewById(R.id.titleBar);
        imgBtnBack = findViewById(R.id.imgBtnBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvRight = findViewById(R.id.tvRight);
        rvEvaluate = findViewById(R.id.rvEvaluate);
        tvSend = findViewById(R.id.tvSend);
        etSendEvaluate = findViewById(R.id.etSendEvaluate);
        llSendEvaluate = findViewById(R.id.llSendEvaluate);

        // throttleFirst drops repeat taps within one second, so a double tap cannot finish the
        // screen or send the follow-up twice.
        addDisposable(RxView.clicks(imgBtnBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(action -> {
                    finish();
                }));

        addDisposable(RxView.clicks(tvSend)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(action -> {
                    // Blank or whitespace-only input sends nothing.
                    if (!etSendEvaluate.getText().toString().trim().equals("")) {
                        appendEvaluateDetail();
                    }
                }));
    }

    protected void share(EvaluateDetailModel listBean) {
    }


    /**
     * Builds one entry per item in mDatas, which is normally the single loaded review. Each entry
     * carries the trimmed input text, empty images and that review's goods, order-goods, sku and
     * evaluate ids. The entries are serialised by Gson into the goods_evaluate field, and an empty
     * mDatas is sent as "[]".
     */
    private void appendEvaluateDetail() {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("order_id", order_id);
        objectMap.put("evaluate_id", evaluate_id);

        List<EvaluateAppendModel> evaluateAdapterList = new ArrayList();
        evaluateAdapterList.clear();
        for (EvaluateDetailModel evaluateDetailModel : mDatas) {
            EvaluateAppendModel evaluateAppendModel = new EvaluateAppendModel();
            evaluateAppendModel.setAgain_content(etSendEvaluate.getText().toString().trim());
            evaluateAppendModel.setAgain_images("");
            evaluateAppendModel.setGoods_id(evaluateDetailModel.getGoods_id());
            evaluateAppendModel.setOrder_goods_id(evaluateDetailModel.getOrder_goods_id());
            evaluateAppendModel.setSku_id(evaluateDetailModel.getSku_id());
            evaluateAppendModel.setEvaluate_id(evaluateDetailModel.getEvaluate_id());
            evaluateAdapterList.add(evaluateAppendModel);
        }
        objectMap.put("goods_evaluate", new Gson().toJson(evaluateAdapterList));
        AppApiService.getInstance().appendEvaluate(objectMap, new NetObserver<BaseResponse>(EvaluateDetailActivity.this, true) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response != null) {
                    if (response.getCode() == 0) {
                        // Only code 0 shows a toast and reloads. The reload through getDetail
                        // updates the content and the input row's visibility. Any other code shows
                        // nothing, and this toast reads getMessage rather than getMsg.
                        Toast.makeText(context, response.getMessage() == null ? getString(R.string.toast_evaluate_pinglun_success) : response.getMessage(), Toast.LENGTH_SHORT).show();
                        getDetail();
                    }
                }

            }

            @Override
            public void onError(int i, String msg) {
                Toast.makeText(context, msg == null ? getString(R.string.toast_evaluate_pinglun_failed) : msg, Toast.LENGTH_SHORT).show();
            }

        });

    }

    /*添加商品评价 点赞*/
    private void loadPraised(int evaluate_id, EvaluateDetailModel listBean) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("evaluate_id", evaluate_id);
        AppApiService.getInstance().addPraise(stringObjectMap, new NetObserver<BaseResponse>(EvaluateDetailActivity.this, true) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse response) {
                // Same pattern as the list screen: the like state changes only on code 0, the
                // toast shows either way, and the list is redrawn even when the response is null.
                if (response != null) {
                    if (response.getCode() == 0) {
                        listBean.setIs_praised(1);
                        listBean.setPraise_count(listBean.getPraise_count() + 1);
                    }
                    Toast.makeText(context, response.getMsg() == null ? getString(R.string.toast_evaluate_good_success) : response.getMsg(), Toast.LENGTH_SHORT).show();
                }
                evaluateAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int i, String msg) {
                Toast.makeText(context, msg == null ? getString(R.string.toast_evaluate_good_failed) : msg, Toast.LENGTH_SHORT).show();
            }

        });

    }

    /*添加商品评价 取消点赞*/
    private void loadCancelPraised(int evaluate_id, EvaluateDetailModel listBean) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("evaluate_id", evaluate_id);
        AppApiService.getInstance().cancelPraise(stringObjectMap, new NetObserver<BaseResponse>(EvaluateDetailActivity.this, true) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response != null) {
                    if (response.getCode() == 0) {
                        listBean.setIs_praised(0);
                        // Clamped so the count cannot go below zero, for example 0 minus 1 becomes
                        // 0 again.
                        int count = listBean.getPraise_count() - 1;
                        count = count < 0 ? 0 : count;
                        listBean.setPraise_count(count);
                    }
                    Toast.makeText(context, response.getMsg() == null ? getString(R.string.toast_evaluate_cancel_good_success) : response.getMsg(), Toast.LENGTH_SHORT).show();
                }

                evaluateAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int i, String msg) {
                Toast.makeText(context, msg == null ? getString(R.string.toast_evaluate_cancel_good_failed) : msg, Toast.LENGTH_SHORT).show();
            }

        });

    }

    private void getDetail() {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("evaluate_id", evaluate_id);
        AppApiService.getInstance().getEvaluateDetail(objectMap, new NetObserver<BaseResponse<EvaluateDetailModel>>(EvaluateDetailActivity.this, false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<EvaluateDetailModel> response) {
                // Replaces any earlier content instead of appending, so repeated reloads keep a
                // single row.
                mDatas.clear();
                mDatas.add(response.getData());
                evaluateAdapter.notifyDataSetChanged();

                if (llSendEvaluate != null) {
                    try {
                        // The row is visible when the current shop mall id equals the review's
                        // site_id as a string (site_id 5 matches "5"). It is also visible when the
                        // current user released the review and has no follow-up content on it yet.
                        // Otherwise the row is hidden.
                        llSendEvaluate.setVisibility(Constants.getShopMallId().equals("" + response.getData().getSite_id())
                                || (Constants.getUserId().equals(response.getData().getRelease_member_id()) && TextUtils.isEmpty(response.getData().getAgain_content())) ? View.VISIBLE : View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int i, String msg) {

            }

        });

    }


}
