/*
 * Gives a screen using the fragment_ready_hi_chat layout its own HiChatViewModel; its view and
 * data hooks have no code.
 */
package com.lorranor.live.ui.hichat.fragment

import androidx.lifecycle.ViewModelProvider
import com.lorranor.live.R
import com.lorranor.live.base.ZBaseFragment
import com.lorranor.live.ui.hichat.viewmodel.HiChatViewModel

class ReadyHiChatLiveFragment : ZBaseFragment() {
    /**
     * This is internal, so other code in the module can reach it. Because it is built through
     * factory create, it is a new instance and not shared state.
     */
    internal val viewModel: HiChatViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(HiChatViewModel::class.java)
    }

    override fun getLayoutId() = R.layout.fragment_ready_hi_chat

    override fun initKtView() {

    }

    override fun initData() {

    }
}
