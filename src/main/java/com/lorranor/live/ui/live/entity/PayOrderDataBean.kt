/*
 * Holds a payment order; all fields except total_fee are kept as strings.
 */
package com.lorranor.live.ui.live.entity

data class PayOrderDataBean   (
    val id: String,
    val name: String,
    val order_no: String,
    val order_type: String,
    val pay_status: String,
    val price: String,
    val total_fee: Double,
    val user_id: String
)
