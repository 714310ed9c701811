package com.lorranor.live.entity

/**
 * 贡献
 */
data class ContributionBean(
    val avatar: String,
    val coin: Int,
    val nickname: String?,
    val user_id: Int
)
