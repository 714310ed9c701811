/*
 * Lists shop-window sort categories with a name and goods count, and switches between a browse
 * mode and an edit mode through isEdit. In browse mode, a row tap goes to the item click listener.
 * In edit mode, rows with a nonzero cate_id show an edit icon that opens a bubble popup offering
 * edit and delete. Each choice is reported to the same listener with the row position.
 */
package com.lorranor.live.ui.live.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lorranor.live.R
import com.lorranor.live.ui.live.entity.ShopWindowSortBean
import com.lorranor.live.view.new_view.XBubbleDialog
import com.garderio.baseandroid.base.BaseAdapter
import com.garderio.baseandroid.base.BaseAdapter.MyViewHolder
import com.xujiaji.happybubble.BubbleLayout
import com.xujiaji.happybubble.Util

class SortManagementAdapter : BaseAdapter<ShopWindowSortBean, MyViewHolder>() {

    /**
     * Read both while binding and inside the click handlers, so taps obey the current value, but
     * icon and count visibility change only when rows are rebound.
     */
    var isEdit = false//是否可编辑
    override fun onBaseBindViewHolder(position: Int, bean: ShopWindowSortBean, viewHolder: MyViewHolder) {
        val v = viewHolder.itemView
        // Category 0 never gets the edit icon, even in edit mode.
        v.findViewById<ImageView>(R.id.img_edit).visibility = if (isEdit && bean.cate_id != 0) View.VISIBLE else View.GONE
        v.findViewById<TextView>(R.id.tv_sort_goods_number).visibility = if (isEdit) View.GONE else View.VISIBLE
        v.findViewById<ImageView>(R.id.img_edit).setOnClickListener {
            if (isEdit) show(v.context, v.findViewById(R.id.img_edit), position)
        }
        // Row taps are ignored in edit mode and otherwise reported with the cl_sort id.
        v.setOnClickListener { if (!isEdit) onItemClickListener?.onClick(position, R.id.cl_sort) }
        v.findViewById<TextView>(R.id.tv_sort_name).text = if (bean.cate_name.isNullOrEmpty()) "" else bean.cate_name
        v.findViewById<TextView>(R.id.tv_sort_goods_number).text = if (bean.goods_num == null) "0件商品" else "${bean.goods_num}件商品"
    }

    override fun initContentView(viewType: Int): Int = R.layout.item_management_sort

    //向上气泡
    private fun show(c: Context, v: View, position: Int) {
        // Shapes a dark bubble with no shadow and a 10 dp pointer, then shows the tip layout
        // anchored to the edit icon with a Y offset of -20.
        val bubbleLayout = BubbleLayout(c)
        bubbleLayout.setBubbleColor(c.resources.getColor(R.color.black28))//气泡背景颜色
        bubbleLayout.setShadowColor(Color.TRANSPARENT)//气泡阴影
        bubbleLayout.setLookLength(Util.dpToPx(c, 10f))//气泡尖角底边的长度
        bubbleLayout.setLookWidth(Util.dpToPx(c, 10f))//气泡尖角的高
        bubbleLayout.setBubbleRadius(Util.dpToPx(c, 5f))//气泡圆角半径
        val bubbleDialog = XBubbleDialog(c)
        val layoutView = LayoutInflater.from(c).inflate(R.layout.view_tip, null)
        bubbleDialog.addContentView(layoutView)//内容View
                .setClickedView(v)//气泡依附的View
                .setOffsetY(-20)
                .setPosition(XBubbleDialog.Position.BOTTOM, XBubbleDialog.Position.RIGHT)
                .setBubbleLayout(bubbleLayout)
                .show()

        layoutView.findViewById<TextView>(R.id.tv_edit).setOnClickListener {
            // Edit is reported with tv_edit from the com.bx.shopMall R class, while delete uses
            // this module's R, so listeners must compare against those exact constants; both
            // dismiss the popup after notifying.
            onItemClickListener?.onClick(position, com.bx.shopMall.R.id.tv_edit)
            bubbleDialog.dismiss()
        }
        layoutView.findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            onItemClickListener?.onClick(position, R.id.tv_delete)
            bubbleDialog.dismiss()
        }
    }


}
