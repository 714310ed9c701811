/*
 * Holds one user's settlement summary, with identity fields and commission amounts kept as
 * strings.
 */
package com.lorranor.live.ui.other.entity

/**
 * Commission amounts and both detail objects are nullable, so callers must handle them being
 * absent.
 */
data class SettlementBean(
    val avatar: String,
    val commission_pre_price: String?,
    val commission_price: String?,
    val commission_total_price: String?,
    val month_details: MonthDetails?,
    val nickname: String,
    val phone: String,
    val today_details: TodayDetails?,
    val user_id: String
)
