/*
 * Shows a bottom sheet with two lists, priority channels and queuing channels, fed from the view
 * model's jump line data. initView fixes the sheet's height, attaches one adapter to each list,
 * requests the data and observes it. Every non-null emission is added to both adapters, so the two
 * lists receive the same items.
 */
package com.lorranor.live.ui.hichat.activity

import android.view.Gravity
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.hichat.expand.HiChatExpandBean
import com.lorranor.live.ui.hichat.viewmodel.HiChatViewModel
import com.lorranor.live.ui.live.adapter.ExpandRecycleAdapter
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.RecycleViewManager

class HiChatJumpChannelActivity:BaseActivity() {
    private val viewModel:HiChatViewModel by lazy{
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(HiChatViewModel::class.java)
    }
    private val jumpLineAdapter:ExpandRecycleAdapter<String,HiChatExpandBean<String>> by lazy {
        ExpandRecycleAdapter()
    }
    private val jumpLineQueuingAdapter:ExpandRecycleAdapter<String,HiChatExpandBean<String>> by lazy {
        ExpandRecycleAdapter()
    }
    override fun getInflaterLayout(): Int {
        return R.layout.activity_hi_chat_jump_channel
    }

    override fun initBase() {
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window.setGravity(Gravity.BOTTOM)
    }

    override fun initView() {
        val layoutParams = findViewById<ConstraintLayout>(R.id.layout_all).layoutParams as ConstraintLayout.LayoutParams
        // The sheet's height is half the screen height in pixels, truncated to an integer: a
        // 2340px screen gives 1170.
        layoutParams.height = (DensityUtils.getHeightInPx(this) * 0.5).toInt()
        // Setting the params back on the view makes it apply the new height.
        findViewById<ConstraintLayout>(R.id.layout_all).setLayoutParams(layoutParams)
        RecycleViewManager.recycleLevelLayout.invoke(findViewById(R.id.rc_priority_channel),jumpLineAdapter)
        RecycleViewManager.recycleLevelLayout.invoke(findViewById(R.id.rc_queuing_channel),jumpLineQueuingAdapter)
        // The request comes before observe, but a LiveData observer still gets the latest value
        // once this activity is active, so an early result is not lost.
        viewModel.getJumpLine()

        viewModel.hiChatJumpLineData.observe(this, Observer {
            if(it != null){
                jumpLineAdapter.addAll(it)
                jumpLineQueuingAdapter.addAll(it )
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
