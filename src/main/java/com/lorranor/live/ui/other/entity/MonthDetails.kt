/*
 * Groups three nullable strings named film, live and other.
 */
package com.lorranor.live.ui.other.entity

data class MonthDetails(
    val film: String?,
    val live: String?,
    val other: String?
)
