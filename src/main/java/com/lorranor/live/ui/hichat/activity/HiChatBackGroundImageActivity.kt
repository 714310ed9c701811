/*
 * Presents a sheet anchored to the bottom of the screen that lists chat background images in a
 * four-column grid. initBase shapes the window. initView wires the adapter, asks the view model
 * for the image list and passes each non-null result to the adapter's addList. finish plays the
 * sheet's exit animation.
 */
package com.lorranor.live.ui.hichat.activity

import android.view.Gravity
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.hichat.adapter.HiChatBackGroundImageAdapter
import com.lorranor.live.ui.hichat.viewmodel.HiChatViewModel
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.RecycleViewManager

class HiChatBackGroundImageActivity:BaseActivity() {
    private val imageAdapter:HiChatBackGroundImageAdapter by lazy {
        HiChatBackGroundImageAdapter()
    }
    private val viewModel:HiChatViewModel by lazy{
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(HiChatViewModel::class.java)
    }
    override fun getInflaterLayout(): Int {
        return R.layout.activity_hi_chat_background_image
    }

    override fun initBase() {
        // The window takes the full width but only as much height as its content needs, and the
        // next line pins it to the bottom.
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window.setGravity(Gravity.BOTTOM)
    }

    override fun initView() {
        RecycleViewManager.recycleGridLayout.invoke(findViewById(R.id.rc_image_list),imageAdapter,4)
        viewModel.getHiChatImageList()
        // Adds 19dp insets on both sides and 20dp at the bottom, with none on top; dip2px converts
        // each value for this screen's density.
        findViewById<RecyclerView>(R.id.rc_image_list).setPadding(DensityUtils.dip2px(this,19f),0,DensityUtils.dip2px(this,19f),DensityUtils.dip2px(this,20f))
        viewModel.hiChatImageData.observe(this, Observer {
            if(it != null){
                imageAdapter.addList(it)
            }
        })
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so that the transition applies to this closing activity.
        overridePendingTransition(R.anim.dialog_activity_cencer,R.anim.dialog_activity_finish)
    }
}
