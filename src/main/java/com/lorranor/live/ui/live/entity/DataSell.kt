/*
 * Goods id with its goods_content text, live status and an Int room_id.
 */
package com.lorranor.live.ui.live.entity

data class DataSell(
    val goods_content: String,
    val goods_id: Int,
    val live_status: Int,
    val room_id: Int
)
