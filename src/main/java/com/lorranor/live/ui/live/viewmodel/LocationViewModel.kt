/*
 * Loads the region tree and flattens it into three parallel lists indexed by province, then city,
 * then area. provinceList keeps the returned province objects. cityList[i] holds name-and-id
 * copies of province i's cities, and areaList[i][j] holds the areas of city j in that province. An
 * optional wait dialog is shown on subscription and dismissed on both outcomes. successLiveData
 * reports true or false once per request.
 */
package com.lorranor.live.ui.live.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.entity.response.CityChooseResponse
import com.lorranor.live.ui.live.base.BaseViewModel
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.LinkedList

class LocationViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Index i here matches cityList[i] and areaList[i]; the loading code keeps all three the same
     * length.
     */
    val provinceList: MutableList<CityChooseResponse> by lazy { LinkedList<CityChooseResponse>() }
    val cityList: MutableList<List<CityChooseResponse.CityBean>> by lazy { LinkedList<List<CityChooseResponse.CityBean>>() }
    val areaList: MutableList<List<List<CityChooseResponse.CityBean.AreaBean>>> by lazy { LinkedList<List<List<CityChooseResponse.CityBean.AreaBean>>>() }

    val successLiveData by lazy { MutableLiveData<Boolean>() }

    fun getLocation(isShow: Boolean, c: Context?) {
        val observer = object : NetObserver<BaseResponse<List<CityChooseResponse>>>(getApplication<Application>(), false) {
            // The dialog is shown at subscription time, and only when isShow is true.
            override fun disposable(disposable: Disposable) {
                if (isShow) showDialog("请稍后...", c)
            }

            override fun onSuccess(entity: BaseResponse<List<CityChooseResponse>>) {
                val result = entity.data
                // All three lists are cleared together so a reload neither duplicates entries nor
                // shifts the indices out of step.
                provinceList.clear()
                cityList.clear()
                areaList.clear()
                result?.let { r ->
                    provinceList.addAll(r)
                    for (i in r.indices) {
                        val city = ArrayList<CityChooseResponse.CityBean>()
                        val area = ArrayList<List<CityChooseResponse.CityBean.AreaBean>>()
                        // This local name hides the cityList property, which is why the outer list
                        // is reached through this@LocationViewModel below.
                        val cityList = r[i]?.city
                        // Null province names are replaced with an empty string on the objects
                        // already stored in provinceList.
                        r[i].provincename = r[i].provincename?: ""
                        // map is used only for its side effects; its result is discarded.
                        cityList?.map {
                            val cityname = it.cityname ?: ""
                            val id = it.id
                            // The copy carries only name and id, so its area field keeps the
                            // default value; the areas are kept in areaList instead.
                            val cityBean = CityChooseResponse.CityBean()
                            cityBean.cityname = cityname
                            cityBean.id = id
                            city.add(cityBean)

                            val list = ArrayList<CityChooseResponse.CityBean.AreaBean>()
                            // A city with a null or empty area list gets one placeholder area with
                            // id 0 and an empty name, so every city has at least one area entry.
                            if (it.area == null || it.area.size == 0) {
                                val areaBean = CityChooseResponse.CityBean.AreaBean()
                                areaBean.id = 0
                                areaBean.areaname = ""
                                list.add(areaBean)
                            } else {
                                for (ca in 0 until it.area.size) {
                                    // Null area names are turned into empty strings on the
                                    // original area objects.
                                    it.area[ca].areaname = it.area[ca].areaname?: ""
                                    list.add(it.area[ca])
                                }
                            }
                            area.add(list)
                        }
                        // A province whose city list is null still adds an empty city list and an
                        // empty area list, so index i stays in line with provinceList.
                        this@LocationViewModel.cityList.add(city)
                        areaList.add(area)
                    }
                }
                // Runs once per load, after the loop, and also for a null or empty result.
                successLiveData.value = true
                dismiss()
            }

            override fun onError(code: Int, msg: String) {
                // On failure the dialog is closed and false is posted; the lists keep whatever
                // they held before.
                dismiss()
                successLiveData.value = false
            }
        }
        AppApiService.getInstance().getRegionTree(null, observer)
    }
}
