/*
 * Shows the live room's product list as a bottom-anchored window whose content area is as wide as
 * the screen and 1.2 times as tall as it is wide. A ViewPager holds a single LiveProductsFragment,
 * which receives this activity's intent extras unchanged as its arguments. setGoodsListSize
 * updates the "共X件商品" total label.
 */
package com.lorranor.live.ui.live.activity

import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.tillusory.tiui.adapter.ViewPageAdapter
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.live.fragment.LiveProductsFragment
import com.lorranor.live.utils.DensityUtils
import kotlinx.android.synthetic.main.activity_live_products.*
import java.util.LinkedList

/**
 * 直播中的弹框 直播商品列表
 */
class LiveProductsActivity : BaseActivity() {
    override fun getInflaterLayout(): Int = R.layout.activity_live_products
    private var goodsListJson = ""

    private val mAdapter by lazy {
        ViewPageAdapter(supportFragmentManager, mFgList)
    }

    /**
     * Lazy, so the fragment is built when mAdapter first reads it in initView, after the intent is
     * available.
     */
    private val mFgList: List<Fragment> by lazy {
        val fgList = LinkedList<Fragment>()

        var fg = LiveProductsFragment()
        fg.arguments = intent.extras

        fgList.add(fg)

        return@lazy fgList
    }

    override fun initView() {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
        val params = cl_content.layoutParams
        params.width = DensityUtils.getWidthInPx(this).toInt()
        // Height follows width: a 1080 px screen gives a 1296 px content area.
        params.height = (params.width * 1.2).toInt()
        cl_content.layoutParams = params

        vp_page.adapter = mAdapter
        vp_page.offscreenPageLimit = 2
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.dialog_activity_cencer, R.anim.dialog_activity_finish)
    }

    /**
     * 设置共X件商品
     */
    fun setGoodsListSize(size: Int) {
        tv_all_goods_number.text = "共${size}件商品"
    }

}
