/*
 * Shows one promotable product. On start it reads the sku and goods ids from the launching intent
 * and fires three independent requests: the product detail, its sales trend and a list of
 * recommended goods. The detail response fills the shared productDetailLBean and drives updateUi,
 * and every click handler afterwards reads that same bean. The trend response supplies the chart's
 * x-axis labels and triggers iniAAChart. The recommendation response fills a two-column grid whose
 * items reopen this same screen for another product. Favorite toggling changes the bean's flag and
 * icon only after a success code, while adding to the window hands a copied bean to
 * EditToAddWindowActivity.
 */
package com.bx.shopMall.activity.activity_l;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.AAChartCoreLib.AAChartConfiger.AAChartModel;
import com.bx.shopMall.AAChartCoreLib.AAChartConfiger.AAChartView;
import com.bx.shopMall.AAChartCoreLib.AAChartConfiger.AAOptionsConstructor;
import com.bx.shopMall.AAChartCoreLib.AAChartConfiger.AASeriesElement;
import com.bx.shopMall.AAChartCoreLib.AAOptionsModel.AAOptions;
import com.bx.shopMall.AAChartCoreLib.AAOptionsModel.AAStyle;
import com.bx.shopMall.AAChartCoreLib.AAOptionsModel.AATooltip;
import com.bx.shopMall.AAChartCoreLib.AATools.AAColor;
import com.bx.shopMall.AAChartCoreLib.AATools.AAGradientColor;
import com.bx.shopMall.AAChartCoreLib.AATools.AALinearGradientDirection;
import com.bx.shopMall.R;
import com.bx.shopMall.activity.ShopActivity;
import com.bx.shopMall.adapter.adapter_l.RecommendedGodsLAdapter;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.bean.MyCollectGoodsBean;
import com.bx.shopMall.entity.CommoditySalesTrendsLBean;
import com.bx.shopMall.entity.LiveGoodsDetailLBean;
import com.bx.shopMall.entity.RecommendGoodsBean;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.lorranor.live.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click listener, so the single onClick below dispatches all nine views
 * registered in initView by comparing view ids.
 */
public class PromotionProductInfoActivity extends BaseActivity implements View.OnClickListener {
    private Banner banner;
    private ImageView imgBack;
    private ImageView imgShop;
    private ConstraintLayout clBannerTitle;
    private ImageView imgShopBackground;
    private TextView tvGoodsName;
    private TextView tvFrom;
    private ConstraintLayout clMakeMoney;
    private ImageView imgAmountIcon;
    private TextView tvAmount;
    private TextView tvUnit;
    private TextView tvAmountNum;
    private ConstraintLayout clCommissionRate;
    private ImageView imgCommissionRate;
    private TextView tvCommission;
    private TextView tvCommissionRate;
    private ConstraintLayout clPrice;
    private ImageView imgPrice;
    private TextView tvPriceName;
    private TextView tvPriceUnit;
    private TextView tvPriceNum;
    private TextView tvLine;
    private TextView tvPromotionData;
    private AAChartView aachartView;
    private ImageView imgHead;
    private TextView tvShopName;
    private ImageView imgRight;
    private TextView tvGoShop;
    private TextView tvLine1;
    private TextView tvRecommendedProducts;
    private RecyclerView rvRecommendedList;
    private ConstraintLayout clCommodityOperation;
    private TextView tvShop;
    private TextView tvFavorites;
    private TextView tvAddWindow;
    private TextView tvGoBuy;
    private RecommendedGodsLAdapter recommendedGodsLAdapter;


    /**
     * Both ids come from intent extras in initData and default to -1 when the extra is absent; the
     * -1 is then sent to the server unchanged.
     */
    private int sku_id;
    private int goods_id;
    /**
     * Filled only by updateUi, which appends the split image urls to this initially empty list
     * before handing it to the banner.
     */
    private List<String> bannerImages = new ArrayList<>();
    /**
     * Replaced by the detail response; until then it is the empty bean made in the constructor.
     * The favorite and window handlers mutate its flags so later taps see the new state.
     */
    private LiveGoodsDetailLBean productDetailLBean;
    private CommoditySalesTrendsLBean commoditySalesTrendsLBean;
    /**
     * Empty until the trend response arrives; iniAAChart uses it as the chart's x-axis categories.
     */
    private String[] times = {};
    /**
     * Fixed series of 30 numbers that iniAAChart plots as the only data line; nothing in this
     * class overwrites it with response data.
     */
    private Object[] details = {7.0, 6.9, 2.5, 14.5, 18.2, 21.5, 5.2, 26.5, 23.3, 45.3, 13.9, 9.6,7.0, 6.9, 2.5, 14.5, 18.2, 21.5, 5.2, 26.5, 23.3, 45.3, 13.9, 9.6,7, 8, 8, 9, 23, 67};

    /**
     * Creates both beans eagerly so the fields are non-null before any network response replaces
     * them.
     */
    public PromotionProductInfoActivity() {
        productDetailLBean = new LiveGoodsDetailLBean();
        commoditySalesTrendsLBean = new CommoditySalesTrendsLBean();
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_promotion_product_info;
    }

    @Override
    protected void initView() {
        // Looks up every view from the layout returned by initContentView and wires the shared
        // click listener; the views must be bound here before any response callback writes to
        // them.
        super.initView();

        banner = (Banner) findViewById(R.id.banner);
        imgBack = (ImageView) findViewById(R.id.img_back);
        imgShop = (ImageView) findViewById(R.id.img_shop);
        clBannerTitle = (ConstraintLayout) findViewById(R.id.cl_banner_title);
        imgShopBackground = (ImageView) findViewById(R.id.img_shop_background);
        tvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        tvFrom = (TextView) findViewById(R.id.tv_from);
        clMakeMoney = (ConstraintLayout) findViewById(R.id.cl_make_money);
        imgAmountIcon = (ImageView) findViewById(R.id.img_amount_icon);
        tvAmount = (TextView) findViewById(R.id.tv_amount);
        tvUnit = (TextView) findViewById(R.id.tv_unit);
        tvAmountNum = (TextView) findViewById(R.id.tv_amount_num);
        clCommissionRate = (ConstraintLayout) findViewById(R.id.cl_commission_rate);
        imgCommissionRate = (ImageView) findViewById(R.id.img_commission_rate);
        tvCommission = (TextView) findViewById(R.id.tv_commission);
        tvCommissionRate = (TextView) findViewById(R.id.tv_commission_rate);
        clPrice = (ConstraintLayout) findViewById(R.id.cl_price);
        imgPrice = (ImageView) findViewById(R.id.img_price);
        tvPriceName = (TextView) findViewById(R.id.tv_price_name);
        tvPriceUnit = (TextView) findViewById(R.id.tv_price_unit);
        tvPriceNum = (TextView) findViewById(R.id.tv_price_num);
        tvLine = (TextView) findViewById(R.id.tv_line);
        tvPromotionData = (TextView) findViewById(R.id.tv_promotion_data);
        aachartView = (AAChartView) findViewById(R.id.aachartView);
        imgHead = (ImageView) findViewById(R.id.img_head);
        tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        imgRight = (ImageView) findViewById(R.id.img_right);
        tvGoShop = (TextView) findViewById(R.id.tv_go_shop);
        tvLine1 = (TextView) findViewById(R.id.tv_line1);
        tvRecommendedProducts = (TextView) findViewById(R.id.tv_recommended_products);
        rvRecommendedList = (RecyclerView) findViewById(R.id.rv_recommended_list);
        clCommodityOperation = (ConstraintLayout) findViewById(R.id.cl_commodity_operation);
        tvShop = (TextView) findViewById(R.id.tv_shop);
        tvFavorites = (TextView) findViewById(R.id.tv_favorites);
        tvAddWindow = (TextView) findViewById(R.id.tv_add_window);
        tvGoBuy = (TextView) findViewById(R.id.tv_go_buy);

        // Nine views share this activity as listener; onClick tells them apart by id.
        clBannerTitle.setOnClickListener(this);
        tvGoShop.setOnClickListener(this);
        tvShop.setOnClickListener(this);
        tvFavorites.setOnClickListener(this);
        tvGoBuy.setOnClickListener(this);
        tvAddWindow.setOnClickListener(this);
        imgShop.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        imgHead.setOnClickListener(this);


        // initListener attaches the item click listener to this adapter, so the adapter has to
        // exist before initListener runs.
        recommendedGodsLAdapter = new RecommendedGodsLAdapter();
        // Two columns, so recommended goods appear in pairs per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvRecommendedList.setLayoutManager(gridLayoutManager);
        rvRecommendedList.setAdapter(recommendedGodsLAdapter);

    }


    @Override
    protected void initData() {
        super.initData();
        // getIntExtra returns -1 when the extra is missing, e.g. an intent carrying only goodsId
        // leaves sku_id at -1.
        sku_id = getIntent().getIntExtra("skuId", -1);
        goods_id = getIntent().getIntExtra("goodsId", -1);
        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("sku_id", sku_id);
        // Detail request; its result is what the header, price, commission, favorite and window
        // controls show.
        AppApiService.getInstance().getGoodsLiveDetail(stringMap, new NetObserver<BaseResponse<LiveGoodsDetailLBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<LiveGoodsDetailLBean> baseResponse) {
                Log.e("getGoodsDetail", "---------->" + baseResponse);
                // The data is taken without a null check and passed straight to updateUi, which
                // dereferences its shop and sku parts.
                productDetailLBean = baseResponse.getData();
                updateUi();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e("getGoodsDetail", "---------->" + errorMessage);
                ToastUtils.showLong(errorMessage);
                // The screen cannot show anything without the detail, so a failed request closes
                // it after showing the error message.
                finish();
            }

            @Override
            public void disposable(Disposable mDisposable) {

            }
        });

        Map<String, Object> stringMap1 = new HashMap<>();
        stringMap1.put("goods_id", goods_id);
        // Trend request, independent of the detail request; its callbacks may arrive in either
        // order relative to the others.
        AppApiService.getInstance().getStatList(stringMap1, new NetObserver<BaseResponse<CommoditySalesTrendsLBean>>(PromotionProductInfoActivity.this, false) {
            @Override
            public void onSuccess(BaseResponse<CommoditySalesTrendsLBean> response) {
                Log.e("getStatList", "---------->" + response);
                // The chart is drawn only when data is present; a null payload leaves the chart
                // view undrawn.
                if (response.getData() != null) {
                    commoditySalesTrendsLBean = response.getData();
                    // Converts the time list into a String[] of exactly its size, e.g. seven date
                    // labels become an array of length 7 used as categories.
                    times = commoditySalesTrendsLBean.getTime().toArray(new String[commoditySalesTrendsLBean.getTime().size()]);
                    Log.e("getStatList", "---------->" + times);
                    iniAAChart();
                }

            }


            @Override
            public void onError(int errorCode, String errorMessage) {
                // Only logged, so on failure the chart stays undrawn and the rest of the page
                // still works.
                Log.e("getStatList", "---------->" + errorMessage);
            }

            @Override
            public void disposable(Disposable mDisposable) {

            }
        });
        HashMap<String, Object> hashMap = new HashMap<>();
        // The recommendation request sends an empty parameter map, so the list does not depend on
        // the current product.
        AppApiService.getInstance().getTodayRecommandGoodsLists(hashMap, new NetObserver<BaseResponse<RecommendGoodsBean>>(PromotionProductInfoActivity.this, false) {

            @Override
            public void onSuccess(BaseResponse<RecommendGoodsBean> baseResponse) {
                Log.e("getRecommandGoodsLists", "---------->" + baseResponse);
                // Only a response code of 0 replaces the grid contents; any other code keeps
                // whatever the adapter already shows.
                if (baseResponse.getCode() == 0) {
                    recommendedGodsLAdapter.setNewData(baseResponse.getData().getList());
                }

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e("getRecommandGoodsLists", "---------->" + errorMessage);
            }

            @Override
            public void disposable(Disposable mDisposable) {

            }
        });


    }

    /**
     * Copies the loaded detail into the views. Shop avatar and name come from shop_info, and name,
     * price, commission and earnings come from goods_sku_detail. It also sets the favorite icon
     * and window button from the two flags and starts the image banner.
     */
    private void updateUi() {
        GlideUtil.getInstance().loadRound(this,
                productDetailLBean.getShop_info().getAvatar(), imgHead);
        tvShopName.setText(productDetailLBean.getShop_info().getSite_name());
        tvGoodsName.setText(productDetailLBean.getGoods_sku_detail().getSku_name());
        // Appending an empty string turns the numeric value into text, e.g. a price of 19.9 is
        // shown as "19.9".
        tvPriceNum.setText(productDetailLBean.getGoods_sku_detail().getDiscount_price() + "");
        // The percent sign is appended to the raw value, e.g. 12 becomes "12%".
        tvCommissionRate.setText(productDetailLBean.getGoods_sku_detail().getLive_commission_percent() + "%");
        tvAmountNum.setText(productDetailLBean.getGoods_sku_detail().getAnchor_make_money() + "");
        tvFrom.setText("来自小店");
        // A has_collect of 1 shows the filled favorite icon, any other value the outline icon.
        // setBounds is required because setCompoundDrawables draws with the drawable's own bounds.
        if (productDetailLBean.getGoods_sku_detail().getHas_collect() == 1) {
            Drawable addtopBg = getResources().getDrawable(R.mipmap.icon_shop_favorites_carry);
            addtopBg.setBounds(0, 0, addtopBg.getMinimumWidth(), addtopBg.getMinimumHeight());
            tvFavorites.setCompoundDrawables(null, addtopBg, null, null);
        } else {
            Drawable addtopBg = getResources().getDrawable(R.mipmap.icon_shop_favorites);
            addtopBg.setBounds(0, 0, addtopBg.getMinimumWidth(), addtopBg.getMinimumHeight());
            tvFavorites.setCompoundDrawables(null, addtopBg, null, null);
        }
        // An is_inlivewindow value of 1 gives the button the grey outlined style with grey text;
        // any other value gives the red filled style with white text and leaves the tap active in
        // onClick.
        if (productDetailLBean.getGoods_sku_detail().getIs_inlivewindow() == 1) {
            tvAddWindow.setBackgroundResource(R.drawable.background_white_stroke_r22);
            tvAddWindow.setText("已添加");
            tvAddWindow.setTextColor(getResources().getColor(R.color.color_8C8C8C));
        } else {
            tvAddWindow.setBackgroundResource(R.drawable.background_ff2d52_r22);
            tvAddWindow.setText("加入橱窗");
            tvAddWindow.setTextColor(getResources().getColor(R.color.white));
        }
        // sku_images is a comma-separated url list, e.g. "a.webp,b.webp" yields two banner pages;
        // a value without commas yields one page.
        String[] imgs = productDetailLBean.getGoods_sku_detail().getSku_images().split(",");
        Collections.addAll(bannerImages, imgs);
        banner.setImages(bannerImages)
                .isAutoPlay(true)
                .setBannerStyle(1).setIndicatorGravity(6)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        GlideUtil.getInstance().loadWebp(PromotionProductInfoActivity.this, path.toString(), imageView);
                    }
                })
                .start();

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Tapping a recommended item opens this same activity again for that item, stacking a new
        // instance on top of the current one.
        recommendedGodsLAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecommendGoodsBean.ListBean listBean = recommendedGodsLAdapter.getItem(position);
                Intent intent = new Intent(PromotionProductInfoActivity.this, PromotionProductInfoActivity.class);
                // The new instance reads these two extras in its own initData, so the key names
                // must match the ones read there.
                intent.putExtra("skuId", listBean.getSku_id());
                intent.putExtra("goodsId", listBean.getGoods_id());
                startActivity(intent);

            }
        });
    }

    /**
     * 趋势图
     */

    private void iniAAChart() {
        // Vertical gradient from the line's red at 0.6 opacity at the top to fully transparent at
        // the bottom, used as the area fill under the line.
        HashMap gradiendColorDic = AAGradientColor.linearGradient(AALinearGradientDirection.ToBottom, "rgba(255,45,82,0.6)", "rgba(255,213,118,0)");
        //区域填充渐变颜色对象数组
        final AAChartModel aaChartModel = new AAChartModel()
                .chartType("areaspline")//图表类型
                .title("")
                .subtitle("")
                .dataLabelsEnabled(false)
                .categories(this.times)
                .markerRadius(1f)//折线连接点半径长度
                .yAxisTitle("")//设置 y 轴单位
                .yAxisLineWidth(0f)
                .yAxisGridLineWidth(0f)
                .legendEnabled(false)
                .markerSymbolStyle("innerBlank")
                .markerSymbol("circle")

                .series(new AASeriesElement[]{
                        new AASeriesElement()
                                .name("")
                                .lineWidth(1f)
                                .color(AAColor.rgbaColor(255, 45, 82, 1F))//线条颜色
                                .fillColor(gradiendColorDic)//区域填充渐变色
                                .data(details),
                });
        // The tooltip is HTML-enabled so the formatter can return markup. It shows the x category,
        // two line breaks, then the order-count label followed by the y value, in white 11pt text
        // on black.
        final AATooltip aaTooltip = new AATooltip()
                .useHTML(true)
                .formatter(" function () {\n" +

                        "        return this.x \n" +
                        "        +  '&nbsp;<br/> '\n" +
                        "        +  '&nbsp;<br/> '\n" +
                        "        + ' </b> 商品订单量&nbsp;&nbsp;&nbsp;&nbsp;<b> '\n" +
                        "        +  this.y\n" +
                        "        + ' </b> ';\n" +
                        "        }")
                .valueDecimals(2)
                .backgroundColor("#000000")
                .borderColor("#000000")
                .style(new AAStyle()
                        .color("#FFFFFF")
                        .fontSize(11f)
                );

        // The options are generated from the model first and the tooltip is set afterwards, so it
        // replaces the default tooltip the model would produce; the chart is drawn only once the
        // options are complete.
        AAOptions AAO = AAOptionsConstructor.configureChartOptions(aaChartModel);
        AAO.tooltip(aaTooltip);
        aachartView.aa_drawChartWithChartOptions(AAO);

    }


    @Override
    public void onClick(View v) {
        // The banner title and the buy button both launch the same activity by its action string,
        // passing the current sku id under "sku_id".
        if (v.getId() == R.id.cl_banner_title) {
            Intent intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
            intent.putExtra("sku_id", productDetailLBean.getGoods_sku_detail().getSku_id());
            startActivity(intent);
        } else if (v.getId() == R.id.tv_go_shop) {
            Intent intent = new Intent(this, ShopActivity.class);
            intent.putExtra("site_id", productDetailLBean.getShop_info().getSite_id() + "");
            startActivity(intent);
        } else if (v.getId() == R.id.tv_shop) {
            Intent intent = new Intent(this, ShopActivity.class);
            intent.putExtra("site_id", productDetailLBean.getShop_info().getSite_id() + "");
            startActivity(intent);
        } else if (v.getId() == R.id.tv_favorites) {
            // Toggles favorites by the current flag: 0 adds the goods, any other value removes it.
            // Because the callbacks update the flag, consecutive taps alternate between the two
            // requests.
            if (productDetailLBean.getGoods_sku_detail().getHas_collect() == 0) {
                addCollectGoods(productDetailLBean.getGoods_sku_detail().getGoods_id(), productDetailLBean.getGoods_sku_detail().getSku_id(), productDetailLBean.getGoods_sku_detail().getSite_id());
            } else {
                deleteCollect(productDetailLBean.getGoods_sku_detail().getGoods_id());
            }
        } else if (v.getId() == R.id.tv_go_buy) {
            Intent intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
            intent.putExtra("sku_id", productDetailLBean.getGoods_sku_detail().getSku_id());
            startActivity(intent);

        } else if (v.getId() == R.id.tv_add_window) {
            // Goods already in the window make the tap do nothing.
            if (productDetailLBean.getGoods_sku_detail().getIs_inlivewindow() == 1) {
                return;
            }

            // Copies the sku detail into the bean type that EditToAddWindowActivity expects. The
            // goods id, sale count and sku id are converted to strings because this bean stores
            // them as text.
            MyCollectGoodsBean.ListBean goodsBean = new MyCollectGoodsBean.ListBean();
            goodsBean.setAnchor_make_money(productDetailLBean.getGoods_sku_detail().getAnchor_make_money());
            goodsBean.setDiscount_price(productDetailLBean.getGoods_sku_detail().getDiscount_price());
            goodsBean.setGoods_id(productDetailLBean.getGoods_sku_detail().getGoods_id() + "");
            goodsBean.setIs_inlivewindow(productDetailLBean.getGoods_sku_detail().getIs_inlivewindow());
            goodsBean.setSale_num(productDetailLBean.getGoods_sku_detail().getSale_num() + "");
            goodsBean.setSite_id(productDetailLBean.getGoods_sku_detail().getSite_id());
            goodsBean.setSku_id(productDetailLBean.getGoods_sku_detail().getSku_id() + "");
            goodsBean.setSku_image(productDetailLBean.getGoods_sku_detail().getSku_image());
            goodsBean.setSku_name(productDetailLBean.getGoods_sku_detail().getSku_name());
            goodsBean.setStock(productDetailLBean.getGoods_sku_detail().getStock());
            // Every goods copied from this screen is tagged with the fixed shop type "Z".
            goodsBean.setShop_type("Z");


            // The copied bean travels as the "GoodsDetail" extra; this screen does not update its
            // own window flag afterwards.
            Intent intent = new Intent(this, EditToAddWindowActivity.class);
            intent.putExtra("GoodsDetail", goodsBean);
            startActivity(intent);
        } else if (v.getId() == R.id.img_back) {
            finish();
        } else if (v.getId() == R.id.img_shop) {
            Intent intent = new Intent(this, ShopActivity.class);
            intent.putExtra("site_id", productDetailLBean.getShop_info().getSite_id() + "");
            startActivity(intent);
        } else if (v.getId() == R.id.img_head) {
            Intent intent = new Intent(this, ShopActivity.class);
            intent.putExtra("site_id", productDetailLBean.getShop_info().getSite_id() + "");
            startActivity(intent);
        }
    }

    /**
     * Sends goods, sku and site ids to the add-favorite endpoint. Only when the response code is 0
     * does it set has_collect to 1, show a confirmation toast and switch to the filled icon.
     */
    private void addCollectGoods(int goods_id, int sku_id, int site_id) {
        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("goods_id", goods_id);
        stringMap.put("sku_id", sku_id);
        stringMap.put("site_id", site_id);

        AppApiService.getInstance().addCollect(stringMap, new NetObserver<BaseResponse<String>>(PromotionProductInfoActivity.this, false) {
            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                // A success callback with a non-zero code changes nothing and shows no message, so
                // the icon and flag stay as they were.
                if (baseResponse.getCode() == 0) {
                    productDetailLBean.getGoods_sku_detail().setHas_collect(1);
                    ToastUtils.showLong("添加收藏成功！");
                    Drawable addtopBg = getResources().getDrawable(R.mipmap.icon_shop_favorites_carry);
                    addtopBg.setBounds(0, 0, addtopBg.getMinimumWidth(), addtopBg.getMinimumHeight());
                    tvFavorites.setCompoundDrawables(null, addtopBg, null, null);

                }

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // A failed request shows the server message and leaves has_collect at 0, so the
                // next tap tries adding again.
                ToastUtils.showLong(errorMessage);
            }

            @Override
            public void disposable(Disposable mDisposable) {

            }
        });
    }

    /**
     * Removes the favorite using only the goods id; on a response code of 0 it resets has_collect
     * to 0 and restores the outline icon.
     */
    private void deleteCollect(int goods_id) {
        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("goods_id", goods_id);
        AppApiService.getInstance().deleteCollect(stringMap, new NetObserver<BaseResponse<String>>(PromotionProductInfoActivity.this, false) {
            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                if (baseResponse.getCode() == 0) {
                    productDetailLBean.getGoods_sku_detail().setHas_collect(0);
                    ToastUtils.showLong("取消收藏成功！");
                    Drawable addtopBg = getResources().getDrawable(R.mipmap.icon_shop_favorites);
                    addtopBg.setBounds(0, 0, addtopBg.getMinimumWidth(), addtopBg.getMinimumHeight());
                    tvFavorites.setCompoundDrawables(null, addtopBg, null, null);
                }

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // The failure toast prefixes the server message with a fixed text, and the flag
                // stays 1 so the next tap retries the removal.
                ToastUtils.showLong("取消收藏失败" + errorMessage);
            }

            @Override
            public void disposable(Disposable mDisposable) {

            }
        });
    }

    /**
     * Adds nothing to the base behaviour; nothing here reloads data when the screen returns to the
     * foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
