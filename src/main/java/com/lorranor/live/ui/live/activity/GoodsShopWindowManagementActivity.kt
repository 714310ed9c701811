/*
 * Shows the shop-window goods held by GoodsShopWindowManagementViewModel in a paged,
 * pull-to-refresh list and lets the user select, pin, edit, delete and categorize them. Loading
 * goes out through viewModel.start, and results come back through the goodsLiveDataItem and
 * goodsAllNumber observers. The current selection lives in goodsId as a comma-joined string
 * returned by the view model, and selectGoodsUiUpdate redraws the bottom bar from it and
 * allGoodsSize. The edit and categorize screens are started with request codes 122 and 121, and
 * onActivityResult either patches viewModel.allList in place or clears the selection.
 */
package com.lorranor.live.ui.live.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.live.adapter.GoodsShopWindowManagementAdapter
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.ui.live.entity.GoodsShopWindowItemBean
import com.lorranor.live.ui.live.viewmodel.GoodsShopWindowManagementViewModel
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.utils.SharedPreUtil
import com.lorranor.live.view.new_view.MyToast
import com.lorranor.live.view.new_view.NotDataView
import com.lorranor.live.view.new_view.TitleBar
import com.lorranor.live.view.new_view.TitleBarClickListener
import com.garderio.baseandroid.base.BaseAdapter
import com.garderio.baseandroid.view.dialog.BaseDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 商品橱窗管理
 */
class GoodsShopWindowManagementActivity: BaseActivity(), View.OnClickListener {

  /**
   * 返回本页面时是否需要刷新数据
   */
  internal var isAddNewGoods = false


  /**
   * Selection string from viewModel.itemSelect, counted by splitting on ","; empty means nothing
   * is selected, and delete and categorize refuse to run while it is empty.
   */
  internal var goodsId: String = ""

  /**
   * Mirrors the "NOTPROPETMD" preference: "N" shows the confirm dialog before editing, and any
   * other value opens the editor directly.
   */
  internal var notPropetmd:String = "N"

  /**
   * Total from goodsAllNumber, lowered locally after a delete by the number of removed ids, e.g.
   * 10 with goodsId "a,b" becomes 8.
   */
  internal var allGoodsSize = 0

  //记录点击的位置
  internal var clickPosition = -1

  /**
   * Item clicks are dispatched on the id of the child view tapped inside the row.
   */
  internal val mAdapter: GoodsShopWindowManagementAdapter by lazy {

    GoodsShopWindowManagementAdapter().apply {

      setOnItemClickListener(object : BaseAdapter.OnClickListener(){
        override fun onClick(position: Int, id: Int) {

          when(id){

            R.id.img_select->{ //选中

              // itemSelect returns the updated selection string, and the bar is recolored at once
              // from it.
              goodsId = viewModel.itemSelect.invoke(position)
              selectGoodsUiUpdate()

            }

            R.id.img_top->{ //置顶

              viewModel.topGoods.invoke(position,this@GoodsShopWindowManagementActivity)

            }

            R.id.img_refresh->{ //修改

              // Re-read on every click, so a "Y" saved by showIsRefreshDialog takes effect on the
              // next tap without reopening the screen.
              notPropetmd = SharedPreUtil.getInsatance().get(this@GoodsShopWindowManagementActivity, "NOTPROPETMD", "N").toString()

              if (notPropetmd=="N"){  //判断是否需要弹出提示
                showIsRefreshDialog(mAdapter.getList()[position] as GoodsShopWindowItemBean,position)
              }else{

                if (!isSureClick())return

                val bundle = Bundle()
                // Stored so onActivityResult knows which row to patch when the editor returns.
                clickPosition = position
                try {
                  // If reading the item throws, the exception is only printed and the bundle goes
                  // out without an "id".
                  bundle.putString("id",mAdapter.getListT(position)?.goods_id)
                }catch (e:Exception){
                  e.printStackTrace()
                }

                // shop_type "Z" maps to goodsType "1"; any other value, null included, maps to
                // "0".
                bundle.putString("goodsType",if ((mAdapter.getList()[position] as GoodsShopWindowItemBean).shop_type=="Z") "1" else "0")
                bundle.putString("shop_type",(mAdapter.getList()[position] as GoodsShopWindowItemBean).shop_type)
                startActivity(ManualEditLiveGoodsActivity::class.java,bundle,122)


              }

            }

          }

        }

      })

    }

  }

  /**
   * lazy keeps one instance per activity object; the factory's create builds it directly instead
   * of fetching it from a ViewModelStore.
   */
  internal val viewModel: GoodsShopWindowManagementViewModel by lazy {
    ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(GoodsShopWindowManagementViewModel::class.java)
  }

  override fun getInflaterLayout(): Int = R.layout.activity_shop_window_management

  override fun initView() {

    notPropetmd = SharedPreUtil.getInsatance().get(this@GoodsShopWindowManagementActivity, "NOTPROPETMD", "N").toString()

    RecycleViewManager.getRecycleVerticalLayout().invoke(findViewById<RecyclerView>(R.id.rc_goods), mAdapter)

    findViewById<SmartRefreshLayout>(R.id.sl_layout)
        .setOnRefreshListener {
          // start(true) is used for pull-to-refresh, the first load and the reload after adding
          // goods; start(false) is used for load-more.
          viewModel.start(true)
        }
        .setOnLoadMoreListener {
          viewModel.start(false)
        }

    viewModel.start(true)

    viewModel.goodsLiveDataItem.observe(this, Observer {

      // A null batch adds nothing, but the empty view is still re-evaluated and the refresh header
      // or footer is still closed.
      it?.apply { mAdapter.addList(this) }
      findViewById<NotDataView>(R.id.view_not_data).refreshLayout.invoke(NotDataView.DataEnum.NOT_ADD_GOODS,mAdapter.getList(),findViewById<RecyclerView>(R.id.rc_goods))
      findViewById<SmartRefreshLayout>(R.id.sl_layout).closeHeaderOrFooter()

    })

    viewModel.goodsAllNumber.observe(this, Observer {

      // A null total is stored as 0 so later subtraction and display work on a number.
      allGoodsSize = it?:0

      findViewById<TextView>(R.id.tv_all_goods_number).text = "全部商品："+it

    })

  }

  override fun initListener() {

    findViewById<TextView>(R.id.tv_go_sort).setOnClickListener(this)

    findViewById<TextView>(R.id.tv_delete).setOnClickListener(this)

    findViewById<TextView>(R.id.tv_add_goods).setOnClickListener(this)

    findViewById<TextView>(R.id.tv_manage_sort).setOnClickListener(this)

    findViewById<TitleBar>(R.id.tb_bar).setClickListener(object : TitleBarClickListener() {
      override fun rightClick(view: TextView) {

        val bundle = Bundle()
        bundle.putBoolean("isSelf",true)
        startActivity(LiveStoreManageActivity::class.java,bundle)

      }
    })

    findViewById<NotDataView>(R.id.view_not_data).setClickListener(object : NotDataView.OnNotDataClickListener{
      override fun click() {
        findViewById<SmartRefreshLayout>(R.id.sl_layout).autoRefresh()
      }
    })

    viewModel.viewModelResult = object : BaseViewModel.OnViewModelResult{
      override fun result(t: Any?) {

        // Result 602 clears the list and shows the no-network empty state; any other result is
        // ignored here.
        if (t==602){

          mAdapter.clear()
          findViewById<NotDataView>(R.id.view_not_data).refreshLayout.invoke(NotDataView.DataEnum.NOT_NET_WORK,mAdapter.getList(),findViewById<RecyclerView>(R.id.rc_goods))

        }

      }
    }

  }

  override fun isResetStatsBarColor(): Boolean = true

  override fun onClick(v: View?) {

    when(v?.id){

      R.id.tv_add_goods->{

        //商品管理 -> 新增商品

        isAddNewGoods = true
        // Flag read in onResume so the list reloads when the user comes back.
        startActivity(AddGoodsLinkActivity::class.java)

      }

      R.id.tv_delete->{

        if (goodsId.isEmpty()){

          MyToast.show(this,"请选择要删除的商品")
          return

        }

        showDeleteDialog()

      }

      R.id.tv_go_sort->{

        if (goodsId.isEmpty()){

          MyToast.show(this,"请选择要分类的商品")
          return

        }
        val bundle = Bundle().apply { putString("goodsId",goodsId) }
        // Request code 121; a matching result code clears the selection in the view model.
        startActivity(LiveDeliverySortActivity::class.java,bundle,121)

      }

      R.id.tv_manage_sort->{

        if (!isSureClick()) return

        startActivity(GoodsSortManagementActivity::class.java)

      }



    }

  }

  private fun showDeleteDialog(){

    val view = LayoutInflater.from(this).inflate(R.layout.dialog_delete_goods_sort,null)

    view.findViewById<TextView>(R.id.tv_dialog_title).text = "是否确定删除选中商品?"

    view.findViewById<TextView>(R.id.tv_label).text = "删除商品之后将无法找回"

    BaseDialog.getInstance()?.isCancelable(true)
        ?.setWindow(0.7,0.4)
        ?.setLayoutView(view)
        ?.setOnSureClickListener(view.findViewById(R.id.tv_sure),object : BaseDialog.OnSureClickListener{
          override fun onClick(dialog: Dialog?) {

            // The whole comma-joined selection is passed in one call, and the local total and
            // selection are reset right away without waiting for the server.
            viewModel.removeGoods(goodsId,this@GoodsShopWindowManagementActivity)
            try {
              // For example, goodsId "a,b,c" removes 3 from allGoodsSize.
              allGoodsSize -= goodsId.split(",").size //设置删除过后  全部总数
              goodsId = ""
              selectGoodsUiUpdate()
            }catch (e:Exception){
              e.printStackTrace()
            }

            dialog?.dismiss()

          }
        })
        ?.setOnCancelClickListener(view.findViewById(R.id.tv_cancel))
        ?.showCenter()

  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Both request and result code must be 122.
    if (requestCode==122 && resultCode==122){

      // The saved index must still fall inside allList, since a refresh while away may have
      // shortened it.
      if (clickPosition!=-1 && clickPosition<viewModel.allList.size) {
        val mainImage = data?.getStringExtra("main_img")
        val mainTitle = data?.getStringExtra("main_title")
        // The image is replaced only when the editor reports imageEdit; the title is always
        // overwritten, even with null.
        if (data?.getBooleanExtra("imageEdit",false)==true){
          viewModel.allList[clickPosition].img = mainImage
        }
        viewModel.allList[clickPosition].title = mainTitle
        viewModel.allList[clickPosition].isUpdated = true
        mAdapter.notifyPositionItemChanged(clickPosition)
        // Reset so a later result cannot patch a stale row.
        clickPosition = -1
      }

    }
    if (requestCode==121&&resultCode==121){
      viewModel.itemUnSelect.invoke()
    }
  }

  override fun onResume() {
    super.onResume()

    if (isAddNewGoods){
      viewModel.start(true)
      // Flips the flag back to false, so the reload happens once per add.
      isAddNewGoods = !isAddNewGoods
    }

  }

  internal fun showIsRefreshDialog(bean: GoodsShopWindowItemBean,position:Int){

    val view = LayoutInflater.from(this).inflate(R.layout.dialog_refresh_dialog,null)

    // Not cancelable, so only the sure or cancel buttons close it.
    BaseDialog.getInstance()?.setLayoutView(view)?.setWindow(0.8,0.0)?.isCancelable(false)
        ?.setOnSureClickListener(view.findViewById(R.id.tv_sure),object :BaseDialog.OnSureClickListener{
          override fun onClick(dialog: Dialog?) {

            // The preference is saved before the isSureClick check, so it persists even when that
            // check returns early and leaves the dialog open.
            if (view.findViewById<RadioButton>(R.id.not_prompted).isChecked){
              SharedPreUtil.getInsatance().put(this@GoodsShopWindowManagementActivity,"NOTPROPETMD","Y")
            }

            if (!isSureClick()) return

            val bundle = Bundle()
            clickPosition = position
            bundle.putString("id",bean.goods_id)
            bundle.putString("goodsType",if (bean.shop_type=="Z") "1" else "0")
            // Unlike the direct edit path, no "shop_type" extra is put here.
            startActivity(ManualEditLiveGoodsActivity::class.java,bundle,122)

            dialog?.dismiss()

          }
        })
        ?.setOnCancelClickListener(view.findViewById(R.id.tv_cancel),object :BaseDialog.OnCancelClickListener{
          override fun onClick(dialog: Dialog?) {

            dialog?.dismiss()

          }
        })
        ?.showCenter()

  }

  internal fun selectGoodsUiUpdate(){

    // Gray when nothing is selected and red otherwise; the total label below uses the inverse
    // test, giving the same colors.
    findViewById<TextView>(R.id.tv_delete).setTextColor(resources.getColor(if (goodsId.isEmpty()) R.color.gray_8C8C8C else R.color.red_F92C56))
    findViewById<TextView>(R.id.tv_go_sort).setTextColor(resources.getColor(if (goodsId.isEmpty()) R.color.gray_8C8C8C else R.color.red_F92C56))
    findViewById<View>(R.id.view_line).setBackgroundColor(resources.getColor(if (goodsId.isEmpty()) R.color.gray_8C8C8C else R.color.red_F92C56))
    findViewById<TextView>(R.id.tv_all_goods_number).setTextColor(resources.getColor(if (goodsId.isNotEmpty()) R.color.red_F92C56 else R.color.gray_8C8C8C))

    if (goodsId.isNotEmpty()){
      // "a,b" shows "选中: 2"; the empty case goes to the else branch because "".split(",") would
      // still count 1.
      val size = goodsId.split(",").size
      findViewById<TextView>(R.id.tv_all_goods_number).text = "选中: $size"
    }else{
      findViewById<TextView>(R.id.tv_all_goods_number).text = "全部商品："+allGoodsSize
    }

  }

}
