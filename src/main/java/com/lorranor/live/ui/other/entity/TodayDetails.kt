/*
 * Splits one day's figures into film, live and other, each a nullable string. It is used as
 * SettlementBean.today_details.
 */
package com.lorranor.live.ui.other.entity

data class TodayDetails(
    val film: String?,
    val live: String?,
    val other: String?
)
