/*
 * Immutable record: every field is Int except the nullable cate_name, and data-class equality
 * compares all eight.
 */
package com.lorranor.live.ui.live.entity

data class LiveStoreSortBean(
    val cate_id: Int,
    val cate_name: String?,
    val create_time: Int,
    val goods_num: Int,
    val shop_id: Int,
    val sort: Int,
    val status: Int,
    val user_id: Int
)
