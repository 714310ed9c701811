/*
 * Holds one guard entry: avatar string, integer guard_show and uid string.
 */
package com.lorranor.live.entity

data class Guard(
        val guard_avatar: String,
        val guard_show: Int,
        val guard_uid: String
)
