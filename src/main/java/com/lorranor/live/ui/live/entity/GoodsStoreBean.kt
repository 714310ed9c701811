/*
 * Immutable data class of store fields; only bg_img is non-null text.
 */
package com.lorranor.live.ui.live.entity

data class GoodsStoreBean(
    val bg_img: String,
    val create_time: Long,
    val desc: String?,
    val id: Int,
    val status: Int,
    val title: String?,
    val avatar:String?,
    val user_id: Int
)
