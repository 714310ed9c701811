/*
 * Wraps a nullable mutable item list with a separately stored total.
 */
package com.lorranor.live.ui.live.entity

data class GoodsShopWindowBean(
    val list: MutableList<GoodsShopWindowItemBean>?,
    val total: Int
)
