/*
 * Shows a list of impression tags as clickable text chips in a RecyclerView, backed by the
 * LinkedList in mList. Callers replace, append or remove tags through the helper methods, and each
 * of them triggers a full rebind. A click handler must be registered with callback before clicks
 * can report anything.
 */
package com.lorranor.live.ui.set.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.ui.set.entity.UserTagBean
import java.util.LinkedList

class AnchorImpressionTagAdapter : RecyclerView.Adapter<ViewHolder>() {

    val mList: MutableList<UserTagBean> by lazy {
        LinkedList<UserTagBean>()
    }

    /**
     * Null until callback is called, so clicks made before then are ignored.
     */
    private var callBack: ((position: Int, id: Int) -> Unit)? = null

    fun callback(back: (position: Int, id: Int) -> Unit) {
        callBack = back
    }

    fun addList(list: List<UserTagBean>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    fun add(bean: UserTagBean) {
        mList.add(bean)
        notifyDataSetChanged()
    }

    fun remove(position: Int) {
        mList.removeAt(position)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_dymanic_sort, null, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = mList[position]
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.tv_sort_name).text = bean.name
        itemView.findViewById<TextView>(R.id.tv_sort_name)
            .setBackgroundResource(R.drawable.bg_i_know_light_style)
        // Tags whose id is -1 take their text colour from their own color string; all other tags
        // use the fixed gray.
        if (bean.id == -1) {
            itemView.findViewById<TextView>(R.id.tv_sort_name)
                .setTextColor(Color.parseColor(bean.color))
        } else {
            itemView.findViewById<TextView>(R.id.tv_sort_name)
                .setTextColor(itemView.resources.getColor(R.color.gray_8C8C8C))
        }
        itemView.findViewById<TextView>(R.id.tv_sort_name)
            .setOnClickListener {
                // The position captured here is the one at bind time; remove rebinds every row, so
                // later clicks see updated positions.
                callBack?.invoke(position, R.id.tv_sort_name)
            }
    }
}
