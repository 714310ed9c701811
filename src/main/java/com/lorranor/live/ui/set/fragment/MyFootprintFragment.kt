/*
 * Shows the user's footprint list, with a bottom bar whose delete text opens
 * AnchorImpressionTagActivity. initView sets up the list and calls getList without arguments, both
 * on first show and on every refresh or load more. The one observer hands each non-null result to
 * the adapter and then ends the refresh or load state.
 */
package com.lorranor.live.ui.set.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorranor.live.R
import com.lorranor.live.base.BaseFragment
import com.lorranor.live.ui.set.activity.AnchorImpressionTagActivity
import com.lorranor.live.ui.set.adapter.FootprintAdapter
import com.lorranor.live.ui.set.viewmodel.FootprintViewModel
import com.lorranor.live.utils.RecycleViewManager
import kotlinx.android.synthetic.main.fragment_child_dyamic_list.view.*

/**
 *    desc：我的足迹
 */
class MyFootprintFragment : BaseFragment() {


    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(FootprintViewModel::class.java)
    }
    private val mAdapter by lazy { FootprintAdapter() }

    override fun initView() {
        view!!.cl_bottom.visibility = View.VISIBLE
        RecycleViewManager.recycleVerticalLayout(view!!.rc_list, mAdapter)


        view!!.sl_layout.setOnRefreshListener {
            viewModel.getList()

        }.setOnLoadMoreListener {
            viewModel.getList()
        }

        // LiveData gives its latest value to an observer once it becomes active, so a result set
        // before the observer below is registered is still delivered.
        viewModel.getList()

        viewModel.footprintLiveData.observe(this, Observer {
            it?.let {
                mAdapter.addAllList(it)
                // The refresh or load state closes only on non-null data; a null emission leaves
                // the indicator running.
                view!!.sl_layout.closeHeaderOrFooter()
            }
        })

    }

    override fun initClickListener() {
        // Despite its name, this opens AnchorImpressionTagActivity.
        view!!.tv_delete.setOnClickListener {
            startActivity(AnchorImpressionTagActivity::class.java)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_child_dyamic_list
}
