/*
 * Wraps one page of ConfessionData items with the page and total counts.
 */
package com.lorranor.live.ui.dynamic.entity

data class ConfessionBean(
        val data: List<ConfessionData>,
        val page_count: Int,
        val total_count: Int
)
