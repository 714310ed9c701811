/*
 * Holds a background picture, description and is_open value, all non-null strings.
 */
package com.lorranor.live.ui.other.entity

data class Info(
    val background_pic: String,
    val desc: String,
    val is_open: String
)
