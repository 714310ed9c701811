/*
 * Lets the user search goods and pick one to hand back to the caller. The viewModel loads pages,
 * where refresh resets and load more continues, and its LiveData feeds the adapter and the empty
 * view. Tapping add either sends an item without a short title to ManualEditLiveGoodsActivity, or
 * selects it through itemOnlyOneSelect and stores the result in goodsBean. Both back paths go
 * through finish, which returns goodsBean as JSON with result code 220.
 */
package com.lorranor.live.ui.other.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.live.activity.ManualEditLiveGoodsActivity
import com.lorranor.live.ui.live.adapter.ShortVideoAddGoodsAdapter
import com.lorranor.live.ui.live.entity.GoodsShopWindowItemBean
import com.lorranor.live.ui.live.viewmodel.GoodsShopWindowManagementViewModel
import com.lorranor.live.utils.BarHeightUtil
import com.lorranor.live.utils.GsonUtils
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.view.new_view.MyToast
import com.lorranor.live.view.new_view.NotDataView
import com.garderio.baseandroid.base.BaseAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class AddGoodsSearchActivity : BaseActivity() ,View.OnClickListener{

    /**
     * Read from the "id" extra. The viewModel copies it only once, when first accessed, so
     * parseInt must run before any use of viewModel.
     */
    var goodsID = ""
    var goodsBean : GoodsShopWindowItemBean? = null
    private val mAdapter by lazy {
        ShortVideoAddGoodsAdapter().apply {
            setOnItemClickListener(object : BaseAdapter.OnClickListener(){
                override fun onClick(position: Int, id: Int) {
                    when(id) {
                        R.id.tv_add ->{
                            if (!isSureClick()) return

                            // An item without a short title is opened for editing instead of being
                            // selected. shop_type "Z" maps to goodsType "1", and anything else,
                            // null included, maps to "0".
                            if (list[position]?.short_title.isNullOrEmpty()) {

                                MyToast.show(this@AddGoodsSearchActivity, "检查商品中")
                                val bundle = Bundle()
                                bundle.putString("id" , list[position]?.goods_id)
                                bundle.putString("goodsType" , if (list[position]?.shop_type == "Z") "1" else "0")
                                startActivity(ManualEditLiveGoodsActivity::class.java ,bundle  )
                            }else {
                                goodsID = ""
                                // Stores whatever bean itemOnlyOneSelect returns for this
                                // position; that bean is what finish sends back.
                                goodsBean = viewModel.itemOnlyOneSelect.invoke(position)

                            }



                        }

                    }

                }

            })
        }
    }

    internal val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(GoodsShopWindowManagementViewModel::class.java)
            .apply {
                goodsId = goodsID
            }
    }

    override fun parseInt(bundle: Bundle?) {
        goodsID = bundle?.getString("id") ?: ""

    }

    override fun initView() {
        BarHeightUtil.set(findViewById<View>(R.id.view_top_bar))
        RecycleViewManager
            .recycleVerticalLayout(findViewById<RecyclerView>(R.id.rc_list), mAdapter)

        // Refresh passes true and load more passes false to start; neither passes a keyword.
        findViewById<SmartRefreshLayout>(R.id.sl_layout)
            .setOnRefreshListener {
                viewModel.start(true)
            }.setOnLoadMoreListener {
                viewModel.start(false)
            }

        // Header and footer are closed even when the emitted list is null, so the refresh spinner
        // always stops. The empty view is checked against the adapter's whole list.
        viewModel.goodsLiveDataItem.observe(this, Observer {

            if (it != null) mAdapter.addList(it)
            findViewById<NotDataView>(R.id.view_not_data).refreshLayout(
                NotDataView.DataEnum.NOT_ADD_GOODS ,
                mAdapter.list ,
                findViewById<RecyclerView>(R.id.rc_list)
            )
            findViewById<SmartRefreshLayout>(R.id.sl_layout).closeHeaderOrFooter()
        })
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_search).setOnClickListener(this)
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The search button turns red once the box holds any text and grey when it is empty.
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.tv_search).setTextColor(resources.getColor(
                    if (s.isNullOrEmpty())R.color.gray_8C8C8C else R.color.red ))
            }

        })
        findViewById<EditText>(R.id.et_search).setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action starts a query, using the trimmed text. True
                // is still returned for every action, so none falls through to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    viewModel.start(true , findViewById<EditText>(R.id.et_search).text.toString().trim())
                }
                return true;
            }

        })
    }

    override fun getInflaterLayout() = R.layout.activity_add_goods_search

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.tv_search -> {
                viewModel.start(true , findViewById<EditText>(R.id.et_search).text.toString().trim())
            }
        }
    }

    override fun isImmersionBarEnabled() = true

    override fun isResetStatsBarColor () = true

    override fun onResume() {
        super.onResume()
        // Reloads the first page on every resume, including the return from
        // ManualEditLiveGoodsActivity.
        viewModel.start(true )
    }
    override fun onBackPressed() {
        // Calls finish directly so the back key also sets the result.
        finish()
    }

    override fun finish() {
        // goodsBean is still null here if no item was selected.
        setResult(220,Intent().putExtra("json" , GsonUtils.getInsatance().beanToJson(goodsBean)))
        super.finish()
    }
}
