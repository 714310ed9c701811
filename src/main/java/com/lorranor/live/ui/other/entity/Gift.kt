/*
 * Describes one gift item; num is untyped Any and gift_name may be null.
 */
package com.lorranor.live.ui.other.entity

data class Gift(
    val carnum: Int,
    val coin: Int,
    val gift_name: String?,
    val giftid: Int,
    val giftnum: Int,
    val id: Int,
    val img: String,
    val num: Any,
    val props: String,
    val type: Int
)
