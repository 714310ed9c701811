/*
 * Goods entry of a live room, sortable by live_status, then by top_time with the later time first.
 */
package com.lorranor.live.ui.live.entity

data class LivingGoodsBean (
    val add_time: Int,
    var content: String?,
    val detail: Detail?,
    val goods_id: Int,
    val goods_type: Int,
    var live_status: Int,
    val room_id: Int,
    val sort: Int,
    var top_time: Long,
    var select: Boolean ,

    ) :  Comparable<LivingGoodsBean> {

    override fun compareTo(other: LivingGoodsBean): Int {
        // If the other status is exactly one higher, this sorts after it (0 vs 1 gives 1); any
        // other nonzero difference sorts this first.
        return when (other.live_status - live_status){
            0 ->  if (other.top_time - top_time <= 0) {
                if (other.top_time == top_time) 0 else -1
            }else 1
            1 ->1

            else ->  -1
        }

    }

}
