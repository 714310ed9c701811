/*
 * Describes one gift entry; name and price are its only nullable fields, so callers must
 * null-check them.
 */
package com.lorranor.live.entity

data class GuardGift(
        val badge: String,
        val id: Int,
        val name: String?,
        val picture_url: String,
        val price: String?,
        val show_params: String,
        val tips: String,
        val user_millet: String,
        val type: Int
)
