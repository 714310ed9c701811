/*
 * Condition whose name may be null, holding a type and a list of Requirement entries.
 */
package com.lorranor.live.ui.live.entity

data class Condition(
    val name: String?,
    val requirement: List<Requirement>,
    val type: Int
)
