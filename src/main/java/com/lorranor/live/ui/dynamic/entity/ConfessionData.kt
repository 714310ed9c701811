/*
 * Describes one confession entry with its author, creation time, type flags and optional message
 * detail.
 */
package com.lorranor.live.ui.dynamic.entity

/**
 * Only alreadysend and msgdetail are nullable.
 */
data class ConfessionData(
        val alreadysend: Int?,
        val create_time: Int,
        val difftime: String,
        val extend_type: Int,
        val fcmid: Int,
        val id: Int,
        val is_own: Int,
        val is_recommend: Int,
        val msg_type: Int,
        val msgdetail: MsgdetailNew?,
        val status: Int,
        val type: Int,
        val uid: Int
)
