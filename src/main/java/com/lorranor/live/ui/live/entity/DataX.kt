/*
 * Goods id with live status and an Int room_id, lacking the goods_content of DataSell.
 */
package com.lorranor.live.ui.live.entity

data class DataX(
    val goods_id: Int,
    val live_status: Int,
    val room_id: Int
)
