/*
 * Pairs a topic id with its name; it is Serializable, and both fields are non-null.
 */
package com.lorranor.live.ui.dynamic.entity

import java.io.Serializable

data class Title(
    val topic_id: String,
    val topic_name: String
):Serializable
