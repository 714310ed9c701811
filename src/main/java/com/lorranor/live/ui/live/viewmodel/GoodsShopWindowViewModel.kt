/*
 * Builds fixed menu entries for a goods shop window screen and publishes them through lazily
 * created LiveData fields for the UI to observe. getSortData posts two goods entries.
 * getServiceData posts two service entries, and the first label depends on the stored
 * "instance_id" property.
 */
package com.lorranor.live.ui.live.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.ui.live.entity.GoodsSortBean
import java.util.LinkedList

class GoodsShopWindowViewModel (application: Application):AndroidViewModel(application) {

    val goodsSortLiveData: MutableLiveData<List<GoodsSortBean>> by lazy { MutableLiveData<List<GoodsSortBean>>() }
    val userHeadLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val userNameLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val moreServiceLiveData: MutableLiveData<List<GoodsSortBean>> by lazy { MutableLiveData<List<GoodsSortBean>>() }
    val goodsMoreServiceData: MutableLiveData<List<GoodsSortBean>> by lazy { MutableLiveData<List<GoodsSortBean>>() }

    /**
     * Builds a two-item list: index 0 gets the add icon and label, and index 1 gets the management
     * ones. Assigning value directly means this must run on the main thread.
     */
    fun getSortData(){
        val list=LinkedList<GoodsSortBean>()
        for (i in 0 until 2){
            list.add(
                GoodsSortBean(
                    if (i==0)R.mipmap.icon_befault_tjsp else R.mipmap.icon_befault_spgl,
                    if (i==0)"添加商品" else "商品管理"
                )
            )
        }
        goodsSortLiveData.value=list
    }
    fun getServiceData(){
        val list=LinkedList<GoodsSortBean>()
        // "0" means the user has no shop yet
        val instanceId=MyApplication.getInstance().getProperty("instance_id")?: "0"
        for (i in 0 until 2){
            list.add(
                GoodsSortBean(
                    if (i==0)R.mipmap.icon_open_shop else R.mipmap.icon_my_order_shop,
                    if (i==0) if(instanceId=="0")"开通小店" else "我的小店" else "我的订单"
                )
            )
        }
        // The service list goes to goodsMoreServiceData; moreServiceLiveData is not written here.
        goodsMoreServiceData.value=list
    }

}
