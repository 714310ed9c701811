/*
 * Pairs an id and name with a color string in an immutable value.
 */
package com.lorranor.live.ui.set.entity

data class UserTagBean(
    val color: String,
    val id: Int,
    val name: String
)
