package com.lorranor.live.entity

/**
 * 活动地址
 */
data class ActivityUrl(
    val position: String,
    val url: String
)
