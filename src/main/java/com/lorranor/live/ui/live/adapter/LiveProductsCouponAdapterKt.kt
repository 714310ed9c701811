/*
 * Formats numeric strings to at most two decimals, dropping trailing zeros.
 */
@file:JvmName("LiveProductsCouponAdapterKt")

package com.lorranor.live.ui.live.adapter

import java.text.DecimalFormat

val numberFormation = { s: String -> DecimalFormat("#.##").format(s.toDouble()) }
