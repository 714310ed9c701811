/*
 * Shows the goods in one sort category and lets the user select goods to remove, add goods, or
 * open a good for editing. The title and sort id come in through parseInt, and initView asks the
 * view model to load data. Each list the view model emits goes to the adapter's addList, and its
 * total count fills the header. Selection lives in selectIds, a comma-separated id string returned
 * by viewModel.itemSelect, which the delete dialog hands to removeSortGoods. Edit results return
 * through onActivityResult with code 122 and patch viewModel.allList at clickPosition; after
 * adding goods, onResume reloads.
 */
package com.lorranor.live.ui.live.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.live.adapter.GoodsShopWindowManagementAdapter
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.ui.live.entity.GoodsShopWindowItemBean
import com.lorranor.live.ui.live.viewmodel.SortGoodsDetailViewModel
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.view.new_view.MyToast
import com.lorranor.live.view.new_view.NotDataView
import com.garderio.baseandroid.base.BaseAdapter
import com.garderio.baseandroid.view.dialog.BaseDialog
import kotlinx.android.synthetic.main.activity_sort_goods_detail.*

class SortGoodsDetailActivity : BaseActivity(), View.OnClickListener {

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    private var title = ""
    private var sortId = 0
    private var isAddNewGoods = false
    // A missing bundle or key leaves an empty title and sort id 0.
    override fun parseInt(bundle: Bundle?) {
        title = bundle?.getString("title", "") ?: ""
        sortId = bundle?.getInt("id", 0) ?: 0
    }

    override fun initView() {
        tb_bar.setTitleText(title)
        RecycleViewManager.recycleVerticalLayout(rc_goods, mAdapter)
        // Pull-to-refresh calls start with true and load-more with false, both for the same sort
        // id.
        sl_layout.setOnRefreshListener {
            viewModel.start(true, sortId)
        }.setOnLoadMoreListener {
            viewModel.start(false, sortId)
        }
        viewModel.start(true, sortId)
        viewModel.goodsLiveDataItem.observe(this, Observer {
            it?.let { list -> mAdapter.addList(list) }
            // Any newly emitted list discards the current selection string.
            selectIds = ""
            view_not_data.refreshLayout(
                NotDataView.DataEnum.NOT_ADD_GOODS,
                mAdapter.list,
                rc_goods
            )
            // Called on every emission, so either the header or the footer indicator is closed.
            sl_layout.closeHeaderOrFooter()
        })
        viewModel.goodsAllNumber.observe(this, Observer {
            // A null total is stored as 0; showDeleteDialog subtracts from this value.
            allGoodsSize=it?:0
            tv_all_goods_number.text = if (it == null) "全部商品：0" else "全部商品：$it"
        })
    }

    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(SortGoodsDetailViewModel::class.java)
    }

    override fun initListener() {
        tv_add_goods.setOnClickListener(this)
        tv_delete.setOnClickListener(this)
        view_not_data.setClickListener(object : NotDataView.OnNotDataClickListener {
            override fun click() {
                sl_layout.autoRefresh()
            }
        })

        viewModel.viewModelResult = object : BaseViewModel.OnViewModelResult {
            override fun result(t: Any?) {
                // Only result 602 is handled: the list is emptied and the no-network view is
                // shown.
                if(t==602) {
                    mAdapter.clear()
                    view_not_data.refreshLayout(
                        NotDataView.DataEnum.NOT_NET_WORK,
                        mAdapter.list,
                        rc_goods
                    )
                }
            }
        }

    }

    private val mAdapter by lazy {
        GoodsShopWindowManagementAdapter().apply {
            isTopVisible = false
            setOnItemClickListener(object :BaseAdapter.OnClickListener(){
                override fun onClick(position: Int, viewId: Int) {
                    when (viewId) {
                        R.id.img_select -> {
                           // The count comes from splitting the id string, so "3,7" gives 2; an
                           // empty string would split into one element, which is why it is checked
                           // first.
                           selectIds = viewModel.itemSelect(position)
                            tv_delete.setTextColor(resources.getColor(if (selectIds.isEmpty()) R.color.gray_8C8C8C else R.color.red_F92C56))
                            tv_all_goods_number.setTextColor(resources.getColor(if (selectIds.isNotEmpty()) R.color.red_F92C56 else R.color.gray_8C8C8C))
                            val s = if (selectIds.isEmpty()) 0 else selectIds.split(",").size
                            tv_all_goods_number.text = "选中:$s"
                        }
                        R.id.img_refresh->{
                           if(!isSureClick())return
                            val bundle = Bundle()
                            // Remembered so onActivityResult knows which row the edit screen's
                            // result belongs to.
                            clickPosition = position
                            bundle.putString("id", (list[position] as GoodsShopWindowItemBean).goods_id)
                            // A shop_type of "Z" sends goodsType "1"; any other value sends "0".
                            bundle.putString("goodsType", if ((list[position] as GoodsShopWindowItemBean).shop_type=="Z") "1" else "0")
                            startActivity(ManualEditLiveGoodsActivity::class.java, bundle, 122)
                        }
                    }

                }
            })
        }
    }
        // An empty string means nothing is selected.
        internal var selectIds = ""
        private var allGoodsSize = 0
        // -1 means no edit result is expected.
        internal var clickPosition = -1
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_add_goods -> {
                // Makes onResume reload once the user comes back from the add screen.
                isAddNewGoods = true
                val bundle = Bundle()
                bundle.putInt("sortId", sortId)
                startActivity(ShopWindowAddGoodsActivity::class.java, bundle)
            }
            R.id.tv_delete->{
                if (selectIds.isEmpty()){
                    MyToast.show(this,"请选择要删除的商品")
                    return
                }
                    showDeleteDialog()
            }
        }
    }

    private fun showDeleteDialog() {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.dialog_delete_goods_sort, null)
        view.findViewById<TextView>(R.id.tv_dialog_title).text = "确定从当前分类中移除?"
        view.findViewById<TextView>(R.id.tv_label).text = "商品不会彻底删除，仅从当前分类移"
        BaseDialog.getInstance()?.isCancelable(true)?.setWindow(0.7, 0.4)?.setLayoutView(view)
            ?.setOnSureClickListener(view.findViewById(R.id.tv_sure),object : BaseDialog.OnSureClickListener{
                override fun onClick(dialog: Dialog?) {
                    viewModel.removeSortGoods(selectIds, this@SortGoodsDetailActivity)
                    // The header is reduced locally by the number of selected ids, without waiting
                    // for removeSortGoods; a total of 10 with selectIds "4,9" shows "全部商品:8".
                    val s = selectIds.split(",").size
                    tv_all_goods_number.text = "全部商品:${allGoodsSize-s}"
                    selectIds=""
                    // selectIds was just cleared, so this always resets the header to gray.
                    tv_all_goods_number.setTextColor(resources.getColor(if (selectIds.isEmpty()) R.color.gray_8C8C8C else R.color.red_F92C56))
                    dialog?.dismiss()
                }
            })?.setOnCancelClickListener(view.findViewById(R.id.tv_cancel))?.showCenter()
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_sort_goods_detail
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode== 122&&resultCode== 122) {
            // Skips the result when no row is pending or the row index is beyond the view model's
            // current list.
            if(clickPosition==-1||clickPosition>=viewModel.allList.size){
                return
            }
                val img_url = data?.getStringExtra("main_img")
            // The image is replaced only when the result sets imageEdit to true, but the row is
            // marked updated in every case.
            if (data?.getBooleanExtra("imageEdit",false)==true) {
                viewModel.allList[clickPosition].img = img_url
            }
                viewModel.allList[clickPosition].isUpdated = true
                    mAdapter.notifyPositionItemChanged(clickPosition)
                // Cleared so a later result cannot patch the same row again.
                clickPosition=-1
        }


    }

    override fun onResume() {
        super.onResume()
        if (isAddNewGoods){
            viewModel.start(true,sortId)
            // Turns the flag back off, so each visit to the add screen causes one reload.
            isAddNewGoods=!isAddNewGoods
        }
    }
}
