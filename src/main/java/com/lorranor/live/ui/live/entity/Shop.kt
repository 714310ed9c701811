/*
 * Holds a title together with an optional, nullable list of rights strings.
 */
package com.lorranor.live.ui.live.entity

data class Shop(
    val rights: List<String>?,
    val title: String
)
