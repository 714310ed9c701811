/*
 * Holds one shop-window category with its goods count and sort value; it is Serializable, and
 * cate_name and isSelect are its only mutable fields.
 */
package com.lorranor.live.ui.live.entity

import java.io.Serializable

data class ShopWindowSortBean(
    val cate_id: Int,
    var cate_name: String?,
    val create_time: Long,
    val goods_num: Int?,
    val shop_id: Int,
    val sort: Int,
    val status: Int,
    val user_id: Int,
    var isSelect:Boolean
):Serializable
