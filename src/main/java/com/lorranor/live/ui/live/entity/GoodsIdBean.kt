/*
 * Pairs a goods_id with an id, both nullable strings.
 */
package com.lorranor.live.ui.live.entity

data class GoodsIdBean(
    val goods_id: String?,
    val id: String?,
)
