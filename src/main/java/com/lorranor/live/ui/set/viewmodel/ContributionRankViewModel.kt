/*
 * Loads a paged contribution ranking for a user and interval and splits it for display: the first
 * three entries go to contributionThreeRankLiveData and the rest to contributionRankLiveData.
 * Pages build up in contributionRankListData, whose current size doubles as the offset for the
 * next page. The published values are that shared list or sublists of it, not copies.
 */
package com.lorranor.live.ui.set.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.entity.response.BeanRankResponse
import com.lorranor.live.entity.response.BeanRankResponse.ListBean
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

import java.util.LinkedList

class ContributionRankViewModel(application: Application) : BaseViewModel(application) {

    internal var pageIndex = 0

    val contributionRankLiveData by lazy { MutableLiveData<List<ListBean>>() }

    val contributionThreeRankLiveData by lazy { MutableLiveData<List<ListBean>>() }

    val contributionRankListData: MutableList<ListBean> by lazy { LinkedList<ListBean>() }

    fun getContributionRank(interval: String, userId: String, isRefresh: Boolean) {
        // For example, with 20 entries loaded, a non-refresh call asks for offset 20. A refresh
        // asks for 0, and onSuccess then clears the list before adding the new page.
        pageIndex = if (isRefresh) 0 else contributionRankListData.size
        val map = mapOf("interval" to interval, "offset" to pageIndex, "user_id" to userId)
        AppApiService.getInstance().getContrRank(map, object : NetObserver<BaseResponse<BeanRankResponse>>(getApplication(), false) {
            override fun onSuccess(entity: BaseResponse<BeanRankResponse>?) {
                // A null body or null data leaves the list unchanged, but the split below still
                // republishes it.
                entity?.data?.let {
                    if (pageIndex == 0)
                        contributionRankListData.clear()
                    contributionRankListData.addAll(it.list)
                }
                // With three or fewer entries the rest is emptied first, so the top three's empty
                // view sees no rows left, and they all go to the top three.
                if (contributionRankListData.size <= 3) {
                    contributionRankLiveData.value = emptyList()
                    contributionThreeRankLiveData.value = contributionRankListData
                    return
                }
                // With 25 entries, the top three are indexes 0 to 2 and the main list gets indexes
                // 3 to 24.
                val subList = contributionRankListData.subList(0, 3)
                contributionThreeRankLiveData.value = subList
                val subList1 = contributionRankListData.subList(3, contributionRankListData.size)
                contributionRankLiveData.value = subList1
            }

            override fun onError(code: Int, msg: String?) {
                // A null message shows an empty toast. The accumulated list and pageIndex are left
                // as they were.
                MyToast.show(context, msg ?: "")
            }

            override fun disposable(disposable: Disposable) {

            }

        })
    }

}
