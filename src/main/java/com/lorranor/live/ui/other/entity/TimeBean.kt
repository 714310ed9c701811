/*
 * Pairs a time message with a time string. Both fields are non-null.
 */
package com.lorranor.live.ui.other.entity

data class TimeBean(
    val timeMsg: String,
    val timeS: String
)
