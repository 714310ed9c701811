/*
 * Lets the shop owner edit the store's cover photo, name and introduction. initView asks the view
 * model for the current store and fills the fields from its LiveData. Tapping the photo checks
 * permission, then opens the picker. The picked image is compressed and cropped, and the crop
 * result sets imageUrl and imageList. The save button checks the fields first. With no new photo
 * it saves at once with imageUrl; otherwise it uploads imageList, and the upload observer saves
 * with the first returned path.
 */
package com.lorranor.live.ui.live.activity

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.live.entity.GoodsStoreBean
import com.lorranor.live.ui.live.viewmodel.GoodsStoreManageViewModel
import com.lorranor.live.ui.live.viewmodel.QiNiuViewModel
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.PermissionsMUtil
import com.lorranor.live.utils.SelectImageManager
import com.lorranor.live.view.new_view.MyToast
import com.yalantis.ucrop.UCrop
import kotlinx.android.synthetic.main.activity_goods_store_management.*
import java.util.LinkedList

/**
 * 商品库-店铺管理页面
 */
class GoodsStoreManageActivity : BaseActivity(), View.OnClickListener {

    /**
     * Built directly through the factory's create, so each activity object gets its own new
     * instance that is not kept in a ViewModelStore.
     */
    private val viewModel: GoodsStoreManageViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                .create(GoodsStoreManageViewModel::class.java)
    }
    private val qiNiuViewModel: QiNiuViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                .create(QiNiuViewModel::class.java)
    }
    /**
     * Holds at most one local image path, because the crop branch clears the list before adding. A
     * non-empty list means a new photo still has to be uploaded.
     */
    private val imageList: LinkedList<String> by lazy {
        LinkedList<String>()
    }
    /**
     * Starts as the server's bg_img once the store loads, and is replaced by the local cropped
     * file path after a successful crop.
     */
    private var imageUrl: String = ""

    override fun initView() {
        val shopId = MyApplication.getInstance().shopId
        //获取店铺信息
        viewModel.getStoreData(shopId)

        // A null or empty title or desc becomes "" with the cursor at 0. Otherwise the cursor goes
        // to the end, e.g. title "abc" gives selection 3.
        viewModel.liveData.observe(this, Observer<GoodsStoreBean> {
            it?.let {
                GlideUtil.getInstance().loadUrlNoDefaultImg(this, it.bg_img, img_store_photo, R.mipmap.icon_import_tj)
                imageUrl = it.bg_img
                et_store_name.setText(if (null != it.title && it.title.isNotEmpty()) {
                    it.title
                } else {
                    ""
                })
                et_store_name.setSelection(if (null != it.title && it.title.isNotEmpty()) {
                    it.title.length
                } else {
                    0
                })
                et_store_introduce.setText(if (null != it.desc && it.desc.isNotEmpty()) {
                    it.desc
                } else {
                    ""
                })
                et_store_introduce.setSelection(if (null != it.desc && it.desc.isNotEmpty()) {
                    it.desc.length
                } else {
                    0
                })
            }
        })
        // Fires after uploadImage finishes. The name and introduction are read from the fields at
        // that moment, not when the button was pressed.
        qiNiuViewModel.imagePathLiveData.observe(this, Observer<List<String>> {
            it?.let {
                viewModel.saveStoreInformation(
                        it[0],
                        et_store_name.text.toString(),
                        et_store_introduce.text.toString(),
                        this)
            }

        })
    }

    override fun initListener() {
        img_store_photo.setOnClickListener(this)
        btn_add_goods.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_store_photo -> {
                // Request code 110 is the one onRequestPermissionsResult matches, to reopen the
                // picker once permission is granted.
                if (!PermissionsMUtil.isWhetherTherePermission(this)) {
                    PermissionsMUtil.applyPermission(this, 110)
                } else {
                    SelectImageManager.INSTANCE.selectImage(this, 1)
                }
            }
            R.id.btn_add_goods -> {
                // Name is checked before introduction; the first empty one shows its toast and
                // stops the save.
                if (et_store_name.text.toString().isEmpty()) {
                    MyToast.show(this, "请填写店铺名称")
                    return
                }
                if (et_store_introduce.text.toString().isEmpty()) {
                    MyToast.show(this, "请填写店铺介绍")
                    return
                }
                // No new photo was cropped, so the existing imageUrl is sent and the upload step
                // is skipped.
                if (imageList.size == 0) {
                    viewModel.saveStoreInformation(
                            imageUrl,
                            et_store_name.text.toString(),
                            et_store_introduce.text.toString(),
                            this)
                    return
                }
                qiNiuViewModel.uploadImage(imageList, "taoke_images", this)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results keep the current photo; a failed crop shows its error.
        if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP) {
            data?.let {
                val error = UCrop.getError(data)
                error?.message?.let {
                    MyToast.show(this, it)
                }
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                UCrop.REQUEST_CROP -> {
                    data?.let {
                        // If UCrop gives no output path, an empty string is stored.
                        val originalUri = UCrop.getOutput(data)?.path ?: ""
                        imageUrl = originalUri
                        Log.e("获取本地图片===", imageUrl)
                        GlideUtil.getInstance().loadUrlNoDefaultImg(this, imageUrl, img_store_photo)
                        imageList.clear()
                        imageList.add(imageUrl)
                    }
                }
                //选择图片返回，压缩后进入裁剪
                256 -> {
                    // Its crop result comes back through the UCrop.REQUEST_CROP branch above.
                    SelectImageManager.INSTANCE.getCompressImage(this, 1f, 1f, data)
                }
            }
        }
    }

    /**
     * Only code 110 is handled. The callback opens the picker with the same argument as onClick.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            110 -> {
                PermissionsMUtil.onRequestPermissionsResult(
                        this, requestCode, grantResults, requestCode,
                        object : PermissionsMUtil.LocationResult() {
                            override fun result() {
                                SelectImageManager.INSTANCE.selectImage(this@GoodsStoreManageActivity, 1)
                            }
                        })
            }
        }
    }

    /**
     * Supplies the layout that BaseActivity inflates.
     */
    override fun getInflaterLayout(): Int {
        return R.layout.activity_goods_store_management
    }

    /**
     * Returning true opts this screen into BaseActivity's status bar colour reset.
     */
    override fun isResetStatsBarColor(): Boolean {
        return true
    }
}
