package com.lorranor.live.entity

/**
 * 是否关注
 */
data class FollowUserBean(
    val is_follow: Int
)
