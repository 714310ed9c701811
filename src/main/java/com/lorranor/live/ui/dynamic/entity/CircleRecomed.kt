/*
 * Holds one recommended circle's ids, names, images, flags and timestamps.
 */
package com.lorranor.live.ui.dynamic.entity

import java.io.Serializable

/**
 * Serializable, so instances can be placed in Intent extras or Bundles.
 */
data class CircleRecomed(
    val circle_id: Int,
    val uid: Int,
    val circle_name: String?,
    val circle_cover_img: String,
    val circle_background_img: String,
    val status: Int,
    val is_recom: Int,
    val follow: Int,
    val dismiss: Int,
    val ctime: Long,
    val utime: Long,
    val dismiss_time: Long,
    val circle_describe: String
) : Serializable
