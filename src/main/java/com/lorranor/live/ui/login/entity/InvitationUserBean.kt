/*
 * Holds an invited user's avatar, nickname, numeric id and username.
 */
package com.lorranor.live.ui.login.entity

data class InvitationUserBean(
    val avatar: String?,
    val nickname: String?,
    val user_id: Int,
    val username: String?
)
