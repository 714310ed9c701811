package com.lorranor.live.ui.dynamic.entity

import java.io.Serializable

/**
 * 描述：DynamicItemBean
 */
data class DynamicItemBean(
    val fcmid: Int,
    var extend_already_live: Int?,
    var like_num: Int?,
    var comment_num: Int?,
    var render_type: Int?
):Serializable
