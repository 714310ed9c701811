/*
 * Loads a product's detail, converts a product into a platform link, and pages through a
 * recommended-goods list for the screen that observes this view model. Callers set id, type and
 * isAnchorType before calling getGoodsDetail or getEcommerecGoods, and either call writes the
 * parsed bean into goodsDetailHeadLiveData. getGoodsChainTransfer picks one of three link requests
 * from a platform code and posts the resulting URL, or an empty string, to
 * goodsChainTransferLiveData. getData appends each page into allList, advances page after a
 * non-empty result, and republishes the list through allLiveData.
 */
package com.lorranor.live.ui.live.viewmodel

import android.app.Application
import android.content.Context
import android.os.Handler
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.internal.LinkedTreeMap
import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.entity.response.VideoInfo
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.ui.live.entity.AnchorGoodsDetailBean
import com.lorranor.live.utils.Constant
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils
import io.reactivex.disposables.Disposable
import java.util.LinkedList

class LiveProductDetailViewModel(application: Application): BaseViewModel(application){

    /**
     * Only the link-conversion requests read this, and only to show the waiting dialog. When it is
     * null no dialog is shown, but dismiss is still called.
     */
    var mContext: Context? = null
    /**
     * Sent as "id" by getGoodsDetail and as "goods_id" by getEcommerecGoods, so it must be set
     * before either call.
     */
    var id:String = ""
    /**
     * Sent as "type" for the anchor detail and as "shop_type" for the e-commerce detail.
     */
    var type:String = "0"
    var isAnchorType:String = "1"
    /**
     * The next page to request. It starts at 1 and goes up by one only after a non-empty page
     * arrives, so after two non-empty loads it is 3.
     */
    var page = 1

    /**
     * Holds every loaded page. The same instance is posted to allLiveData each time, so observers
     * receive one list object that keeps being changed.
     */
    internal val allList : LinkedList<VideoInfo> by lazy {
        LinkedList<VideoInfo>()
    }

    val allLiveData: MutableLiveData<LinkedList<VideoInfo>> by lazy {
        MutableLiveData<LinkedList<VideoInfo>>()
    }
    // 获取东商品详情
    val getGoodsDetail : (context: Context)->Unit = { context ->
        val map = mapOf(
            "id" to id,
            "type" to type,
            "anchor_goods" to isAnchorType
        )
        AppApiService.getInstance().getAnchorAddGoodsListDetail(
            map,
            object : NetObserver<BaseResponse<AnchorGoodsDetailBean>>(getApplication(),false) {
                // The dialog opens when the request subscribes, using the context passed into the
                // lambda rather than mContext.
                override fun disposable(disposable: Disposable) {
                    showDialog("请稍后...",context)
                }
                override fun onSuccess(entity: BaseResponse<AnchorGoodsDetailBean>?) {
                    // The dismissal is delayed by 500 ms, but the detail below is published at
                    // once. Handler() binds to the looper of the calling thread.
                    Handler().postDelayed({
                        dismiss()
                    },500)
                    Log.d("商品详情信息===",GsonUtils.toJson(entity?.data))
                    // goodsDetailHeadLiveData is declared further down, so this lambda works only
                    // when invoked after the view model has finished constructing.
                    goodsDetailHeadLiveData.value = entity?.data
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(getApplication(),msg?:"")
                    dismiss()
                    // A failed anchor-detail request publishes null, so observers can react to the
                    // failure. The e-commerce request below leaves the previous value in place.
                    goodsDetailHeadLiveData.value = null
                }

            }
        )
    }
    // 获取电商商品详情
    val getEcommerecGoods : (context: Context)->Unit = { context ->
        val map = mapOf(
            "goods_id" to id,
            "shop_type" to type
        )
        AppApiService.getInstance().getLiveEcommerecGoodsDetail(
            map,
            object : NetObserver<BaseResponse<AnchorGoodsDetailBean>>(getApplication(),false) {
                override fun disposable(disposable: Disposable) {
                    showDialog("请稍后...",context)
                }
                override fun onSuccess(entity: BaseResponse<AnchorGoodsDetailBean>?) {
                    Handler().postDelayed({
                        dismiss()
                    },500)
                    Log.d("商品详情信息===",GsonUtils.toJson(entity?.data))
                    goodsDetailHeadLiveData.value = entity?.data
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(getApplication(),msg?:"")
                    dismiss()
                }

            }
        )
    }

    /**
     * Holds the latest detail from either endpoint. It is null after a failed getGoodsDetail.
     */
    val goodsDetailHeadLiveData: MutableLiveData<AnchorGoodsDetailBean> by lazy {
        MutableLiveData<AnchorGoodsDetailBean>()
    }

    /**
     * Holds the converted product URL. An empty string means it was cleared or the conversion
     * failed.
     */
    val goodsChainTransferLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    // 商品链接转换
    /*B：淘宝联盟
    C：天猫联盟
    P：拼多多
    J：京东*/

    val getGoodsChainTransfer : (anchorId:String,type:String,goodsId:String,jdItemUrl:String,jdCouponUrl:String?,clear:Boolean)->Unit = {anchorId, type, goodsId, jdItemUrl,jdCouponUrl,clear ->
        if (clear){
            // With clear set, the link is reset without any network call, and the other arguments
            // are ignored.
            goodsChainTransferLiveData.value = ""
        }else{
            // B and C share the Taobao request. goodsId is unused for J, and jd URLs are unused
            // for B, C and P. Any other code sends nothing and leaves the current value.
            when(type){
                "B","C"->{
                    // 获取淘宝连接
                    getTaoBaoUrl(goodsId,anchorId)
                }
                "J" ->{ //获取京东链接
                    getJingDongUrl(jdItemUrl,jdCouponUrl,anchorId)
                }
                "P" ->{ //获取拼多多链接
                    getPddUrl(goodsId,anchorId)
                }
            }
        }

    }

    // 获取商主页详情列表商品的淘宝连接
    private fun getTaoBaoUrl(goodsId:String,anchorId:String){
        val map = mapOf(
            "goods_id" to goodsId,
            "anchor_id" to anchorId
        )
        // The response data is untyped, and Gson turns a JSON object into a LinkedTreeMap. The
        // check below therefore accepts only an object body.
        AppApiService.getInstance().getAliAppUrl(
            map,
            object : NetObserver<BaseResponse<Any>>(getApplication(),false) {
                override fun disposable(disposable: Disposable) {
                    mContext?.let { showDialog("请稍后...", it) }
                }
                override fun onSuccess(entity: BaseResponse<Any>?) {
                    dismiss()
                    // If data is null, nothing is posted and the previous link remains.
                    entity?.data?.let { data->
                        if (data is LinkedTreeMap<*,*>){
                            // When the key is absent, the string template produces the text
                            // "null", not an empty string.
                            goodsChainTransferLiveData.value = "${data["coupon_click_url"]}"
                        }else{
                            goodsChainTransferLiveData.value = ""
                        }
                    }

                }

                override fun onError(code: Int, msg: String?) {
                    dismiss()
                    goodsChainTransferLiveData.value = ""
                }

            }
        )
    }
    // 获取京东连接
    private fun getJingDongUrl(jdItemUrl:String,jdCouponUrl:String?,anchorId:String){
        // coupon_url is passed through even when it is null.
        val map = mapOf(
            "item_url" to jdItemUrl,
            "coupon_url" to jdCouponUrl,
            "anchor_id" to anchorId
        )
        AppApiService.getInstance().getJingDongUrl(
            map,
            object : NetObserver<BaseResponse<Any>>(getApplication(),false) {
                override fun disposable(disposable: Disposable) {
                    mContext?.let { showDialog("请稍后...", it) }
                }
                override fun onSuccess(entity: BaseResponse<Any>?) {
                    dismiss()
                    entity?.data?.let { data->
                        if (data is LinkedTreeMap<*,*>){
                            // The JD response carries the link under "clickURL", not
                            // "coupon_click_url".
                            goodsChainTransferLiveData.value = "${data["clickURL"]}"
                        }else{
                            goodsChainTransferLiveData.value = ""
                        }
                    }

                }

                override fun onError(code: Int, msg: String?) {
                    dismiss()
                    goodsChainTransferLiveData.value = ""
                }

            }
        )
    }
    // 获取拼多多连接
    private fun getPddUrl(s: String, anchorId: String) {
        val map = mapOf(
            "goods_id" to s,
            "anchor_id" to anchorId
        )
        AppApiService.getInstance().getPddUrl(
            map,
            object : NetObserver<BaseResponse<Any>>(getApplication(),false) {
                override fun disposable(disposable: Disposable) {
                    mContext?.let { showDialog("请稍后...", it) }
                }
                override fun onSuccess(entity: BaseResponse<Any>?) {
                    // Here the value is posted before the dialog is dismissed. The other two
                    // requests dismiss first, but the observable result is the same.
                    entity?.data?.let { data->
                        if (data is LinkedTreeMap<*,*>){
                            goodsChainTransferLiveData.value = "${data["url"]}"
                        }else{
                            goodsChainTransferLiveData.value = ""
                        }
                    }
                    dismiss()

                }

                override fun onError(code: Int, msg: String?) {
                    goodsChainTransferLiveData.value = ""
                    dismiss()
                }

            }
        )
    }

    // 发现商品
    val getData : (isRefresh:Boolean,cateId: Int?)->Unit = {isRefresh,cateId ->
        val prevPage = page
        if (isRefresh){
            // prevPage is captured before this reset so that onError can undo it.
            page = 1
        }

        val map = mapOf(
            "page" to page,
            "pageSize" to Constant.pageSize,
            "cateId" to cateId,
            "goodsType" to "0"
        )

        AppApiService.getInstance().getGoodsDetailRecommend(
            map,
            object : NetObserver<BaseResponse<LinkedList<VideoInfo>>>(getApplication(),false) {
                override fun onSuccess(entity: BaseResponse<LinkedList<VideoInfo>>?) {
                    Log.e("cateID===",GsonUtils.toJson(entity?.data))
                    // For example, if page was 3 and a refresh returns 20 items, the list is
                    // replaced and page becomes 2.
                    if (isRefresh){
                        // The list is cleared only when a refresh succeeds, so a failed refresh
                        // keeps the old items and onError restores the previous page.
                        allList.clear()
                    }
                    entity?.data?.also {
                        // An empty page leaves the counter unchanged, so the next load asks for
                        // the same page again.
                        if (it.size > 0){
                            page++
                        }
                        allList.addAll(it)
                    }
                    // This is posted even when data is null, so observers are re-notified with the
                    // unchanged list.
                    allLiveData.value = allList
                }

                override fun onError(code: Int, msg: String?) {
                    if (isRefresh){
                        // For example, if page was 4, a refresh set it to 1, and the request
                        // fails, page returns to 4 and the old items stay loaded. A failed
                        // load-more leaves page as it was.
                        page = prevPage
                    }
                    MyToast.show(getApplication(),msg?:"")
                }

                // The list request shows no dialog, unlike the detail and link requests.
                override fun disposable(disposable: Disposable) {

                }

            }
        )
    }
}
