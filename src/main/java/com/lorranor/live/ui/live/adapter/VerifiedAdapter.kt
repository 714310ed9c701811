/*
 * Shows each verification condition as a titled card with a nested list of its requirements, built
 * by a new VerifiedBasisAdapter on every bind. Tapping a requirement's bottom button shows a toast
 * for live-type requirements or otherwise opens AuthActivity.
 */
package com.lorranor.live.ui.live.adapter

import android.view.View

import com.lorranor.live.R
import com.lorranor.live.ui.activity.AuthActivity
import com.lorranor.live.ui.live.entity.Condition
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.view.new_view.MyToast
import com.garderio.baseandroid.base.BaseAdapter
import com.garderio.baseandroid.base.BaseAdapter.MyViewHolder
import kotlinx.android.synthetic.main.item_verified.view.*

class VerifiedAdapter : BaseAdapter<Condition, MyViewHolder>() {

    private var mBasisAdapter: VerifiedBasisAdapter? = null

    override fun onBaseBindViewHolder(position: Int, bean: Condition, viewHolder: MyViewHolder) {
        val v = viewHolder.itemView
        val adapter = VerifiedBasisAdapter()
        // Looks up the tapped requirement in the nested adapter's own list, using the inner
        // position rather than this row's.
        adapter.onItemClickListener = object : OnVerifiedClick {
            override fun click(position: Int, id: Int) {
                if (id == R.id.tv_verified_bottom) {
                    if ("live" == adapter.mList[position].type)
                        MyToast.show(v.context, "请联系平台客服开通")
                    else
                        startActivity(AuthActivity::class.java)
                }
            }
        }
        // Each bind makes a fresh nested adapter, so a recycled row never keeps the previous
        // condition's requirements.
        RecycleViewManager.recycleVerticalLayout(v.rc_verified, adapter)
        adapter.addList(bean.requirement)
        mBasisAdapter = adapter
        v.tv_title.text = if (bean.name.isNullOrEmpty()) "" else bean.name
        // The divider is hidden above the first card only.
        v.view_line.visibility = if (position == 0) View.GONE else View.VISIBLE
    }

    override fun initContentView(viewType: Int): Int = R.layout.item_verified

}
