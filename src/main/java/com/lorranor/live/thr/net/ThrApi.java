/*
 * Declares a Retrofit service: each method stands for one HTTP POST, and Retrofit builds the
 * implementation at runtime from the annotations. Most methods take a Map filled by the caller,
 * which @FieldMap writes as a form-encoded body. A few methods list fixed @Field parameters, and
 * the two upload methods send multipart parts from a map of RequestBody values. Each call returns
 * an RxJava Observable of BaseResponse, and its type argument decides how the reply's data is
 * parsed. The interface keeps no state and sets no order between calls, so callers must sequence
 * steps such as pricing and then creating an order.
 */
package com.lorranor.live.thr.net;

import com.bx.shopMall.bean.BuyerShowBean;
import com.bx.shopMall.bean.EcommerceRecommendShopTypeBean;
import com.bx.shopMall.bean.FullReductionBean;
import com.bx.shopMall.bean.GoodsListBean;
import com.bx.shopMall.bean.HomeBannerBean;
import com.bx.shopMall.bean.HomeCategoryBean;
import com.bx.shopMall.bean.HomeClassifyNavBean;
import com.bx.shopMall.bean.HomeHotGoodsBean;
import com.bx.shopMall.bean.HomeNoticeBean;
import com.bx.shopMall.bean.HomeRecommendBean;
import com.bx.shopMall.bean.HomeSecKillBean;
import com.bx.shopMall.bean.LiveCollectGoodsBean;
import com.bx.shopMall.bean.MyCollectGoodsBean;
import com.bx.shopMall.bean.MyFouncs;
import com.bx.shopMall.bean.OrderCloseBean;
import com.bx.shopMall.bean.SearchInterfaceBean;
import com.bx.shopMall.bean.SearchShopBean;
import com.bx.shopMall.bean.ShopClassifyBean;
import com.bx.shopMall.bean.ShopCouponListBean;
import com.bx.shopMall.bean.ShopInfoBean;
import com.bx.shopMall.bean.ShopNewGoodsBean;
import com.bx.shopMall.entity.AddGoodsSortReturnBean;
import com.bx.shopMall.entity.BannerListLBean;
import com.bx.shopMall.entity.CommoditySalesTrendsLBean;
import com.bx.shopMall.entity.ConfirmOrderInformationBean;
import com.bx.shopMall.entity.ConfirmOrderInformationTwoBean;
import com.bx.shopMall.entity.ContinuePayForOrderLBean;
import com.bx.shopMall.entity.EcommerceTypeItemBean;
import com.bx.shopMall.entity.GoodsSortBean;
import com.bx.shopMall.entity.LiveGoodsDetailLBean;
import com.bx.shopMall.entity.NewSkuGoodsDetailBean;
import com.bx.shopMall.entity.OrderTypeItemLBean;
import com.bx.shopMall.entity.ProductDetailLBean;
import com.bx.shopMall.entity.RecommandGoodsListLBean;
import com.bx.shopMall.entity.RecommendGoodsBean;
import com.bx.shopMall.entity.RecommendedProductCategoriesLBean;
import com.bx.shopMall.entity.RecommendedProductsItemListLBean;
import com.bx.shopMall.entity.SubmitOrderReturnBean;
import com.bx.shopMall.entity.UploadImgVideoBean;
import com.bx.shopMall.model.EvaluateDetailModel;
import com.bx.shopMall.model.GoodsCouponModel;
import com.bx.shopMall.model.GoodsDetailModel;
import com.bx.shopMall.model.GoodsEvaluateModel;
import com.bx.shopMall.model.GoodsManjianModel;
import com.bx.shopMall.model.HotKeywordModel;
import com.bx.shopMall.model.SkuInfoModel;
import com.lorranor.live.thr.entity.GrassKtTopicBean;
import com.lorranor.live.thr.entity.ThumbResults;
import com.lorranor.live.ui.dynamic.entity.CommentData;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.entity.GetMsg;
import com.star.baselibrary.entity.GressTag;
import com.star.baselibrary.entity.ShoppingCartBean;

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

public interface ThrApi {

    /**
     * Interface fields are implicitly public static final, so this is a compile-time constant read
     * as ThrApi.api. Its value is the same root as apiInfo and as the host that the plantinggrass
     * topic, search and grass endpoints below spell out in full.
     */
    String api = "https://mall-one.example/";

    /**
     * Also an implicit public static final constant, holding the same string as api, so code that
     * reads either one gets the same root.
     */
    String apiInfo = "https://mall-one.example/";

    // 店铺商品分类
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Shopgoodscategory/getAllShopGoodsCateList")
    Observable<BaseResponse<List<ShopClassifyBean>>> shopClassify(@FieldMap Map<String, Object> map);


    // 搜索建议
    @FormUrlEncoded
    @POST("https://mall-one.example/plantinggrass/api/topic/queryTopic")
    Observable<BaseResponse<SearchInterfaceBean>> searchInterfaceList(@FieldMap Map<String, Object> mMap);


    //添加商品到橱窗
    @FormUrlEncoded
    @POST("https://mall-two.example/livegoods/api/Goods/addGoodsToShopWindow")
    Observable<BaseResponse<AddGoodsSortReturnBean>> addGoodsToShopWindow(@FieldMap Map<String, Object> mMap);

    // 搜索
    @FormUrlEncoded
    @POST("https://mall-one.example/plantinggrass/api/Search/getTagGoodsList")
    Observable<BaseResponse<SearchShopBean>> searchShopList(@FieldMap Map<String, Object> mMap);


    //app的初始化
    @FormUrlEncoded
    @POST("url")
    Observable<BaseResponse> initApp(@FieldMap Map<String, Object> map);

    //点赞
    @FormUrlEncoded
    @POST("https://mall-one.example/plantinggrass/api/grass/msg_live")
    Observable<BaseResponse> onClickLike(@FieldMap Map<String, Object> mMap);

    //删除草圃
    @FormUrlEncoded
    @POST("https://mall-one.example/plantinggrass/api/grass/delPlantingGress")
    Observable<BaseResponse> deleteGrass(@FieldMap Map<String, Object> mMap);


    //首页
    //获取头部的导航
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Adv/getList")
    Observable<BaseResponse<List<BannerListLBean>>> getBannerList(@FieldMap Map<String, Object> mMap);

    //关注商家
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Shopmember/addConcern")
    Observable<BaseResponse<String>> businessFollow(@FieldMap Map<String, Object> map);

    //取消关注商家
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Shopmember/deleteConcern")
    Observable<BaseResponse<String>> cancelFollowShop(@FieldMap Map<String, Object> map);

    //获取满减信息
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Cart/getCartShopInfo")
    Observable<BaseResponse<FullReductionBean>> fullReduction(@FieldMap Map<String, Object> map);

    //获取商品SKU规格信息
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Goodssku/getGoodsDetail")
    Observable<BaseResponse<GoodsDetailModel>> productDetail(@FieldMap Map<String, Object> map);

    /**
     * Posts to the same getGoodSkuBasicInfo path as getGoodSkuBasicInfo further down, but it sends
     * whatever fields the caller puts in the map and parses the data into NewSkuGoodsDetailBean.
     * The other method sends only sku_id and maps the reply to SkuInfoModel, so callers choose
     * between the two by the model they want.
     */
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Goodssku/getGoodSkuBasicInfo")
    Observable<BaseResponse<NewSkuGoodsDetailBean>> getGoodSkuBasicInfoNew(@FieldMap Map<String, Object> map);

    //购物车列表
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Cart/getCartList")
    Observable<BaseResponse<List<ShoppingCartBean>>> shoppingCartList(@FieldMap Map<String, Object> map);

    //购物车编辑
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Cart/editCart")
    Observable<BaseResponse<String>> editCartInfo(@FieldMap Map<String, Object> map);

    //删除购物车
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Cart/delete")
    Observable<BaseResponse<String>> deleteCartGoods(@FieldMap Map<String, Object> map);

    //清空购物车
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Cart/clear")
    Observable<BaseResponse<String>> makeNullCart(@FieldMap Map<String, Object> map);

    //加入购物车
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Cart/add2Cart")
    Observable<BaseResponse<Integer>> addCart(@FieldMap Map<String, Object> map);

    /**
     * Same add2Cart path as addCart, but the fields are fixed. Retrofit turns each int into text
     * with its string form, so siteId 3, sku_id 12 and num 2 become the body
     * site_id=3&sku_id=12&num=2. The raw BaseResponse leaves the data part untyped, whereas
     * addCart reads it as an Integer.
     */
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Cart/add2Cart")
    Observable<BaseResponse> add2Cart(@Field("site_id") int siteId, @Field("sku_id") int sku_id, @Field("num") int num);

    //判断是否关注了
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Shopmember/isSubscribe")
    Observable<BaseResponse<String>> isFollowShop(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("https://mall-two.example/coupon/api/Coupon/receiveCoupon")
    Observable<BaseResponse> receiveCoupon(@Field("coupon_type_id") int couponTypeId);

    //领取优惠卷
    @FormUrlEncoded
    @POST("https://mall-two.example/coupon/api/Coupon/receiveCoupon")
    Observable<BaseResponse<String>> receiveCoupon(@FieldMap Map<String, Object> map);

    //品类列表
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Goodscategory/getTree")
    Observable<BaseResponse<List<RecommendedProductCategoriesLBean>>> getTree(@FieldMap Map<String, Object> map);

    //店铺所有商品
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Goodssku/getGoodsLists")
    Observable<BaseResponse<RecommendedProductsItemListLBean>> getRecommendedProductsItemList(@FieldMap Map<String, Object> map);

    //店内的搜索
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Goodssku/getRecommandGoodsLists")
    Observable<BaseResponse<RecommandGoodsListLBean>> getRecommandGoodsLists(@FieldMap Map<String, Object> map);

    //获取提交订单返回的订单号

    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Ordercreate/create")
    Observable<BaseResponse<SubmitOrderReturnBean>> getSubmitOrder(@FieldMap Map<String, Object> map);

    //订单的关闭
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Order/close")
    Observable<BaseResponse<String>> getOrderClose(@FieldMap Map<String, Object> map);

    //推荐商品的数据
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Goodssku/getRecommandGoodsLists")
    Observable<BaseResponse<RecommandGoodsListLBean>> getRecommendGoodsList(@FieldMap Map<String, Object> map);

    //收藏宝贝的列表
    @FormUrlEncoded
    @POST("https://mall-two.example/livegoods/api/Goodslivecollect/getCollectListsAll")
    Observable<BaseResponse<MyCollectGoodsBean>> getCollectLists(@FieldMap Map<String, Object> map);

    //获取直播收藏宝贝的数据
    @FormUrlEncoded
    @POST("https://mall-two.example/livegoods/api/Goodslivesku/getGoodsLists")
    Observable<BaseResponse<LiveCollectGoodsBean>> getCollectGoodsLists(@FieldMap Map<String, Object> map);

    //添加收藏
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Goodscollect/addCollect")
    Observable<BaseResponse> addCollect(@Field("access_token") String access_token, @Field("goods_id") int goods_id, @Field("sku_id") int sku_id);

    //添加宝贝的收藏
    @FormUrlEncoded
    @POST("https://mall-two.example/livegoods/api/Goodslivecollect/addCollect")
    Observable<BaseResponse<String>> addCollect(@FieldMap Map<String, Object> map);

    //删除收藏的宝贝
    @FormUrlEncoded
    @POST("https://mall-two.example/livegoods/api/Goodslivecollect/deleteCollect")
    Observable<BaseResponse<String>> deleteCollect(@FieldMap Map<String, Object> map);

    //获取订单详情
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Order/getDetail")
    Observable<BaseResponse<ContinuePayForOrderLBean>> getContinuePayForOrder(@FieldMap Map<String, Object> map);

    /**
     * Sends a single sku_id field, for example sku_id=42, to the endpoint also used by
     * getGoodSkuBasicInfoNew and maps the data into SkuInfoModel. Any other parameter the endpoint
     * accepts can't be sent through this method, because Retrofit only writes the annotated
     * fields.
     */
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Goodssku/getGoodSkuBasicInfo")
    Observable<BaseResponse<SkuInfoModel>> getGoodSkuBasicInfo(@Field("sku_id") int skuId);

    //删除订单
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Order/delete")
    Observable<BaseResponse<String>> getOrderDelete(@FieldMap Map<String, Object> map);

    //订单的列表
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Order/getLists")
    Observable<BaseResponse<OrderTypeItemLBean>> getOrderList(@FieldMap Map<String, Object> map);

    //关闭订单的原因
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Order/getCloseReasonList")
    Observable<BaseResponse<List<OrderCloseBean>>> getOrderCloseList(@FieldMap Map<String, Object> map);

    //获取订单支付的参数
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Pay/getPay")
    Observable<BaseResponse<Object>> goPay(@FieldMap Map<String, Object> map);

    /**
     * Reads order information for a checkout from the Ordercreate path family, which
     * getSubmitOrder and calOrderData share. Nothing in this interface ties these three calls
     * together: each builds its own form body from the map it receives, so any field the server
     * needs on every step must be put in each map.
     */
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Ordercreate/getWaitPayOrderInfo")
    Observable<BaseResponse<ConfirmOrderInformationBean>> getWaitPayOrderInfo(@FieldMap Map<String, Object> map);

    /**
     * Sends the caller's order fields to the Ordercreate calculation path and parses the reply as
     * ConfirmOrderInformationTwoBean. This is a different model from the one getWaitPayOrderInfo
     * returns, so code that shows both results must read the two shapes separately.
     */
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Ordercreate/calOrderData")
    Observable<BaseResponse<ConfirmOrderInformationTwoBean>> calOrderData(@FieldMap Map<String, Object> map);

    //获取直播详情和视频类似的参数
    @FormUrlEncoded
    @POST("https://mall-two.example/livegoods/api/Goodslivesku/getGoodsDetail")
    Observable<BaseResponse<LiveGoodsDetailLBean>> getGoodsLiveDetail(@FieldMap Map<String, Object> map);

    //获取直播详情和视频类似的参数
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Goodssku/getGoodsDetail")
    Observable<BaseResponse<ProductDetailLBean>> getGoodsDetail(@FieldMap Map<String, Object> map);

    //获取直播今日推荐商品
    @FormUrlEncoded
    @POST("https://mall-two.example/livegoods/api/Goodslivesku/getRecommandGoodsLists")
    Observable<BaseResponse<RecommendGoodsBean>> getTodayRecommandGoodsLists(@FieldMap Map<String, Object> map);

    //直播商品的销售统计
    @FormUrlEncoded
    @POST("https://mall-two.example/livegoods/api/Goodslivesku/getStatList")
    Observable<BaseResponse<CommoditySalesTrendsLBean>> getStatList(@FieldMap Map<String, Object> map);

    // 获取分类列表
    @FormUrlEncoded
    @POST("https://mall-two.example/api/taoke.cate/getCateList")
    Observable<BaseResponse<List<EcommerceRecommendShopTypeBean>>> getCateList(@FieldMap Map<String, Object> map);

    //获取直播的推荐商品
    @FormUrlEncoded
    @POST("https://mall-two.example/api.php?s=taokegoods.getRecommandGoodsList")
    Observable<BaseResponse<EcommerceTypeItemBean>> getRecommandGoodsList(@FieldMap Map<String, Object> map);

    //添加商品到购物袋
    @FormUrlEncoded
    @POST("https://mall-two.example/api/taoke.live/addToBag")
    Observable<BaseResponse<String>> addToBag(@FieldMap Map<String, Object> map);

    //从购物袋移除商品
    @FormUrlEncoded
    @POST("https://mall-two.example/api/taoke.live/removeBagGood")
    Observable<BaseResponse<String>> removeBagGood(@FieldMap Map<String, Object> map);

    //上传评价视频
    @Multipart
    @POST("https://mall-two.example/bxapi/Upload/evaluatevideo")
    Observable<BaseResponse<UploadImgVideoBean>> evaluatevideo(@PartMap Map<String, RequestBody> params);

    //上传评价图片
    @Multipart
    @POST("https://mall-two.example/bxapi/Upload/evaluateimg")
    Observable<BaseResponse<UploadImgVideoBean>> evaluateimg(@PartMap Map<String, RequestBody> params);

    // 获取直播商品分类列表
    @FormUrlEncoded
    @POST("https://mall-two.example/livegoods/api/Goodslivecollect/getCateList")
    Observable<BaseResponse<List<GoodsSortBean>>> getGoodsSortList(@FieldMap Map<String, Object> map);

    // 直播间设置，更改分类
    @FormUrlEncoded
    @POST("https://mall-two.example/livegoods/api/Goodslivecollect/addCate")
    Observable<BaseResponse<String>> addCate(@FieldMap Map<String, Object> map);


    /**
     * Uses the same grass msg_live path as onClickLike but on the second host, and it parses the
     * data into ThumbResults, whereas onClickLike leaves the reply untyped. A caller that needs
     * the result of a like should use this method, since the other one gives no typed data.
     */
    @FormUrlEncoded
    @POST("https://mall-two.example//plantinggrass/api/grass/msg_live")
    Observable<BaseResponse<ThumbResults>> msgLive(@FieldMap Map<String, Object> map);

    // 获取关注人的相关信息
    @FormUrlEncoded
    @POST("https://mall-one.example/plantinggrass/api/grass/getMsg")
    Observable<BaseResponse<GetMsg>> getFouncsMsg(@FieldMap Map<String, Object> map);


    /**
     * The path has no scheme or host, so Retrofit resolves it against the base URL of the Retrofit
     * instance that creates this interface. A change to that base URL moves this call and initApp,
     * but none of the absolute endpoints. The data is typed as Object, so callers must inspect or
     * convert it themselves.
     */
    @FormUrlEncoded
    @POST("api/friend.Comment/CommentMsg")
    Observable<BaseResponse<Object>> grassComment(@FieldMap Map<String, Object> map);

    // 草圃评论列表
    @FormUrlEncoded
    @POST("https://mall-one.example/plantinggrass/api/comment/commentDetail")
    Observable<BaseResponse<CommentData>> grassCommentDetailList(@FieldMap Map<String, Object> map);


    // 话题详情
    @FormUrlEncoded
    @POST("https://mall-one.example/plantinggrass/api/topic/getTopdetail")
    Observable<BaseResponse<GrassKtTopicBean>> grassTopicDetail(@FieldMap Map<String, Object> map);

    // 关注话题
    @FormUrlEncoded
    @POST("https://mall-one.example/plantinggrass/api/topic/followTopic")
    Observable<BaseResponse<String>> grassTopicFollow(@FieldMap Map<String, Object> map);

    // 获取草圃，粉丝和关注数
    @FormUrlEncoded
    @POST("https://mall-one.example/plantinggrass/api/grass/getMyFouncs")
    Observable<BaseResponse<MyFouncs>> getMyFouncs(@FieldMap Map<String, Object> map);

    // 获取草圃标签
    @FormUrlEncoded
    @POST("https://mall-one.example/plantinggrass/api/grass/getGressTag")
    Observable<BaseResponse<GressTag>> getGressTag(@FieldMap Map<String, Object> map);

    //--------------------------------商城首页---------------------------------
    // 轮播
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Adv/getList")
    Observable<BaseResponse<List<HomeBannerBean>>> homeBanner(@FieldMap Map<String, Object> map);

    // 公告
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Notice/getLists")
    Observable<BaseResponse<HomeNoticeBean>> homeNotice(@FieldMap Map<String, Object> map);

    // 商城分类导航
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Nav/getLists")
    Observable<BaseResponse<HomeClassifyNavBean>> homeClassifyNav(@FieldMap Map<String, Object> map);

    // 商品分类
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Goodscategory/getTree")
    Observable<BaseResponse<List<HomeCategoryBean>>> homeGoodsCategory(@FieldMap Map<String, Object> map);

    // 秒杀活动
    @FormUrlEncoded
    @POST("https://mall-two.example/seckill/api/Seckill/getIndexSeckill")
    Observable<BaseResponse<HomeSecKillBean>> homeSecKill(@FieldMap Map<String, Object> map);

    // 热门品牌
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Special/getHotList")
    Observable<BaseResponse<HomeHotGoodsBean>> homeHotGoods(@FieldMap Map<String, Object> map);

    // 严选
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Special/getBestGoodsList")
    Observable<BaseResponse<HomeHotGoodsBean>> homeBestGoods(@FieldMap Map<String, Object> map);

    // 猜你喜欢
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Goodssku/getRecommandGoodsLists")
    Observable<BaseResponse<HomeRecommendBean>> homeRecommendGoods(@FieldMap Map<String, Object> map);

    // 商品
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Goodssku/getGoodsLists")
    Observable<BaseResponse<GoodsListBean>> homeGoodsList(@FieldMap Map<String, Object> map);

    // 获取热门搜索关键词
    @POST("https://mall-two.example/bxapi/Common/getHotKeywords")
    Observable<BaseResponse<HotKeywordModel>> getHotKeywords();

    //--------------------------------商品详情---------------------------------
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Goodssku/getRecommandGoodsLists")
    Observable<BaseResponse<HomeRecommendBean>> getRecommendGoods(
            @Field("is_platform_recommand") int is_platform_recommand,
            @Field("is_recommand") int is_recommand,
            @Field("site_id") int site_id,
            @Field("page") int page,
            @Field("page_size") int page_size);


    /**
     * Fetches one evaluation by evaluate_id, for example evaluate_id=7 in the body.
     * getEvaluateLists and shopBuyerShow both post to the list path instead and parse it into
     * GoodsEvaluateModel and BuyerShowBean; the former fixes its fields as page, page_size,
     * goods_id, site_id and explain_type, and the latter takes a free map.
     */
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Goodsevaluate/getDetail")
    Observable<BaseResponse<EvaluateDetailModel>> getEvaluateDetail(@Field("evaluate_id") int evaluate_id);

    // 商品评论
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Goodsevaluate/getEvaluateLists")
    Observable<BaseResponse<GoodsEvaluateModel>> getEvaluateLists(@Field("page") int page,
                                                                  @Field("page_size") int page_size,
                                                                  @Field("goods_id") int goods_id,
                                                                  @Field("site_id") int site_id,
                                                                  @Field("explain_type") String explain_type);

    // 商品优惠券列表
    @FormUrlEncoded
    @POST("https://mall-two.example/coupon/api/Coupon/getCouponPageLists")
    Observable<BaseResponse<GoodsCouponModel>> getGoodsCouponList(@Field("page") int page, @Field("page_size") int page_size,
                                                                  @Field("site_id") int site_id, @Field("goods_id") int goods_id);

    //获取商品的满减信息
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Goodssku/getGoodsPromotion")
    Observable<BaseResponse<GoodsManjianModel>> getGoodsManjian(@Field("goods_id") int goods_id, @Field("site_id") int site_id, @Field("sku_id") int sku_id);

    //--------------------------------店铺首页---------------------------------
    // 获取店铺信息
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Shop/getShopInfo")
    Observable<BaseResponse<ShopInfoBean>> shopInfo(@FieldMap Map<String, Object> map);

    // 获取优惠券列表
    @FormUrlEncoded
    @POST("https://mall-two.example/coupon/api/Coupon/getLists")
    Observable<BaseResponse<List<ShopCouponListBean>>> shopCouponList(@FieldMap Map<String, Object> map);

    // 获取店铺商品列表
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Goodssku/goodsNewList")
    Observable<BaseResponse<ShopNewGoodsBean>> shopNewGoods(@FieldMap Map<String, Object> map);

    // 获取买家秀商品列表
    @FormUrlEncoded
    @POST("https://mall-two.example/bxapi/Goodsevaluate/getEvaluateLists")
    Observable<BaseResponse<BuyerShowBean>> shopBuyerShow(@FieldMap Map<String, Object> map);

}
