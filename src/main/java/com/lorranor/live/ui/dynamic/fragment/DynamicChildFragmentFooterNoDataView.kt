/*
 * Builds a no-data footer for the fragment, and tapping its retry area starts the fragment's
 * pull-to-refresh.
 */
package com.lorranor.live.ui.dynamic.fragment

import android.view.LayoutInflater
import android.view.View

import com.lorranor.live.R
import com.lorranor.live.view.new_view.NotDataView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

internal class DynamicChildFragmentFooterNoDataView(
    private val fragment: DynamicChildFragment,
) : () -> View {
    override fun invoke(): View {
        val view = LayoutInflater.from(fragment.context)
            .inflate(R.layout.view_no_data_footer, null)
        view.findViewById<NotDataView>(R.id.nv_no_data).clickListener = object : NotDataView.OnNotDataClickListener {
            override fun click() {
                // autoRefresh waits 300 ms before it refreshes, and fragment.view!! throws if the
                // fragment has no view when the tap happens.
                fragment.view!!.findViewById<SmartRefreshLayout>(R.id.sl_layout).autoRefresh(300)
            }
        }
        return view
    }
}
