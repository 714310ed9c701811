/*
 * Builds and sends a large set of remote calls through one lazily created ThrApiService singleton.
 * The private constructor asks RetrofitFactory for a ThrApi implementation once and keeps it in
 * thrApi, the only state the methods share. Most methods take a map of request fields, pass it
 * through the inherited putParams, call the matching ThrApi method, attach a NewThreadScheduler
 * transformer with compose, and subscribe the caller's NetObserver, so the call starts inside the
 * method and its result or error reaches that observer. The methods that return a raw Observable
 * skip both the transformer and the subscription, so the caller must subscribe and choose threads.
 */
package com.lorranor.live.thr.net;

import com.bx.shopMall.bean.BuyerShowBean;
import com.bx.shopMall.bean.EcommerceRecommendShopTypeBean;
import com.bx.shopMall.bean.FullReductionBean;
import com.bx.shopMall.bean.GoodsListBean;
import com.bx.shopMall.bean.HomeCategoryBean;
import com.bx.shopMall.bean.HomeRecommendBean;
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
import com.bx.shopMall.util.rsa.RSAUtils;
import com.google.gson.Gson;
import com.lorranor.live.thr.entity.GrassKtTopicBean;
import com.lorranor.live.thr.entity.ThumbResults;
import com.lorranor.live.ui.dynamic.entity.CommentData;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.entity.GetMsg;
import com.star.baselibrary.entity.GressTag;
import com.star.baselibrary.entity.ShoppingCartBean;
import com.star.baselibrary.net.api.BaseApiService;
import com.star.baselibrary.net.retrofit.RetrofitFactory;
import com.star.baselibrary.net.scheduler.NewThreadScheduler;

import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Extends BaseApiService to get putParams. The constructor is private, so the only instance is the
 * one getInstance returns.
 */
public class ThrApiService extends BaseApiService {

    /**
     * Set once in the constructor and never reassigned, so every request from every caller goes
     * through this one ThrApi object.
     */
    private final ThrApi thrApi;

    /**
     * Private so that APIServiceHolder is the only place that builds the service.
     * RetrofitFactory.getInstance().create therefore runs once, on the first getInstance call.
     */
    private ThrApiService() {
        thrApi = RetrofitFactory.getInstance().create(ThrApi.class);
    }


    /**
     * The first call here loads APIServiceHolder and builds INSTANCE. JVM class initialisation
     * makes that lazy and runs it once even when threads race, so no locking is needed.
     */
    public static ThrApiService getInstance() {
        return APIServiceHolder.INSTANCE;
    }


    private Map<String, Object> setDetail(Map<String, Object> params) {

        Map<String, Object> allParams = getPublicParams();
        if(params != null){
            allParams.putAll(params);
        }

        String encryptString = RSAUtils.encryptByPublicKeyNew(new Gson().toJson(allParams));
        String afterEncrypt = "";
        try {
            afterEncrypt = URLEncoder.encode(encryptString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("encrypt", afterEncrypt);
        return hashMap;
    }

    /**
     * This is the pattern the map-based methods follow: putParams shapes the map, compose attaches
     * NewThreadScheduler, and subscribe starts the call. The callback takes a raw BaseResponse, so
     * its payload has no declared type.
     */
    public void initApp(Map<String, Object> params, final NetObserver<BaseResponse> callback) {
        thrApi.initApp(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 加入购物车接口
     */
    public void add2Cart(int userId, int goodId, int skuId, final NetObserver<BaseResponse> callback) {
        // The three ids go to ThrApi as separate arguments with no putParams step, so only these
        // values reach ThrApi.add2Cart. Compare addCart and addToBag further down, which take maps
        // and call other ThrApi methods.
        thrApi.add2Cart(userId, goodId, skuId)
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 添加收藏
     */
    public void addCollect(String userId, int collectionId, int collectionType, final NetObserver<BaseResponse> callback) {
        // This overload sends the three values directly and types the reply as raw BaseResponse.
        // addCollect(Map, ...) below goes through putParams and expects BaseResponse<String>. Java
        // chooses between them by the argument types.
        thrApi.addCollect(userId, collectionId, collectionType)
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 领优惠券
     */
    public void receiveCoupon(int ruleId, final NetObserver<BaseResponse> callback) {
        // The int overload passes ruleId alone to ThrApi.receiveCoupon with an untyped reply. The
        // Map overload further down runs putParams first and expects BaseResponse<String>.
        thrApi.receiveCoupon(ruleId)
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 获取商品优惠券
     */
    public void getGoodsCouponList(int goodId, int version, int terminal, int userId, final NetObserver<BaseResponse<GoodsCouponModel>> callback) {
        // All four ints go to ThrApi unchanged, in this order, with no putParams step. The
        // observer receives a GoodsCouponModel payload.
        thrApi.getGoodsCouponList(goodId, version, terminal, userId)
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 商品详情
     */
    public void productDetail(Map<String, Object> params, final NetObserver<BaseResponse<GoodsDetailModel>> callback) {
        // The reply is a GoodsDetailModel. getGoodsDetail further down calls a different ThrApi
        // method and yields ProductDetailLBean, so use the method whose payload the screen
        // actually parses.
        thrApi.productDetail(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 商品满减接口
     */
    public void getGoodsManjian(
            int goodId, int version, int terminal, final NetObserver<BaseResponse<GoodsManjianModel>> callback) {
        // Like the coupon lookup, this passes plain ints straight through without putParams.
        thrApi.getGoodsManjian(goodId, version, terminal)
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }


    /**
     * 商品评论列表接口，tagId 为 0 时不传
     */
    public void getEvaluateLists(int goodId, int page, int pageSize, int version, int tagId,
                                 final NetObserver<BaseResponse<GoodsEvaluateModel>> callback) {
        // A non-zero tag is turned into its decimal string, and zero becomes null. For example,
        // tagId 12 goes out as "12" and 0 goes out as null. Only zero is special-cased, so -1 is
        // sent as "-1".
        thrApi.getEvaluateLists(goodId, page, pageSize, version, tagId == 0 ? null : String.valueOf(tagId))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 评论详情
     */
    public void getEvaluateDetail(int evaluationId, final NetObserver<BaseResponse<EvaluateDetailModel>> callback) {
        // Sends only evaluationId, with no putParams step. The payload is an EvaluateDetailModel.
        thrApi.getEvaluateDetail(evaluationId)
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }


    /**
     * 获取热门关键词接口
     */
    public void getHotKeywords(final NetObserver<BaseResponse<HotKeywordModel>> callback) {
        // Takes no input, so there is nothing to pass to putParams. The call still gets the
        // scheduler and the subscription like the rest.
        thrApi.getHotKeywords()
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 首页-热门搜索，每日优选，最热，人气新品，最新
     */
    public void getRecommendGoods(int version, int terminal, int type, int shopId, int authType,
                                  final NetObserver<BaseResponse<HomeRecommendBean>> homeRecommendBeanNetObserver) {
        // The five ints go through untouched. The observer parameter plays the same role that
        // callback plays elsewhere.
        thrApi.getRecommendGoods(version, terminal, type, shopId, authType)
                .compose(new NewThreadScheduler<>())
                .subscribe(homeRecommendBeanNetObserver);
    }

    /**
     * 获取一些基础商品的sku信息
     */
    public void getGoodSkuBasicInfo(int goodId, final NetObserver<BaseResponse<SkuInfoModel>> callback) {
        // The older SKU lookup takes only goodId. getGoodSkuBasicInfoNew below takes a map instead
        // and returns NewSkuGoodsDetailBean.
        thrApi.getGoodSkuBasicInfo(goodId)
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 新的详情页的商品属性规格的解析
     */
    public void getGoodSkuBasicInfoNew(Map<String, Object> params, final NetObserver<BaseResponse<NewSkuGoodsDetailBean>> callback) {
        // The map-based SKU lookup runs putParams and reports a NewSkuGoodsDetailBean, unlike the
        // goodId-only method above.
        thrApi.getGoodSkuBasicInfoNew(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 首页获取轮播
     */
    public Observable homeBanner(Map<String, Object> params) {
        // Returns the ThrApi Observable as it is, with no scheduler and no subscriber, so the
        // caller must subscribe and choose threads. The raw Observable type also drops the element
        // type, so the caller has to cast what it receives.
        return thrApi.homeBanner(putParams(params));
    }

    /**
     * 首页获取公告列表
     */
    public Observable homeNotice(Map<String, Object> params) {
        // Like homeBanner, this hands back an unsubscribed, untyped Observable, so the caller must
        // apply threading before subscribing.
        return thrApi.homeNotice(putParams(params));
    }

    /**
     * 首页二级分类导航
     */
    public Observable homeClassifyNav(Map<String, Object> params) {
        // Also returns without subscribing. Because of that, the caller can merge or zip this with
        // the other home Observables before running one subscription.
        return thrApi.homeClassifyNav(putParams(params));
    }

    /**
     * 首页秒杀
     */
    public Observable homeSecKill(Map<String, Object> params) {
        // Same shape as the other home calls: putParams is applied, and nothing else is.
        return thrApi.homeSecKill(putParams(params));
    }

    /**
     * 首页热门
     */
    public Observable homeHotGoods(Map<String, Object> params) {
        // Returns the raw Observable for this home section. The threading and error handling that
        // NetObserver gives elsewhere are not attached here.
        return thrApi.homeHotGoods(putParams(params));
    }

    /**
     * 首页最热
     */
    public Observable homeBestGoods(Map<String, Object> params) {
        // Another unsubscribed home Observable. The caller decides when the request runs by
        // subscribing.
        return thrApi.homeBestGoods(putParams(params));
    }

    /**
     * 首页为你推荐
     */
    public Observable homeRecommendGoods(Map<String, Object> params) {
        // This is the same ThrApi method that cartRecommendGoods calls. That method adds the
        // scheduler and subscribes, while this one leaves both to the caller.
        return thrApi.homeRecommendGoods(putParams(params));
    }

    /**
     * 商铺优惠券
     */
    public Observable shopCouponList(Map<String, Object> params) {
        // This is the Observable form of shopCouponList. The overload below calls the same ThrApi
        // method but subscribes for you and types the payload as a list of ShopCouponListBean.
        return thrApi.shopCouponList(putParams(params));
    }

    /**
     * 商铺优惠券
     */
    public void shopCouponList(Map<String, Object> params, final NetObserver<BaseResponse<List<ShopCouponListBean>>> callback) {
        // Java picks this overload whenever a NetObserver is passed as the second argument, and
        // the Observable overload otherwise.
        thrApi.shopCouponList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }


    /**
     * 商品列表
     */
    public Observable homeGoodsList(Map<String, Object> params) {
        // This is the unsubscribed form of homeGoodsList. The callback overload further down types
        // the reply as GoodsListBean.
        return thrApi.homeGoodsList(putParams(params));
    }

    /**
     * 首页-商品列表-分类栏目
     */
    public Observable homeGoodsCategory(Map<String, Object> params) {
        // This is the raw Observable form. The next method calls the same ThrApi method and types
        // the reply as a list of HomeCategoryBean.
        return thrApi.homeGoodsCategory(putParams(params));
    }

    /**
     * 首页-商品列表-分类栏目
     */
    public void homeGoodsCategory(Map<String, Object> params, NetObserver<BaseResponse<List<HomeCategoryBean>>> netObserver) {
        // Same request as the Observable overload above, but scheduled and subscribed here.
        thrApi.homeGoodsCategory(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(netObserver);
    }


    /**
     * 商品列表
     */
    public void homeGoodsList(Map<String, Object> params, NetObserver<BaseResponse<GoodsListBean>> netObserver) {
        // Calls ThrApi.homeGoodsList like the raw overload. The reply is read as a GoodsListBean.
        thrApi.homeGoodsList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(netObserver);
    }


    /**
     * 关注
     */
    public void businessFollow(Map<String, Object> params, NetObserver<BaseResponse<String>> netObserver) {
        // Follow, unfollow and the follow check below all share this shape and a String payload.
        // They differ only in which ThrApi method they call.
        thrApi.businessFollow(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(netObserver);
    }

    /**
     * 取消关注
     */
    public void cancelFollowShop(Map<String, Object> params, NetObserver<BaseResponse<String>> netObserver) {
        // Mirrors businessFollow but calls ThrApi.cancelFollowShop.
        thrApi.cancelFollowShop(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(netObserver);
    }



    /**
     * 商铺是否关注
     */
    public void isFollowShop(Map<String, Object> params, NetObserver<BaseResponse<String>> netObserver) {
        // Only queries the follow state. It uses the same map-in, String-out form as the two calls
        // above.
        thrApi.isFollowShop(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(netObserver);
    }

    /**
     * 领取优惠券
     */
    public void receiveCoupon(Map<String, Object> params, NetObserver<BaseResponse<String>> netObserver) {
        // This is the map overload of receiveCoupon. Its fields pass through putParams, which the
        // int overload never does.
        thrApi.receiveCoupon(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(netObserver);
    }

    /**
     * 店铺详情
     */
    public void shopInfo(Map<String, Object> params, NetObserver<BaseResponse<ShopInfoBean>> netObserver) {
        // Returns a ShopInfoBean for the fields in params.
        thrApi.shopInfo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(netObserver);
    }

    /**
     * 买手秀
     */
    public void shopBuyerShow(Map<String, Object> params, NetObserver<BaseResponse<BuyerShowBean>> netObserver) {
        // Shop-level list call. Paging or filtering fields, if any, travel in params, because this
        // method adds none of its own.
        thrApi.shopBuyerShow(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(netObserver);
    }

    /**
     * 新品上市
     */
    public void shopNewGoods(Map<String, Object> params, NetObserver<BaseResponse<ShopNewGoodsBean>> netObserver) {
        // Same map-based pattern. The payload is a ShopNewGoodsBean.
        thrApi.shopNewGoods(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(netObserver);
    }

    /**
     * 商品分类接口
     */
    public void shopClassify(Map<String, Object> params, NetObserver<BaseResponse<List<ShopClassifyBean>>> netObserver) {
        // The reply is a list, so an empty result still arrives as a success with an empty or null
        // list rather than as an error.
        thrApi.shopClassify(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(netObserver);
    }


    /**
     * 获取关注消息
     */
    public void getFouncsMsg(Map<String, Object> params, NetObserver<BaseResponse<GetMsg>> callback) {
        // The payload is a GetMsg object from the base library.
        thrApi.getFouncsMsg(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 评论详情列表
     */
    public void grassCommentDetailList(Map<String, Object> params, NetObserver<BaseResponse<CommentData>> callback) {
        // The payload is CommentData. Posting a comment goes through dynamicComment below.
        thrApi.grassCommentDetailList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 发布评论
     */
    public void dynamicComment(Map<String, Object> params, com.lorranor.live.api.NetObserver<BaseResponse<Object>> callback) {
        // The callback is com.lorranor.live.api.NetObserver, not the NetObserver used by the other
        // methods, so an observer built for them does not fit here. The request goes to
        // ThrApi.grassComment.
        thrApi.grassComment(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 点赞
     */
    public void onClickLike(Map<String, Object> params, NetObserver<BaseResponse> callback) {
        // The callback takes a raw BaseResponse, so any payload arrives untyped.
        thrApi.onClickLike(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 删除种草动态
     */
    public void deleteGrass(Map<String, Object> params, NetObserver<BaseResponse> callback) {
        // Also untyped, like onClickLike. Whatever the server returns beyond the base response is
        // left for the observer to read.
        thrApi.deleteGrass(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 话题详情
     */
    public void grassTopicDetail(Map<String, Object> params, NetObserver<BaseResponse<GrassKtTopicBean>> callback) {
        // Topic detail comes back as a GrassKtTopicBean.
        thrApi.grassTopicDetail(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 话题关注/取消关注
     */
    public void grassTopicFollow(Map<String, Object> params, NetObserver<BaseResponse<String>> callback) {
        // A single ThrApi method serves both follow and unfollow here. Which one happens depends
        // on the fields the caller puts in params, since this method adds nothing.
        thrApi.grassTopicFollow(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }


    /**
     * 我的粉丝关注接口
     */
    public void getMyFouncs(Map<String, Object> params, NetObserver<BaseResponse<MyFouncs>> callback) {
        // The payload is MyFouncs. The map carries every query field.
        thrApi.getMyFouncs(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }


    /**
     * 获取种草标签
     */
    public void getGressTag(Map<String, Object> params, NetObserver<BaseResponse<GressTag>> callback) {
        // The payload is GressTag from the base library.
        thrApi.getGressTag(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 获取购物车列表数据
     */
    public void shoppingCartList(Map<String, Object> params, NetObserver<BaseResponse<List<ShoppingCartBean>>> callback) {
        // The cart list arrives as a list of ShoppingCartBean. editCartInfo, deleteCartGoods and
        // makeNullCart below act on the same cart.
        thrApi.shoppingCartList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 商品搜索
     */
    public void searchInterfaceList(Map<String, Object> params, NetObserver<BaseResponse<SearchInterfaceBean>> callback) {
        // Goods search reply is a SearchInterfaceBean. searchShopList below is the shop-side
        // counterpart.
        thrApi.searchInterfaceList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 商家搜索接口
     */
    public void searchShopList(Map<String, Object> params, NetObserver<BaseResponse<SearchShopBean>> callback) {
        // Same pattern as the goods search, returning a SearchShopBean.
        thrApi.searchShopList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 获取满减活动信息接口
     */
    public void fullReduction(Map<String, Object> params, NetObserver<BaseResponse<FullReductionBean>> callback) {
        // The payload is a FullReductionBean. getGoodsManjian above takes plain ints instead of a
        // map.
        thrApi.fullReduction(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 购物车编辑部分信息
     */
    public void editCartInfo(Map<String, Object> params, NetObserver<BaseResponse<String>> callback) {
        // Cart edit reply is a String payload, like the other cart changes below.
        thrApi.editCartInfo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 点赞操作
     */
    public void msgLive(Map<String, Object> params, NetObserver<BaseResponse<ThumbResults>> callback) {
        // Unlike onClickLike above, this one types its reply as ThumbResults.
        thrApi.msgLive(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 删除购物车中的商品
     */
    public void deleteCartGoods(Map<String, Object> params, NetObserver<BaseResponse<String>> callback) {
        // Removes the chosen cart goods. Which goods are removed is decided entirely by the fields
        // in params.
        thrApi.deleteCartGoods(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 清空购物车
     */
    public void makeNullCart(Map<String, Object> params, NetObserver<BaseResponse<String>> callback) {
        // Clears the cart through a separate ThrApi method rather than through deleteCartGoods.
        thrApi.makeNullCart(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 获取订单列表
     */
    public void getOrderList(Map<String, Object> params, NetObserver<BaseResponse<OrderTypeItemLBean>> callback) {
        // The order list comes back as one OrderTypeItemLBean.
        thrApi.getOrderList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }


    /**
     * 待支付订单信息接口
     */
    public void getWaitPayOrderInfo(Map<String, Object> params, NetObserver<BaseResponse<ConfirmOrderInformationBean>> callback) {
        // The payload is a ConfirmOrderInformationBean.
        thrApi.getWaitPayOrderInfo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 获取订单计算金额信息
     */
    public void calOrderData(Map<String, Object> params, NetObserver<BaseResponse<ConfirmOrderInformationTwoBean>> callback) {
        // Amount calculation uses a separate bean, ConfirmOrderInformationTwoBean, from the one
        // used for order info above.
        thrApi.calOrderData(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 获取商品推荐商品列表
     */
    public void getRecommandGoodsLists(Map<String, Object> params, NetObserver<BaseResponse<RecommandGoodsListLBean>> callback) {
        // This yields the same bean type as getRecommendGoodsList at the end of the file, but
        // calls a different ThrApi method.
        thrApi.getRecommandGoodsLists(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 电商推荐商品分类接口
     */
    public void getTree(Map<String, Object> params, NetObserver<BaseResponse<List<RecommendedProductCategoriesLBean>>> callback) {
        // The reply is a list of RecommendedProductCategoriesLBean.
        thrApi.getTree(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 获取轮播图
     */
    public void getBannerList(Map<String, Object> params, NetObserver<BaseResponse<List<BannerListLBean>>> callback) {
        // Unlike homeBanner, this banner call is scheduled and subscribed here, and its payload is
        // typed.
        thrApi.getBannerList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 可推荐商品列表接口
     */
    public void getRecommendedProductsItemList(Map<String, Object> params, NetObserver<BaseResponse<RecommendedProductsItemListLBean>> callback) {
        // The payload is a RecommendedProductsItemListLBean.
        thrApi.getRecommendedProductsItemList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 获取商品详情
     */
    public void getGoodsDetail(Map<String, Object> params, NetObserver<BaseResponse<ProductDetailLBean>> callback) {
        // The payload is a ProductDetailLBean. Do not confuse this with productDetail above, which
        // parses GoodsDetailModel.
        thrApi.getGoodsDetail(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 订单继续支付
     */
    public void getContinuePayForOrder(Map<String, Object> params, NetObserver<BaseResponse<ContinuePayForOrderLBean>> callback) {
        // The payload is a ContinuePayForOrderLBean. goPay below is a separate call with an
        // untyped Object payload.
        thrApi.getContinuePayForOrder(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 上传评价图片
     */
    public void evaluateimg(Map<String, RequestBody> params, NetObserver<BaseResponse<UploadImgVideoBean>> callback) {
        // The map goes straight to ThrApi without putParams, so every entry must already be an
        // OkHttp RequestBody.
        thrApi.evaluateimg(params)
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 上传评价视频
     */
    public void evaluatevideo(Map<String, RequestBody> params, NetObserver<BaseResponse<UploadImgVideoBean>> callback) {
        // Built the same way as evaluateimg: a RequestBody map, no putParams, and the same
        // UploadImgVideoBean reply.
        thrApi.evaluatevideo(params)
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 获取商品直播详情
     */
    public void getGoodsLiveDetail(Map<String, Object> params, NetObserver<BaseResponse<LiveGoodsDetailLBean>> callback) {
        // The payload is a LiveGoodsDetailLBean.
        thrApi.getGoodsLiveDetail(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 获取商品热销趋势
     */
    public void getStatList(Map<String, Object> params, NetObserver<BaseResponse<CommoditySalesTrendsLBean>> callback) {
        // The payload is a CommoditySalesTrendsLBean.
        thrApi.getStatList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 提交订单
     */
    public void getSubmitOrder(Map<String, Object> params, NetObserver<BaseResponse<SubmitOrderReturnBean>> callback) {
        // Submits the order. The reply is a SubmitOrderReturnBean.
        thrApi.getSubmitOrder(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 删除订单
     */
    public void getOrderDelete(Map<String, Object> params, NetObserver<BaseResponse<String>> callback) {
        // The payload is a String. Which order is deleted comes only from params.
        thrApi.getOrderDelete(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 关闭订单原因
     */
    public void getOrderCloseList(Map<String, Object> params, NetObserver<BaseResponse<List<OrderCloseBean>>> callback) {
        // Fetches the list of closing reasons, which getOrderClose below then submits.
        thrApi.getOrderCloseList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 提交关闭订单原因
     */
    public void getOrderClose(Map<String, Object> params, NetObserver<BaseResponse<String>> callback) {
        // The payload is a String, like getOrderDelete.
        thrApi.getOrderClose(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 我的收藏列表
     */
    public void getCollectLists(Map<String, Object> params, NetObserver<BaseResponse<MyCollectGoodsBean>> callback) {
        // The payload is a MyCollectGoodsBean. deleteCollect below acts on the same collection.
        thrApi.getCollectLists(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 添加收藏
     */
    public void addCollect(Map<String, Object> params, NetObserver<BaseResponse<String>> callback) {
        // This is the map overload of addCollect. Its String-typed reply differs from the raw
        // reply of the three-argument overload above.
        thrApi.addCollect(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 获取收藏直播间商品列表
     */
    public void getCollectGoodsLists(Map<String, Object> params, NetObserver<BaseResponse<LiveCollectGoodsBean>> callback) {
        // The payload is a LiveCollectGoodsBean.
        thrApi.getCollectGoodsLists(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 获取今日推荐
     */
    public void getTodayRecommandGoodsLists(Map<String, Object> params, NetObserver<BaseResponse<RecommendGoodsBean>> callback) {
        // The payload is a RecommendGoodsBean.
        thrApi.getTodayRecommandGoodsLists(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 删除收藏的商品列表
     */
    public void deleteCollect(Map<String, Object> params, NetObserver<BaseResponse<String>> callback) {
        // The payload is a String.
        thrApi.deleteCollect(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 支付
     */
    public void goPay(Map<String, Object> params, NetObserver<BaseResponse<Object>> callback) {
        // The reply is typed as Object, so the observer must work out what the server sent.
        thrApi.goPay(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 加入购物车
     */
    public void addCart(Map<String, Object> params, NetObserver<BaseResponse<Integer>> callback) {
        // This is the only add-to-cart method whose payload is an Integer. add2Cart and addToBag
        // call different ThrApi methods.
        thrApi.addCart(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 购物车-热销推荐 中，购物车-商品-全部，其实就是复用为你推荐
     */
    public void cartRecommendGoods(Map<String, Object> params, NetObserver<BaseResponse<HomeRecommendBean>> callback) {
        // This calls ThrApi.homeRecommendGoods, the same method homeRecommendGoods returns
        // unsubscribed. Here the reply is scheduled, subscribed and typed as HomeRecommendBean.
        thrApi.homeRecommendGoods(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 添加商品到橱窗
     */
    public void addGoodsToShopWindow(Map<String, Object> params, NetObserver<BaseResponse<AddGoodsSortReturnBean>> callback) {
        // The payload is an AddGoodsSortReturnBean.
        thrApi.addGoodsToShopWindow(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 获取橱窗下的详情分类
     */
    public void getGoodsSortList(Map<String, Object> params, NetObserver<BaseResponse<List<GoodsSortBean>>> callback) {
        // The reply is a list of GoodsSortBean. addCate below adds to the same groups.
        thrApi.getGoodsSortList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 添加商品分类到橱窗
     */
    public void addCate(Map<String, Object> params, NetObserver<BaseResponse<String>> callback) {
        // The payload is a String.
        thrApi.addCate(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 获取分类列表
     */
    public void getCateList(Map<String, Object> params, NetObserver<BaseResponse<List<EcommerceRecommendShopTypeBean>>> callback) {
        // The reply is a list of EcommerceRecommendShopTypeBean.
        thrApi.getCateList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 获取推荐商品列表
     */
    public void getRecommandGoodsList(Map<String, Object> params, NetObserver<BaseResponse<EcommerceTypeItemBean>> callback) {
        // This is spelled Recommand and yields EcommerceTypeItemBean. getRecommendGoodsList at the
        // end of the file is spelled Recommend, calls another ThrApi method and yields
        // RecommandGoodsListLBean.
        thrApi.getRecommandGoodsList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 加入购物袋
     */
    public void addToBag(Map<String, Object> params, NetObserver<BaseResponse<String>> callback) {
        // The payload is a String. removeBagGood below reverses this action.
        thrApi.addToBag(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 移出购物袋
     */
    public void removeBagGood(Map<String, Object> params, NetObserver<BaseResponse<String>> callback) {
        // The payload is a String.
        thrApi.removeBagGood(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * 获取推荐商品列表
     */
    public void getRecommendGoodsList(Map<String, Object> params, NetObserver<BaseResponse<RecommandGoodsListLBean>> callback) {
        // The payload type matches getRecommandGoodsLists, but the ThrApi method here is
        // different, so changes to one do not affect the other.
        thrApi.getRecommendGoodsList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(callback);
    }

    /**
     * Holds the singleton in a nested class, so the instance is built only when getInstance first
     * reads INSTANCE and not when ThrApiService is loaded.
     */
    private static class APIServiceHolder {
        /**
         * Final and set during the holder's class initialisation, so every getInstance call
         * returns this same object.
         */
        private static final ThrApiService INSTANCE = new ThrApiService();
    }

}
