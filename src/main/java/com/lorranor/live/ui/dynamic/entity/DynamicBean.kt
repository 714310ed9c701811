/*
 * Wraps one page of DynamicData items together with the page and total counts.
 */
package com.lorranor.live.ui.dynamic.entity

data class DynamicBean(
    val data: List<DynamicData>,
    val page_count: Int,
    val total_count: Int
)
