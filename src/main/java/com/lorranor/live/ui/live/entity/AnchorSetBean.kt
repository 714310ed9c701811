package com.lorranor.live.ui.live.entity

/*
* 主播设置
* */
data class AnchorSetBean(
    val agent_apply: Int,
    val carry_goods_status: Int,
    val front_status: Int,
    val open_anchor_type: Int,
    val person_apply: Int,
    val verify: Int
)
