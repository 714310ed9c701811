/*
 * Holds a goods activity's promotion_type with Int start_time and end_time.
 */
package com.lorranor.live.ui.live.entity

data class GoodsActivityBean(var promotion_type:Int,var start_time:Int,var end_time:Int)
