/*
 * Shows a topic row with a whitespace-free name and a post count, and opens that topic's detail
 * screen on tap.
 */
package com.lorranor.live.ui.dynamic.adapter

import android.content.Intent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.activity.TipsCircleDetailActivity
import com.lorranor.live.ui.dynamic.entity.Data
import com.garderio.baseandroid.base.BaseAdapter

class TopicSearchAdapter :
    BaseAdapter<Data, BaseAdapter.MyViewHolder>() {
    override fun initContentView(viewType: Int): Int {
        return R.layout.item_topic_list
    }

    override fun onBaseBindViewHolder(
        position: Int,
        bean: Data,
        viewHolder: MyViewHolder
    ) {
        viewHolder.itemView.let {
            val topicName = bean.topic_name?.trim()?.toString()
            // The regex deletes every remaining whitespace character, inner spaces too, so " my
            // topic " becomes "mytopic"; a null topic_name sets null text.
            it.findViewById<TextView>(R.id.tv_topic_name).text = topicName?.replace(Regex("\\s*|\t|\r|\n"), "")
            // A null or empty dynamic gives empty text; otherwise the count is followed by a fixed
            // suffix.
            it.findViewById<TextView>(R.id.tv_dynamic_number).text =
                if (bean.dynamic.isNullOrEmpty()) {
                    ""
                } else {
                    "${bean.dynamic}条动态"
                }

            // Opens the detail screen with circleType 0 and this row's topic_id, using a plain
            // startActivity with no result expected.
            it.findViewById<ConstraintLayout>(R.id.cl_topic).setOnClickListener { _ ->
                val intent = Intent(it.context, TipsCircleDetailActivity::class.java)
                intent.putExtra("circleType", 0)
                intent.putExtra("topicId", bean.topic_id)
                it.context.startActivity(intent)
            }

        }
    }
}
