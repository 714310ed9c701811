/*
 * Shows the shop-window goods categories in a refreshable list and lets the user open, add, rename
 * or delete them. The activity runs in two modes chosen by the "isEdit" extra. Browse mode's
 * header button opens a second instance of this activity with the flag set to true. In that edit
 * mode the header button adds a category, and the adapter's row buttons open rename and delete
 * dialogs. Rows flow from SortManagementViewModel through sortLiveData into mAdapter, and the
 * dialogs send changes back through the view model with the row position.
 */
package com.lorranor.live.ui.live.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.live.adapter.SortManagementAdapter
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.ui.live.entity.ShopWindowSortBean
import com.lorranor.live.ui.live.viewmodel.SortManagementViewModel
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.view.new_view.MyToast
import com.lorranor.live.view.new_view.NotDataView
import com.garderio.baseandroid.base.BaseAdapter
import com.garderio.baseandroid.view.dialog.BaseDialog
import kotlinx.android.synthetic.main.activity_managemant_sort.*

//商品分类管理
class GoodsSortManagementActivity : BaseActivity(), View.OnClickListener {

    // Mode flag that stays false unless the launching bundle carries "isEdit" as true. The lazy
    // adapter copies it on first access, so it must be read before mAdapter is first touched.
    var isEdit = false
    override fun parseInt(bundle: Bundle?) {
        isEdit = bundle?.getBoolean("isEdit", false) ?: false
    }

    override fun initView() {
        // This first use of mAdapter creates the lazy adapter, which takes the isEdit value
        // current at that moment.
        RecycleViewManager.recycleVerticalLayout(rc_goods, mAdapter)
        sl_layout.setOnRefreshListener {
            // Pull-to-refresh calls start with true, load-more calls it with false, and the
            // initial load below also passes true.
            viewModel.start(true)
        }.setOnLoadMoreListener {
            viewModel.start(false)
        }
        viewModel.start(true)
        viewModel.sortLiveData.observe(this,
                Observer<List<ShopWindowSortBean>> {
                    // Each emission is appended through addList. A null emission skips the append
                    // but still updates the placeholder and closes the header or footer indicator.
                    it?.apply { mAdapter.addList(it) }
                    // The placeholder logic is given the adapter's whole list and the
                    // RecyclerView, so it reflects every row loaded so far, not just the latest
                    // page.
                    view_not_data.refreshLayout(NotDataView.DataEnum.NOT_ADD_GOODS, mAdapter.list, rc_goods)
                    sl_layout.closeHeaderOrFooter()
                })
        // In edit mode the header button creates a category; in browse mode it opens the edit
        // screen.
        tv_edit_sort.text = if (isEdit) "新建分类" else "编辑分类"
    }
    

    override fun initListener() {
        tv_edit_sort.setOnClickListener(this)
        view_not_data.setClickListener(object : NotDataView.OnNotDataClickListener {
            override fun click() {
                // autoRefresh goes through the refresh listener, so a placeholder tap ends in
                // start(true).
                sl_layout.autoRefresh()
            }
        })
        viewModel.viewModelResult = object : BaseViewModel.OnViewModelResult {
            override fun result(t: Any?) {
                // A result equal to 602 empties the adapter and switches the placeholder to its
                // NOT_NET_WORK state; any other result is ignored here.
                if (t == 602) {
                    mAdapter.clear()
                    view_not_data.refreshLayout(NotDataView.DataEnum.NOT_NET_WORK, mAdapter.list, rc_goods)
                }
            }
        }
    }

    override fun getInflaterLayout(): Int = R.layout.activity_managemant_sort

    override fun isResetStatsBarColor(): Boolean = true

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_edit_sort -> {
                // The early return keeps an edit-mode screen from launching yet another instance.
                if (isEdit) {
                    showSortDialog()
                    return
                }
                if (isSureClick()) {
                    startActivity(GoodsSortManagementActivity::class.java, Bundle().apply {
                        putBoolean("isEdit", true)
                    })
                }
            }
        }
    }

    /**
     * 增加分类
     */
    private fun showSortDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.view_live_delivery_sort, null)
        BaseDialog.getInstance()?.isCancelable(true)?.setWindow(0.8, 0.4)?.setLayoutView(view)
                ?.setOnSureClickListener(view.findViewById(R.id.tv_sure), { dialog ->
                    view.findViewById<EditText>(R.id.et_sort_name).text.toString().apply {
                        // An empty name shows a toast and returns before dismiss, so the dialog
                        // stays open. A name of only spaces passes, because only isEmpty is
                        // checked.
                        if (isEmpty()) {
                            MyToast.show(this@GoodsSortManagementActivity, "请填写分类名称")
                            return@setOnSureClickListener
                        }
                        // Inside apply, this is the entered name string.
                        viewModel.addNewSort(this, this@GoodsSortManagementActivity)
                    }
                    dialog?.dismiss()
                })
                ?.setOnClickListener(view.findViewById(R.id.img_clear), { v, dialog ->
                    view.findViewById<EditText>(R.id.et_sort_name)?.setText("")
                })
                ?.setOnCancelClickListener(view.findViewById(R.id.tv_cancel))
                ?.showCenter()
    }

    //修改
    internal fun showEditDialog(position: Int) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_edit_goods_sort, null)
        // The current name goes into the hint, not the text, so the field opens empty and an empty
        // submit is rejected.
        val cateName = (mAdapter.list[position] as ShopWindowSortBean).cate_name
        view.findViewById<EditText>(R.id.et_sort_name).hint = cateName
        view.findViewById<EditText>(R.id.et_sort_name).setSelection(view.findViewById<EditText>(R.id.et_sort_name).text.length)
        BaseDialog.getInstance()?.isCancelable(true)?.setWindow(0.8, 0.4)?.setLayoutView(view)
                ?.setOnSureClickListener(view.findViewById(R.id.tv_sure), { dialog ->
                    val newName = view.findViewById<EditText>(R.id.et_sort_name).text.toString()
                    if (newName.isEmpty()) {
                        MyToast.show(this@GoodsSortManagementActivity, "请填写分类名称")
                        return@setOnSureClickListener
                    }
                    (mAdapter.list[position] as ShopWindowSortBean).cate_id.apply {
                        // The row's cate_id identifies the category, and position tells the view
                        // model which list row to update.
                        viewModel.updateSort(this, newName, position, this@GoodsSortManagementActivity)
                    }
                    dialog?.dismiss()
                })
                ?.setOnClickListener(view.findViewById(R.id.img_clear), { v, dialog ->
                    view.findViewById<EditText>(R.id.et_sort_name)?.setText("")
                })
                ?.setOnCancelClickListener(view.findViewById(R.id.tv_cancel))
                ?.showCenter()
    }

    //删除
    internal fun showDeleteDialog(position: Int) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_delete_goods_sort, null)
        view.findViewById<TextView>(R.id.tv_dialog_title).text = "确认删除该分类?"
        BaseDialog.getInstance()?.isCancelable(true)?.setWindow(0.7, 0.4)?.setLayoutView(view)
                ?.setOnSureClickListener(view.findViewById(R.id.tv_sure), { dialog ->
                    (mAdapter.list[position] as ShopWindowSortBean).cate_id.apply {
                        // Confirming deletes the row at position by its cate_id; there is no name
                        // input to validate.
                        viewModel.deleteSort(this, position, this@GoodsSortManagementActivity)
                    }
                    dialog?.dismiss()
                })
                ?.setOnCancelClickListener(view.findViewById(R.id.tv_cancel))
                ?.showCenter()

    }

    private val viewModel by lazy {
        // create on the factory builds a fresh SortManagementViewModel on first access rather than
        // fetching one through a ViewModelProvider.
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
                SortManagementViewModel::class.java)
    }

    internal val mAdapter: SortManagementAdapter by lazy {
        SortManagementAdapter().apply {
            // The adapter takes the activity's mode once at creation and is not told about later
            // changes.
            isEdit = this@GoodsSortManagementActivity.isEdit
            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int, id: Int) {
                    (mAdapter.list[position] as ShopWindowSortBean).cate_name.apply { }
                    when (id) {
                        // A row tap opens the goods detail screen with the category name under
                        // "title" and its cate_id under "id".
                        R.id.cl_sort -> {
                            val bundle = Bundle()
                            bundle.putString("title", (mAdapter.list[position] as ShopWindowSortBean).cate_name)
                            bundle.putInt("id", (mAdapter.list[position] as ShopWindowSortBean).cate_id)
                            startActivity(SortGoodsDetailActivity::class.java, bundle)
                        }
                        R.id.tv_delete -> { showDeleteDialog(position) }
                        com.bx.shopMall.R.id.tv_edit -> { showEditDialog(position) }
                    }
                }
            })
        }
    }
}
