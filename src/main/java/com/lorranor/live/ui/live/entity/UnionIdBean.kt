/*
 * Pairs an integer agent_id with a name string.
 */
package com.lorranor.live.ui.live.entity

data class UnionIdBean(
    val agent_id: Int,
    val name: String
)
