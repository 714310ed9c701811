/*
 * Holds the state for the store-window application screen. getBasis fetches the window
 * configuration, marks each non-verify requirement with the status of the most recent verify
 * requirement, and publishes the condition list and full configuration. isApproved reads that
 * cached list to build a refusal message, so it returns an empty string until getBasis has
 * succeeded. applyStore submits the application and publishes the returned shop value.
 */
package com.lorranor.live.ui.live.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.ui.live.entity.ApplyStoreBean
import com.lorranor.live.ui.live.entity.Condition
import com.lorranor.live.ui.live.entity.WindowConfigurationBean
import com.lorranor.live.utils.GsonUtils
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable

class VerifiedViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Condition list written by getBasis; isApproved reads this LiveData's current value.
     */
    val mBasisLiveData by lazy { MutableLiveData<List<Condition>>() }
    val mAllLiveData by lazy { MutableLiveData<WindowConfigurationBean>() }
    val mApplyStoreLiveData by lazy { MutableLiveData<Int>() }

    /**
     * Verified 审核状态提示
     */
    val isApproved: () -> String = approved@{
        // Stays empty when the list is null or empty, or when every requirement is satisfied.
        var msg = ""
        mBasisLiveData.value?.forEach {
            for (hint in it.requirement) {
                if ("verify" == hint.type) {
                    // A verify requirement maps isFinish 0, 2 or 3 to its own refusal text; any
                    // other value clears msg. Scanning continues, so a later requirement in the
                    // same condition can replace it.
                    msg = when (hint.isFinish) {
                        0 -> "抱歉，您的尚未实名认证,不能开启此服务"
                        2 -> "抱歉，您的实名认证尚未通过审核,不能开启此服务"
                        3 -> "抱歉，您的实名认证审核驳回,不能开启此服务"
                        else -> ""
                    }
                } else if (hint.isFinish == 0) {
                    // An unmet non-verify requirement stops scanning this condition and quotes its
                    // title and threshold in the message.
                    msg = "抱歉，您的${hint.title}未≥${hint.condition},不能开启此服务"
                    break
                }
            }
            // the first condition that yields a message decides the result
            if (msg.isNotEmpty()) {
                return@approved msg
            }
        }
        msg
    }

    /**
     * 获取审核资格
     */
    fun getBasis() {
        AppApiService.getInstance()
                .windowConfigurationSet(object : NetObserver<BaseResponse<WindowConfigurationBean>>(getApplication<Application>(), false) {
                    override fun onError(code: Int, msg: String?) {
                        MyToast.show(getApplication<Application>(), msg)
                    }

                    override fun onSuccess(entity: BaseResponse<WindowConfigurationBean>?) {
                        // Declared outside both loops, so the verify status carries across
                        // conditions in list order.
                        var isApprovedNow = false
                        Log.d("获取橱窗申请参数===", GsonUtils.getInsatance().beanToJson(entity?.data))
                        entity?.data?.condition?.forEach {
                            it.requirement.forEach{ hint ->
                                if ("verify" == hint.type) {
                                    isApprovedNow = hint.isFinish == 1
                                } else {
                                    // Uses the last verify result seen; a requirement before any
                                    // verify entry gets false. Example: [verify isFinish=1, fans]
                                    // gives fans isCertification=true.
                                    hint.isCertification = isApprovedNow
                                }
                            }
                        }
                        // A null data field sets both LiveData values to null; onError leaves them
                        // unchanged.
                        mBasisLiveData.value = entity?.data?.condition
                        mAllLiveData.value = entity?.data
                    }

                    override fun disposable(disposable: Disposable?) {
                    }
                })
    }

    /**
     * 提交审核申请
     */
    fun applyStore() {
        AppApiService.getInstance()
                .personalStoreApplication(object : NetObserver<BaseResponse<ApplyStoreBean>>(getApplication<Application>(), false) {
                    override fun onError(code: Int, msg: String?) {
                        MyToast.show(getApplication<Application>(), msg)
                    }

                    override fun onSuccess(entity: BaseResponse<ApplyStoreBean>?) {
                        Log.d("获取提交申请参数===", GsonUtils.getInsatance().beanToJson(entity?.data))
                        // Posts null when the response has no data.
                        mApplyStoreLiveData.value = entity?.data?.taoke_shop
                    }

                    override fun disposable(disposable: Disposable?) {
                    }
                })
    }
}
