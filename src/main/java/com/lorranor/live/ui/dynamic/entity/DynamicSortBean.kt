package com.lorranor.live.ui.dynamic.entity

/**
 * 描述：DynamicSortBean
 */
class DynamicSortBean(
    val name: String,
    var select: Boolean,
    val value: Int
)
