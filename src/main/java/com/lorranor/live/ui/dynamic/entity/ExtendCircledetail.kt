package com.lorranor.live.ui.dynamic.entity

import java.io.Serializable

/**
 * 描述：ExtendCircledetail
 */
data class ExtendCircledetail(
    val circle_background_img: String,
    val circle_cover_img: String,
    val circle_describe: String?,
    val circle_id: Int,
    val dismiss: Int,
    val circle_name: String?
): Serializable
