/*
 * Shows a three-column grid of images backed by AddImageAdapter. AddImageViewModel publishes image
 * lists through mImageLiveData. initView observes that data before calling start(), and each
 * non-null list is appended to the adapter.
 */
package com.lorranor.live.ui.live.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.live.adapter.AddImageAdapter
import com.lorranor.live.ui.live.viewmodel.AddImageViewModel
import com.lorranor.live.utils.RecycleViewManager
import kotlinx.android.synthetic.main.activity_live_taobao_goods.*

class AddTaoBaoGoodsActivity : BaseActivity(){
    private val imgViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(AddImageViewModel::class.java)
    }

    override fun initView() {
        // The span count of 3 matches the adapter's setEqualParts(3), so item sizes fit the
        // columns.
        RecycleViewManager.recycleGridLayout(rc_goods_photo, mAdapter, 3)
        imgViewModel.mImageLiveData.observe(this, Observer {
            // Null emissions are ignored. Each non-null list is added to the adapter rather than
            // replacing its contents.
            it?.also { list -> mAdapter.addAllList(list) }
        })
        imgViewModel.start()
    }

    // This is lazy, so it is built on first use in initView even though it is declared after that
    // method.
    private val mAdapter by lazy {
        AddImageAdapter().apply {
            setTotalSpacing(80f)
            setEqualParts(3)
            setScale(1)
        }
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_live_taobao_goods
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }
}
