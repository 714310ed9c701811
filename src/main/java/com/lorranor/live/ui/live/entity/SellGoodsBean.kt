package com.lorranor.live.ui.live.entity

// sell_goods
data class SellGoodsBean(
    val code: Int,
    val `data`: DataSell,
    val emit: String,
    val msg: String
)
