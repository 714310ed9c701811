/*
 * Declares the HTTP calls the shop client makes to its backend, as a Retrofit service interface.
 * Retrofit generates the implementation, and each call returns an RxJava Observable that emits one
 * BaseResponse wrapping the typed payload. Most calls post form-urlencoded fields, either from a
 * caller-built map or from a few explicit parameters. The two upload calls send multipart parts
 * instead. Several calls share a path but declare different payload classes, so which bean the
 * response is parsed into depends only on which method the caller picks.
 */
package com.bx.shopMall.net;

import com.bx.shopMall.bean.AllAreaListBean;
import com.bx.shopMall.bean.BalanceDetailItemBean;
import com.bx.shopMall.bean.BankListBean;
import com.bx.shopMall.bean.BindCodeBean;
import com.bx.shopMall.bean.BrowseListLBean;
import com.bx.shopMall.bean.BuyerShowBean;
import com.bx.shopMall.bean.DistributionConfigBean;
import com.bx.shopMall.bean.EcommerceRecommendShopTypeBean;
import com.bx.shopMall.bean.EcommerecRetornBean;
import com.bx.shopMall.bean.ExplainingGoodsListBean;
import com.bx.shopMall.bean.FullReductionBean;
import com.bx.shopMall.bean.GetMsg;
import com.bx.shopMall.bean.GoodsItemLBean;
import com.bx.shopMall.bean.GoodsListBean;
import com.bx.shopMall.bean.GressTag;
import com.bx.shopMall.bean.HomeBannerBean;
import com.bx.shopMall.bean.HomeCategoryBean;
import com.bx.shopMall.bean.HomeClassifyNavBean;
import com.bx.shopMall.bean.HomeHotGoodsBean;
import com.bx.shopMall.bean.HomeNoticeBean;
import com.bx.shopMall.bean.HomeRecommendBean;
import com.bx.shopMall.bean.HomeRubikBean;
import com.bx.shopMall.bean.HomeSecKillBean;
import com.bx.shopMall.bean.LiveCollectGoodsBean;
import com.bx.shopMall.bean.MyCollectGoodsBean;
import com.bx.shopMall.bean.MyFouncs;
import com.bx.shopMall.bean.MyShopUserInfoBean;
import com.bx.shopMall.bean.OrderCloseBean;
import com.bx.shopMall.bean.PayTypeLBean;
import com.bx.shopMall.bean.PlatformCouponListLBean;
import com.bx.shopMall.bean.ReportTypeModel;
import com.bx.shopMall.bean.SearchInterfaceBean;
import com.bx.shopMall.bean.SearchShopBean;
import com.bx.shopMall.bean.ShippingAddressItemLBean;
import com.bx.shopMall.bean.ShopClassifyBean;
import com.bx.shopMall.bean.ShopCouponListBean;
import com.bx.shopMall.bean.ShopCouponListLBean;
import com.bx.shopMall.bean.ShopInfoBean;
import com.bx.shopMall.bean.ShopItemLBean;
import com.bx.shopMall.bean.ShopLiveBean;
import com.bx.shopMall.bean.ShopLiveListBean;
import com.bx.shopMall.bean.ShopNewGoodsBean;
import com.bx.shopMall.bean.ShoppCarBean;
import com.bx.shopMall.bean.ShoppingCartBean;
import com.bx.shopMall.bean.VIPInfoBean;
import com.bx.shopMall.bean.WithdrawAccountListBean;
import com.bx.shopMall.bean.balanceConfigurationLBean;
import com.bx.shopMall.entity.AddGoodsSortReturnBean;
import com.bx.shopMall.entity.BannerListLBean;
import com.bx.shopMall.entity.CommoditySalesTrendsLBean;
import com.bx.shopMall.entity.ConfirmOrderInformationBean;
import com.bx.shopMall.entity.ConfirmOrderInformationTwoBean;
import com.bx.shopMall.entity.ContinuePayForOrderLBean;
import com.bx.shopMall.entity.EcommerceKeyWordsBean;
import com.bx.shopMall.entity.EcommerceTypeItemBean;
import com.bx.shopMall.entity.GoodsSortBean;
import com.bx.shopMall.entity.HotKeyWordsBean;
import com.bx.shopMall.entity.LiveGoodsDetailLBean;
import com.bx.shopMall.entity.NewSkuGoodsDetailBean;
import com.bx.shopMall.entity.OrderTypeItemLBean;
import com.bx.shopMall.entity.ProductDetailLBean;
import com.bx.shopMall.entity.RecommandGoodsListLBean;
import com.bx.shopMall.entity.RecommendGoodsBean;
import com.bx.shopMall.entity.RecommendedProductCategoriesLBean;
import com.bx.shopMall.entity.RecommendedProductsItemListLBean;
import com.bx.shopMall.entity.ShopRechargeMoneyBean;
import com.bx.shopMall.entity.SuperSearchBean;
import com.bx.shopMall.entity.UploadImgVideoBean;
import com.bx.shopMall.model.EvaluateDetailModel;
import com.bx.shopMall.model.GoodsCouponModel;
import com.bx.shopMall.model.GoodsDetailModel;
import com.bx.shopMall.model.GoodsEvaluateModel;
import com.bx.shopMall.model.GoodsManjianModel;
import com.bx.shopMall.model.HotKeywordModel;
import com.bx.shopMall.model.SkuInfoModel;
import com.star.baselibrary.bean.CustomerInforBean;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Relative paths resolve against the base URL of the Retrofit instance that creates this
 * interface, but the bank-account delete path is a full URL, which Retrofit uses as is. Java tells
 * the overloads apart by parameter types: the map form of addCollect posts to the live-goods path,
 * while the int form posts to the goods-collect path. The parameterless getHotKeywords has no
 * FormUrlEncoded mark because Retrofit rejects a form-encoded method that has no Field or FieldMap
 * parameter. With the RxJava adapter, no request is sent until the Observable is subscribed, and
 * each new subscription sends it again.
 */
public interface ShopApi {
    /**
     * 加入购物车
     */
    @FormUrlEncoded
    @POST("bxapi/Cart/add2Cart")
    Observable<BaseResponse> add2Cart(@Field("site_id") int site_id,
                                      @Field("sku_id") int sku_id,
                                      @Field("num") int num);

    /**
     * 首页 - 轮播图
     */
    @FormUrlEncoded
    @POST("bxapi/Adv/getList")
    Observable<BaseResponse<List<HomeBannerBean>>> homeBanner(@FieldMap Map<String, Object> params);

    /**
     * 轮播图列表
     */
    @FormUrlEncoded
    @POST("bxapi/Adv/getList")
    Observable<BaseResponse<List<BannerListLBean>>> getBannerList(@FieldMap Map<String, Object> params);

    /**
     * 首页 - 推荐位商品
     */
    @FormUrlEncoded
    @POST("bxapi/Special/getHotList")
    Observable<BaseResponse<HomeHotGoodsBean>> homeHotGoods(@FieldMap Map<String, Object> params);

    /**
     * 首页 - 精选
     */
    @FormUrlEncoded
    @POST("bxapi/Special/getBestGoodsList")
    Observable<BaseResponse<HomeHotGoodsBean>> homeBestGoods(@FieldMap Map<String, Object> params);

    /**
     * 首页 - 导航
     */
    @FormUrlEncoded
    @POST("bxapi/Nav/getLists")
    Observable<BaseResponse<HomeClassifyNavBean>> homeClassifyNav(@FieldMap Map<String, Object> params);

    /**
     * 首页 - 头条公告
     */
    @FormUrlEncoded
    @POST("bxapi/Notice/getLists")
    Observable<BaseResponse<HomeNoticeBean>> homeNotice(@FieldMap Map<String, Object> params);

    /**
     * 首页 - 分类
     */
    @FormUrlEncoded
    @POST("bxapi/Goodscategory/getTree")
    Observable<BaseResponse<List<HomeCategoryBean>>> homeGoodsCategory(@FieldMap Map<String, Object> params);

    /**
     * 首页 - 分类商品
     */
    @FormUrlEncoded
    @POST("bxapi/Goodssku/getGoodsLists")
    Observable<BaseResponse<GoodsListBean>> homeGoodsList(@FieldMap Map<String, Object> params);

    /**
     * 搜索列表 中设置 销量或者价格搜索
     */
    @FormUrlEncoded
    @POST("bxapi/Goodssku/getGoodsLists")
    Observable<BaseResponse<RecommendedProductsItemListLBean>> getRecommendedProductsItemList(@FieldMap Map<String, Object> params);

    /**
     * 首页 - 今日推荐
     */
    @FormUrlEncoded
    @POST("bxapi/Goodssku/getRecommandGoodsLists")
    Observable<BaseResponse<HomeRecommendBean>> homeRecommendGoods(@FieldMap Map<String, Object> params);

    /**
     * 首页 - 秒杀
     */
    @FormUrlEncoded
    @POST("seckill/api/Seckill/getIndexSeckill")
    Observable<BaseResponse<HomeSecKillBean>> homeSecKill(@FieldMap Map<String, Object> params);

    /**
     * 首页 - 魔方
     */
    @FormUrlEncoded
    @POST("bxapi/System/getIndexConfig")
    Observable<BaseResponse<HomeRubikBean>> getHomeRubik(@FieldMap Map<String, Object> params);

    /**
     * 商品 - 详情
     */
    @FormUrlEncoded
    @POST("bxapi/Goodssku/getGoodsDetail")
    Observable<BaseResponse<GoodsDetailModel>> productDetail(@FieldMap Map<String, Object> params);

    /**
     * 商品 - 大家正在看
     */
    @FormUrlEncoded
    @POST("bxapi/Goodssku/getRecommandGoodsLists")
    Observable<BaseResponse<HomeRecommendBean>> getRecommendGoods(
            @Field("is_platform_recommand") int is_platform_recommand,
            @Field("is_recommand") int is_recommand,
            @Field("site_id") int site_id,
            @Field("page") int page,
            @Field("page_size") int page_size
    );


    /**
     * This posts the caller's map to the same path as homeRecommendGoods, getRecommendGoods and
     * getRecommendGoodsList, and parses the data into RecommandGoodsListLBean. It shares both path
     * and payload class with getRecommendGoodsList, so the two differ only in name. As with every
     * FieldMap call here, Retrofit turns each value into a form field through its string
     * converter, and it throws IllegalArgumentException if the map, any key or any value is null.
     * Callers must therefore leave absent parameters out of the map rather than putting them in as
     * null.
     */
    @FormUrlEncoded
    @POST("bxapi/Goodssku/getRecommandGoodsLists")
    Observable<BaseResponse<RecommandGoodsListLBean>> getRecommandGoodsLists(@FieldMap Map<String, Object> params);

    /**
     * 现货商品推荐
     */
    @FormUrlEncoded
    @POST("bxapi/Goodssku/getRecommandGoodsLists")
    Observable<BaseResponse<RecommandGoodsListLBean>> getRecommendGoodsList(@FieldMap Map<String, Object> params);


    /**
     * 商品 - 商品评论
     */
    @FormUrlEncoded
    @POST("bxapi/Goodsevaluate/getEvaluateLists")
    Observable<BaseResponse<GoodsEvaluateModel>> getEvaluateLists(@Field("page") int pageNum,
                                                                  @Field("page_size") int pageSize,
                                                                  @Field("goods_id") int goods_id,
                                                                  @Field("site_id") int site_id,
                                                                  @Field("access_token") String access_token,
                                                                  @Field("explain_type") String explain_type
    );


    /**
     * 商品 - 商品评论 - 晒单
     */
    @FormUrlEncoded
    @POST("bxapi/Goodsevaluate/getEvaluateLists")
    Observable<BaseResponse<BuyerShowBean>> shopBuyerShow(@FieldMap Map<String, Object> params);

    /**
     * 商品 - 商品优惠券列表
     */
    @FormUrlEncoded
    @POST("coupon/api/Coupon/getCouponPageLists")
    Observable<BaseResponse<GoodsCouponModel>> getGoodsCouponList(@FieldMap Map<String, Object> params);

    /**
     * 商品 - 商品满减
     */
    @FormUrlEncoded
    @POST("bxapi/Goodssku/getGoodsPromotion")
    Observable<BaseResponse<GoodsManjianModel>> getGoodsManjian(@FieldMap Map<String, Object> params);

    /**
     * 商品 - 商品评论 - 评论详情
     */
    @FormUrlEncoded
    @POST("bxapi/Goodsevaluate/getDetail")
    Observable<BaseResponse<EvaluateDetailModel>> getEvaluateDetail(@FieldMap Map<String, Object> params);

    /**
     * 商品 - 商品评论 - 点赞
     */
    @FormUrlEncoded
    @POST("bxapi/Goodsevaluate/addPraise")
    Observable<BaseResponse> addPraise(@FieldMap Map<String, Object> params);

    /**
     * 商品 - 商品评论 - 取消赞
     */
    @FormUrlEncoded
    @POST("bxapi/Goodsevaluate/canclePraise")
    Observable<BaseResponse> cancelPraise(@FieldMap Map<String, Object> params);

    /**
     * 商品 - 商品评论 - 评论
     */
    @FormUrlEncoded
    @POST("bxapi/Goodsevaluate/addEvaluate")
    Observable<BaseResponse> addEvaluate(@FieldMap Map<String, Object> params);

    /**
     * 商品 - 商品评论 - 追评
     */
    @FormUrlEncoded
    @POST("bxapi/Goodsevaluate/appendEvaluate")
    Observable<BaseResponse> appendEvaluate(@FieldMap Map<String, Object> params);

    /**
     * 商品评价中上传图片
     */
    @Multipart
    @POST("bxapi/Upload/evaluateimg")
    io.reactivex.Observable<BaseResponse<UploadImgVideoBean>> evaluateimg(@PartMap Map<String, RequestBody> params);


    /**
     * 商品评价中上传视频
     */
    @Multipart
    @POST("bxapi/Upload/evaluatevideo")
    io.reactivex.Observable<BaseResponse<UploadImgVideoBean>> evaluatevideo(@PartMap Map<String, RequestBody> params);

    /**
     * 获取余额配置
     */
    @FormUrlEncoded
    @POST("bxapi/Memberwithdraw/getConfig")
    Observable<BaseResponse<balanceConfigurationLBean>> balanceConfiguration(@FieldMap Map<String, Object> params);

    /**
     * 申请提现的账号列表
     */
    @FormUrlEncoded
    @POST("bxapi/Memberaccount/getAccountList")
    Observable<BaseResponse<List<WithdrawAccountListBean>>> getAccountList(@FieldMap Map<String, Object> params);

    /**
     * 申请提现
     */
    @FormUrlEncoded
    @POST("bxapi/Memberwithdraw/apply")
    Observable<BaseResponse<String>> goApply(@FieldMap Map<String, Object> params);

    /**
     * 余额明细列表
     */
    @FormUrlEncoded
    @POST("bxapi/Memberaccount/getLists")
    Observable<BaseResponse<BalanceDetailItemBean>> getBalanceDetail(@FieldMap Map<String, Object> params);

    /**
     * 银行卡列表
     */
    @FormUrlEncoded
    @POST("bxapi/Bank/getLists")
    Observable<BaseResponse<List<BankListBean>>> getBankList(@FieldMap Map<String, Object> params);

    /**
     * 添加银行账户
     */
    @FormUrlEncoded
    @POST("bxapi/Memberaccount/addAccount")
    Observable<BaseResponse<String>> addBankAccount(@FieldMap Map<String, Object> params);

    /**
     * 删除银行账户
     */
    @FormUrlEncoded
    @POST("https://shop.example/bxapi/Memberaccount/delAccount")
    Observable<BaseResponse> delAccount(@FieldMap Map<String, Object> params);

    /**
     * 客服信息
     */
    @FormUrlEncoded
    @POST("bxapi/Kefu/index")
    Observable<BaseResponse<CustomerInforBean>> kefuIndex(@FieldMap Map<String, Object> params);

    /**
     * 购物车
     */
    @FormUrlEncoded
    @POST("bxapi/Cart/getCartList")
    Observable<BaseResponse<List<ShoppingCartBean>>> shoppingCartList(@FieldMap Map<String, Object> params);

    /**
     * 购物车
     */
    @FormUrlEncoded
    @POST("bxapi/Cart/getCartList")
    Observable<BaseResponse<List<ShoppCarBean>>> getShoppingCartList(@FieldMap Map<String, Object> params);

    /**
     * 验证码
     */
    @FormUrlEncoded
    @POST("bxapi/Memberaccount/sendBindCode")
    Observable<BaseResponse<BindCodeBean>> getSendBindCode(@FieldMap Map<String, Object> params);


    /***
     * 购物车 - 满减
     */
    @FormUrlEncoded
    @POST("bxapi/Cart/getCartShopInfo")
    Observable<BaseResponse<FullReductionBean>> fullReduction(@FieldMap Map<String, Object> params);

    /**
     * 购物车 - 删除
     */
    @FormUrlEncoded
    @POST("bxapi/Cart/delete")
    Observable<BaseResponse<String>> deleteCartGoods(@FieldMap Map<String, Object> params);

    /**
     * 购物车 - 清空
     */
    @FormUrlEncoded
    @POST("bxapi/Cart/clear")
    Observable<BaseResponse<String>> makeNullCart(@FieldMap Map<String, Object> params);

    /**
     * 店铺 - 信息
     */
    @FormUrlEncoded
    @POST("bxapi/Shop/getShopInfo")
    Observable<BaseResponse<ShopInfoBean>> shopInfo(@FieldMap Map<String, Object> params);

    /**
     * 店铺 - 信息 - 本店优惠券
     */
    @FormUrlEncoded
    @POST("coupon/api/Coupon/getLists")
    Observable<BaseResponse<List<ShopCouponListBean>>> shopCouponList(@FieldMap Map<String, Object> params);

    /**
     * 店铺 - 分类
     */
    @FormUrlEncoded
    @POST("bxapi/Shopgoodscategory/getAllShopGoodsCateList")
    Observable<BaseResponse<List<ShopClassifyBean>>> shopClassify(@FieldMap Map<String, Object> params);

    /**
     * 店铺 - 新品
     */
    @FormUrlEncoded
    @POST("bxapi/Goodssku/goodsNewList")
    Observable<BaseResponse<ShopNewGoodsBean>> shopNewGoods(@FieldMap Map<String, Object> params);

    /**
     * 订单创建
     */
    @FormUrlEncoded
    @POST("bxapi/Ordercreate/create")
    Observable<BaseResponse> getSubmitOrder(@FieldMap Map<String, Object> params);

    /**
     * 秒杀订单创建
     */
    @FormUrlEncoded
    @POST("seckill/api/ordercreate/create")
    Observable<BaseResponse> getSkillSubmitOrder(@FieldMap Map<String, Object> params);

    /**
     * 购物车 - 增加数量
     */
    @FormUrlEncoded
    @POST("bxapi/Cart/add2Cart")
    Observable<BaseResponse<Integer>> addCart(@FieldMap Map<String, Object> params);

    /**
     * 购物车 - 修改数量
     */
    @FormUrlEncoded
    @POST("bxapi/Cart/editCart")
    Observable<BaseResponse<String>> editCartInfo(@FieldMap Map<String, Object> params);

    /**
     * 购物车 - 获取购物车数量
     */
    @FormUrlEncoded
    @POST("bxapi/Cart/getCount")
    Observable<BaseResponse<String>> getShopCount(@FieldMap Map<String, Object> params);


    /**
     * 订单状态列表
     */
    @FormUrlEncoded
    @POST("bxapi/Order/getLists")
    Observable<BaseResponse<OrderTypeItemLBean>> getOrderList(@FieldMap Map<String, Object> params);

    /**
     * 订单详情(继续支付)
     */
    @FormUrlEncoded
    @POST("bxapi/Order/getDetail")
    Observable<BaseResponse<ContinuePayForOrderLBean>> getContinuePayForOrder(@FieldMap Map<String, Object> params);


    /**
     * 订单删除
     */
    @FormUrlEncoded
    @POST("bxapi/Order/delete")
    Observable<BaseResponse<String>> getOrderDelete(@FieldMap Map<String, Object> params);

    /**
     * 一城二城三城
     */
    @FormUrlEncoded
    @POST("bxapi/Address/getAreaList")
    Observable<BaseResponse<List<AllAreaListBean>>> getAllAreaList(@FieldMap Map<String, Object> params);


    /**
     * 添加地址
     */
    @FormUrlEncoded
    @POST("bxapi/Memberaddress/addAdress")
    Observable<BaseResponse<String>> addAdress(@FieldMap Map<String, Object> params);


    /**
     * 地址列表
     */
    @FormUrlEncoded
    @POST("bxapi/Memberaddress/getPageLists")
    Observable<BaseResponse<ShippingAddressItemLBean>> getAddressLists(@FieldMap Map<String, Object> params);

    /**
     * 设为默认地址
     */
    @FormUrlEncoded
    @POST("bxapi/Memberaddress/setDefault")
    Observable<BaseResponse<String>> setDefault(@FieldMap Map<String, Object> params);

    /**
     * 删除地址
     */
    @FormUrlEncoded
    @POST("bxapi/Memberaddress/deleteAdress")
    Observable<BaseResponse<String>> deleteAdress(@FieldMap Map<String, Object> params);

    /**
     * 编辑地址
     */
    @FormUrlEncoded
    @POST("bxapi/Memberaddress/editAdress")
    Observable<BaseResponse<String>> editAdress(@FieldMap Map<String, Object> params);


    /**
     * 收藏列表（收藏商品，收藏店铺）
     * 商品收藏服务类|
     */
    @FormUrlEncoded
    @POST("bxapi/Goodscollect/getCollectLists")
    Observable<BaseResponse<GoodsItemLBean>> getGoodsCollectLists(@FieldMap Map<String, Object> params);


    /**
     * 收藏列表（收藏商品，收藏店铺）
     * 店铺收藏服务类|
     */
    @FormUrlEncoded
    @POST("bxapi/Shopmember/getUserSubShopList")
    Observable<BaseResponse<ShopItemLBean>> getUserSubShopList(@FieldMap Map<String, Object> params);


    /**
     * 浏览列表
     */
    @FormUrlEncoded
    @POST("bxapi/Goodsbrowse/getBrowseList")
    Observable<BaseResponse<BrowseListLBean>> getBrowseList(@FieldMap Map<String, Object> params);

    /**
     * 删除浏览列表
     */
    @FormUrlEncoded
    @POST("bxapi/Goodsbrowse/deleteBrowse")
    Observable<BaseResponse<String>> deleteBrowse(@FieldMap Map<String, Object> params);


    /**
     * 获取订单退款理由
     */
    @FormUrlEncoded
    @POST("bxapi/Orderrefund/getReasonList")
    Observable<BaseResponse<List<OrderCloseBean>>> getOrderrefundReasonList(@FieldMap Map<String, Object> params);

    /**
     * 创建退款申请
     */
    @FormUrlEncoded
    @POST("bxapi/Orderrefund/createRefundOrder")
    Observable<BaseResponse> createRefundOrder(@FieldMap Map<String, Object> params);

    /**
     * 订单结算(用户收货后提交订单接口方法)
     */
    @FormUrlEncoded
    @POST("bxapi/Order/takeDelivery")
    Observable<BaseResponse<String>> getTakeDelivery(@FieldMap Map<String, Object> params);


    /**
     * 订单关闭理由列表
     */
    @FormUrlEncoded
    @POST("bxapi/Order/getCloseReasonList")
    Observable<BaseResponse<List<OrderCloseBean>>> getOrderCloseList(@FieldMap Map<String, Object> params);

    /**
     * 订单关闭
     */
    @FormUrlEncoded
    @POST("bxapi/Order/close")
    Observable<BaseResponse<String>> getOrderClose(@FieldMap Map<String, Object> params);


    /**
     * 商品收藏
     * 商品收藏服务类|
     */
    @FormUrlEncoded
    @POST("bxapi/Goodscollect/addCollect")
    Observable<BaseResponse<String>> addGoodsCollect(@FieldMap Map<String, Object> params);

    /**
     * 商品收藏
     */
    @FormUrlEncoded
    @POST("bxapi/Goodscollect/addCollect")
    Observable<BaseResponse> addCollect(@Field("access_token") String access_token,
                                        @Field("goods_id") int goods_id,
                                        @Field("sku_id") int sku_id);

    /**
     * 是否已收藏商品
     */
    @FormUrlEncoded
    @POST("bxapi/Goodscollect/checkCollect")
    Observable<BaseResponse<String>> checkCollect(@FieldMap Map<String, Object> params);

    /**
     * 取消商品收藏
     */
    @FormUrlEncoded
    @POST("bxapi/Goodscollect/deleteCollect")
    Observable<BaseResponse<String>> deleteGoodsCollect(@FieldMap Map<String, Object> params);

    /**
     * 取消关注店铺（取消店铺收藏）
     * 店铺收藏服务类|
     */
    @FormUrlEncoded
    @POST("bxapi/Shopmember/deleteConcern")
    Observable<BaseResponse<String>> deleteShopCollect(@FieldMap Map<String, Object> params);


    /**
     * 获取待支付订单详情(去支付)
     */
    @FormUrlEncoded
    @POST("bxapi/Ordercreate/getWaitPayOrderInfo")
    Observable<BaseResponse<ConfirmOrderInformationBean>> getWaitPayOrderInfo(@FieldMap Map<String, Object> params);


    /**
     * 订单计算
     */
    @FormUrlEncoded
    @POST("bxapi/Ordercreate/calOrderData")
    Observable<BaseResponse<ConfirmOrderInformationTwoBean>> calOrderData(@FieldMap Map<String, Object> params);

    /**
     * 秒杀订单计算
     */
    @FormUrlEncoded
    @POST("seckill/api/ordercreate/calculate")
    Observable<BaseResponse<ConfirmOrderInformationTwoBean>> calSkillOrderData(@FieldMap Map<String, Object> params);


    /**
     * 获取支付方式
     */
    @FormUrlEncoded
    @POST("bxapi/System/getPayList")
    Observable<BaseResponse<PayTypeLBean>> getPayList(@FieldMap Map<String, Object> params);


    /**
     * 支付
     */
    @FormUrlEncoded
    @POST("bxapi/Pay/getPay")
    Observable<BaseResponse<Object>> goPay(@FieldMap Map<String, Object> params);

    /**
     * 秒杀支付
     */
    @FormUrlEncoded
    @POST("seckill/api/Ordercreate/payment")
    Observable<BaseResponse<ConfirmOrderInformationBean>> skillPayment(@FieldMap Map<String, Object> params);

    /**
     * 订单里面的余额支付
     */
    @FormUrlEncoded
    @POST("bxapi/Order/orderPayBalance")
    Observable<BaseResponse<String>> orderPayBalance(@FieldMap Map<String, Object> params);


    /**
     * 订单优惠券
     */
    @FormUrlEncoded
    @POST("coupon/api/Coupon/getUserCouponReceivedLists")
    Observable<BaseResponse<ShopCouponListLBean>> getUserCouponReceivedLists(@FieldMap Map<String, Object> params);


    /**
     * 优惠券列表
     */
    @FormUrlEncoded
    @POST("platformcoupon/api/Platformcoupon/getUserCouponList")
    Observable<BaseResponse<PlatformCouponListLBean>> getUserplatformReceivedLists(@FieldMap Map<String, Object> params);

    /**
     * 直播添加商品
     */
    @FormUrlEncoded
    @POST("livegoods/api/Goodslivesku/getGoodsLists")
    Observable<BaseResponse<LiveCollectGoodsBean>> getCollectGoodsLists(@FieldMap Map<String, Object> params);

    /**
     * 直播商品销售趋势
     */
    @FormUrlEncoded
    @POST("livegoods/api/Goodslivesku/getStatList")
    Observable<BaseResponse<CommoditySalesTrendsLBean>> getStatList(@FieldMap Map<String, Object> params);


    /**
     * 新增商品分类
     */
    @FormUrlEncoded
    @POST("livegoods/api/Goodslivecollect/addCate")
    Observable<BaseResponse<String>> addCate(@FieldMap Map<String, Object> params);

    /**
     * 直播分类
     */
    @FormUrlEncoded
    @POST("livegoods/api/livesRoom/getLiveCatgory")
    Observable<BaseResponse<List<ShopLiveBean>>> getShoppLiveCatgory(@FieldMap Map<String, Object> params);

    /**
     * 添加直播 - 添加商品
     */
    @FormUrlEncoded
    @POST("livegoods/api/Goodslivecollect/addCollect")
    Observable<BaseResponse<String>> addCollect(@FieldMap Map<String, Object> params);

    /**
     * 取消直播 - 商品
     */
    @FormUrlEncoded
    @POST("livegoods/api/Goodslivecollect/deleteCollect")
    Observable<BaseResponse<String>> deleteCollect(@FieldMap Map<String, Object> params);

    /**
     * 直播 - 商品列表
     */
    @FormUrlEncoded
    @POST("livegoods/api/Goodslivecollect/getCollectListsAll")
    Observable<BaseResponse<MyCollectGoodsBean>> getCollectLists(@FieldMap Map<String, Object> params);


    /**
     * 直播商品分类列表
     */
    @FormUrlEncoded
    @POST("livegoods/api/Goodslivecollect/getCateList")
    Observable<BaseResponse<List<GoodsSortBean>>> getGoodsSortList(@FieldMap Map<String, Object> params);


    /**
     * 直播列表
     */
    @FormUrlEncoded
    @POST("livegoods/api/LivesRoom/getLiveRoomList")
    Observable<BaseResponse<ShopLiveListBean>> getLiveRoomList(@FieldMap Map<String, Object> params);

    /**
     * 个人信息
     */
    @FormUrlEncoded
    @POST("bxapi/Member/detail")
    Observable<BaseResponse<MyShopUserInfoBean>> getShopUserInfo(@FieldMap Map<String, Object> params);

    /**
     * 推荐分类树形结构
     */
    @FormUrlEncoded
    @POST("bxapi/Goodscategory/getTree")
    Observable<BaseResponse<List<RecommendedProductCategoriesLBean>>> getTree(@FieldMap Map<String, Object> params);


    /**
     * 添加商品到橱窗
     */
    @FormUrlEncoded
    @POST("livegoods/api/Goods/addGoodsToShopWindow")
    Observable<BaseResponse<AddGoodsSortReturnBean>> addGoodsToShopWindow(@FieldMap Map<String, Object> params);


    /**
     * 是否关注店铺
     */
    @FormUrlEncoded
    @POST("bxapi/Shopmember/isSubscribe")
    Observable<BaseResponse<String>> isFollowShop(@FieldMap Map<String, Object> params);

    /**
     * 取消关注店铺
     */
    @FormUrlEncoded
    @POST("bxapi/Shopmember/deleteConcern")
    Observable<BaseResponse<String>> cancelFollowShop(@FieldMap Map<String, Object> params);

    /**
     * 关注店铺
     */
    @FormUrlEncoded
    @POST("bxapi/Shopmember/addConcern")
    Observable<BaseResponse<String>> businessFollow(@FieldMap Map<String, Object> params);

    /**
     * 删除优惠券
     */
    @FormUrlEncoded
    @POST("coupon/api/Coupon/deleteReceivedCoupon")
    Observable<BaseResponse<String>> deleteShopReceivedCoupon(@FieldMap Map<String, Object> params);

    /**
     * 删除平台优惠券
     */
    @FormUrlEncoded
    @POST("platformcoupon/api/Platformcoupon/deleteReceivedCoupon")
    Observable<BaseResponse<String>> deleteReceivedCoupon(@FieldMap Map<String, Object> params);


    /**
     * 删除商品收藏
     */
    @FormUrlEncoded
    @POST("bxapi/Goodscollect/deleteCollect")
    Observable<BaseResponse<String>> getGoodsDetaildeleteCollect(@FieldMap Map<String, Object> params);


    /**
     * 直播商品详情
     */
    @FormUrlEncoded
    @POST("livegoods/api/Goodslivesku/getGoodsDetail")
    Observable<BaseResponse<LiveGoodsDetailLBean>> getGoodsLiveDetail(@FieldMap Map<String, Object> params);

    /**
     * 举报类型列表
     */
    @FormUrlEncoded
    @POST("bxapi/Evaluatereport/getReportTypeList")
    Observable<BaseResponse<List<ReportTypeModel>>> loadReport(@FieldMap Map<String, Object> params);

    /**
     * 商品 - 商品评论 - 举报
     */
    @FormUrlEncoded
    @POST("bxapi/Evaluatereport/addReport")
    Observable<BaseResponse> addReport(@FieldMap Map<String, Object> params);


    /**
     * 初始配置数据
     */
    @FormUrlEncoded
    @POST("url")
    Observable<BaseResponse<Object>> initApp(@FieldMap Map<String, Object> params);

    /**
     * 商品 - 商品优惠券列表 - 领取优惠券
     */
    @FormUrlEncoded
    @POST("coupon/api/Coupon/receiveCoupon")
    Observable<BaseResponse<String>> receiveCoupon(@FieldMap Map<String, Object> params);


    /**
     * 充值列表
     */
    @FormUrlEncoded
    @POST("memberrecharge/api/Memberrecharge/getLists")
    Observable<BaseResponse<ShopRechargeMoneyBean>> getRechargeList(@FieldMap Map<String, Object> params);

    /**
     * 下单接口
     */
    @FormUrlEncoded
    @POST("memberrecharge/api/Ordercreate/create")
    Observable<BaseResponse<String>> createRechargeOrder(@FieldMap Map<String, Object> params);

    /**
     * 优惠券领取 接口
     */
    @FormUrlEncoded
    @POST("coupon/api/Coupon/receiveCoupon")
    Observable<BaseResponse> receiveCoupon(@Field("coupon_type_id") int coupon_type_id);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("plantinggrass/api/grass/msg_live")
    Observable<BaseResponse> onClickLike(@FieldMap Map<String, Object> params);

    /**
     * 我的粉丝 我的关注
     */
    @FormUrlEncoded
    @POST("plantinggrass/api/grass/getMyFouncs")
    Observable<BaseResponse<MyFouncs>> getMyFouncs(@FieldMap Map<String, Object> params);

    /**
     * 查看话题
     */
    @FormUrlEncoded
    @POST("plantinggrass/api/topic/queryTopic")
    Observable<BaseResponse<SearchInterfaceBean>> searchInterfaceList(@FieldMap Map<String, Object> params);

    /**
     * 第一次选择topic进入话题的列表
     */
    @FormUrlEncoded
    @POST("plantinggrass/api/topic/topicgoList")
    Observable<BaseResponse<MyFouncs>> getMyFouncsTopicList(@FieldMap Map<String, Object> params);

    /**
     * 查看标签
     */
    @FormUrlEncoded
    @POST("plantinggrass/api/grass/getGressTag")
    Observable<BaseResponse<GressTag>> getGressTag(@FieldMap Map<String, Object> params);

    /**
     * 标签商品列表
     */
    @FormUrlEncoded
    @POST("plantinggrass/api/Search/getTagGoodsList")
    Observable<BaseResponse<SearchShopBean>> searchShopList(@FieldMap Map<String, Object> params);

    /**
     * 违规说明
     */
    @FormUrlEncoded
    @POST("plantinggrass/api/grass/getMsg")
    Observable<BaseResponse<GetMsg>> getFouncsMsg(@FieldMap Map<String, Object> params);

    /**
     * 提现规则
     */
    @FormUrlEncoded
    @POST("livegoods/api/Withdraw/getConfig")
    Observable<BaseResponse<DistributionConfigBean>> getWithdrawConfig(@FieldMap Map<String, Object> params);

    /**
     * 查询会员级别
     */
    @FormUrlEncoded
    @POST("bxapi/Memberlevel/getNextLevelInfo")
    Observable<BaseResponse<VIPInfoBean>> getNextLevelInfo(@FieldMap Map<String, Object> params);

    /**
     * This posts the caller's map to the MemberRecharge path and parses the data field as a
     * String. It differs from createRechargeOrder, which posts to the memberrecharge Ordercreate
     * path even though both declare the same payload type. The two are separate endpoints, so a
     * map built for one is not assumed to suit the other.
     */
    @FormUrlEncoded
    @POST("bxapi/MemberRecharge/createRechargeOrder")
    Observable<BaseResponse<String>> createCustomAmountOrder(@FieldMap Map<String, Object> params);

    /**
     * 分销配置
     */
    @FormUrlEncoded
    @POST("fenxiao/api/config/withdraw")
    Observable<BaseResponse<DistributionConfigBean>> getDistributionConfig(@FieldMap Map<String, Object> params);

    /**
     * 提现申请
     */
    @FormUrlEncoded
    @POST("fenxiao/api/Withdraw/apply")
    Observable<BaseResponse<String>> goFenxiaoApply(@FieldMap Map<String, Object> params);

    /**
     * 直播提现申请
     */
    @FormUrlEncoded
    @POST("livegoods/api/Withdraw/apply")
    Observable<BaseResponse<String>> goLiveApply(@FieldMap Map<String, Object> params);

    /**
     * 首页 超级搜图  关键字搜索
     */
    @FormUrlEncoded
    @POST("api/taoke.search/superSearch")
    Observable<BaseResponse<List<SuperSearchBean>>> getSuperSearch(@FieldMap Map<String, Object> params);

    /**
     * 首页  每日推荐推荐商品
     */
    @FormUrlEncoded
    @POST("livegoods/api/Goodslivesku/getRecommandGoodsLists")
    Observable<BaseResponse<RecommendGoodsBean>> getTodayRecommandGoodsLists(@FieldMap Map<String, Object> params);

    /**
     * 热词
     */
    @POST("bxapi/Common/getHotKeywords")
    Observable<BaseResponse<HotKeywordModel>> getHotKeywords();

    /**
     * 首页  热词
     */
    @FormUrlEncoded
    @POST("bxapi/Common/getHotKeywords")
    Observable<BaseResponse<HotKeyWordsBean>> getHotKeywords(@FieldMap Map<String, Object> params);

    /**
     * 首页  大家正在看  商品列表
     */
    @FormUrlEncoded
    @POST("api.php?s=taokegoods.getRecommandGoodsList")
    Observable<BaseResponse<EcommerceTypeItemBean>> getRecommandGoodsList(@FieldMap Map<String, Object> params);

    /**
     * 首页  大家正在看  分类列表
     */
    @FormUrlEncoded
    @POST("api/taoke.cate/getCateList")
    Observable<BaseResponse<List<EcommerceRecommendShopTypeBean>>> getCateList(@FieldMap Map<String, Object> params);

    /**
     * 超级搜图   热词列表
     */
    @FormUrlEncoded
    @POST("api/taoke.common/getHotKeywords")
    Observable<BaseResponse<List<EcommerceKeyWordsBean>>> getEcommerceHotKeywords(@FieldMap Map<String, Object> params);

    /**
     * 现货 重置地址
     */
    @FormUrlEncoded
    @POST("bxapi/Order/editDeliveryAddress")
    Observable<BaseResponse<String>> editDeliveryAddress(@FieldMap Map<String, Object> params);

    /**
     * 现货 获取商品 详情
     */
    @FormUrlEncoded
    @POST("bxapi/Goodssku/getGoodsDetail")
    Observable<BaseResponse<ProductDetailLBean>> getGoodsDetail(@FieldMap Map<String, Object> params);

    /**
     * 商品SKU基本信息
     */
    @FormUrlEncoded
    @POST("bxapi/Goodssku/getGoodSkuBasicInfo")
    Observable<BaseResponse<SkuInfoModel>> getGoodSkuBasicInfo(@Field("sku_id") int sku_id);

    /**
     * 新商品详情
     */

    @FormUrlEncoded
    @POST("bxapi/Goodssku/getGoodSkuBasicInfo")
    Observable<BaseResponse<NewSkuGoodsDetailBean>> getGoodSkuBasicInfoNew(@FieldMap Map<String, Object> params);
    /**
     * 秒杀商品详情
     */
    @FormUrlEncoded
    @POST("seckill/api/seckillgoods/detail")
    Observable<BaseResponse<GoodsDetailModel>> getSkillDetail(@FieldMap Map<String, Object> params);


    /**
     * 淘客添加到橱窗
     */
    @FormUrlEncoded
    @POST("api.php?s=taokegoods.addToWindow")
    Observable<BaseResponse<EcommerecRetornBean>> addToWindow(@FieldMap Map<String, Object> params);

    /**
     * 从购物袋删除
     */
    @FormUrlEncoded
    @POST("api/taoke.live/removeBagGood")
    Observable<BaseResponse<String>> removeBagGood(@FieldMap Map<String, Object> params);

    /**
     * 添加到购物袋
     */
    @FormUrlEncoded
    @POST("api/taoke.live/addToBag")
    Observable<BaseResponse<String>> addToBag(@FieldMap Map<String, Object> params);

    /**
     * 直播间讲解中的商品
     */
    @FormUrlEncoded
    @POST("livegoods/api/LivesRoom/getExplainGoods")
    Observable<BaseResponse<List<ExplainingGoodsListBean>>> getExplainGoods(@FieldMap Map<String, Object> params);

    /**
     * 设置默认账户
     */
    @FormUrlEncoded
    @POST("bxapi/Memberaccount/setDefault")
    Observable<BaseResponse<String>> setDefaultBankAccount(@FieldMap Map<String, Object> params);

}
