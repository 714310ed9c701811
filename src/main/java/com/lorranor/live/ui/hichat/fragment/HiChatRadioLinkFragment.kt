/*
 * Shows one page of expandable HiChat radio link entries in a RecyclerView. The page index comes
 * from the fragment arguments and is used to request data from the view model. The list is bound
 * to the adapter, and the view model's LiveData is observed so each result it emits is passed to
 * that adapter.
 */
package com.lorranor.live.ui.hichat.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.base.ZBaseFragment
import com.lorranor.live.ui.hichat.expand.HiChatExpandBean
import com.lorranor.live.ui.hichat.viewmodel.HiChatViewModel
import com.lorranor.live.ui.live.adapter.ExpandRecycleAdapter
import com.lorranor.live.utils.RecycleViewManager

class HiChatRadioLinkFragment : ZBaseFragment() {
    private val mAdapter by lazy {
        ExpandRecycleAdapter<String, HiChatExpandBean<String>>()
    }
    /**
     * Calling create on the factory builds a new HiChatViewModel instead of fetching one from a
     * ViewModelStore, so this fragment does not share the view model with the activity or with
     * other fragments.
     */
    private val viewModel: HiChatViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(HiChatViewModel::class.java)
    }
    private var pageIndex = 0

    override fun initBundle(bundle: Bundle?) {
        // A missing bundle or missing key both give page 0.
        pageIndex = bundle?.getInt("pageIndex", 0) ?: 0
    }

    override fun getLayoutId() = R.layout.fragment_hi_chat_radio_link

    override fun initKtView() {
        RecycleViewManager.recycleLevelLayout(view!!.findViewById<RecyclerView>(R.id.rc_list), mAdapter)

        viewModel.hiChatRadioLinkData.observe(this, Observer {
            // Null emissions are skipped.
            it?.let {
                mAdapter.addAll(it)
            }
        })
    }

    override fun initData() {
        viewModel.getHiChatRadioLink(pageIndex)
    }
}
