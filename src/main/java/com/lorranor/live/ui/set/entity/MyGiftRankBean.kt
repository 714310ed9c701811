/*
 * Holds four Gift lists (live, video, guaniu, jisu) alongside an Int total.
 */
package com.lorranor.live.ui.set.entity

data class MyGiftRankBean(
    val live: List<Gift>,
    val total: Int,
    val video: List<Gift>,
    val guaniu: List<Gift>,
    val jisu: List<Gift>

)
