package com.lorranor.live.ui.login.entity

/**
 * 手机号验证返回结果
 */
data class LoginBean(
    val isValid: Int,
    val is_reg: Int,
    val phone: String,
    val valid: Boolean
)
