/*
 * Immutable record of id, name, description and icon; data-class equality compares all four.
 */
package com.lorranor.live.entity

data class MainGrassLiveBean(
        val description: String,
        val icon: String,
        val id: Int,
        val name: String
)
