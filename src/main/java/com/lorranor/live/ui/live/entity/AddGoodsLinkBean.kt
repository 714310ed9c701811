/*
 * Holds one goods-link record as a data class. Only coupon_url, is_add and shop_id can be
 * reassigned after construction.
 */
package com.lorranor.live.ui.live.entity

/**
 * Every field takes part in equals and hashCode. Reassigning is_add, coupon_url or shop_id
 * therefore changes the hash of an instance already stored in a hash-based set or map.
 */
data class AddGoodsLinkBean(
    val commission: Double?,
    val commission_rate: Double,
    val coupon_condition: Double,
    val coupon_end_time: Int,
    val coupon_price: String,
    val coupon_start_time: Int,
    val coupon_surplus: Int,
    val coupon_total: Int,
    var coupon_url: String,
    val discount_price: String?,
    val gallery_imgs: String,
    val goods_id: String,
    val has_coupon: Int,
    val img: String,
    var is_add: Int,
    val item_url: String,
    val price: String,
    val seller_id: Long,
    val shop_name: String,
    val shop_type: String,
    val short_title: String,
    val title: String,
    val volume: String?,
    val id: Int?,
    val taoke_swicth: Int?,
    var shop_id: Int?
)
