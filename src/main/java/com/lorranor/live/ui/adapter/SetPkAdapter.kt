/*
 * Shows PK configuration options as image cards whose size is derived from the screen width. A tap
 * on a card hands its PkConf to the function registered through callBackResult. Nothing happens on
 * tap if no function has been registered.
 */
package com.lorranor.live.ui.adapter

import android.view.ViewGroup

import com.lorranor.live.R
import com.lorranor.live.entity.response.bean.CreateRoomBean
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.garderio.baseandroid.base.BaseAdapter
import kotlinx.android.synthetic.main.item_pkselect.view.*

class SetPkAdapter :
    BaseAdapter<CreateRoomBean.PkConf, BaseAdapter.MyViewHolder>() {

    private var callback: ((CreateRoomBean.PkConf) -> Unit)? = null

    fun callBackResult(c: (CreateRoomBean.PkConf) -> Unit) {
        this.callback = c
    }

    // Ignores the incoming params and always passes wrap-content to the base class.
    override fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
        return super.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_pkselect
    }

    override fun onBaseBindViewHolder(
        position: Int,
        bean: CreateRoomBean.PkConf,
        viewHolder: MyViewHolder
    ) {
        with(viewHolder.itemView) {
            val layoutParams = layout_item.layoutParams
            // Subtracts 60dp of margin and fits two and a half cards, e.g. (1080 - 180) / 2.5 =
            // 360px on a 1080px screen at density 3.
            val width = (DensityUtils.getWidthInPx(context) - DensityUtils.dip2px(context, 60f)) / 2.5
            layoutParams.width = width.toInt()
            // Integer math keeps a 126:178 width-to-height ratio, so a 360px width gives 360 * 178
            // / 126 = 508px.
            layoutParams.height = layoutParams.width * 178 / 126
            layout_item.layoutParams = layoutParams
            GlideUtil.getInstance().loadRectangleHWDefaultCorner(context,bean.image,iv_pk_allpeople)
            layout_item.setOnClickListener {
                callback?.invoke(bean)
            }
        }
    }
}
