/*
 * Shows a user's gift ranking in four three-column grids, plus a total count that is hidden when
 * it is zero. The user id comes from the launching bundle, and initView falls back to the current
 * user's id when none was passed. initView then sets up the grids, requests the ranking and fills
 * every grid from the single result that giftRankLiveData delivers.
 */
package com.lorranor.live.ui.set.activity

import android.os.Bundle
import androidx.core.view.isGone
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.set.adapter.MyGiftRankAdapter
import com.lorranor.live.ui.set.viewmodel.MyGiftRankViewModel
import com.lorranor.live.utils.RecycleViewManager
import kotlinx.android.synthetic.main.activity_my_gift_rank.*

class MyGiftRankActivity : BaseActivity() {
    // Each grid gets its own lazily built adapter, so each one holds only its own list from the
    // result.
    private val mSmallVideoAdapter by lazy {
        MyGiftRankAdapter()
    }
    private val mLiveGiftAdapter by lazy {
        MyGiftRankAdapter()
    }
    private val mGuaniuGiftAdapter by lazy {
        MyGiftRankAdapter()
    }
    private val mJisuGiftAdapter by lazy {
        MyGiftRankAdapter()
    }
    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            MyGiftRankViewModel::class.java
        )
    }
    // Stays empty when no id was passed; initView then fills it with the current user's id.
    private var userId: String = ""

    override fun parseInt(bundle: Bundle?) {
        // A missing bundle and a missing key both leave userId empty.
        userId = bundle?.getString("userId", "") ?: ""
    }

    override fun initView() {
        if (userId.isEmpty()) userId = this.getUserID()
        RecycleViewManager.recycleGridLayout(rc_small_video_gift, mSmallVideoAdapter, 3)
        RecycleViewManager.recycleGridLayout(rc_live_gift, mLiveGiftAdapter, 3)
        RecycleViewManager.recycleGridLayout(rvGuaniuGift, mGuaniuGiftAdapter, 3)
        RecycleViewManager.recycleGridLayout(rvJisuGift, mJisuGiftAdapter, 3)
        // Calling this before the observer is attached is fine, because LiveData hands its latest
        // value to a newly active observer.
        viewModel.getGiftRank(userId)
        viewModel.giftRankLiveData.observe(this, Observer {
            // A null result is ignored, so the grids keep whatever they already show.
            if (it != null) {
                mGuaniuGiftAdapter.addAllList(it.guaniu)
                mJisuGiftAdapter.addAllList(it.jisu)
                mSmallVideoAdapter.addList(it.video)
                mLiveGiftAdapter.addList(it.live)
                // A total of 0 hides the total section; a total of 5 shows it with the text "5".
                layout_my_total_gift.isGone = it.total == 0
                tv_gift_number.text = "${it.total}"
            }
        })
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_my_gift_rank
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun isResetStatsBarColor(): Boolean {
        return false
    }
}
