/*
 * Backs the profile, personal-center and shop screens with LiveData filled by network calls made
 * through AppApiService. Each fetch method builds a parameter map and subscribes a NetObserver,
 * whose onSuccess writes the response payload into one LiveData field that screens observe.
 * Depending on the method, onError posts null, shows a toast, only logs, or leaves the field
 * unchanged. The save methods (profile, avatar, cover, album photo) report back through a
 * Context-bound progress dialog and the caller's callback instead. Recommended-goods paging keeps
 * its page counter and accumulated list in fields shared across calls, and only the profile-save
 * subscription is kept for disposal in onCleared.
 */
package com.lorranor.live.ui.set.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.application.MyApplication
import com.lorranor.live.entity.response.User
import com.lorranor.live.entity.response.VideoCountBean
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.ui.live.entity.MyShopUserInfoBean
import com.lorranor.live.ui.live.entity.OrderNumBean
import com.lorranor.live.ui.live.entity.RecommandGoodsListLBean
import com.lorranor.live.ui.live.entity.ShopHomeBannerBean
import com.lorranor.live.ui.set.entity.HeightWeightBean
import com.lorranor.live.utils.GsonUtils
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

import java.util.LinkedList

import org.greenrobot.eventbus.EventBus
import com.lorranor.live.event.UpdatePersonalAvatar

class EditProfileViewModel (application : Application)  : BaseViewModel(application) {
    /**
     * Builds a fresh list of 100 picker entries on every call and keeps no shared state. Type 0
     * counts heights up from 140, giving 140 through 239; any other type counts weights up from
     * 40, giving 40 through 139. Each value is stored as its decimal string.
     */
    val getHeightWeightData: (Int) -> List<HeightWeightBean> ={
            type: Int ->
        val resultList = LinkedList<HeightWeightBean>()
        var height=140
        var weight=40
        when(type){
            0->{
                for (i in 0..99) {
                    val resultBean = HeightWeightBean("" + height)
                    resultList.add(resultBean)
                    height++
                }
            }
            else ->{
                for (i in 0..99) {
                    val resultBean = HeightWeightBean("" + weight)
                    resultList.add(resultBean)
                    weight++
                }
            }
        }
        resultList

    }

    //获取用户数据
    @get:JvmName("userDataLiveDataValue")
    val userDataLiveData: MutableLiveData<User> by lazy { MutableLiveData<User>() }
    /** the same, for the screens that ask for it by its getter */
    fun getUserDataLiveData() = userDataLiveData

    /**
     * The JvmName on the property getter keeps its generated accessor from clashing with the
     * explicit getUserVideoCount() below, which would otherwise have the same JVM signature.
     */
    @get:JvmName("userVideoCountValue")
    val userVideoCount: MutableLiveData<VideoCountBean> by lazy { MutableLiveData<VideoCountBean>() }
    /** the same, for the screens that ask for it by its getter */
    fun getUserVideoCount() = userVideoCount

    val photoLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /**
     * Posts the count payload, which may be null, on success. On error it shows the server message
     * as a toast and posts null, so observers see a failure as a null value.
     */
    fun getVideoCount(userId: String){
        val params = mapOf(
            Pair("user_id", userId)
        )
        AppApiService.getInstance().getUserVideoCount(params,object : NetObserver<BaseResponse<VideoCountBean?>>(getApplication(),false){
            override fun onSuccess(entity: BaseResponse<VideoCountBean?>?) {
                userVideoCount.value = entity?.data
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(), msg ?: "")
                userVideoCount.value = null
            }

            override fun disposable(disposable: Disposable) {

            }

        })
    }

    /**
     * isSelf picks the endpoint: getUserInfo for the signed-in user's own profile, getNewHomeInfo
     * for anyone else's. Both branches post the payload into userDataLiveData and post null on
     * error.
     */
    fun getUserData(userId: String,isSelf:Boolean){
        val params = mapOf(
            Pair("user_id", userId)
        )
        if (isSelf){
            AppApiService.getInstance().getUserInfo(params,object : NetObserver<BaseResponse<User?>>(getApplication(),false){
                override fun onSuccess(entity: BaseResponse<User?>?) {
                    // The globally cached profile is refreshed only when the returned user_id
                    // equals the logged-in id, so a response for another user does not overwrite
                    // the cached login user.
                    if (MyApplication.getInstance().loginUserId == entity?.data?.user_id){
                        MyApplication.getInstance().saveUserInfo(entity?.data)
                    }
                    userDataLiveData.value =entity?.data
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(getApplication(),msg ?: "")
                    userDataLiveData.value = null
                }

                override fun disposable(disposable: Disposable) {

                }

            })
        }else{
            AppApiService.getInstance().getNewHomeInfo(params,object : NetObserver<BaseResponse<User?>>(getApplication(),false){
                override fun onSuccess(entity: BaseResponse<User?>?) {
                    userDataLiveData.value =entity?.data
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(getApplication(),msg ?: "")
                    userDataLiveData.value = null
                }

                override fun disposable(disposable: Disposable) {

                }
            })
        }
    }

    /**
     * Holds the subscription of the latest updateUserData request so onCleared can dispose it. A
     * second call replaces the reference held from the first.
     */
    private var saveInfoDisposable: Disposable? = null

    override fun onCleared() {
        saveInfoDisposable?.dispose()
        super.onCleared()
    }

    /**
     * Sends the edited fields exactly as given in map. The progress dialog opens from the
     * disposable hook, when the request subscribes, and both outcomes dismiss it. On success the
     * server's returned user replaces userDataLiveData; on error the LiveData keeps its old value
     * and only a toast appears.
     */
    fun updateUserData(map:Map<String,Any?>,c: Context){
        AppApiService.getInstance().saveInfo(map,object : NetObserver<BaseResponse<User?>>(getApplication(),false){
            override fun disposable(disposable: Disposable) {
                saveInfoDisposable = disposable
                showDialog("请稍后...",c)
            }

            override fun onSuccess(entity: BaseResponse<User?>?) {
                userDataLiveData.value =entity?.data
                dismiss()
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(c,msg ?: "")
                dismiss()
            }

        })
    }

    /**
     * Uses the same saveInfo endpoint as updateUserData but leaves userDataLiveData untouched and
     * does not keep the Disposable. The caller learns the result only through callBack, which gets
     * true on success and false after the error toast.
     */
    fun updateUserAvatar(map:Map<String,Any?>,c: Context,callBack:((Boolean)->Unit)){
        AppApiService.getInstance().saveInfo(map,object : NetObserver<BaseResponse<User?>>(getApplication(),false){
            override fun disposable(disposable: Disposable) {
                showDialog("请稍后...",c)
            }

            override fun onSuccess(entity: BaseResponse<User?>?) {
                callBack(true)
                dismiss()
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(c,msg ?: "")
                callBack(false)
                dismiss()
            }

        })
    }

    //上传封面
    fun saveCover(url: String,c: Context,callBack: () -> Unit){
        // The cover URL is sent under the "cover" key. callBack and dismiss run on both outcomes,
        // and an error shows no toast, so the caller cannot tell success from failure through
        // callBack alone.
        val params = mapOf(Pair("cover", url))
        AppApiService.getInstance().saveCover(params,object : NetObserver<BaseResponse<Any?>>(getApplication(),false){

            override fun disposable(disposable: Disposable) {
                showDialog("请稍后...",c)
            }

            // Caches the new URL under "avatar_cover" in the application properties, then posts an
            // UpdatePersonalAvatar("cover") event so EventBus subscribers elsewhere can refresh.
            override fun onSuccess(entity: BaseResponse<Any?>?) {
                MyApplication.getInstance().setProperty(
                    "avatar_cover",
                    url
                );
                EventBus.getDefault().post(UpdatePersonalAvatar("cover"))
                callBack()
                dismiss()
            }

            override fun onError(code: Int, msg: String) {
                callBack()
                dismiss()
            }

        })
    }
    //更新相册图片
    fun updatePhotoImage(images : String, c: Context, callBack :() ->Unit){
        // images travels as one string under "image". Both outcomes toast and then call callBack,
        // so callBack signals only that the request finished. The map is logged as JSON before
        // sending.
        val  map = mapOf(
            Pair("image", images)
        )
        Log.e("========编辑资料====", GsonUtils.getInsatance().beanToJson(map))

        AppApiService.getInstance().userCenterUpdatePhoto(map,object : NetObserver<BaseResponse<Any?>>(getApplication(),false){
            override fun disposable(disposable: Disposable) {

            }

            override fun onSuccess(entity: BaseResponse<Any?>?) {
                MyToast.show(c,"保存成功")
                callBack()
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(c, msg ?: "")
                callBack()
            }

        })
    }
    //获取各状态订单数量
    val orderNumLiveData: MutableLiveData<OrderNumBean> by lazy { MutableLiveData<OrderNumBean>() }
    /**
     * Requests counts for five order states in one call by passing them as a single
     * comma-separated order_status value. Success posts the payload; an error is only logged, so
     * orderNumLiveData keeps whatever it last held.
     */
    fun getMemberaccount(){
        var map = mapOf(
            Pair("order_status","waitpay,waitsend,waitconfirm,waitrate,refunding")
        )
        AppApiService.getInstance().getMemberaccount(map,
            object : NetObserver<BaseResponse<OrderNumBean>>(getApplication(),false){
                override fun disposable(disposable: Disposable) {

                }

                override fun onSuccess(entity: BaseResponse<OrderNumBean>?) {
                    Log.e("getMemberaccount",".....${entity?.data}")
                    orderNumLiveData.value =entity?.data
                }

                override fun onError(code: Int, msg: String?) {
                    Log.e("getMemberaccount",".....${msg}")

                }

            })
    }
    //获取推荐商品---------
    var page: Int = 1
    /**
     * Receives mRecommandList itself, not a copy, so every post hands observers the same list
     * instance that later pages keep appending to.
     */
    val mRecommandData : MutableLiveData<List<RecommandGoodsListLBean.ListBean>> by lazy {
        MutableLiveData<List<RecommandGoodsListLBean.ListBean>>()
    }
    private var offset = 0
    /**
     * Accumulates every page loaded since the last clear. It is shared across calls and is reset
     * only in onSuccess.
     */
    internal val mRecommandList: LinkedList<RecommandGoodsListLBean.ListBean> by lazy {
        LinkedList<RecommandGoodsListLBean.ListBean>()
    }
    /**
     * 获取推荐商品列表
     *
     */
    fun getRecommandDetailList(isRefresh: Boolean){
        // A refresh resets page to 1 before building the request. page is sent as an Int and
        // pageSize as the string "10".
        if (isRefresh) {
            page = 1
        }
        val map= mapOf(
            Pair("page",page),
            Pair("pageSize","10")
        )
        AppApiService.getInstance().getRecommandGoodsLists(map,
            object : NetObserver<BaseResponse<RecommandGoodsListLBean>>(getApplication(),false){
                override fun onSuccess(entity: BaseResponse<RecommandGoodsListLBean>?) {
                    Log.d("推荐商品===", GsonUtils.getInsatance().beanToJson(entity?.data))
                    // page is read when the response arrives, not when the request was made. A
                    // refresh, or any load that still sits on page 1, replaces the list instead of
                    // appending to it.
                    if (isRefresh || page == 1) {
                        mRecommandList.clear()
                    }
                    val tempData = entity?.data?.list
                    // page advances only after a non-empty reply, so an empty reply makes the next
                    // call ask for the same page again. Example: a refresh returning 10 items
                    // leaves page at 2 and the list at 10; if page 2 then comes back empty, page
                    // stays 2 and the list stays at 10.
                    if ((tempData?.size ?: 0) > 0) {
                        page++
                    }
                    mRecommandList.addAll(tempData ?: LinkedList())
                    // 赋值
                    mRecommandData.value=mRecommandList
                }

                // On error the accumulated list is left as it is and posted again, so observers
                // still receive a value after the toast.
                override fun onError(code: Int, msg: String?) {
                    MyToast.show(getApplication(), msg ?: "")
                    // 赋值
                    mRecommandList.addAll(LinkedList())
                    mRecommandData.value=mRecommandList
                }

                override fun disposable(disposable: Disposable) {
                }
            })
    }

    //商城banner
    val bannersData : MutableLiveData<List<ShopHomeBannerBean>> by lazy { MutableLiveData<List<ShopHomeBannerBean>>() }
    /**
     * Fetches banners for the MEMBER_ADV keyword through an observer typed BaseResponse<*>.
     * Because of type erasure, the cast to List<ShopHomeBannerBean> checks only that the payload
     * is a List, not its element types. Errors are ignored, leaving bannersData unchanged.
     */
    fun getShopBannerList()
    {
        val map= mapOf(
            Pair("keyword","MEMBER_ADV")
        )
        AppApiService.getInstance().getBanners(map,object : NetObserver<BaseResponse<*>>(
            getApplication(),false){
            override fun onSuccess(entity: BaseResponse<*>?) {
                Log.d("Banners===", GsonUtils.getInsatance().beanToJson(entity?.data as List<*>?))
                bannersData.value=entity?.data as List<ShopHomeBannerBean>?
            }

            override fun disposable(disposable: Disposable) {

            }

            override fun onError(code: Int, msg: String?) {

            }

        })
    }
    //获取商城用户信息
    val myShopUserInfoLiveData: MutableLiveData<MyShopUserInfoBean> by lazy { MutableLiveData<MyShopUserInfoBean>() }
    /**
     * Posts the shop user info payload on success. An error is only logged and leaves
     * myShopUserInfoLiveData unchanged.
     */
    fun getShopUserInfo(){
        var map = mapOf(
            Pair("","")
        )
        AppApiService.getInstance().getShopUserInfo(map,
            object : NetObserver<BaseResponse<MyShopUserInfoBean>>(getApplication(),false){
                override fun disposable(disposable: Disposable) {

                }

                override fun onSuccess(entity: BaseResponse<MyShopUserInfoBean>?) {
                    Log.e("getShopUserInfo",".....${entity?.data}")
                    myShopUserInfoLiveData.value=entity?.data
                }

                override fun onError(code: Int, msg: String?) {
                    Log.e("getShopUserInfo",".....${msg}")

                }

            })
    }


    // 定义一个MutableLiveData保存微信小程序id
    val weaAppIdLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    //获取微信小程序id
    fun getWeaAppId() {
        // The payload has no fixed type, so it is posted in its toString() form, and a null
        // payload still posts a non-null String. On error the message is toasted and nothing is
        // posted.
        AppApiService.getInstance().getWeaAppId(object : NetObserver<BaseResponse<Any>>(
            getApplication(), false) {
            override fun onSuccess(entity: BaseResponse<Any>?) {
                Log.d("微信小程序===", GsonUtils.getInsatance().beanToJson(entity?.data))
                weaAppIdLiveData.value = entity?.data?.toString() ?: ""
            }
            override fun onError(code: Int, msg: String) {
                MyToast.show(getApplication(), msg)
            }

            override fun disposable(disposable: Disposable) {

            }

        })
    }
}
