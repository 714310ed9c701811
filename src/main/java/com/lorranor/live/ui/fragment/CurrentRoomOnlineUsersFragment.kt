/*
 * Shows the online users of one live room in a list with pull-to-refresh and load-more. The room
 * id comes from the "roomId" argument. initView links the RecyclerView to the adapter. Refresh
 * calls getOnlineUsersList with true and load-more calls it with false. It then starts the first
 * load and observes onlineUsersLiveData. Each emission fills the adapter, shows or hides the empty
 * placeholder and closes the refresh header or footer. Taps on a row pass that user's id to
 * onFragmentClickListener.
 */
package com.lorranor.live.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.lorranor.live.R
import com.lorranor.live.base.BaseFragment
import com.lorranor.live.ui.dynamic.adapter.RoomOnlineUsersAdapter
import com.lorranor.live.ui.live.viewmodel.CurrentRoomOnlineUsersViewModel
import com.lorranor.live.utils.RecycleViewManager
import com.garderio.baseandroid.base.BaseAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class CurrentRoomOnlineUsersFragment : BaseFragment() {
    var roomId = ""
    var onFragmentClickListener: OnFragmentClickListener? = null

    /**
     * The view model comes from calling the factory's create directly, so each fragment instance
     * gets its own view model and no ViewModelStore holds it.
     */
    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory
            .getInstance(requireActivity().application)
            .create(CurrentRoomOnlineUsersViewModel::class.java)
    }

    private val roomOnlineUsersAdapter by lazy {
        RoomOnlineUsersAdapter().apply {
            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int) {
                    // Passes the tapped row's user_id to the host. Nothing happens when no
                    // listener is set, and null is passed when getListT gives null.
                    onFragmentClickListener?.onClick(getListT(position)?.user_id)
                }
            })
        }
    }

    override fun getLayoutId() = R.layout.fragment_anchor_contribution

    override fun managerArguments(arguments: Bundle?) {
        // If the "roomId" argument is missing, toString on null produces the text "null" instead
        // of keeping the empty default.
        roomId = arguments?.getString("roomId").toString()
    }

    override fun initView() {

        requireView().findViewById<LinearLayout>(R.id.ll_user_info).visibility = View.GONE

        RecycleViewManager.recycleVerticalLayout.invoke(requireView().findViewById<RecyclerView>(R.id.recyclerView),roomOnlineUsersAdapter)

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            viewModel.getOnlineUsersList(roomId, false)
        }.setOnRefreshListener {
            viewModel.getOnlineUsersList(roomId, true)
        }

        viewModel.getOnlineUsersList(roomId, true)

        viewModel.onlineUsersLiveData.observe(this, Observer {
            // A null emission skips both the adapter and the placeholder, but the header or footer
            // below is still closed. An empty list shows the ll_null_detail placeholder.
            if (it != null) {
                roomOnlineUsersAdapter.addList(it)

                if (it.size == 0){
                    requireView().findViewById<View>(R.id.ll_null_detail)
                        .apply { visibility = View.VISIBLE }
                }else{
                    requireView().findViewById<View>(R.id.ll_null_detail)
                        .apply { visibility = View.GONE }
                }
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
        })
    }

    override fun initClickListener() {
        super.initClickListener()
        // Tapping the empty placeholder reloads as a refresh and hides the placeholder. The next
        // emission shows it again if the list is still empty.
        requireView().findViewById<View>(R.id.ll_null_detail)
            .setOnClickListener {

                viewModel.getOnlineUsersList(roomId, true)

                requireView().findViewById<View>(R.id.ll_null_detail)
                    .apply {
                        visibility = View.GONE
                    }
            }
    }

    interface OnFragmentClickListener{
        fun onClick(id: String?)
    }
}
