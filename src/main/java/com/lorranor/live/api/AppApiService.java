/*
 * Gives the app one shared gateway to its remote endpoints, with one void wrapper per request.
 * Each wrapper passes the caller's parameter map through the inherited putParams and hands it to
 * the matching method of the Api interface. It composes the returned stream with a
 * NewThreadScheduler transformer and subscribes the caller's observer, so results and failures
 * reach the caller only through that observer. The class is a lazily built singleton holding two
 * Api clients: api, built from RetrofitFactory, serves nearly every call, and shopapi, built from
 * RetrofitFactoryShop, serves four shopping reads. A few members break the pattern: download
 * returns a raw Call, the two upload methods skip putParams, beautyStats sends no parameters, and
 * consumerDetails picks one of two endpoints.
 */
package com.lorranor.live.api;

import com.bx.shopMall.bean.BindCodeBean;
import com.bx.shopMall.bean.PayTypeLBean;
import com.bx.shopMall.model.GoodsCouponModel;
import com.faceunity.entity.ResourceListResponse;
import com.lorranor.live.entity.BeautyBean;
import com.lorranor.live.entity.CompoundBean;
import com.lorranor.live.entity.CreditNumBean;
import com.lorranor.live.entity.EarningsBean;
import com.lorranor.live.entity.FindFriendBean;
import com.lorranor.live.entity.FollowUserBean;
import com.lorranor.live.entity.GuaniuGiftBean;
import com.lorranor.live.entity.GuardBean;
import com.lorranor.live.entity.MainGrassLiveBean;
import com.lorranor.live.entity.NewAnchorAddGoodsBean;
import com.lorranor.live.entity.PropInfoBean;
import com.lorranor.live.entity.PropPartsBean;
import com.lorranor.live.entity.ShopGrassBean;
import com.lorranor.live.entity.response.AccountListBean;
import com.lorranor.live.entity.response.ActivityConnectVoice;
import com.lorranor.live.entity.response.AddAccountBean;
import com.lorranor.live.entity.response.AddComment;
import com.lorranor.live.entity.response.AliPayResponse;
import com.lorranor.live.entity.response.AllSearchResponse;
import com.lorranor.live.entity.response.AnchorImpressionBean;
import com.lorranor.live.entity.response.AppUpdateBean;
import com.lorranor.live.entity.response.ApplyConnectVoice;
import com.lorranor.live.entity.response.AuthorInfo;
import com.lorranor.live.entity.response.BeanCommentResponse;
import com.lorranor.live.entity.response.BeanIncomeResponse;
import com.lorranor.live.entity.response.BeanRankResponse;
import com.lorranor.live.entity.response.BindPhoneResponse;
import com.lorranor.live.entity.response.BindThirdResponse;
import com.lorranor.live.entity.response.BuyRecordResponse;
import com.lorranor.live.entity.response.BuyVipResponse;
import com.lorranor.live.entity.response.CashAccountResponse;
import com.lorranor.live.entity.response.CashRecodResponse;
import com.lorranor.live.entity.response.CashResponse;
import com.lorranor.live.entity.response.CategoryListBean;
import com.lorranor.live.entity.response.ChangeState;
import com.lorranor.live.entity.response.ChooseMusicBannerResponse;
import com.lorranor.live.entity.response.CityChooseResponse;
import com.lorranor.live.entity.response.CommandListBean;
import com.lorranor.live.entity.response.CommandMenuBean;
import com.lorranor.live.entity.response.CommentListResponse;
import com.lorranor.live.entity.response.ConsumerDetails;
import com.lorranor.live.entity.response.ContactFindFriendResponse;
import com.lorranor.live.entity.response.CountryListResponse;
import com.lorranor.live.entity.response.EarningEntity;
import com.lorranor.live.entity.response.FansResponse;
import com.lorranor.live.entity.response.FlowAccountBean;
import com.lorranor.live.entity.response.FollowDynamicsInfo;
import com.lorranor.live.entity.response.FollowResponse;
import com.lorranor.live.entity.response.GiftResourcesBean;
import com.lorranor.live.entity.response.GoodLikeResponse;
import com.lorranor.live.entity.response.HonorableCarBean;
import com.lorranor.live.entity.response.HotLiveBannerResponse;
import com.lorranor.live.entity.response.HotLiveListInfo;
import com.lorranor.live.entity.response.HotSearchHotRankListResponse;
import com.lorranor.live.entity.response.HotSearchUserRankListResponse;
import com.lorranor.live.entity.response.InitAppResponse;
import com.lorranor.live.entity.response.InviteFriendListResponse;
import com.lorranor.live.entity.response.InviteFriendResponse;
import com.lorranor.live.entity.response.LiveAppendInfo;
import com.lorranor.live.entity.response.LiveNewLeadResponse;
import com.lorranor.live.entity.response.MasterClickItemResponse;
import com.lorranor.live.entity.response.MessageResponse;
import com.lorranor.live.entity.response.MilletFlowLogInfo;
import com.lorranor.live.entity.response.MusicMoreResponse;
import com.lorranor.live.entity.response.MusicRespone;
import com.lorranor.live.entity.response.MyBeanResponse;
import com.lorranor.live.entity.response.MyCodeResponse;
import com.lorranor.live.entity.response.MyFollowResponse;
import com.lorranor.live.entity.response.MyHonorableCarResponse;
import com.lorranor.live.entity.response.MyHonorableResponse;
import com.lorranor.live.entity.response.MyTaskEntity;
import com.lorranor.live.entity.response.NavTreeResponse;
import com.lorranor.live.entity.response.NewGiftDialogResponse;
import com.lorranor.live.entity.response.NewlywedsNoticesResponse;
import com.lorranor.live.entity.response.NotifyResponse;
import com.lorranor.live.entity.response.OnlineUserBean;
import com.lorranor.live.entity.response.PaymentOrderNoResponse;
import com.lorranor.live.entity.response.PkParams;
import com.lorranor.live.entity.response.QcludSign;
import com.lorranor.live.entity.response.QiniuTokenInfo;
import com.lorranor.live.entity.response.QrCodeSloganResponse;
import com.lorranor.live.entity.response.RecentlyNoticeDetailResponse;
import com.lorranor.live.entity.response.RecentlyNoticeResponse;
import com.lorranor.live.entity.response.RechargeResponse;
import com.lorranor.live.entity.response.RecommendListResponse;
import com.lorranor.live.entity.response.RecommendMusicResponse;
import com.lorranor.live.entity.response.RedPacketDetailBean;
import com.lorranor.live.entity.response.RedPacketRecordBean;
import com.lorranor.live.entity.response.RedPacketStatisticBean;
import com.lorranor.live.entity.response.RefreshTokenBean;
import com.lorranor.live.entity.response.ReportList;
import com.lorranor.live.entity.response.RewardMineBean;
import com.lorranor.live.entity.response.RewardRankResponse;
import com.lorranor.live.entity.response.RewardResponse;
import com.lorranor.live.entity.response.SealRtokenResponse;
import com.lorranor.live.entity.response.SearchHomeResponse;
import com.lorranor.live.entity.response.SearchUser;
import com.lorranor.live.entity.response.SendRedPacketBean;
import com.lorranor.live.entity.response.ShareListResponse;
import com.lorranor.live.entity.response.ShareResponse;
import com.lorranor.live.entity.response.ShoppingGuideBean;
import com.lorranor.live.entity.response.SloganResponse;
import com.lorranor.live.entity.response.TreasuerGift;
import com.lorranor.live.entity.response.UnreadTotalBean;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.entity.response.UserAlbumBean;
import com.lorranor.live.entity.response.UserSearchResponse;
import com.lorranor.live.entity.response.VideoComment;
import com.lorranor.live.entity.response.VideoCountBean;
import com.lorranor.live.entity.response.VideoDirectionBean;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.entity.response.VideoLocation;
import com.lorranor.live.entity.response.VipCenterResponse;
import com.lorranor.live.entity.response.WitchdrawCashResponse;
import com.lorranor.live.entity.response.WxPayResponse;
import com.lorranor.live.entity.response.bean.AccountNotificationBean;
import com.lorranor.live.entity.response.bean.AckLive;
import com.lorranor.live.entity.response.bean.BlacklistBean;
import com.lorranor.live.entity.response.bean.ClientLiveIncomeBean;
import com.lorranor.live.entity.response.bean.CloseRoomBean;
import com.lorranor.live.entity.response.bean.CollectionBean;
import com.lorranor.live.entity.response.bean.CreateRoomBean;
import com.lorranor.live.entity.response.bean.EnterRoomBean;
import com.lorranor.live.entity.response.bean.FriendBean;
import com.lorranor.live.entity.response.bean.FriendsBean;
import com.lorranor.live.entity.response.bean.GiftVideoBean;
import com.lorranor.live.entity.response.bean.GuardListBean;
import com.lorranor.live.entity.response.bean.HeroesRankBean;
import com.lorranor.live.entity.response.bean.HotLiveListBean;
import com.lorranor.live.entity.response.bean.InterestindexBean;
import com.lorranor.live.entity.response.bean.JoinAgainAck;
import com.lorranor.live.entity.response.bean.LiveChannelBean;
import com.lorranor.live.entity.response.bean.LiveGiftBean;
import com.lorranor.live.entity.response.bean.LiveHotPkBean;
import com.lorranor.live.entity.response.bean.LiveIncomeBean;
import com.lorranor.live.entity.response.bean.LiveSetBean;
import com.lorranor.live.entity.response.bean.LiveUserPopBeanV2;
import com.lorranor.live.entity.response.bean.ManageListBean;
import com.lorranor.live.entity.response.bean.NextRenickTimeBean;
import com.lorranor.live.entity.response.bean.OnlineAudienceBean;
import com.lorranor.live.entity.response.bean.OnlineUpgrade;
import com.lorranor.live.entity.response.bean.SendResultBean;
import com.lorranor.live.entity.response.bean.TopicBean;
import com.lorranor.live.entity.response.bean.TopicByVideoBean;
import com.lorranor.live.entity.response.bean.TopicCollectBean;
import com.lorranor.live.entity.response.bean.UserDynamicBean;
import com.lorranor.live.entity.response.bean.VerifyRoomBean;
import com.lorranor.live.thr.entity.CheckAddgoodsTagPower;
import com.lorranor.live.thr.entity.FollowBean;
import com.lorranor.live.thr.entity.GrassLiveBean;
import com.lorranor.live.thr.entity.GrassMessage;
import com.lorranor.live.thr.entity.GrassTopicBean;
import com.lorranor.live.thr.entity.HotKeywordsBean;
import com.lorranor.live.thr.entity.MsgDetail;
import com.lorranor.live.thr.entity.SearchGrassTopicBean;
import com.lorranor.live.thr.entity.UploadImgVideoBean;
import com.lorranor.live.ui.dynamic.entity.CommentBean;
import com.lorranor.live.ui.dynamic.entity.CommentData;
import com.lorranor.live.ui.dynamic.entity.ConfessionBean;
import com.lorranor.live.ui.dynamic.entity.Data;
import com.lorranor.live.ui.dynamic.entity.DynamicBean;
import com.lorranor.live.ui.dynamic.entity.DynamicSortBean;
import com.lorranor.live.ui.dynamic.entity.Msgdetail;
import com.lorranor.live.ui.dynamic.entity.TopicCircleBean;
import com.lorranor.live.ui.live.entity.AddGoodsLinkBean;
import com.lorranor.live.ui.live.entity.AddTopicBean;
import com.lorranor.live.ui.live.entity.AnchorApplicationBean;
import com.lorranor.live.ui.live.entity.AnchorGoodsDetailBean;
import com.lorranor.live.ui.live.entity.AnchorSetBean;
import com.lorranor.live.ui.live.entity.ApplyAnchorBean;
import com.lorranor.live.ui.live.entity.ApplyStoreBean;
import com.lorranor.live.ui.live.entity.CircleInfoBean;
import com.lorranor.live.ui.live.entity.ConfessionMessageListBean;
import com.lorranor.live.ui.live.entity.ConfessionWallItemBean;
import com.lorranor.live.ui.live.entity.CreateTopicBean;
import com.lorranor.live.ui.live.entity.DrawsNumBean;
import com.lorranor.live.ui.live.entity.Good;
import com.lorranor.live.ui.live.entity.GoodsDetailBean;
import com.lorranor.live.ui.live.entity.GoodsIdBean;
import com.lorranor.live.ui.live.entity.GoodsProductSpecificationBean;
import com.lorranor.live.ui.live.entity.GoodsShopWindowBean;
import com.lorranor.live.ui.live.entity.GoodsStoreBean;
import com.lorranor.live.ui.live.entity.LiveNearbyBean;
import com.lorranor.live.ui.live.entity.LiveShareBean;
import com.lorranor.live.ui.live.entity.LiveStoreSortBean;
import com.lorranor.live.ui.live.entity.LivingGoodsBean;
import com.lorranor.live.ui.live.entity.LotteryLogBean;
import com.lorranor.live.ui.live.entity.MemberBean;
import com.lorranor.live.ui.live.entity.MemberManagementBean;
import com.lorranor.live.ui.live.entity.MyCircleBean;
import com.lorranor.live.ui.live.entity.MyFocuseBean;
import com.lorranor.live.ui.live.entity.MyShopUserInfoBean;
import com.lorranor.live.ui.live.entity.MywalletBean;
import com.lorranor.live.ui.live.entity.OrderNumBean;
import com.lorranor.live.ui.live.entity.PayOrderDataBean;
import com.lorranor.live.ui.live.entity.ProfessClassfyBean;
import com.lorranor.live.ui.live.entity.ProfessClassfyListBean;
import com.lorranor.live.ui.live.entity.RecentContactsBean;
import com.lorranor.live.ui.live.entity.RecommandGoodsListLBean;
import com.lorranor.live.ui.live.entity.RepoetTypeBean;
import com.lorranor.live.ui.live.entity.RoomPackageBean;
import com.lorranor.live.ui.live.entity.SearchFriendBean;
import com.lorranor.live.ui.live.entity.SearchTopicBean;
import com.lorranor.live.ui.live.entity.ShopHomeBannerBean;
import com.lorranor.live.ui.live.entity.ShopWindowSortBean;
import com.lorranor.live.ui.live.entity.TurntableDetail;
import com.lorranor.live.ui.live.entity.TurntableType;
import com.lorranor.live.ui.live.entity.UnionIdBean;
import com.lorranor.live.ui.live.entity.WindowConfigurationBean;
import com.lorranor.live.ui.login.entity.InvitationUserBean;
import com.lorranor.live.ui.login.entity.LoginBean;
import com.lorranor.live.ui.other.entity.SettlementBean;
import com.lorranor.live.ui.other.entity.SettlementLogBean;
import com.lorranor.live.ui.set.entity.GiftBean;
import com.lorranor.live.ui.set.entity.LiveRoomBean;
import com.lorranor.live.ui.set.entity.MyGiftRankBean;
import com.lorranor.live.ui.set.entity.RankBean;
import com.lorranor.live.ui.set.entity.UserTagBean;
import com.star.baselibrary.bean.CurrencyInfoBean;
import com.star.baselibrary.bean.H5UrlBean;
import com.star.baselibrary.bean.IntoGBeanBean;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.entity.CreditEntity;
import com.star.baselibrary.entity.RedPacketList;
import com.star.baselibrary.entity.SearchShopBean;
import com.star.baselibrary.net.api.BaseApiService;
import com.star.baselibrary.net.retrofit.RetrofitFactory;
import com.star.baselibrary.net.retrofit.RetrofitFactoryShop;
import com.star.baselibrary.net.scheduler.NewThreadScheduler;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Extends BaseApiService, which supplies the unqualified putParams used by almost every wrapper
 * here; every public member is reached through getInstance because the constructor is private.
 */
public class AppApiService extends BaseApiService {

    /**
     * Api client built from RetrofitFactory; every wrapper except the four shopping reads in the
     * shopping section, plus download, sends its request through this field.
     */
    private final Api api;
    /**
     * Second client of the same Api interface, built from RetrofitFactoryShop; only
     * getMemberaccount, getMywallet, getRecommandGoodsLists and getBanners use it, so which
     * factory a call goes through depends on the field chosen, not on the method name.
     */
    private final Api shopapi;

    /**
     * Private so the holder below is the only creator; both clients are created here, together, so
     * the first getInstance call pays for both create calls even if only one client is ever used.
     */
    private AppApiService() {
        api = RetrofitFactory.getInstance().create(Api.class);
        shopapi = RetrofitFactoryShop.getInstance().create(Api.class);
    }

    /**
     * Returns the holder's instance; the JVM initializes APIServiceHolder only on its first use,
     * so the service and its two clients are built lazily and exactly once.
     */
    public static AppApiService getInstance() {
        return APIServiceHolder.INSTANCE;
    }

    /**
     * Holder idiom: keeping INSTANCE in a nested class defers construction until getInstance
     * touches it, instead of when AppApiService itself is loaded.
     */
    private static class APIServiceHolder {
        /**
         * Single shared instance; since its fields are final and set in the constructor, every
         * caller sees the same two clients for the life of the process.
         */
        private static final AppApiService INSTANCE = new AppApiService();
    }

    /**
     * Request map comes from putParams(params) and the payload is a BaseResponse wrapping
     * InitAppResponse; the method returns nothing, so callers learn the outcome only through
     * observer callbacks.
     */
    public void initApp(Map<String, Object> params, NetObserver<BaseResponse<InitAppResponse>> observer) {
        // Order of the chain matters: putParams runs immediately when this method is called,
        // compose wraps the stream with the NewThreadScheduler transformer before anyone listens,
        // and subscribe attaches the observer and starts the chain; subscribing before compose
        // would bypass the transformer.
        api.initApp(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Takes no map from the caller and passes null to putParams, so the request holds only what
     * putParams builds on its own; the payload is H5UrlBean.
     */
    public void getH5Urls(NetObserver<BaseResponse<H5UrlBean>> observer) {
        api.getH5Urls(putParams(null))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Uses a LoginNetObserver instead of NetObserver; accountLogin and quickLogin take the same
     * observer type and receive the same BaseResponse<User> shape, so one observer class can serve
     * all three.
     */
    public void otherLogin(Map<String, Object> params, LoginNetObserver<BaseResponse<User>> observer) {
        api.otherLogin(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Delivers BaseResponse<User>, the same payload type as bindPhone, saveInfo, switchStatus,
     * regsiter and getNewHomeInfo, but through a plain NetObserver.
     */
    public void getUserInfo(Map<String, Object> params, NetObserver<BaseResponse<User>> observer) {
        api.getUserInfo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is CreditEntity from the base library's entity package; getCreditScore further down
     * returns a different type, CreditNumBean, through its own Api method.
     */
    public void getCreditList(Map<String, Object> params, NetObserver<BaseResponse<CreditEntity>> observer) {
        api.getCreditList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns BindPhoneResponse; sendShopSmsCode below yields the same type from a different Api
     * method, and both go through the api client.
     */
    public void sendSmsCode(Map<String, Object> params, NetObserver<BaseResponse<BindPhoneResponse>> observer) {
        api.sendSmsCode(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Despite its name this wrapper uses the api client, not shopapi, so it is reached through
     * RetrofitFactory like the general calls.
     */
    public void sendShopSmsCode(Map<String, Object> params, NetObserver<BaseResponse<BindPhoneResponse>> observer) {
        api.sendShopSmsCode(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Answers with the full User bean rather than a status-only response, so a caller can refresh
     * its user state from the returned payload.
     */
    public void bindPhone(Map<String, Object> params, NetObserver<BaseResponse<User>> observer) {
        api.bindPhone(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Observer is typed on the raw BaseResponse, so no typed payload is available to it; only the
     * envelope fields that BaseResponse itself carries.
     */
    public void logout(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.logout(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse again: the observer gets the envelope with no generic payload type, so
     * nothing beyond the envelope is exposed to callers.
     */
    public void watch(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.watch(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload type GoodsCouponModel is imported from the shop-mall model package, while getCoupons
     * below returns an untyped Object.
     */
    public void getLiveCoupon(Map<String, Object> params, NetObserver<BaseResponse<GoodsCouponModel>> observer) {
        api.getLiveCoupon(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * BaseResponse<Object> leaves the payload untyped; a caller that needs fields from it must
     * cast or inspect it itself.
     */
    public void getCoupons(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        api.getCoupons(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * One of the few wrappers taking a LiveNetObserver; the result CreateRoomBean is delivered
     * only through that observer type, with no NetObserver overload provided.
     */
    public void createRoom(Map<String, Object> params, LiveNetObserver<BaseResponse<CreateRoomBean>> observer) {
        api.createRoom(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload QiniuTokenInfo comes back through the usual putParams, compose and subscribe chain
     * with the caller's map.
     */
    public void getQiniuToken(Map<String, Object> params, NetObserver<BaseResponse<QiniuTokenInfo>> observer) {
        api.getQiniuToken(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Passes the caller's map through putParams and hands VipCenterResponse to observer; buyVip
     * below returns a different type, BuyVipResponse.
     */
    public void vipCenter(Map<String, Object> params, NetObserver<BaseResponse<VipCenterResponse>> observer) {
        api.vipCenter(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload QcludSign; like the other single-bean reads it is wrapped in BaseResponse and
     * reaches the caller only through observer.
     */
    public void getQcludSign(Map<String, Object> params, NetObserver<BaseResponse<QcludSign>> observer) {
        api.getQcludSign(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Result is a list of CityChooseResponse, not a single bean, so an empty list and a failed
     * call reach the observer on different callbacks.
     */
    public void getRegionTree(Map<String, Object> params, NetObserver<BaseResponse<List<CityChooseResponse>>> observer) {
        api.getRegionTree(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns the User bean, same payload type as getUserInfo, so the observer can take the saved
     * state straight from the response.
     */
    public void saveInfo(Map<String, Object> params, NetObserver<BaseResponse<User>> observer) {
        api.saveInfo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload BuyVipResponse, distinct from the VipCenterResponse type that vipCenter returns.
     */
    public void buyVip(Map<String, Object> params, NetObserver<BaseResponse<BuyVipResponse>> observer) {
        api.buyVip(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Parallel to unifiedorderWx: same parameter handling, but a different Api method and an
     * AliPayResponse payload; callers pick the wrapper, and thus the response type, by payment
     * channel.
     */
    public void unifiedorderAli(Map<String, Object> params, NetObserver<BaseResponse<AliPayResponse>> observer) {
        api.unifiedorderAli(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Counterpart of unifiedorderAli returning WxPayResponse; nothing is shared between the two
     * calls except the chain shape.
     */
    public void unifiedorderWx(Map<String, Object> params, NetObserver<BaseResponse<WxPayResponse>> observer) {
        api.unifiedorderWx(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Observer typed on the raw BaseResponse, so only envelope fields are available after the
     * call.
     */
    public void publishFilm(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.publishFilm(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns a list of VideoInfo, the same element type as getUserVideo, getLikeList and the
     * other video list wrappers, so one list adapter type can consume any of them.
     */
    public void userPublishFilm(Map<String, Object> params, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.userPublishFilm(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Another List<VideoInfo> result; differs from userPublishFilm only in the Api method it
     * calls.
     */
    public void getUserVideo(Map<String, Object> params, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.getUserVideo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns a single VideoCountBean instead of a list, so counts come as one object.
     */
    public void getUserVideoCount(Map<String, Object> params, NetObserver<BaseResponse<VideoCountBean>> observer) {
        api.getUserVideoCount(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload MasterClickItemResponse wrapped in BaseResponse; the caller's map is passed through
     * putParams unchanged in form.
     */
    public void masterFollow(Map<String, Object> params, NetObserver<BaseResponse<MasterClickItemResponse>> observer) {
        api.masterFollow(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse result; the observer learns success or failure from the envelope only.
     */
    public void delownFile(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.delownFile(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List<VideoInfo> result, interchangeable in type with the other video list calls.
     */
    public void getLikeList(Map<String, Object> params, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.getLikeList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns a list of VideoComment; subCommentList and getSubCommentList deliver the same
     * element type from two other Api methods.
     */
    public void getCommentList(Map<String, Object> params, NetObserver<BaseResponse<List<VideoComment>>> observer) {
        api.getCommentList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * One of three youth-model wrappers (open, close, check) that all return BaseResponse<Object>,
     * so their payloads are untyped and must be read by the caller.
     */
    public void openYouthModel(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        api.openYouthModel(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Same untyped BaseResponse<Object> shape as openYouthModel; only the Api method differs.
     */
    public void closeYouthModel(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        api.closeYouthModel(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Also BaseResponse<Object>; callers reading its payload must know its runtime shape since the
     * type gives none.
     */
    public void checkYouthModel(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        api.checkYouthModel(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List<VideoComment> from its own Api method; getSubCommentList further down returns the same
     * type from a different one.
     */
    public void subCommentList(Map<String, Object> params, NetObserver<BaseResponse<List<VideoComment>>> observer) {
        api.subCommentList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload AddComment; the observer gets the created comment data wrapped in BaseResponse.
     */
    public void submitComment(Map<String, Object> params, NetObserver<BaseResponse<AddComment>> observer) {
        api.submitComment(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns GoodLikeResponse rather than ChangeState, unlike the similar toggle calls
     * submitcollect and zanComment.
     */
    public void support(Map<String, Object> params, NetObserver<BaseResponse<GoodLikeResponse>> observer) {
        api.support(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload ChangeState, the type shared with zanComment, comment_delete, anchorStar and
     * submitdislike.
     */
    public void submitcollect(Map<String, Object> params, NetObserver<BaseResponse<ChangeState>> observer) {
        api.submitcollect(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Same ChangeState payload as submitcollect, so a caller can handle both toggles with one
     * observer type.
     */
    public void zanComment(Map<String, Object> params, NetObserver<BaseResponse<ChangeState>> observer) {
        api.zanComment(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns AckLive wrapped in BaseResponse, via the standard chain.
     */
    public void getAckLive(Map<String, Object> params, NetObserver<BaseResponse<AckLive>> observer) {
        api.getAckLive(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload UserDynamicBean; getUserCenterDynamic further down returns DynamicBean instead.
     */
    public void getUserDynamic(Map<String, Object> params, NetObserver<BaseResponse<UserDynamicBean>> observer) {
        api.getUserDynamic(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * BaseResponse<Object>: the payload is untyped, so callers typically read only the envelope.
     */
    public void networkStatusLog(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        api.networkStatusLog(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload JoinAgainAck, passed to observer after the standard compose and subscribe steps.
     */
    public void getJoinAgainAck(Map<String, Object> params, NetObserver<BaseResponse<JoinAgainAck>> observer) {
        api.getJoinAgainAck(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns a list of CloseRoomBean; an empty list is still a successful response.
     */
    public void getCloseRoom(Map<String, Object> params, NetObserver<BaseResponse<List<CloseRoomBean>>> observer) {
        api.getCloseRoom(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * First of several wrappers returning List<HotLiveListBean>; getFollowLiveList,
     * getNearLiveList, liveList, filmLiveList, searchLives, getPKFriendsList and getTabHotLiveList
     * share that type.
     */
    public void getHotLiveList(Map<String, Object> params, NetObserver<BaseResponse<List<HotLiveListBean>>> observer) {
        api.getHotLiveList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Same List<HotLiveListBean> payload as getHotLiveList, from another Api method.
     */
    public void getFollowLiveList(Map<String, Object> params, NetObserver<BaseResponse<List<HotLiveListBean>>> observer) {
        api.getFollowLiveList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List<HotLiveListBean> again; only the Api method and the caller's map differ from the
     * sibling list calls.
     */
    public void getNearLiveList(Map<String, Object> params, NetObserver<BaseResponse<List<HotLiveListBean>>> observer) {
        api.getNearLiveList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload LiveIncomeBean; clientLiveIncome below uses a separate ClientLiveIncomeBean type.
     */
    public void getLiveIncome(Map<String, Object> params, NetObserver<BaseResponse<LiveIncomeBean>> observer) {
        api.getLiveIncome(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns ClientLiveIncomeBean, a separate type from LiveIncomeBean, so observers of the two
     * are not interchangeable.
     */
    public void clientLiveIncome(Map<String, Object> params, NetObserver<BaseResponse<ClientLiveIncomeBean>> observer) {
        api.clientLiveIncome(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List<HotLiveListBean>, the shared live-list element type.
     */
    public void liveList(Map<String, Object> params, NetObserver<BaseResponse<List<HotLiveListBean>>> observer) {
        api.liveList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * First of four wrappers (manageSwitch, kicking, shutUp, getFollow) whose observers all take
     * BaseResponse<LiveSetBean>.
     */
    public void manageSwitch(Map<String, Object> params, NetObserver<BaseResponse<LiveSetBean>> observer) {
        api.manageSwitch(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Same LiveSetBean payload as manageSwitch; the endpoint is chosen only by which wrapper is
     * called.
     */
    public void kicking(Map<String, Object> params, NetObserver<BaseResponse<LiveSetBean>> observer) {
        api.kicking(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * LiveSetBean payload again, delivered through the standard chain.
     */
    public void shutUp(Map<String, Object> params, NetObserver<BaseResponse<LiveSetBean>> observer) {
        api.shutUp(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Despite the name it returns LiveSetBean, not a follow list; getFollowUser below is the
     * wrapper returning FollowUserBean.
     */
    public void getFollow(Map<String, Object> params, NetObserver<BaseResponse<LiveSetBean>> observer) {
        api.getFollow(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns FollowUserBean, a different type from the LiveSetBean of getFollow.
     */
    public void getFollowUser(Map<String, Object> params, NetObserver<BaseResponse<FollowUserBean>> observer) {
        api.getFollowUser(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload FriendsBean from the response bean package, a single object rather than a list.
     */
    public void getFriends(Map<String, Object> params, NetObserver<BaseResponse<FriendsBean>> observer) {
        api.getFriends(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse; the observer gets only the envelope.
     */
    public void downFilm(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.downFilm(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns VideoDirectionBean wrapped in BaseResponse.
     */
    public void getFilmDirection(Map<String, Object> params, NetObserver<BaseResponse<VideoDirectionBean>> observer) {
        api.getFilmDirection(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * NetObserver overload; Java picks this or the next overload by the declared type of the
     * observer argument, and both build the identical request.
     */
    public void getVerifyRoom(Map<String, Object> params, NetObserver<BaseResponse<VerifyRoomBean>> observer) {
        api.getVerifyRoom(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * LiveNetObserver overload of getVerifyRoom; the request and payload VerifyRoomBean are the
     * same, only the observer type differs.
     */
    public void getVerifyRoom(Map<String, Object> params, LiveNetObserver<BaseResponse<VerifyRoomBean>> observer) {
        api.getVerifyRoom(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * NetObserver overload of getEnterRoom; paired with a LiveNetObserver version that sends the
     * same request.
     */
    public void getEnterRoom(Map<String, Object> params, NetObserver<BaseResponse<EnterRoomBean>> observer) {
        api.getEnterRoom(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * LiveNetObserver version of getEnterRoom; same Api method and EnterRoomBean payload as the
     * overload above.
     */
    public void getEnterRoom(Map<String, Object> params, LiveNetObserver<BaseResponse<EnterRoomBean>> observer) {
        api.getEnterRoom(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns a list of OnlineAudienceBean; onlineInRoomUser further down returns a single
     * OnlineUserBean instead.
     */
    public void onlineAudience(Map<String, Object> params, NetObserver<BaseResponse<List<OnlineAudienceBean>>> observer) {
        api.onlineAudience(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of ManageListBean, delivered through the usual chain.
     */
    public void manageList(Map<String, Object> params, NetObserver<BaseResponse<List<ManageListBean>>> observer) {
        api.manageList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of GuardListBean; guardGiftList below returns a single GuardBean rather than a list.
     */
    public void guardList(Map<String, Object> params, NetObserver<BaseResponse<List<GuardListBean>>> observer) {
        api.guardList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is one GuardBean object, not a list, despite the List in the name.
     */
    public void guardGiftList(Map<String, Object> params, NetObserver<BaseResponse<GuardBean>> observer) {
        api.guardGiftList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns a list of LiveChannelBean.
     */
    public void liveChannel(Map<String, Object> params, NetObserver<BaseResponse<List<LiveChannelBean>>> observer) {
        api.liveChannel(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload type LiveUserPopBeanV2; callers must observe with that type.
     */
    public void liveUserPop(Map<String, Object> params, NetObserver<BaseResponse<LiveUserPopBeanV2>> observer) {
        api.liveUserPop(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse result with no typed payload.
     */
    public void buyFilm(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.buyFilm(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns MyBeanResponse with the caller's map; rechargeIndexGN returns the same type without
     * taking any map.
     */
    public void rechargeIndex(Map<String, Object> params, NetObserver<BaseResponse<MyBeanResponse>> observer) {
        api.rechargeIndex(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Same MyBeanResponse type as rechargeIndex but takes no map, so putParams receives null.
     */
    public void rechargeIndexGN(NetObserver<BaseResponse<MyBeanResponse>> observer) {
        api.rechargeIndexGN(putParams(null))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns PaymentOrderNoResponse, the same type as rechargeCreate from a different Api method.
     */
    public void createGuaniuRechargeOrder(Map<String, Object> params, NetObserver<BaseResponse<PaymentOrderNoResponse>> observer) {
        api.createGuaniuRechargeOrder(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    /**
     * List of RechargeResponse, the same element type getOrders returns.
     */
    public void rechargeRecordGuaniu(Map<String, Object> params, NetObserver<BaseResponse<List<RechargeResponse>>> observer) {
        api.rechargeRecordGuaniu(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * PaymentOrderNoResponse again; the caller's map decides the order contents.
     */
    public void rechargeCreate(Map<String, Object> params, NetObserver<BaseResponse<PaymentOrderNoResponse>> observer) {
        api.rechargeCreate(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of LiveGiftBean; getUserPackage returns the same element type from another Api method.
     */
    public void getLiveGift(Map<String, Object> params, NetObserver<BaseResponse<List<LiveGiftBean>>> observer) {
        api.getLiveGift(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * LoginNetObserver with BaseResponse<User>, the same pairing as otherLogin and quickLogin.
     */
    public void accountLogin(Map<String, Object> params, LoginNetObserver<BaseResponse<User>> observer) {
        api.accountLogin(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * BaseResponse<Object>, so the observer gets an untyped payload.
     */
    public void anchorOpenOrShutDownLianMai(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        api.anchorOpenOrShutDownLianMai(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Third LoginNetObserver wrapper; regsiter and oneKeyLoginApp also return User but take a
     * plain NetObserver.
     */
    public void quickLogin(Map<String, Object> params, LoginNetObserver<BaseResponse<User>> observer) {
        api.quickLogin(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Observer is declared NetObserver<? super BaseResponse<List<ReportList>>>, so an observer
     * typed on any supertype of that response is also accepted.
     */
    public void reportList(Map<String, Object> params, NetObserver<? super BaseResponse<List<ReportList>>> observer) {
        api.reportList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse; getReportClissfiy and newReport further down are separate calls with their
     * own types.
     */
    public void report(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.report(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns ChangeState, the toggle type shared with submitcollect and zanComment.
     */
    public void comment_delete(Map<String, Object> params, NetObserver<BaseResponse<ChangeState>> observer) {
        api.comment_delete(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of BuyRecordResponse, passed through the standard chain.
     */
    public void buyRecord(Map<String, Object> params, NetObserver<BaseResponse<List<BuyRecordResponse>>> observer) {
        api.buyRecord(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List<VideoInfo>, consumable by the same code that handles the other video lists.
     */
    public void channelLists(Map<String, Object> params, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.channelLists(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns a list of TopicCollectBean, unlike the VideoInfo list from ownListVideo.
     */
    public void ownListTopic(Map<String, Object> params, NetObserver<BaseResponse<List<TopicCollectBean>>> observer) {
        api.ownListTopic(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List<VideoInfo>; pairs with ownListTopic, ownListMusic and ownListLocation, each returning
     * its own element type.
     */
    public void ownListVideo(Map<String, Object> params, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.ownListVideo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse; only the envelope reaches the observer.
     */
    public void cleanCollection(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.cleanCollection(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns a list of MessageResponse.
     */
    public void msgHomePage(Map<String, Object> params, NetObserver<BaseResponse<List<MessageResponse>>> observer) {
        api.msgHomePage(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse: a caller must read success from the envelope since no payload type is
     * given.
     */
    public void updatePhone(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.updatePhone(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse like updatePhone and resetPwd.
     */
    public void changePwd(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.changePwd(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns a list of CommentListResponse.
     */
    public void msgGetList(Map<String, Object> params, NetObserver<BaseResponse<List<CommentListResponse>>> observer) {
        api.msgGetList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of FollowResponse, a different element type from the FansResponse lists.
     */
    public void msgFollowGetList(Map<String, Object> params, NetObserver<BaseResponse<List<FollowResponse>>> observer) {
        api.msgFollowGetList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns a list of NotifyResponse.
     */
    public void getSystemList(Map<String, Object> params, NetObserver<BaseResponse<List<NotifyResponse>>> observer) {
        api.getSystemList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of AccountNotificationBean, delivered through observer.
     */
    public void getAccountNotificationList(Map<String, Object> params, NetObserver<BaseResponse<List<AccountNotificationBean>>> observer) {
        api.getAccountNotificationList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns a list of RewardMineBean.
     */
    public void getRewardMineList(Map<String, Object> params, NetObserver<BaseResponse<List<RewardMineBean>>> observer) {
        api.getRewardMineList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * BaseResponse<Object>; the payload is untyped.
     */
    public void getRewardReplyMsg(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        api.getRewardReplyMsg(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of FansResponse, the same element type as getFriendsList and messageFollowList.
     */
    public void fansList(Map<String, Object> params, NetObserver<BaseResponse<List<FansResponse>>> observer) {
        api.fansList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Element type is the nested MyFollowResponse.ListBean, while currentFollow below returns the
     * whole MyFollowResponse.
     */
    public void followList(Map<String, Object> params, NetObserver<BaseResponse<List<MyFollowResponse.ListBean>>> observer) {
        api.followList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is the outer MyFollowResponse, the enclosing type of the list items that followList
     * returns.
     */
    public void currentFollow(Map<String, Object> params, NetObserver<BaseResponse<MyFollowResponse>> observer) {
        api.currentFollow(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns a single BeanRankResponse.
     */
    public void getContrRank(Map<String, Object> params, NetObserver<BaseResponse<BeanRankResponse>> observer) {
        api.getContrRank(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload BeanIncomeResponse; milletLogs and settlementMilletLogs return list types instead.
     */
    public void milletIndex(Map<String, Object> params, NetObserver<BaseResponse<BeanIncomeResponse>> observer) {
        api.milletIndex(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of BeanCommentResponse.
     */
    public void milletLogs(Map<String, Object> params, NetObserver<BaseResponse<List<BeanCommentResponse>>> observer) {
        api.milletLogs(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of SettlementLogBean, a separate element type from milletLogs.
     */
    public void settlementMilletLogs(Map<String, Object> params, NetObserver<BaseResponse<List<SettlementLogBean>>> observer) {
        api.settlementMilletLogs(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns a list of CashRecodResponse.
     */
    public void getCashLogs(Map<String, Object> params, NetObserver<BaseResponse<List<CashRecodResponse>>> observer) {
        api.getCashLogs(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload InviteFriendResponse; getList returns the related InviteFriendListResponse items.
     */
    public void inviteGenerate(Map<String, Object> params, NetObserver<BaseResponse<InviteFriendResponse>> observer) {
        api.inviteGenerate(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns ShareResponse; the grass and live share calls below return ShareListResponse and
     * LiveShareBean.
     */
    public void getShareParams(Map<String, Object> params, NetObserver<BaseResponse<ShareResponse>> observer) {
        api.getShareParams(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload ShareListResponse, differing from getShareParams only in Api method and type.
     */
    public void getGrassShareParams(Map<String, Object> params, NetObserver<BaseResponse<ShareListResponse>> observer) {
        api.getGrassShareParams(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns LiveShareBean, the live-room counterpart of the two share calls above.
     */
    public void getLiveShareParams(Map<String, Object> params, NetObserver<BaseResponse<LiveShareBean>> observer) {
        api.getLiveShareParams(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Wrapper name has a get prefix but it forwards to api.musicLrcReport, so searching the Api
     * interface for getMusicLrcReport finds nothing.
     */
    public void getMusicLrcReport(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.musicLrcReport(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Observer takes AnchorImpressionBean directly, not wrapped in BaseResponse, so the Api
     * method's declared type is the bean itself.
     */
    public void impression(Map<String, Object> params, NetObserver<AnchorImpressionBean> observer) {
        api.impression(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse result.
     */
    public void saveImpression(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.saveImpression(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns AuthorInfo, while getNewHomeInfo below returns a User bean for a similar purpose
     * from a different Api method.
     */
    public void getHomeInfo(Map<String, Object> params, NetObserver<BaseResponse<AuthorInfo>> observer) {
        api.getHomeInfo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload User, unlike the AuthorInfo of getHomeInfo.
     */
    public void getNewHomeInfo(Map<String, Object> params, NetObserver<BaseResponse<User>> observer) {
        api.getNewHomeInfo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns a single TopicByVideoBean; topicByVideoPages returns the video list.
     */
    public void topicByVideo(Map<String, Object> params, NetObserver<BaseResponse<TopicByVideoBean>> observer) {
        api.topicByVideo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List<VideoInfo>, the paged companion of topicByVideo.
     */
    public void topicByVideoPages(Map<String, Object> params, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.topicByVideoPages(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns CollectionBean wrapped in BaseResponse.
     */
    public void collection(Map<String, Object> params, NetObserver<BaseResponse<CollectionBean>> observer) {
        api.collection(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse, only the envelope.
     */
    public void playFilm(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.playFilm(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List<VideoInfo> like the other film and video lists.
     */
    public void getFilmList(Map<String, Object> params, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.getFilmList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse; getDeleteBlacklist below returns BaseResponse<Object> instead.
     */
    public void addBlacklist(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.addBlacklist(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns a list of InterestindexBean.
     */
    public void getInterest(Map<String, Object> params, NetObserver<BaseResponse<List<InterestindexBean>>> observer) {
        api.getInterest(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Element type is plain String, so the observer receives a List<String>.
     */
    public void getSaveInterest(Map<String, Object> params, NetObserver<BaseResponse<List<String>>> observer) {
        api.getSaveInterest(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of BlacklistBean.
     */
    public void getBlacklist(Map<String, Object> params, NetObserver<BaseResponse<List<BlacklistBean>>> observer) {
        api.getBlacklist(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * BaseResponse<Object>: untyped payload.
     */
    public void getDeleteBlacklist(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        api.getDeleteBlacklist(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse.
     */
    public void viewBack(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.viewBack(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns HeroesRankBean, the same type getCharmRank returns.
     */
    public void getHeroesRank(Map<String, Object> params, NetObserver<BaseResponse<HeroesRankBean>> observer) {
        api.getHeroesRank(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Also HeroesRankBean, so both rank screens can share observer and parsing code.
     */
    public void getCharmRank(Map<String, Object> params, NetObserver<BaseResponse<HeroesRankBean>> observer) {
        api.getCharmRank(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * BaseResponse<Object>, untyped.
     */
    public void getverification(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        api.getverification(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * No map from the caller; putParams gets null, and the payload is SettlementBean.
     */
    public void commissionData(NetObserver<BaseResponse<SettlementBean>> observer) {
        api.commissionData(putParams(null))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns the User bean, same type as saveInfo and getUserInfo.
     */
    public void switchStatus(Map<String, Object> params, NetObserver<BaseResponse<User>> observer) {
        api.switchStatus(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse; userCenterUpdatePhoto further down is a separate call returning
     * BaseResponse<Object>.
     */
    public void saveAvatar(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.saveAvatar(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns User through a plain NetObserver, not the LoginNetObserver used by the login calls.
     */
    public void regsiter(Map<String, Object> params, NetObserver<BaseResponse<User>> observer) {
        api.regsiter(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse.
     */
    public void resetPwd(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.resetPwd(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Observer is typed on AddAccountBean directly rather than BaseResponse, so the Api method
     * returns that bean type.
     */
    public void addAccount(Map<String, Object> params, NetObserver<AddAccountBean> observer) {
        api.addAccount(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse; runs on the api client despite the shop name.
     */
    public void addShopAccount(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.addShopAccount(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse through the api client.
     */
    public void shopCheckCode(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.shopCheckCode(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns CashResponse; getBindAccount below returns the different WitchdrawCashResponse.
     */
    public void bindAccount(Map<String, Object> params, NetObserver<BaseResponse<CashResponse>> observer) {
        api.bindAccount(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload WitchdrawCashResponse, spelled as the type is named.
     */
    public void getBindAccount(Map<String, Object> params, NetObserver<BaseResponse<WitchdrawCashResponse>> observer) {
        api.getBindAccount(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns CashAccountResponse, the same type as settlementCash.
     */
    public void cash(Map<String, Object> params, NetObserver<BaseResponse<CashAccountResponse>> observer) {
        api.cash(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * CashAccountResponse again, from a separate Api method.
     */
    public void settlementCash(Map<String, Object> params, NetObserver<BaseResponse<CashAccountResponse>> observer) {
        api.settlementCash(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of RechargeResponse, shared with rechargeRecordGuaniu.
     */
    public void getOrders(Map<String, Object> params, NetObserver<BaseResponse<List<RechargeResponse>>> observer) {
        api.getOrders(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns ChangeState.
     */
    public void anchorStar(Map<String, Object> params, NetObserver<BaseResponse<ChangeState>> observer) {
        api.anchorStar(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * NetObserver overload of livepaa with raw BaseResponse; paired with a LiveNetObserver
     * overload sending the same request.
     */
    public void livepaa(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.livepaa(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * LiveNetObserver overload; identical request and raw BaseResponse, differing only in the
     * observer type.
     */
    public void livepaa(Map<String, Object> params, LiveNetObserver<BaseResponse> observer) {
        api.livepaa(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns RecentlyNoticeResponse; getTimeLine returns the list of detail items.
     */
    public void getNotice(Map<String, Object> params, NetObserver<BaseResponse<RecentlyNoticeResponse>> observer) {
        api.getNotice(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of RecentlyNoticeDetailResponse.
     */
    public void getTimeLine(Map<String, Object> params, NetObserver<BaseResponse<List<RecentlyNoticeDetailResponse>>> observer) {
        api.getTimeLine(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns BindThirdResponse.
     */
    public void bindThird(Map<String, Object> params, NetObserver<BaseResponse<BindThirdResponse>> observer) {
        api.bindThird(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List<HotLiveListBean>, the shared live-list type.
     */
    public void filmLiveList(Map<String, Object> params, NetObserver<BaseResponse<List<HotLiveListBean>>> observer) {
        api.filmLiveList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns a list of InviteFriendListResponse.
     */
    public void getList(Map<String, Object> params, NetObserver<BaseResponse<List<InviteFriendListResponse>>> observer) {
        api.getList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload NextRenickTimeBean, also the payload type of shareResult.
     */
    public void nextRenickTime(Map<String, Object> params, NetObserver<BaseResponse<NextRenickTimeBean>> observer) {
        api.nextRenickTime(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns SearchHomeResponse.
     */
    public void searchIndex(Map<String, Object> params, NetObserver<BaseResponse<SearchHomeResponse>> observer) {
        api.searchIndex(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns AllSearchResponse, a combined result type distinct from the per-kind search calls
     * below.
     */
    public void complex(Map<String, Object> params, NetObserver<BaseResponse<AllSearchResponse>> observer) {
        api.complex(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List<VideoInfo>.
     */
    public void searchFilms(Map<String, Object> params, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.searchFilms(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of UserSearchResponse; getUserSearch further down returns SearchUser unwrapped.
     */
    public void searchUsers(Map<String, Object> params, NetObserver<BaseResponse<List<UserSearchResponse>>> observer) {
        api.searchUsers(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns GiftVideoBean.
     */
    public void giftInfo(Map<String, Object> params, NetObserver<BaseResponse<GiftVideoBean>> observer) {
        api.giftInfo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List<HotLiveListBean>.
     */
    public void searchLives(Map<String, Object> params, NetObserver<BaseResponse<List<HotLiveListBean>>> observer) {
        api.searchLives(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of CountryListResponse.
     */
    public void getPhoneCodes(Map<String, Object> params, NetObserver<BaseResponse<List<CountryListResponse>>> observer) {
        api.getPhoneCodes(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse.
     */
    public void clearUnread(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.clearUnread(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns UnreadTotalBean.
     */
    public void getUnreadTotal(Map<String, Object> params, NetObserver<BaseResponse<UnreadTotalBean>> observer) {
        api.getUnreadTotal(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of NewlywedsNoticesResponse.
     */
    public void getNotices(Map<String, Object> params, NetObserver<BaseResponse<List<NewlywedsNoticesResponse>>> observer) {
        api.getNotices(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse.
     */
    public void closeNotice(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.closeNotice(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns OnlineUpgrade in BaseResponse; unlike download further down, this goes through
     * putParams and the observer chain.
     */
    public void downloadFile(Map<String, Object> params, NetObserver<BaseResponse<OnlineUpgrade>> observer) {
        api.downloadFile(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of TopicBean.
     */
    public void getTopic(Map<String, Object> params, NetObserver<BaseResponse<List<TopicBean>>> observer) {
        api.getTopic(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload NextRenickTimeBean, the same type as nextRenickTime; shareResult2 below returns a
     * raw BaseResponse instead.
     */
    public void shareResult(Map<String, Object> params, NetObserver<BaseResponse<NextRenickTimeBean>> observer) {
        api.shareResult(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse, the untyped variant next to shareResult.
     */
    public void shareResult2(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.shareResult2(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List<VideoComment>, sharing its element type with getCommentList and subCommentList.
     */
    public void getSubCommentList(Map<String, Object> params, NetObserver<BaseResponse<List<VideoComment>>> observer) {
        api.getSubCommentList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns List<HotLiveListBean>, the live-list element type, not a friend type.
     */
    public void getPKFriendsList(Map<String, Object> params, NetObserver<BaseResponse<List<HotLiveListBean>>> observer) {
        api.getPKFriendsList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of LiveHotPkBean.
     */
    public void getPkList(Map<String, Object> params, NetObserver<BaseResponse<List<LiveHotPkBean>>> observer) {
        api.getPkList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //查找好友
    public void getFriendSearch(Map<String, Object> params, NetObserver<BaseResponse<List<FriendBean>>> observer) {
        // Returns a list of FriendBean; searchFriend and searchUser further down return
        // SearchFriendBean and FindFriendBean lists.
        api.getFriendSearch(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns PkParams.
     */
    public void defaultPkOption(Map<String, Object> params, NetObserver<BaseResponse<PkParams>> observer) {
        api.defaultPkOption(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of LiveGiftBean, shared with getLiveGift.
     */
    public void getUserPackage(Map<String, Object> params, NetObserver<BaseResponse<List<LiveGiftBean>>> observer) {
        api.getUserPackage(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //商圈获取道具礼物列表
    public void getPropsList(Map<String, Object> params, NetObserver<BaseResponse<HonorableCarBean>> observer) {
        // Payload HonorableCarBean, a single object.
        api.getPropsList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //商圈购买道具
    public void payProps(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        // Raw BaseResponse.
        api.payProps(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //我的道具列表
    public void getUserProps(Map<String, Object> params, NetObserver<? super BaseResponse<List<MyHonorableCarResponse>>> observer) {
        // Observer declared with ? super, so it may be typed on any supertype of
        // BaseResponse<List<MyHonorableCarResponse>>.
        api.getUserProps(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //我的背包
    public void getUserGift(Map<String, Object> params, NetObserver<? super BaseResponse<List<GiftBean>>> observer) {
        // Another ? super observer, here over BaseResponse<List<GiftBean>>.
        api.getUserGift(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //查看贡献和排名
    public void getUserContributionRank(Map<String, Object> params, NetObserver<BaseResponse<RankBean>> observer) {
        // Returns RankBean.
        api.getUserContributionRank(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //查看关注直播间
    public void getUserLiveRoom(Map<String, Object> params, NetObserver<BaseResponse<LiveRoomBean>> observer) {
        // Returns LiveRoomBean.
        api.getUserLiveRoom(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //使用道具
    public void useProps(Map<String, Object> params, NetObserver<BaseResponse<MyHonorableResponse>> observer) {
        // Returns MyHonorableResponse.
        api.useProps(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //发送道具礼物
    public void sendGift(Map<String, Object> params, NetObserver<BaseResponse<SendResultBean>> observer) {
        // Returns SendResultBean.
        api.sendGift(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    // 首页轮播图
    public void getSlider(Map<String, Object> params, NetObserver<BaseResponse<HotLiveBannerResponse>> observer) {
        // Returns HotLiveBannerResponse.
        api.getSlider(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //首页视频列表
    public void apphome(Map<String, Object> params, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        // List<VideoInfo>.
        api.apphome(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    // 青少年模式视频列表
    public void youthModelList(Map<String, Object> params, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        // List<VideoInfo>, same type as apphome.
        api.youthModelList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //按定位列表视频列表
    public void videosByLocation(Map<String, Object> params, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        // List<VideoInfo>.
        api.videosByLocation(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //按音乐id获取视频列表
    public void videosByMusicId(Map<String, Object> params, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        // List<VideoInfo>.
        api.videosByMusicId(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    // 获取音乐首页的首页
    public void musicHome(Map<String, Object> params, NetObserver<BaseResponse<List<MusicMoreResponse>>> observer) {
        // Not the same as musichome further down: Java names are case-sensitive, this one forwards
        // to api.musicHome and the other to api.musichome, though both return
        // List<MusicMoreResponse>.
        api.musicHome(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    // 音乐被使用
    public void reportUseMusic(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        // Raw BaseResponse.
        api.reportUseMusic(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    // 音乐被使用
    public void useMusicList(Map<String, Object> params, NetObserver<BaseResponse<List<MusicRespone>>> observer) {
        // List of MusicRespone, the element type shared with searchMusic, musicsByCategory and
        // ownListMusic.
        api.useMusicList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of RecommendListResponse.
     */
    public void recommend(Map<String, Object> params, NetObserver<BaseResponse<List<RecommendListResponse>>> observer) {
        api.recommend(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    // 找人最新发布
    public void newPublish(Map<String, Object> params, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        // List<VideoInfo>.
        api.newPublish(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    // 搜索视频 --- 热搜榜单
    public void hotSearchRankList(Map<String, Object> params, NetObserver<BaseResponse<List<HotSearchHotRankListResponse>>> observer) {
        // List of HotSearchHotRankListResponse.
        api.hotSearchRankList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    // 搜索视频 --- 搜索视频 ranking
    public void videoSearchrankList(Map<String, Object> params, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        // List<VideoInfo>.
        api.videoSearchrankList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    // 搜索视频 --- 搜索用户排行榜
    public void userSearchrankList(Map<String, Object> params, NetObserver<BaseResponse<List<HotSearchUserRankListResponse>>> observer) {
        // List of HotSearchUserRankListResponse.
        api.userSearchrankList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    // 不喜欢视频
    public void submitdislike(Map<String, Object> params, NetObserver<BaseResponse<ChangeState>> observer) {
        // Returns ChangeState.
        api.submitdislike(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    // 视频活动
    public void getVideoDetailActivity(Map<String, Object> params, NetObserver<BaseResponse<VideoInfo>> observer) {
        // Returns one VideoInfo rather than a list.
        api.getVideoDetailActivity(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse.
     */
    public void saveCover(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.saveCover(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    // 广告轮播图
    public void sliderAd(Map<String, Object> params, NetObserver<BaseResponse<ChooseMusicBannerResponse>> observer) {
        // Returns ChooseMusicBannerResponse.
        api.sliderAd(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    // 选择音乐--     推荐音乐
    public void recommendMusic(Map<String, Object> params, NetObserver<BaseResponse<RecommendMusicResponse>> observer) {
        // Returns RecommendMusicResponse.
        api.recommendMusic(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    // 选择音乐--     分类列表
    public void categoryList(Map<String, Object> params, NetObserver<BaseResponse<CategoryListBean>> observer) {
        // Returns CategoryListBean.
        api.categoryList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    // 选择音乐界面 首页
    public void musichome(Map<String, Object> params, NetObserver<BaseResponse<List<MusicMoreResponse>>> observer) {
        // Lower-case twin of musicHome: same List<MusicMoreResponse> type, but the distinct
        // api.musichome method.
        api.musichome(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    // 选择音乐界面 ---- 搜索音乐
    public void searchMusic(Map<String, Object> params, NetObserver<BaseResponse<List<MusicRespone>>> observer) {
        // List of MusicRespone.
        api.searchMusic(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    // APP升级
    public void getLastPackage2(Map<String, Object> params, NetObserver<AppUpdateBean> observer) {
        // Observer takes AppUpdateBean directly, not inside BaseResponse.
        api.getLastPackage2(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    // 视频地理位置详情页地方区域
    public void locationDetail(Map<String, Object> params, NetObserver<BaseResponse<VideoLocation>> observer) {
        // Returns VideoLocation.
        api.locationDetail(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    // 按分类获取音乐列表
    public void musicsByCategory(Map<String, Object> params, NetObserver<BaseResponse<List<MusicRespone>>> observer) {
        // List of MusicRespone.
        api.musicsByCategory(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    // 视频收藏的音乐的列表
    public void ownListMusic(Map<String, Object> params, NetObserver<BaseResponse<List<MusicRespone>>> observer) {
        // List of MusicRespone.
        api.ownListMusic(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    // 视频收藏地理位置列表
    public void ownListLocation(Map<String, Object> params, NetObserver<BaseResponse<List<VideoLocation>>> observer) {
        // List of VideoLocation, the same type locationDetail returns singly.
        api.ownListLocation(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    // 根据音乐id查询音乐
    public void detailByMusicId(Map<String, Object> params, NetObserver<BaseResponse<MusicRespone>> observer) {
        // Returns one MusicRespone.
        api.detailByMusicId(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns NewGiftDialogResponse.
     */
    public void getRewardGift(Map<String, Object> params, NetObserver<BaseResponse<NewGiftDialogResponse>> observer) {
        api.getRewardGift(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * First of three reward calls (giveReward, giveFrogReward, givePurpleFrogReward) that all
     * return RewardResponse from separate Api methods.
     */
    public void giveReward(Map<String, Object> params, NetObserver<BaseResponse<RewardResponse>> observer) {
        api.giveReward(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * RewardResponse, same type as giveReward.
     */
    public void giveFrogReward(Map<String, Object> params, NetObserver<BaseResponse<RewardResponse>> observer) {
        api.giveFrogReward(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * RewardResponse again, third of the trio.
     */
    public void givePurpleFrogReward(Map<String, Object> params, NetObserver<BaseResponse<RewardResponse>> observer) {
        api.givePurpleFrogReward(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of RewardRankResponse.
     */
    public void getRewardRank(Map<String, Object> params, NetObserver<BaseResponse<List<RewardRankResponse>>> observer) {
        api.getRewardRank(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of TreasuerGift, spelled as the type is named.
     */
    public void openReward(Map<String, Object> params, NetObserver<BaseResponse<List<TreasuerGift>>> observer) {
        api.openReward(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse.
     */
    public void preOpenReward(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.preOpenReward(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of LiveNewLeadResponse.
     */
    public void getArticleList(Map<String, Object> params, NetObserver<BaseResponse<List<LiveNewLeadResponse>>> observer) {
        api.getArticleList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //拉取用户相册
    public void getUserAlbumList(Map<String, Object> params, NetObserver<BaseResponse<List<UserAlbumBean>>> observer) {
        // List of UserAlbumBean.
        api.getUserAlbumList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //用户收藏相册
    public void getUserAlbumSave(Map<String, Object> params, NetObserver<BaseResponse<List<UserAlbumBean>>> observer) {
        // List of UserAlbumBean, the same type the list call returns.
        api.getUserAlbumSave(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //删除用户相册
    public void getUserAlbumDelete(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>, untyped.
        api.getUserAlbumDelete(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //520参加pk活动
    public void entry520pk(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        // Raw BaseResponse.
        api.entry520pk(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of the imported ResourceListResponse type.
     */
    public void resourcesgetList(Map<String, Object> params, NetObserver<BaseResponse<List<ResourceListResponse>>> observer) {
        api.resourcesgetList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns SealRtokenResponse.
     */
    public void getrToken(Map<String, Object> params, NetObserver<BaseResponse<SealRtokenResponse>> observer) {
        api.getrToken(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of NavTreeResponse.
     */
    public void getNavTree(Map<String, Object> params, NetObserver<BaseResponse<List<NavTreeResponse>>> observer) {
        api.getNavTree(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse.
     */
    public void addbooks(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.addbooks(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of FansResponse.
     */
    public void getFriendsList(Map<String, Object> params, NetObserver<BaseResponse<List<FansResponse>>> observer) {
        api.getFriendsList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of ContactFindFriendResponse, the same type as recommendFriends.
     */
    public void bookslist(Map<String, Object> params, NetObserver<BaseResponse<List<ContactFindFriendResponse>>> observer) {
        api.bookslist(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of ContactFindFriendResponse.
     */
    public void recommendFriends(Map<String, Object> params, NetObserver<BaseResponse<List<ContactFindFriendResponse>>> observer) {
        api.recommendFriends(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse.
     */
    public void unrecommend(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.unrecommend(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns SloganResponse; friendcodeto returns QrCodeSloganResponse.
     */
    public void getfriendcode(Map<String, Object> params, NetObserver<BaseResponse<SloganResponse>> observer) {
        api.getfriendcode(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns QrCodeSloganResponse.
     */
    public void friendcodeto(Map<String, Object> params, NetObserver<BaseResponse<QrCodeSloganResponse>> observer) {
        api.friendcodeto(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List<VideoInfo>.
     */
    public void friendNewPublish(Map<String, Object> params, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.friendNewPublish(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns MyCodeResponse.
     */
    public void generate(Map<String, Object> params, NetObserver<BaseResponse<MyCodeResponse>> observer) {
        api.generate(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Observer takes SendRedPacketBean directly; sendRedPackage further down is a separate call
     * returning BaseResponse<Object>.
     */
    public void sendRedPacket(Map<String, Object> params, NetObserver<SendRedPacketBean> observer) {
        api.sendRedPacket(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 查询视频套餐
     * @param params
     * @param observer
     */
    public void getCommandMenu(Map<String, Object> params, NetObserver<CommandMenuBean> observer) {
        // Observer takes CommandMenuBean directly, without a BaseResponse wrapper.
        api.getCommandMenu(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 查询视频套餐列表
     * @param params
     * @param observer
     */
    public void getMenuList(Map<String, Object> params, NetObserver<CommandListBean> observer) {
        // CommandListBean unwrapped, like getCommandMenu.
        api.getMenuList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 红包记录
     * @param params
     * @param observer
     */
    public void getRedPacketRecord(Map<String, Object> params, NetObserver<RedPacketRecordBean> observer) {
        // RedPacketRecordBean unwrapped.
        api.getRedPacketRecord(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 红包统计
     * @param params
     * @param observer
     */
    public void getRedPacketStatistic(Map<String, Object> params, NetObserver<RedPacketStatisticBean> observer) {
        // RedPacketStatisticBean unwrapped.
        api.getRedPacketStatistic(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 下载文件
     *
     * @param fileUrl
     * @return
     */
    public Call<ResponseBody> download(String fileUrl) {
        // Unlike every other member this returns a Retrofit Call and starts nothing: fileUrl is
        // passed as is, without putParams or the scheduler, and the caller must call execute or
        // enqueue and close the ResponseBody it gets back.
        return api.download(fileUrl);
    }

    /**
     * 被抱上台连接语音
     * @param observer
     */
    public void getLinkReplyList(Map<String, Object> params, NetObserver<ApplyConnectVoice> observer) {
        // ApplyConnectVoice unwrapped, the same type getLinkMicList returns.
        api.getLinkReplyList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 申请上台连接语音
     * @param observer
     */
    public void getLiveActiveUser(Map<String, Object> params, NetObserver<ActivityConnectVoice> observer) {
        // ActivityConnectVoice unwrapped.
        api.getLiveActiveUser(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 红包详情
     * @param params
     * @param observer
     */
    public void getRedPacketDetail(Map<String, Object> params, NetObserver<RedPacketDetailBean> observer) {
        // RedPacketDetailBean unwrapped.
        api.getRedPacketDetail(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 同意上台 上台列表
     */
    public void getLinkMicList(Map<String, Object> params, NetObserver<ApplyConnectVoice> observer) {
        // ApplyConnectVoice again, from its own Api method.
        api.getLinkMicList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 获取礼物特效资源
     */
    public void getGiftResources(Map<String, Object> params, NetObserver<GiftResourcesBean> observer) {
        // GiftResourcesBean unwrapped.
        api.getGiftResources(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 添加黑名单搜索用户
     *
     * @param params
     * @param observer
     */
    public void getUserSearch(Map<String, Object> params, NetObserver<SearchUser> observer) {
        // SearchUser unwrapped, unlike searchUsers which returns
        // BaseResponse<List<UserSearchResponse>>.
        api.getUserSearch(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 小米收益获取流水账号信息
     *
     * @param params
     * @param observer
     */
    public void getFlowAccount(Map<String, Object> params, NetObserver<FlowAccountBean> observer) {
        // FlowAccountBean unwrapped, the same type as getSettlementFlowAccount.
        api.getFlowAccount(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 流水账号信息
     *
     * @param params
     * @param observer
     */
    public void getSettlementFlowAccount(Map<String, Object> params, NetObserver<FlowAccountBean> observer) {
        // FlowAccountBean unwrapped, from a different Api method than getFlowAccount.
        api.getSettlementFlowAccount(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 获取流水账号列表
     *
     * @param params
     * @param observer
     */
    public void getAccountList(Map<String, Object> params, NetObserver<AccountListBean> observer) {
        // AccountListBean unwrapped.
        api.getAccountList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 获取码率
     *
     * @param params
     * @param observer
     */
    public void getLiveAppendInfo(Map<String, Object> params, NetObserver<LiveAppendInfo> observer) {
        // LiveAppendInfo unwrapped.
        api.getLiveAppendInfo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Observer takes HotLiveListInfo directly, whereas getTabHotLiveList below uses
     * BaseResponse<List<HotLiveListBean>>.
     */
    public void getNewHotLiveList(Map<String, Object> params, NetObserver<HotLiveListInfo> observer) {
        api.getNewHotLiveList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List<HotLiveListBean> wrapped in BaseResponse.
     */
    public void getTabHotLiveList(Map<String, Object> params, NetObserver<BaseResponse<List<HotLiveListBean>>> observer) {
        api.getTabHotLiveList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 关注好友列表
     *
     * @param params
     * @param observer
     */
    public void getFollowDynamics(Map<String, Object> params, NetObserver<FollowDynamicsInfo> observer) {
        // FollowDynamicsInfo unwrapped.
        api.getFollowDynamics(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 获取关注列表
     *
     * @param params
     * @param observer
     */
    public void messageFollowList(Map<String, Object> params, NetObserver<BaseResponse<List<FansResponse>>> observer) {
        // List of FansResponse.
        api.messageFollowList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 获取流水明细
     *
     * @param params
     * @param observer
     */
    public void getFlowLogs(Map<String, Object> params, NetObserver<MilletFlowLogInfo> observer) {
        // MilletFlowLogInfo unwrapped, same type as getSettlementFlowLogs.
        api.getFlowLogs(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 获取流水明细
     *
     * @param params
     * @param observer
     */
    public void getSettlementFlowLogs(Map<String, Object> params, NetObserver<MilletFlowLogInfo> observer) {
        // MilletFlowLogInfo again, from a separate Api method.
        api.getSettlementFlowLogs(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 删除流水账号
     *
     * @param params
     * @param observer
     */
    public void delAccount(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        // Raw BaseResponse.
        api.delAccount(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 0 消费明细  1 获取色彩蛙明细列表
     * @param status
     * @param params
     * @param observer
     */
    public void consumerDetails(int status, Map<String, Object> params, NetObserver<ConsumerDetails> observer) {
        // Only the exact value 0 selects this branch; any other value, such as 1, 2 or -1, falls
        // to the else branch.
        if (status == 0) {
            // Status 0: the caller's map goes to api.consumerDetails, and ConsumerDetails reaches
            // observer.
            api.consumerDetails(putParams(params))
                    .compose(new NewThreadScheduler<>())
                    .subscribe(observer);
        } else {
            // Any non-zero status, for example status 1: the same map goes to getFrogLogList, so
            // both Api methods must yield ConsumerDetails for the one observer.
            api.getFrogLogList(putParams(params))
                    .compose(new NewThreadScheduler<>())
                    .subscribe(observer);
        }
    }


    /**
     * 拉取彩蛙碎片背包
     *
     * @param params
     * @param observer
     */
    public void getUserFragmentPackage(Map<String, Object> params, NetObserver<BaseResponse<PropPartsBean>> observer) {
        // Returns PropPartsBean.
        api.getUserFragmentPackage(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 合成彩蛙
     *
     * @param params
     * @param observer
     */
    public void addFrogProps(Map<String, Object> params, NetObserver<BaseResponse<CompoundBean>> observer) {
        // Returns CompoundBean.
        api.addFrogProps(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * No map at all: the Api method takes no argument and putParams is never called, so the
     * request carries nothing added by putParams; BeautyBean reaches observer unwrapped.
     */
    public void beautyStats(NetObserver<BeautyBean> observer) {
        api.beautyStats()
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * ----------------------- 购物 -----------------------
     */

    public void windowConfigurationSet(NetObserver<BaseResponse<WindowConfigurationBean>> observer) {
        // No map from the caller; putParams gets null and the payload is WindowConfigurationBean.
        api.windowConfigurationSet(putParams(null))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    public void personalStoreApplication(NetObserver<BaseResponse<ApplyStoreBean>> observer) {
        // Passes null to putParams; the payload ApplyStoreBean is the same type getApplyStats
        // returns.
        api.personalStoreApplication(putParams(null))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getPayInformation(NetObserver<BaseResponse<PayOrderDataBean>> observer) {
        // putParams(null) again; payload PayOrderDataBean.
        api.getPayInformation(putParams(null))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getApplyStats(NetObserver<BaseResponse<ApplyStoreBean>> observer) {
        // ApplyStoreBean, from a separate Api method than personalStoreApplication.
        api.getApplyStats(putParams(null))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getStoreInformation(Map<String, Object> params, NetObserver<BaseResponse<GoodsStoreBean>> observer) {
        // Returns GoodsStoreBean.
        api.getStoreInformation(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void updatedStoreInformation(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>, untyped.
        api.updatedStoreInformation(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getShopWindowClassification(Map<String, Object> params, NetObserver<BaseResponse<LinkedList<LiveStoreSortBean>>> observer) {
        // Typed as LinkedList, not List, so observers must declare LinkedList<LiveStoreSortBean>.
        api.getShopWindowClassification(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getShopWindowSortList(Map<String, Object> params, NetObserver<BaseResponse<LinkedList<ShopWindowSortBean>>> observer) {
        // LinkedList of ShopWindowSortBean.
        api.getShopWindowSortList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void addShopWindowSort(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.addShopWindowSort(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void deleteShopWindowSort(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.deleteShopWindowSort(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void updatedShopWindowSort(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.updatedShopWindowSort(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void addGoods(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.addGoods(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    public void goodsShopWindowList(Map<String, Object> params, NetObserver<BaseResponse<GoodsShopWindowBean>> observer) {
        // Returns GoodsShopWindowBean, the same type as goodsSelfShopWindowList.
        api.goodsShopWindowList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void goodsSelfShopWindowList(Map<String, Object> params, NetObserver<BaseResponse<GoodsShopWindowBean>> observer) {
        // GoodsShopWindowBean from a separate Api method.
        api.goodsSelfShopWindowList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void removeShopWindowGoods(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.removeShopWindowGoods(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void topShopWindowGoods(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.topShopWindowGoods(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getAllLiveGoods(Map<String, Object> params, NetObserver<BaseResponse<LinkedList<Good>>> observer) {
        // LinkedList of Good.
        api.getAllLiveGoods(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void shopWindowGoodsDetail(Map<String, Object> params, NetObserver<BaseResponse<GoodsDetailBean>> observer) {
        // Returns GoodsDetailBean.
        api.shopWindowGoodsDetail(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    public void editWindowGoodsDetail(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.editWindowGoodsDetail(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void windowGoodsDistributionClassification(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.windowGoodsDistributionClassification(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void commodityAddResolutionLinkOrPassword(Map<String, ?> params, NetObserver<BaseResponse<AddGoodsLinkBean>> observer) {
        // Accepts Map<String, ?>, so a map with any value type can be passed, and putParams
        // accepts that wildcard type here; the payload is AddGoodsLinkBean.
        api.commodityAddResolutionLinkOrPassword(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void anchorCommodityAddResolutionLinkOrPassword(Map<String, ?> params, NetObserver<BaseResponse<GoodsIdBean>> observer) {
        // Also takes Map<String, ?>; the payload is GoodsIdBean, not the AddGoodsLinkBean of the
        // call above.
        api.anchorCommodityAddResolutionLinkOrPassword(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void commodityAddResolutionLinkOrPasswordAddShopWindow(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // Back to Map<String, Object>; BaseResponse<Object>.
        api.commodityAddResolutionLinkOrPasswordAddShopWindow(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void collectCommodityAddResolutionLinkOrPassword(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>; paired with the uncollect call below.
        api.collectCommodityAddResolutionLinkOrPassword(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void unCollectCommodityAddResolutionLinkOrPassword(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.unCollectCommodityAddResolutionLinkOrPassword(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    public void removeSortGoods(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.removeSortGoods(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);


    }


    public void getLivingGoodsList(Map<String, Object> params, NetObserver<BaseResponse<List<LivingGoodsBean>>> observer) {
        // List of LivingGoodsBean, the same type getNotLivingGoodsList returns.
        api.getLivingGoodsList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);


    }

    public void getNotLivingGoodsList(Map<String, Object> params, NetObserver<BaseResponse<List<LivingGoodsBean>>> observer) {
        // List of LivingGoodsBean from a separate Api method.
        api.getNotLivingGoodsList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);


    }


    public void getAnchorAddGoodsList(Map<String, Object> params, NetObserver<BaseResponse<NewAnchorAddGoodsBean>> observer) {
        // Returns NewAnchorAddGoodsBean.
        api.getAnchorAddGoodsList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);


    }


    public void anchorNotLivingAddGoodsList(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.anchorNotLivingAddGoodsList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);


    }

    public void anchorNotLivingDeleteGoodsList(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.anchorNotLivingDeleteGoodsList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);


    }


    public void anchorNotLivingTopGoods(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.anchorNotLivingTopGoods(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);


    }


    public void anchorNotLivingSetSell(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.anchorNotLivingSetSell(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);


    }

    public void getAnchorAddGoodsListDetail(Map<String, Object> params, NetObserver<BaseResponse<AnchorGoodsDetailBean>> observer) {
        // Returns AnchorGoodsDetailBean, the same type getLiveEcommerecGoodsDetail returns.
        api.getAnchorAddGoodsListDetail(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getApplicationAnchorStats(NetObserver<BaseResponse<AnchorApplicationBean>> observer) {
        // putParams(null); payload AnchorApplicationBean.
        api.getApplicationAnchorStats(putParams(null))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getApplicationAnchorStatsSetting(NetObserver<BaseResponse<AnchorSetBean>> observer) {
        // putParams(null); payload AnchorSetBean.
        api.getApplicationAnchorStatsSetting(putParams(null))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void applyAnchor(Map<String, ?> params, NetObserver<BaseResponse<ApplyAnchorBean>> observer) {
        // Takes Map<String, ?>; payload ApplyAnchorBean.
        api.applyAnchor(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void checkUnionId(Map<String, Object> params, NetObserver<BaseResponse<UnionIdBean>> observer) {
        // Returns UnionIdBean.
        api.checkUnionId(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getAliAppUrl(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>, untyped.
        api.getAliAppUrl(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getJingDongUrl(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.getJingDongUrl(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getPddUrl(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.getPddUrl(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getTurntableYype(Map<String, Object> params, NetObserver<BaseResponse<List<TurntableType>>> observer) {
        // Payload is a list of TurntableType; the per-type detail comes from getTurntableDetail
        // below.
        api.getTurntableYype(putParams(null))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getTurntableDetail(Map<String, Object> params, NetObserver<BaseResponse<TurntableDetail>> observer) {
        // Returns TurntableDetail.
        api.getTurntableDetail(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getReward(Map<String, Object> params, NetObserver<BaseResponse<List<TurntableDetail.LotteryGiftBean>>> observer) {
        // Element type is the nested TurntableDetail.LotteryGiftBean.
        api.getReward(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void buyLottery(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.buyLottery(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void hasLeftChanges(Map<String, Object> params, NetObserver<BaseResponse<DrawsNumBean>> observer) {
        // Returns DrawsNumBean.
        api.hasLeftChanges(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getLotteryLog(Map<String, Object> params, NetObserver<BaseResponse<List<LotteryLogBean>>> observer) {
        // Payload is a list of LotteryLogBean.
        api.getLotteryLog(putParams(null))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getLuckyValue(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.getLuckyValue(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    /**
     * BaseResponse<Object>.
     */
    public void userCenterUpdatePhoto(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        api.userCenterUpdatePhoto(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * First of several wrappers (getMyFollowDynamic, getUserCenterDynamic, getDynamicCircleNearby,
     * dynamicComposite, dynamicSearch, dynamicCircleList, newTopicList) returning DynamicBean, so
     * one observer type serves all these feeds.
     */
    public void getDynamicCircle(Map<String, Object> params, NetObserver<BaseResponse<DynamicBean>> observer) {
        api.getDynamicCircle(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getMyFollowDynamic(Map<String, Object> params, NetObserver<BaseResponse<DynamicBean>> observer) {
        // DynamicBean.
        api.getMyFollowDynamic(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getUserCenterDynamic(Map<String, Object> params, NetObserver<BaseResponse<DynamicBean>> observer) {
        // DynamicBean; compare getUserDynamic, which returns UserDynamicBean.
        api.getUserCenterDynamic(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getDynamicCircleNearby(Map<String, Object> params, NetObserver<BaseResponse<DynamicBean>> observer) {
        // DynamicBean.
        api.getDynamicCircleNearby(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void dynamicComposite(Map<String, Object> params, NetObserver<BaseResponse<DynamicBean>> observer) {
        // DynamicBean.
        api.dynamicComposite(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void dynamicSearch(Map<String, Object> params, NetObserver<BaseResponse<DynamicBean>> observer) {
        // DynamicBean.
        api.dynamicSearch(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getGoodsDetailRecommend(Map<String, Object> params, NetObserver<BaseResponse<LinkedList<VideoInfo>>> observer) {
        // LinkedList of VideoInfo, not List.
        api.getGoodsDetailRecommend(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getMyGiftRank(Map<String, Object> params, NetObserver<BaseResponse<MyGiftRankBean>> observer) {
        // Returns MyGiftRankBean.
        api.getMyGiftRank(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void sendWhisper(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.sendWhisper(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void likeDynamic(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.likeDynamic(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void postDynamic(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.postDynamic(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void blockingDynamic(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.blockingDynamic(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void confessionList(Map<String, Object> params, NetObserver<BaseResponse<ConfessionBean>> observer) {
        // Returns ConfessionBean.
        api.confessionList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void topicList(Map<String, Object> params, NetObserver<BaseResponse<TopicCircleBean>> observer) {
        // Returns TopicCircleBean.
        api.topicList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void dynamicDetail(Map<String, Object> params, NetObserver<BaseResponse<Msgdetail>> observer) {
        // Payload Msgdetail from the dynamic entity package, a different class from the MsgDetail
        // returned by msgDetail further down.
        api.dynamicDetail(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void dynamicComment(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.dynamicComment(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void dynamicCommentDetailList(Map<String, Object> params, NetObserver<BaseResponse<CommentData>> observer) {
        // Returns CommentData.
        api.dynamicCommentDetailList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void dynamicToUserComment(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.dynamicToUserComment(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void dynamicCommentList(Map<String, Object> params, NetObserver<BaseResponse<CommentBean>> observer) {
        // Returns CommentBean, the same type as grassCommentList.
        api.dynamicCommentList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getLiveHiChatSort(NetObserver<BaseResponse<LinkedList<DynamicSortBean>>> observer) {
        // No map; putParams(null) and a LinkedList of DynamicSortBean.
        api.getLiveHiChatSort(putParams(null))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void atelyConnect(Map<String, Object> params, NetObserver<BaseResponse<RecentContactsBean>> observer) {
        // Returns RecentContactsBean.
        api.atelyConnect(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void myFocuse(Map<String, Object> params, NetObserver<BaseResponse<MyFocuseBean>> observer) {
        // MyFocuseBean, shared with myFriends and myFans.
        api.myFocuse(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void myFriends(Map<String, Object> params, NetObserver<BaseResponse<MyFocuseBean>> observer) {
        // MyFocuseBean.
        api.myFriends(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void myFans(Map<String, Object> params, NetObserver<BaseResponse<MyFocuseBean>> observer) {
        // MyFocuseBean.
        api.myFans(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void myCircle(Map<String, Object> params, NetObserver<BaseResponse<MyCircleBean>> observer) {
        // MyCircleBean, shared with searchCircle and circleRecomed.
        api.myCircle(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void searchCircle(Map<String, Object> params, NetObserver<BaseResponse<MyCircleBean>> observer) {
        // MyCircleBean.
        api.searchCircle(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getNewTopic(Map<String, Object> params, NetObserver<BaseResponse<List<AddTopicBean>>> observer) {
        // List of AddTopicBean.
        api.getNewTopic(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void queryTopic(Map<String, Object> params, NetObserver<BaseResponse<SearchTopicBean>> observer) {
        // Returns SearchTopicBean.
        api.queryTopic(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void addNewTopic(Map<String, Object> params, NetObserver<BaseResponse<CreateTopicBean>> observer) {
        // Returns CreateTopicBean.
        api.addNewTopic(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 一键登录校验
     *
     * @param params
     * @param observer
     */
    public void oneKeyCheckPhone(Map<String, Object> params, NetObserver<BaseResponse<LoginBean>> observer) {
        // Returns LoginBean, not User, so its observer type differs from the login calls.
        api.oneKeyCheckPhone(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 一键登录
     *
     * @param params
     * @param observer
     */
    public void oneKeyLoginApp(Map<String, Object> params, NetObserver<BaseResponse<User>> observer) {
        // Returns User through a plain NetObserver.
        api.oneKeyLoginApp(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 邀请关系页面
     *
     * @param params
     * @param observer
     */
    public void invitationUserData(Map<String, Object> params, NetObserver<BaseResponse<InvitationUserBean>> observer) {
        // Returns InvitationUserBean.
        api.invitationUserData(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 根据手机号检查是否绑定第三方账号
     *
     * @param params
     * @param observer
     */
    public void checkPhoneStats(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>; the payload type gives callers no structure.
        api.checkPhoneStats(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 根据第三方账号 查询是否绑定了第三方账号
     *
     * @param params
     * @param observer
     */
    public void checkThirdBindPhoneStats(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.checkThirdBindPhoneStats(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }
    /**
     * 发现人
     *
     * @param params
     * @param observer
     */
    public void searchUser(Map<String, Object> params, NetObserver<BaseResponse<List<FindFriendBean>>> observer) {
        // List of FindFriendBean.
        api.searchUser(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void checkPhoneWhetherSetPassword(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.checkPhoneWhetherSetPassword(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void loginOutAccount(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>, separate from logout, which returns a raw BaseResponse.
        api.loginOutAccount(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getUserImpression(Map<String, Object> params, NetObserver<BaseResponse<List<UserTagBean>>> observer) {
        // List of UserTagBean, the same type as getSystemImpression.
        api.getUserImpression(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getSystemImpression(Map<String, Object> params, NetObserver<BaseResponse<List<UserTagBean>>> observer) {
        // List of UserTagBean from a separate Api method.
        api.getSystemImpression(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void saveUserTag(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.saveUserTag(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getConfessionItem(Map<String, Object> params, NetObserver<BaseResponse<ConfessionWallItemBean>> observer) {
        // Returns ConfessionWallItemBean.
        api.getConfessionItem(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getProfessClassfy(Map<String, Object> params, NetObserver<BaseResponse<List<ProfessClassfyBean>>> observer) {
        // List of ProfessClassfyBean; getProfessClassfyList returns ProfessClassfyListBean.
        api.getProfessClassfy(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void createCircle(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.createCircle(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void detailCircle(Map<String, Object> params, NetObserver<BaseResponse<CircleInfoBean>> observer) {
        // Returns CircleInfoBean.
        api.detailCircle(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void dismissCircle(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.dismissCircle(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void saveCircle(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.saveCircle(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void circleMemeberManager(Map<String, Object> params, NetObserver<BaseResponse<List<MemberManagementBean>>> observer) {
        // List of MemberManagementBean.
        api.circleMemeberManager(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getCommonMember(Map<String, Object> params, NetObserver<BaseResponse<MemberBean>> observer) {
        // MemberBean, shared with getEstoppelMember.
        api.getCommonMember(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void actSetAdminOrMember(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.actSetAdminOrMember(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getEstoppelMember(Map<String, Object> params, NetObserver<BaseResponse<MemberBean>> observer) {
        // MemberBean.
        api.getEstoppelMember(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void actEstoppel(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.actEstoppel(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void actsetexpel(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.actsetexpel(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getReportClissfiy(Map<String, Object> params, NetObserver<BaseResponse<List<RepoetTypeBean>>> observer) {
        // List of RepoetTypeBean, spelled as the type is named.
        api.getReportClissfiy(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void newReport(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>, distinct from report, which returns a raw BaseResponse.
        api.newReport(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getProfessClassfyList(Map<String, Object> params, NetObserver<BaseResponse<ProfessClassfyListBean>> observer) {
        // Returns ProfessClassfyListBean.
        api.getProfessClassfyList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void dynamicCircleList(Map<String, Object> params, NetObserver<BaseResponse<DynamicBean>> observer) {
        // DynamicBean.
        api.dynamicCircleList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void newTopicList(Map<String, Object> params, NetObserver<BaseResponse<DynamicBean>> observer) {
        // Wrapper name and Api method differ: newTopicList forwards to api.tipicList, returning
        // DynamicBean.
        api.tipicList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void followCircle(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.followCircle(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void followTopic(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.followTopic(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getTopdetail(Map<String, Object> params, NetObserver<BaseResponse<Data>> observer) {
        // Returns the dynamic-package Data type.
        api.getTopdetail(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void searchFriend(Map<String, Object> params, NetObserver<BaseResponse<List<SearchFriendBean>>> observer) {
        // List of SearchFriendBean.
        api.searchFriend(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getConfessionMessageList(Map<String, Object> params, NetObserver<BaseResponse<ConfessionMessageListBean>> observer) {
        // Returns ConfessionMessageListBean.
        api.getConfessionMessageList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void leaveMsg(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.leaveMsg(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void circleRecomed(Map<String, Object> params, NetObserver<BaseResponse<MyCircleBean>> observer) {
        // MyCircleBean.
        api.circleRecomed(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void deleteComment(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>; deleteComments further down is a separate Api method returning a
        // raw BaseResponse.
        api.deleteComment(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void evaluateDel(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>; evaluateDels further down returns a raw BaseResponse.
        api.evaluateDel(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void nearbyLiveList(Map<String, Object> params, NetObserver<BaseResponse<List<LiveNearbyBean>>> observer) {
        // List of LiveNearbyBean.
        api.nearbyLiveList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void shoppingLiveList(Map<String, Object> params, NetObserver<BaseResponse<List<ShoppingGuideBean>>> observer) {
        // List of ShoppingGuideBean.
        api.shoppingLiveList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void delMessage(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.delMessage(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void onlineInRoomUser(Map<String, Object> params, NetObserver<BaseResponse<OnlineUserBean>> observer) {
        // Returns OnlineUserBean.
        api.onlineInRoomUser(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void delConfessionEvaluate(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.delConfessionEvaluate(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 拉取首次充值活动状态
     * @param observer
     */
    public void firstCharge(NetObserver<BaseResponse<Object>> observer) {
        // No map; putParams(null) and BaseResponse<Object>.
        api.firstCharge(putParams(null))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 检查是否是首次充值
     * @param observer
     */
    public void isFirstCharge(NetObserver<BaseResponse<Object>> observer) {
        // putParams(null) and BaseResponse<Object>.
        api.isFirstCharge(putParams(null))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 发送红包
     * @param params
     * @param observer
     */
    public void sendRedPackage(Map<String, Object> params,NetObserver<BaseResponse<Object>> observer){
        // BaseResponse<Object>, unlike sendRedPacket, which returns SendRedPacketBean unwrapped.
        api.sendRedPackage(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }
    /**
     * 拉取红包列表
     * @param params
     * @param observer
     */
    public void getRoomRedPackage(Map<String, Object> params,NetObserver<BaseResponse<RoomPackageBean>> observer){
        // Returns RoomPackageBean.
        api.getRoomRedPackage(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 抢红包
     * @param params
     * @param observer
     */
    public void grabRedEnvelope(Map<String, Object> params,NetObserver<BaseResponse<Object>> observer){
        // BaseResponse<Object>.
        api.grabRedEnvelope(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 红包记录列表
     * @param params
     * @param observer
     */
    public void receiveRedPacketList(Map<String, Object> params,NetObserver<BaseResponse<RedPacketList>> observer){
        // Returns RedPacketList from the base library's entity package.
        api.receiveRedPacketList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    /**
     * ---------------------------------- 购物开始 ----------------------------------
     */

    /**
     * 查询收益
     * @param params
     * @param observer
     */
    public void getMemberaccount(Map<String, Object> params, NetObserver<BaseResponse<OrderNumBean>> observer) {
        // Sent through shopapi, the client from RetrofitFactoryShop, rather than api; payload
        // OrderNumBean.
        shopapi.getMemberaccount(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 获取用户账户信息
     * @param params
     * @param observer
     */
    public void getMywallet(Map<String, Object> params, NetObserver<BaseResponse<MywalletBean>> observer) {
        // shopapi client; payload MywalletBean.
        shopapi.getMywallet(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 首页商品推荐列表
     * @param params
     * @param observer
     */
    public void getRecommandGoodsLists(Map<String, Object> params, NetObserver<BaseResponse<RecommandGoodsListLBean>> observer) {
        // shopapi client; payload RecommandGoodsListLBean.
        shopapi.getRecommandGoodsLists(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 首页banner
     * @param params
     * @param observer
     */
    public void getBanners(Map<String, Object> params, NetObserver<? super BaseResponse<List<ShopHomeBannerBean>>> observer) {
        // shopapi client with a ? super observer over BaseResponse<List<ShopHomeBannerBean>>.
        shopapi.getBanners(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 评价图片上传
     * @param params
     * @param observer
     */
    public void evaluateimg(Map<String, RequestBody> params, NetObserver<BaseResponse<UploadImgVideoBean>> observer) {
            // The map of RequestBody parts is passed straight to the Api method, skipping
            // putParams, so each part must already be built by the caller; UploadImgVideoBean
            // comes back.
            api.evaluateimg(params)
                    .compose(new NewThreadScheduler<>())
                    .subscribe(observer);
    }

    /**
     * 评价视频上传
     * @param params
     * @param observer
     */
    public void evaluatevideo(Map<String, RequestBody> params, NetObserver<BaseResponse<UploadImgVideoBean>> observer) {
            // Same as evaluateimg: the RequestBody map is not passed through putParams, and the
            // payload is UploadImgVideoBean.
            api.evaluatevideo(params)
                    .compose(new NewThreadScheduler<>())
                    .subscribe(observer);
    }

    /**
     * 添加关注
     * @param params
     * @param observer
     */
    public void  follow(Map<String, Object> params, NetObserver<BaseResponse<FollowBean>> observer){
        // Returns FollowBean, the same type unFollow returns.
        api.follow(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 取消关注
     * @param params
     * @param observer
     */
    public void  unFollow(Map<String, Object> params, NetObserver<BaseResponse<FollowBean>> observer){
        // FollowBean from a separate Api method.
        api.unFollow(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns HotKeywordsBean.
     */
    public void searchHotList(Map<String, Object> params, NetObserver<BaseResponse<HotKeywordsBean>> observer){
        api.searchHotList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    // 获取商品规格
    public void getGoodSkuBasicInfoNew(Map<String, Object> params, NetObserver<BaseResponse<GoodsProductSpecificationBean>> observer) {
        // Returns GoodsProductSpecificationBean.
        api.getGoodSkuBasicInfoNew(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取购物用户信息
    public void getShopUserInfo(Map<String, Object> params, NetObserver<BaseResponse<MyShopUserInfoBean>> observer) {
        // Returns MyShopUserInfoBean.
        api.getShopUserInfo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取微信开放平台APP_id
    public void getWeaAppId(NetObserver<BaseResponse<Object>> observer) {
        // No map; putParams(null) and BaseResponse<Object>.
        api.getWeaAppId(putParams(null))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取支付方式
    public void getLivePayList(Map<String, Object> params, NetObserver<BaseResponse<PayTypeLBean>> observer) {
        // Payload PayTypeLBean from the shop-mall bean package.
        api.getLivePayList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //设置支付密码
    public void sendPaypassModifyCode(Map<String, Object> params, NetObserver<BaseResponse<BindCodeBean>> observer) {
        // Payload BindCodeBean from the shop-mall bean package.
        api.sendPaypassModifyCode(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //验证码修改支付密码
    public void modifypaypassword(Map<String, Object> params, NetObserver<BaseResponse<String>> observer) {
        // Payload is a plain String inside BaseResponse.
        api.modifypaypassword(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //查询商品信息
    public void getLiveEcommerecGoodsDetail(Map<String, Object> params, NetObserver<BaseResponse<AnchorGoodsDetailBean>> observer) {
        // Returns AnchorGoodsDetailBean.
        api.getLiveEcommerecGoodsDetail(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    // 拉取H5分销提现地址
    public void applyH5Check(NetObserver<BaseResponse<String>> observer) {
        // putParams(null); the payload is a plain String.
        api.applyH5Check(putParams(null))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //检查是否满足分销
    public void checkFenxiaoConditon(Map<String, Object> params, NetObserver<BaseResponse<User>> observer) {
        // Returns User, the same type the profile calls return.
        api.checkFenxiaoConditon(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    /**
     * ---------------------------------- 购物结束 ----------------------------------
     */

    // 换去token
    public void refreshToken(Map<String, Object> params, NetObserver<BaseResponse<RefreshTokenBean>> observer) {
        // Returns RefreshTokenBean.
        api.refreshToken(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //拉取关牛打赏礼物列表
    public void getGuaniuRewardGift(Map<String, Object> params, NetObserver<BaseResponse<GuaniuGiftBean>> observer) {
        // Returns GuaniuGiftBean.
        api.getGuaniuRewardGift(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //拉取拼接碎片列表
    public void getSynthetizeList(Map<String, Object> params, NetObserver<BaseResponse<List<PropInfoBean>>> observer) {
        // List of PropInfoBean.
        api.getSynthetizeList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //我的彩蛙列表页面
    public void getColorFrogList(Map<String, Object> params, NetObserver<BaseResponse<List<EarningsBean>>> observer) {
        // List of EarningsBean.
        api.getColorFrogList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //点赞青蛙爬高高
    public void addFrogClimb(NetObserver<BaseResponse> observer) {
        // putParams(null), raw BaseResponse.
        api.addFrogClimb(putParams(null))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //查询彩蛙的爬行详情
    public void getColorFrogDetail(NetObserver<BaseResponse<EarningEntity>> observer) {
        // putParams(null); payload EarningEntity.
        api.getColorFrogDetail(putParams(null))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //上/下架视频
    public void filmUpdateStatus(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        // Raw BaseResponse.
        api.filmUpdateStatus(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取任务列表
    public void getTaskList(NetObserver<BaseResponse<MyTaskEntity>> observer) {
        // putParams(null); payload MyTaskEntity.
        api.getTaskList(putParams(null))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //活动任务领取
    public void taskUnlock(NetObserver<BaseResponse> observer) {
        // putParams(null), raw BaseResponse.
        api.taskUnlock(putParams(null))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    // 彩蛙/米兑换G币
    public void frog2bean(Map<String, Object> params, NetObserver<BaseResponse<IntoGBeanBean>> observer) {
        // Returns IntoGBeanBean, the same type as millet2bean.
        api.frog2bean(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void millet2bean(Map<String, Object> params, NetObserver<BaseResponse<IntoGBeanBean>> observer) {
        // IntoGBeanBean from a separate Api method.
        api.millet2bean(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getBeanInfo(NetObserver<BaseResponse<CurrencyInfoBean>> observer) {
        // putParams(null); CurrencyInfoBean, shared with getFrogInfo and getMilletInfo.
        api.getBeanInfo(putParams(null))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getFrogInfo(NetObserver<BaseResponse<CurrencyInfoBean>> observer) {
        // putParams(null); CurrencyInfoBean.
        api.getFrogInfo(putParams(null))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getMilletInfo(NetObserver<BaseResponse<CurrencyInfoBean>> observer) {
        // putParams(null); CurrencyInfoBean.
        api.getMilletInfo(putParams(null))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getCreditScore(NetObserver<BaseResponse<CreditNumBean>> observer) {
        // putParams(null); CreditNumBean.
        api.getCreditScore(putParams(null))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void checkAddgoodsTagPower(Map<String, Object> params, NetObserver<BaseResponse<CheckAddgoodsTagPower>> observer) {
        // Returns CheckAddgoodsTagPower.
        api.checkAddgoodsTagPower(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void deleteComments(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        // Raw BaseResponse; the plural name distinguishes it from deleteComment, which returns
        // BaseResponse<Object>.
        api.deleteComments(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void evaluateDels(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        // Raw BaseResponse.
        api.evaluateDels(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void evaluateLive(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        // Raw BaseResponse.
        api.evaluateLive(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void evaluateMsg(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        // Raw BaseResponse.
        api.evaluateMsg(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void evaluatePush(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        // Raw BaseResponse.
        api.evaluatePush(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getGrassLiveList(Map<String, Object> params, NetObserver<BaseResponse<LinkedList<GrassLiveBean>>> observer) {
        // LinkedList of GrassLiveBean.
        api.getGrassLiveList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getGrassLiveSort(NetObserver<BaseResponse<List<MainGrassLiveBean>>> observer) {
        // putParams(null); List of MainGrassLiveBean.
        api.getGrassLiveSort(putParams(null))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getGrassNewTopic(Map<String, Object> params, NetObserver<BaseResponse<List<GrassTopicBean>>> observer) {
        // List of GrassTopicBean.
        api.getGrassNewTopic(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getShopPlantGrassReportList(NetObserver<BaseResponse<List<ShopGrassBean>>> observer) {
        // putParams(null); List of ShopGrassBean.
        api.getShopPlantGrassReportList(putParams(null))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void grassCommentList(Map<String, Object> params, NetObserver<BaseResponse<CommentBean>> observer) {
        // Returns CommentBean, shared with dynamicCommentList.
        api.grassCommentList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void grassMessageList(Map<String, Object> params, NetObserver<BaseResponse<GrassMessage>> observer) {
        // Returns GrassMessage.
        api.grassMessageList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void msgDetail(Map<String, Object> params, NetObserver<BaseResponse<MsgDetail>> observer) {
        // Payload MsgDetail from the thr entity package, not the Msgdetail class used by
        // dynamicDetail.
        api.msgDetail(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void onClickLike(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        // Raw BaseResponse.
        api.onClickLike(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void queryGrassTopic(Map<String, Object> params, NetObserver<BaseResponse<SearchGrassTopicBean>> observer) {
        // Returns SearchGrassTopicBean.
        api.queryGrassTopic(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void searchShopList(Map<String, Object> params, NetObserver<BaseResponse<SearchShopBean>> observer) {
        // Returns SearchShopBean from the base library.
        api.searchShopList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void sendComments(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        // Raw BaseResponse.
        api.sendComments(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void shopPlantGrassReport(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // BaseResponse<Object>.
        api.shopPlantGrassReport(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }
}
