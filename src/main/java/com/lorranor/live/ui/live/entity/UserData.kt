/*
 * Holds a non-null list of Good entries alongside a room_id string.
 */
package com.lorranor.live.ui.live.entity

data class UserData(
    val goods: List<Good>,
    val room_id: String
)
