/*
 * Wraps one ShopApi interface into a single app-wide entry point for the shop's HTTP calls. It
 * holds two proxies of that interface, built by RetrofitFactoryShop and by RetrofitFactory; nearly
 * every call uses the first, and a small set uses the second. Most methods pass the caller's map
 * through putParams, inherited from BaseApiService. They then either return the raw Observable, or
 * apply NewThreadScheduler and subscribe the caller's NetObserver, so results arrive only through
 * that observer's callbacks. A few calls send ints or maps as given, without putParams. setDetail
 * separately turns parameters into one RSA-encrypted, URL-encoded field. The two final proxies are
 * the only state.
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
import com.bx.shopMall.util.rsa.RSAUtils;
import com.google.gson.Gson;
import com.star.baselibrary.bean.CustomerInforBean;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.api.BaseApiService;
import com.star.baselibrary.net.retrofit.RetrofitFactory;
import com.star.baselibrary.net.retrofit.RetrofitFactoryShop;
import com.star.baselibrary.net.scheduler.NewThreadScheduler;

import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class AppApiService extends BaseApiService {

    /**
     * Proxy built from RetrofitFactoryShop's instance. It carries every request in this class
     * except the seven methods that name shopApi.
     */
    private final ShopApi api = RetrofitFactoryShop.getInstance().create(ShopApi.class);
    /**
     * Second proxy of the same ShopApi interface, built from RetrofitFactory, so calls through it
     * use that factory's Retrofit setup instead of RetrofitFactoryShop's. Only getCateList,
     * getRecommandGoodsList, addToBag, removeBagGood, getEcommerceHotKeywords, getSuperSearch and
     * addToWindow use it. Moving a method from one field to the other changes which setup sends
     * its request.
     */
    private final ShopApi shopApi = RetrofitFactory.getInstance().create(ShopApi.class);

    /**
     * Private, so the holder below is the only creator. Both proxy fields are built during that
     * single construction.
     */
    private AppApiService() {

    }

    /**
     * Initialization-on-demand holder. The JVM initializes this nested class, and so constructs
     * the instance, on the first getInstance call, and class initialization runs once even when
     * several threads call it first. Both Retrofit factories are asked for their instances at that
     * moment, not when the outer class loads.
     */
    private static class APIServiceHolder {
        private static final AppApiService INSTANCE = new AppApiService();
    }

    /**
     * Returns the same instance on every call. There are no setters, so all callers share the two
     * proxies.
     */
    public static AppApiService getInstance() {
        return APIServiceHolder.INSTANCE;
    }



    //对params 进行处理
    private Map<String, Object> setDetail(Map<String, Object> params) {
        // Starts from the common parameters supplied by BaseApiService, then copies the caller's
        // entries over them. A caller key with the same name replaces the common value, and a null
        // map sends the common parameters alone.
        Map<String, Object> baseParam = getPublicParams();
        if (null != params) {
            baseParam.putAll(params);
        }

        //加密补充的参数
        String httpParams = RSAUtils.encryptByPublicKeyNew(new Gson().toJson(baseParam));
        String reqParams = "";
        try {
            // URL-encoding keeps any characters that are reserved in URLs or form bodies from
            // being altered in transit. UTF-8 is a charset every Java platform must support, so
            // the catch below is not reached in practice.
            reqParams = URLEncoder.encode(httpParams, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The returned map holds exactly one key, "encrypt". The receiving side must URL-decode
        // and decrypt it before it can read any field, and none of the original keys travel
        // alongside it.
        Map<String, Object> datas = new HashMap<>();
        datas.put("encrypt", reqParams);
        return datas;
    }


    /**
     * This is the pattern most void methods below follow: build the request from
     * putParams(params), apply the NewThreadScheduler transformer, and subscribe the caller's
     * observer. Nothing is returned, so success, failure and the Object payload reach the caller
     * only through NetObserver callbacks.
     */
    public void initApp(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        api.initApp(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void add2Cart(int goodsId, int skuId, int num, NetObserver<BaseResponse> observer) {
        // The three ints go straight to the interface method without putParams. The map-based
        // addCart further down differs: it uses putParams and reports an Integer payload instead
        // of a raw BaseResponse.
        api.add2Cart(goodsId, skuId, num)
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void addGoodsCollect(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {

        // Goes to the addGoodsCollect interface method. addCollect and checkCollect further down
        // call separate interface methods, so changing one does not change the others.
        api.addGoodsCollect(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //领券
    public void receiveCoupon(int couponId, NetObserver<BaseResponse> observer) {
        // Int overload of receiveCoupon: the coupon id is passed as is, with no putParams step.
        // The map overload further down uses putParams and expects a String payload, so the two
        // are not interchangeable.
        api.receiveCoupon(couponId)
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    //商品优惠券列表
    public void getGoodsCouponList(Map<String, Object> params, NetObserver<BaseResponse<GoodsCouponModel>> observer) {
        api.getGoodsCouponList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //商品详情
    public void productDetail(Map<String, Object> params, NetObserver<BaseResponse<GoodsDetailModel>> observer) {
        // getSkillDetail further down decodes into the same GoodsDetailModel, so a change to that
        // model affects both calls.
        api.productDetail(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //详情满减
    public void getGoodsManjian(Map<String, Object> params, NetObserver<BaseResponse<GoodsManjianModel>> observer) {
        api.getGoodsManjian(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //详情评价列表
    public void getEvaluateLists(int goodsId, int type, int page,String orderBy,int isAddScore,int hasVideo,  NetObserver<BaseResponse<GoodsEvaluateModel>> observer) {
        // The interface method takes isAddScore ahead of orderBy, so the arguments are forwarded
        // in a different order from this method's own parameter list. hasVideo 0 is sent as null
        // and any other value as its decimal string; for example, hasVideo 1 becomes "1". goodsId,
        // type and page go through unchanged, with no putParams step.
        api.getEvaluateLists(goodsId, type , page,isAddScore,orderBy,hasVideo==0?null:String.valueOf(hasVideo))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //评价详情
    public void getEvaluateDetail(Map<String, Object> params, NetObserver<BaseResponse<EvaluateDetailModel>> observer) {
        api.getEvaluateDetail(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //全网热搜接口
    public void getHotKeywords(NetObserver<BaseResponse<HotKeywordModel>> observer) {
        // No-argument overload: nothing is passed and putParams is not used. The map overload
        // further down calls a different overload of the interface method and decodes into
        // HotKeyWordsBean rather than HotKeywordModel.
        api.getHotKeywords()
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getRecommendGoods(int sourceId, int sourceType, int page, int pageInfo,int shopId, NetObserver<BaseResponse<HomeRecommendBean>> observer) {
        // All five ints are positional, are forwarded in the order they arrive, and skip
        // putParams. The payload type HomeRecommendBean matches homeRecommendGoods and
        // cartRecommendGoods.
        api.getRecommendGoods(sourceId,sourceType,page,pageInfo,shopId)
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getGoodSkuBasicInfo(int id, NetObserver<BaseResponse<SkuInfoModel>> observer) {
        // Takes a bare id with no putParams step. getGoodSkuBasicInfoNew below sends a processed
        // map and returns NewSkuGoodsDetailBean instead of SkuInfoModel, so each caller must pick
        // the call that matches the model it reads.
        api.getGoodSkuBasicInfo(id)
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getGoodSkuBasicInfoNew(Map<String, Object> params, NetObserver<BaseResponse<NewSkuGoodsDetailBean>> observer) {
        api.getGoodSkuBasicInfoNew(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public Observable<BaseResponse<List<HomeBannerBean>>> homeBanner(Map<String, Object> params) {
        // From here down, the Observable-returning methods only build the call: no scheduler is
        // applied and nothing is subscribed, so the caller composes threading and subscribes
        // itself. The observer overloads of homeBanner and homeNotice near the end skip putParams,
        // so the two forms differ in that step.
        return api.homeBanner(putParams(params));
    }

    public Observable<BaseResponse<HomeNoticeBean>> homeNotice(Map<String, Object> params) {
        return api.homeNotice(putParams(params));
    }

    public Observable<BaseResponse<HomeClassifyNavBean>> homeClassifyNav(Map<String, Object> params) {
        return api.homeClassifyNav(putParams(params));
    }

    public Observable<BaseResponse<HomeSecKillBean>> homeSecKill(Map<String, Object> params) {
        return api.homeSecKill(putParams(params));
    }

    public Observable<BaseResponse<HomeHotGoodsBean>> homeHotGoods(Map<String, Object> params) {
        return api.homeHotGoods(putParams(params));
    }

    public Observable homeBestGoods(Map<String, Object> params) {
        // The return type is raw, so the emitted element type is unchecked and subscribers must
        // cast it themselves.
        return api.homeBestGoods(putParams(params));
    }


    public Observable<BaseResponse<HomeRecommendBean>> homeRecommendGoods(Map<String, Object> params) {
        // cartRecommendGoods also uses this interface method, subscribing it with the scheduler
        // applied.
        return api.homeRecommendGoods(putParams(params));
    }

    public Observable<BaseResponse<HomeRubikBean>> getHomeRubik(Map<String, Object> params) {
        return api.getHomeRubik(putParams(params));
    }

    public Observable<BaseResponse<ShopInfoBean>> shopInfo(Map<String, Object> params) {
        // Observable form of shopInfo. The observer versions of shopInfo and shopInfoNew subscribe
        // this same interface method.
        return api.shopInfo(putParams(params));
    }

    public Observable<BaseResponse<List<ShopClassifyBean>>> shopClassify(Map<String, Object> params) {
        return api.shopClassify(putParams(params));
    }

    public Observable<BaseResponse<List<ShopCouponListBean>>> shopCouponList(Map<String, Object> params) {
        // Same interface call as the observer overload just below. This one leaves subscription to
        // the caller; the other subscribes at once with NewThreadScheduler.
        return api.shopCouponList(putParams(params));
    }

    public void shopCouponList(Map<String, Object> params, NetObserver<BaseResponse<List<ShopCouponListBean>>> observer) {
        api.shopCouponList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public Observable<BaseResponse<GoodsListBean>> homeGoodsList(Map<String, Object> params) {
        return api.homeGoodsList(putParams(params));
    }

    public Observable homeGoodsCategory(Map<String, Object> params) {
        // Raw Observable like homeBestGoods. The observer overload right below types the same call
        // as a list of HomeCategoryBean.
        return api.homeGoodsCategory(putParams(params));
    }

    public void homeGoodsCategory(Map<String, Object> params, NetObserver<BaseResponse<List<HomeCategoryBean>>> observer) {
        api.homeGoodsCategory(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void homeGoodsList(Map<String, Object> params, NetObserver<BaseResponse<GoodsListBean>> observer) {
        api.homeGoodsList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void businessFollow(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {
        // The follow, unfollow and follow-check calls here all carry a String payload, so their
        // results arrive as text that the caller must interpret.
        api.businessFollow(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void cancelFollowShop(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {
        api.cancelFollowShop(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void isFollowShop(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {
        api.isFollowShop(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void receiveCoupon(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {
        // Map overload: unlike the int overload near the top, the map passes through putParams and
        // the payload is a String.
        api.receiveCoupon(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void shopInfo(Map<String, Object> params, NetObserver<BaseResponse<ShopInfoBean>> observer) {
        // Identical to shopInfoNew further down: both send putParams(params) to the same interface
        // method and expect ShopInfoBean.
        api.shopInfo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void shopBuyerShow(Map<String, Object> params, NetObserver<BaseResponse<BuyerShowBean>> observer) {
        api.shopBuyerShow(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void addPraise(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        // addPraise and cancelPraise use the raw BaseResponse type, so any payload reaches the
        // observer unchecked.
        api.addPraise(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void cancelPraise(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.cancelPraise(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void appendEvaluate(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        // Sends through the appendEvaluate interface method. addEvaluate further down submits
        // through its own interface method, so the two requests are independent.
        api.appendEvaluate(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void shopNewGoods(Map<String, Object> params, NetObserver<BaseResponse<ShopNewGoodsBean>> observer) {
        api.shopNewGoods(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void shopClassify(Map<String, Object> params, NetObserver<BaseResponse<List<ShopClassifyBean>>> observer) {
        api.shopClassify(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取粉丝动态
    public void getFouncsMsg(Map<String, Object> params, NetObserver<BaseResponse<GetMsg>> observer) {
        api.getFouncsMsg(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void onClickLike(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.onClickLike(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取我的粉丝
    public void getMyFouncs(Map<String, Object> params, NetObserver<BaseResponse<MyFouncs>> observer) {
        api.getMyFouncs(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getMyFouncsTopicList(Map<String, Object> params, NetObserver<BaseResponse<MyFouncs>> observer) {
        // getMyFouncs and getMyFouncsTopicList both decode into MyFouncs, so one model has to fit
        // both responses.
        api.getMyFouncsTopicList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }
    //根据官方分类id搜索对应粉丝团
    public void getGressTag(Map<String, Object> params, NetObserver<BaseResponse<GressTag>> observer) {
        api.getGressTag(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }




    public void shoppingCartList(Map<String, Object> params, NetObserver<BaseResponse<List<ShoppingCartBean>>> observer) {
        // Calls shoppingCartList and expects a list of ShoppingCartBean. getShoppingCartList near
        // the end is a different interface method with ShoppCarBean items, so the similar names
        // are not interchangeable.
        api.shoppingCartList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void searchInterfaceList(Map<String, Object> params, NetObserver<BaseResponse<SearchInterfaceBean>> observer) {
        api.searchInterfaceList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void searchShopList(Map<String, Object> params, NetObserver<BaseResponse<SearchShopBean>> observer) {
        // searchInterfaceList and searchShopList call separate interface methods and decode into
        // different models, SearchInterfaceBean and SearchShopBean.
        api.searchShopList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void fullReduction(Map<String, Object> params, NetObserver<BaseResponse<FullReductionBean>> observer) {
        api.fullReduction(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void editCartInfo(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {
        // editCartInfo, deleteCartGoods and makeNullCart each return a String payload. They carry
        // whatever cart identifiers the caller put in the map; nothing here checks the map's
        // contents.
        api.editCartInfo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void deleteCartGoods(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {
        api.deleteCartGoods(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }
    public void makeNullCart(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {
        api.makeNullCart(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    public void getOrderList(Map<String, Object> params, NetObserver<BaseResponse<OrderTypeItemLBean>> observer) {
        api.getOrderList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getWaitPayOrderInfo(Map<String, Object> params, NetObserver<BaseResponse<ConfirmOrderInformationBean>> observer) {
        // getWaitPayOrderInfo and skillPayment both decode into ConfirmOrderInformationBean, while
        // calOrderData and calSkillOrderData both decode into ConfirmOrderInformationTwoBean. Each
        // pair shares one model while calling separate interface methods.
        api.getWaitPayOrderInfo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }
    public void skillPayment(Map<String, Object> params, NetObserver<BaseResponse<ConfirmOrderInformationBean>> observer) {
        api.skillPayment(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    public void calOrderData(Map<String, Object> params, NetObserver<BaseResponse<ConfirmOrderInformationTwoBean>> observer) {
        api.calOrderData(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void calSkillOrderData(Map<String, Object> params, NetObserver<BaseResponse<ConfirmOrderInformationTwoBean>> observer) {
        api.calSkillOrderData(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取分销商品
    public void getRecommandGoodsLists(Map<String, Object> params, NetObserver<BaseResponse<RecommandGoodsListLBean>> observer) {
        // getRecommendGoodsList further down expects the same RecommandGoodsListLBean but calls a
        // different interface method.
        api.getRecommandGoodsLists(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getTree(Map<String, Object> params, NetObserver<BaseResponse<List<RecommendedProductCategoriesLBean>>> observer) {
        api.getTree(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    public void getBannerList(Map<String, Object> params, NetObserver<BaseResponse<List<BannerListLBean>>> observer) {
        api.getBannerList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取推荐的产品列表
    public void getRecommendedProductsItemList(Map<String, Object> params, NetObserver<BaseResponse<RecommendedProductsItemListLBean>> observer) {
        api.getRecommendedProductsItemList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取推荐商品详情
    public void getGoodsDetail(Map<String, Object> params, NetObserver<BaseResponse<ProductDetailLBean>> observer) {
        api.getGoodsDetail(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    public void getContinuePayForOrder(Map<String, Object> params, NetObserver<BaseResponse<ContinuePayForOrderLBean>> observer) {
        api.getContinuePayForOrder(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    public void evaluateimg(Map<String, RequestBody> params, NetObserver<BaseResponse<UploadImgVideoBean>> observer) {
        // The map already holds RequestBody parts, so it goes to the interface unchanged;
        // putParams works on an Object map and is not applied. The caller must build each part
        // before this call.
        api.evaluateimg(params)
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    public void evaluatevideo(Map<String, RequestBody> params, NetObserver<BaseResponse<UploadImgVideoBean>> observer) {
        // Same pattern as evaluateimg: prebuilt RequestBody parts, no putParams, and the same
        // UploadImgVideoBean payload.
        api.evaluatevideo(params)
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getGoodsLiveDetail(Map<String, Object> params, NetObserver<BaseResponse<LiveGoodsDetailLBean>> observer) {
        api.getGoodsLiveDetail(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getStatList(Map<String, Object> params, NetObserver<BaseResponse<CommoditySalesTrendsLBean>> observer) {
        api.getStatList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    public void getSubmitOrder(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        // getSubmitOrder and getSkillSubmitOrder use the raw BaseResponse type, so the observer
        // gets an unchecked payload and must read it without generic type help.
        api.getSubmitOrder(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getSkillSubmitOrder(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.getSkillSubmitOrder(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getOrderDelete(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {
        api.getOrderDelete(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getOrderCloseList(Map<String, Object> params, NetObserver<BaseResponse<List<OrderCloseBean>>> observer) {
        // getOrderrefundReasonList further down expects a list of the same OrderCloseBean type, so
        // a change to that bean affects both lists.
        api.getOrderCloseList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //关闭订单
    public void getOrderClose(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {
        api.getOrderClose(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getCollectLists(Map<String, Object> params, NetObserver<BaseResponse<MyCollectGoodsBean>> observer) {
        api.getCollectLists(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void addCollect(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {
        // addCollect, getCollectLists, getCollectGoodsLists and deleteCollect each call their own
        // interface method. getCollectGoodsLists decodes into LiveCollectGoodsBean, not
        // MyCollectGoodsBean.
        api.addCollect(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getCollectGoodsLists(Map<String, Object> params, NetObserver<BaseResponse<LiveCollectGoodsBean>> observer) {
        api.getCollectGoodsLists(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getTodayRecommandGoodsLists(Map<String, Object> params, NetObserver<BaseResponse<RecommendGoodsBean>> observer) {
        api.getTodayRecommandGoodsLists(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void deleteCollect(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {
        api.deleteCollect(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void goPay(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // The payload is typed Object, so the observer receives whatever was deserialized and must
        // inspect its shape itself.
        api.goPay(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //添加购物车
    public void addCart(Map<String, Object> params, NetObserver<BaseResponse<Integer>> observer) {
        // Returns an Integer payload, unlike add2Cart near the top, which takes positional ints
        // and uses the raw BaseResponse.
        api.addCart(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    //加购页面获取推荐商品
    public void cartRecommendGoods(Map<String, Object> params, NetObserver<BaseResponse<HomeRecommendBean>> observer) {
        // Reuses the homeRecommendGoods interface method, the same one the homeRecommendGoods
        // method returns as an Observable, but subscribes here with the scheduler applied.
        api.homeRecommendGoods(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void addGoodsToShopWindow(Map<String, Object> params, NetObserver<BaseResponse<AddGoodsSortReturnBean>> observer) {
        api.addGoodsToShopWindow(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getGoodsSortList(Map<String, Object> params, NetObserver<BaseResponse<List<GoodsSortBean>>> observer) {
        api.getGoodsSortList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void addCate(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {
        api.addCate(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    public void getCateList(Map<String, Object> params, NetObserver<BaseResponse<List<EcommerceRecommendShopTypeBean>>> observer) {
        // Routed through shopApi, the RetrofitFactory proxy, not api. The next three methods are
        // routed the same way.
        shopApi.getCateList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getRecommandGoodsList(Map<String, Object> params, NetObserver<BaseResponse<EcommerceTypeItemBean>> observer) {
        shopApi.getRecommandGoodsList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void addToBag(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {
        shopApi.addToBag(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void removeBagGood(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {
        shopApi.removeBagGood(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }



    //获取推荐理由商品
    public void getRecommendGoodsList(Map<String, Object> params, NetObserver<BaseResponse<RecommandGoodsListLBean>> observer) {
        api.getRecommendGoodsList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getTakeDelivery(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {
        api.getTakeDelivery(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //订单评价
    public void addEvaluate(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        // Raw BaseResponse like appendEvaluate, but a separate interface method, so order
        // evaluation and appended evaluation are sent independently.
        api.addEvaluate(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getHotKeywords(Map<String, Object> params, NetObserver<BaseResponse<HotKeyWordsBean>> observer) {
        // Map overload: the parameters pass through putParams and the payload is HotKeyWordsBean.
        // The no-argument version near the top sends nothing and yields HotKeywordModel.
        api.getHotKeywords(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getEcommerceHotKeywords(Map<String, Object> params, NetObserver<BaseResponse<List<EcommerceKeyWordsBean>>> observer) {
        // Through shopApi, as is getSuperSearch right below. The result is a list, unlike the
        // single HotKeyWordsBean of the api-based getHotKeywords just above.
        shopApi.getEcommerceHotKeywords(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getSuperSearch(Map<String, Object> params, NetObserver<BaseResponse<List<SuperSearchBean>>> observer) {
        shopApi.getSuperSearch(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }
    //申请售后原因
    public void getOrderrefundReasonList(Map<String, Object> params, NetObserver<BaseResponse<List<OrderCloseBean>>> observer) {

        api.getOrderrefundReasonList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }
    //申请售后
    public void createRefundOrder(Map<String, Object> params, NetObserver<BaseResponse> observer) {

        // Raw BaseResponse, so the observer gets an unchecked payload for the refund request.
        api.createRefundOrder(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }
    //获取售货地址
    public void getAddressLists(Map<String, Object> params, NetObserver<BaseResponse<ShippingAddressItemLBean>> observer) {

        api.getAddressLists(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }
    //获取省级联动城市
    public void getAllAreaList(Map<String, Object> params, NetObserver<BaseResponse<List<AllAreaListBean>>> observer) {

        // The whole area list comes back in one list of AllAreaListBean; this method does no
        // paging or filtering, so any narrowing depends on what the caller puts in the map.
        api.getAllAreaList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }
    //新增地址
    public void addAdress(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {

        // addAdress, editAdress, deleteAdress and setDefault each reply with a String payload and
        // rely on the caller to put the needed ids into the map.
        api.addAdress(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }
    //编辑地址
    public void editAdress(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {

        api.editAdress(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }
    //删除地址
    public void deleteAdress(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {

        api.deleteAdress(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }
    //设置默认地址
    public void setDefault(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {

        api.setDefault(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }
    //编辑收货地址
    public void editDeliveryAddress(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {

        // A separate interface method from editAdress above, though both return a String payload.
        api.editDeliveryAddress(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }

    //推荐商品加入橱窗
    public void addToWindow(Map<String, Object> params, NetObserver<BaseResponse<EcommerecRetornBean>> observer) {

        // Routed through shopApi, the last of the seven methods that do not use api.
        shopApi.addToWindow(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }

    //获取我的
    public void getShopUserInfo(Map<String, Object> params, NetObserver<BaseResponse<MyShopUserInfoBean>> observer) {

        api.getShopUserInfo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }

    public void getRechargeList(Map<String, Object> params, NetObserver<BaseResponse<ShopRechargeMoneyBean>> observer) {

        api.getRechargeList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }

    public void createRechargeOrder(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {

        // createRechargeOrder and createCustomAmountOrder both return a String payload; they
        // differ only in the interface method they call.
        api.createRechargeOrder(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }

    public void createCustomAmountOrder(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {

        api.createCustomAmountOrder(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }


    public void getPayList(Map<String, Object> params, NetObserver<BaseResponse<PayTypeLBean>> observer) {

        api.getPayList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }

    public void orderPayBalance(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {

        // The balance payment result arrives as a String; any payment state must be read from that
        // text or from the BaseResponse wrapper.
        api.orderPayBalance(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }

    public void balanceConfiguration(Map<String, Object> params, NetObserver<BaseResponse<balanceConfigurationLBean>> observer) {

        api.balanceConfiguration(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }


    public void getBalanceDetail(Map<String, Object> params, NetObserver<BaseResponse<BalanceDetailItemBean>> observer) {

        api.getBalanceDetail(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }

    public void getBrowseList(Map<String, Object> params, NetObserver<BaseResponse<BrowseListLBean>> observer) {

        api.getBrowseList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }

    public void deleteBrowse(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {

        api.deleteBrowse(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }

    public void getUserCouponReceivedLists(Map<String, Object> params, NetObserver<BaseResponse<ShopCouponListLBean>> observer) {

        // Shop coupons use getUserCouponReceivedLists with ShopCouponListLBean; platform coupons
        // below use a separate method and PlatformCouponListLBean. Their deletes are split the
        // same way.
        api.getUserCouponReceivedLists(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }

    public void getUserplatformReceivedLists(Map<String, Object> params, NetObserver<BaseResponse<PlatformCouponListLBean>> observer) {

        api.getUserplatformReceivedLists(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }

    //删除领取的平台优惠卷
    public void deleteReceivedCoupon(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {

        api.deleteReceivedCoupon(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }

    //删除领取店铺优惠卷
    public void deleteShopReceivedCoupon(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {

        api.deleteShopReceivedCoupon(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }

    public void getUserSubShopList(Map<String, Object> params, NetObserver<BaseResponse<ShopItemLBean>> observer) {

        api.getUserSubShopList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }

//我的收藏（商品）
    public void getGoodsCollectLists(Map<String, Object> params, NetObserver<BaseResponse<GoodsItemLBean>> observer) {

        // Goods and shop favourites are deleted through separate interface methods,
        // deleteGoodsCollect and deleteShopCollect, both with a String payload.
        api.getGoodsCollectLists(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }
//删除收藏商品
    public void deleteGoodsCollect(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {

        api.deleteGoodsCollect(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }
//删除收藏店铺
    public void deleteShopCollect(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {

        api.deleteShopCollect(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }

    //提现账户列表
    public void getAccountList(Map<String, Object> params, NetObserver<BaseResponse<List<WithdrawAccountListBean>>> observer) {

        api.getAccountList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }

    //获取银行列表
    public void getBankList(Map<String, Object> params, NetObserver<BaseResponse<List<BankListBean>>> observer) {

        api.getBankList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }

    //获取银行绑定验证码
    public void getSendBindCode(Map<String, Object> params, NetObserver<BaseResponse<BindCodeBean>> observer) {

        // Unlike the other bank calls, which reply with Strings or lists, this one decodes into
        // BindCodeBean.
        api.getSendBindCode(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }

    //添加银行卡
    public void addBankAccount(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {

        api.addBankAccount(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }

    //设置默认银行
    public void setDefaultBankAccount(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {

        api.setDefaultBankAccount(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }

    //提交商家申请
    public void goApply(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {

        // The merchant, distributor and anchor applications below each call their own interface
        // method and share only the String payload type.
        api.goApply(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }

    //申请分销商
    public void goFenxiaoApply(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {

        api.goFenxiaoApply(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }
    //申请主播
    public void goLiveApply(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {

        api.goLiveApply(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }
    //店铺数量
    public void getShopCount(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {

        // The shop count arrives as a String, so the caller must convert it if it needs a number.
        api.getShopCount(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }

//商品是否收藏
    public void checkCollect(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {

        // The collected-or-not answer arrives as a String payload rather than a boolean, so the
        // caller compares the text.
        api.checkCollect(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }

    public void getNextLevelInfo(Map<String, Object> params, NetObserver<BaseResponse<VIPInfoBean>> observer) {

        api.getNextLevelInfo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }

    //秒杀详情
    public void getSkillDetail(Map<String, Object> params, NetObserver<BaseResponse<GoodsDetailModel>> observer) {

        // Shares GoodsDetailModel with productDetail, so both responses must fit one model.
        api.getSkillDetail(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }

    //选款中心移除商品
    public void getGoodsDetaildeleteCollect(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {

        // Calls getGoodsDetaildeleteCollect, not deleteCollect or deleteGoodsCollect; each of
        // these removal calls has its own interface method.
        api.getGoodsDetaildeleteCollect(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }


    //获取选款中心列表
    public void getShoppingCartList(Map<String, Object> params, NetObserver<BaseResponse<List<ShoppCarBean>>> observer) {

        api.getShoppingCartList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }



    //获取首页消息
    public void homeNotice(Map<String, Object> params, NetObserver<BaseResponse<HomeNoticeBean>> observer) {
        // This observer overload sends params as given, without putParams, unlike the Observable
        // homeNotice above. The next four methods, including the homeBanner overload, also skip
        // putParams.
        api.homeNotice(params)
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }
    //时尚集市广场
    public void getShoppLiveCatgory(Map<String, Object> params, NetObserver<BaseResponse<List<ShopLiveBean>>> observer) {
        api.getShoppLiveCatgory(params)
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //直播间列表
    public void getLiveRoomList(Map<String, Object> params, NetObserver<BaseResponse<ShopLiveListBean>> observer) {
        // The map reaches the interface untouched, so every key the endpoint needs must already be
        // in params.
        api.getLiveRoomList(params)
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }
     //直播间讲解商品
    public void getExplainGoods(Map<String, Object> params, NetObserver<BaseResponse<List<ExplainingGoodsListBean>>> observer) {
        api.getExplainGoods(params)
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }
    //首页banner
    public void homeBanner(Map<String, Object> params, NetObserver<BaseResponse<List<HomeBannerBean>>> observer) {
        // Like the Observable homeBanner above, but without putParams, so the map reaches the
        // interface untouched.
        api.homeBanner(params)
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    //加载举报理由
    public void loadReport(Map<String, Object> params, NetObserver<BaseResponse<List<ReportTypeModel>>> observer) {
        // From here on the methods go back to putParams before sending.
        api.loadReport(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //添加举报
    public void addReport(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.addReport(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    public void shopInfoNew(Map<String, Object> params, NetObserver<BaseResponse<ShopInfoBean>> observer) {
        // Same interface call, same parameter handling and same payload type as shopInfo with an
        // observer, so the two methods are interchangeable as written.
        api.shopInfo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取佣金设置
    public void getDistributionConfig(NetObserver<BaseResponse<DistributionConfigBean>> observer) {
        // There are no caller parameters, so null is handed to putParams. getWithdrawConfig below
        // does the same and decodes into the same DistributionConfigBean.
        api.getDistributionConfig(putParams(null))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getWithdrawConfig(NetObserver<BaseResponse<DistributionConfigBean>> observer) {
        api.getWithdrawConfig(putParams(null))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void kefuIndex(Map<String, Object> params, NetObserver<BaseResponse<CustomerInforBean>> observer) {
        // The payload type CustomerInforBean comes from the base library rather than this module's
        // bean package.
        api.kefuIndex(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //注销账户
    public void delAccount(Map<String, Object> params,NetObserver<BaseResponse> observer){
        // Same sequence as the other void methods, written on one line: putParams,
        // NewThreadScheduler, subscribe, with a raw BaseResponse payload.
        api.delAccount(putParams(params)).compose(new NewThreadScheduler<>()).subscribe(observer);
    }

}
