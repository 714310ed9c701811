/*
 * Combines an audit_status string with nullable conditions, a nullable condition title and a
 * nullable Shop.
 */
package com.lorranor.live.ui.live.entity

data class WindowConfigurationBean(
    val audit_status: String,
    val condition: List<Condition>?,
    val condition_title: String?,
    val shop: Shop?
)
