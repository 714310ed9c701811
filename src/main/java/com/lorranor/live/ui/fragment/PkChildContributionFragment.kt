/*
 * Shows contribution entries, parsed from the JSON strings passed in under the argument keys
 * "json1" and "json2", in one vertical RecyclerView. initView depends on managerArguments having
 * stored both strings first. Each non-empty string becomes a list of ContributionBean handed to
 * the adapter, json1's list before json2's.
 */
package com.lorranor.live.ui.fragment

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.lorranor.live.R
import com.lorranor.live.base.BaseFragment
import com.lorranor.live.entity.ContributionBean
import com.lorranor.live.ui.adapter.PkContributionAdapter
import com.lorranor.live.utils.GsonUtils
import com.lorranor.live.utils.RecycleViewManager

class PkChildContributionFragment : BaseFragment() {

    /**
     * Never null: an absent key or a missing Bundle leaves it as an empty string, which initView
     * treats as no data.
     */
    private var json1: String = ""
    private var json2: String = ""
    private val mAdapter: PkContributionAdapter by lazy {
        PkContributionAdapter()
    }

    override fun getLayoutId() =
        R.layout.fragment_live_products

    override fun managerArguments(arguments: Bundle?) {
        // The getString default covers a missing key or null value, and the elvis covers a null
        // Bundle.
        json1 = arguments?.getString("json1", "") ?: ""
        json2 = arguments?.getString("json2", "") ?: ""
    }

    override fun initView() {
        RecycleViewManager.recycleVerticalLayout(requireView().findViewById<RecyclerView>(R.id.rc_goods_list), mAdapter)
        // Empty strings are skipped, so only real payloads are parsed.
        if (json1.isNotEmpty()) {
            mAdapter.addList(GsonUtils.getInsatance().jsonToList(json1, ContributionBean::class.java))
        }
        if (json2.isNotEmpty()) {
            mAdapter.addList(GsonUtils.getInsatance().jsonToList(json2, ContributionBean::class.java))
        }
    }

}
