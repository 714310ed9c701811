/*
 * Turns a URL string from a web page or a push message into an Android screen launch. JsTo parses
 * the URL with Uri and sends http and https links to a web-view activity. Links with the bx scheme
 * are dispatched on their path to a fixed set of activities, with query parameters and the
 * caller's title passed along as extras. Two paths, /video_detail and /oneWithdrawal, first call
 * the server through getVideoDetailActivity or getFlowAccount and start their screen only in the
 * success callback. The is_push flag decides whether FLAG_ACTIVITY_NEW_TASK is set, which Android
 * needs when the context is not an activity. The shared instance also holds two live-room integers
 * behind plain getters and setters.
 */
package com.lorranor.live.agentWebFile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bx.shopMall.activity.activity_l.OrderPaymentInformationLActivity;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.entity.response.FlowAccountBean;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.push.umeng.UmengLiveActivity;
import com.lorranor.live.thr.activity.TakeShortVideoNewActivity;
import com.lorranor.live.ui.activity.AgnetWebViewActivity;
import com.lorranor.live.ui.activity.GuaniuWebActivity;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.activity.MsgAccountNotificationActivity;
import com.lorranor.live.ui.activity.MsgAtMeActivity;
import com.lorranor.live.ui.activity.MsgCommentActivity;
import com.lorranor.live.ui.activity.MsgFollowActivity;
import com.lorranor.live.ui.activity.MsgLikeActivity;
import com.lorranor.live.ui.activity.MsgNotifyActivity;
import com.lorranor.live.ui.activity.MsgRewardActivity;
import com.lorranor.live.ui.activity.MyFansActivity;
import com.lorranor.live.ui.activity.MyNewWalletActivity;
import com.lorranor.live.ui.activity.PromoteInviteActivity;
import com.lorranor.live.ui.activity.RankActivity;
import com.lorranor.live.ui.activity.TopicDetailActivity;
import com.lorranor.live.ui.activity.VideoListScrollActivity;
import com.lorranor.live.ui.activity.VipCenterActivity;
import com.lorranor.live.ui.activity.WithdrawCashActivity;
import com.lorranor.live.ui.dynamic.activity.DynamicDetailActivity;
import com.lorranor.live.ui.login.activity.LoginActivity;
import com.lorranor.live.ui.set.activity.OtherUserInformationActivity;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.utils.AppManager;
import com.lorranor.live.utils.OnlyOneClick;
import com.lorranor.live.utils.Util;
import com.lorranor.live.view.SweetAlertDialog;
import com.lorranor.live.view.new_view.MyToast;
import com.sobot.chat.SobotApi;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.L;
import com.tencent.liteav.demo.ugccommon.TCVideoJoinChooseActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance per process, created when getInstance first touches SingletonHolder, through class
 * initialization rather than a lock. Its fields are shared by every caller.
 */
public class JsToJumpUtil {

    private SweetAlertDialog sweetAlertDialog;

    /**
     * Private, so the only instance is the one built in SingletonHolder.
     */
    private JsToJumpUtil() {
    }

    private static class SingletonHolder {
        private static final JsToJumpUtil instance = new JsToJumpUtil();
    }

    public static JsToJumpUtil getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Does nothing for a null or empty url. The title does two jobs: it is the page title for web
     * links, where two title values change the target, and for most bx screens it is passed on
     * unchanged as the isJumpMainUi extra. Every launch happens synchronously here, except the two
     * paths that wait on a network reply.
     */
    public void JsTo(String url,Context context,String title,boolean is_push){
        if(! TextUtils.isEmpty(url) ){
            Uri uri = Uri.parse(url);
            String protocol = uri.getScheme();
            String server = uri.getAuthority();
            String path = uri.getPath();

            L.d("guaniuWeb","title=="+title+"   ,"+"protocol=="+protocol+"    ,"+"path=="+path+"   ,"+"server=="+server+"   ,is_push"+is_push);

            // A single Intent serves whichever branch matches, so a flag set here stays on it,
            // because later steps only call setClass, putExtra and addFlags. The network-backed
            // paths build their own intents and receive is_push separately.
            Intent intent = new Intent();
            if(is_push){
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // A URL without a scheme, such as a bare "/vip", reaches the toast in the else branch.
            // A scheme other than http, https or bx matches neither branch and falls through with
            // no launch and no message.
            if (!TextUtils.isEmpty(protocol)) {
                if (protocol.equals("http") || protocol.equals("https")) {
                    intent.setClass(context, AgnetWebViewActivity.class);
                    if (TextUtils.equals("my_task",title)) {
                        String user_id = MyApplication.getInstance().getLoginUserId();
                        intent.putExtra("url", url + (url.contains("?") ? "&" : "?") + "user_id=" + user_id);
                    }else if(TextUtils.equals("我的团队",title)){
                        // Replaces the class set a few lines above, so this title opens
                        // GuaniuWebActivity instead of AgnetWebViewActivity.
                        intent.setClass(context, GuaniuWebActivity.class);
                        intent.putExtra("url", url);
                    }else{
                        intent.putExtra("url", url);
                    }
                    intent.putExtra("title", title);
                    context.startActivity(intent);

                }else if (protocol.equals("bx")) { //设定的APP独有的协议进入这个判断
                    if(TextUtils.isEmpty(path)){
                        return;
                    }
                    // Paths match exactly and are case-sensitive. A trailing slash or an unknown
                    // path starts nothing.
                    switch (path) {
                        case "/vip":
                            intent.setClass(context, VipCenterActivity.class);
                            intent.putExtra("isJumpMainUi",title);
                            context.startActivity(intent);
                            break;
                        case "/personal":  //个人中心
                            String user_id = uri.getQueryParameter("user_id");
                            String position = uri.getQueryParameter("position");
                            // A missing or non-numeric position leaves 0, because Integer.parseInt
                            // throws NumberFormatException on null or text and the catch only
                            // prints it. For example, position=3 gives 3 and position=abc gives 0.
                            // Without user_id nothing is launched at all.
                            int parsedPosition = 0;
                            try {
                                parsedPosition = Integer.parseInt(position);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if(! TextUtils.isEmpty(user_id)){
                                intent.setClass(context, OtherUserInformationActivity.class);
                                intent.putExtra("user_id", user_id);
                                intent.putExtra("isJumpMainUi",title);
                                intent.putExtra("position", parsedPosition);
                                context.startActivity(intent);
                            }
                            break;

                        case "/post_video":  //发表视频
                            String topic_id = uri.getQueryParameter("topic_id");
                            String topicTitle = uri.getQueryParameter("title");
                            // Saves the topic in app config under the_same_topic as a hand-built
                            // string such as {topic_id:7,title:Cats}. Values go in unquoted and
                            // unescaped, and a missing parameter is written as null.
                            AppConfig.getAppConfig().set(context,"the_same_topic","{topic_id:"+topic_id+",title:"+topicTitle+"}");
                            intent.setClass(context, TakeShortVideoNewActivity.class);
                            intent.putExtra("isJumpMainUi",title);
                            context.startActivity(intent);
                            break;
                        case "/postVideo":  //发表视频
                            intent.setClass(context, TCVideoJoinChooseActivity.class);
                            intent.putExtra("CHOOSE_TYPE", 0);
                            context.startActivity(intent);

                            break;
                        case "/topic":  //话题
                            String topicId = uri.getQueryParameter("topic_id");
                            if(! TextUtils.isEmpty(topicId)){
                                intent.setClass(context, TopicDetailActivity.class);
                                intent.putExtra("topic_id", topicId);
                                intent.putExtra("isJumpMainUi",title);
                                context.startActivity(intent);
                            }
                            break;
                        case "/video_detail":  //视频详情
                            L.d("guaniuWeb","视频详情");
                            String video_id = uri.getQueryParameter("id");
                            String videoUserId = uri.getQueryParameter("user_id");
                            L.d("guaniuWeb","video_id=="+video_id+ "   ,user_id=="+videoUserId);
                            // Nothing opens here; the launch happens later in a network callback
                            // that builds its own intent. is_push is forwarded so that intent gets
                            // the same flag.
                            getVideoDetailActivity(video_id,videoUserId,context,is_push);
                            break;
                        case "/live_detail":  //直播/回看
                        case "/enter_room":
                            // When OnlyOneClick's isClickJump returns false, the whole method
                            // returns before any launch.
                            if (!OnlyOneClick.getInstant().isClickJump()) return;
                            Log.d("guaniuWeb", "进入UmengLiveActivity");

                            String roomjump = uri.getQueryParameter("room_id");
                            String from = uri.getQueryParameter("from");
                            intent.setClass(context, UmengLiveActivity.class);
                            // The full original URL goes in as roomJump next to the separately
                            // parsed room_id and from, so the live screen receives both forms.
                            intent.putExtra("roomJump",url);
                            intent.putExtra("room_id", roomjump);
                            // Unlike the other branches, this one adds FLAG_ACTIVITY_NEW_TASK
                            // whether or not is_push is set.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("from", from);
                            intent.putExtra("isJumpMainUi",title);
                            context.startActivity(intent);
                            break;

                        case "/dynamic":  //动态
                            String dynamicId = uri.getQueryParameter("id");
                            intent.setClass(context, DynamicDetailActivity.class);
                            Bundle dynamicBundle = new Bundle();
                            try {
                                // Without a numeric id the bundle stays empty, and the detail
                                // screen is still started. Integer.parseInt throws on null or
                                // text, and the catch only prints it.
                                dynamicBundle.putInt("id",Integer.parseInt(dynamicId));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            intent.putExtras(dynamicBundle);
                            context.startActivity(intent);

                            break;
                        case "/order":  //订单
                            String order_pos = uri.getQueryParameter("order_id");
                            int orderId;
                            // Unlike /dynamic, a missing or non-numeric order id cancels the
                            // launch: the break in the catch leaves the switch before setClass.
                            // Catching NumberFormatException alone is enough, because
                            // parseInt(null) also throws that type.
                            try {
                                orderId = Integer.parseInt(order_pos);
                            } catch (NumberFormatException e) {
                                break;
                            }
                            intent.setClass(context, OrderPaymentInformationLActivity.class);
                            intent.putExtra("orderId",orderId);
                            context.startActivity(intent);
                            break;

                        case "/message_list":  //消息列表
                            String type = uri.getQueryParameter("type");
                            String cat_type = uri.getQueryParameter("cat_type");

                            // A null cat_type is mapped to "" so the String switch does not throw.
                            // Empty and unknown values match no case and leave the intent without
                            // a component.
                            switch (cat_type == null ? "" : cat_type){
                                case "like":
                                    // With type like_comment, or any non-empty type other than
                                    // like_film, no class is set. The check after this switch then
                                    // skips the launch.
                                    if(TextUtils.isEmpty(type)){
                                        intent.setClass(context, MsgLikeActivity.class);
                                    }else{
                                        if("like_film".equals(type)){
                                            intent.setClass(context, MsgLikeActivity.class);
                                        }else if("like_comment".equals(type)){
                                            //暂时没处理评论点赞
                                        }
                                    }
                                    break;
                                case "comment":
                                    intent.setClass(context, MsgCommentActivity.class);
                                    break;
                                case "follow":
                                    intent.setClass(context, MsgFollowActivity.class);
                                    break;
                                case "reward":
                                    intent.setClass(context, MsgRewardActivity.class);
                                    break;
                                case "at":
                                    intent.setClass(context, MsgAtMeActivity.class);
                                    break;
                                case "system":
                                    intent.setClass(context, MsgNotifyActivity.class);
                                    break;
                                case "system_shop_push":
                                    intent.setClass(context, MsgAccountNotificationActivity.class);
                                    intent.putExtra("type",cat_type);
                                    break;
                                // This case starts its own screen. When the customer service type
                                // from the init data is 1, it opens a web page at the configured
                                // URL; otherwise it opens the chat API with the uploaded user
                                // info. The check after the switch excludes "service" so the web
                                // page is not started a second time.
                                case "service":
                                    if(AppInitDataUtil.Companion.getInstant().getCustomerServiceType() == 1){
                                        intent.setClass(context, AgnetWebViewActivity.class);
                                        intent.putExtra("url", AppInitDataUtil.Companion.getInstant().getCustomerService());
                                        context.startActivity(intent);

                                    }else{
                                        SobotApi.startSobotChat(context, Util.upLoadInfo2Sobot(context));
                                    }
                                    break;
                                case "shop_system_push":
                                    intent.setClass(context, MsgAccountNotificationActivity.class);
                                    intent.putExtra("type","delivery");
                                    break;
                            }

                            // Launches only when a case set a class; getComponent stays null when
                            // nothing matched. All message screens except the service one also
                            // receive the title as isJumpMainUi.
                            if(! "service".equals(cat_type) && intent.getComponent() != null){
                                intent.putExtra("isJumpMainUi",title);
                                context.startActivity(intent);
                            }
                            break;

                        case "/charm_rank":  //魅力排行榜
                            intent.setClass(context, RankActivity.class);
                            // RankActivity serves both ranking lists. The mode extra selects which
                            // one: charm_rank here, heroes_rank in the next case.
                            intent.putExtra("mode","charm_rank");
                            context.startActivity(intent);
                            break;

                        case "/heroes_rank":  //英雄榜
                            intent.setClass(context, RankActivity.class);
                            intent.putExtra("mode","heroes_rank");
                            context.startActivity(intent);
                            break;
                        case "/recharge":  //充值
                            intent.setClass(context, MyNewWalletActivity.class);
                            intent.putExtra("isJumpMainUi",title);
                            context.startActivity(intent);
                            break;

                        // Opens the same wallet screen as /recharge, but without the isJumpMainUi
                        // extra.
                        case "/dayRecharge":  //充值
                            intent.setClass(context, MyNewWalletActivity.class);
                            context.startActivity(intent);
                            break;

                        case "/dayReward":
                        case "/dayShareRoom":
                            // The isJump value is the only difference between this group (1) and
                            // the dynamic group below (0). After the launch,
                            // AppManager.finishActivity receives the context's own class; /follow
                            // ends with the same step.
                            intent.setClass(context, MainActivity.class);
                            intent.putExtra("isJump",1);
                            context.startActivity(intent);
                            AppManager.getInstance().finishActivity(context.getClass());
                            break;

                        case "/liveDynamic":  //直播动态
                        case "/commentDynamic":
                        case "/shareDynamic":
                            intent.setClass(context, MainActivity.class);
                            intent.putExtra("isJump",0);
                            context.startActivity(intent);
                            AppManager.getInstance().finishActivity(context.getClass());
                            break;

                        case "/follow":  //点击关注
                            // The user id here comes from the app property user_id, while the
                            // my_task web branch uses getLoginUserId. The fans screen receives it
                            // in a Bundle.
                            String myUserId = MyApplication.getInstance().getProperty("user_id");
                            Bundle bundle = new Bundle();
                            bundle.putString("user_id",myUserId);
                            intent.setClass(context, MyFansActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            AppManager.getInstance().finishActivity(context.getClass());
                            break;

                        case "/oneWithdrawal"://一键领取
                            // Nothing starts here; getFlowAccount opens the withdrawal screen once
                            // the account query succeeds.
                            getFlowAccount(context,is_push);
                            break;

                        case "/inviteFriends"://邀请好友
                            intent.setClass(context, PromoteInviteActivity.class);
                            context.startActivity(intent);
                            break;

                        case "/login"://登陆
                            intent.setClass(context, LoginActivity.class);
                            context.startActivity(intent);
                            break;
                    }
                }
            }else {
                // Reached when the URL is non-empty but Uri finds no scheme in it.
                MyToast.INSTANCE.show(context,"链接有误!");
            }
        }
    }

    /**
     * 查询提现账户
     */
    private void getFlowAccount(Context activity,boolean is_push){
        AppApiService.getInstance().getFlowAccount(null, new NetObserver<FlowAccountBean>(activity,false) {
            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(FlowAccountBean flowAccountBean) {
                Bundle bundle =new Bundle();
                bundle.putString("millet",flowAccountBean.getData().getCan_millet());
                bundle.putString("cash_rate",flowAccountBean.getData().getChange_ratio());
                // The whole data object also goes in as a Parcelable under account, next to the
                // two string fields already taken from it, so the receiver can read either.
                bundle.putParcelable("account",flowAccountBean.getData());

                Intent intent = new Intent(activity, WithdrawCashActivity.class);
                if(is_push){
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                activity.startActivity(intent.putExtras(bundle));

            }

            // On failure nothing is shown and nothing starts, whereas the video queries below
            // toast the server message.
            @Override
            public void onError(int errno, String message) {
            }
        });
    }
    /**
     *
     * @param id  视频id
     * @param user_id 用户id
     * @param is_push 是否添加 FLAG_ACTIVITY_NEW_TASK
     */
    public void getVideoDetailActivity(String id , String user_id,Context activity,boolean is_push){
        Map<String ,Object> map = new HashMap<>();
        if(! TextUtils.isEmpty(user_id)){
            map.put("offset", 0);
            map.put("length", 20);
            map.put("user_id", user_id);
            AppApiService.getInstance().getUserVideo(map, new NetObserver<BaseResponse<List<VideoInfo>>>(activity,false) {
                @Override
                public void disposable(Disposable d) {
                }

                @Override
                public void onSuccess(BaseResponse<List<VideoInfo>> response) {
                    // pos stays 0 when the id is not among the fetched videos, so the list opens
                    // at its first item. For example, ids [a, b, c] with id b give pos 1, and id z
                    // gives 0.
                    int pos = 0;
                    // The cast requires the parsed list to be an ArrayList, the type
                    // putParcelableArrayListExtra accepts. Any other List type would throw
                    // ClassCastException here.
                    ArrayList<VideoInfo> videoInfoList = (ArrayList<VideoInfo>) response.getData();
                    if (videoInfoList == null) {
                        return;
                    }
                    for (int i = 0; i < videoInfoList.size(); i++) {
                        // The loop stops at the first match, so duplicate ids resolve to the
                        // earliest one. TextUtils.equals also treats two nulls as equal.
                        if (TextUtils.equals(videoInfoList.get(i).getVideo_id(), id)) {
                            pos = i;
                            break;
                        }
                    }
                    Intent  intent = new Intent(activity, VideoListScrollActivity.class);
                    intent.putParcelableArrayListExtra("videoinfolist", videoInfoList);
                    intent.putExtra("pos", pos);
                    intent.putExtra("from", 12);
                    intent.putExtra("isWorks", "Y");
                    if(is_push){
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    activity.startActivity(intent);

                }

                @Override
                public void onError(int errno, String message) {
                    MyToast.INSTANCE.show(activity,message);
                }
            });
        }else{
            map.put("id", id);
            AppApiService.getInstance().getVideoDetailActivity(map, new NetObserver<BaseResponse<VideoInfo>>(activity,false) {
                @Override
                public void disposable(Disposable d) {
                }

                @Override
                public void onSuccess(BaseResponse<VideoInfo> response) {
                    // A response without data opens nothing and shows no message.
                    if (response.getData() != null) {
                        VideoInfo videoInfo = response.getData();
                        ArrayList<VideoInfo> videoInfoList = new ArrayList<>();
                        videoInfoList.add(videoInfo);
                        Intent intent = new Intent(activity, VideoListScrollActivity.class);
                        intent.putParcelableArrayListExtra("videoinfolist", videoInfoList);
                        intent.putExtra("pos", 0);
                        intent.putExtra("from", 12);
                        intent.putExtra("isWorks", "Y");
                        if (is_push) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        activity.startActivity(intent);
                    }

                }

                @Override
                public void onError(int errno, String message) {
                    MyToast.INSTANCE.show(activity, message);
                }
            });
        }
    }

    /**
     * Live-room values kept on the shared instance. Both start at 0, and within this class only
     * the accessors below read or write them.
     */
    private int liveRoomType = 0;
    private int liveRoomTypeID = 0;
    public int getLiveRoomType() {
        return liveRoomType;
    }

    /**
     * Overwrites the value directly, with no range check and no synchronization.
     */
    public void setLiveRoomType(int room_live_type) {
        liveRoomType = room_live_type;
    }

    public int getLiveRoomTypeID() {
        return liveRoomTypeID;
    }

    /**
     * Same plain overwrite as setLiveRoomType, for the room id.
     */
    public void setLiveRoomTypeID(int id) {
        liveRoomTypeID = id;
    }

}
