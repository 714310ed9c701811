package com.lorranor.live.ui.dynamic.entity

import com.lorranor.live.ui.dynamic.expand.DynamicBaseExpand

/**
 * 描述：DynamicData
 */
data class DynamicData(
    val create_time: String?,
    val difftime: String?,
    val extend_type: String,
    val fcmid: Int,
    val id: Int,
    val is_own: Int,
    val is_recommend: Int,
    val msg_type: Int,
    val msgdetail: Msgdetail?,
    val status: Int,
    val type: Int,
    val uid: Int,
    var playVoice: Boolean = true,
    var playVoiceTime: Long = 0L,
    var playCurrentPosition: Int = 0,
    var videoPlay: Boolean,
    @Transient var expand: DynamicBaseExpand?
)
