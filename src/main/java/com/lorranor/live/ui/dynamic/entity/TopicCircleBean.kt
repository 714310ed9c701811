package com.lorranor.live.ui.dynamic.entity

import java.io.Serializable

/**
 * 话题页面 - 动态
 */
data class TopicCircleBean(
    val data: List<Data>,
    val page_count: Double,
    val total_count: Double
):Serializable
