/*
 * Response envelope holding a status code, msg and emit strings, and a Data payload.
 */
package com.lorranor.live.ui.live.entity

data class AnchorDeleteGoodsBean(
    val code: Int,
    val `data`: Data,
    val emit: String,
    val msg: String
)
