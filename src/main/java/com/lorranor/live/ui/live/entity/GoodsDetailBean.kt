/*
 * Holds one goods record as a data class whose equality, hashing and copy use every constructor
 * property; prices, commissions and coupon amounts are strings, while times, counts and flags are
 * integers.
 */
package com.lorranor.live.ui.live.entity

/**
 * Only the category, description, gallery, image and title fields are var, and reassigning them
 * changes equals and hashCode results.
 */
data class GoodsDetailBean(
    val add_type: Int,
    val add_user_id: Int,
    var cate_id: Int,
    var cate_name: String,
    val collect_num: Int,
    val commission: String,
    val commission_rate: String,
    val coupon_condition: String,
    val coupon_end_time: Int,
    val coupon_price: String,
    val coupon_start_time: Int,
    val coupon_surplus: Int,
    val coupon_total: Int,
    val coupon_url: String,
    val create_time: Int,
    var desc: String?,
    val discount_price: String?,
    var gallery_imgs: String?,
    val goods_id: String,
    val goods_type: Int,
    val has_coupon: Int,
    val id: Int,
    var img: String,
    val is_new: Int,
    val is_top: Int,
    val item_url: String,
    val price: String?,
    val seller_id: String?,
    val shop_id: Int,
    val shop_name: String,
    val shop_type: String,
    var short_title: String,
    val sort: Int,
    val status: Int,
    var title: String?,
    val update_time: Int,
    val videl_url: String,
    val volume: Int
)
