/*
 * Holds one commission log record. Money amounts are kept as strings and most ids as integers.
 */
package com.lorranor.live.ui.other.entity

/**
 * to_uid is a Double while the other ids are Int, so it reads back as a decimal number.
 */
data class SettlementLogBean(
    val commission_money: String,
    val commission_rate: Int,
    val cont_uid: Int,
    val create_time: String,
    val descr: String,
    val gift_id: Int,
    val id: Int,
    val promoter_id: Int,
    val title: String,
    val to_uid: Double,
    val total: String,
    val trade_no: String,
    val trade_type: String,
    val type: String
)
