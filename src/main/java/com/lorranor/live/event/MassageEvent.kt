/*
 * Defines an event object that pairs a message string with an optional payload of any type, along
 * with a set of string names for live-room, goods, dynamic-feed, login and video events. The names
 * are instance properties rather than companion members, so code reads them through an event
 * object, for example MassageEvent<Any>().PASTE_COPY. Most values equal their property names, but
 * TC_SWIPE_ANIMATION_DETAIL, TC_SWIPE_ANIMATION and TOPICORCIRCLETYPE do not.
 */
package com.lorranor.live.event

import com.star.baselibrary.base.BaseEvent

/**
 * The type parameter only fixes the type of data, so the sender and the receiver must agree on
 * which T goes with each message name.
 */
class MassageEvent<T> : BaseEvent() {
    /**
     * Compared by string value, so a receiver must match the exact text, not the property name,
     * where the two differ.
     */
    var msg = ""
    /**
     * Nullable and unset by default, so a receiver must null-check it even when the message name
     * is recognised.
     */
    var data: T? = null

    /**
     * Unlike the names after it, it carries no doc comment; its value is the same text as its
     * property name.
     */
    val PASTE_COPY = "PASTE_COPY"

    /**
     * 添加商品
     */
    val ANCHOR_ADD_GOODS: String = "ANCHOR_ADD_GOODS"

    /**
     * 添加商品成功
     */
    val ANCHOR_ADD_GOODS_SUCCESS: String = "ANCHOR_ADD_GOODS_SUCCESS"

    /**
     * 删除商品
     */
    val ANCHOR_DELETE_GOODS: String = "ANCHOR_DELETE_GOODS"

    /**删除商品成功*/
    val ANCHOR_DELETE_GOODS_SUCCESS: String = "ANCHOR_DELETE_GOODS_SUCCESS"

    /**置顶商品成功*/
    val ANCHOR_TOP_GOODS_SUCCESS: String = "ANCHOR_TOP_GOODS_SUCCESS"

    /**置顶商品*/
    val ANCHOR_TOP_GOODS: String = "ANCHOR_TOP_GOODS"

    /**讲解商品成功*/
    val ANCHOR_EXPLAIN_GOODS_SUCCESS: String = "ANCHOR_EXPLAIN_GOODS_SUCCESS"

    /**讲解商品*/
    val ANCHOR_EXPLAIN_GOODS: String = "ANCHOR_EXPLAIN_GOODS"

    /**取消讲解商品成功*/
    val ANCHOR_CANCEL_EXPLAIN_GOODS_SUCCESS: String = "ANCHOR_CANCEL_EXPLAIN_GOODS_SUCCESS"

    /**取消讲解商品*/
    val ANCHOR_CANCEL_EXPLAIN_GOODS: String = "ANCHOR_CANCEL_EXPLAIN_GOODS"

    /**卖点商品成功*/
    val ANCHOR_SELLING_POINT_GOODS_SUCCESS: String = "ANCHOR_SELLING_POINT_GOODS_SUCCESS"

    /**卖点商品*/
    val ANCHOR_SELLING_POINT_GOODS: String = "ANCHOR_SELLING_POINT_GOODS"

    /**直播间拿商品*/
    val USER_GET_GOODS_LIVING: String = "USER_GET_GOODS_LIVING"

    /**直播间拿商品*/
    val USER_GET_GOODS_ADD_LIVING: String = "USER_GET_GOODS_ADD_LIVING"

    /**直播间滑动事件*/
    val LIVE_ROOM_TCSWIPE: String = "LIVE_ROOM_TCSWIPE"

    /**直播间滑动多个动画*/
    val TC_SWIPE_ANIMATION_DETAIL: String = "TCSwipeAnimationDetail"

    /**直播间滑动单个动画*/
    val TC_SWIPE_ANIMATION: String = "TCSwipeAnimation"

    /** 动态点赞状态刷新*/
    val DYNAMIC_LIKE: String = "DYNAMIC_LIKE"

    /** 动态屏蔽*/
    val DYNAMIC_BLOCKING: String = "DYNAMIC_BLOCKING"

    /** 动态全部屏蔽*/
    val DYNAMIC_ALL_BLOCKING: String = "DYNAMIC_ALL_BLOCKING"

    /** 第三方登陆*/
    val THIRD_LOGIN: String = "THIRD_LOGIN"

    /** 分享详情地址*/
    val SHARE_DETAILS_URL: String = "SHARE_DETAILS_URL"

    /** 圈子关注状态刷新*/
    val FOLLOW_CIRCLE: String = "FOLLOW_CIRCLE"

    /** 关注状态相关刷新*/
    val FOLLOW_POS: String = "FOLLOW_POS"

    /**开通守护*/
    val GUARD_GIFT: String = "GUARD_GIFT"

    /**开通或关闭青少年模式返回*/
    val YOUTH_MODEL: String = "YOUTH_MODEL"

    /**删除动态*/
    val DEL_DYNAMIC: String = "DEL_DYNAMIC"

    /**显示悬浮窗*/
    val SHOW_WINDOW_DIALOG: String = "SHOW_WINDOW_DIALOG"

    /**话题或圈子类型*/
    val TOPICORCIRCLETYPE: String = "TOPIC_OR_CIRCLE_TYPE"

    /**退出登录*/
    val OUT_LOGIN: String = "OUT_LOGIN"

    /**跳转到动态列表页面*/
    val GO_TO_DYNAMIC_LIST: String = "GO_TO_DYNAMIC_LIST"

    /**刷新动态列表*/
    val REFRESH_DYNAMIC_LIST: String = "REFRESH_DYNAMIC_LIST"

    /**刷新圈子列表*/
    val REFRESH_CIRCLE_LIST: String = "REFRESH_CIRCLE_LIST"

    /**刷新用户数据*/
    val UPDATE_USER_DATA: String = "UPDATE_USER_DATA"

    /**显示直播间弹窗*/
    val SHOW_ZHIBO_SMART_DIALOG: String = "SHOW_ZHIBO_SMART_DIALOG"

    /**关闭直播间弹窗*/
    val CLOSE_ZHIBO_SMART_DIALOG: String = "CLOSE_ZHIBO_SMART_DIALOG"

    /**刷新视频列表页面*/
    val REFRESH_HOME_VIDEO_PAGE_ADAPTER: String = "REFRESH_HOME_VIDEO_PAGE_ADAPTER"

    /**
     * Has no doc comment; its value equals its property name, so it can be compared against msg as
     * written.
     */
    val SMALL_VIDEO_FOLLOW: String = "SMALL_VIDEO_FOLLOW"

    /**登陆*/
    val LOGIN_APP: String = "LOGIN_APP"

    /**直播间商品数据更新*/
    val UPDATED_LIVE_GOODS_DATA: String = "UPDATED_LIVE_GOODS_DATA"

    /**种草 视频更新*/
    val PLANTING_GRASS_SHORT_VIDEO_UPDATE: String = "PLANTING_GRASS_SHORT_VIDEO_UPDATE"

    /**种草 视频点赞*/
    val PLANTING_GRASS_SHORT_LIKE: String = "PLANTING_GRASS_SHORT_LIKE"

    /**种草 视频删除*/
    val PLANTING_GRASS_SHORT_DELETE: String = "PLANTING_GRASS_SHORT_DELETE"
}
