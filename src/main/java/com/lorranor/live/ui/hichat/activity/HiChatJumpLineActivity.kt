/*
 * Shows a window pinned to the bottom of the screen whose content area is 70% of the screen height
 * and holds a grid of gift items. initView asks HiChatViewModel for the gifts and appends each
 * non-null value published on hiChatGiftData to the adapter.
 */
package com.lorranor.live.ui.hichat.activity

import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.hichat.adapter.HiChatJumpLineAdapter
import com.lorranor.live.ui.hichat.viewmodel.HiChatViewModel
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.RecycleViewManager
import kotlinx.android.synthetic.main.activity_hi_chat_jump_line.*

class HiChatJumpLineActivity : BaseActivity() {

    private val mAdapter by lazy { HiChatJumpLineAdapter() }

    override fun getInflaterLayout() = R.layout.activity_hi_chat_jump_line

    override fun initBase() {
        // Full width, wrap-content height and bottom gravity pin the window to the lower edge of
        // the screen.
        window.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
    }

    override fun initView() {
        val params = layout_all.layoutParams as ConstraintLayout.LayoutParams
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        // For example, a reported height of 2000 px gives 1400, and toInt drops any fraction.
        params.height = (DensityUtils.getHeightInPx(this) * 0.7).toInt()
        layout_all.layoutParams = params

        RecycleViewManager.recycleGridLayout(rc_image_list, mAdapter, 4)

        // The request is sent before the observer is registered. LiveData still delivers its
        // latest value once the observer is registered and the activity is active.
        viewModel.getJumpLineGift()

        viewModel.hiChatGiftData.observe(this, Observer {
            it?.also { mAdapter.addList(it) }
        })
    }

    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(HiChatViewModel::class.java)
    }
}
