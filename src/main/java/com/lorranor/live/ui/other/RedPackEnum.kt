package com.lorranor.live.ui.other

/**
 * Stage handed to LiveGrabRedEnvelopeDialog; RedPackageView picks OPEN or TIMING from its
 * countdown label.
 */
enum class RedPackEnum {
    //待开
    OPEN ,
    //倒计时
    TIMING ,
    // 开抢结果
    RESULT,
    // 结束
    ENDS
}
