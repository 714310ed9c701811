/*
 * Payload of Good items with a live status; room_id is a String here, not an Int.
 */
package com.lorranor.live.ui.live.entity

data class Data(
    val goods: List<Good>,
    val live_status: Int,
    val room_id: String
)
