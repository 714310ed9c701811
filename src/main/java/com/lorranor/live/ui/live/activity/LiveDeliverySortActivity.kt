/*
 * Lets the user pick a shop-window category from a refreshable, pageable list, or create a new
 * one, then either assign it to a goods item or hand it back to the calling screen. The launch
 * extras sortId and goodsId are read in parseInt. They preselect the matching row and decide what
 * the title bar's right action does. SortManagementViewModel supplies pages through sortLiveData,
 * keeps the current selection, and reports failures through the viewModelResult callback set in
 * initListener. The selected bean is shared between the adapter's item click and the right-title
 * click.
 */
package com.lorranor.live.ui.live.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.live.adapter.LiveDeliverySortAdapter
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.ui.live.entity.ShopWindowSortBean
import com.lorranor.live.ui.live.viewmodel.SortManagementViewModel
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.view.new_view.MyToast
import com.lorranor.live.view.new_view.NotDataView
import com.lorranor.live.view.new_view.TitleBar
import com.lorranor.live.view.new_view.TitleBarClickListener
import com.garderio.baseandroid.base.BaseAdapter
import com.garderio.baseandroid.view.dialog.BaseDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class LiveDeliverySortActivity: BaseActivity(), View.OnClickListener {
    internal var sortId = 0
    internal var goodsId = ""
    internal var bean: ShopWindowSortBean? = null
    internal val mAdapter: LiveDeliverySortAdapter by lazy {  LiveDeliverySortAdapter().also {
        it.setOnItemClickListener(object : BaseAdapter.OnClickListener(){
            override fun onClick(position: Int) {
                // Once the user taps a row, sortId is cleared. Later page loads then stop
                // re-marking the launch category, and with a goodsId present the right action
                // calls goodsAddSort instead of returning a result.
                sortId = 0
                // The right title turns red only when itemSelect returns a bean. It goes gray when
                // itemSelect returns null.
                bean = viewModel.itemSelect(position)
                findViewById<TitleBar>(R.id.tb_bar).findViewById<TextView>(R.id.tv_right_title).setTextColor(resources.getColor(if (bean == null){
                    R.color.gray_8C8C8C
                }else{
                    R.color.red_F92C56
                }))
            }
        })
    } }
    /**
     * The view model is built with the factory's create(), which makes a new instance rather than
     * taking one from the activity's ViewModelStore.
     */
    internal val viewModel: SortManagementViewModel by lazy {ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
        SortManagementViewModel::class.java)}
    override fun parseInt(bundle: Bundle?) {
        // Missing extras fall back to 0 and an empty string. The right-title check treats these as
        // no preselected category and no goods item.
        sortId = bundle?.getInt("sortId")?:0
        goodsId = bundle?.getString("goodsId")?:""
    }
    override fun initView() {
        RecycleViewManager.recycleVerticalLayout.invoke(findViewById(R.id.rc_list_sort), mAdapter)
        findViewById<SmartRefreshLayout>(R.id.sl_layout).setOnRefreshListener{
            viewModel.start(true)
        }.setOnLoadMoreListener { viewModel.start(false) }
        viewModel.start(true)
        // Each emitted page is appended with addList. A null emission adds nothing but still
        // updates the empty view and closes the refresh header or footer.
        viewModel.sortLiveData.observe(this){
            if (it !=null){
                if (sortId !=0){
                    // Only the row whose cate_id equals sortId is marked. For example, with sortId
                    // 5 the row with cate_id 5 is selected and every other row in that page is
                    // unselected.
                    it.forEach {bean -> bean.isSelect = bean.cate_id == sortId }
                }
                mAdapter.addList(it)
            }
            findViewById<NotDataView>(R.id.view_not_data).refreshLayout.invoke(NotDataView.DataEnum.NOT_ADD_GOODS,
                mAdapter.list,findViewById(R.id.rc_list_sort))
            findViewById<SmartRefreshLayout>(R.id.sl_layout).closeHeaderOrFooter()
        }
    }

    override fun getInflaterLayout(): Int = R.layout.activity_live_delivery_sort

    override fun isResetStatsBarColor(): Boolean = true

    override fun initListener() {
        findViewById<TextView>(R.id.tv_add_sort).setOnClickListener(this)
        findViewById<TitleBar>(R.id.tb_bar).setClickListener(object : TitleBarClickListener() {
            override fun rightClick(view: TextView) {
                // If no row was tapped, this falls back to the view model's current selection,
                // such as the row preselected from sortId.
                if (bean == null) bean = viewModel.getItemSelect()
                if (bean == null){
                    MyToast.show(this@LiveDeliverySortActivity, "请选择所属分类")
                }else{
                    // The goods item is updated on the server only when a goodsId was given and no
                    // launch category is still in effect. Otherwise the choice goes back to the
                    // caller.
                    if (goodsId.isNotEmpty() && sortId == 0){
                        viewModel.goodsAddSort(goodsId,bean?.cate_id,this@LiveDeliverySortActivity)
                    }else{
                        // The activity returns with result code 120 and the chosen bean under the
                        // key "bean".
                        setResult(120, Intent().putExtra("bean",bean))
                        finish()
                    }
                }
            }
        })
        findViewById<NotDataView>(R.id.view_not_data).setClickListener(object : NotDataView.OnNotDataClickListener{
            override fun click() {
                findViewById<SmartRefreshLayout>(R.id.sl_layout).autoRefresh()
            }
        })
        viewModel.viewModelResult = object : BaseViewModel.OnViewModelResult{
            override fun result(t: Any?) {
                // 602 signals a network failure
                if (t == 602){
                    // The list is cleared first, so the no-network state replaces rows that are
                    // now stale.
                    mAdapter.clear()
                    findViewById<NotDataView>(R.id.view_not_data).refreshLayout.invoke(NotDataView.DataEnum.NOT_NET_WORK,
                        mAdapter.list,findViewById(R.id.rc_list_sort))
                }
            }
        }
    }
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_add_sort -> {
                showAddDialog()
            }
        }
    }

    private fun showAddDialog() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.view_live_delivery_sort,null)
        BaseDialog.getInstance()?.isCancelable(true)?.setWindow(0.7,0.4)?.setLayoutView(dialogView)
            ?.setOnSureClickListener(dialogView.findViewById(R.id.tv_sure),object : BaseDialog.OnSureClickListener{
                override fun onClick(dialog: Dialog?) {
                    val name = dialogView.findViewById<EditText>(R.id.et_sort_name).text.toString()
                    // An empty name shows a toast and returns before dismiss, so the dialog stays
                    // open.
                    if (name.isEmpty()){
                        MyToast.show(this@LiveDeliverySortActivity, "请填写分类名称")
                        return
                    }
                    viewModel.addNewSort(name,this@LiveDeliverySortActivity)
                    dialog?.dismiss()
                }
            })?.setOnClickListener(dialogView.findViewById(R.id.img_clear),object : BaseDialog.OnClickListener{
                override fun onClick(v: View?, dialog: Dialog?) {
                    // The clear icon only empties the name field; the dialog stays open.
                    dialogView.findViewById<EditText>(R.id.et_sort_name)?.setText("")
                }
            })?.setOnCancelClickListener(dialogView.findViewById(R.id.tv_cancel))?.showCenter()
    }

}
