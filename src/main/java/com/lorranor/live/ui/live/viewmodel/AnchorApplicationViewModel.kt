/*
 * Drives the anchor application screens: each public method sends one request through
 * AppApiService, and its NetObserver callback writes the response data into one of four lazily
 * created LiveData fields that the UI observes. The status and settings lookups show no waiting
 * dialog. applyAnchor and checkUnionId show one when the observer's disposable callback runs.
 * Every error callback shows the server message as a toast, using empty text when it is null, and
 * every success and error callback calls dismiss.
 */
package com.lorranor.live.ui.live.viewmodel

import android.app.Application
import android.content.Context
import android.text.Editable
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.ui.live.entity.AnchorApplicationBean
import com.lorranor.live.ui.live.entity.AnchorSetBean
import com.lorranor.live.ui.live.entity.ApplyAnchorBean
import com.lorranor.live.ui.live.entity.UnionIdBean
import com.lorranor.live.utils.AppStatsUtil
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils

import io.reactivex.disposables.Disposable

class AnchorApplicationViewModel(application: Application) : BaseViewModel(application) {

    val allLiveData: MutableLiveData<AnchorApplicationBean> by lazy {
        MutableLiveData<AnchorApplicationBean>()
    }
    val applyAnchorLiveData: MutableLiveData<ApplyAnchorBean> by lazy {
        MutableLiveData<ApplyAnchorBean>()
    }
    val allLiveDataSetting: MutableLiveData<AnchorSetBean> by lazy {
        MutableLiveData<AnchorSetBean>()
    }
    val searchUnionIdLiveData: MutableLiveData<UnionIdBean> by lazy {
        MutableLiveData<UnionIdBean>()
    }

    //获取申请主播状态
    fun getAnchorStats() = AppApiService.getInstance().getApplicationAnchorStats(object :
        NetObserver<BaseResponse<AnchorApplicationBean>>(getApplication(), false) {
        override fun onSuccess(entity: BaseResponse<AnchorApplicationBean>?) {
            entity.apply {
                Log.d("申请主播状态", GsonUtils.toJson(entity?.data))
                // The data is posted even when it is null, so observers must handle a null bean;
                // setting value directly requires this callback to run on the main thread.
                allLiveData.value = entity?.data
            }
            dismiss()
        }

        override fun onError(code: Int, msg: String?) {
            MyToast.show(getApplication(), msg ?: "")
            dismiss()
        }

        override fun disposable(disposable: Disposable?) {

        }
    })

    //申请主播要信息
    fun getAnchorApplicationSetting() =
        AppApiService.getInstance().getApplicationAnchorStatsSetting(object :
            NetObserver<BaseResponse<AnchorSetBean>>(getApplication(), false) {
            override fun onSuccess(entity: BaseResponse<AnchorSetBean>?) {
                entity.apply {
                    allLiveDataSetting.value = entity?.data
                }
                dismiss()
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(), msg ?: "")
                dismiss()
            }

            override fun disposable(disposable: Disposable?) {
            }

        })

    //申请主播
    fun applyAnchor(map: MutableMap<String, String>, context: Context) {
        // When the apply-type check returns true, pay_status is added to the caller's own map, so
        // the map passed in is changed before it is sent.
        if (AppStatsUtil.getApplyAnchorType.invoke()) {
            map.put("pay_status", "1")
        }
        AppApiService.getInstance().applyAnchor(map, object :
            NetObserver<BaseResponse<ApplyAnchorBean>>(context, false) {
            override fun onSuccess(entity: BaseResponse<ApplyAnchorBean>?) {
                dismiss()
                // Unlike the status and settings lookups, a null data field leaves
                // applyAnchorLiveData unchanged, so observers get nothing on an empty success.
                entity?.data?.let {
                    applyAnchorLiveData.value = it
                }
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(), msg ?: "")
                dismiss()
            }

            override fun disposable(disposable: Disposable?) {
                // The waiting dialog uses the caller's context and is closed again by dismiss in
                // onSuccess or onError.
                showDialog("请稍后...", context)
            }

        })
    }

    /**
     *  查询邀请码是真是假
     *   分享人id
     */
    fun checkUnionId(keyWord: Editable?, context: Context) {
        // A null or empty code returns at once, with no request and no LiveData change.
        if (keyWord.isNullOrEmpty()) {
            return
        }
        // The typed text is sent as agent_id; for input 12345 the map is agent_id to 12345.
        val map = mapOf("agent_id" to keyWord.toString())
        AppApiService.getInstance().checkUnionId(map, object :
            NetObserver<BaseResponse<UnionIdBean>>(getApplication(), false) {
                override fun onSuccess(entity: BaseResponse<UnionIdBean>?) {
                    dismiss()
                    // A null data field is posted as is, so observers must treat null as no match
                    // or no result.
                    searchUnionIdLiveData.value = entity?.data
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(getApplication(), msg ?: "")
                    dismiss()
                }

                override fun disposable(disposable: Disposable?) {
                    showDialog("请稍后...", context)
                }
            })
    }

}
