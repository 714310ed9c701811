/*
 * Callbacks for pay status actions; each one does nothing by default.
 */
package com.lorranor.live.view.new_view

interface PayStatsResult {
    fun rePay() {}
    fun complete() {}
    fun refresh() {}
    fun goPay() {}
    fun myShopWindow() {}
    fun iKnow() {}

}
