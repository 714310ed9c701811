/*
 * Holds one immutable record of plain values plus a list of LiveGood entries, with no logic beyond
 * the equals, hashCode, copy and toString that a data class generates.
 */
package com.lorranor.live.thr.entity

/**
 * Only nickname is nullable, so callers must handle its absence. Coordinates lat and lng are
 * Strings while distance is an Int.
 */
data class GrassLiveBean(
    val anchor_shop_name: String,
    val audience: Int,
    val avatar: String,
    val city: String,
    val cover_url: String,
    val create_time: String,
    val distance: Int,
    val gender: String,
    val is_living: Int,
    val is_pk: Int,
    val jump: String,
    val lat: String,
    val level: String,
    val live_goods: List<LiveGood>,
    val lng: String,
    val nickname: String?,
    val photo_frame: String,
    val province: String,
    val pull: String,
    val red_icon: Int,
    val room_desc: String,
    val room_id: Int,
    val room_model: Int,
    val sort: Int,
    val status_desc: String,
    val stream: String,
    val title: String,
    val type: Int,
    val user_id: Int
)
