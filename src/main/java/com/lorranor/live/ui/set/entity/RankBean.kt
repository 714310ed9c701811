/*
 * Pairs each of the today, week and monthk results with its own Int status field; all three
 * results may be null.
 */
package com.lorranor.live.ui.set.entity

data class RankBean(
    val todey_result_status: Int,
    val week_result_status: Int,
    val monthk_result_status:Int,
    val monthk_result: MonthkResult?,
    val todey_result: TodeyResult?,
    val week_result: WeekResult?
)
