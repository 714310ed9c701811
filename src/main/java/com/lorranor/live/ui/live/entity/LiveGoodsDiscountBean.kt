/*
 * Immutable wrapper around one nullable content value of type Content.
 */
package com.lorranor.live.ui.live.entity

data class LiveGoodsDiscountBean(
    val content: Content?
)
