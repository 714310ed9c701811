package com.lorranor.live.ui.live.entity

/*
* 申请店铺
* */
data class ApplyStoreBean(
    val taoke_shop: Int,
    val shop_id: Int
)
