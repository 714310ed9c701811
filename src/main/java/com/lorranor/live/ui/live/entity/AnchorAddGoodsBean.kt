/*
 * Holds one goods record as a data class whose only reassignable field is is_add.
 */
package com.lorranor.live.ui.live.entity

/**
 * Because is_add feeds equals and hashCode, toggling it makes the instance unequal to a copy taken
 * before the change.
 */
data class AnchorAddGoodsBean(
    val cate_id: Int,
    val create_time: Int,
    val discount_price: String?,
    val site_id: String?,
    val goods_id: Int,
    val img: String,
    var is_add: Int,//是否已添加
    val is_top: Int,
    val price: String?,
    val shop_id: Int,
    val shop_type: String?,
    val sort: Int,
    val status: Int,
    val title: String?,
    val top_time: Int,
    val update_time: Int,
    val user_id: Int,
    val volume: Int,
)
