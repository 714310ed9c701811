package com.lorranor.live.ui.live.entity

/*
* 主播申请
* */
data class AnchorApplicationBean(
    val is_ok: Int,
    val type: Int
)
