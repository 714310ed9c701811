/*
 * Goods and SKU ids with a string discount price, image, typed message, and integer start and end
 * times.
 */
package com.lorranor.live.ui.live.entity

data class Content(
    val discount_id: Int,
    val discount_price: String,
    val end_time: Int,
    val goods_id: Int,
    val sku_id: Int,
    val img: String,
    val msg: String,
    val msg_type: Int,
    val shop_type: String,
    val start_time: Int
)
