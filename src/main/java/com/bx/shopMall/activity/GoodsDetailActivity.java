/*
 * Shows one product's detail screen and lets the user collect it, add it to the cart or order it.
 * When the main detail request succeeds it starts four follow-up requests: manjian, evaluations,
 * recommendations and collect state. Every completed step adds one to canNotifyAdapter, and the
 * callback that brings it to 5 calls setData. setData sets the bottom bar and appends typed rows
 * to mDatas in a fixed order for GoodsDetailAdapter. Scrolling fades the top bar and moves the tab
 * indicator, and a tab click scrolls back to a row whose index depends on evenuateCount. The
 * buttons, the specifications dialog and addCar share selectSkuId, selectNum, siteId and type.
 */
package com.bx.shopMall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.bx.shopMall.R;
import com.bx.shopMall.activity.activity_l.BrowseLActivity;
import com.bx.shopMall.activity.activity_l.ConfirmOrderInformationLActivity;
import com.bx.shopMall.activity.activity_l.ContactCustomerServiceActivity;
import com.bx.shopMall.activity.activity_l.GoodsShopFavoritesActivity;
import com.bx.shopMall.activity.activity_l.ShoppingCarActivity;
import com.bx.shopMall.adapter.GoodsDetailAdapter;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.bean.HomeRecommendBean;
import com.bx.shopMall.bean.VIPInfoBean;
import com.bx.shopMall.model.GoodsDetailModel;
import com.bx.shopMall.model.GoodsEvaluateModel;
import com.bx.shopMall.model.GoodsManjianModel;
import com.bx.shopMall.model.GoodsMultiItemEntity;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.bx.shopMall.util.MyToast;
import com.bx.shopMall.util.ShopCarAnimManager;
import com.bx.shopMall.util.UniversalItemDecoration;
import com.bx.shopMall.view.dialog.CouponDialog;
import com.bx.shopMall.view.dialog.ServiceDialog;
import com.bx.shopMall.view.dialog.SpecificationsDialog;
import com.bx.shopMall.webView.ShopMallWebviewActivity;
import com.example.zhouwei.library.CustomPopWindow;
import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.star.baselibrary.api.Constants;
import com.star.baselibrary.bean.CustomerInforBean;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.ShopMallLogic;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * @title: GoodsDetailActivity
 * @description: 商品详情
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * View references, assigned in findView(); initView calls findView before any listener or
     * request uses them.
     */
    RecyclerView rvGoods;
    MagicIndicator tabs;
    View viewStatusBar, viewStatusBar1;
    LinearLayout mTopBar;
    ImageButton ibBack, ibMore;
    public ImageButton ibRight;
    RelativeLayout titleBar;
    TextView tvShopCar, tvAddShopCar, tvBuy, tvStore, tvNowBuy, tvCount, tvCustomer, tvMillkill;
    RelativeLayout rlShopCar;
    View view, bottomView;
    CustomPopWindow customPopWindow;
    ShopCarAnimManager shopCarAnimManager;
    TextView tvProductPower;

    /**
     * Built in initView over the same mDatas instance that setData appends to, so new rows show
     * after notifyDataSetChanged without the list being handed over again.
     */
    GoodsDetailAdapter goodsDetailAdapter = null;

    /**
     * Holds the response of whichever detail request ran; the four follow-up requests read goods,
     * site and sku ids from its sku detail, which is why they start inside the detail success
     * callback.
     */
    public GoodsDetailModel goodsDetailModel;
    GoodsEvaluateModel goodsEvaluateModel;
    HomeRecommendBean homeRecommendBean;
    GoodsManjianModel goodsManjianModel;
    /**
     * goodsDetailData and shopInfoData are assigned in setData; the store and customer buttons
     * check shopInfoData for null before use.
     */
    GoodsDetailModel.GoodsDetailData goodsDetailData;
    GoodsDetailModel.ShopInfoData shopInfoData = null;
    /**
     * Rows for the adapter in setData's order: 0 header, 1 manjian, 2 specifications and collect,
     * 3 detail, then evenuateCount evaluation rows, then types 6, 7, 8, 9 and the recommendation
     * rows; the tabs and decorations rely on this order.
     */
    List<GoodsMultiItemEntity> mDatas = new ArrayList<>();
    /**
     * The entity behind the last child click; addCollect and deleteCollect change its collect flag
     * and count when their request succeeds.
     */
    GoodsMultiItemEntity selectDetail;
    Intent intent = null;
    /**
     * Set by changeAlpha to true once the top bar is more than barely visible; tab title clicks do
     * nothing while it is false.
     */
    boolean isSelect = false;
    boolean isClick = false;
    FragmentContainerHelper fragmentContainerHelper;
    String[] titles;
    /**
     * offsetHeight is 55dp plus the status bar, and scrollHeight is 200dp minus that. For example,
     * at 3 px per dp with a 72 px status bar, offsetHeight = 165 + 72 = 237 and scrollHeight = 600
     * − 237 = 363.
     */
    int offsetHeight = 0;
    int scrollHeight = 0;
    /**
     * Number of evaluation rows setData inserted; every row after them moves down by this many, so
     * tab targets and recommendation margins add it in.
     */
    int evenuateCount = 0;

    /**
     * Product sku from the "sku_id" extra, 0 when absent; sent with productDetail and with the
     * customer service request.
     */
    public int sku_id;
    /**
     * Value of the bundle's "comfrom" entry, passed on unchanged to productDetail.
     */
    private String comFrom = "";

    /**
     * Sku to add or order; -1 until setData fills in the product's own sku or the specifications
     * dialog reports a choice.
     */
    int selectSkuId = -1;

    /**
     * Decides what the specifications dialog's onSelect does: 1 adds to cart, anything else opens
     * order confirmation. The add-to-cart button sets 1 and the buy buttons set 2 right before
     * showing the dialog.
     */
    private int type = 1;


    /**
     * From the "skill_id" extra; used as the id of the skill detail request and as the
     * "selectSkuId" extra of skill orders.
     */
    private int skillId;

    /**
     * From the "skillGoods" extra, -1 when absent. Only the value 1 picks the skill path: which
     * detail request runs, which bottom buttons show and which order extras are sent.
     */
    private int goodsSkill;

    /**
     * Site id sent with addCar; set from the sku detail in setData and again by a direct
     * add-to-cart click.
     */
    private int siteId = -1;


    /**
     * Created on first use with the goodsDetailData present at that moment and then reused. Its
     * listener reads the fields type, goodsSkill and skillId when a choice is made, so later
     * changes to type still apply.
     */
    SpecificationsDialog specificationsDialog = null;

    /**
     * Collect state for the header row; the child click handler treats "0" as not collected and
     * any other value as collected. getIsCollect falls back to "0" on error.
     */
    String collect = "0";

    /**
     * Counts finished steps: one for the detail success plus one for the success or error of each
     * of the four follow-ups, which makes 5. Because it only grows, it equals 5 once and the rows
     * are built once. A detail error adds nothing, so no rows are built.
     */
    private int canNotifyAdapter = 0;

    /**
     * Quantity to add or order; setData sets it to the sku's min_buy, and direct clicks turn a
     * min_buy of 0 into 1.
     */
    int selectNum = -1;

    /**
     * Live-room data from setAnchorId, sent with order confirmation as "anchorId" and, for the
     * plain buy button, as "islive".
     */
    String anchorId = "";
    int is_live=0;

    /**
     * Loaded by getVIPInfo alongside the detail requests but not counted; setData puts whatever
     * has arrived into the header row, which may still be null.
     */
    VIPInfoBean vipInfoBean;
    CouponDialog couponDialog = null;

    boolean isCart = false;


    /**
     * Public setter for the anchor values that the buy flows pass on to order confirmation.
     */
    public void setAnchorId(String anchorId,int is_live) {
        this.anchorId = anchorId;
        this.is_live=is_live;
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置共同沉浸式样式
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }

    /**
     * Sets both spacer views to the status bar height so the content below them clears the
     * immersive status bar. Both layout params are cast to LinearLayout.LayoutParams, so the
     * layout must keep both views in LinearLayout parents.
     */
    void setStatusBarViewHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewStatusBar.getLayoutParams();
        params.height = ImmersionBar.getStatusBarHeight(this);
        viewStatusBar.setLayoutParams(params);

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) viewStatusBar1.getLayoutParams();
        params1.height = ImmersionBar.getStatusBarHeight(this);
        viewStatusBar1.setLayoutParams(params1);
    }


    @Override
    protected void initBundle(Bundle bundle) {
        // A missing "comfrom" entry becomes an empty string, so the request map never holds null
        // for it.
        comFrom = bundle.getString("comfrom", "");
    }

    @Override
    protected void initView() {
        super.initView();
        // The tab count follows this array's length; initTabs must run after this line because
        // getCount reads titles.
        titles = getResources().getStringArray(R.array.goods_detail_array);
        sku_id = getIntent().getIntExtra("sku_id", 0);
        skillId = getIntent().getIntExtra("skill_id", 0);
        goodsSkill = getIntent().getIntExtra("skillGoods", -1);
        findView();
        offsetHeight = UIUtil.dip2px(this, 55) + ImmersionBar.getStatusBarHeight(this);
        scrollHeight = UIUtil.dip2px(this, 200) - offsetHeight;
        setStatusBarViewHeight();
        goodsDetailAdapter = new GoodsDetailAdapter(mDatas);
        // Gives each row spacing by type: types 1, 3, 6 and 7 get a 10dp bottom gap, the manjian
        // row gets 0 or 10dp, and recommendation cards get an 8dp bottom gap and column-based side
        // margins.
        rvGoods.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                switch (mDatas.get(position).getItemType()) {
                    case 1:
                    case 3:
                    case 6:
                    case 7:
                        //底部
                        decoration.bottom = getResources().getDimensionPixelSize(R.dimen.dp10);
                        break;
                    case 2:
                        // The manjian row has no gap when its info is null or visible, and a 10dp
                        // gap when the info exists but is hidden.
                        try {
                            if (mDatas.get(position).getManjianInfo() == null) {
                                decoration.bottom = getResources().getDimensionPixelSize(R.dimen.dp0);
                            } else {
                                if (mDatas.get(position).getManjianInfo().isVisible()) {
                                    decoration.bottom = getResources().getDimensionPixelSize(R.dimen.dp0);
                                } else {
                                    decoration.bottom = getResources().getDimensionPixelSize(R.dimen.dp10);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 16:
                        //底部
                        decoration.bottom = getResources().getDimensionPixelSize(R.dimen.dp8);
                        // 左右间距按推荐项所在列交替
                        int isOdd = (((evenuateCount + 10) % 2) != 0) ? 1 : 0;
                        // Recommendation rows start at 8 + evenuateCount, after rows that each
                        // span both columns, so the first card sits in the left column. Adding 1
                        // when evenuateCount is odd gives that card an even number. With one
                        // evaluation, the first card is at 9 and becomes 10, so it gets 12dp on
                        // the left and 4dp on the right, and the cards then alternate.
                        int recommendPosition = position;
                        if (isOdd != 0) {
                            recommendPosition += 1;
                        }
                        if (recommendPosition % 2 == 0) {
                            decoration.left = getResources().getDimensionPixelSize(R.dimen.dp12);
                            decoration.right = getResources().getDimensionPixelSize(R.dimen.dp4);
                        } else {
                            decoration.left = getResources().getDimensionPixelSize(R.dimen.dp4);
                            decoration.right = getResources().getDimensionPixelSize(R.dimen.dp12);
                        }
                        return decoration;
                }
                return decoration;
            }
        });
        rvGoods.setAdapter(goodsDetailAdapter);

        // Two spans: types 1–9 take both spans as full-width rows and recommendation cards (type
        // 16) take one, giving two cards per line.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (mDatas.get(position).getItemType()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        return 2;
                    case 16:
                        return 1;

                }
                return 0;
            }
        });
        rvGoods.setLayoutManager(manager);
        initTabs();

        // Skill goods are loaded by skillId through getSkillGoodsDetail; all others by sku_id and
        // comFrom through productDetail. Both end in the same count-to-5 path.
        if (goodsSkill == 1) {
            getSkillGoodsDetail();
        } else {
            productDetail();
        }

        // VIP info is requested in parallel and is not part of the count that triggers setData.
        getVIPInfo();
    }

    /*** 获取数据*/
    private void productDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("sku_id", sku_id);
        map.put("comfrom", comFrom);
        AppApiService.getInstance().productDetail(map, new NetObserver<BaseResponse<GoodsDetailModel>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<GoodsDetailModel> o) {
                // The four follow-up requests read ids from goodsDetailModel, so the model is
                // stored before they start. Their callbacks add to the same counter as the
                // increment below.
                goodsDetailModel = o.getData();
                getGoodsManJian();
                getGoodsEvaluate();
                getRecommendGoods();
                getIsCollect();
                canNotifyAdapter++;
                if (canNotifyAdapter == 5) {
                    setData(goodsDetailModel, goodsManjianModel, goodsEvaluateModel, homeRecommendBean, collect);
                }
            }

            @Override
            public void disposable(Disposable disposable) {
                Log.e("", "");
            }

            @Override
            public void onError(int code, String msg) {
                // On error only a toast is shown; the counter does not move, so setData is not
                // reached.
                MyToast.show(GoodsDetailActivity.this, msg);
            }
        });
    }


    private void getSkillGoodsDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", skillId);
        AppApiService.getInstance().getSkillDetail(map, new NetObserver<BaseResponse<GoodsDetailModel>>(GoodsDetailActivity.this, false) {
            @Override
            public void onSuccess(BaseResponse<GoodsDetailModel> o) {
                // Marks the sku detail with setIs_skill(1) before anything reads it. setData puts
                // this same object into several rows, so all of them carry the flag.
                goodsDetailModel = o.getData();
                goodsDetailModel.getGoods_sku_detail().setIs_skill(1);
                getGoodsManJian();
                getGoodsEvaluate();
                getRecommendGoods();
                getIsCollect();
                canNotifyAdapter++;
                if (canNotifyAdapter == 5) {
                    setData(goodsDetailModel, goodsManjianModel, goodsEvaluateModel, homeRecommendBean, collect);
                }
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.show(GoodsDetailActivity.this, msg);
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    @Override
    protected void initListener() {
        setListener();
        goodsDetailAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mDatas.get(position).getItemType() == 16) {
                //推荐商品点击
                intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
                intent.putExtra("sku_id", mDatas.get(position).getRecommendBean().getSku_id());
                startActivity(intent);
            } else if (mDatas.get(position).getItemType() == 2) {
                //优惠券点击
                couponDialog = new CouponDialog(this, goodsManjianModel);
                // The goods id is turned into a string by joining it with an empty string, next to
                // the site id.
                couponDialog.setId(goodsDetailModel.getGoods_sku_detail().getSite_id(), "" + goodsDetailModel.getGoods_sku_detail().getGoods_id());
                couponDialog.show();
            }
        });

    }

    @Override
    protected void onResume() {
        // Refreshes the cart badge whenever the screen comes back to the front, so it shows
        // changes made on other screens such as the cart.
        super.onResume();
        getShopCount();
    }

    private void setListener() {
        // On every scroll step, the top bar fade is worked out first and the tab indicator second,
        // both from the grid's current layout.
        rvGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;
                changeAlpha(layoutManager);
                changeTabPosition(layoutManager);
            }
        });
        goodsDetailAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // Stores the clicked entity before branching, because the collect callbacks update
            // this entity and not the row index.
            selectDetail = (GoodsMultiItemEntity) adapter.getItem(position);
            int id = view1.getId();
            if (id == R.id.tvSubNum || id == R.id.tvSubNumTwo) {
                // Users without a stored user_id are sent to login by intent action before any
                // collect request is made.
                if (TextUtils.isEmpty(AppConfig.getAppConfig().getProperty(GoodsDetailActivity.this, "user_id"))) {
                    intent = new Intent();
                    intent.setAction("com.guaniu.loginactivity");
                    startActivity(intent);
                    return;
                }
                // Adds or removes the collect by the row's current flag; the position is passed on
                // so only that row is redrawn afterwards.
                if (mDatas.get(position).getIsCollect().equals("0")) {

                    addCollect(mDatas.get(position).getGoods_sku_detail().getGoods_id(), mDatas.get(position).getGoods_sku_detail().getSku_id(), position);
                } else {
                    deleteCollect(mDatas.get(position).getGoods_sku_detail().getGoods_id(), mDatas.get(position).getGoods_sku_detail().getSku_id(), position);
                }
            }
            if (id == R.id.tvAll) {
                // Opens the full evaluation list with the goods and site ids taken from the
                // clicked row's sku detail.
                startActivity(new Intent(this, EvaluateActivity.class).putExtra("goods_id", mDatas.get(position).getGoods_sku_detail().getGoods_id()).putExtra("site_id", mDatas.get(position).getGoods_sku_detail().getSite_id()));
            }
            if (id == R.id.clService) {
                new ServiceDialog(this, mDatas.get(position).getShop_info()).show();
            }
            if (id == R.id.tvSpecifications) {
                showSpecificationsDialog();
            }
            //跳转会员信息页面
            if (id == R.id.tv_now_buy) {
                intent = new Intent(this, ShopMallWebviewActivity.class);
                intent.putExtra("url", "https://shop.example/h5/#/memberpages/member/index/index");
                intent.putExtra("from", "user_info");
                intent.putExtra("webType", "memberpages");
                startActivity(intent);
            }
        });
    }

    /**
     * Updates the cart badge: empty data or a value of 0 hides it, and any other value is shown as
     * text. For example, "12" shows "12". The early return covers a badge view that was not found.
     */
    void getShopCount() {
        HashMap<String, Object> map = new HashMap<>();
        AppApiService.getInstance().getShopCount(map, new NetObserver<BaseResponse<String>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<String> o) {
                if (tvCount == null) {
                    return;
                }
                if (TextUtils.isEmpty(o.getData())) {
                    tvCount.setVisibility(View.GONE);
                    return;
                }
                if (Integer.parseInt(o.getData()) == 0) {
                    tvCount.setVisibility(View.GONE);
                } else {
                    tvCount.setVisibility(View.VISIBLE);
                    tvCount.setText(o.getData());
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (tvCount == null) {
                    return;
                }
                // A failed count request hides the badge instead of leaving an old number.
                tvCount.setVisibility(View.GONE);
            }

            @Override
            public void disposable(Disposable disposable) {

            }

        });
    }

    /**
     * Only stores the bean for setData; a failure is logged and vipInfoBean keeps its previous
     * value.
     */
    private void getVIPInfo() {
        HashMap<String, Object> map = new HashMap<>();
        AppApiService.getInstance().getNextLevelInfo(map, new NetObserver<BaseResponse<VIPInfoBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<VIPInfoBean> o) {
                vipInfoBean = o.getData();
            }

            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onError(int code, String msg) {
                Log.e("NextLevelInfo", "------>" + msg);
            }

        });
    }

    /**
     * Sends goods_id and sku_id. On success it marks selectDetail as "1", adds one to its
     * collect_num (for example 7 becomes 8) and redraws row pos.
     */
    void addCollect(int goods_id, int sku_id, int pos) {
        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", goods_id);
        map.put("sku_id", sku_id);
        AppApiService.getInstance().addGoodsCollect(map, new NetObserver<BaseResponse<String>>(GoodsDetailActivity.this, false) {
            @Override
            public void onSuccess(BaseResponse<String> o) {
                ToastUtils.showLong(R.string.toast_add_collection_success);
                selectDetail.setIsCollect("1");
                int count = selectDetail.getGoods_sku_detail().getCollect_num();
                count++;
                selectDetail.getGoods_sku_detail().setCollect_num(count);
                goodsDetailAdapter.notifyItemChanged(pos);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLong(msg);
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    /**
     * The request carries goods_id only. On success selectDetail becomes "0" and collect_num goes
     * down by one but not below zero: 3 becomes 2, 0 stays 0.
     */
    void deleteCollect(int goods_id, int sku_id, int pos) {
        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", goods_id);
        AppApiService.getInstance().getGoodsDetaildeleteCollect(map, new NetObserver<BaseResponse<String>>(GoodsDetailActivity.this, false) {
            @Override
            public void onSuccess(BaseResponse<String> o) {
                ToastUtils.showLong(R.string.toast_cancel_collection_success);
                selectDetail.setIsCollect("0");
                int count = selectDetail.getGoods_sku_detail().getCollect_num();
                if (count > 0) {
                    count--;
                }
                selectDetail.getGoods_sku_detail().setCollect_num(count);
                goodsDetailAdapter.notifyItemChanged(pos);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLong(getString(R.string.toast_cancel_collection_failed) + msg);
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    //显示规格弹窗
    void showSpecificationsDialog() {
        // The stock and goods state passed here are those at first creation; later calls show the
        // same dialog without passing them again.
        if (specificationsDialog == null) {
            specificationsDialog = new SpecificationsDialog(this, goodsDetailData);
            specificationsDialog.setGoodsStatus(goodsDetailData.getStock(), goodsDetailData.getGoods_state());
            specificationsDialog.setSpecificationsDialogListener(new SpecificationsDialog.SpecificationsDialogListener() {

                @Override
                public void onSelect(int skuId, int skuNum) {
                    // The login check comes first, so a user without a user_id keeps the previous
                    // selectSkuId and selectNum.
                    if (TextUtils.isEmpty(AppConfig.getAppConfig().getProperty(GoodsDetailActivity.this, "user_id"))) {
                        intent = new Intent();
                        intent.setAction("com.guaniu.loginactivity");
                        startActivity(intent);
                        return;
                    }
                    selectSkuId = skuId;
                    selectNum = skuNum;
                    // Row 2 is the specifications and collect row, so it is redrawn to match the
                    // new choice.
                    goodsDetailAdapter.notifyItemChanged(2);
                    if (type == 1) {
                        //加入购物车
                        addCar();

                    } else {
                        intent = new Intent(GoodsDetailActivity.this, ConfirmOrderInformationLActivity.class);
                        // Skill goods are ordered by skillId with skillGoods true; other goods by
                        // the sku chosen in the dialog.
                        intent.putExtra("selectSkuId", goodsSkill == 1 ? skillId : selectSkuId);
                        intent.putExtra("selectNum", selectNum);
                        intent.putExtra("anchorId", anchorId);
                        intent.putExtra("skillGoods", goodsSkill == 1 ? true : false);
                        startActivity(intent);
                    }
                }

                @Override
                public void countChange(int num) {
                    Log.e("countChange", "----count=--->" + num);
                }

                @Override
                public void ok(int skuId, String s) {
                }

                @Override
                public void onClicked(int currentDrawingType) {

                }
            });
        }
        specificationsDialog.show();
    }

    /**
     * Moves the tab indicator from three anchor rows. findViewByPosition gives null for rows not
     * laid out, so only visible anchors count, and later checks override earlier ones. For
     * example, with offsetHeight 237 and one evaluation, row 3 at top 100 picks tab 1, row 7 at
     * top 200 then picks tab 2, and row 8 at top 230 picks tab 3.
     */
    void changeTabPosition(GridLayoutManager manager) {
        View viewDetail = manager.findViewByPosition(3);
        if (viewDetail != null) {
            if (viewDetail.getTop() <= offsetHeight) {
                fragmentContainerHelper.handlePageSelected(1);
            } else {
                fragmentContainerHelper.handlePageSelected(0);
            }
        }

        View viewEvaluate = manager.findViewByPosition(6 + evenuateCount);
        if (viewEvaluate != null) {
            if (viewEvaluate.getTop() <= offsetHeight) {
                fragmentContainerHelper.handlePageSelected(2);
            } else {
                fragmentContainerHelper.handlePageSelected(1);
            }
        }
        View viewRecommendStore = manager.findViewByPosition(7 + evenuateCount);
        if (viewRecommendStore != null && viewRecommendStore.getTop() <= offsetHeight) {
            fragmentContainerHelper.handlePageSelected(3);
        }
    }

    void changeAlpha(GridLayoutManager manager) {
        // Opacity is 1 unless row 0 is still first on screen and has moved at most scrollHeight.
        // In that range alpha = distance / scrollHeight, and the icons switch at half. With
        // scrollHeight 363, a distance of 200 gives about 0.55 and the dark icon set, and 100
        // gives about 0.28 and the light set.
        int distance = scrollDistance(manager);
        float alpha = 1f;
        if (distance != -1 && distance <= scrollHeight) {
            alpha = distance / (float) scrollHeight;
            if (distance >= scrollHeight / 2.0) {
                ibBack.setImageResource(R.mipmap.nav_icon_back_shop);
                ibRight.setImageResource(R.mipmap.nav_icon_return_blank);
                ibMore.setImageResource(R.mipmap.nav_icon_return_blank1);
            } else {
                ibBack.setImageResource(R.mipmap.inav_icon_return_shop);
                ibRight.setImageResource(R.mipmap.inav_icon_share_shop);
                ibMore.setImageResource(R.mipmap.inav_icon_more_shop);
            }
        }

        mTopBar.setAlpha(alpha);
        // Tab clicks are enabled once the top bar is visible at all.
        isSelect = alpha > 0.0001 ? true : false;
    }

    /**
     * Returns -1 unless row 0 is the first visible row. When it is, firstPosition is 0, so the
     * result is -top, the number of pixels row 0 has moved up: top -120 gives 120.
     */
    int scrollDistance(GridLayoutManager manager) {
        int firstPosition = manager.findFirstVisibleItemPosition();
        if (firstPosition != 0) return -1;
        View view = manager.findViewByPosition(firstPosition);
        int top = view.getTop();
        int height = view.getHeight();
        return firstPosition * height - top;
    }


    /***初始化tabs*/
    private void initTabs() {
        // No pager is attached; the helper drives the indicator directly, and both scrolling and
        // tab clicks select tabs through handlePageSelected.
        fragmentContainerHelper = new FragmentContainerHelper(tabs);
        fragmentContainerHelper.attachMagicIndicator(tabs);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setTextSize(16);
                titleView.setPadding(UIUtil.dip2px(GoodsDetailActivity.this, 5), 0, UIUtil.dip2px(GoodsDetailActivity.this, 5), 0);
                titleView.setNormalColor(ContextCompat.getColor(GoodsDetailActivity.this, R.color.color_8C8C8C));
                titleView.setSelectedColor(ContextCompat.getColor(GoodsDetailActivity.this, R.color.black28));
                titleView.setText(titles[index]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Clicks are ignored while the top bar is transparent.
                        if (!isSelect) return;
                        fragmentContainerHelper.handlePageSelected(index);
                        isClick = true;
                        GridLayoutManager layoutManager = (GridLayoutManager) rvGoods.getLayoutManager();
                        if (layoutManager == null) return;
                        // Every target except the first is scrolled to offsetHeight below the top
                        // of the list, so the row starts below the status bar and the title bar.
                        int titleHeight = offsetHeight;

                        // Tab 0 returns to the top with a transparent bar and light icons. Tab 1
                        // goes to row 3, tab 2 to row 6 + evenuateCount, and any later tab to row
                        // 7 + evenuateCount, all with an opaque bar and dark icons.
                        if (index == 0) {
                            mTopBar.setAlpha(0f);
                            ibBack.setImageResource(R.mipmap.inav_icon_return_shop);
                            ibRight.setImageResource(R.mipmap.inav_icon_share_shop);
                            ibMore.setImageResource(R.mipmap.inav_icon_more_shop);
                            layoutManager.scrollToPositionWithOffset(0, 0);
                        } else if (index == 1) {//商品详情
                            mTopBar.setAlpha(1f);
                            ibBack.setImageResource(R.mipmap.nav_icon_back);
                            ibRight.setImageResource(R.mipmap.nav_icon_return_blank);
                            ibMore.setImageResource(R.mipmap.nav_icon_return_blank1);
                            layoutManager.scrollToPositionWithOffset(3, titleHeight);
                        } else if (index == 2) {//商品评价
                            mTopBar.setAlpha(1f);
                            ibBack.setImageResource(R.mipmap.nav_icon_back);
                            ibRight.setImageResource(R.mipmap.nav_icon_return_blank);
                            ibMore.setImageResource(R.mipmap.nav_icon_return_blank1);
                            layoutManager.scrollToPositionWithOffset(6 + evenuateCount, titleHeight);
                        } else {//店铺推荐
                            mTopBar.setAlpha(1f);
                            ibBack.setImageResource(R.mipmap.nav_icon_back);
                            ibRight.setImageResource(R.mipmap.nav_icon_return_blank);
                            ibMore.setImageResource(R.mipmap.nav_icon_return_blank1);
                            layoutManager.scrollToPositionWithOffset(7 + evenuateCount, titleHeight);
                        }
                        // Halts any fling still running, so the list stays at the jump target.
                        rvGoods.stopScroll();
                        isClick = false;
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                indicator.setColors(ContextCompat.getColor(GoodsDetailActivity.this, R.color.color_FF2D52));
                return indicator;
            }
        });
        tabs.setNavigator(commonNavigator);
    }

    /**
     * Finds the views, picks the first bottom bar layout from goodsSkill and subscribes the bottom
     * buttons. setData changes the visibilities again once the product's stock and state are
     * known.
     */
    private void findView() {
        rvGoods = findViewById(R.id.rvGoods);
        tabs = findViewById(R.id.tabs);
        viewStatusBar = findViewById(R.id.viewStatusBar);
        viewStatusBar1 = findViewById(R.id.viewStatusBar1);
        mTopBar = findViewById(R.id.mTopBar);
        ibBack = findViewById(R.id.ibBack);
        ibRight = findViewById(R.id.ibRight);
        ibMore = findViewById(R.id.ibMore);
        titleBar = findViewById(R.id.titleBar);
        tvShopCar = findViewById(R.id.tvShopCar);
        tvAddShopCar = findViewById(R.id.tvAddShopCar);
        tvBuy = findViewById(R.id.tvBuy);
        tvStore = findViewById(R.id.tvStore);
        tvNowBuy = findViewById(R.id.tv_now_buy);
        rlShopCar = findViewById(R.id.rl_shop_car);
        tvCount = findViewById(R.id.tv_count);
        view = findViewById(R.id.view);
        tvCustomer = findViewById(R.id.tvCustomer);
        bottomView = findViewById(R.id.bottomView);
        tvMillkill = findViewById(R.id.tvMillkill);
        tvProductPower = findViewById(R.id.tvProductPower);
        // Skill goods show only the now-buy button; the cart entry is made INVISIBLE so it keeps
        // its space in the layout.
        if (goodsSkill == 1) {
            tvAddShopCar.setVisibility(View.GONE);
            tvBuy.setVisibility(View.GONE);
            rlShopCar.setVisibility(View.INVISIBLE);
            tvNowBuy.setVisibility(View.VISIBLE);
        } else {
            tvNowBuy.setVisibility(View.GONE);
        }
        // Each button's clicks go through throttleFirst(2 s): the first tap in a window goes
        // through and later ones in that window are dropped. The subscriptions go to
        // addDisposable.
        addDisposable(RxView.clicks(tvShopCar).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            if (TextUtils.isEmpty(AppConfig.getAppConfig().getProperty(GoodsDetailActivity.this, "user_id"))) {
                intent = new Intent();
                intent.setAction("com.guaniu.loginactivity");
                startActivity(intent);
                return;
            }
            startActivity(ShoppingCarActivity.class);

        }));
        addDisposable(RxView.clicks(ibMore).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> showPopopWindow()));
        addDisposable(RxView.clicks(ibBack).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            finish();
        }));
        addDisposable(RxView.clicks(tvAddShopCar).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            if (TextUtils.isEmpty(AppConfig.getAppConfig().getProperty(GoodsDetailActivity.this, "user_id"))) {
                intent = new Intent();
                intent.setAction("com.guaniu.loginactivity");
                startActivity(intent);
                return;
            }
            isCart = true;
            // A sku with a specification format opens the dialog in add-to-cart mode. Otherwise
            // the product's own sku and site are added directly with min_buy as the quantity, or 1
            // when min_buy is 0; a min_buy of 3 adds 3.
            if (!goodsDetailData.getGoods_spec_format().equals("")) {
                //打开规格弹窗
                type = 1;
                showSpecificationsDialog();
            } else {
                //加入购物车
                siteId = goodsDetailData.getSite_id();
                selectSkuId = goodsDetailData.getSku_id();
                if (goodsDetailData.getMin_buy() == 0) {
                    selectNum = 1;
                } else {
                    selectNum = goodsDetailData.getMin_buy();
                }
                addCar();
            }

        }));
        addDisposable(RxView.clicks(tvBuy).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            //立即购买
            if (TextUtils.isEmpty(AppConfig.getAppConfig().getProperty(GoodsDetailActivity.this, "user_id"))) {
                intent = new Intent();
                intent.setAction("com.guaniu.loginactivity");
                startActivity(intent);
                return;
            }
            // A product with specifications opens the dialog in order mode. Otherwise buying is
            // refused only when the product names a level and the user cannot buy. The expression
            // parses as (empty level || can buy) ? true : false.
            if (!"".equals(goodsDetailData.getGoods_spec_format())) {
                //打开规格弹窗
                type = 2;
                showSpecificationsDialog();
            } else {
                boolean flag = TextUtils.isEmpty(goodsDetailModel.getGoods_info().getLevel_name()) ||
                        goodsDetailModel.getGoods_info().isCan_buy() ? true : false;
                if (!flag) {
                    ToastUtils.showLong(R.string.toast_product_no_power_buy);
                    return;
                }
                //跳转下单页面
                intent = new Intent(GoodsDetailActivity.this, ConfirmOrderInformationLActivity.class);
                // selectSkuId here is the value setData set from the sku detail; the quantity uses
                // the same min_buy-or-1 rule as add to cart.
                intent.putExtra("selectSkuId", selectSkuId);
                intent.putExtra("anchorId", anchorId);
                intent.putExtra("islive",is_live);
                if (goodsDetailData.getMin_buy() == 0) {
                    intent.putExtra("selectNum", 1);
                } else {
                    intent.putExtra("selectNum", goodsDetailData.getMin_buy());
                }
                startActivity(intent);
            }

        }));
        // Skill buy button. setData turns its clickability off when stock is 0, when the goods
        // state is 0 or when the skill has not started, and it is then shown gray.
        addDisposable(RxView.clicks(tvNowBuy).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            if (TextUtils.isEmpty(AppConfig.getAppConfig().getProperty(GoodsDetailActivity.this, "user_id"))) {
                intent = new Intent();
                intent.setAction("com.guaniu.loginactivity");
                startActivity(intent);
                return;
            }
            if (!"".equals(goodsDetailData.getGoods_spec_format())) {
                //打开规格弹窗
                type = 2;
                showSpecificationsDialog();
            } else {
                //跳转下单页面
                intent = new Intent(GoodsDetailActivity.this, ConfirmOrderInformationLActivity.class);
                intent.putExtra("selectSkuId", skillId);
                intent.putExtra("skillGoods", goodsSkill == 1 ? true : false);
                if (goodsDetailData.getMin_buy() == 0) {
                    intent.putExtra("selectNum", 1);
                } else {
                    intent.putExtra("selectNum", goodsDetailData.getMin_buy());
                }
                startActivity(intent);
            }
        }));
        addDisposable(RxView.clicks(tvStore).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            if (TextUtils.isEmpty(AppConfig.getAppConfig().getProperty(GoodsDetailActivity.this, "user_id"))) {
                intent = new Intent();
                intent.setAction("com.guaniu.loginactivity");
                startActivity(intent);
                return;
            }
            // The store screen needs the shop from setData; before that the click does nothing.
            // The site id is passed as a string.
            if (shopInfoData == null) return;
            intent = new Intent(this, ShopActivity.class);
            intent.putExtra("site_id", "" + shopInfoData.getSite_id());
            startActivity(intent);
        }));
        addDisposable(RxView.clicks(tvCustomer).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            // Customer service needs shopInfoData because its site id goes into the request.
            if (shopInfoData == null) return;
            getKefuInfor();
        }));
    }

    /**
     * Cached customer service config; it is fetched once per screen and reused on later clicks.
     */
    private CustomerInforBean customerInforBean;

    private void getKefuInfor() {
        // First call: request the config and, on success, store it and call this method again so
        // the else branch routes the user. Errors are ignored, and the next click tries again.
        if (customerInforBean == null) {
            Map map = new HashMap<>();
            map.put("site_id", "" + shopInfoData.getSite_id());
            map.put("sku_id", "" + sku_id);
            AppApiService.getInstance().kefuIndex(map, new NetObserver<BaseResponse<CustomerInforBean>>(this, true) {
                @Override
                public void disposable(Disposable disposable) {
                }

                @Override
                public void onError(int code, String msg) {
                }

                @Override
                public void onSuccess(BaseResponse<CustomerInforBean> o) {
                    customerInforBean = o.getData();
                    getKefuInfor();
                }
            });
        } else {
            // Routes by kefu_type. "1" opens the in-app contact screen with shopInfoData after
            // copying the two contact fields onto it, "3" opens im_link in the web view, "2" and
            // "4" go to the ShopMallLogic callback, and other values do nothing.
            String type = customerInforBean.getKefu_type();
            if ("1".equals(type)) {
                Intent intent = new Intent(GoodsDetailActivity.this, ContactCustomerServiceActivity.class);
                shopInfoData.setService_qq(customerInforBean.getQq());
                shopInfoData.setService_wx(customerInforBean.getWechat());
                intent.putExtra("shopInfoData", shopInfoData);
                startActivity(intent);
            } else if ("3".equals(type)) {
                Intent intent = new Intent();
                intent.setClass(GoodsDetailActivity.this, ShopMallWebviewActivity.class);
                intent.putExtra("url", customerInforBean.getIm_link());
                intent.putExtra("from", "user_info");
                intent.putExtra("webType", "help");
                GoodsDetailActivity.this.startActivity(intent);
            } else if ("2".equals(type) || "4".equals(type)) {
                ShopMallLogic.getInstance().getCallback().shopService(customerInforBean);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the adapter's countdown timer and releases GSYVideoPlayer videos; both steps are
        // skipped if the adapter was never created.
        if (goodsDetailAdapter != null) {
            goodsDetailAdapter.cancelCountDownTimer();
            GSYVideoManager.releaseAllVideos();//销毁视频资源
        }
    }

    //添加到购物车
    void addCar() {
        Map<String, Object> map = new HashMap<>();
        map.put("site_id", siteId);
        map.put("sku_id", selectSkuId);
        map.put("num", selectNum);
        AppApiService.getInstance().addCart(map, new NetObserver<BaseResponse<Integer>>(GoodsDetailActivity.this, false) {
            @Override
            public void onSuccess(BaseResponse<Integer> o) {
                if (o.getCode() == 0) {
                    ToastUtils.showLong(R.string.toast_add_car_success);
                }
                getShopCount();
                shopCarAnimManager = new ShopCarAnimManager.Builder()
                        .with(GoodsDetailActivity.this)
                        .animModule(ShopCarAnimManager.AnimModule.BIG_CIRCLE) // 动画模式
                        .startView(view)  // 动画起始view
                        .endView(tvShopCar)    // 动画结束view
                        .listener(new ShopCarAnimManager.AnimListener() {
                            @Override
                            public void setAnimEnd(ShopCarAnimManager shopCarAnimManager) {
                                // When the flight ends, the cart button is shifted 20 px right and
                                // down and bounces back to its place over 700 ms.
                                TranslateAnimation mShowAction = new TranslateAnimation(20, 0, 20, 0);
                                mShowAction.setInterpolator(new BounceInterpolator());
                                mShowAction.setDuration(700);
                                tvShopCar.startAnimation(mShowAction);
                            }

                            @Override
                            public void setAnimBegin(ShopCarAnimManager shopCarAnimManager) {
                            }
                        })
                        .imageUrl(goodsDetailModel.getGoods_sku_detail().getSku_image())
                        .build();

                shopCarAnimManager.startAnim();
                EventBus.getDefault().post(new MessageEvent("AddGoodsToCar"));
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLong(msg);
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    void getGoodsManJian() {
        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", goodsDetailModel.getGoods_sku_detail().getGoods_id());
        map.put("site_id", goodsDetailModel.getGoods_sku_detail().getSite_id());
        map.put("sku_id", goodsDetailModel.getGoods_sku_detail().getSku_id());

        // On error an empty GoodsManjianModel is stored and still counted, so setData runs and the
        // coupon row gets a non-null model.
        AppApiService.getInstance().getGoodsManjian(map, new NetObserver<BaseResponse<GoodsManjianModel>>(GoodsDetailActivity.this, false) {
            @Override
            public void onSuccess(BaseResponse<GoodsManjianModel> o) {
                goodsManjianModel = o.getData();
                canNotifyAdapter++;
                if (canNotifyAdapter == 5) {
                    setData(goodsDetailModel, goodsManjianModel, goodsEvaluateModel, homeRecommendBean, collect);
                }
            }

            @Override
            public void onError(int code, String msg) {
                goodsManjianModel = new GoodsManjianModel();
                canNotifyAdapter++;
                if (canNotifyAdapter == 5) {
                    setData(goodsDetailModel, goodsManjianModel, goodsEvaluateModel, homeRecommendBean, collect);
                }
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }


    /***获取评价*/
    void getGoodsEvaluate() {
        // The arguments go to the evaluation list API as given, with the token from Constants and
        // the site from the sku detail.
        AppApiService.getInstance().getEvaluateLists(1, 2, goodsDetailModel.getGoods_sku_detail().getGoods_id(), Constants.getToken(), goodsDetailModel.getGoods_sku_detail().getSite_id(), 0, new NetObserver<BaseResponse<GoodsEvaluateModel>>(GoodsDetailActivity.this, false) {
            @Override
            public void onSuccess(BaseResponse<GoodsEvaluateModel> o) {
                goodsEvaluateModel = o.getData();
                canNotifyAdapter++;
                if (canNotifyAdapter == 5) {
                    setData(goodsDetailModel, goodsManjianModel, goodsEvaluateModel, homeRecommendBean, collect);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On error an empty model is stored and counted before the toast, so the page
                // still builds; setData checks getList() for null.
                goodsEvaluateModel = new GoodsEvaluateModel();
                canNotifyAdapter++;
                if (canNotifyAdapter == 5) {
                    setData(goodsDetailModel, goodsManjianModel, goodsEvaluateModel, homeRecommendBean, collect);
                }
                ToastUtils.showLong(msg);
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    /**
     * 商品推荐
     */
    public void getRecommendGoods() {
        // Recommendations are loaded for the product's site; on error an empty bean is stored and
        // counted, and setData skips its rows when the list is null.
        AppApiService.getInstance().getRecommendGoods(0, 1, goodsDetailModel.getGoods_sku_detail().getSite_id(), 1, 10, new NetObserver<BaseResponse<HomeRecommendBean>>(this, false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<HomeRecommendBean> o) {
                homeRecommendBean = o.getData();
                canNotifyAdapter++;
                if (canNotifyAdapter == 5) {
                    setData(goodsDetailModel, goodsManjianModel, goodsEvaluateModel, homeRecommendBean, collect);
                }
            }

            @Override
            public void onError(int code, String msg) {
                homeRecommendBean = new HomeRecommendBean();
                canNotifyAdapter++;
                if (canNotifyAdapter == 5) {
                    setData(goodsDetailModel, goodsManjianModel, goodsEvaluateModel, homeRecommendBean, collect);
                }
            }
        });
    }

    void getIsCollect() {
        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", goodsDetailModel.getGoods_sku_detail().getGoods_id());
        AppApiService.getInstance().checkCollect(map, new NetObserver<BaseResponse<String>>(GoodsDetailActivity.this, false) {

            @Override
            public void onSuccess(BaseResponse<String> objectBaseResponse) {
                // The server string is stored as it is; the child click handler only checks
                // whether it equals "0".
                collect = objectBaseResponse.getData();
                canNotifyAdapter++;
                if (canNotifyAdapter == 5) {
                    setData(goodsDetailModel, goodsManjianModel, goodsEvaluateModel, homeRecommendBean, collect);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failed check counts as not collected and still moves the counter.
                collect = "0";
                canNotifyAdapter++;
                if (canNotifyAdapter == 5) {
                    setData(goodsDetailModel, goodsManjianModel, goodsEvaluateModel, homeRecommendBean, collect);
                }
            }


            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    void setData(GoodsDetailModel goodsDetailModel, GoodsManjianModel goodsManjianModel, GoodsEvaluateModel goodsEvaluateModel, HomeRecommendBean homeRecommendBean, String collect) {
        // Runs once, when the counter reaches 5. It decides the bottom bar, sets the default sku,
        // quantity and site for direct actions, then appends the rows.
        GoodsDetailModel.GoodsInfoData goodsInfo = goodsDetailModel.getGoods_info();
        goodsDetailData = goodsDetailModel.getGoods_sku_detail();
        shopInfoData = goodsDetailModel.getShop_info();
        // Stock 0 wins over every other state: a gray, unclickable sold-out button replaces buy
        // and cart.
        if (goodsDetailData.getStock() == 0) {
            tvNowBuy.setVisibility(View.VISIBLE);
            tvBuy.setVisibility(View.GONE);
            rlShopCar.setVisibility(View.GONE);
            tvAddShopCar.setVisibility(View.GONE);
            tvNowBuy.setBackgroundResource(R.drawable.background_f5f9fc_r22);
            tvNowBuy.setTextColor(getResources().getColor(R.color.color_8C8C8C));
            tvNowBuy.setText(R.string.goods_product_sell_finish);
            tvNowBuy.setClickable(false);
        } else {
            // Goods state 0 means not on sale: a gray, unclickable button, and the cart, store and
            // customer entries are hidden as well.
            if (goodsDetailData.getGoods_state() == 0) {
                tvNowBuy.setVisibility(View.VISIBLE);
                tvBuy.setVisibility(View.GONE);
                tvAddShopCar.setVisibility(View.GONE);
                tvNowBuy.setBackgroundResource(R.drawable.background_f5f9fc_r22);
                tvNowBuy.setTextColor(getResources().getColor(R.color.color_8C8C8C));
                tvNowBuy.setText(R.string.goods_product_no_sell);
                rlShopCar.setVisibility(View.GONE);
                tvStore.setVisibility(View.GONE);
                tvCustomer.setVisibility(View.GONE);
                tvNowBuy.setClickable(false);
            } else {
                if (goodsSkill == 1) {
                    //对秒杀商品的状态和购买进行具体处理
                    if (goodsDetailData.getLeft_seconds() > 0) {
                        tvNowBuy.setTextColor(getResources().getColor(R.color.whiteF8));
                        tvNowBuy.setBackgroundResource(R.drawable.shape_buy_bg);
                        tvNowBuy.setClickable(true);
                        tvMillkill.setVisibility(View.GONE);
                    } else {
                        tvNowBuy.setTextColor(getResources().getColor(R.color.color_8C8C8C));
                        tvNowBuy.setBackgroundResource(R.drawable.shape_buy_gray_bg);
                        tvNowBuy.setClickable(false);
                        tvMillkill.setVisibility(View.VISIBLE);
                        SimpleDateFormat format = new SimpleDateFormat(getString(R.string.goods_product_mill_skill_date));
                        tvMillkill.setText(getString(R.string.goods_open_buy_one,""+format.format(new Date(goodsDetailData.getSeckill_start_time_show() * 1000l))));
                    }
                    tvAddShopCar.setVisibility(View.GONE);
                    tvNowBuy.setVisibility(View.VISIBLE);
                    tvBuy.setVisibility(View.GONE);
                } else {
                    tvAddShopCar.setVisibility(View.VISIBLE);
                    tvNowBuy.setVisibility(View.GONE);
                    tvBuy.setVisibility(View.VISIBLE);
                    String leaveVip = goodsInfo.getLevel_name();
                    // The level notice shows only when a level name is set and can_buy is false,
                    // for example to tell the user which level is needed.
                    if (!TextUtils.isEmpty(leaveVip)) {
                        if (goodsInfo.isCan_buy()) {
                            tvProductPower.setVisibility(View.GONE);
                        } else {
                            tvProductPower.setVisibility(View.VISIBLE);
                            tvProductPower.setText(getString(R.string.goods_open_buy_need_power, leaveVip));
                        }
                    } else {
                        tvProductPower.setVisibility(View.GONE);
                    }
                }
                tvCustomer.setVisibility(View.VISIBLE);
                tvStore.setVisibility(View.VISIBLE);
                rlShopCar.setVisibility(View.VISIBLE);
            }
        }
        bottomView.setVisibility(View.VISIBLE);

        // Defaults for direct add and buy clicks; the specifications dialog replaces the sku and
        // quantity when used.
        selectSkuId = goodsDetailData.getSku_id();
        selectNum = goodsDetailData.getMin_buy();
        siteId = goodsDetailData.getSite_id();
        GoodsMultiItemEntity entity;
        //（图片、标题、价格）
        entity = new GoodsMultiItemEntity();
        entity.setGoods_info(goodsInfo);
        entity.setGoods_sku_detail(goodsDetailData);
        entity.setShop_info(goodsDetailModel.getShop_info());
        entity.setIsCollect(collect);
        entity.setVipInfoBean(vipInfoBean);
        entity.setType(1);
        mDatas.add(entity);
        //优惠券
        entity = new GoodsMultiItemEntity();
        entity.setManjianInfo(goodsManjianModel);
        entity.setGoods_sku_detail(goodsDetailData);
        entity.setType(2);
        mDatas.add(entity);

        //规格，收藏
        entity = new GoodsMultiItemEntity();
        entity.setGoods_sku_detail(goodsDetailData);
        entity.setGoods_info(goodsInfo);
        entity.setShop_info(goodsDetailModel.getShop_info());
        entity.setType(3);
        mDatas.add(entity);
        //商品详情
        entity = new GoodsMultiItemEntity();
        entity.setGoods_sku_detail(goodsDetailData);
        entity.setType(4);
        mDatas.add(entity);

        //商品评价
        if (goodsEvaluateModel.getList() != null) {
            evenuateCount = goodsEvaluateModel.getList().size();
            for (int j = 0; j < goodsEvaluateModel.getList().size(); j++) {
                entity = new GoodsMultiItemEntity();
                entity.setEvaluateModel(goodsEvaluateModel.getList().get(j));
                entity.setType(5);
                mDatas.add(entity);
            }
        }

        entity = new GoodsMultiItemEntity();
        entity.setGoods_sku_detail(goodsDetailData);
        // The more-evaluations row gets hasEvaluate false when the model or list is null or the
        // list is empty.
        entity.setHasEvaluate(!(goodsEvaluateModel == null || goodsEvaluateModel.getList() == null || goodsEvaluateModel.getList().size()==0));
        entity.setType(6);//更多评价
        mDatas.add(entity);

        entity = new GoodsMultiItemEntity();
        entity.setShop_info(goodsDetailModel.getShop_info());
        entity.setStoreRecommend(homeRecommendBean);
        entity.setType(7); //店铺
        mDatas.add(entity);
        entity = new GoodsMultiItemEntity();
        entity.setGoods_info(goodsInfo);
        entity.setType(8); //图文详情
        mDatas.add(entity);
        entity = new GoodsMultiItemEntity();
        entity.setType(9); //猜你喜欢
        mDatas.add(entity);

        // One half-width card per recommended item, after the fixed rows, so the decoration's
        // column parity works from 8 + evenuateCount.
        if (homeRecommendBean.getList() != null) {
            for (int i = 0; i < homeRecommendBean.getList().size(); i++) {
                entity = new GoodsMultiItemEntity();
                entity.setRecommendBean(homeRecommendBean.getList().get(i));
                entity.setType(16); //推荐
                mDatas.add(entity);
            }
        }
        goodsDetailAdapter.notifyDataSetChanged();
    }


    /***
     * pop菜单
     */
    private void showPopopWindow() {
        // Inflates the menu and makes this activity the click handler for its five entries. The
        // window is kept in customPopWindow so onClick can dismiss it, and it drops down under
        // ibRight, 20 px lower.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_menu, null);
        view.findViewById(R.id.menuMessage).setOnClickListener(this);
        view.findViewById(R.id.menuHome).setOnClickListener(this);
        view.findViewById(R.id.menuSearch).setOnClickListener(this);
        view.findViewById(R.id.menuGuanzhu).setOnClickListener(this);
        view.findViewById(R.id.menuZuji).setOnClickListener(this);
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .create()
                .showAsDropDown(ibRight, 0, 20);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // If the video player handles the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops player videos whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onClick(View v) {
        // One fresh Intent per menu click; the login redirect and the message screen both use it
        // by setting an action.
        intent = new Intent();
        if (customPopWindow != null) {
            // The menu is dismissed before any navigation, including the login redirects.
            customPopWindow.dissmiss();
        }
        int id = v.getId();
        if (id == R.id.menuMessage) {
            String user_id = AppConfig.getAppConfig().getProperty(this, "user_id");
            if (TextUtils.isEmpty(user_id)) {
                intent.setAction("com.guaniu.loginactivity");
                startActivity(intent);
                return;
            }
            intent.setAction("com.guaniu.newMassageActivity");
            startActivity(intent);
        } else if (id == R.id.menuHome) {
            // Home posts a CouponCallback/GoShop event for its receivers and closes this screen;
            // search needs no login, while messages, favorites and browse history send users
            // without a user_id to login.
            EventBus.getDefault().post(new MessageEvent("CouponCallback", "GoShop"));
            finish();
        } else if (id == R.id.menuSearch) {
            startActivity(SearchActivity.class);
        } else if (id == R.id.menuGuanzhu) {
            String user_id = AppConfig.getAppConfig().getProperty(this, "user_id");
            if (TextUtils.isEmpty(user_id)) {
                intent.setAction("com.guaniu.loginactivity");
                startActivity(intent);
                return;
            }
            startActivity(GoodsShopFavoritesActivity.class);
        } else if (id == R.id.menuZuji) {
            String user_id = AppConfig.getAppConfig().getProperty(this, "user_id");
            if (TextUtils.isEmpty(user_id)) {
                intent.setAction("com.guaniu.loginactivity");
                startActivity(intent);
                return;
            }
            startActivity(BrowseLActivity.class);
        }
    }
}
