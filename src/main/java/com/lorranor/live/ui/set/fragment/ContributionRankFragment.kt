/*
 * Shows a contribution ranking for one user, where the board and user come from the fragment
 * arguments. initView builds the list and a header holding three RankView slots. It then wires
 * refresh and load more to the view model and observes two LiveData streams. The full list goes
 * into the adapter. The top-three stream ends the refresh or load state, then either fills the
 * header slots or removes the header and shows the empty view. initData makes the first request
 * after initView has set everything up.
 */
package com.lorranor.live.ui.set.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorranor.live.R
import com.lorranor.live.base.BaseFragment
import com.lorranor.live.ui.set.adapter.ContributionRankAdapter
import com.lorranor.live.ui.set.view.RankView
import com.lorranor.live.ui.set.viewmodel.ContributionRankViewModel
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.view.new_view.NotDataView
import kotlinx.android.synthetic.main.fragment_live_contribution_rank.view.*
import kotlinx.android.synthetic.main.view_rank_head.view.*

/**
 *    desc: 贡献排行
 */
class ContributionRankFragment : BaseFragment() {

    // Holds both the list rows and the header view added by addAdapterHead.
    private val mAdapter by lazy { ContributionRankAdapter() }
    private val mViewModel: ContributionRankViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(ContributionRankViewModel::class.java)
    }
    // Set once by addAdapterHead; while it is null, the top-three observer skips all header work.
    private var headView: View? = null
    // 天榜 周榜 月榜
    private var type = arrayListOf("d", "w", "m")
    // 用户id
    private var userId: String = ""
    // 对应的榜单
    private var index = 0

    // A missing bundle or missing keys give an empty userId and index 0, so the "d" board is
    // requested.
    override fun managerArguments(arguments: Bundle?) {
        userId = arguments?.getString("userId", "") ?: ""
        index = arguments?.getInt("index", 0) ?: 0
    }

    override fun getLayoutId() = R.layout.fragment_live_contribution_rank


    override fun initView() {
        // The header is added before the observers are registered, so headView already exists when
        // the first top-three data arrives.
        RecycleViewManager.recycleVerticalLayout(view!!.rc_list, mAdapter)
        addAdapterHead()
        view!!.sl_layout.setOnRefreshListener {
            // Refresh passes true and load more passes false; both use type[index], so index 1
            // requests "w".
            mViewModel.getContributionRank(type[index], userId, true)
        }.setOnLoadMoreListener {
            mViewModel.getContributionRank(type[index], userId, false)
        }

        // 数据
        mViewModel.contributionRankLiveData.observe(this, Observer {
            // Each non-null emission is appended through addList; null emissions change nothing.
            it?.let { mAdapter.addList(it) }
        })

        // 前三名数据
        mViewModel.contributionThreeRankLiveData.observe(this, Observer { data ->
            data?.let {
                // 关闭上下拉刷新
                view!!.sl_layout.closeHeaderOrFooter()

                // 头布局不存在时不处理
                if (headView == null) return@Observer

                // An empty top-three result removes the header and lets the not-data view decide
                // its display from the adapter's list and rc_list.
                if (data.size == 0) {
                    mAdapter.removeHeardView()
                    // 展示无数据界面
                    view!!.view_not_data.refreshLayout(
                        NotDataView.DataEnum.NOT_DATA,
                        mAdapter.list,
                        view!!.rc_list
                    )
                } else {
                    view!!.view_not_data.visibility = View.GONE
                    view!!.rc_list.visibility = View.VISIBLE

                    // The header is added again only when the adapter reports it missing, for
                    // example after an empty result removed it.
                    if (!mAdapter.isShowHeardView) {
                        mAdapter.addHeadView(headView!!)
                        mAdapter.notifyDataSetChanged()
                    }

                    // 至少有一个用户
                    with(headView!!) {
                        rv_rank_center.visibility = View.VISIBLE
                        rv_rank_center_left.visibility = View.INVISIBLE
                        rv_rank_center_right.visibility = View.INVISIBLE
                        // Entries map center, left, right in order; the side slots are hidden
                        // first, so returning early leaves no earlier entries showing.
                        rv_rank_center.updateUI(data[0])
                        // 只有一个用户时结束
                        if (data.size == 1) return@Observer
                        // 至少有两个用户
                        rv_rank_center_left.visibility = View.VISIBLE
                        rv_rank_center_left.updateUI(data[1])
                        // 只有两个用户时结束
                        if (data.size == 2) return@Observer
                        // 至少有三个用户
                        rv_rank_center_right.visibility = View.VISIBLE
                        rv_rank_center_right.updateUI(data[2])
                    }
                }
            }
        })
    }

    override fun initClickListener() {
        // 无数据点击监听
        view!!.view_not_data.setClickListener(object : NotDataView.OnNotDataClickListener {
            override fun click() {
                // autoRefresh fires the refresh listener set in initView, so this reloads the
                // board with true.
                view!!.sl_layout.autoRefresh()
            }
        })
    }

    // Inflates the header without a parent and makes the center slot large and the side slots
    // small. It hides each slot's no-data state, gives the side slots their second and third place
    // frames, and registers the header with the adapter.
    private fun addAdapterHead() {
        // 第一个头布局
        headView =
            LayoutInflater.from(context).inflate(R.layout.view_rank_head, null)
        with(headView) {
            if (this == null) {
                return
            }
            // 设置状态
            this.findViewById<RankView>(R.id.rv_rank_center)?.makeOfBigUserHead(true)
            this.findViewById<RankView>(R.id.rv_rank_center_left)?.makeOfBigUserHead(false)
            this.findViewById<RankView>(R.id.rv_rank_center_right)?.makeOfBigUserHead(false)

            this.findViewById<RankView>(R.id.rv_rank_center).notDataVisible(false)
            this.findViewById<RankView>(R.id.rv_rank_center_left).notDataVisible(false)
            this.findViewById<RankView>(R.id.rv_rank_center_right).notDataVisible(false)

            // 更改背景图
            this.findViewById<RankView>(R.id.rv_rank_center_left).setImageResource(R.mipmap.icon_frame_list_two)
            this.findViewById<RankView>(R.id.rv_rank_center_right).setImageResource(R.mipmap.icon_frame_list_three)

            mAdapter.addHeadView(this)
        }
    }

    override fun initData() {
        super.initData()
        // First request for the chosen board, made with the same true flag as a pull to refresh.
        mViewModel.getContributionRank(type[index], userId, true)
    }
}
