package com.lorranor.live.view.new_view

/**
 * Constants with the same label, such as SUCCESSFUL_REVIEW and SUCCESSFUL_REVIEW_IS_STORE, stay
 * distinct; code must match the constant.
 */
enum class PayStats {
    UNDER_REVIEW,//待审核
    AUDIT_FAILURE,//审核失败
    PAYMENT_FAILED,//审核失败 去支付
    SUCCESSFUL_REVIEW,//审核成功
    SUCCESSFUL_REVIEW_IS_STORE,//审核成功
    LIVE_SUCCESSFUL_APPLY_TO_OPEN_STORE,//申请开店
    SUCCESSFUL_REVIEW_UNPAY,//审核成功 去支付
    PAY_SUCCESS,//支付成功
    LIVE_OPEN_SUCCESS,//开通成功
    LIVE_UNION_APPROVAL,                  //事业合伙人待支付
    LIVE_UNION_DENY,                      //事业合伙人被拒绝
    LIVE_UNION_UNDER_REVIEW,              //事业合伙人待审核
    LIVE_UNION_APPROVAL_WITH_BUTTONS,     //事业合伙人待支付，包含按钮
    LIVE_UNION_DENY_WITH_BUTTONS,         //事业合伙人被拒绝，包含按钮
    LIVE_UNION_UNDER_REVIEW_WITH_BUTTONS, //事业合伙人待审核，包含按钮
    ALIPAY_BINDING_FAILED,  //支付宝绑定信息错误
    ALIPAY_BINDING_SUCCESS,  //支付宝绑定成功
    OTHER//其他
}
