package com.lorranor.live.ui.live.entity

data class GoodsShopWindowItemBean(
    val id: Int,
    val cate_id: Int,
    val create_time: Int,
    val goods_id: String?,
    var img: String?,
    val is_top: Int,
    val price: String?,
    val shop_id: Int,
    val shop_type: String?,
    val sort: Int,
    val status: Int,
    var title: String?,
    var short_title: String?,
    var top_time: Long,
    val update_time: Long,
    val user_id: Int,
    val volume: String?,
    var isSelect: Boolean,
    var isUpdated: Boolean,   //是否修改
) : Comparable<GoodsShopWindowItemBean> {
    /**
     * Sorts by top_time with larger values first. Two items with equal top_time compare as
     * equal.
     */
    override fun compareTo(other: GoodsShopWindowItemBean): Int {
        return other.top_time.compareTo(this.top_time)
    }
}
