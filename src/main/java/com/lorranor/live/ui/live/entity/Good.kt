/*
 * Holds one live-room goods entry and orders entries by live_status difference, then by top_time,
 * with larger top_time first.
 */
package com.lorranor.live.ui.live.entity

data class Good(
    val add_time: Int,
    val id: Int,
    var content: String?,
    var url: String?,
    var room_id:String?,
    var cover_url:String?,
    var anchorId:String?,
    val detail: Detail?,
    val goods_id: String,
    val goods_type: String,
    var top_time:Long,
    var live_status:Int,
    var goods_activty:GoodsActivityBean?,
    var downTime:Long
):Comparable<Good>{
    override fun compareTo(other: Good): Int {
        val source = other.live_status - this.live_status
       return when(source){
            0->{
                // With equal status, the larger top_time sorts first: other 5 against this 3 gives
                // 1.
                if (other.top_time - this.top_time >0) 1
                else if (other.top_time == this.top_time) 0
                else -1
            }
            // If other's status is exactly one higher, this sorts after it; every other difference
            // returns -1.
            1->1
            else-> -1
        }

    }
}
