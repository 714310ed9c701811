/*
 * Pairs a count with a nullable list of Red entries.
 */
package com.lorranor.live.ui.live.entity

data class RoomPackageBean (
    val count: Int,
    val redList: List<Red>?,
)
