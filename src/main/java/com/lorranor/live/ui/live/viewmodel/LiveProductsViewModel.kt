/*
 * Loads a live room's goods and the anchor's coupons page by page over the network, and publishes
 * the growing lists through LiveData. It also claims a single coupon and reports the result
 * through a callback. getAllLiveGoods stores anchorId, which getAllCoupon then sends. A refreshing
 * goods call resets both page counters and, once it succeeds, reloads coupons from the first page.
 * Each list is cleared on refresh and appended to otherwise, and every reply posts the same list
 * instance again.
 */
package com.lorranor.live.ui.live.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bx.shopMall.model.GoodsCouponModel
import com.bx.shopMall.util.MyToast
import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.ui.live.entity.Good
import com.lorranor.live.utils.Constant
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable
import java.util.LinkedList

/**
 * 直播间商品列表VM
 */
class LiveProductsViewModel(private val application: Application) : BaseViewModel(application) {
    /**
     * Next goods page to request. It moves forward only when a reply carries data, so a reply
     * without data makes the next call ask for the same page again.
     */
    internal var page = 1
    internal var anchorId = ""

    /**
     * Next coupon page, following the same rule as page.
     */
    internal var couponPage = 1

    /**
     * Holds every loaded page in order, and is the object posted to allLiveData.
     */
    val allList : MutableList<Good> by lazy { LinkedList<Good>() }
    val allLiveData : MutableLiveData<MutableList<Good>> by lazy { MutableLiveData<MutableList<Good>>() }


    val allCouponList : MutableList<GoodsCouponModel.GoodsCouponDataModel> by lazy { LinkedList<GoodsCouponModel.GoodsCouponDataModel>() }
    val allCouponLiveData : MutableLiveData<MutableList<GoodsCouponModel.GoodsCouponDataModel>> by lazy { MutableLiveData<MutableList<GoodsCouponModel.GoodsCouponDataModel>>() }




    fun getAllLiveGoods(isRefresh: Boolean, roomId:String, anchorId: String) {
        this.anchorId = anchorId

        // With refresh, page and couponPage become 1; without it, a counter at 3 stays 3.
        page = if (isRefresh) 1 else page
        couponPage = if (isRefresh) 1 else couponPage

        val map = mapOf(
            "page" to page,
            "pageSize" to Constant.pageSize,
            "room_id" to roomId,
            "anchor_id" to anchorId
        )
        AppApiService.getInstance().getAllLiveGoods(map, object: NetObserver<BaseResponse<LinkedList<Good>>>(application, false){
            override fun onSuccess(entity: BaseResponse<LinkedList<Good>>?) {
                // Clearing also on page 1 means a first load that is not a refresh starts from an
                // empty list.
                if(isRefresh || page == 1) {
                    allList.clear()
                }
                if(entity?.data != null) {
                    allList.addAll(entity.data!!)
                    page++
                }
                allLiveData.value = allList

                // Only a refresh reloads coupons, and it starts from page 1 because couponPage was
                // reset above.
                if(isRefresh) {
                    getAllCoupon(true)
                }
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(context,msg?:"")
            }

            override fun disposable(disposable: Disposable) {
            }

        })
    }

    /**
     * Sends the anchorId last stored by getAllLiveGoods.
     */
    fun getAllCoupon(isRefresh: Boolean) {
        val map = mapOf(
            "page" to couponPage,
            "page_size" to Constant.pageSize,
             "anchor_id" to anchorId
        )
        AppApiService.getInstance().getLiveCoupon(map, object: NetObserver<BaseResponse<GoodsCouponModel>>(application, false){
            override fun onSuccess(entity: BaseResponse<GoodsCouponModel>?) {
                if(isRefresh) {
                    allCouponList.clear()
                }
                if(entity?.data != null) {
                    couponPage++
                    allCouponList.addAll(entity.data!!.list)
                }
                allCouponLiveData.value = allCouponList
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(context,msg?:"")
            }

            override fun disposable(disposable: Disposable) {
            }

        })
    }




    fun getCoupons(couponTypeId: Int?, callBack:(success: Boolean)->Unit) {
        val map = mapOf(
            "coupon_type_id" to couponTypeId
        )
        AppApiService.getInstance().getCoupons(map, object: NetObserver<BaseResponse<Any>>(application, false){
            override fun onSuccess(entity: BaseResponse<Any>?) {
                // Passes true only when data is the value 1, and false for a null reply or any
                // other data. On error the callback is never called and only a toast is shown.
                callBack(entity?.data == 1)
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(context,msg?:"")
            }

            override fun disposable(disposable: Disposable) {
            }

        })
    }


}
