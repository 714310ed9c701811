/*
 * Shows one collected goods item passed in through the launching Intent (its name, image and short
 * title) and lets the user choose a category and submit the item to a shop window. initView reads
 * the extras and then calls updateView to fill the screen. Tapping the category opens
 * GoodsSortSelectActivity, and its result comes back through onActivityResult into the select
 * field. The confirm button sends the item to one of two network calls, chosen by activityFrom and
 * shop_type. finish is overridden so the soft keyboard is hidden whenever the page closes.
 */
package com.bx.shopMall.activity.activity_l;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.adapter.adapter_l.AddImageShopAdapter;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.bean.EcommerecRetornBean;
import com.bx.shopMall.bean.MyCollectGoodsBean;
import com.bx.shopMall.entity.AddGoodsSortReturnBean;
import com.bx.shopMall.entity.GoodsSortBean;
import com.bx.shopMall.event.MassageEvent;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.lorranor.live.utils.RecycleViewManager;
import com.gyf.barlibrary.ImmersionBar;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//我的收藏页面中点击进入橱窗的页面
public class EditToAddWindowActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the category picker; onActivityResult only accepts a reply carrying both
     * this code and the result code 0x3EA.
     */
    public static int EDITTOADDWINDOW = 0x3E9;

    private ConstraintLayout clTitleBar;
    private ImageView imgBack;
    private TextView tvTitle;
    private TextView tvSmallTitle;
    private TextView tvRightTitle;
    private TextView tvTitleLabel;
    private TextView tvSmallTitleLabel;
    private TextView tvGoodsName;
    private TextView tvShortTitleLabel;
    private TextView tvShortSmallTitleLabel;
    private EditText etShortGoodsName;
    private ImageView imgClearShortName;
    private TextView tvGoodsSortLabel;
    private TextView tvGoodsSort;
    private View viewLabel2;
    private TextView tvGoodsImageLabel;
    private RecyclerView rcGoodsImage;
    private ImageView imgCarryOut;
    private List<String> initImgData = new ArrayList<>();
    private AddImageShopAdapter addImageAdapter;
    /**
     * Only a placeholder until initView replaces it with the "GoodsDetail" extra, which every
     * later method reads.
     */
    private MyCollectGoodsBean.ListBean selectDetail = new MyCollectGoodsBean.ListBean();

    /**
     * Stays a default-constructed bean until the picker returns, so a submit without choosing a
     * category sends that bean's cate_id.
     */
    private GoodsSortBean select = new GoodsSortBean();

    private String shopType = "";
    private String activityFrom = "";

    @Override
    protected int initContentView() {
        return R.layout.activity_manual_edit_live_shop_goods;
    }

    @Override
    protected void initView() {
        super.initView();
        // Keeps the keyboard closed on entry, even though the short-name field is editable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        clTitleBar = findViewById(R.id.cl_title_bar);
        imgBack = findViewById(R.id.img_back);
        tvTitle = findViewById(R.id.tv_title);
        tvSmallTitle = findViewById(R.id.tv_small_title);
        tvRightTitle = findViewById(R.id.tv_right_title);
        tvTitleLabel = findViewById(R.id.tv_title_label);
        tvSmallTitleLabel = findViewById(R.id.tv_small_title_label);
        tvGoodsName = findViewById(R.id.tv_goods_name);
        tvShortTitleLabel = findViewById(R.id.tv_short_title_label);
        tvShortSmallTitleLabel = findViewById(R.id.tv_short_small_title_label);
        etShortGoodsName = findViewById(R.id.et_short_goods_name);
        imgClearShortName = findViewById(R.id.img_clear_short_name);
        tvGoodsSortLabel = findViewById(R.id.tv_goods_sort_label);
        tvGoodsSort = findViewById(R.id.tv_goods_sort);
        viewLabel2 = findViewById(R.id.view_label_2);
        tvGoodsImageLabel = findViewById(R.id.tv_goods_image_label);
        rcGoodsImage = findViewById(R.id.rc_goods_image);
        imgCarryOut = findViewById(R.id.img_carry_out);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .titleBarMarginTop(clTitleBar)
                .navigationBarDarkIcon(true)
                .init();

        imgBack.setOnClickListener(this);

        // activityFrom may be null; the confirm handler treats null differently from a non-null
        // value.
        activityFrom = getIntent().getStringExtra("activityFrom");
        shopType = getIntent().getStringExtra("GoodsDetailType");
        selectDetail = (MyCollectGoodsBean.ListBean) getIntent().getSerializableExtra("GoodsDetail");
        Log.e("from", "---------->" + activityFrom);
        addImageAdapter = new AddImageShopAdapter();
        // The image list here only displays the goods picture, so its delete control is switched
        // off.
        addImageAdapter.setImageDelVisible(false);
        // Three-column grid, matching setEqualParts(3) in updateView.
        RecycleViewManager.INSTANCE.getRecycleGridLayout().invoke(rcGoodsImage, addImageAdapter, 3);
        RecycleViewManager.INSTANCE.getRecycleViewMoveItem().invoke(addImageAdapter, rcGoodsImage);

        // Must run after the adapter is created, because updateView pushes the image list into it.
        updateView();
    }

    @Override
    protected void initListener() {
        super.initListener();

        tvGoodsSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EditToAddWindowActivity.this, GoodsSortSelectActivity.class);
                startActivityForResult(intent, EDITTOADDWINDOW);
            }
        });

        imgCarryOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-null activityFrom only submits when it equals "myCollect"; any other
                // non-null value makes the button do nothing. When activityFrom is null, shop_type
                // picks the request.
                if (activityFrom != null) {
                    if (activityFrom.equals("myCollect")) {
                        addGoodsToShopWindow();
                    }
                } else {
                    // Needs the "GoodsDetail" extra and its shop_type to be non-null, or this
                    // comparison throws.
                    if (selectDetail.getShop_type().equals("Z")) {
                        addGoodsToShopWindow();
                    } else {
                        addEcommerecGoodsToWindow();
                    }
                }
            }
        });
    }

    private void updateView() {
        tvGoodsName.setText(selectDetail.getSku_name());
        // Adds to the list rather than replacing it; updateView runs once from initView, so the
        // list holds a single image.
        initImgData.add(selectDetail.getSku_image());
        etShortGoodsName.setText(selectDetail.getShort_title());
        addImageAdapter.addAllList(initImgData);
        addImageAdapter.setTotalSpacing(40f);
        addImageAdapter.setEqualParts(3);
        addImageAdapter.setScale(1);
    }

    private void addGoodsToShopWindow() {
        Map<String, Object> map = new HashMap<String, Object>();
        // Items of shop_type "Z" are sent by sku_id; all other types are sent by goods_id.
        if (selectDetail.getShop_type().equals("Z")) {
            map.put("goods_id", selectDetail.getSku_id());
        } else {
            map.put("goods_id", selectDetail.getGoods_id());
        }
        map.put("shop_type", selectDetail.getShop_type());
        map.put("cate_id", select.getCate_id());
        // Read at submit time, so any edit the user made to the short title is included.
        map.put("short_title", etShortGoodsName.getText().toString());
        AppApiService.getInstance().addGoodsToShopWindow(map, new NetObserver<BaseResponse<AddGoodsSortReturnBean>>(this, false) {

            @Override
            public void onSuccess(BaseResponse<AddGoodsSortReturnBean> response) {
                Log.e("addGoods", "---------->" + response);
                ToastUtils.showLong("添加成功！");
                Intent intent = new Intent();
                // Result code 1203 tells the calling page that the item was added.
                setResult(1203, intent);
                MassageEvent<String> event = new MassageEvent<>();
                event.setMsg(MassageEvent.UPDATED_GOODS_SHOP_WINDOW);
                // Reuses the id stored in the request map, so listeners receive the same id that
                // was sent to the server.
                event.setData(map.get("goods_id").toString());
                EventBus.getDefault().post(event);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                Log.e("addGoods", "---------->" + message);
                // The page stays open on failure, so the user can change the category or short
                // title and try again.
                ToastUtils.showLong("添加失败" + message);
            }

            // The subscription handle is not kept, so nothing here cancels the request if the page
            // closes first.
            @Override
            public void disposable(Disposable disposable) {
            }
        });
    }

    private void addEcommerecGoodsToWindow() {
        Map<String, Object> map = new HashMap<>();
        // This path sends only the id and shop type; the chosen category and the short title are
        // not included.
        map.put("goods_id", selectDetail.getGoods_id());
        map.put("shop_type", selectDetail.getShop_type());
        AppApiService.getInstance().addToWindow(map, new NetObserver<BaseResponse<EcommerecRetornBean>>(this, false) {

            @Override
            public void onSuccess(BaseResponse<EcommerecRetornBean> response) {
                ToastUtils.showLong("添加成功！");
                // Unlike addGoodsToShopWindow, success here sets no result and posts no event
                // before closing.
                finish();
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showLong("添加失败" + message);
            }

            @Override
            public void disposable(Disposable disposable) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The null check guards against a reply that has no data; the "select" extra is expected
        // to be a GoodsSortBean.
        if (requestCode == EDITTOADDWINDOW && resultCode == 0x3EA && intent != null) {
            select = (GoodsSortBean) intent.getSerializableExtra("select");
            tvGoodsSort.setText(select.getCate_name());
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is registered with this listener; the other views use their own
        // anonymous listeners.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        // The keyboard is hidden after super.finish(); the current focus is checked twice because
        // a window with no focused view has no token to hide from.
        super.finish();
        //关闭页面自动收起键盘
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }
}
