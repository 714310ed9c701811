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
     * Sorts by top_time with larger values first. Never returns 0, so two items with equal
     * top_time each compare as less than the other.
     */
    override fun compareTo(other: GoodsShopWindowItemBean): Int {
        return if (other.top_time > this.top_time) 1 else -1
    }
}
