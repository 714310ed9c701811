package com.lorranor.live.ui.live.entity

/*
* 主播申请
* */
data class ApplyAnchorBean(
    val apply_id: Int,
    val user_id: Int,
    val verified: Int
)
