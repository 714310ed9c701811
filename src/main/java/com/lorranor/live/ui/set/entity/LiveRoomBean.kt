/*
 * Immutable record of three values; is_anchor is held as a String, not a Boolean.
 */
package com.lorranor.live.ui.set.entity

data class LiveRoomBean(
    val anchor_lv: Int,
    val is_anchor: String,
    val room_id: Int
)
