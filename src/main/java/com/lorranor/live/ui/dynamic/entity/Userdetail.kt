/*
 * Has the same avatar, nickname and user_id fields as Touid, but is a separate type.
 */
package com.lorranor.live.ui.dynamic.entity

data class Userdetail(
    val avatar: String,
    val nickname: String,
    val user_id: Int
)
