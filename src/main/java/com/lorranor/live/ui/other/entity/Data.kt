/*
 * Holds one priced entry with an ID, nullable title and Gift list.
 */
package com.lorranor.live.ui.other.entity

data class Data(
    val gift: List<Gift>,
    val id: Int,
    val price: Int,
    val title: String?
)
