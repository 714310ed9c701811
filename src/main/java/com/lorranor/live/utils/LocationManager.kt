package com.lorranor.live.utils

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.lorranor.live.entity.response.CityChooseResponse
import com.lorranor.live.ui.live.viewmodel.LocationViewModel

/**
 * 省市区 管理
 */
class LocationManager private constructor(){

    private var viewModel: LocationViewModel?=null

    fun getLocation(a: Application, isShow: Boolean, c: Context?): MutableLiveData<Boolean>? {
        // Each call replaces the stored view model with a new one, so the list getters below read
        // whichever was created last.
        viewModel=ViewModelProvider.AndroidViewModelFactory.getInstance(a).create(LocationViewModel::class.java)
        viewModel?.getLocation(isShow,c)
        return viewModel?.successLiveData
    }

    /**
     * These read the view model when invoked. Until getLocation has run once the province list is
     * empty (MainActivity sizes it at start to decide whether to locate), the other two are null.
     */
    val getProvinceList: () -> List<CityChooseResponse>? = { viewModel?.provinceList ?: emptyList() }

    val getCityList: () -> List<List<CityChooseResponse.CityBean>>? = { viewModel?.cityList }

    val getAreaList: () -> List<List<List<CityChooseResponse.CityBean.AreaBean>>>? = { viewModel?.areaList }

    /**
     * 省、市、区数据是否都不为空
     */
    val checkData: () -> Boolean = {
        !getProvinceList().isNullOrEmpty() && !getCityList().isNullOrEmpty() && !getAreaList().isNullOrEmpty()
    }

    companion object {

        /**
         * Built on first read, so the non-null assertion in get() never throws.
         */
        private var instance: LocationManager? = null
            get() {
                if (field == null) {
                    field = LocationManager()
                }
                return field
            }

        fun get(): LocationManager {
            return instance!!
        }
    }
}
