package com.lorranor.live.ui.live.entity

// user_goods
data class UserGoodsBean(
    val code: Int,
    val `data`: UserData,
    val emit: String,
    val msg: String
)
