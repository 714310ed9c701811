/*
 * Holds app-wide string and integer constants, plus static getters for the access token, user id,
 * shop id and H5 base path. The getters read SPUtils storage on every call and cache nothing, so
 * each call reflects the latest stored write. Server hosts come in test and production pairs, and
 * several H5 page URLs are fixed strings. The integer codes tag requests, results and events
 * passed between screens.
 */
package com.star.baselibrary.api;

import android.text.TextUtils;

import com.star.baselibrary.util.SPUtils;

public class Constants {

    /**
     * Mutable, and getToken does not read it, so assigning this field never changes what getToken
     * returns.
     */
    public static String TOKEN = "";
    /**
     * Reads access_token from storage each call, with "" given as the fallback value when nothing
     * has been stored.
     */
    public static String getToken(){
        return SPUtils.getInstance().getString("access_token","");
    }

    /**
     * Same pattern as getToken, using the user_id key.
     */
    public static String getUserId(){
        return SPUtils.getInstance().getString("user_id","");
    }

    /**
     * The shop id is stored under the instance_id key, not under a key named after the shop.
     */
    public static String getShopMallId(){
       return SPUtils.getInstance().getString("instance_id", "");
    }

    public static final String test  ="测试";
    public static final String recommend  ="推荐";

    /**
     * Paging values are kept as strings: "20" items per page, starting at page "1".
     */
    public static final String page_size="20";
    public static final String page_index="1";
    public static final boolean noData_status =true;
    public static final String extend_type="1";
    public static final String extend_talk="1";
    public static final String is_recommend = "0";
    public static final String CART_ID_TO_PAY = "10X101";

    //环信 输入内容 传输内容识别码
    public static final  String INTENT_100001 = "100001";
    public static final  String INTENT_100002 = "100002";

    //存储字段值 用于判断是否跳入的 搜索页
    public static final String SEARCH_TYPE_VIDEO_TAG = "video_tag";// 标签搜索 视频type
    public static final String SEARCH_TYPE_PICTURE_TAG = "picture_tag";// 标签搜索 图文type

    /**
     * Each test and production pair differs in scheme (http versus https) as well as host, and
     * choosing between them is left to callers.
     */
    public final static String Api_test = "http://shop.dev.vendor.example/";
    public final static String Api = "https://shop.vendor.example/";

    public final static String ShopApi_test = "http://live.dev.vendor.example/";
    public final static String ShopApi = "https://live.vendor.example/";

    public final static String H5_BASE_PATH = "http://h5.vendor.example/app";
    public final static String H5_BASE_PATH_TEST = "http://h5.dev.vendor.example/app";

    /**
     * A stored myH5BasePath overrides the constant. If nothing is stored, the production
     * H5_BASE_PATH is returned and never the test path.
     */
    public static String getH5BasePath(){
        String myH5BasePath=  SPUtils.getInstance().getString("myH5BasePath","");
        // TextUtils.isEmpty is true for both null and "", so a missing value and a blank value
        // both fall back.
        if(TextUtils.isEmpty(myH5BasePath)){
            return H5_BASE_PATH;
        }else{
            return myH5BasePath;
        }
    }

    /**
     * A fixed URL on the same host as ShopApi, not built from getH5BasePath, so a stored override
     * leaves it unchanged. The same holds for the task, agent, team and union URLs below.
     */
    public static String getAgentDetailUrl(){
        return "https://live.vendor.example/h5/agent/detail.html";
    }

    /***
     * 任务中心
     */
    public static String getTaskIndexUrl(){
        return "https://live.vendor.example/h5/task/index.html";
    }

    /***
     * H5代理入口
     */
    public static String getAgentIndexUrl(){
        return "https://live.vendor.example/h5/agent/index.html";
    }

    /***
     * H5团队中心
     */
    public static String getTeamIndexUrl(){
        return "https://live.vendor.example/h5/team/index.html";
    }

    /***
     * 我的工会入口
     */
    public static String getMyLabourUnionUrl(){
        // Unlike its sibling URLs, this path has an extra H5 segment before the page name.
        return "https://live.vendor.example/h5/H5/myLabourUnion.html";
    }
    /**
     * 代码相关标识
     */
    public final static int SHOP_CART_NUM = 1001;    //购物车

    /**
     * Picture-tag codes run from 1002 to 1006. PICTURE_TAG_DIRECTION jumps to 1010.
     */
    public final static int PICTURE_TAG_EDITE_QUEST = 1002;  //图文 编辑 标签 请求
    public final static int PICTURE_TAG_EDITE_RESULT = 1003; //图文 编辑 标签 结果
    public final static int PICTURE_TAG_EDITE_ACTIVITY_FOR_RESULT = 1004; //图文 编辑 标签 代开新页面 完成页面 后 的结果
    public final static int PICTURE_TAG_EDITE_ACTIVITY_FOR_RESULT_1 = 1005; //图文 编辑 标签 代开新页面 删除页面 后 的结果
    public final static int PICTURE_TAG_ADD = 1006; //标签页面 添加标签 的标识
    public final static int PICTURE_TAG_DIRECTION = 1010; //ImagePagerActivityFragment  中的表签通知

    /**
     * Equals SHOP_CART_NUM (1001), so a check on the number alone matches both.
     */
    public final static int CJ_REQUESTCODE = 1001;    //跳转草聚社为了结果回调埋下请求码
    public final static String CJ_RESULTSTRING = "grass_jt";    //草聚社回传码
    /**
     * Equals PICTURE_TAG_EDITE_QUEST (1002), so a check on the number alone matches both.
     */
    public final static int CJ_RESULTCODE = 1002;    //结果回调码

    public final static int COMMENTID_TAG_UPDATE = 1011;    //更新评论ID

    public final static int GIVE_A_LIKE = 1013;    //点赞
    /**
     * Shares its comment with GIVE_ALL_LIKE, but the two values (1014 and 1015) differ, so they
     * are separate codes.
     */
    public final static int GIVE_B_LIKE = 1014;    //点赞 评论列表
    public final static int GIVE_ALL_LIKE = 1015;    //点赞 评论列表

    /**
     * 1012 falls numerically between 1011 and 1013 even though it is declared after them.
     */
    public final static int IMAGE_LIST_PICK_SHOW = 1012;    //从图文列表进入图文详情

    //回复评论
    public final static int REPLY_TO_COMMENT = 1017;

    //删除说说
    public final static int DELETE_TO_SPEAK = 1018;
    //删除通知
    public final static int DELETE_TO_MESSAGE = 1019;

    //草聚社 点赞关注页 粉丝关注点击 返回动态页面
    public final static int GRESS_LIST_CLICK_INTENT_TO = 1020;
    //草聚社 列表 种草点赞
    public final static int THUMB_UP_GRASS_PLANTING = 1021;
    //发布图文页面 编辑页面 添加种草文本信息 (对应界面)
    public final static int CREATE_PICTURE_TAG = 1024;
    //草聚社 热门页面 小视频跳入  赋予 块
    public final static int GRASS_TAG_CLICK = 1025;
    //保留 字段
    public final static int GRASS_VIDEO_PUSH = 1026;
    //草拿起视频的  -----  跳转
    public final static int GRASS_VIDEO_CLOSE = 1027;
    //发布图文  获取图片本地 地址
    public final static int GRASS_PICTURE_ADD = 1033;
    //视频贴子详情的页面 关闭
    public final static int GRASS_VIDEO_CLOSE_2 = 1032;
    //发布图文页面  修改图片信息
    public final static int VIEW_PAGE_UPDATE = 1028;
    //视频贴子 页面 跳入选择商品
    public final static int VIDEO_SELECT_GOODS = 1029;
    //发布图文  添加图片
    public final static int PICTURE_ADD_MORE = 1030;
    //发布图文 删除图片
    public final static int PICTURE_ADD_DELETE = 1031;
    //发布图文  设置封面
    public final static int SET_COVER_PICTURE = 1034;

    //设置封面  关闭
    public final static int SET_COVER_PICTURE_CLOSE = 1035;

    //设置封面  本地资源页面 返回
    public final static int RESULT_COVER_PICTURE = 1036;

    /**
     * Continues the sequence after RESULT_COVER_PICTURE (1036).
     */
    public static final int RESOURCES_FRAGMENT = 1037;

    /**
     * A string key, unlike the neighbouring int codes.
     */
    public static final String GRASS_ADD_NEW_PICTURE = "publish_add_new_image";


    /**
     * 1300 sits apart from the 1200–1203 group declared below it.
     */
    public final static int DDXQCODE = 1300;//订单详情

    public final static int QRDDCODE = 1200;
    public final static int SHDZCODE = 1201;//收货地址
    public final static int JRTJCODE = 1202;//加入团结
    public final static int TJCCCODE = 1203;//推荐朋友圈
}
