/*
 * Lists shop and anchor status codes. Each constant passes its code to the constructor and
 * overrides stats() to return that same number. The constructor's status parameter is not kept as
 * a property, so stats() is the only member that gives the number. Codes 0 to 7 cover shop
 * applications and review. Codes -1, -2, -3 and -9 cover refused, abnormal, disabled and unknown
 * states. Codes 10000 to 10010 cover anchor application, real-name and union or platform review.
 * The declaration order does not follow the codes: for example, UNNAMED(10010) comes before
 * REAL_NAME_REVIEW(10003), so ordinal and compareTo do not track the numbers.
 */
package com.lorranor.live.ui.enum_

/**
 * 店铺状态
 */
enum class ShopEnum(status: Int) {
    DEFAULT(0) {
        override fun stats(): Int {
            return 0
        }
    },

    /**
     * 商家审核通过
     */
    SUCCESSFULLY_OPENED(1) {
        override fun stats(): Int {
            return 1
        }
    },

    /**
     * 提交申请成功，等待审核
     */
    SUCCESSFUL_APPLICATION_PENDING_REVIEW(2) {
        override fun stats(): Int {
            return 2
        }
    },

    /**
     * 审核拒绝
     */
    AUDIT_FAILURE(3) {
        override fun stats(): Int {
            return 3
        }
    },

    /**
     * 提交申请成功，待支付
     */
    NOT_REVIEWED_PENDING_PAYMENT(6) {
        override fun stats(): Int {
            return 6
        }
    },

    /**
     * 申请成功未支付
     */
    SUCCESSFUL_APPLICATION_WITHOUT_PAYMENT(7) {
        override fun stats(): Int {
            return 7
        }
    },

    /**
     * 后台开通主播
     */
    OPEN_ANCHOR_IN_THE_BACKGROUND(10009) {
        override fun stats(): Int {
            return 10009
        }
    },

    /**
     * 未知错误
     */
    UNKNOWN_MISTAKE(-9) {
        override fun stats(): Int {
            return -9
        }
    },

    /**
     * 被系统禁用
     */
    STORE_DISABLED(-3) {
        override fun stats(): Int {
            return -3
        }
    },

    /**
     * 异常状态
     */
    SHOP_ABNORMAL(-2) {
        override fun stats(): Int {
            return -2
        }
    },

    /**
     * 申请店铺失败，直接拒绝
     */
    APPLY_FAILURE_REFUSE(-1) {
        override fun stats(): Int {
            return -1
        }
    },

    /**
     * 非主播
     */
    TO_BE_THE_ANCHOR(10000) {
        override fun stats(): Int {
            return 10000
        }
    },

    /**
     * 申请主播
     */
    ANCHOR_APPLICATION(10001) {
        override fun stats(): Int {
            return 10001
        }
    },

    /**
     *  申请成功
     */
    ANCHOR_APPLICATION_SUCCESSFUL(10002) {
        override fun stats(): Int {
            return 10002
        }
    },

    /**
     *  未实名
     */
    UNNAMED(10010) {
        override fun stats(): Int {
            return 10010
        }
    },

    /**
     *  实名待审核
     */
    REAL_NAME_REVIEW(10003) {
        override fun stats(): Int {
            return 10003
        }
    },

    /**
     *  实名驳回
     */
    REAL_NAME_DISMISSAL(10004) {
        override fun stats(): Int {
            return 10004
        }
    },

    /**
     *  驳回主播公会申请
     */
    ANCHOR_UNION_APPLICATION_REJECTED(10005) {
        override fun stats(): Int {
            return 10005
        }
    },

    /**
     *  未审核主播 没有公会审核
     */
    THE_ANCHOR_HAS_NO_UNION_REVIEW(10006) {
        override fun stats(): Int {
            return 10006
        }
    },

    /**
     *  等待平台审核
     */
    AWAITING_PLATFORM_REVIEW(10007) {
        override fun stats(): Int {
            return 10007
        }
    },

    /**
     *  平台审核驳回
     */
    PLATFORM_REVIEW_REJECTED(10008) {
        override fun stats(): Int {
            return 10008
        }
    };

    /**
     * Returns the constant's numeric code; for example, AUDIT_FAILURE gives 3. The enum has no
     * lookup from a code back to a constant, so callers compare against stats().
     */
    abstract fun stats(): Int
}
