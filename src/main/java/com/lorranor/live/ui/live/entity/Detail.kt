/*
 * Holds a goods entry's optional prices, titles and shop type, plus a required img.
 */
package com.lorranor.live.ui.live.entity

data class Detail(
    var discount_price: String?,
    val coupon_price: String?,
    val img: String,
    val shop_type: String?,
    val short_title: String?,
    val title: String?
)
