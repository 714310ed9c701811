package com.lorranor.live.ui.live.entity

// 主播添加商品
data class SAnchorAddGoodsBean(
    val code: Int,
    val `data`: Data,
    val emit: String,
    val msg: String
)
