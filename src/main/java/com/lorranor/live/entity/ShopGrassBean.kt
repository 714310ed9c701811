/*
 * Immutable entry record; ctime is a Long, while report_id, sort and status are Int.
 */
package com.lorranor.live.entity

data class ShopGrassBean(
        val ctime: Long,
        val entry_dis: String,
        val entry_name: String,
        val img: String,
        val report_id: Int,
        val sort: Int,
        val status: Int
)
