/*
 * Wraps a response's code, msg and emit around one DataX payload.
 */
package com.lorranor.live.ui.live.entity

data class ExplainGoodsBean(
    val code: Int,
    val `data`: DataX,
    val emit: String,
    val msg: String
)
