/*
 * Screen that turns a pasted link or password keyword into a goods list and lets the user add
 * items to a shop window. The keyword comes from the launch bundle and from the text field. The
 * first load, pull-to-refresh, load-more and the confirm tap all call
 * viewModel.resolvePasswordOrLink(keyWord). The viewModelLiveData observer then fills the adapter,
 * updates the empty view and closes the refresh header or footer. Items without a short title go
 * to an editor opened with request code 122, and clickPosition holds the row until the result
 * comes back to mark it added.
 */
package com.lorranor.live.ui.live.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.live.adapter.LiveAddGoodsAdapter
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.ui.live.viewmodel.AddGoodsLinkViewModel
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.view.new_view.NotDataView
import com.garderio.baseandroid.base.BaseAdapter
import kotlinx.android.synthetic.main.activity_live_add_goods.*

/**
 * 添加商品
 */
class LiveAddGoodsActivity : BaseActivity() {

    // Search text, set from the "keyWord" extra in parseInt and overwritten on every edit of
    // et_copy_link.
    private var keyWord: String = ""

    // Row waiting for the editor result; -1 means none is pending, and it goes back to -1 once a
    // result is applied.
    private var clickPosition = -1

    private val mAdapter: LiveAddGoodsAdapter by lazy {
        LiveAddGoodsAdapter().apply {
            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int, id: Int) {
                    when (id) {
                        R.id.tv_add_shop_window -> {
                            // When isSureClick() is false the tap does nothing: no editor is
                            // opened and nothing is added.
                            if (isSureClick().not()) return
                            // An item with a null or empty short_title cannot be added directly.
                            // The user edits it first, with shop_type "Z" sent as goodsType "1"
                            // and any other type as "0".
                            if (list[position]?.short_title.isNullOrEmpty()) {
                                clickPosition = position
                                startActivity(ManualEditLiveGoodsActivity::class.java, Bundle().apply {
                                    putString("id", list[position]?.goods_id)
                                    putString("anchor_goods", "0")
                                    putString("goodsType", if (list[position]?.shop_type == "Z") "1" else "0")
                                }, 122)
                                return
                            }
                            // Items that already have a short title go straight to the view model
                            // with the adapter position.
                            viewModel.addShopWindow(this@LiveAddGoodsActivity, position)
                        }
                    }
                }
            })
        }
    }

    // Built by calling the factory's create directly, so this lazy delegate is the only thing that
    // keeps the instance for this activity object.
    internal val viewModel: AddGoodsLinkViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(AddGoodsLinkViewModel::class.java)
    }

    override fun parseInt(bundle: Bundle?) {
        // A missing bundle or extra leaves the keyword empty.
        keyWord = bundle?.getString("keyWord", "").orEmpty()

    }

    override fun initView() {
        RecycleViewManager.recycleVerticalLayout.invoke(rc_goods_list, mAdapter)
        // Refresh and load-more both rerun the same resolve call with the current keyword; no page
        // value is passed from here.
        sl_layout.setOnRefreshListener { viewModel.resolvePasswordOrLink(keyWord) }.setOnLoadMoreListener { viewModel.resolvePasswordOrLink(keyWord) }
        viewModel.resolvePasswordOrLink(keyWord)
        viewModel.viewModelLiveData.observe(this) {
            // A null emission, or a null return from addList, clears the adapter instead.
            it?.let { r ->
                mAdapter.addList(r) ?: mAdapter.clear()
            } ?: mAdapter.clear()
            // Runs after the adapter is updated, so the NOT_ADD_GOODS empty state is judged on the
            // new list.
            view_not_data.refreshLayout.invoke(
                NotDataView.DataEnum.NOT_ADD_GOODS,
                mAdapter.list,
                rc_goods_list
            )
            sl_layout.closeHeaderOrFooter()
        }
    }

    override fun initListener() {
        et_copy_link.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                keyWord = s.toString()
                img_close.setVisibility(if (s.isNullOrEmpty()) View.GONE else View.VISIBLE)
                // The button works as both cancel and confirm. With empty text it reads "取消" and
                // clears the field when tapped; otherwise it reads "确定" and starts a new resolve.
                tv_cancel.text = if (keyWord.isNullOrEmpty()) "取消" else "确定"
                tv_cancel.setTextColor(
                    resources.getColor(
                        if (s.isNullOrEmpty()) R.color.gray_8C8C8C else R.color.red_F92C56
                    )
                )
            }

        })
        tv_cancel.setOnClickListener {
            if (tv_cancel.text.toString() == "取消") {
                et_copy_link.setText("")
            } else {
                viewModel.resolvePasswordOrLink(keyWord)
            }
        }
        view_not_data.setClickListener(object : NotDataView.OnNotDataClickListener {
            override fun click() {
                sl_layout.autoRefresh()
            }
        })
        viewModel.viewModelResult = object : BaseViewModel.OnViewModelResult {
            override fun result(t: Any?) {
                // Only the result 602 is handled: the list is cleared and the no-network state is
                // shown. Other results are ignored.
                if (t == 602) {
                    mAdapter.clear()
                    view_not_data.refreshLayout.invoke(
                        NotDataView.DataEnum.NOT_NET_WORK,
                        mAdapter.list,
                        rc_goods
                    )
                }
            }
        }


        img_close.setOnClickListener { et_copy_link.setText("") }
    }

    override fun isResetStatsBarColor(): Boolean {

        return true
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_live_add_goods
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a 122 result from the editor counts. The bounds check skips stale positions; the
        // entry at that index in viewModel.allList gets is_add = 1, and the row is redrawn.
        if (requestCode == 122 && resultCode == 122) {
            if (clickPosition != -1 && clickPosition < mAdapter.list.size) {
                viewModel.allList[clickPosition]?.is_add = 1
                mAdapter.notifyPositionItemChanged(clickPosition)
                clickPosition = -1
            }
        }
    }
}
