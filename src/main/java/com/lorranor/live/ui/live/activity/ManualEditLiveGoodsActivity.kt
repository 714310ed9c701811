/*
 * Lets the user edit a live-room goods item's title, short title, category and up to five images,
 * then save it. parseInt reads the extras and initView requests the goods detail. The detail
 * observer fills the fields and sends the image list through AddImageViewModel into the grid
 * adapter, where an empty string marks the "add image" slot. The finish button validates the form
 * and uploads only local (non-http) paths through QiNiuViewModel. The upload observer merges the
 * returned URLs with the existing http URLs, writes them into the fetched GoodsDetailBean and
 * calls editGoodsInformation. Picked images pass through permissions, SelectImageManager and UCrop
 * before landing in the grid via onActivityResult.
 */
package com.lorranor.live.ui.live.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.event.MassageEvent
import com.lorranor.live.ui.live.adapter.AddImageAdapter
import com.lorranor.live.ui.live.entity.GoodsDetailBean
import com.lorranor.live.ui.live.entity.ShopWindowSortBean
import com.lorranor.live.ui.live.viewmodel.AddImageViewModel
import com.lorranor.live.ui.live.viewmodel.EditLiveGoodsViewModel
import com.lorranor.live.ui.live.viewmodel.QiNiuViewModel
import com.lorranor.live.utils.PermissionsMUtil
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.utils.SelectImageManager
import com.lorranor.live.view.new_view.MyToast
import com.lorranor.live.view.new_view.TitleBar
import com.lorranor.live.view.new_view.TitleBarClickListener
import com.garderio.baseandroid.base.BaseAdapter
import com.star.baselibrary.util.AppConfig
import com.yalantis.ucrop.UCrop
import org.greenrobot.eventbus.EventBus
import java.util.LinkedList

/**
 * 直播间 手动 修改 商品名称 图片
 */

class ManualEditLiveGoodsActivity : BaseActivity(), View.OnClickListener {

    /**
     * When true, a successful save posts an EventBus event and closes instead of returning an
     * activity result.
     */
    private var isAnchorLiveAdd = false
    /**
     * Set when the first grid entry is a local path, meaning the main image changed; the upload
     * observer uses it to put uploaded URLs before the existing http ones.
     */
    private var isEditMainImage = false
    private var sortId = 0
    private var detailId = ""
    private var goodsId = ""
    private var goodsType = ""
    private var shopType = ""
    private var siteId = ""
    // 缓存 商品信息
    private var goodsDetailBean: GoodsDetailBean?=null
    /**
     * Filled by getImageString when it builds the main image and returned as the "main_img" extra.
     */
    private var mainImage = ""
    /**
     * Becomes true only when the loaded detail has goods_type == 1; it gates image picking, delete
     * icons and whether an add slot is appended.
     */
    var imageEdit = true //商品是否允许修改
    private var anchorGoods = "1"
    override fun getInflaterLayout(): Int {
        return R.layout.activity_manual_edit_live_goods
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }


    override fun parseInt(bundle: Bundle?) {
        // Missing string extras become "", and anchor_goods defaults to "1".
        detailId = bundle?.getString("id","").orEmpty()
        goodsId = bundle?.getString("goodsId", "").orEmpty()
        goodsType = bundle?.getString("goodsType","").orEmpty()
        shopType = bundle?.getString("shop_type","").orEmpty()
        anchorGoods = bundle?.getString("anchor_goods","1") ?: "1"
        isAnchorLiveAdd = bundle?.getBoolean("isAnchorLiveAdd", false) ?:false
    }
    /**
     * Grid of image paths, three per row; an "" entry is the add slot shown after the real images.
     */
    private val mAdapter: AddImageAdapter by lazy {
        AddImageAdapter().apply {
            setTotalSpacing(44f)
            setEqualParts(3)
            setScale(1)
            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int, id: Int) {
                    when (id) {
                        com.shuyu.gsyvideoplayer.R.id.img_close -> {
                            // After a delete, an add slot is re-appended if none is left, so the
                            // user can still add images.
                            remove(position)
                            if (!contains("")) {
                                addT("")
                            }
                        }
                        com.bx.shopMall.R.id.img_content -> {
                            if (!imageEdit) {
                                return
                            }
                            // Without permission, asks with request code 110;
                            // onRequestPermissionsResult then opens the picker in add mode.
                            if (!PermissionsMUtil.isWhetherTherePermission(this@ManualEditLiveGoodsActivity)) {
                                PermissionsMUtil.applyPermission(this@ManualEditLiveGoodsActivity, 110)
                            }else {
                                // Tapping a filled cell replaces it, so clickPosition records it
                                // and one image is picked. Tapping the add slot picks 6 - size
                                // images, because size counts the slot: 3 images + slot = 4, so 2
                                // more are allowed, giving 5.
                                clickPosition = -1
                                if (mAdapter.list[position].isNotEmpty()) {
                                    clickPosition = position
                                    SelectImageManager.INSTANCE.selectImage.invoke(this@ManualEditLiveGoodsActivity, 1)
                                }else {
                                    SelectImageManager.INSTANCE.selectImage.invoke(this@ManualEditLiveGoodsActivity, 6 - mAdapter.size())
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    override fun initView() {
        siteId = AppConfig.getAppConfig().getProperty(this, "instance_id")
        // Three-column grid with drag-to-reorder, so the user can choose which image comes first
        // and becomes the main one.
        RecycleViewManager.recycleGridLayout.invoke(
            findViewById<RecyclerView>(R.id.rc_goods_image), mAdapter, 3)
        RecycleViewManager.recycleViewMoveItem.invoke(mAdapter, findViewById<RecyclerView>(R.id.rc_goods_image))
        // goodsType "0" looks the goods up by detailId; any other value uses goodsId.
        viewModel.getGoodsDetail(if (goodsType == "0") detailId else goodsId, anchorGoods, shopType)
        viewModel.goodsDetailLiveData.observe(this) {
            findViewById<EditText>(R.id.et_goods_name).setText(it?.title.orEmpty())
            imageEdit = it?.goods_type == 1
            mAdapter.deleteImageVisible.invoke(imageEdit)
            // The title stays editable only for goods_type == 1; the short title is always
            // editable.
            findViewById<EditText>(R.id.et_goods_name).isEnabled = it?.goods_type == 1
            findViewById<EditText>(R.id.et_goods_name).isFocusable = it?.goods_type == 1
            findViewById<EditText>(R.id.et_short_goods_name).setText(it?.short_title.orEmpty())
            findViewById<EditText>(R.id.et_short_goods_name).setSelection(findViewById<EditText>(R.id.et_short_goods_name).text.length)
            findViewById<TextView>(R.id.tv_goods_sort).text = it?.cate_name ?: ""
            sortId = it?.cate_id ?: 0
            it?.let {info->
                if (info.gallery_imgs.isNullOrEmpty()) {
                    info.gallery_imgs = info.img
                }
                // Splits the comma list. An add slot is appended only when editable and under five
                // images: 4 URLs give 5 cells, while 5 URLs get no slot.
                val images: ArrayList<String>? = info.gallery_imgs?.split(",")?.let { urls -> ArrayList(urls) }
                if (imageEdit && images != null && images.size < 5) {
                    images.add("")
                }
                // The list reaches the adapter through the imageViewModel observer below rather
                // than directly.
                imageViewModel.mImageLiveData.value = images
            }
        }
        imageViewModel.mImageLiveData.observe(this) {
            it?.let {
                mAdapter.addAllList(it)
            }
        }
        // Receives the uploaded URLs for the local paths sent from onClick, then builds the final
        // image order and saves.
        qiNiuViewModel.imagePathLiveData.observe(this) {
            it?.let {
                val imagePathLists = LinkedList<String>()
                // Main image changed: [local1, http1, local2] uploads as [u1, u2] and becomes [u1,
                // u2, http1]. Otherwise [http1, local1] becomes [http1, u1].
                if (isEditMainImage) {
                    imagePathLists.addAll(it)
                    mAdapter.list.forEach { path ->
                        if (path.contains("http")) {
                            imagePathLists.add(path)
                        }
                    }
                } else {
                    mAdapter.list.forEach { path ->
                        if (path.contains("http")) {
                            imagePathLists.add(path)
                        }
                    }
                    imagePathLists.addAll(it)
                }

                // Reuses the fetched bean and overwrites only the edited fields. If the detail
                // never loaded, the bean is null and null is passed on.
                goodsDetailBean = viewModel.goodsDetailLiveData.value
                goodsDetailBean?.short_title = findViewById<EditText>(R.id.et_short_goods_name).text.toString()
                // img gets the first path, and gallery_imgs gets every path joined with commas,
                // the first included.
                goodsDetailBean?.img = getImageString.invoke(imagePathLists, true)
                goodsDetailBean?.gallery_imgs = getImageString.invoke(imagePathLists, false)
                goodsDetailBean?.cate_id = sortId
                goodsDetailBean?.title = findViewById<EditText>(R.id.et_goods_name).text.toString()
                viewModel.editGoodsInformation(goodsDetailBean, this)
            }
        }
        // Runs after editGoodsInformation reports success.
        viewModel.addSuccessLiveData.observe(this) {
            if (isAnchorLiveAdd) {
                try {
                    val eventBus = MassageEvent<Any?>()
                    eventBus.msg = eventBus.ANCHOR_ADD_GOODS
                    val bundle = Bundle()
                    // A goodsId that is not a number makes toInt throw. The catch skips the event,
                    // but the activity still finishes.
                    bundle.putInt("id", goodsId.toInt())
                    bundle.putString("goodsType", goodsType)
                    bundle.putString("SITE_ID", siteId)
                    eventBus.data = bundle
                    EventBus.getDefault().post(eventBus)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                finish()
                return@observe
            }

            // An empty or null result keeps the screen open. Otherwise the caller gets code 122
            // with the main image, title and edit flag.
            if (!it.isNullOrEmpty()) {
                setResult(
                    122, Intent()
                        .putExtra("main_img", mainImage)
                        .putExtra("main_title", goodsDetailBean?.title)
                        .putExtra("imageEdit", imageEdit)
                )
                finish()
            }
        }
    }
    override fun initListener() {
        findViewById<TextView>(R.id.tv_goods_sort).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_carry_out).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_clear_short_name).setOnClickListener(this)
        findViewById<TitleBar>(R.id.tb_bar).setClickListener(object : TitleBarClickListener() {
            override fun rightClick(view: TextView) {
                startActivity(LiveStoreManageActivity::class.java)
            }

        })
        findViewById<EditText>(R.id.et_short_goods_name).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The clear icon shows only while the short title has text.
                findViewById<ImageView>(R.id.img_clear_short_name).visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.tv_goods_sort -> {
                val bundle = Bundle()
                bundle.putInt("sortId", sortId)
                // Opens the category picker with the current sortId; its result arrives in
                // onActivityResult under code 120.
                gotoActivity(LiveDeliverySortActivity::class.java, false, bundle, 120)
            }
            R.id.img_carry_out -> {
                if (checkFrom()) {
                    // Drops the add slot first, so "" is neither uploaded nor saved as an image.
                    if (mAdapter.contains(""))  {
                        mAdapter.remove("")
                    }
                    val imagePaths = LinkedList<String>()
                    mAdapter.list.forEachIndexed{tex, path ->
                        if (tex == 0 &&!path.contains("http")) {
                            isEditMainImage = true
                        }
                        // Only local files are uploaded; http entries are already remote and are
                        // merged back in later.
                        if (!path.contains("http")) {
                            imagePaths.add(path)
                        }
                    }
                    qiNiuViewModel.uploadImage.invoke(imagePaths, "taoke_images", this)
                }
            }
            R.id.img_clear_short_name -> {
                findViewById<EditText>(R.id.et_short_goods_name).setText("")
            }
        }
    }
    /**
     * 表单校验
     */
    private fun checkFrom(): Boolean {
        // Requires a short title and at least one real image; a list holding only the add slot
        // counts as empty.
        if (findViewById<EditText>(R.id.et_short_goods_name).text.toString().isEmpty()) {
            MyToast.show(this, "请填写商品短标题")
            return false
        }
        if (mAdapter?.list?.size == 0 || (mAdapter?.contains("") == true && mAdapter?.size() == 1)) {
            MyToast.show(this, "请上传商品图片")
            return false
        }

        return true
    }

    /**
     * 获取图片
     */
    private val imageViewModel by lazy {
        // Each lazy creates its instance straight from the factory on first use, so it lives as
        // long as this activity object.
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(AddImageViewModel::class.java)
    }

    /**
     * 请求数据
     */
    private val qiNiuViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(QiNiuViewModel::class.java)
    }
    /**
     * 请求数据
     */
    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(EditLiveGoodsViewModel::class.java)
    }
    /**
     * 点击替换的图片位置，-1 表示新增图片
     */
    var clickPosition = -1
    /**
     * 权限请求回调
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Uses the same code 110 as the permission request made from the grid.
        PermissionsMUtil.onRequestPermissionsResult(this, requestCode, grantResults, 110,
            object : PermissionsMUtil.LocationResult() {
                override fun result() {
                    // Granting permission always opens the picker in add mode, with the same 6 -
                    // size limit.
                    SelectImageManager.INSTANCE.selectImage.invoke(this@ManualEditLiveGoodsActivity, 6 - mAdapter.size())
                }
            })
    }

    /**
     * 用于获取图片 将图片以，分割拼接成一个字段
     */
    private val getImageString: (List<String>, Boolean) -> String = { it, mian ->
        var imageList = ""
        if (mian && it.isNotEmpty()) {
            // Main mode returns only the first path and remembers it for the result intent.
            imageList = it[0]
            mainImage = it[0]
        } else {
            // Join mode: ["a", "b"] builds "a,b," and the trailing comma is cut to give "a,b". An
            // empty list gives "" in either mode.
            it.forEach { imageString ->
                imageList = "${imageList}$imageString,"
            }
            if (imageList.isNotEmpty()) {
                imageList = imageList.substring(0, imageList.length - 1)
            }
        }
        imageList
    }
    /**
     * Handles picker, crop and category results. The category check at the end runs whatever
     * happened with the image branches.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Hands the picked images to SelectImageManager for compression before cropping.
                256 -> SelectImageManager.INSTANCE.getCompressImage.invoke(this, 1f, 1f, data)
                // 69 is UCrop's crop request code, and the cropped file path arrives here.
                69 -> {
                    if (data != null) {
                        val mOutput = UCrop.getOutput(data)?.path ?: ""
                        Log.e("获取本地图片===", mOutput)
                        // Add mode: the add slot is removed, the image appended, and the slot
                        // re-added below five. For example, 3 images + slot become 4 images +
                        // slot, while 4 images become 5 with no slot.
                        if (clickPosition == -1) {
                            if (mAdapter.contains("")) {
                                mAdapter.remove("")
                            }
                            mAdapter.addT(mOutput)
                            if (mAdapter.size() < 5) {
                                mAdapter.addT("")
                            }
                        } else {
                            if (clickPosition != -1) {
                                // Replaces the image only if the recorded position is still inside
                                // the list, then returns to add mode.
                                if (clickPosition < mAdapter.size()) {
                                    mAdapter.set(clickPosition, mOutput)
                                    clickPosition = -1
                                }
                            }
                        }
                    }
                }
                96 -> if (data != null) {
                    val t = UCrop.getError(data)
                    t?.message?.let { MyToast.show(this, it) }
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR && data != null) {
            // Shows UCrop's error message when cropping failed.
            UCrop.getError(data)?.message?.let { MyToast.show(this, it) }
        }
        // A missing bean resets sortId to 0 and shows the "选择分类" label again.
        if (requestCode == 120 && resultCode == 120) {
            val bean = data?.getSerializableExtra("bean") as? ShopWindowSortBean
            sortId = bean?.cate_id ?: 0
            findViewById<TextView>(R.id.tv_goods_sort).text = if (bean?.cate_name.isNullOrEmpty()) "选择分类" else bean?.cate_name
        }
    }
}
