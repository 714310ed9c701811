/*
 * Binds recommended circles into a three-column grid where the user can pick one. Each tile shows
 * a cover, a shortened name and a follower count. The tile whose circle_id equals selectId gets a
 * stroked background. A tap only reports the position to the item-click listener, so the owner
 * must update selectId and rebind before the highlight moves.
 */
package com.lorranor.live.ui.dynamic.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.entity.CircleRecomed
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.garderio.baseandroid.base.BaseAdapter

class SelectCircleAdapter : BaseAdapter<CircleRecomed, BaseAdapter.MyViewHolder>() {
    /**
     * Checked against each bean's circle_id on every bind; only an exact match is highlighted.
     */
    var selectId : Int = 0
    override fun initContentView(viewType: Int): Int {
        return R.layout.view_item_circle
    }

    override fun onBaseBindViewHolder(position: Int, bean: CircleRecomed, viewHolder: MyViewHolder) {
        with(viewHolder.itemView){

            val layoutParams = findViewById<RelativeLayout>(R.id.rl_circle).layoutParams
            // For example, a 1080 px screen less 46 dp (138 px at 3x) leaves 942, which divided by
            // 3 gives 314 px per tile.
            layoutParams.width = (DensityUtils.getWidthInPx(context) - DensityUtils.dip2px(context,46f)).toInt() / 3
            // Integer math keeps roughly a 110:153 width-to-height ratio: 314 × 153 / 110 = 436
            // px.
            layoutParams.height = layoutParams.width * 153 / 110
            findViewById<RelativeLayout>(R.id.rl_circle).layoutParams = layoutParams
            GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(viewHolder.itemView.context, bean.circle_cover_img,findViewById<ImageView>(R.id.img_circle),R.mipmap.default_livr_mine)
            if (bean.circle_name.isNullOrEmpty()){
                findViewById<TextView>(R.id.tv_circle_name).text = ""
            }else{
                // Names longer than five characters show their first four characters plus "...",
                // while a name of exactly five shows in full.
                if (bean.circle_name?.length!! >5){
                    findViewById<TextView>(R.id.tv_circle_name).text = "${bean.circle_name?.substring(0,4)}..."
                }else{
                    findViewById<TextView>(R.id.tv_circle_name).text = "${bean.circle_name}"
                }
            }
            if (bean.follow > 0){
                // Counts above 10000 are divided as a float and shown with a W suffix, e.g. 25000
                // becomes "2.5W"; exactly 10000 takes the plain branch and shows as 10000 with the
                // suffix.
                if (bean.follow > 10000){
                    var newPrice = bean.follow.toFloat()
                    newPrice /= 10000
                    findViewById<TextView>(R.id.tv_circle_num).text = "${newPrice}W"
                }else{
                    findViewById<TextView>(R.id.tv_circle_num).text = "${bean.follow}人"
                }
            }else{
                // Zero and negative counts are formatted the same way as small positive ones.
                findViewById<TextView>(R.id.tv_circle_num).text = "${bean.follow}人"
            }
            if (selectId == bean.circle_id){
                findViewById<RelativeLayout>(R.id.rl_circle).setBackgroundResource(R.drawable.background_f5f9fc_r5_stroke)
            }else{
                // Resetting to the plain background clears the stroke from a recycled tile that
                // was selected before.
                findViewById<RelativeLayout>(R.id.rl_circle).setBackgroundResource(R.drawable.background_f5f9fc_r5)
            }
            findViewById<RelativeLayout>(R.id.rl_circle).setOnClickListener {
                onItemClickListener?.onClick(position)
            }

        }
    }
}
