/*
 * Holds a user's avatar, nickname and integer id; it is not Serializable.
 */
package com.lorranor.live.ui.dynamic.entity

data class Touid(
    val avatar: String,
    val nickname: String,
    val user_id: Int
)
