/*
 * Pairs a list of Data entries with a single Info block.
 */
package com.lorranor.live.ui.other.entity

data class FirstChargeBean(
    val data: List<Data>,
    val info: Info
)
