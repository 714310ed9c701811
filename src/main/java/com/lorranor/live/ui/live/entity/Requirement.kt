/*
 * One requirement entry; condition and title may be null, and only isCertification is mutable.
 */
package com.lorranor.live.ui.live.entity

data class Requirement(
    val condition: String?,
    val icon: String,
    val isFinish: Int,
    val judge: Int,
    val title: String?,
    val type: String,
    var isCertification: Boolean
)
