/*
 * Loads the guard users of a given user and the guard gift catalogue, then caches the results in
 * lists that are published through LiveData. updateGuard keeps the first three entries apart from
 * the rest. updateGuardGiftList replaces the gift list and stores the rules text in ruleString.
 * Each list is cleared and refilled in place, so every LiveData value is the same list object that
 * is later mutated.
 */
package com.lorranor.live.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.entity.GuardBean
import com.lorranor.live.entity.GuardGift
import com.lorranor.live.entity.response.bean.GuardListBean
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable
import java.util.LinkedList

class GuardViewModel(application: Application) : BaseViewModel(application) {
    //前三位守护用户
    internal val threeGuardList: MutableList<GuardListBean> by lazy { LinkedList<GuardListBean>() }
    internal val threeGuardLiveData by lazy { MutableLiveData<List<GuardListBean>>() }
    //三位后的守护用户
    internal val otherGuardList: MutableList<GuardListBean> by lazy { LinkedList<GuardListBean>() }
    internal val otherGuardLiveData by lazy { MutableLiveData<List<GuardListBean>>() }

    /**
     * Set by updateGuardGiftList; its value is guardListListData itself, not a copy.
     */
    internal val guardListLiveData by lazy { MutableLiveData<List<GuardGift>>() }
    internal val guardListListData: MutableList<GuardGift> by lazy { LinkedList<GuardGift>() }

    /**
     * Holds the rules text from the last successful gift-list load and stays empty until one
     * succeeds.
     */
    var ruleString = ""

    fun updateGuard(userId: String) {
        val map = mapOf("user_id" to userId)
        AppApiService.getInstance()
                .guardList(map, object : NetObserver<BaseResponse<List<GuardListBean>>>(getApplication(), false) {
                    override fun onSuccess(entity: BaseResponse<List<GuardListBean>>?) {
                        entity?.data?.let {
                            threeGuardList.clear()
                            otherGuardList.clear()
                            // The list is split at three: 5 entries give 3 top users and 2 others,
                            // while 2 entries give 2 top users and an empty other list.
                            if (it.size <= 3) {
                                threeGuardList.addAll(it)
                            } else {
                                threeGuardList.addAll(it.subList(0, 3))
                                otherGuardList.addAll(it.subList(3, it.size))
                            }
                        }
                        // Both lists are emitted even when data is null, and in that case they
                        // still hold the previous result.
                        threeGuardLiveData.value = threeGuardList
                        otherGuardLiveData.value = otherGuardList

                    }

                    override fun disposable(disposable: Disposable) {

                    }

                    // Failures are ignored here, so neither guard LiveData changes and no message
                    // is shown.
                    override fun onError(code: Int, msg: String) {
                    }
                })
    }


    fun updateGuardGiftList() {
        AppApiService.getInstance()
                .guardGiftList(mapOf(), object : NetObserver<BaseResponse<GuardBean>>(getApplication(), false) {
                    override fun onError(code: Int, msg: String?) {
                        MyToast.show(context, msg ?: "")
                    }

                    override fun onSuccess(entity: BaseResponse<GuardBean>?) {
                        entity?.data?.let {
                            guardListListData.clear()
                            // The lists are cleared only once data is present, so a response
                            // without data keeps the previous gifts.
                            guardListListData.addAll(it.guardGift)
                            guardListLiveData.value = guardListListData
                            // ruleString is assigned after the emission, so an observer reacting
                            // at once to guardListLiveData still reads the previous rules text.
                            ruleString = it.guardRules
                        }
                    }

                    override fun disposable(disposable: Disposable) {
                    }
                })
    }

}
