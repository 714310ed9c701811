/*
 * Mutable pair of integers, position and stats, reassignable after construction.
 */
package com.lorranor.live.ui.dynamic.entity

data class FollowBean(var position: Int, var stats: Int)
