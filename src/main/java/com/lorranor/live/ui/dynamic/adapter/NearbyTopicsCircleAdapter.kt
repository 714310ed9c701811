/*
 * Binds each topic entry as a tile half the screen wide that shows a name, an image and a count
 * line, and opens a screen when tapped. An entry whose topic_id is -2 gets a bundled icon, its
 * dynamic text shown as is, and a link to TopicSquareActivity. Every other entry gets the poster's
 * rounded avatar, the count with a fixed suffix, and a link to TipsCircleDetailActivity that
 * carries its id.
 */
package com.lorranor.live.ui.dynamic.adapter

import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.activity.TipsCircleDetailActivity
import com.lorranor.live.ui.dynamic.activity.TopicSquareActivity
import com.lorranor.live.ui.dynamic.entity.Data
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.garderio.baseandroid.base.BaseAdapter

class NearbyTopicsCircleAdapter : BaseAdapter<Data, BaseAdapter.MyViewHolder>() {
    /**
     * Ignores the incoming lp and gives the base class new wrap-content params, so the width set
     * on cl_layout during binding decides the tile size.
     */
    override fun setLayoutParams(lp: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        return super.setLayoutParams(ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
             ViewGroup.LayoutParams.WRAP_CONTENT
        ))
    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_nearby_topics_circle
    }

    override fun onBaseBindViewHolder(position: Int, bean: Data, viewHolder: MyViewHolder) {
        with(viewHolder.itemView){
            val layoutParams = findViewById<ConstraintLayout>(R.id.cl_layout).layoutParams
            // Integer division of the screen width: for example, 1080 px gives 540 px, so two
            // tiles fill the screen's width.
            layoutParams.width = DensityUtils.getWidthInPx(context).toInt() / 2
            findViewById<ConstraintLayout>(R.id.cl_layout).layoutParams = layoutParams
            findViewById<TextView>(R.id.tv_circle_name).text = if (bean.topic_name.isNullOrEmpty()) "" else bean.topic_name
            if (bean.topic_id == -2){//话题广场
                findViewById<ImageView>(R.id.img_circle_content).setImageResource(R.mipmap.icon_topic_square)
                // The -2 entry shows dynamic without the suffix, so the whole label comes from the
                // data.
                findViewById<TextView>(R.id.tv_circle_number).text = if (bean.dynamic.isNullOrEmpty()) "" else bean.dynamic
            }else{
                // Uses a 5f corner radius; if userMsg is null, a null URL is passed to the loader.
                GlideUtil.getInstance().loadRoundImage(context,bean.userMsg?.avatar,findViewById<ImageView>(R.id.img_circle_content),5f)
                findViewById<TextView>(R.id.tv_circle_number).text = if (bean.dynamic.isNullOrEmpty()) "" else "${bean.dynamic}条动态"
            }

            findViewById<ConstraintLayout>(R.id.cl_layout).setOnClickListener {
                if (bean.topic_id == -2 ){//话题广场
                    val intent = Intent(context, TopicSquareActivity::class.java)
                    context.startActivity(intent)
                }else{
                    val intent = Intent(context, TipsCircleDetailActivity::class.java)
                    // circleType 0 and topicId are the two extras the detail screen receives;
                    // topic_id is read from the bean captured at bind time.
                    intent.putExtra("circleType", 0)
                    intent.putExtra("topicId",bean.topic_id)
                    context.startActivity(intent)

                }
            }

        }
    }
}
