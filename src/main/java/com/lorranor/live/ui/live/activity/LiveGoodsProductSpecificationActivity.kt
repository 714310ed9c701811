/*
 * Shows a product's specification choices in a bottom-anchored window, then hands the chosen SKU
 * and quantity to the order or detail screen. initView requests SKU info for the intent's skuId
 * and calls initGoodsProduct, which observes productSpeciData. Each emission refreshes the price,
 * stock, image, selected-spec text and the adapter's spec groups. stockNum and selectSkuId are
 * written by that observer and read by the quantity checks and the launch buttons. Picking a value
 * in the adapter requests another SKU's info, so the same observer path refreshes the screen.
 */
package com.lorranor.live.ui.live.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.bx.shopMall.activity.activity_l.ConfirmOrderInformationLActivity
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.activity.MainGoodsDetailActivity
import com.lorranor.live.ui.dynamic.adapter.GoodsProductItemAdapter
import com.lorranor.live.ui.live.entity.GoodsSkuBean
import com.lorranor.live.ui.live.viewmodel.LiveStreamingGoodsViewModel
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.GsonUtils
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.util.KeyboardUtils
import kotlinx.android.synthetic.main.activity_live_product_specifications.*

class LiveGoodsProductSpecificationActivity : BaseActivity(), View.OnClickListener {
    // Upper bound for the quantity field; it stays 0 until the first SKU emission arrives.
    var stockNum = 0 // 库存量
    // Summary prefix that every emission resets and then extends with spec value names.
    var selectDetail = "已选择  "

    // create() on the factory builds a new instance when first accessed, instead of fetching one
    // from a ViewModelProvider store.
    internal val viewModel: LiveStreamingGoodsViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(LiveStreamingGoodsViewModel::class.java)

    }

    //获取skuId
    private val skuId: String by lazy {
        // Falls back to an empty string when the extra is absent.
        intent?.getStringExtra("skuId") ?: ""
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_live_product_specifications
    }

    // Spec values of the SKU currently shown, parsed from its sku_spec_format JSON.
    private var goodsSkuValueModels: MutableList<GoodsSkuBean.GoodsSkuValueModel>? = null
    private var goodsSkuBean: GoodsSkuBean? = null

    // Every spec group of the goods; the adapter callback indexes it by group position, then value
    // position.
    internal var allGoodsSkuValueModels: MutableList<GoodsSkuBean>? = null
    // -1 until the first emission supplies sku_id; the buy and detail buttons send whatever value
    // it holds.
    var selectSkuId = -1
    internal var anchorId: String = ""

    override fun parseInt(bundle: Bundle?) {
        anchorId = bundle?.getString("anchorId").toString()
    }

    override fun initView() {

        overridePendingTransition(
            R.anim.dialog_activity_start,
            R.anim.dialog_activity_cencer
        )
        // Full width with content height, pinned to the bottom, so the activity shows as a sheet.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)

        var params = cl_content.layoutParams
        // Height is 1.5 times screen width, so a 1080 px wide screen gives 1620 px.
        params.width = DensityUtils.getWidthInPx(this).toInt()
        params.height = (params.width * 1.5).toInt()
        cl_content.layoutParams = params

        val colorLinearLayoutManager = LinearLayoutManager(this)
        color_recyclerView.layoutManager = colorLinearLayoutManager
        // First access here builds the lazy adapter and its selection callback.
        color_recyclerView.adapter = goodsProductItemAdapter

        img_back.setOnClickListener(this)
        img_add.setOnClickListener(this)
        img_less.setOnClickListener(this)
        et_num.setOnClickListener(this)
        img_go_buy.setOnClickListener(this)
        tv_more.setOnClickListener(this)


        /** 更换SKU的API*/
        viewModel.getSkuInfo(skuId.toInt())
        // Registers the observer that turns the requested SKU info into screen content.
        initGoodsProduct()
    }

    fun initGoodsProduct() {
        viewModel.productSpeciData.observe(this, Observer {
            it?.let {
                stockNum = it.stock
                selectSkuId = it.sku_id
                tv_goods_price.text = "￥" + it.price
                tv_reserve_num.text = "库存" + it.stock + "件"
                GlideUtil.getInstance().loadWebpDefaultCorner(this, it.sku_image, img_goods_avatar)
                goodsSkuValueModels = null

                val skuSpecFormat = it.sku_spec_format
                // With no spec format for this SKU, the selected-spec row and its divider are
                // hidden.
                if (skuSpecFormat.isEmpty()) {
                    //限制颜色
                    tv_select_color_size.visibility = View.GONE
                    tv_line3.visibility = View.GONE
                }

                goodsSkuValueModels = GsonUtils.getInsatance()
                    .jsonToList(skuSpecFormat, GoodsSkuBean.GoodsSkuValueModel::class.java)
                // Reset before appending, so values produce e.g. "已选择  Red XL " rather than
                // accumulating across emissions.
                selectDetail = "已选择  "
                goodsSkuValueModels?.let {
                    for (goodsSkuValueModel in it) {
                        selectDetail += goodsSkuValueModel.spec_value_name + " "
                    }
                }
                tv_select_color_size.text = selectDetail

                allGoodsSkuValueModels = null
                // Spec groups come from the goods-level JSON, independent of the chosen SKU.
                allGoodsSkuValueModels = GsonUtils.getInsatance()
                    .jsonToList(it.goods_spec_format, GoodsSkuBean::class.java)
                allGoodsSkuValueModels?.let {
                    // An empty parsed list hides the spec list; a null result leaves it as it is.
                    if (it.size == 0) {
                        color_recyclerView.visibility = View.GONE
                    }
                }

                goodsProductItemAdapter?.let {
                    it.setNewData(allGoodsSkuValueModels)
                }
            }
        })
    }

    override fun finish() {
        super.finish()
        // Exit animation is applied after super.finish() so it replaces the default close
        // transition.
        overridePendingTransition(
            R.anim.dialog_activity_cencer,
            R.anim.dialog_activity_finish
        )
    }

    override fun initListener() {

        et_num.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Empty text is allowed so the user can clear the field before typing a number.
                if (s.toString() == "") return
                // The cap is at least 1, so stock 0 still allows 1; with stock 5, typing 8 resets
                // the field to 5, which runs this watcher again with a valid value.
                if (s.toString().toInt() > maxOf(stockNum, 1)) {
                    MyToast.show(this@LiveGoodsProductSpecificationActivity, "不能超过最大库存数")
                    et_num.setText(maxOf(stockNum, 1).toString())
                }
                // Zero is replaced with 1, the minimum purchase.
                if (s.toString().toInt() <= 0) {
                    MyToast.show(this@LiveGoodsProductSpecificationActivity, "不能小于最小购买数")
                    et_num.setText("1")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // Done hides the keyboard and consumes the action; other actions fall through.
        et_num.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideSoftInput(this)
                return@setOnEditorActionListener true
            }
            false
        }
    }

    override fun onClick(v: View?) {
        // Text that isn't a number is treated as quantity 1.
        var num = et_num.text.toString().toIntOrNull() ?: 1
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.img_add -> {
                // Only a quantity exactly equal to stockNum blocks the increment.
                if (num == stockNum) {
                    MyToast.show(this, "不能超过最大库存数")
                } else {
                    et_num.setText((num + 1).toString())
                }
            }
            R.id.img_less -> {
                // Quantity never drops below 1 through this button.
                if (num == 1)
                    return
                et_num.setText((num - 1).toString())
            }

            R.id.img_go_buy -> {
                // Reassigns the activity's own intent property before adding extras.
                intent = Intent(this, ConfirmOrderInformationLActivity::class.java)
                intent.putExtra("selectSkuId", selectSkuId)
                intent.putExtra("anchorId", anchorId)
                intent.putExtra("selectNum", num)
                startActivity(intent)
            }
            R.id.tv_more -> {
                intent = Intent(this, MainGoodsDetailActivity::class.java)
                intent.putExtra("sku_id", selectSkuId)
                startActivity(intent)
            }
        }
    }

    /**
     * 商品规格适配器
     */
    private val goodsProductItemAdapter by lazy {
        val goodsProductItemAdapter = GoodsProductItemAdapter()
        goodsProductItemAdapter.setAddGoodsProductItemItemAdapterLis(object : GoodsProductItemAdapter.GoodsProductItemItemAdapterList {
            // position is the spec group and position1 the value within it; the chosen value's
            // sku_id is requested and stored as selectSkuId before the response arrives.
            override fun onProductItemListener(position: Int, position1: Int) {
                val it = allGoodsSkuValueModels?.get(position)
                it?.value?.get(position1)

                viewModel.getSkuInfo(it?.value?.get(position1)?.sku_id!!)
                selectSkuId = it?.value?.get(position1)?.sku_id!!
                initGoodsProduct()

            }

        })
        goodsProductItemAdapter
    }


}
