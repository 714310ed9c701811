/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Retrofit builds the
 * implementation at runtime from each method's annotations. Almost every method is a form-encoded
 * POST: the caller builds a map of fields, Retrofit writes them into the request body, and the
 * reply is read into the declared bean. Most relative routes start with the shared expand constant
 * and pick the server action through an s query value. Others use path-style routes, and a group
 * of absolute URLs bypass the base URL and reach a separate shop host. The declarations share no
 * state and impose no call order, except for two streaming GET methods that hand back raw Call
 * objects for downloads.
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

import io.reactivex.Observable;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit.create turns this interface into a proxy. For that to work, the Retrofit instance needs
 * a base URL whose path ends in '/', a converter able to build BaseResponse and the other beans,
 * and an RxJava 2 call adapter for the Observable methods. The Call methods need no adapter. Each
 * Observable is cold: nothing is sent until subscription, and every new subscription sends the
 * request again. A non-2xx status arrives as an error, and disposing cancels the in-flight call.
 */
public interface Api {

    /**
     * Interface fields are implicitly public static final. Because this is a compile-time constant
     * String, it can be concatenated inside annotation values. For example, expand +
     * "/?s=Account.login" becomes "api.php/?s=Account.login", which is appended to the base URL's
     * path. Changing this value moves every route built from it at once, but not the routes that
     * spell "api.php" out literally.
     */
    String expand = "api.php";

    /**
     * 上传评价图片
     */
    @Multipart
    @POST("https://shop.mall.example/bxapi/Upload/evaluateimg")
    Observable<BaseResponse<UploadImgVideoBean>> evaluateimg(@PartMap Map<String, RequestBody> params);

    /**
     * 上传评价视频
     */
    @Multipart
    @POST("https://shop.mall.example/bxapi/Upload/evaluatevideo")
    Observable<BaseResponse<UploadImgVideoBean>> evaluatevideo(@PartMap Map<String, RequestBody> params);




    /**
     * 获取资源列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api.php/?s=Resources.getList")
    Observable<BaseResponse<List<ResourceListResponse>>> resourcesgetList(@FieldMap Map<String, Object> params);

    /**
     * 账号登录
     *
     * @param key
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Account.login")
    Observable<BaseResponse<User>> accountLogin(@FieldMap Map<String, Object> key);

    /**
     * 一键登录
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Account/loginMob")
    Observable<BaseResponse<User>> oneKeyLoginApp(@FieldMap Map<String, Object> key);

    /**
     * 一键登录发送手机号判断是否存在
     *
     * @param key
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Account/getMobPhone")
    Observable<BaseResponse<LoginBean>> oneKeyCheckPhone(@FieldMap Map<String, Object> key);

    /**
     * 用户中心 控制保存的图片
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Useralbum.savaPhoto")
    Observable<BaseResponse<Object>> userCenterUpdatePhoto(@FieldMap Map<String, Object> params);

    /**
     * 快速登录
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Account.quickLogin")
    Observable<BaseResponse<User>> quickLogin(
            @FieldMap Map<String, Object> params);

    /**
     * 发送验证码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Common.sendSmsCode")
    Observable<BaseResponse<BindPhoneResponse>> sendSmsCode(@FieldMap Map<String, Object> params);

    /**
     * 用户注册
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Account.reg")
    Observable<BaseResponse<User>> regsiter(
            @FieldMap Map<String, Object> params);


    /**
     * 初始化应用
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Common.appInit")
    Observable<BaseResponse<InitAppResponse>> initApp(@FieldMap Map<String, Object> params);

    /**
     * 找回密码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Account.resetPwd")
    Observable<BaseResponse> resetPwd(
            @FieldMap Map<String, Object> params);

    /**
     * 修改密码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User.changePwd")
    Observable<BaseResponse> changePwd(
            @FieldMap Map<String, Object> params);


    /**
     * 退出登录
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Account.logout")
    Observable<BaseResponse> logout(@FieldMap Map<String, Object> params);


    /**
     * 发布作品
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Video.publish")
    Observable<BaseResponse> publishFilm(@FieldMap Map<String, Object> params);


    /**
     * 点赞
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Video.support")
    Observable<BaseResponse<GoodLikeResponse>> support(@FieldMap Map<String, Object> params);


    /**
     * 获取用户发布视频
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Video.ownPublishFilm")
    Observable<BaseResponse<List<VideoInfo>>> userPublishFilm(
            @FieldMap Map<String, Object> params);


    /**
     * 用户视频购买
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Film.buyFilm")
    Observable<BaseResponse> buyFilm(@FieldMap Map<String, Object> params);


    /**
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Behavior.watch")
    Observable<BaseResponse> watch(@FieldMap Map<String, Object> params);


    /**
     * 获取首页视频列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Home.appHome&api_v=v2")
    Observable<BaseResponse<List<VideoInfo>>> apphome(
            @FieldMap Map<String, Object> params);


    /**
     * 第三方登录
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=Account.loginByThird")
    Observable<BaseResponse<User>> otherLogin(@FieldMap Map<String, Object> params);


    /**
     * 首页随机推荐
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=Follow.recommend")
    Observable<BaseResponse<List<RecommendListResponse>>> recommend(@FieldMap Map<String, Object> params);


    /**
     * 首页用户关注
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=Follow.follow")
    Observable<BaseResponse<MasterClickItemResponse>> masterFollow(@FieldMap Map<String, Object> params);


    /**
     * 获取用户信息
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=User.getUserInfo")
    Observable<BaseResponse<User>> getUserInfo(
            @FieldMap Map<String, Object> params);


    /**
     * 查询用户直播间信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User.getIsLive")
    Observable<BaseResponse<LiveRoomBean>> getUserLiveRoom(@FieldMap Map<String, Object> params);


    /**
     * 获取作品详情主播信息
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=Personal.getHomeInfo")
    Observable<BaseResponse<AuthorInfo>> getHomeInfo(
            @FieldMap Map<String, Object> params);


    /**
     * 第三方登录绑定
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=User.bindThird")
    Observable<BaseResponse<BindThirdResponse>> bindThird(
            @FieldMap Map<String, Object> params);


    /**
     * 绑定账号
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=Millet.bindAccount")
    Observable<BaseResponse<CashResponse>> bindAccount(
            @FieldMap Map<String, Object> params);


    /**
     * 粉丝列表
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=Follow.fansList")
    Observable<BaseResponse<List<FansResponse>>> fansList(
            @FieldMap Map<String, Object> params);

    /**
     * 关注列表
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=Follow.followList")
    Observable<BaseResponse<List<MyFollowResponse.ListBean>>> followList(
            @FieldMap Map<String, Object> params);


    /**
     * 获取最新作品
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Follow.newPublish")
    Observable<BaseResponse<List<VideoInfo>>> newPublish(
            @FieldMap Map<String, Object> params);


    /**
     * 更换绑定的手机号码
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=User.bindPhone")
    Observable<BaseResponse> updatePhone(@FieldMap Map<String, Object> params);


    /**
     * 支付宝支付
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=ThirdOrder.unifiedorder")
    Observable<BaseResponse<AliPayResponse>> unifiedorderAli(@FieldMap Map<String, Object> params);


    /**
     * 微信支付
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=ThirdOrder.unifiedorder")
    Observable<BaseResponse<WxPayResponse>> unifiedorderWx(@FieldMap Map<String, Object> params);


    /**
     * 视频评论
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=Comment.comment")
    Observable<BaseResponse<AddComment>> submitComment(@FieldMap Map<String, Object> params);

    /**
     * 视频评论列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Comment.commentList")
    Observable<BaseResponse<List<VideoComment>>> getCommentList(@FieldMap Map<String, Object> params);


    /**
     * 二级评论列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Comment.getSubCommentList")
    Observable<BaseResponse<List<VideoComment>>> getSubCommentList(@FieldMap Map<String, Object> params);


    /**
     * 视频评论删除
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=Comment.delete")
    Observable<BaseResponse<ChangeState>> comment_delete(@FieldMap Map<String, Object> params);


    /**
     * 视频评论点赞
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=Comment.like")
    Observable<BaseResponse<ChangeState>> zanComment(@FieldMap Map<String, Object> params);


    /**
     * 观看或喜欢的视频
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=Personal.getLikeList")
    Observable<BaseResponse<List<VideoInfo>>> getLikeList(@FieldMap Map<String, Object> params);


    /**
     *举报反馈
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=Feedback.complaint")
    Observable<BaseResponse> report(@FieldMap Map<String, Object> params);


    /**
     * 保存头像
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=User.saveAvatar")
    Observable<BaseResponse> saveAvatar(@FieldMap Map<String, Object> params);


    /**
     * 系统消息列表
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=Message.getList")
    Observable<BaseResponse<List<NotifyResponse>>> getSystemList(@FieldMap Map<String, Object> params);


    /**
     * 系统消息getList  --------------------------------------------------
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=Message.getList")
    Observable<BaseResponse<List<AccountNotificationBean>>> getAccountNotificationList(@FieldMap Map<String, Object> params);

    /**
     * 系统消息关注列表  --------------------------------------------------
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=Message.getList")
    Observable<BaseResponse<List<FollowResponse>>> msgFollowGetList(@FieldMap Map<String, Object> params);


    /**
     * 系统消息getList  --------------------------------------------------
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=Message.getList")
    Observable<BaseResponse<List<CommentListResponse>>> msgGetList(@FieldMap Map<String, Object> params);


    /**
     * 消息首页  --------------------------------------------------
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=Message.index&api_v=v3")
    Observable<BaseResponse<List<MessageResponse>>> msgHomePage(@FieldMap Map<String, Object> params);


    /**
     * 搜索首页  --------------------------------------------------
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=Search.index")
    Observable<BaseResponse<SearchHomeResponse>> searchIndex(@FieldMap Map<String, Object> params);


    /**
     * 用户搜索  --------------------------------------------------
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=Search.user")
    Observable<SearchUser> getUserSearch(@FieldMap Map<String, Object> params);


    /**
     * 获取余额
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=Millet.index")
    Observable<BaseResponse<BeanIncomeResponse>> milletIndex(@FieldMap Map<String, Object> params);


    /**
     * 贡献排行
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=User.getContrRank")
    Observable<BaseResponse<BeanRankResponse>> getContrRank(@FieldMap Map<String, Object> params);


    /**
     * 视频提成列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Millet.logs")
    Observable<BaseResponse<List<BeanCommentResponse>>> milletLogs(@FieldMap Map<String, Object> params);


    /**
     * 客户端用户自己的收益
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.clientLiveIncome")
    Observable<BaseResponse<ClientLiveIncomeBean>> clientLiveIncome(@FieldMap Map<String, Object> params);


    /**
     * 完善个人信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User.saveInfo")
    Observable<BaseResponse<User>> saveInfo(@FieldMap Map<String, Object> params);

    /**
     * 禁言
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.shutSpeak")
    Observable<BaseResponse<LiveSetBean>> shutUp(@FieldMap Map<String, Object> params);

    /**
     * 踢出直播间
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.kicking")
    Observable<BaseResponse<LiveSetBean>> kicking(@FieldMap Map<String, Object> params);

    /**
     * 开关直播相关设置
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.manageSwitch")
    Observable<BaseResponse<LiveSetBean>> manageSwitch(@FieldMap Map<String, Object> params);

    /**
     * 直播间管理员列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.manageList")
    Observable<BaseResponse<List<ManageListBean>>> manageList(@FieldMap Map<String, Object> params);


    /**
     * 兴趣个人中心
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Interest.index")
    Observable<BaseResponse<List<InterestindexBean>>> getInterest(@FieldMap Map<String, Object> params);

    /**
     * 保存兴趣
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Interest.save")
    Observable<BaseResponse<List<String>>> getSaveInterest(@FieldMap Map<String, Object> params);

    /**
     * 额外正对520
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Activity.entry")
    Observable<BaseResponse> entry520pk(@FieldMap Map<String, Object> key);

    /**
     * 获取对应位置视频
     *
     * @param key
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Video.videosByLocation")
    Observable<BaseResponse<List<VideoInfo>>> videosByLocation(@FieldMap Map<String, Object> key);

    /**
     * 青少年模式视频列表
     *
     * @param key
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=video/getTeenagerVideoList")
    Observable<BaseResponse<List<VideoInfo>>> youthModelList(@FieldMap Map<String, Object> key);

    /**
     * 校验青少年模式密码
     *
     * @param key
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User/confirmTeenCode")
    Observable<BaseResponse<Object>> checkYouthModel(@FieldMap Map<String, Object> key);

    /**
     * 开启青少年模式
     *
     * @param key
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User/setTeenagerPass")
    Observable<BaseResponse<Object>> openYouthModel(@FieldMap Map<String, Object> key);

    /**
     * 关闭青少年模式
     *
     * @param key
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User/releaseTeenagerModel")
    Observable<BaseResponse<Object>> closeYouthModel(@FieldMap Map<String, Object> key);


    /**
     * 注销账号
     *
     * @param key
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User/logOffUser")
    Observable<BaseResponse<Object>> loginOutAccount(@FieldMap Map<String, Object> key);


    /**
     * 位置详情
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Video.locationDetail")
    Observable<BaseResponse<VideoLocation>> locationDetail(@FieldMap Map<String, Object> key);


    /**
     * Shares the Search.complex route with searchUsers, complex and searchFilms. The four requests
     * differ only in the form fields the caller puts in the map. The declared
     * List<HotLiveListBean> tells the converter how to read the reply; it does not change what is
     * sent.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Search.complex")
    Observable<BaseResponse<List<HotLiveListBean>>> searchLives(@FieldMap Map<String, Object> key);


    /**
     * 搜索音乐
     *
     * @param key
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Music.search")
    Observable<BaseResponse<List<MusicRespone>>> searchMusic(@FieldMap Map<String, Object> key);


    /**
     * One of three declarations of Search.rankList, each with a different element type. Here the
     * reply is read as a list of VideoInfo. The caller's fields must ask for a ranking whose
     * entries fit that shape.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Search.rankList")
    Observable<BaseResponse<List<VideoInfo>>> videoSearchrankList(@FieldMap Map<String, Object> key);


    /**
     * Same Search.complex route as searchLives, but the payload is read as a list of
     * UserSearchResponse. Only the fields in the map distinguish this request from the other
     * complex searches.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Search.complex")
    Observable<BaseResponse<List<UserSearchResponse>>> searchUsers(@FieldMap Map<String, Object> key);


    /**
     * Another Search.rankList declaration, this time expecting HotSearchHotRankListResponse
     * entries. The URL is identical to videoSearchrankList and userSearchrankList, so the map
     * contents decide which reply comes back.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Search.rankList")
    Observable<BaseResponse<List<HotSearchHotRankListResponse>>> hotSearchRankList(@FieldMap Map<String, Object> key);


    /**
     * The third Search.rankList variant, reading HotSearchUserRankListResponse entries. A reply
     * shaped for one of the other two variants would be mapped onto the wrong fields.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Search.rankList")
    Observable<BaseResponse<List<HotSearchUserRankListResponse>>> userSearchrankList(@FieldMap Map<String, Object> key);


    /**
     * Reads the whole body as FollowDynamicsInfo rather than inside a BaseResponse envelope. Any
     * status or message fields in the reply are kept only if FollowDynamicsInfo declares them
     * itself.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Follow.dynamics")
    Observable<FollowDynamicsInfo> getFollowDynamics(@FieldMap Map<String, Object> params);


    /**
     * 获取可接收私信的用户列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Friends.getFriends")
    Observable<BaseResponse<FriendsBean>> getFriends(@FieldMap Map<String, Object> params);


    /**
     * 获取我关注的直播间列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.followLiveList")
    Observable<BaseResponse<List<HotLiveListBean>>> getFollowLiveList(@FieldMap Map<String, Object> params);


    /**
     * The URL carries two static query parameters, s and api_v. If the map also holds an api_v
     * entry, that entry goes into the form body and does not replace the query value.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.hotLiveList&api_v=v2")
    Observable<BaseResponse<List<HotLiveListBean>>> getHotLiveList(@FieldMap Map<String, Object> params);

    /**
     * 获取PK直播间列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.pkLiveList")
    Observable<BaseResponse<List<LiveHotPkBean>>> getPkList(@FieldMap Map<String, Object> params);

    /**
     * Unlike most calls, the reply is not wrapped in BaseResponse; AccountListBean must describe
     * the whole body. The api_v=v2 marker is fixed in the URL, not supplied by the caller.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Millet.getAccountList&api_v=v2")
    Observable<AccountListBean> getAccountList(@FieldMap Map<String, Object> params);


    /**
     * 获取分类对应音乐列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Music.musicsByCategory")
    Observable<BaseResponse<List<MusicRespone>>> musicsByCategory(@FieldMap Map<String, Object> params);


    /**
     * 添加提现账号
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=Millet.addAccount&api_v=v2")
    Observable<AddAccountBean> addAccount(
            @FieldMap Map<String, Object> params);


    /**
     * 提现账号列表
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=Millet.getBindAccount")
    Observable<BaseResponse<WitchdrawCashResponse>> getBindAccount(
            @FieldMap Map<String, Object> params);


    /**
     * 获取云信用户 token
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=Yunxin.createUserId")
    Observable<BaseResponse<SealRtokenResponse>> getrToken(
            @FieldMap Map<String, Object> params);


    /**
     * 获取邀请码
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=Friends.getfriendcode")
    Observable<BaseResponse<SloganResponse>> getfriendcode(
            @FieldMap Map<String, Object> params);


    /**
     * 用户认证
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=User.verification&api_v=v2")
    Observable<BaseResponse<Object>> getverification(
            @FieldMap Map<String, Object> params);


    /**
     * 通讯录好友列表
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=Friends.bookslist")
    Observable<BaseResponse<List<ContactFindFriendResponse>>> bookslist(
            @FieldMap Map<String, Object> params);

    /**
     * 获取充值订单
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=Recharge.getOrders")
    Observable<BaseResponse<List<RechargeResponse>>> getOrders(
            @FieldMap Map<String, Object> params);


    /**
     * 创建充值订单
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=Recharge.create")
    Observable<BaseResponse<PaymentOrderNoResponse>> rechargeCreate(
            @FieldMap Map<String, Object> params);

    /**
     * 为你推荐接口
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Friends.recommend")
    Observable<BaseResponse<List<ContactFindFriendResponse>>> recommendFriends(@FieldMap Map<String, Object> params);

    /**
     * 个人信息接口 (新的)
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Personal.getHomeInfo")
    Observable<BaseResponse<User>> getNewHomeInfo(@FieldMap Map<String, Object> params);


    /**
     * 主页展示最新发布的
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Friends.newPublish")
    Observable<BaseResponse<List<VideoInfo>>> friendNewPublish(@FieldMap Map<String, Object> params);


    /**
     * 好友扫码的二维码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Friends.generate")
    Observable<BaseResponse<MyCodeResponse>> generate(@FieldMap Map<String, Object> params);


    /**
     * 手机号查找好友
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Friends.search")
    Observable<BaseResponse<List<FriendBean>>> getFriendSearch(@FieldMap Map<String, Object> params);


    /**
     * 礼物接口
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Video.getRewardGift")
    Observable<BaseResponse<NewGiftDialogResponse>> getRewardGift(@FieldMap Map<String, Object> params);


    /**
     * 现在的维度分类
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Video.getFilmDirection")
    Observable<BaseResponse<VideoDirectionBean>> getFilmDirection(@FieldMap Map<String, Object> params);

    /**
     * 礼物打赏 --------------------------------------------------
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Video.giveReward")
    Observable<BaseResponse<RewardResponse>> giveReward(@FieldMap Map<String, Object> params);

    /**
     * 青蛙礼物打赏 --------------------------------------------------
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "?s=Video.giveFrogReward")
    Observable<BaseResponse<RewardResponse>> giveFrogReward(@FieldMap Map<String, Object> params);

    /**
     * 紫色青蛙礼物打赏 --------------------------------------------------
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "?s=Video.givePurpleFrogReward")
    Observable<BaseResponse<RewardResponse>> givePurpleFrogReward(@FieldMap Map<String, Object> params);

    /**
     * 青蛙闯关接口 --------------------------------------------------
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "?s=frog_climb.addFrogClimb")
    Observable<BaseResponse> addFrogClimb(@FieldMap Map<String, Object> params);

    /**
     * 开宝箱 --------------------------------------------------
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Video.openReward")
    Observable<BaseResponse<List<TreasuerGift>>> openReward(@FieldMap Map<String, Object> params);

    /**
     * 开播
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php/api/public/?s=Room.makeRoom")
    Observable<BaseResponse<CreateRoomBean>> createRoom(@FieldMap Map<String, Object> params);


    /**
     * 进入直播间
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php/?s=Room.enterRoom")
    Observable<BaseResponse<EnterRoomBean>> getEnterRoom(@FieldMap Map<String, Object> params);

    /**
     * 最新直播列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.newLiveList&api_v=v2")
    Observable<BaseResponse<List<HotLiveListBean>>> getNearLiveList(@FieldMap Map<String, Object> params);


    /**
     * 直播导航分类
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.getNavTree&version=new")
    Observable<BaseResponse<List<NavTreeResponse>>> getNavTree(@FieldMap Map<String, Object> params);


    /**
     * 直播频道
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.liveChannel")
    Observable<BaseResponse<List<LiveChannelBean>>> liveChannel(@FieldMap Map<String, Object> params);


    /**
     * 关闭直播间
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.closeRoom")
    Observable<BaseResponse<List<CloseRoomBean>>> getCloseRoom(@FieldMap Map<String, Object> params);

    /**
     * 进入直播首页获取数据
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.liveList&api_v=v2")
    Observable<BaseResponse<List<HotLiveListBean>>> liveList(@FieldMap Map<String, Object> params);

    /**
     * 云端验证直播间
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.verifyRoom")
    Observable<BaseResponse<VerifyRoomBean>> getVerifyRoom(@FieldMap Map<String, Object> params);

    /**
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.livepaa")
    Observable<BaseResponse> livepaa(@FieldMap Map<String, Object> params);

    /**
     * 主播印象
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.impression&api_v=v2")
    Observable<AnchorImpressionBean> impression(@FieldMap Map<String, Object> params);

    /**
     * 添加主播印象
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.saveImpression&api_v=v2")
    Observable<BaseResponse> saveImpression(@FieldMap Map<String, Object> params);

    /**
     * 获取用户印象标签
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User.getUserImpression")
    Observable<BaseResponse<List<UserTagBean>>> getUserImpression(@FieldMap Map<String, Object> params);

    /**
     * 保存用户印象标签
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User.saveUserImpression")
    Observable<BaseResponse<Object>> saveUserTag(@FieldMap Map<String, Object> params);

    /**
     * 获取直播间用户信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.liveUserPop&api_v=v2")
    Observable<BaseResponse<LiveUserPopBeanV2>> liveUserPop(@FieldMap Map<String, Object> params);


    /**
     * 直播间音乐首页
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.musicHome")
    Observable<BaseResponse<List<MusicMoreResponse>>> musicHome(@FieldMap Map<String, Object> params);

    /**
     * 获取用户视频数
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Personal.getUserVideoCount")
    Observable<BaseResponse<VideoCountBean>> getUserVideoCount(@FieldMap Map<String, Object> params);

    /**
     * 获取用户视频
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Personal.getUserVideo")
    Observable<BaseResponse<List<VideoInfo>>> getUserVideo(@FieldMap Map<String, Object> params);


    /**
     * 打赏排行
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Video.getRewardRank")
    Observable<BaseResponse<List<RewardRankResponse>>> getRewardRank(@FieldMap Map<String, Object> params);

    /**
     * 获取礼物
     *
     * @param key
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Gift.getLiveGift&api_v=v2")
    Observable<BaseResponse<List<LiveGiftBean>>> getLiveGift(@FieldMap Map<String, Object> key);

    /**
     * 发送礼物
     *
     * @param key
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "?s=Video.sendGift")
    Observable<BaseResponse<SendResultBean>> sendGift(@FieldMap Map<String, Object> key);

    /**
     * 获取背包礼物
     *
     * @param key
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "?s=Props.getUserPackage")
    Observable<BaseResponse<List<LiveGiftBean>>> getUserPackage(@FieldMap Map<String, Object> key);

    /**
     * 在线用户
     *
     * @param key
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.onlineAudience")
    Observable<BaseResponse<List<OnlineAudienceBean>>> onlineAudience(@FieldMap Map<String, Object> key);

    /**
     * 礼物预览
     *
     * @param key
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Video.giftInfo")
    Observable<BaseResponse<GiftVideoBean>> giftInfo(@FieldMap Map<String, Object> key);

    /**
     * 贡献排行
     *
     * @param key
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User.getOneContrRank")
    Observable<BaseResponse<RankBean>> getUserContributionRank(@FieldMap Map<String, Object> key);

    /**
     * 我的贡献排行
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Gift.getMyGift")
    Observable<BaseResponse<MyGiftRankBean>> getMyGiftRank(@FieldMap Map<String, Object> params);

    /**
     * 关注
     *
     * @param key
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Follow.follow")
    Observable<BaseResponse<LiveSetBean>> getFollow(@FieldMap Map<String, Object> key);

    /**
     * 获取心跳数据
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.ackLive")
    Observable<BaseResponse<AckLive>> getAckLive(@FieldMap Map<String, Object> params);


    /**
     * 获取直播间活跃用户
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.getLiveActiveUser")
    Observable<ActivityConnectVoice> getLiveActiveUser(@FieldMap Map<String, Object> params);

    /**
     * 获取麦上申请连麦数据
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.getLinkMicList")
    Observable<ApplyConnectVoice> getLinkMicList(@FieldMap Map<String, Object> params);

    /**
     * 获取麦上刚刚连麦数据
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.getLinkReplyList")
    Observable<ApplyConnectVoice> getLinkReplyList(@FieldMap Map<String, Object> params);


    /**
     * 开启或断开连麦
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.openMic")
    Observable<BaseResponse<Object>> anchorOpenOrShutDownLianMai(@FieldMap Map<String, Object> params);

    /**
     * 在线升级
     *
     * @param key
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "?s=Gift.onlineUpgrade")
    Observable<BaseResponse<OnlineUpgrade>> downloadFile(@FieldMap Map<String, Object> key);

    /**
     * 清空未读消息
     *
     * @param key
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Message.clearUnread")
    Observable<BaseResponse> clearUnread(@FieldMap Map<String, Object> key);

    /**
     * 频道视频列表
     *
     * @param key
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Film.channelLists")
    Observable<BaseResponse<List<VideoInfo>>> channelLists(@FieldMap Map<String, Object> key);


    /**
     * 米粒兑换豆
     *
     * @param key
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=recharge.millet2bean")
    Observable<BaseResponse<IntoGBeanBean>> millet2bean(@FieldMap Map<String, Object> key);

    /**
     * 上报网络状态
     *
     * @param key
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Common.networkStatusLog")
    Observable<BaseResponse<Object>> networkStatusLog(@FieldMap Map<String, Object> key);

    /**
     * 青蛙兑换豆
     *
     * @param key
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=recharge.frog2bean")
    Observable<BaseResponse<IntoGBeanBean>> frog2bean(@FieldMap Map<String, Object> key);

    /**
     * Concatenates to "api.php?s=Follow.addFollow", so the path ends at "api.php" with no trailing
     * slash, unlike the "/?s=" routes. The reply is the FollowBean type, not the LiveSetBean that
     * getFollow reads from Follow.follow.
     */
    @FormUrlEncoded
    @POST(expand + "?s=Follow.addFollow")
    Observable<BaseResponse<FollowBean>> follow(@FieldMap Map<String, Object> key);

    /**
     * Built the same way as follow, resolving to "api.php?s=Follow.unFollow" and reading the same
     * FollowBean payload. Callers can therefore handle both follow and unfollow replies with one
     * handler.
     */
    @FormUrlEncoded
    @POST(expand + "?s=Follow.unFollow")
    Observable<BaseResponse<FollowBean>> unFollow(@FieldMap Map<String, Object> key);

    /**
     * 定义当前关注
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(expand + "/?s=Follow.currentFollow")
    Observable<BaseResponse<MyFollowResponse>> currentFollow(@FieldMap Map<String, Object> params);

    /**
     * 判断第三方账号是否绑定手机号
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php/?s=Account/checkWxPhone")
    Observable<BaseResponse<Object>> checkThirdBindPhoneStats(@FieldMap Map<String, Object> params);

    /**
     * 检查手机号状态
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Account/checkPhone")
    Observable<BaseResponse<Object>> checkPhoneStats(@FieldMap Map<String, Object> params);

    /**
     * 判断是否设置密码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Account/checkIsPwd")
    Observable<BaseResponse<Object>> checkPhoneWhetherSetPassword(@FieldMap Map<String, Object> params);

    /**
     * 申请主播
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=anchor/apply")
    Observable<BaseResponse<ApplyAnchorBean>> applyAnchor(@FieldMap Map<String, Object> params);

    /**
     * 获取道具列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Props.getPropsList")
    Observable<BaseResponse<HonorableCarBean>> getPropsList(@FieldMap Map<String, Object> params);


    /**
     * 获取用户道具
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Props.getUserProps")
    Observable<BaseResponse<List<MyHonorableCarResponse>>> getUserProps(@FieldMap Map<String, Object> params);


    /**
     * 使用道具
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Props.useProps")
    Observable<BaseResponse<MyHonorableResponse>> useProps(@FieldMap Map<String, Object> params);


    /**
     * 更换昵称规则接口
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User.nextRenickTime")
    Observable<BaseResponse<NextRenickTimeBean>> nextRenickTime(@FieldMap Map<String, Object> params);

    /**
     * 获取未读消息总数
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php/?s=Message.getUnreadTotal")
    Observable<BaseResponse<UnreadTotalBean>> getUnreadTotal(@FieldMap Map<String, Object> params);

    /**
     * 意见反馈
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Feedback.viewBack")
    Observable<BaseResponse> viewBack(@FieldMap Map<String, Object> params);

    /**
     * 添加黑名单
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Blacklist.add")
    Observable<BaseResponse<BaseResponse>> addBlacklist(@FieldMap Map<String, Object> params);

    /**
     * 黑名单列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Blacklist.index")
    Observable<BaseResponse<List<BlacklistBean>>> getBlacklist(@FieldMap Map<String, Object> params);

    /**
     * 移除黑名单
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Blacklist.delete")
    Observable<BaseResponse<Object>> getDeleteBlacklist(@FieldMap Map<String, Object> params);

    /**
     * 收藏的视频
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Collection.ownList")
    Observable<BaseResponse<List<VideoInfo>>> ownListVideo(@FieldMap Map<String, Object> params);

    /**
     * 收藏的音乐
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Collection.ownList")
    Observable<BaseResponse<List<MusicRespone>>> ownListMusic(@FieldMap Map<String, Object> params);

    /**
     * 收藏的话题
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Collection.ownList")
    Observable<BaseResponse<List<TopicCollectBean>>> ownListTopic(@FieldMap Map<String, Object> params);

    /**
     * 收藏的位置
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Collection.ownList")
    Observable<BaseResponse<List<VideoLocation>>> ownListLocation(@FieldMap Map<String, Object> params);

    /**
     * 删除自己的作品
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Video.delOwnFilm")
    Observable<BaseResponse> delownFile(@FieldMap Map<String, Object> params);

    /**
     * 清空收藏
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Collection.cleanCollection")
    Observable<BaseResponse> cleanCollection(@FieldMap Map<String, Object> params);

    /**
     * 收藏
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Collection.add")
    Observable<BaseResponse<CollectionBean>> collection(@FieldMap Map<String, Object> params);

    /**
     * 推荐音乐
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Music.recommend")
    Observable<BaseResponse<RecommendMusicResponse>> recommendMusic(@FieldMap Map<String, Object> params);

    /**
     * 轮转图
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Music.sliderAd")
    Observable<BaseResponse<ChooseMusicBannerResponse>> sliderAd(@FieldMap Map<String, Object> params);


    /**
     * 上报使用的音乐
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Music.reportUseMusic")
    Observable<BaseResponse> reportUseMusic(@FieldMap Map<String, Object> params);


    /**
     * 关闭公告
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Common.closeNotice")
    Observable<BaseResponse> closeNotice(@FieldMap Map<String, Object> params);


    /**
     * 使用音乐的视频列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Music.videosByMusicId")
    Observable<BaseResponse<List<VideoInfo>>> videosByMusicId(@FieldMap Map<String, Object> params);


    /**
     * 用户收到的礼物
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User.getGift")
    Observable<BaseResponse<List<GiftBean>>> getUserGift(@FieldMap Map<String, Object> params);

    /**
     * 获取提现明细
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Millet.getCashLogs")
    Observable<BaseResponse<List<CashRecodResponse>>> getCashLogs(@FieldMap Map<String, Object> params);

    /**
     * 获取好友列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php/?s=Friends.getFriendsList")
    Observable<BaseResponse<List<FansResponse>>> getFriendsList(@FieldMap Map<String, Object> params);

    /**
     * 获取话题
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "?s=Topic.getTopic")
    Observable<BaseResponse<List<TopicBean>>> getTopic(@FieldMap Map<String, Object> params);


    /**
     * 全局通知
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Common.getNotices")
    Observable<BaseResponse<List<NewlywedsNoticesResponse>>> getNotices(@FieldMap Map<String, Object> params);

    /**
     * 作品举报列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Feedback.reportList")
    Observable<BaseResponse<List<ReportList>>> reportList(@FieldMap Map<String, Object> params);

    /**
     * 作品相关直播列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.filmLiveList")
    Observable<BaseResponse<List<HotLiveListBean>>> filmLiveList(@FieldMap Map<String, Object> params);

    /**
     * 视频详情
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Video.detail")
    Observable<BaseResponse<VideoInfo>> getVideoDetailActivity(@FieldMap Map<String, Object> params);

    /**
     * 下载作品
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Video.download")
    Observable<BaseResponse> downFilm(@FieldMap Map<String, Object> params);

    /**
     * 轮播图
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Slider.getSliderArt")
    Observable<BaseResponse<HotLiveBannerResponse>> getSlider(@FieldMap Map<String, Object> params);

    /**
     * 获取最新安装包
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Packages.getLastPackage")
    Observable<AppUpdateBean> getLastPackage2(@FieldMap Map<String, Object> params);


    /**
     * 话题归属页面 倒排接口
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=topic.topicByVideo")
    Observable<BaseResponse<TopicByVideoBean>> topicByVideo(@FieldMap Map<String, Object> params);


    /**
     * 话题归属页面 顺排接口
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=topic.topicByVideoPages")
    Observable<BaseResponse<List<VideoInfo>>> topicByVideoPages(@FieldMap Map<String, Object> params);

    /**
     * 获取用户动态
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User.getUserDynamic")
    Observable<BaseResponse<UserDynamicBean>> getUserDynamic(@FieldMap Map<String, Object> params);

    /**
     * 直播间附加信息
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.getLiveAppendInfo")
    Observable<LiveAppendInfo> getLiveAppendInfo(@FieldMap Map<String, Object> params);

    /**
     * 红包 指令
     */
    @FormUrlEncoded
    @POST(expand + "/?s=RedPacket.wordMenu")
    Observable<CommandMenuBean> getCommandMenu(@FieldMap Map<String, Object> params);

    /**
     * 红包 指令列表
     */
    @FormUrlEncoded
    @POST(expand + "/?s=RedPacket.wordList")
    Observable<CommandListBean> getMenuList(@FieldMap Map<String, Object> params);

    /**
     * 红包 sendRedPacket
     */
    @FormUrlEncoded
    @POST(expand + "/?s=RedPacket.send")
    Observable<SendRedPacketBean> sendRedPacket(@FieldMap Map<String, Object> params);

    /**
     * 红包 record
     */
    @FormUrlEncoded
    @POST(expand + "/?s=RedPacket.record")
    Observable<RedPacketRecordBean> getRedPacketRecord(@FieldMap Map<String, Object> params);

    /**
     * 红包 statistic
     */
    @FormUrlEncoded
    @POST(expand + "/?s=RedPacket.statistic")
    Observable<RedPacketStatisticBean> getRedPacketStatistic(@FieldMap Map<String, Object> params);

    /**
     * 红包 currentRecord
     */
    @FormUrlEncoded
    @POST(expand + "/?s=RedPacket.currentRecord")
    Observable<RedPacketDetailBean> getRedPacketDetail(@FieldMap Map<String, Object> params);

    /**
     * 获取当前用户可用的金币数量
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Common.getMilletInfo")
    Observable<BaseResponse<CurrencyInfoBean>> getMilletInfo(@FieldMap Map<String, Object> params);

    /**
     * 红包 receiveRedPacketList
     */
    @FormUrlEncoded
    @POST(expand + "?s=Redpacket.receiveRedPacketList")
    Observable<BaseResponse<RedPacketList>> receiveRedPacketList(@FieldMap Map<String, Object> params);

    /**
     * 发送直播间红包
     */
    @FormUrlEncoded
    @POST("api/RedPacket/addRedPacket")
    Observable<BaseResponse<Object>> sendRedPackage(@FieldMap Map<String, Object> params);

    /**
     * 开红包
     */
    @FormUrlEncoded
    @POST("api/RedPacket/openRedPacket")
    Observable<BaseResponse<Object>> grabRedEnvelope(@FieldMap Map<String, Object> params);

    /**
     * 获取H5路径
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Common.getH5Urls")
    Observable<BaseResponse<H5UrlBean>> getH5Urls(@FieldMap Map<String, Object> params);

    /**
     * 将播放信息发送到后台
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Music.lrcReport")
    Observable<BaseResponse> musicLrcReport(@FieldMap Map<String, Object> params);

    /**
     * 解锁任务
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Task.unlock")
    Observable<BaseResponse> taskUnlock(@FieldMap Map<String, Object> params);

    /**
     * 第三方分享
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Share.getParams")
    Observable<BaseResponse<ShareResponse>> getShareParams(@FieldMap Map<String, Object> params);

    /**
     * 第三方分享
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Share.getParams")
    Observable<BaseResponse<ShareListResponse>> getGrassShareParams(@FieldMap Map<String, Object> params);


    /**
     * 第三方分享后接口
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Share.shareResult")
    Observable<BaseResponse<NextRenickTimeBean>> shareResult(@FieldMap Map<String, Object> params);

    /**
     * 第三方分享后接口
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Share.shareResult")
    Observable<BaseResponse> shareResult2(@FieldMap Map<String, Object> params);

    /*
     * 切换 主播 和 用户身份
     * */
    @FormUrlEncoded
    @POST(expand + "/?s=User.switchStatus")
    Observable<BaseResponse<User>> switchStatus(@FieldMap Map<String, Object> params);

    // 圈子
    @FormUrlEncoded
    @POST("api/friend.Circle/actEstoppel")
    Observable<BaseResponse<Object>> actEstoppel(@FieldMap Map<String, Object> params);

    /**
     * Path-style route under api/friend.Circle, with no "api.php" prefix. The method name covers
     * both admin and member, but the URL is fixed, so any choice between the two must travel in
     * the form fields.
     */
    @FormUrlEncoded
    @POST("api/friend.Circle/actSetAdmin")
    Observable<BaseResponse<Object>> actSetAdminOrMember(@FieldMap Map<String, Object> params);

    /**
     * Another path-style circle action, with the payload left untyped as Object. Callers get only
     * the envelope's own fields in typed form.
     */
    @FormUrlEncoded
    @POST("api/friend.Circle/actsetexpel")
    Observable<BaseResponse<Object>> actsetexpel(@FieldMap Map<String, Object> params);

    /**
     * Resolves to "api.php?s=frog_package_log.addFrogProps" without a slash before the query. The
     * result is read into CompoundBean.
     */
    @FormUrlEncoded
    @POST(expand + "?s=frog_package_log.addFrogProps")
    Observable<BaseResponse<CompoundBean>> addFrogProps(@FieldMap Map<String, Object> params);

    /**
     * Posts the caller's fields to taokegoods.addselfgoods. The payload is untyped, so success has
     * to be judged from the BaseResponse envelope.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.addselfgoods")
    Observable<BaseResponse<Object>> addGoods(@FieldMap Map<String, Object> params);

    /**
     * Path-style topic route under api/friend.topic. The payload is parsed as CreateTopicBean.
     */
    @FormUrlEncoded
    @POST("api/friend.topic/addTopic")
    Observable<BaseResponse<CreateTopicBean>> addNewTopic(@FieldMap Map<String, Object> params);

    /**
     * The absolute URL overrides the Retrofit base URL, so this request goes to the shop host
     * whatever base is configured. The raw BaseResponse gives the payload no declared type.
     */
    @FormUrlEncoded
    @POST("https://shop.mall.example/bxapi/Memberaccount/addAccount")
    Observable<BaseResponse> addShopAccount(@FieldMap Map<String, Object> params);

    /**
     * Creates a window category through taokegoods.addcate. The sibling routes updatecate,
     * removecate and getcatelist use the same naming pattern.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.addcate")
    Observable<BaseResponse<Object>> addShopWindowSort(@FieldMap Map<String, Object> params);

    /**
     * Sends the caller's fields to Friends.addbooks and reads only a raw BaseResponse envelope
     * back.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Friends.addbooks")
    Observable<BaseResponse> addbooks(@FieldMap Map<String, Object> params);

    /**
     * Sends the caller's fields to taokegoods.analysisGoodsToLive and reads the result as
     * GoodsIdBean. The companion commodityAddResolutionLinkOrPassword posts to
     * taokegoods.analysiscontent and expects AddGoodsLinkBean instead.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.analysisGoodsToLive")
    Observable<BaseResponse<GoodsIdBean>> anchorCommodityAddResolutionLinkOrPassword(@FieldMap Map<String, Object> params);

    /**
     * Goods.add with an untyped payload. Together with the deleteGoods, sellGoods and topGoods
     * calls below, it targets the Goods action group.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Goods.add")
    Observable<BaseResponse<Object>> anchorNotLivingAddGoodsList(@FieldMap Map<String, Object> params);

    /**
     * Goods.deleteGoods, with the payload read as Object. Callers check the envelope rather than a
     * bean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Goods.deleteGoods")
    Observable<BaseResponse<Object>> anchorNotLivingDeleteGoodsList(@FieldMap Map<String, Object> params);

    /**
     * The route uses lower-case "goods.sellGoods", while its neighbours use "Goods.add" and
     * "Goods.deleteGoods". The string is sent exactly as written.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=goods.sellGoods")
    Observable<BaseResponse<Object>> anchorNotLivingSetSell(@FieldMap Map<String, Object> params);

    /**
     * Posts to "goods.topGoods" and returns an untyped payload inside BaseResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=goods.topGoods")
    Observable<BaseResponse<Object>> anchorNotLivingTopGoods(@FieldMap Map<String, Object> params);

    /**
     * Anchor.anchorStar reads a ChangeState payload. Comment.delete, Comment.like, Collection.add
     * (submitcollect) and Video.unLike read the same type.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Anchor.anchorStar")
    Observable<BaseResponse<ChangeState>> anchorStar(@FieldMap Map<String, Object> params);

    /**
     * Absolute URL on the shop host, so the base URL is ignored. The payload is declared as a
     * plain String, so the converter must find a string value where the data sits.
     */
    @FormUrlEncoded
    @POST("https://shop.mall.example/bxapi/shop/applyH5Check")
    Observable<BaseResponse<String>> applyH5Check(@FieldMap Map<String, Object> params);

    /**
     * Path-style friend route "atelyConnect", spelled as it stands. The reply is read as
     * RecentContactsBean.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/atelyConnect")
    Observable<BaseResponse<RecentContactsBean>> atelyConnect(@FieldMap Map<String, Object> params);

    /**
     * The only GET on this interface that has a fixed path and no parameters, so nothing is sent
     * but the URL. The body is read whole as BeautyBean, without the BaseResponse envelope.
     */
    @GET("api/beauty/index")
    Observable<BeautyBean> beautyStats();

    /**
     * Targets Account.bindPhone and returns a User. updatePhone posts to User.bindPhone instead
     * and reads an untyped envelope; the two differ only by the action prefix.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Account.bindPhone")
    Observable<BaseResponse<User>> bindPhone(@FieldMap Map<String, Object> params);

    /**
     * Path-style route ending in setFilter. The Java name says blocking, but only the URL decides
     * the server action.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/setFilter")
    Observable<BaseResponse<Object>> blockingDynamic(@FieldMap Map<String, Object> params);

    /**
     * Posts to lottery.buyLottery with an untyped payload. Other lottery.* calls in this interface
     * read typed results such as LotteryLogBean and DrawsNumBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=lottery.buyLottery")
    Observable<BaseResponse<Object>> buyLottery(@FieldMap Map<String, Object> params);

    /**
     * Vip.order returns a list of BuyRecordResponse. The Java name buyRecord does not match the
     * route name, so search by the route string when tracing server behaviour.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Vip.order")
    Observable<BaseResponse<List<BuyRecordResponse>>> buyRecord(@FieldMap Map<String, Object> params);

    /**
     * Vip.buy reads a BuyVipResponse. The route is fixed; which plan is bought comes only from the
     * field map.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Vip.buy")
    Observable<BaseResponse<BuyVipResponse>> buyVip(@FieldMap Map<String, Object> params);

    /**
     * Millet.cash reads CashAccountResponse. settlementCash posts to a giftdistribute route but
     * expects the same type.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Millet.cash")
    Observable<BaseResponse<CashAccountResponse>> cash(@FieldMap Map<String, Object> params);

    /**
     * Carries api_v=v2 in the static query alongside s. The reply is a single CategoryListBean,
     * not a list.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Music.categoryList&api_v=v2")
    Observable<BaseResponse<CategoryListBean>> categoryList(@FieldMap Map<String, Object> params);

    // 种草：能否给图片加商品标签
    @FormUrlEncoded
    @POST("plantinggrass/api/grass/checkAddgoodsTagPower")
    Observable<BaseResponse<CheckAddgoodsTagPower>> checkAddgoodsTagPower(@FieldMap Map<String, Object> params);

    /**
     * Absolute shop-host URL, so the base URL does not apply. The reply is parsed as User, the
     * same type the login calls produce, so only the fields User declares are kept.
     */
    @FormUrlEncoded
    @POST("https://shop.mall.example/fenxiao/api/Apply/fenxiaoCondition")
    Observable<BaseResponse<User>> checkFenxiaoConditon(@FieldMap Map<String, Object> params);

    /**
     * The s value is "anchor/serchAgent", with the slash inside the query string rather than the
     * path. The result is read into UnionIdBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=anchor/serchAgent")
    Observable<BaseResponse<UnionIdBean>> checkUnionId(@FieldMap Map<String, Object> params);

    /**
     * Path-style circle route spelled "circleMemeberManager". The reply is a list of
     * MemberManagementBean.
     */
    @FormUrlEncoded
    @POST("api/friend.Circle/circleMemeberManager")
    Observable<BaseResponse<List<MemberManagementBean>>> circleMemeberManager(@FieldMap Map<String, Object> params);

    /**
     * Lower-case "friend.circle" path, while other circle routes use "friend.Circle". The URL is
     * sent with exactly this case; the payload is MyCircleBean.
     */
    @FormUrlEncoded
    @POST("api/friend.circle/circleRecomed")
    Observable<BaseResponse<MyCircleBean>> circleRecomed(@FieldMap Map<String, Object> params);

    /**
     * Posts to Collect.addCollect with an untyped payload.
     * unCollectCommodityAddResolutionLinkOrPassword targets Collect.cancleCollect in the same
     * group.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Collect.addCollect")
    Observable<BaseResponse<Object>> collectCommodityAddResolutionLinkOrPassword(@FieldMap Map<String, Object> params);

    /**
     * Relative path with no "api.php", resolved directly under the base URL. The result is read
     * into SettlementBean.
     */
    @FormUrlEncoded
    @POST("giftdistribute/with_draw/index")
    Observable<BaseResponse<SettlementBean>> commissionData(@FieldMap Map<String, Object> params);

    /**
     * Sends fields to taokegoods.analysiscontent and parses AddGoodsLinkBean. The next call,
     * taokegoods.addgoods, takes the caller's fields, which can carry what this one returns.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.analysiscontent")
    Observable<BaseResponse<AddGoodsLinkBean>> commodityAddResolutionLinkOrPassword(@FieldMap Map<String, Object> params);

    /**
     * taokegoods.addgoods with an Object payload. Success can only be read from the envelope.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.addgoods")
    Observable<BaseResponse<Object>> commodityAddResolutionLinkOrPasswordAddShopWindow(@FieldMap Map<String, Object> params);

    /**
     * Fourth declaration on Search.complex. Unlike the list-returning siblings, the payload here
     * is one AllSearchResponse object, so the caller's fields must request the combined reply
     * shape.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Search.complex")
    Observable<BaseResponse<AllSearchResponse>> complex(@FieldMap Map<String, Object> params);

    /**
     * Shares the api/friend.Profess/lastProfess route with getConfessionItem. Here the payload is
     * read as ConfessionBean; the request itself is the same apart from the map.
     */
    @FormUrlEncoded
    @POST("api/friend.Profess/lastProfess")
    Observable<BaseResponse<ConfessionBean>> confessionList(@FieldMap Map<String, Object> params);

    /**
     * Resolves to "api.php?s=Millet.consumerDetails" and reads the whole body as ConsumerDetails.
     * getFrogLogList reuses that type for a different route.
     */
    @FormUrlEncoded
    @POST(expand + "?s=Millet.consumerDetails")
    Observable<ConsumerDetails> consumerDetails(@FieldMap Map<String, Object> params);

    /**
     * Path-style circle creation with an untyped payload. saveCircle and dismissCircle use the
     * same controller path.
     */
    @FormUrlEncoded
    @POST("api/friend.Circle/createCircle")
    Observable<BaseResponse<Object>> createCircle(@FieldMap Map<String, Object> params);

    /**
     * Posts to recharge_frog.create and returns PaymentOrderNoResponse, the same type
     * rechargeCreate reads from Recharge.create. One order-handling path can therefore serve both.
     */
    @FormUrlEncoded
    @POST(expand + "?s=recharge_frog.create")
    Observable<BaseResponse<PaymentOrderNoResponse>> createGuaniuRechargeOrder(@FieldMap Map<String, Object> params);

    /**
     * Pk.defaultPkOption reads PkParams. Nothing in the URL varies, so any room or user selection
     * goes in the map.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Pk.defaultPkOption")
    Observable<BaseResponse<PkParams>> defaultPkOption(@FieldMap Map<String, Object> params);

    /**
     * Resolves to "api.php?s=Millet.delAccount" without a slash before the query. The raw
     * BaseResponse leaves the payload untyped.
     */
    @FormUrlEncoded
    @POST(expand + "?s=Millet.delAccount")
    Observable<BaseResponse> delAccount(@FieldMap Map<String, Object> params);

    /**
     * Path-style Profess route with an Object payload.
     */
    @FormUrlEncoded
    @POST("api/friend.Profess/delConfessionEvaluate")
    Observable<BaseResponse<Object>> delConfessionEvaluate(@FieldMap Map<String, Object> params);

    /**
     * Path-style friend route delMessage with an untyped payload.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/delMessage")
    Observable<BaseResponse<Object>> delMessage(@FieldMap Map<String, Object> params);

    /**
     * Comment deletion under api/friend.Comment. The grass version, deleteComments, posts to
     * plantinggrass/api/comment/commentdel instead.
     */
    @FormUrlEncoded
    @POST("api/friend.Comment/commentdel")
    Observable<BaseResponse<Object>> deleteComment(@FieldMap Map<String, Object> params);

    // 种草：删除评论
    @FormUrlEncoded
    @POST("plantinggrass/api/comment/commentdel")
    Observable<BaseResponse> deleteComments(@FieldMap Map<String, Object> params);

    /**
     * taokegoods.removecate, the delete member of the addcate, updatecate and getcatelist group.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.removecate")
    Observable<BaseResponse<Object>> deleteShopWindowSort(@FieldMap Map<String, Object> params);

    /**
     * Music.detailByMusicId returns a single MusicRespone, the same element type the music list
     * calls read.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Music.detailByMusicId")
    Observable<BaseResponse<MusicRespone>> detailByMusicId(@FieldMap Map<String, Object> params);

    /**
     * Path-style circle detail, parsed into CircleInfoBean.
     */
    @FormUrlEncoded
    @POST("api/friend.Circle/detailCircle")
    Observable<BaseResponse<CircleInfoBean>> detailCircle(@FieldMap Map<String, Object> params);

    /**
     * Path-style circle removal with an untyped payload.
     */
    @FormUrlEncoded
    @POST("api/friend.Circle/dismissCircle")
    Observable<BaseResponse<Object>> dismissCircle(@FieldMap Map<String, Object> params);

    // 按完整地址流式下载
    @GET
    @Streaming
    Call<ResponseBody> download(@Url String url);

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * Lower-case "friend.circle" path returning DynamicBean, the same envelope type several feed
     * and search calls below read.
     */
    @FormUrlEncoded
    @POST("api/friend.circle/circleList")
    Observable<BaseResponse<DynamicBean>> dynamicCircleList(@FieldMap Map<String, Object> params);

    /**
     * Path-style route CommentMsg with an untyped payload.
     */
    @FormUrlEncoded
    @POST("api/friend.Comment/CommentMsg")
    Observable<BaseResponse<Object>> dynamicComment(@FieldMap Map<String, Object> params);

    /**
     * Path-style commentDetail, parsed into CommentData.
     */
    @FormUrlEncoded
    @POST("api/friend.Comment/commentDetail")
    Observable<BaseResponse<CommentData>> dynamicCommentDetailList(@FieldMap Map<String, Object> params);

    /**
     * Returns CommentBean, the same type grassCommentList reads from
     * plantinggrass/api/comment/commentList.
     */
    @FormUrlEncoded
    @POST("api/friend.Comment/commentList")
    Observable<BaseResponse<CommentBean>> dynamicCommentList(@FieldMap Map<String, Object> params);

    /**
     * Search.complexNew, distinct from Search.complex. Its reply is a DynamicBean rather than one
     * of the list types.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Search.complexNew")
    Observable<BaseResponse<DynamicBean>> dynamicComposite(@FieldMap Map<String, Object> params);

    /**
     * Reads ui.dynamic.entity.Msgdetail. msgDetail reads the separately declared
     * thr.entity.MsgDetail, so the two are different classes despite the similar names.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/msgDetail")
    Observable<BaseResponse<Msgdetail>> dynamicDetail(@FieldMap Map<String, Object> params);

    /**
     * Path-style searchDynamic returning DynamicBean.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/searchDynamic")
    Observable<BaseResponse<DynamicBean>> dynamicSearch(@FieldMap Map<String, Object> params);

    /**
     * Posts to api/friend.Evaluate/evaluateMsg. The grass evaluateMsg call targets the
     * plantinggrass route of the same name.
     */
    @FormUrlEncoded
    @POST("api/friend.Evaluate/evaluateMsg")
    Observable<BaseResponse<Object>> dynamicToUserComment(@FieldMap Map<String, Object> params);

    /**
     * taokegoods.editGoods with an untyped payload.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.editGoods")
    Observable<BaseResponse<Object>> editWindowGoodsDetail(@FieldMap Map<String, Object> params);

    /**
     * Path-style api/friend.Evaluate/evaluateDel. The grass variant, evaluateDels, uses the
     * plantinggrass path.
     */
    @FormUrlEncoded
    @POST("api/friend.Evaluate/evaluateDel")
    Observable<BaseResponse<Object>> evaluateDel(@FieldMap Map<String, Object> params);

    // 种草：删除评论回复
    @FormUrlEncoded
    @POST("plantinggrass/api/evaluate/evaluateDel")
    Observable<BaseResponse> evaluateDels(@FieldMap Map<String, Object> params);

    // 种草：点赞评论回复
    @FormUrlEncoded
    @POST("plantinggrass/api/evaluate/evaluateLive")
    Observable<BaseResponse> evaluateLive(@FieldMap Map<String, Object> params);

    // 种草：回复评论
    @FormUrlEncoded
    @POST("plantinggrass/api/evaluate/evaluateMsg")
    Observable<BaseResponse> evaluateMsg(@FieldMap Map<String, Object> params);

    // 种草：发布种草
    @FormUrlEncoded
    @POST("plantinggrass/api/grass/evaluatePush")
    Observable<BaseResponse> evaluatePush(@FieldMap Map<String, Object> params);

    /**
     * Resolves to "api.php?s=Video.filmUpdateStatus" without a slash before the query and reads
     * only a raw envelope.
     */
    @FormUrlEncoded
    @POST(expand + "?s=Video.filmUpdateStatus")
    Observable<BaseResponse> filmUpdateStatus(@FieldMap Map<String, Object> params);

    /**
     * Path-style investInfo route with an untyped payload. isFirstCharge uses the same controller
     * with isFirstBuy.
     */
    @FormUrlEncoded
    @POST("api/Firstinvest/investInfo")
    Observable<BaseResponse<Object>> firstCharge(@FieldMap Map<String, Object> params);

    /**
     * Lower-case "friend.circle" path with an Object payload.
     */
    @FormUrlEncoded
    @POST("api/friend.circle/followCircle")
    Observable<BaseResponse<Object>> followCircle(@FieldMap Map<String, Object> params);

    /**
     * Path-style topic follow with an untyped payload.
     */
    @FormUrlEncoded
    @POST("api/friend.topic/followTopic")
    Observable<BaseResponse<Object>> followTopic(@FieldMap Map<String, Object> params);

    /**
     * Friends.friendcodeto returns QrCodeSloganResponse. The Friends.getfriendcode call reads
     * SloganResponse instead.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Friends.friendcodeto")
    Observable<BaseResponse<QrCodeSloganResponse>> friendcodeto(@FieldMap Map<String, Object> params);

    /**
     * Path-style convert route; the result is left as Object. Any link it returns must be pulled
     * out by hand.
     */
    @FormUrlEncoded
    @POST("api/taoke.convert/getTbPromotionUrl")
    Observable<BaseResponse<Object>> getAliAppUrl(@FieldMap Map<String, Object> params);

    /**
     * Declares a LinkedList, not a List, so the converter is asked to build that concrete class.
     * Callers can rely on LinkedList's deque operations.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Goods.getLiveList")
    Observable<BaseResponse<LinkedList<Good>>> getAllLiveGoods(@FieldMap Map<String, Object> params);

    /**
     * taokegoods.getAllAnchorGoods reads NewAnchorAddGoodsBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.getAllAnchorGoods")
    Observable<BaseResponse<NewAnchorAddGoodsBean>> getAnchorAddGoodsList(@FieldMap Map<String, Object> params);

    /**
     * Returns AnchorGoodsDetailBean, the same type getLiveEcommerecGoodsDetail reads from its
     * path-style route.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Taokegoods.getGoodsDetail")
    Observable<BaseResponse<AnchorGoodsDetailBean>> getAnchorAddGoodsListDetail(@FieldMap Map<String, Object> params);

    /**
     * The s value "anchor/applyStatus" keeps its slash inside the query. The reply is
     * AnchorApplicationBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=anchor/applyStatus")
    Observable<BaseResponse<AnchorApplicationBean>> getApplicationAnchorStats(@FieldMap Map<String, Object> params);

    /**
     * anchor/getConfig, read as AnchorSetBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=anchor/getConfig")
    Observable<BaseResponse<AnchorSetBean>> getApplicationAnchorStatsSetting(@FieldMap Map<String, Object> params);

    /**
     * taokeshop.getApplyStatus returns ApplyStoreBean, the same type personalStoreApplication
     * reads after applying.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokeshop.getApplyStatus")
    Observable<BaseResponse<ApplyStoreBean>> getApplyStats(@FieldMap Map<String, Object> params);

    /**
     * Article.getArticleList reads a list of LiveNewLeadResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Article.getArticleList")
    Observable<BaseResponse<List<LiveNewLeadResponse>>> getArticleList(@FieldMap Map<String, Object> params);

    /**
     * The relative path bxapi/Adv/getList resolves against the base URL. Other bxapi calls in this
     * interface use absolute shop-host URLs instead.
     */
    @FormUrlEncoded
    @POST("bxapi/Adv/getList")
    Observable<BaseResponse<List<ShopHomeBannerBean>>> getBanners(@FieldMap Map<String, Object> params);

    /**
     * Common.getBeanInfo returns CurrencyInfoBean, the same type getMilletInfo and getFrogInfo
     * read.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Common.getBeanInfo")
    Observable<BaseResponse<CurrencyInfoBean>> getBeanInfo(@FieldMap Map<String, Object> params);

    /**
     * Millet.getCharmRank reads HeroesRankBean, the same type as getHeroesRank.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Millet.getCharmRank")
    Observable<BaseResponse<HeroesRankBean>> getCharmRank(@FieldMap Map<String, Object> params);

    /**
     * Resolves to "api.php?s=frog_climb.getColorFrogDetail" and reads EarningEntity.
     */
    @FormUrlEncoded
    @POST(expand + "?s=frog_climb.getColorFrogDetail")
    Observable<BaseResponse<EarningEntity>> getColorFrogDetail(@FieldMap Map<String, Object> params);

    /**
     * The list counterpart of getColorFrogDetail, returning EarningsBean entries.
     */
    @FormUrlEncoded
    @POST(expand + "?s=frog_climb.getColorFrogList")
    Observable<BaseResponse<List<EarningsBean>>> getColorFrogList(@FieldMap Map<String, Object> params);

    /**
     * Path-style route returning MemberBean, the same type getEstoppelMember reads.
     */
    @FormUrlEncoded
    @POST("api/friend.Circle/getCommonMember")
    Observable<BaseResponse<MemberBean>> getCommonMember(@FieldMap Map<String, Object> params);

    /**
     * Same lastProfess path as confessionList, but read into ConfessionWallItemBean. The two
     * requests differ only in their map contents.
     */
    @FormUrlEncoded
    @POST("api/friend.Profess/lastProfess")
    Observable<BaseResponse<ConfessionWallItemBean>> getConfessionItem(@FieldMap Map<String, Object> params);

    /**
     * Path-style confessionlist, parsed into ConfessionMessageListBean.
     */
    @FormUrlEncoded
    @POST("api/friend.Profess/confessionlist")
    Observable<BaseResponse<ConfessionMessageListBean>> getConfessionMessageList(@FieldMap Map<String, Object> params);

    /**
     * Absolute coupon URL on the shop host, with an untyped payload.
     */
    @FormUrlEncoded
    @POST("https://shop.mall.example/coupon/api/Coupon/receiveCoupon")
    Observable<BaseResponse<Object>> getCoupons(@FieldMap Map<String, Object> params);

    /**
     * user_credit.getList reads CreditEntity from the base library package.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=user_credit.getList")
    Observable<BaseResponse<CreditEntity>> getCreditList(@FieldMap Map<String, Object> params);

    /**
     * user_credit.getScore reads CreditNumBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=user_credit.getScore")
    Observable<BaseResponse<CreditNumBean>> getCreditScore(@FieldMap Map<String, Object> params);

    /**
     * Path-style getMsg returning DynamicBean.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/getMsg")
    Observable<BaseResponse<DynamicBean>> getDynamicCircle(@FieldMap Map<String, Object> params);

    /**
     * Path-style nearbyMessage returning DynamicBean. Any location has to be supplied in the map.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/nearbyMessage")
    Observable<BaseResponse<DynamicBean>> getDynamicCircleNearby(@FieldMap Map<String, Object> params);

    /**
     * Path-style getEstoppelMember, read as MemberBean.
     */
    @FormUrlEncoded
    @POST("api/friend.Circle/getEstoppelMember")
    Observable<BaseResponse<MemberBean>> getEstoppelMember(@FieldMap Map<String, Object> params);

    /**
     * Personal.getFilmList returns a list of VideoInfo.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Personal.getFilmList")
    Observable<BaseResponse<List<VideoInfo>>> getFilmList(@FieldMap Map<String, Object> params);

    /**
     * Reads the whole body as FlowAccountBean without an envelope. getSettlementFlowAccount reads
     * the same type from a giftdistribute route.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Millet.getFlowAccount&api_v=v2")
    Observable<FlowAccountBean> getFlowAccount(@FieldMap Map<String, Object> params);

    /**
     * Unwrapped MilletFlowLogInfo reply, with api_v=v2 fixed in the URL. getSettlementFlowLogs
     * reuses the type.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Millet.getFlowLogs&api_v=v2")
    Observable<MilletFlowLogInfo> getFlowLogs(@FieldMap Map<String, Object> params);

    /**
     * Room.isFollow is read into FollowUserBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.isFollow")
    Observable<BaseResponse<FollowUserBean>> getFollowUser(@FieldMap Map<String, Object> params);

    /**
     * Common.getFrogInfo returns CurrencyInfoBean, as getBeanInfo and getMilletInfo do.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Common.getFrogInfo")
    Observable<BaseResponse<CurrencyInfoBean>> getFrogInfo(@FieldMap Map<String, Object> params);

    /**
     * Resolves to "api.php?s=frog_log.getFrogLogList" and reads the whole body as ConsumerDetails,
     * like consumerDetails.
     */
    @FormUrlEncoded
    @POST(expand + "?s=frog_log.getFrogLogList")
    Observable<ConsumerDetails> getFrogLogList(@FieldMap Map<String, Object> params);

    /**
     * Gift.getGiftResources reads GiftResourcesBean directly, not inside BaseResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Gift.getGiftResources")
    Observable<GiftResourcesBean> getGiftResources(@FieldMap Map<String, Object> params);

    /**
     * Absolute shop-host URL, bypassing the base URL. The result is GoodsProductSpecificationBean.
     */
    @FormUrlEncoded
    @POST("https://shop.mall.example/bxapi/Goodssku/getGoodSkuBasicInfo")
    Observable<BaseResponse<GoodsProductSpecificationBean>> getGoodSkuBasicInfoNew(@FieldMap Map<String, Object> params);

    /**
     * taokegoods.getVideoGoods returns a LinkedList of VideoInfo, so the converter must build that
     * concrete class.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.getVideoGoods")
    Observable<BaseResponse<LinkedList<VideoInfo>>> getGoodsDetailRecommend(@FieldMap Map<String, Object> params);

    // 种草：直播列表
    @FormUrlEncoded
    @POST("plantinggrass/api/live/getLiveList")
    Observable<BaseResponse<LinkedList<GrassLiveBean>>> getGrassLiveList(@FieldMap Map<String, Object> params);

    // 种草：直播分类
    @FormUrlEncoded
    @POST("plantinggrass/api/live/getLiveSort")
    Observable<BaseResponse<List<MainGrassLiveBean>>> getGrassLiveSort(@FieldMap Map<String, Object> params);

    // 种草：话题列表
    @FormUrlEncoded
    @POST("plantinggrass/api/topic/getTopic")
    Observable<BaseResponse<List<GrassTopicBean>>> getGrassNewTopic(@FieldMap Map<String, Object> params);

    /**
     * Resolves to "api.php?s=Video.getRewardGift", while getRewardGift uses
     * "api.php/?s=Video.getRewardGift". The reply here is GuaniuGiftBean, not
     * NewGiftDialogResponse.
     */
    @FormUrlEncoded
    @POST(expand + "?s=Video.getRewardGift")
    Observable<BaseResponse<GuaniuGiftBean>> getGuaniuRewardGift(@FieldMap Map<String, Object> params);

    /**
     * Millet.getHeroesRank reads HeroesRankBean, like getCharmRank.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Millet.getHeroesRank")
    Observable<BaseResponse<HeroesRankBean>> getHeroesRank(@FieldMap Map<String, Object> params);

    /**
     * Path-style convert route with an untyped payload.
     */
    @FormUrlEncoded
    @POST("api/taoke.convert/getJdPromotionUrl")
    Observable<BaseResponse<Object>> getJingDongUrl(@FieldMap Map<String, Object> params);

    /**
     * Room.joinAgainAck reads JoinAgainAck.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.joinAgainAck")
    Observable<BaseResponse<JoinAgainAck>> getJoinAgainAck(@FieldMap Map<String, Object> params);

    /**
     * Invite.getList returns a list of InviteFriendListResponse. The generic Java name getList
     * does not name the route.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Invite.getList")
    Observable<BaseResponse<List<InviteFriendListResponse>>> getList(@FieldMap Map<String, Object> params);

    /**
     * Absolute coupon URL, parsed into GoodsCouponModel from the shop module.
     */
    @FormUrlEncoded
    @POST("https://shop.mall.example/coupon/api/Coupon/getCouponPageLists")
    Observable<BaseResponse<GoodsCouponModel>> getLiveCoupon(@FieldMap Map<String, Object> params);

    /**
     * Path-style goods_detail route returning AnchorGoodsDetailBean, the same type as
     * getAnchorAddGoodsListDetail.
     */
    @FormUrlEncoded
    @POST("api/taoke.goods_detail/getGoodsDetail")
    Observable<BaseResponse<AnchorGoodsDetailBean>> getLiveEcommerecGoodsDetail(@FieldMap Map<String, Object> params);

    /**
     * Relative path voice/api/index/cate with no "api.php" prefix. The reply is a LinkedList of
     * DynamicSortBean.
     */
    @FormUrlEncoded
    @POST("voice/api/index/cate")
    Observable<BaseResponse<LinkedList<DynamicSortBean>>> getLiveHiChatSort(@FieldMap Map<String, Object> params);

    /**
     * Room.liveIncome reads LiveIncomeBean. clientLiveIncome reads a different type from
     * Room.clientLiveIncome.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.liveIncome")
    Observable<BaseResponse<LiveIncomeBean>> getLiveIncome(@FieldMap Map<String, Object> params);

    /**
     * Absolute shop-host URL returning PayTypeLBean.
     */
    @FormUrlEncoded
    @POST("https://shop.mall.example/bxapi/System/getPayList")
    Observable<BaseResponse<PayTypeLBean>> getLivePayList(@FieldMap Map<String, Object> params);

    /**
     * Path-style getLiveRoomMsg, read as LiveShareBean.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/getLiveRoomMsg")
    Observable<BaseResponse<LiveShareBean>> getLiveShareParams(@FieldMap Map<String, Object> params);

    /**
     * taokegoods.getLiveGoodsList returns LivingGoodsBean entries, the same element type
     * getNotLivingGoodsList reads from goods.getList.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.getLiveGoodsList")
    Observable<BaseResponse<List<LivingGoodsBean>>> getLivingGoodsList(@FieldMap Map<String, Object> params);

    /**
     * lottery.getLotteryLog returns a list of LotteryLogBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=lottery.getLotteryLog")
    Observable<BaseResponse<List<LotteryLogBean>>> getLotteryLog(@FieldMap Map<String, Object> params);

    /**
     * lottery.getLuckyValue leaves the payload as Object, so the value has to be read by hand.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=lottery.getLuckyValue")
    Observable<BaseResponse<Object>> getLuckyValue(@FieldMap Map<String, Object> params);

    /**
     * The relative path bxapi/Order/getOrderNum resolves against the base URL, not the shop host.
     * The reply is OrderNumBean.
     */
    @FormUrlEncoded
    @POST("bxapi/Order/getOrderNum")
    Observable<BaseResponse<OrderNumBean>> getMemberaccount(@FieldMap Map<String, Object> params);

    /**
     * Path-style myfollowed returning DynamicBean.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/myfollowed")
    Observable<BaseResponse<DynamicBean>> getMyFollowDynamic(@FieldMap Map<String, Object> params);

    /**
     * The relative fenxiao path resolves under the base URL, while checkFenxiaoConditon uses an
     * absolute shop-host URL. The reply is MywalletBean.
     */
    @FormUrlEncoded
    @POST("fenxiao/api/Withdraw/mywallet")
    Observable<BaseResponse<MywalletBean>> getMywallet(@FieldMap Map<String, Object> params);

    /**
     * Room.getHotLiveList, not Room.hotLiveList, read whole as HotLiveListInfo without an
     * envelope. api_v=v2 is fixed in the query.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.getHotLiveList&api_v=v2")
    Observable<HotLiveListInfo> getNewHotLiveList(@FieldMap Map<String, Object> params);

    /**
     * Path-style topic list returning AddTopicBean entries. The grass and expand-based getTopic
     * calls read other types.
     */
    @FormUrlEncoded
    @POST("api/friend.topic/getTopic")
    Observable<BaseResponse<List<AddTopicBean>>> getNewTopic(@FieldMap Map<String, Object> params);

    /**
     * goods.getList returns LivingGoodsBean entries, the same as getLivingGoodsList.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=goods.getList")
    Observable<BaseResponse<List<LivingGoodsBean>>> getNotLivingGoodsList(@FieldMap Map<String, Object> params);

    /**
     * FilmTrailer.getNotice reads RecentlyNoticeResponse. getTimeLine targets the same action
     * group.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=FilmTrailer.getNotice")
    Observable<BaseResponse<RecentlyNoticeResponse>> getNotice(@FieldMap Map<String, Object> params);

    /**
     * Pk.friendsList returns HotLiveListBean entries, the same type used by the live list calls.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Pk.friendsList")
    Observable<BaseResponse<List<HotLiveListBean>>> getPKFriendsList(@FieldMap Map<String, Object> params);

    /**
     * dredge.createTaoke is read into PayOrderDataBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=dredge.createTaoke")
    Observable<BaseResponse<PayOrderDataBean>> getPayInformation(@FieldMap Map<String, Object> params);

    /**
     * Path-style convert route with an untyped payload.
     */
    @FormUrlEncoded
    @POST("api/taoke.convert/getPddPromotionUrl")
    Observable<BaseResponse<Object>> getPddUrl(@FieldMap Map<String, Object> params);

    /**
     * Common.getPhoneCodes returns a list of CountryListResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Common.getPhoneCodes")
    Observable<BaseResponse<List<CountryListResponse>>> getPhoneCodes(@FieldMap Map<String, Object> params);

    /**
     * Path-style Profess route returning ProfessClassfyBean entries.
     */
    @FormUrlEncoded
    @POST("api/friend.Profess/getProfessClassfy")
    Observable<BaseResponse<List<ProfessClassfyBean>>> getProfessClassfy(@FieldMap Map<String, Object> params);

    /**
     * Path-style Profess route returning one ProfessClassfyListBean.
     */
    @FormUrlEncoded
    @POST("api/friend.Profess/getProfessClassfyList")
    Observable<BaseResponse<ProfessClassfyListBean>> getProfessClassfyList(@FieldMap Map<String, Object> params);

    /**
     * Common.getQcludSign is read into QcludSign.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Common.getQcludSign")
    Observable<BaseResponse<QcludSign>> getQcludSign(@FieldMap Map<String, Object> params);

    /**
     * Common.getQiniuToken is read into QiniuTokenInfo.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Common.getQiniuToken")
    Observable<BaseResponse<QiniuTokenInfo>> getQiniuToken(@FieldMap Map<String, Object> params);

    /**
     * Relative bxapi path resolved under the base URL, returning RecommandGoodsListLBean.
     */
    @FormUrlEncoded
    @POST("bxapi/Goodssku/getRecommandGoodsLists")
    Observable<BaseResponse<RecommandGoodsListLBean>> getRecommandGoodsLists(@FieldMap Map<String, Object> params);

    /**
     * Common.getRegionTree returns a list of CityChooseResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Common.getRegionTree")
    Observable<BaseResponse<List<CityChooseResponse>>> getRegionTree(@FieldMap Map<String, Object> params);

    /**
     * Path-style getReportClissfiy returns RepoetTypeBean entries.
     */
    @FormUrlEncoded
    @POST("api/friend.Circle/getReportClissfiy")
    Observable<BaseResponse<List<RepoetTypeBean>>> getReportClissfiy(@FieldMap Map<String, Object> params);

    /**
     * The element type is the nested class TurntableDetail.LotteryGiftBean, so the reply reuses
     * the structure of getTurntableDetail's gifts.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=lottery.getReward")
    Observable<BaseResponse<List<TurntableDetail.LotteryGiftBean>>> getReward(@FieldMap Map<String, Object> params);

    /**
     * A further declaration on Message.getList, this time expecting RewardMineBean entries. Only
     * the map separates it from the other Message.getList calls.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Message.getList")
    Observable<BaseResponse<List<RewardMineBean>>> getRewardMineList(@FieldMap Map<String, Object> params);

    /**
     * Message.replyMsg with an untyped payload.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Message.replyMsg")
    Observable<BaseResponse<Object>> getRewardReplyMsg(@FieldMap Map<String, Object> params);

    /**
     * Path-style liveRedPacket, parsed into RoomPackageBean.
     */
    @FormUrlEncoded
    @POST("api/RedPacket/liveRedPacket")
    Observable<BaseResponse<RoomPackageBean>> getRoomRedPackage(@FieldMap Map<String, Object> params);

    /**
     * Relative giftdistribute path, read unwrapped as FlowAccountBean like getFlowAccount.
     */
    @FormUrlEncoded
    @POST("giftdistribute/with_draw/getFlowAccount")
    Observable<FlowAccountBean> getSettlementFlowAccount(@FieldMap Map<String, Object> params);

    /**
     * Relative giftdistribute path, read unwrapped as MilletFlowLogInfo like getFlowLogs.
     */
    @FormUrlEncoded
    @POST("giftdistribute/with_draw/commisson_cash_list")
    Observable<MilletFlowLogInfo> getSettlementFlowLogs(@FieldMap Map<String, Object> params);

    // 种草：举报类型
    @FormUrlEncoded
    @POST("plantinggrass/api/report/getReportList")
    Observable<BaseResponse<List<ShopGrassBean>>> getShopPlantGrassReportList(@FieldMap Map<String, Object> params);

    /**
     * Absolute shop-host URL returning MyShopUserInfoBean.
     */
    @FormUrlEncoded
    @POST("https://shop.mall.example/bxapi/Member/detail")
    Observable<BaseResponse<MyShopUserInfoBean>> getShopUserInfo(@FieldMap Map<String, Object> params);

    /**
     * taokegoods.getshopcatelist returns a LinkedList of LiveStoreSortBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.getshopcatelist")
    Observable<BaseResponse<LinkedList<LiveStoreSortBean>>> getShopWindowClassification(@FieldMap Map<String, Object> params);

    /**
     * taokegoods.getcatelist returns a LinkedList of ShopWindowSortBean, listing what addcate and
     * updatecate change.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.getcatelist")
    Observable<BaseResponse<LinkedList<ShopWindowSortBean>>> getShopWindowSortList(@FieldMap Map<String, Object> params);

    /**
     * taokeshop.getshopdetail reads GoodsStoreBean. updatedStoreInformation writes through
     * taokeshop.updateshopinfo.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokeshop.getshopdetail")
    Observable<BaseResponse<GoodsStoreBean>> getStoreInformation(@FieldMap Map<String, Object> params);

    /**
     * Resolves to "api.php?s=frog_synthetize_log.getSynthetizeList" and returns PropInfoBean
     * entries.
     */
    @FormUrlEncoded
    @POST(expand + "?s=frog_synthetize_log.getSynthetizeList")
    Observable<BaseResponse<List<PropInfoBean>>> getSynthetizeList(@FieldMap Map<String, Object> params);

    /**
     * User.getAllImpression returns UserTagBean entries, the same type getUserImpression reads.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User.getAllImpression")
    Observable<BaseResponse<List<UserTagBean>>> getSystemImpression(@FieldMap Map<String, Object> params);

    /**
     * Room.liveGetHotLiveList with api_v=v2 returns HotLiveListBean entries.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.liveGetHotLiveList&api_v=v2")
    Observable<BaseResponse<List<HotLiveListBean>>> getTabHotLiveList(@FieldMap Map<String, Object> params);

    /**
     * Task.getTaskList is read into MyTaskEntity.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Task.getTaskList")
    Observable<BaseResponse<MyTaskEntity>> getTaskList(@FieldMap Map<String, Object> params);

    /**
     * FilmTrailer.getTimeLine returns a list of RecentlyNoticeDetailResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=FilmTrailer.getTimeLine")
    Observable<BaseResponse<List<RecentlyNoticeDetailResponse>>> getTimeLine(@FieldMap Map<String, Object> params);

    /**
     * Path-style getTopdetail, parsed into the type named Data from the dynamic entity package.
     */
    @FormUrlEncoded
    @POST("api/friend.topic/getTopdetail")
    Observable<BaseResponse<Data>> getTopdetail(@FieldMap Map<String, Object> params);

    /**
     * lottery.getLotteryDetail reads TurntableDetail, whose nested gift type getReward also uses.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=lottery.getLotteryDetail")
    Observable<BaseResponse<TurntableDetail>> getTurntableDetail(@FieldMap Map<String, Object> params);

    /**
     * lottery.getLotteryType returns a list of TurntableType.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=lottery.getLotteryType")
    Observable<BaseResponse<List<TurntableType>>> getTurntableYype(@FieldMap Map<String, Object> params);

    /**
     * Resolves to "api.php?s=UserAlbum.delete" with no slash. getUserAlbumList and
     * getUserAlbumSave use "/?s=".
     */
    @FormUrlEncoded
    @POST(expand + "?s=UserAlbum.delete")
    Observable<BaseResponse<Object>> getUserAlbumDelete(@FieldMap Map<String, Object> params);

    /**
     * UserAlbum.getList returns a list of UserAlbumBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=UserAlbum.getList")
    Observable<BaseResponse<List<UserAlbumBean>>> getUserAlbumList(@FieldMap Map<String, Object> params);

    /**
     * UserAlbum.save also reads a list of UserAlbumBean, so the save reply can refresh the album
     * view directly.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=UserAlbum.save")
    Observable<BaseResponse<List<UserAlbumBean>>> getUserAlbumSave(@FieldMap Map<String, Object> params);

    /**
     * Path-style mySender returning DynamicBean.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/mySender")
    Observable<BaseResponse<DynamicBean>> getUserCenterDynamic(@FieldMap Map<String, Object> params);

    /**
     * Resolves to "api.php?s=Video.getUserFragmentPackage" and reads PropPartsBean.
     */
    @FormUrlEncoded
    @POST(expand + "?s=Video.getUserFragmentPackage")
    Observable<BaseResponse<PropPartsBean>> getUserFragmentPackage(@FieldMap Map<String, Object> params);

    /**
     * Absolute shop-host config URL. The payload is Object, so any id it holds must be extracted
     * by hand.
     */
    @FormUrlEncoded
    @POST("https://shop.mall.example/bxapi/Config/weappConfig")
    Observable<BaseResponse<Object>> getWeaAppId(@FieldMap Map<String, Object> params);

    /**
     * Taokegoods.getGoodsList returns GoodsShopWindowBean, the same type goodsShopWindowList
     * reads.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Taokegoods.getGoodsList")
    Observable<BaseResponse<GoodsShopWindowBean>> goodsSelfShopWindowList(@FieldMap Map<String, Object> params);

    /**
     * taokegoods.getshopgoodslist, parsed into the same GoodsShopWindowBean as
     * goodsSelfShopWindowList.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.getshopgoodslist")
    Observable<BaseResponse<GoodsShopWindowBean>> goodsShopWindowList(@FieldMap Map<String, Object> params);

    // 种草：评论列表
    @FormUrlEncoded
    @POST("plantinggrass/api/comment/commentList")
    Observable<BaseResponse<CommentBean>> grassCommentList(@FieldMap Map<String, Object> params);

    // 种草：评论的回复列表
    @FormUrlEncoded
    @POST("plantinggrass/api/evaluate/evaluateList")
    Observable<BaseResponse<GrassMessage>> grassMessageList(@FieldMap Map<String, Object> params);

    /**
     * Gift.guardGiftList is read into GuardBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Gift.guardGiftList")
    Observable<BaseResponse<GuardBean>> guardGiftList(@FieldMap Map<String, Object> params);

    /**
     * Room.guardList returns GuardListBean entries.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.guardList")
    Observable<BaseResponse<List<GuardListBean>>> guardList(@FieldMap Map<String, Object> params);

    /**
     * lottery.hasLeftChanges is read into DrawsNumBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=lottery.hasLeftChanges")
    Observable<BaseResponse<DrawsNumBean>> hasLeftChanges(@FieldMap Map<String, Object> params);

    /**
     * The s value "Account/getInviteUser" keeps a slash inside the query. The result is
     * InvitationUserBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Account/getInviteUser")
    Observable<BaseResponse<InvitationUserBean>> invitationUserData(@FieldMap Map<String, Object> params);

    /**
     * Invite.generate reads InviteFriendResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Invite.generate")
    Observable<BaseResponse<InviteFriendResponse>> inviteGenerate(@FieldMap Map<String, Object> params);

    /**
     * Path-style isFirstBuy with an untyped payload.
     */
    @FormUrlEncoded
    @POST("api/Firstinvest/isFirstBuy")
    Observable<BaseResponse<Object>> isFirstCharge(@FieldMap Map<String, Object> params);

    /**
     * Path-style leaveMsg with an untyped payload.
     */
    @FormUrlEncoded
    @POST("api/friend.Profess/leaveMsg")
    Observable<BaseResponse<Object>> leaveMsg(@FieldMap Map<String, Object> params);

    /**
     * Path-style msg_live with an untyped payload.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/msg_live")
    Observable<BaseResponse<Object>> likeDynamic(@FieldMap Map<String, Object> params);

    /**
     * Same Follow.followList route as followList, but read as FansResponse entries instead of
     * MyFollowResponse.ListBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Follow.followList")
    Observable<BaseResponse<List<FansResponse>>> messageFollowList(@FieldMap Map<String, Object> params);

    /**
     * Absolute shop-host URL; the payload is read as a String.
     */
    @FormUrlEncoded
    @POST("https://shop.mall.example/bxapi/Member/modifypaypassword")
    Observable<BaseResponse<String>> modifypaypassword(@FieldMap Map<String, Object> params);

    // 种草：详情
    @FormUrlEncoded
    @POST("plantinggrass/api/grass/msgDetail")
    Observable<BaseResponse<MsgDetail>> msgDetail(@FieldMap Map<String, Object> params);

    /**
     * Music.home, not Room.musicHome. The Java name differs from musicHome only by letter case,
     * and both read MusicMoreResponse lists.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Music.home")
    Observable<BaseResponse<List<MusicMoreResponse>>> musichome(@FieldMap Map<String, Object> params);

    /**
     * Path-style getCircleMsg returning MyCircleBean, like circleRecomed and searchCircle.
     */
    @FormUrlEncoded
    @POST("api/friend.Circle/getCircleMsg")
    Observable<BaseResponse<MyCircleBean>> myCircle(@FieldMap Map<String, Object> params);

    /**
     * Path-style focuseMe returning MyFocuseBean, the same type as myFocuse and myFriends.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/focuseMe")
    Observable<BaseResponse<MyFocuseBean>> myFans(@FieldMap Map<String, Object> params);

    /**
     * Path-style myFocuse returning MyFocuseBean.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/myFocuse")
    Observable<BaseResponse<MyFocuseBean>> myFocuse(@FieldMap Map<String, Object> params);

    /**
     * Posts to api/friend.friend/getFriendsList, not the Friends.getFriendsList action that
     * getFriendsList uses. The reply is MyFocuseBean.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/getFriendsList")
    Observable<BaseResponse<MyFocuseBean>> myFriends(@FieldMap Map<String, Object> params);

    /**
     * Relative api/room path with no "api.php", returning LiveNearbyBean entries.
     */
    @FormUrlEncoded
    @POST("api/room/nearbyLiveList")
    Observable<BaseResponse<List<LiveNearbyBean>>> nearbyLiveList(@FieldMap Map<String, Object> params);

    /**
     * Path-style report route with an Object payload. report posts to Feedback.complaint instead.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/report")
    Observable<BaseResponse<Object>> newReport(@FieldMap Map<String, Object> params);

    // 种草：点赞评论
    @FormUrlEncoded
    @POST("plantinggrass/api/comment/commentLive")
    Observable<BaseResponse> onClickLike(@FieldMap Map<String, Object> params);

    /**
     * Room.onlineInRoom is read into OnlineUserBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.onlineInRoom")
    Observable<BaseResponse<OnlineUserBean>> onlineInRoomUser(@FieldMap Map<String, Object> params);

    /**
     * Props.payProps reads only a raw envelope.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Props.payProps")
    Observable<BaseResponse> payProps(@FieldMap Map<String, Object> params);

    /**
     * taokeshop.applytaokeshop reads ApplyStoreBean, the same type as getApplyStats.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokeshop.applytaokeshop")
    Observable<BaseResponse<ApplyStoreBean>> personalStoreApplication(@FieldMap Map<String, Object> params);

    /**
     * Video.playFilm reads a raw BaseResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Video.playFilm")
    Observable<BaseResponse> playFilm(@FieldMap Map<String, Object> params);

    /**
     * Path-style subMsg with an untyped payload.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/subMsg")
    Observable<BaseResponse<Object>> postDynamic(@FieldMap Map<String, Object> params);

    /**
     * Video.preOpenReward returns only a raw envelope. openReward reads TreasuerGift entries from
     * Video.openReward.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Video.preOpenReward")
    Observable<BaseResponse> preOpenReward(@FieldMap Map<String, Object> params);

    // 种草：搜索话题
    @FormUrlEncoded
    @POST("plantinggrass/api/topic/queryTopic")
    Observable<BaseResponse<SearchGrassTopicBean>> queryGrassTopic(@FieldMap Map<String, Object> params);

    /**
     * Path-style queryTopic returning SearchTopicBean. The grass version reads
     * SearchGrassTopicBean.
     */
    @FormUrlEncoded
    @POST("api/friend.Topic/queryTopic")
    Observable<BaseResponse<SearchTopicBean>> queryTopic(@FieldMap Map<String, Object> params);

    /**
     * Recharge.index reads MyBeanResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Recharge.index")
    Observable<BaseResponse<MyBeanResponse>> rechargeIndex(@FieldMap Map<String, Object> params);

    /**
     * Resolves to "api.php?s=recharge_frog.index" and reads the same MyBeanResponse as
     * rechargeIndex.
     */
    @FormUrlEncoded
    @POST(expand + "?s=recharge_frog.index")
    Observable<BaseResponse<MyBeanResponse>> rechargeIndexGN(@FieldMap Map<String, Object> params);

    /**
     * Resolves to "api.php?s=recharge_frog.getOrders" and returns RechargeResponse entries, like
     * getOrders.
     */
    @FormUrlEncoded
    @POST(expand + "?s=recharge_frog.getOrders")
    Observable<BaseResponse<List<RechargeResponse>>> rechargeRecordGuaniu(@FieldMap Map<String, Object> params);

    /**
     * Common.refreshToken is read into RefreshTokenBean. Nothing in this interface sequences it
     * with the other calls.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Common.refreshToken")
    Observable<BaseResponse<RefreshTokenBean>> refreshToken(@FieldMap Map<String, Object> params);

    /**
     * taokegoods.removegoods with an untyped payload.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.removegoods")
    Observable<BaseResponse<Object>> removeShopWindowGoods(@FieldMap Map<String, Object> params);

    /**
     * taokegoods.removeGoodCate with an untyped payload.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.removeGoodCate")
    Observable<BaseResponse<Object>> removeSortGoods(@FieldMap Map<String, Object> params);

    /**
     * Path-style saveCircle with an untyped payload.
     */
    @FormUrlEncoded
    @POST("api/friend.Circle/saveCircle")
    Observable<BaseResponse<Object>> saveCircle(@FieldMap Map<String, Object> params);

    /**
     * User.saveCover reads only a raw envelope.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User.saveCover")
    Observable<BaseResponse> saveCover(@FieldMap Map<String, Object> params);

    /**
     * Path-style searchCircle returning MyCircleBean.
     */
    @FormUrlEncoded
    @POST("api/friend.Circle/searchCircle")
    Observable<BaseResponse<MyCircleBean>> searchCircle(@FieldMap Map<String, Object> params);

    /**
     * A fifth consumer of Search.complex, expecting VideoInfo entries. The field map must select
     * the video results.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Search.complex")
    Observable<BaseResponse<List<VideoInfo>>> searchFilms(@FieldMap Map<String, Object> params);

    /**
     * Path-style searchFriend returning SearchFriendBean entries.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/searchFriend")
    Observable<BaseResponse<List<SearchFriendBean>>> searchFriend(@FieldMap Map<String, Object> params);

    /**
     * Absolute shop-host URL, parsed into HotKeywordsBean.
     */
    @FormUrlEncoded
    @POST("https://shop.mall.example/bxapi/Common/getHotKeywords")
    Observable<BaseResponse<HotKeywordsBean>> searchHotList(@FieldMap Map<String, Object> params);

    // 种草：搜索标签商品
    @FormUrlEncoded
    @POST("plantinggrass/api/Search/getTagGoodsList")
    Observable<BaseResponse<SearchShopBean>> searchShopList(@FieldMap Map<String, Object> params);

    /**
     * User.searchUser returns FindFriendBean entries. This is separate from the Search.user call.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User.searchUser")
    Observable<BaseResponse<List<FindFriendBean>>> searchUser(@FieldMap Map<String, Object> params);

    // 种草：发表评论
    @FormUrlEncoded
    @POST("plantinggrass/api/comment/CommentMsg")
    Observable<BaseResponse> sendComments(@FieldMap Map<String, Object> params);

    /**
     * Absolute shop-host URL returning BindCodeBean.
     */
    @FormUrlEncoded
    @POST("https://shop.mall.example/bxapi/Member/sendPaypassModifyCode")
    Observable<BaseResponse<BindCodeBean>> sendPaypassModifyCode(@FieldMap Map<String, Object> params);

    /**
     * Absolute shop-host URL that reads BindPhoneResponse, the same type sendSmsCode reads.
     */
    @FormUrlEncoded
    @POST("https://shop.mall.example/bxapi/Memberaccount/sendBindCode")
    Observable<BaseResponse<BindPhoneResponse>> sendShopSmsCode(@FieldMap Map<String, Object> params);

    /**
     * Path-style route under api/friend.Chat with an untyped payload.
     */
    @FormUrlEncoded
    @POST("api/friend.Chat/sendMsg")
    Observable<BaseResponse<Object>> sendWhisper(@FieldMap Map<String, Object> params);

    /**
     * Relative giftdistribute path returning CashAccountResponse, the same type cash reads.
     */
    @FormUrlEncoded
    @POST("giftdistribute/with_draw/commisson_cash")
    Observable<BaseResponse<CashAccountResponse>> settlementCash(@FieldMap Map<String, Object> params);

    /**
     * Relative giftdistribute logs path returning SettlementLogBean entries.
     */
    @FormUrlEncoded
    @POST("giftdistribute/with_draw/logs")
    Observable<BaseResponse<List<SettlementLogBean>>> settlementMilletLogs(@FieldMap Map<String, Object> params);

    /**
     * Absolute shop-host URL reading only a raw envelope.
     */
    @FormUrlEncoded
    @POST("https://shop.mall.example/bxapi/Memberaccount/verifyCode")
    Observable<BaseResponse> shopCheckCode(@FieldMap Map<String, Object> params);

    // 种草：举报
    @FormUrlEncoded
    @POST("plantinggrass/api/report/report")
    Observable<BaseResponse<Object>> shopPlantGrassReport(@FieldMap Map<String, Object> params);

    /**
     * Taokegoods.getLatestGoodsInfo is read into GoodsDetailBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Taokegoods.getLatestGoodsInfo")
    Observable<BaseResponse<GoodsDetailBean>> shopWindowGoodsDetail(@FieldMap Map<String, Object> params);

    /**
     * Relative api/room path returning ShoppingGuideBean entries.
     */
    @FormUrlEncoded
    @POST("api/room/shoppingLiveList")
    Observable<BaseResponse<List<ShoppingGuideBean>>> shoppingLiveList(@FieldMap Map<String, Object> params);

    /**
     * Comment.subCommentList, a different action from the Comment.getSubCommentList route. Both
     * read VideoComment entries.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Comment.subCommentList")
    Observable<BaseResponse<List<VideoComment>>> subCommentList(@FieldMap Map<String, Object> params);

    /**
     * Same Collection.add route as collection, but read as ChangeState instead of CollectionBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Collection.add")
    Observable<BaseResponse<ChangeState>> submitcollect(@FieldMap Map<String, Object> params);

    /**
     * Video.unLike reads ChangeState.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Video.unLike")
    Observable<BaseResponse<ChangeState>> submitdislike(@FieldMap Map<String, Object> params);

    /**
     * Path-style route spelled "tipicList", returning DynamicBean.
     */
    @FormUrlEncoded
    @POST("api/friend.topic/tipicList")
    Observable<BaseResponse<DynamicBean>> tipicList(@FieldMap Map<String, Object> params);

    /**
     * Taokegoods.setTop with an untyped payload.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Taokegoods.setTop")
    Observable<BaseResponse<Object>> topShopWindowGoods(@FieldMap Map<String, Object> params);

    /**
     * Path-style "TopicList" with a capital T, separate from tipicList. The reply is
     * TopicCircleBean.
     */
    @FormUrlEncoded
    @POST("api/friend.topic/TopicList")
    Observable<BaseResponse<TopicCircleBean>> topicList(@FieldMap Map<String, Object> params);

    /**
     * Collect.cancleCollect, the removal counterpart of Collect.addCollect.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Collect.cancleCollect")
    Observable<BaseResponse<Object>> unCollectCommodityAddResolutionLinkOrPassword(@FieldMap Map<String, Object> params);

    /**
     * Friends.unrecommend reads a raw envelope.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Friends.unrecommend")
    Observable<BaseResponse> unrecommend(@FieldMap Map<String, Object> params);

    /**
     * taokegoods.updatecate with an untyped payload.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.updatecate")
    Observable<BaseResponse<Object>> updatedShopWindowSort(@FieldMap Map<String, Object> params);

    /**
     * taokeshop.updateshopinfo with an untyped payload.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokeshop.updateshopinfo")
    Observable<BaseResponse<Object>> updatedStoreInformation(@FieldMap Map<String, Object> params);

    /**
     * Music.useMusicList returns MusicRespone entries.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Music.useMusicList")
    Observable<BaseResponse<List<MusicRespone>>> useMusicList(@FieldMap Map<String, Object> params);

    /**
     * Vip.index is read into VipCenterResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Vip.index")
    Observable<BaseResponse<VipCenterResponse>> vipCenter(@FieldMap Map<String, Object> params);

    /**
     * taokeshop.getcondition is read into WindowConfigurationBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokeshop.getcondition")
    Observable<BaseResponse<WindowConfigurationBean>> windowConfigurationSet(@FieldMap Map<String, Object> params);

    /**
     * taokegoods.movetocate with an untyped payload. Which goods and category are involved travels
     * only in the map.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.movetocate")
    Observable<BaseResponse<Object>> windowGoodsDistributionClassification(@FieldMap Map<String, Object> params);

}
