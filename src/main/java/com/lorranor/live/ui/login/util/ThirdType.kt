/*
 * Lists the third-party platforms that ThirdLoginUtil.login maps to names.
 */
package com.lorranor.live.ui.login.util

/**
 *三方登录类型
 */
enum class ThirdType {
    QQ, WECHAT
}
