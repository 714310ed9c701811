/*
 * Pairs a list of GuardGift entries with one guardRules string.
 */
package com.lorranor.live.entity

data class GuardBean(
        val guardGift: List<GuardGift>,
        val guardRules: String
)
