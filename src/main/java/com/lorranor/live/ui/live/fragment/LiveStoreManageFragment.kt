package com.lorranor.live.ui.live.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garderio.baseandroid.base.BaseAdapter
import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.base.BaseFragment
import com.lorranor.live.ui.live.activity.LiveProductDetailActivity
import com.lorranor.live.ui.live.activity.LiveStoreManageActivity
import com.lorranor.live.ui.live.adapter.LiveStoreManageGoodsAdapter
import com.lorranor.live.ui.live.viewmodel.LiveStoreManageViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * The goods of a store page (LiveStoreManageActivity) and of its goods search (LiveDeliverySearchActivity):
 * two columns of the shop's window goods, sorted and filtered by what the host sets on mViewModel
 * (sort, category, keyword) before it calls refresh. A tap opens the goods' detail. In search mode the
 * list stays empty until the first search.
 */
class LiveStoreManageFragment : BaseFragment() {

    val mViewModel: LiveStoreManageViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(MyApplication.getInstance())
            .create(LiveStoreManageViewModel::class.java)
    }
    private val mAdapter by lazy { LiveStoreManageGoodsAdapter() }
    private var isSearch = false

    fun setShopId(shopId: Int) {
        mViewModel.shopId = shopId
    }

    fun setSelf(isSelf: Boolean) {
        mViewModel.isSelf = isSelf
    }

    fun setSearch(isSearch: Boolean) {
        this.isSearch = isSearch
    }

    fun refresh(isRefresh: Boolean) {
        mViewModel.start(isRefresh)
    }

    override fun getLayoutId(): Int = R.layout.fragment_live_store_manage

    override fun initView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rc_goods_list)
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : BaseAdapter.OnClickListener() {
            override fun onClick(position: Int) {
                val bean = mAdapter.getListT(position) ?: return
                startActivity(LiveProductDetailActivity::class.java, Bundle().apply {
                    putString("id", bean.id.toString())
                    putString("isAnchorType", "0")
                })
            }
        })
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.sl_layout)
        refreshLayout.setOnRefreshListener { refresh(true) }
        refreshLayout.setOnLoadMoreListener { refresh(false) }
        mViewModel.mLiveGoodsData.observe(viewLifecycleOwner, Observer {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            mAdapter.addList(it)
        })
        // the store page shows how many goods the store has
        mViewModel.allGoodsNumber.observe(viewLifecycleOwner, Observer {
            (activity as? LiveStoreManageActivity)?.setAllGoodsNumber(it)
        })
        if (!isSearch) {
            refresh(true)
        }
    }
}
