/*
 * Immutable record of one gift entry; name is the only field allowed to be null.
 */
package com.lorranor.live.ui.set.entity

data class Gift(
        val badge: String,
        val id: Int,
        val name: String?,
        val num: Int,
        val picture_url: String,
        val price: String,
        val show_params: String,
        val tips: String,
        val type: Int
)
