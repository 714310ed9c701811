/*
 * Runs a form for adding a live-stream goods item by hand. The form collects titles, a link,
 * sales, prices, a category, a platform code picked from a spinner, and a grid of images. Tapping
 * the finish button validates the form through checkFrom, then has QiNiuViewModel upload the image
 * paths. The uploaded paths come back through imagePathLiveData, where they are merged with the
 * current field text into the map sent by EditLiveGoodsViewModel.addGoods. A successful add either
 * opens the shop window page or, when opened from the anchor flow, posts an EventBus event and
 * waits for ANCHOR_ADD_GOODS_SUCCESS before closing.
 */
package com.lorranor.live.ui.live.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.event.MassageEvent
import com.lorranor.live.ui.adapter.SpannerAdapter
import com.lorranor.live.ui.live.adapter.AddImageAdapter
import com.lorranor.live.ui.live.entity.ShopWindowSortBean
import com.lorranor.live.ui.live.viewmodel.AddImageViewModel
import com.lorranor.live.ui.live.viewmodel.EditLiveGoodsViewModel
import com.lorranor.live.ui.live.viewmodel.QiNiuViewModel
import com.lorranor.live.utils.AppManager
import com.lorranor.live.utils.PermissionsMUtil
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.utils.SelectImageManager
import com.lorranor.live.view.new_view.MyToast
import com.lorranor.live.view.new_view.TitleBar
import com.lorranor.live.view.new_view.TitleBarClickListener
import com.star.baselibrary.interf.IEventBus
import com.star.baselibrary.util.AppConfig
import com.star.baselibrary.util.GsonUtils
import com.yalantis.ucrop.UCrop

import java.util.LinkedList

import com.garderio.baseandroid.base.BaseAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Describe:手动添加直播商品页面
 */
class ManualAddLiveGoodsActivity : BaseActivity(), View.OnClickListener ,IEventBus {



    /**
     * Read from the launch bundle in parseInt. After a successful add it decides between
     * navigating to the shop window page and posting the anchor event.
     */
    private var isAnchorOpen = false

    /**
     * Backs the Spinner. It is created in initView over spannerList and only refreshed with
     * notifyDataSetChanged when linkLiveData delivers entries.
     */
    private var mSpannerAdapter: SpannerAdapter? = null

    /**
     * Sent as "shop_type". It starts at "C", which is also the value onItemSelected gives for
     * position 0 and for any position above 3.
     */
    private var platformType: String = "C"

    /**
     * Sent as "cate_id" and empty until the category screen returns with request and result code
     * 120. onClick converts it with toInt and sends 0 while it is empty.
     */
    private var sortId: String = ""

    /**
     * Holds the adapter position whose image is being replaced, or -1 when a picked image should
     * be appended. It is set in the image click handler and read, then reset, in onActivityResult.
     */
    internal var clickPosition = -1

    /**
     * Loaded from the app config in initView and passed as "SITE_ID" in the anchor event bundle.
     */
    private var siteId: String = ""

    /**
     * Holds image paths in which the empty string "" is the add-slot placeholder. The lazy block
     * sets spacing, three equal columns and the click handling once, on first access from
     * initView.
     */
    private val mAdapter: AddImageAdapter by lazy {
        AddImageAdapter().apply {
            setTotalSpacing(44f)
            setEqualParts(3)
            setScale(1)
            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int, id: Int) {
                    when (id) {
                        // After a deletion, a "" placeholder is added back if none is left, so the
                        // user can still pick a new image.
                        com.shuyu.gsyvideoplayer.R.id.img_close -> {
                            remove(position)
                            if (!contains(""))
                                addT("")
                        }
                        // Without permission it requests it with code 110, and a grant opens the
                        // picker from onRequestPermissionsResult. With permission, a non-empty
                        // entry means an existing image: the position is remembered and one image
                        // is picked to replace it. A "" entry picks up to 6 minus the current
                        // size; for example, two images plus the placeholder give size 3, so 3
                        // images are allowed.
                        com.bx.shopMall.R.id.img_content -> {

                            if (!PermissionsMUtil.isWhetherTherePermission(this@ManualAddLiveGoodsActivity))
                                PermissionsMUtil.applyPermission(
                                    this@ManualAddLiveGoodsActivity,
                                    110
                                )
                            else {
                                clickPosition = -1
                                if (mAdapter.list[position].isNotEmpty()) {
                                    clickPosition = position
                                    SelectImageManager.INSTANCE.selectImage(this@ManualAddLiveGoodsActivity, 1)
                                } else
                                    SelectImageManager.INSTANCE.selectImage(this@ManualAddLiveGoodsActivity,
                                        6 - mAdapter.size())
                            }
                        }
                    }
                }
            })
        }

    }

    /**
     * Creating the view model also calls getLinkSort. Its result arrives through linkLiveData, so
     * the spinner fills only after the first access in initView.
     */
    private val viewModel: EditLiveGoodsViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(EditLiveGoodsViewModel::class.java).apply {
                getLinkSort()
            }
    }

    /**
     * Calls start() on first access. Results arrive through mImageLiveData and are appended to the
     * grid.
     */
    private val imageViewModel: AddImageViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(AddImageViewModel::class.java).apply {
                start()
            }
    }

    /**
     * Uploads the adapter's paths. The list of uploaded paths arrives on imagePathLiveData, and
     * that is what triggers the add-goods request.
     */
    private val qiNiuViewModel: QiNiuViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(QiNiuViewModel::class.java)
    }

    /**
     * Shared by reference with mSpannerAdapter, which is only told to refresh. Entries must
     * therefore be added to this same list instead of replacing it.
     */
    private val spannerList: MutableList<String> by lazy {
        LinkedList<String>()
    }



    /**
     * Shows the given clear button while its field has text and hides it with GONE when the text
     * is empty or null. Only afterTextChanged does any work.
     */
    class MyTextWatcher(view: View) : TextWatcher {
        private var mView: View? = view

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            this.mView?.visibility = if (!s.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Checks fields in a fixed order and returns false at the first failure after a toast, so each
     * tap shows at most one message. Later fields are not checked until earlier ones pass.
     */
    private val checkFrom: () -> Boolean = check@{
        val checkTitle = findViewById<EditText>(R.id.et_goods_name).run {
            if (text.isEmpty()) {
                MyToast.show(this@ManualAddLiveGoodsActivity, "请填写商品原标题")
                return@run false
            }
            return@run true
        }
        if (!checkTitle)
            return@check false

        val resetTitle =
            findViewById<EditText>(R.id.et_short_goods_name).run {
                if (text.isEmpty()) {
                    MyToast.show(this@ManualAddLiveGoodsActivity, "请填写商品短标题")
                    return@run false
                }
                return@run true
            }
        if (!resetTitle)
            return@check false

        val resetShortTitle = findViewById<EditText>(R.id.et_short_goods_name).run {
            if (text.isEmpty()) {
                MyToast.show(this@ManualAddLiveGoodsActivity, "请填写商品短标题")
                return@run false
            }
            return@run true
        }
        if (!resetShortTitle)
            return@check false


        // An empty link and a link that does not match Patterns.WEB_URL fail with different
        // toasts.
        val checkLinkPass = findViewById<EditText>(R.id.et_goods_link).run {
            if (text.isEmpty()) {
                MyToast.show(this@ManualAddLiveGoodsActivity, "请填写商品链接")
                return@run false
            } else {
                //链接合法性检查
                if (!Patterns.WEB_URL.matcher(text.toString()).matches()) {
                    MyToast.show(this@ManualAddLiveGoodsActivity, "请填写合法商品链接")
                    return@run false
                }
                return@run true
            }
        }
        if (!checkLinkPass)
            return@check false


        val resetCheck = findViewById<EditText>(R.id.et_goods_sales).run {
            if (text.isEmpty()) {
                MyToast.show(this@ManualAddLiveGoodsActivity, "请填写商品销售量")
                return@run false
            }
            return@run true
        }
        if (!resetCheck)
            return@check false

        val checkOriginPrice = findViewById<EditText>(R.id.et_goods_original_price).run {
            if (text.isEmpty()) {
                MyToast.show(this@ManualAddLiveGoodsActivity, "请填写商品原价")
                return@run false
            }
            return@run true
        }


        if (!checkOriginPrice)
            return@check false


        val checkCurrentPrice = findViewById<EditText>(R.id.et_goods_current_price).run {
            if (text.isEmpty()) {
                MyToast.show(this@ManualAddLiveGoodsActivity, "请填写商品现价")
                return@run false
            }
            return@run true
        }

        if (!checkCurrentPrice)
            return@check false

        // A single "" entry is only the placeholder, so it counts as no images at all.
        if (mAdapter.list.size == 0 || (mAdapter.contains("") && mAdapter.size() == 1)) {
            MyToast.show(this, "请上传商品图片")
            return@check false
        }
        true
    }

    /**
     * With isMain true and a non-empty list, returns only the first path. Otherwise joins all
     * paths with commas and drops the trailing comma. For example, ["a","b"] gives "a" as main and
     * "a,b" as gallery, and an empty list gives "" in both modes.
     */
    private val getImageString: (List<String>, Boolean) -> String = { list, isMain ->
        var value = ""
        if (isMain && list.isNotEmpty())
            value = list[0]
        else run {
            list.forEach {
                value += "$it,"
            }
            if (value.isNotEmpty())
                value = value.substring(0, value.length - 1)
        }
        value
    }

    /**
     * A missing bundle or key gives false.
     */
    override fun parseInt(bundle: Bundle?) {
        isAnchorOpen = bundle?.getBoolean("isAnchorOpen") ?: false

    }

    /**
     * Sets up the image grid with drag-to-move and registers all LiveData observers tied to this
     * activity's lifecycle.
     */
    override fun initView() {
        siteId = AppConfig.getAppConfig().getProperty(this, "instance_id")
        RecycleViewManager.recycleGridLayout(findViewById(R.id.rc_goods_image), mAdapter, 3)
        RecycleViewManager.recycleViewMoveItem(mAdapter, findViewById(R.id.rc_goods_image))


        // Appends each delivered batch to the grid without checking for duplicates.
        imageViewModel.mImageLiveData.observe(this, {
            if (it != null) {

                mAdapter.addAllList(it)

            }
        })

        mSpannerAdapter = SpannerAdapter(spannerList)
        findViewById<Spinner>(R.id.sp_layout).adapter = mSpannerAdapter

        // Each emission is added after any entries already in spannerList.
        viewModel.linkLiveData.observe(this, {
            if (it != null) {
                spannerList.addAll(it)
                mSpannerAdapter?.notifyDataSetChanged()
            }
        })

        // A non-empty value is treated as the new goods id. Outside the anchor flow, it opens
        // window management and finishes. In the anchor flow, it posts ANCHOR_ADD_GOODS with the
        // id, goodsType "0" and SITE_ID, and stays open until onAnchorAddGoodsSuccessEvent closes
        // it.
        viewModel.addSuccessLiveData.observe(this, {
            if (!it.isNullOrEmpty() && !isAnchorOpen) {
                gotoActivity(GoodsShopWindowManagementActivity::class.java)
                finish()
            } else
                if (!it.isNullOrEmpty() && isAnchorOpen) {
                    try {
                        val event = MassageEvent<Any>().apply {
                            msg = ANCHOR_ADD_GOODS
                        }
                        val bundle = Bundle()
                        // toInt throws for a non-numeric id. The catch below turns that into a
                        // toast, and no event is posted.
                        bundle.putInt("id", it.toInt())
                        bundle.putString("goodsType", "0")
                        bundle.putString("SITE_ID", siteId)
                        event.data = bundle
                        EventBus.getDefault().post(event)
                    } catch (e: Exception) {
                        MyToast.show(this, "获取商品信息失败")
                        e.printStackTrace()
                    }

                }

        })

        // Runs after the upload finishes and reads the fields at that moment, so edits made during
        // the upload are sent. "img" takes the first uploaded path and "gallery_imgs" takes all of
        // them joined by commas.
        qiNiuViewModel.imagePathLiveData.observe(this, {
            if (it != null) {
                val value = mapOf(
                    "title" to findViewById<EditText>(R.id.et_goods_name).text.toString(),
                    "short_title" to findViewById<EditText>(R.id.et_short_goods_name).text.toString(),
                    "price" to findViewById<EditText>(R.id.et_goods_original_price).text.toString(),
                    "discount_price" to findViewById<EditText>(R.id.et_goods_current_price).text.toString(),
                    "volume" to findViewById<EditText>(R.id.et_goods_sales).text.toString(),
                    "item_url" to findViewById<EditText>(R.id.et_goods_link).text.toString(),
                    "shop_type" to platformType,
                    "cate_id" to sortId,
                    "img" to getImageString(it, true),
                    "gallery_imgs" to getImageString(it, false)
                )
                Log.d("添加商品上传数据==",GsonUtils.toJson(value))
                viewModel.addGoods(value, this)
            }
        })


    }



    /**
     * Wires the clear buttons to their fields through MyTextWatcher, maps spinner choices to
     * platformType, and opens LiveStoreManageActivity from the title bar's right action.
     */
    override fun initListener() {
        findViewById<TextView>(R.id.tv_goods_sort).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_carry_out).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_clear_name).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_clear_short_name).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_clear_link).setOnClickListener(this)

        findViewById<EditText>(R.id.et_goods_name).addTextChangedListener(
            MyTextWatcher(
                findViewById(
                    R.id.img_clear_name
                )
            )
        )
        findViewById<EditText>(R.id.et_short_goods_name).addTextChangedListener(
            MyTextWatcher(findViewById(R.id.img_clear_short_name))
        )
        findViewById<EditText>(R.id.et_goods_link).addTextChangedListener(
            MyTextWatcher(findViewById(R.id.img_clear_link))
        )

        findViewById<Spinner>(R.id.sp_layout).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {


                    //根据选中位置确定平台类型
                    platformType = when (position) {
                        // Positions 0 to 3 map to fixed codes, and any other position falls back
                        // to "C".
                        0 -> "C"
                        1 -> "B"
                        2 -> "J"
                        3 -> "P"
                        else -> "C"
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }

        findViewById<TitleBar>(R.id.tb_bar).setClickListener(object :
            TitleBarClickListener() {
            override fun rightClick(view: TextView) {
                startActivity(LiveStoreManageActivity::class.java)
            }
        })
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_manual_add_live_goods
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Passes the current sortId, or 0 while it is empty, to the category screen with
            // request code 120. The choice comes back in onActivityResult.
            R.id.tv_goods_sort -> {
                val bundle = Bundle()
                bundle.putInt("sortId",if(sortId.isNotEmpty()) sortId.toInt() else 0)
                gotoActivity(LiveDeliverySortActivity::class.java, false, bundle, 120)
            }

            R.id.img_carry_out -> {


                // The "" placeholder is removed before uploading so it is not sent as a path. When
                // validation fails, the adapter is left unchanged.
                if (checkFrom())
                {
                    //移除空占位后上传
                    if (mAdapter.contains(""))
                        mAdapter.remove("")
                    qiNiuViewModel.uploadImage(mAdapter.list, "taoke_images", this)
                }


            }

            R.id.img_clear_name -> findViewById<EditText>(R.id.et_goods_name).setText("")

            R.id.img_clear_short_name -> findViewById<EditText>(R.id.et_short_goods_name).setText("")

            R.id.img_clear_link -> findViewById<EditText>(R.id.et_goods_link).setText("")
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Uses request code 110 to match the request made from the image click. On grant, it opens
        // the picker allowing 6 minus the current adapter size.
        PermissionsMUtil.onRequestPermissionsResult(
            this,
            requestCode,
            grantResults,
            110,
            object : PermissionsMUtil.LocationResult() {
                //如果成功走这里
                override fun result() {
                    SelectImageManager.INSTANCE.selectImage(this@ManualAddLiveGoodsActivity, 6 - mAdapter.size())
                }
            }
        )
    }


    /**
     * Runs three independent checks: a crop error shows its message, RESULT_OK handles a crop or
     * request 256, and request and result code 120 together carry the chosen category.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP) {
            data?.run {
                UCrop.getError(this)?.message?.run {
                    MyToast.show(this@ManualAddLiveGoodsActivity, this)
                }
            }
        }
        if (resultCode == RESULT_OK) {
            when (requestCode) {

                // In append mode (clickPosition -1), the placeholder is removed, the path is
                // added, and the placeholder is re-added while the size is below 5. For example, 3
                // images plus the placeholder become 4 images plus the placeholder. In replace
                // mode, the path is written only if the position is still in range, and
                // clickPosition is then reset.
                UCrop.REQUEST_CROP -> data?.run {
                    val uri = UCrop.getOutput(this)
                    val imagePath = uri?.path ?: ""
                    Log.e("获取本地图片===", imagePath)

                    if (clickPosition == -1)
                    {

                        if (mAdapter.contains(""))
                            mAdapter.remove("")

                        mAdapter.addT(imagePath)
                        if (mAdapter.size() < 5)
                            mAdapter.addT("")
                    } else if (clickPosition != -1 && clickPosition < mAdapter.size()) {
                        mAdapter.set(clickPosition, imagePath)
                        clickPosition = -1
                    }


                }

                // The result for request 256 is passed to getCompressImage with the factors 1F and
                // 1F.
                256 -> {
                    SelectImageManager.INSTANCE.getCompressImage(this, 1F, 1F, data)
                }
            }
        }


        if (requestCode == 120 && resultCode == 120) {
            //处理分类回调

            data?.getSerializableExtra("bean").run {
                // The extra is cast to ShopWindowSortBean. The label falls back to the default
                // text when the category name is null or empty.
                val data = this as ShopWindowSortBean?
                sortId = data?.cate_id.toString()
                findViewById<TextView>(R.id.tv_goods_sort).text = when (data?.cate_name.isNullOrEmpty()) {
                    true -> "选择分类"
                    else -> data?.cate_name
                }

            }
        }
    }

    /**
     * On ANCHOR_ADD_GOODS_SUCCESS, closes the three anchor-flow activities through AppManager and
     * then this one. Every other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnchorAddGoodsSuccessEvent(event: MassageEvent<Any?>) {
        when (event.msg) {
            event.ANCHOR_ADD_GOODS_SUCCESS -> {
                AppManager.getInstance().finishActivity(
                    AnchorPasteLinkActivity::class.java,
                    LiveProductsGoodsListActivity::class.java,
                    AnchorAddGoodsActivity::class.java
                )
                finish()
            }
        }




    }


}
