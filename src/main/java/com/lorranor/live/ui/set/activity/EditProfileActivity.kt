/*
 * Shows and edits the signed-in user's profile. Each emission of the view model's user LiveData
 * clears and rebuilds every text row and a photo grid. In that grid, index 0 is the avatar, the
 * photo-wall images follow, and a trailing "" entry acts as the add cell, for at most 9 entries.
 * Gender, birthday, height, weight and hometown are sent to the server as soon as they are picked.
 * Nickname, signature and ID are edited in ReviseUserInfoActivity and read back in
 * onActivityResult. Grid photos are picked, cropped and staged locally until tv_save runs a
 * chained upload: avatar first, then each local album image, then one album update. The cover
 * image uploads right after its crop.
 */
package com.lorranor.live.ui.set.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.bx.shopMall.R as ShopR
import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.entity.response.CityChooseResponse
import com.lorranor.live.entity.response.User
import com.lorranor.live.event.UpdatePersonalAvatar
import com.lorranor.live.ui.activity.MyPhotoActivity
import com.lorranor.live.ui.activity.ReviseUserInfoActivity
import com.lorranor.live.ui.live.adapter.AddImageAdapter
import com.lorranor.live.ui.live.viewmodel.QiNiuViewModel
import com.lorranor.live.ui.set.viewmodel.EditProfileViewModel
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.LocationManager
import com.lorranor.live.utils.PermissionsMUtil
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.utils.SelectImageManager
import com.lorranor.live.view.new_view.MyToast
import com.garderio.baseandroid.base.BaseAdapter
import com.garderio.baseandroid.view.dialog.BaseDialog
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum
import com.shuyu.gsyvideoplayer.R as GsyR
import com.yalantis.ucrop.UCrop
import jsc.kit.wheel.base.WheelItemView
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList

class EditProfileActivity : BaseActivity(), View.OnClickListener {

    /**
     * Routes the next crop result. When true, the cropped file becomes the cover and is uploaded
     * at once. When false, the file goes into the photo grid.
     */
    private var isBgWall = false
    //省市区三级联动
    private var pvOptions: OptionsPickerView<Any>? = null
    /**
     * Local path of the last cropped cover image. onActivityResult sets it, and the "cover" branch
     * of uploadImageToService reads it.
     */
    private var bgWallUrl: String = ""
    /**
     * Grid index of the last tapped cell. A replace crop result is written back to this index.
     * updatedUI resets it to -1.
     */
    internal var clickPosition = -1
    /**
     * Taken from the loaded user's voice_sign and passed to VoiceTagActivity so it can show the
     * current recording.
     */
    private var voiceUrl = ""
    /**
     * True when the tapped cell is the "" add placeholder, so the crop result is appended. False
     * when a filled cell was tapped, so the result replaces the image at clickPosition.
     */
    internal var isAddOrReplace = true
    //生日
    private val pvTime: TimePickerView by lazy {
        TimePickerBuilder(mthis) { date, _//选中事件回调
            ->
            // 这里回调过来的v,就是show()方法里面所添加的 View 参数，如果show的时候没有添加参数，v则为null
            val view = findViewById<TextView>(R.id.tv_user_birthday)
            view.text = getTime(date)
            // Reads back the text just set, so the server gets the same yyyy-MM-dd string that is
            // shown, e.g. "1995-03-08".
            updateUserData(mapOf("birthday" to findViewById<TextView>(R.id.tv_user_birthday).text.toString()))
        }//年月日时分秒 的显示与否，不设置则默认全部显示
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setCancelText(getString(R.string.home_my_infor_cancel))
            .setTitleText(getString(R.string.home_my_infor_select_date))
            .setSubmitText(getString(R.string.home_my_infor_confirm))
            .setCancelColor(resources.getColor(R.color.gray_8C8C8C))
            .setSubmitColor(resources.getColor(R.color.red_FF2D52))
            .setContentTextSize(15)
            .setTitleSize(18)
            .setLabel(getString(R.string.home_my_infor_year), getString(R.string.home_my_infor_month), getString(R.string.home_my_infor_day), "", "", "")
            .setDividerColor(resources.getColor(R.color.gray_F8F8F8))
            .setContentTextSize(20)
            .setTextColorCenter(resources.getColor(R.color.red_FF2D52))
            .setOutSideCancelable(true)
            .build()
    }

    /**
     * Snapshot of the grid taken when tv_save is clicked, with the placeholder removed. Index 0 is
     * the avatar. The upload chain overwrites local paths in place with the URLs returned by the
     * upload, so at the end it holds what updateAlbumImage sends.
     */
    internal val photoAlbumList: LinkedList<String> by lazy { LinkedList<String>() }
    /**
     * Each list is loaded once, on first use, and !! throws if LocationManager returns null then.
     * The hometown click calls checkData before the picker can touch these. They are copies, so
     * clearing them in updateLocation leaves LocationManager's lists intact.
     */
    private val items1: MutableList<CityChooseResponse> by lazy { LocationManager.get().getProvinceList()!!.toMutableList() }
    /**
     * Indexed as items2[province][city] and aligned by index with items1.
     */
    private val items2: MutableList<List<CityChooseResponse.CityBean>> by lazy { LocationManager.get().getCityList()!!.toMutableList() }
    /**
     * Indexed as items3[province][city][area]. The picker's three selected positions index all
     * three lists together.
     */
    private val items3: MutableList<List<List<CityChooseResponse.CityBean.AreaBean>>> by lazy { LocationManager.get().getAreaList()!!.toMutableList() }
    /**
     * Scoped to this activity through ViewModelProvider(this). The user LiveData observed in
     * initView and every update call go through this one instance.
     */
    private val viewModel: EditProfileViewModel by lazy { ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(EditProfileViewModel::class.java) }
    /**
     * Created straight from the factory rather than through a ViewModelProvider, so the activity
     * does not retain it. uploadType is set before any upload can run.
     */
    private val qiNiuViewModel: QiNiuViewModel by lazy {
        val model = ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(QiNiuViewModel::class.java)
        model.uploadType = "1"
        return@lazy model
    }

    /**
     * Grid adapter for the avatar and photo wall. The setters configure three equal columns, a
     * total spacing of 54f and the default image at position 0. Entries are image URLs or local
     * paths, and "" marks the add cell.
     */
    internal val imageAdapter: AddImageAdapter by lazy {
        val adapter = AddImageAdapter()
        adapter.setImageDelVisible(false)
        adapter.setTotalSpacing(54f)
        adapter.setEqualParts(3)
        adapter.setScale(1)
        adapter.setImgDefaultVisible(true)
        adapter.setImgDefaultVisiblePosition(0)
        adapter.setOnItemClickListener(object : BaseAdapter.OnClickListener() {
            override fun onClick(position: Int, i: Int) {
                clickPosition = position
                // Tapping the "" cell means add; any filled cell, including the avatar at 0, means
                // replace.
                isAddOrReplace = adapter.list[position] == ""//true为添加
                when (i) {
                    // Removes the item, drops the existing placeholder and re-appends one only
                    // while fewer than 9 entries remain. So the add cell always ends up last.
                    // Example: 9 images with no placeholder, delete one, leaves 8, then "" is
                    // added for 9 entries. tv_save is marked selected to show there are unsaved
                    // changes.
                    GsyR.id.img_close -> {//删除
                        adapter.remove(position)
                        if (adapter.contains("")) adapter.remove("")
                        if (adapter.size() < 9) {
                            adapter.addT("")
                        }
                        findViewById<TextView>(R.id.tv_save).isSelected = true
                    }
                    ShopR.id.img_content -> {
                        if (PermissionsMUtil.isWhetherTherePermission(this@EditProfileActivity, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            isBgWall = false
                            // Picks how many images may be chosen. Position 0 or a filled cell
                            // gets 1, because it is replaced. The placeholder gets 10 - size,
                            // because size counts the placeholder itself. Example: avatar + 2
                            // photos + "" gives size 4, allowing 6 more, for 9 in total.
                            SelectImageManager.INSTANCE.selectImage(this@EditProfileActivity, if (position != 0) if (adapter.list[position] == "") 10 - adapter.size() else 1 else 1)
                        } else {
                            // Request code 1011 is the one onRequestPermissionsResult checks.
                            PermissionsMUtil.applyPermission(this@EditProfileActivity, 1011, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        }
                    }
                }
            }
        })
        adapter
    }

    @SuppressLint("AutoDispose")
    override fun initView() {
        // Result code 120 is set up front, so the caller gets it however this screen is closed.
        setResult(120)
        RecycleViewManager.recycleGridLayout(findViewById<RecyclerView>(R.id.rc_photo), imageAdapter, 3)
        // The observer clears the grid before updatedUI refills it. Each reload, including the one
        // after returning from the voice or tag screens, replaces the grid contents instead of
        // appending to them.
        viewModel.getUserData(getUserID(), true)
        viewModel.getUserDataLiveData().observe(this, Observer { data ->
            if (data != null) {
                imageAdapter.clear()
                updatedUI(data)
            }
        })
    }

    private fun updatedUI(data: User) {
        findViewById<TextView>(R.id.tv_nick_name).text = if (data.nickname.isNullOrEmpty()) "" else data.nickname
        // The ID row only responds to clicks when is_init_guaniu_id is 1. The arrow drawable below
        // is shown under the same condition.
        findViewById<LinearLayout>(R.id.ll_user_id).isEnabled = data.is_init_guaniu_id == 1

        val drawable = resources.getDrawable(R.mipmap.icon_dynamic_more_circle)
        // setCompoundDrawables draws using the drawable's own bounds, so they have to be set first
        // or the icon will not appear.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        findViewById<TextView>(R.id.tv_user_id).setCompoundDrawables(null, null, if(data.is_init_guaniu_id == 1){drawable}else{null}, null)
        findViewById<TextView>(R.id.tv_user_id).text = if (data.guaniu_id.isNullOrEmpty()) "" else data.guaniu_id
        findViewById<TextView>(R.id.tv_user_sex).text = when (data.gender) {
            "1" -> getString(R.string.home_my_infor_nan)
            "2" -> getString(R.string.home_my_infor_nv)
            else -> ""
        }
        findViewById<TextView>(R.id.tv_user_birthday).text = if (data.birthday.isNullOrEmpty()) "" else data.birthday

        // Province, city and district are appended with no separator here. The location picker
        // instead writes them joined with "-".
        findViewById<TextView>(R.id.tv_user_hometown).text = ""
        findViewById<TextView>(R.id.tv_user_hometown).append(if (data.province_name.isNullOrEmpty()) "" else data.province_name)
        findViewById<TextView>(R.id.tv_user_hometown).append(if (data.city_name.isNullOrEmpty()) "" else data.city_name)
        findViewById<TextView>(R.id.tv_user_hometown).append(if (data.district_name.isNullOrEmpty()) "" else data.district_name)

        findViewById<TextView>(R.id.tv_user_signature).text = if (data.sign.isNullOrEmpty()) "" else data.sign

        // Units are appended only for display. The picker later sends only the wheel's selected
        // text.
        findViewById<TextView>(R.id.tv_user_body_weight).text = if (data.weight.isNullOrEmpty()) "" else data.weight + " kg"

        findViewById<TextView>(R.id.tv_user_height).text = if (data.height.isNullOrEmpty()) "" else data.height + " cm"

        // Shows the add-tag text in gray when there are no impression tags, and the modify text in
        // black when there are.
        findViewById<TextView>(R.id.tv_user_similar_tags).setTextColor(resources.getColor(if (data.impression.isNullOrEmpty()) R.color.gray_8C8C8C else R.color.black28))
        findViewById<TextView>(R.id.tv_user_similar_tags).text = if (data.impression.isNullOrEmpty()) getString(R.string.home_my_infor_add_tag) else getString(R.string.home_my_infor_modfy_tag)
        findViewById<TextView>(R.id.tv_user_voice_tag).setTextColor(resources.getColor(if (data.voice_sign.isNullOrEmpty()) R.color.gray_8C8C8C else R.color.black28))
        findViewById<TextView>(R.id.tv_user_voice_tag).text = if (data.voice_sign.isNullOrEmpty()) getString(R.string.home_my_infor_add_tag) else getString(R.string.home_my_infor_modfy_tag)

        voiceUrl = data.voice_sign
        // Clears any pending replace target, because the grid is being rebuilt. The avatar always
        // goes in first so it sits at index 0.
        clickPosition = -1
        if (imageAdapter.contains("")) imageAdapter.remove("")
        imageAdapter.addT(data.avatar)
        findViewById<ImageView>(R.id.img_user_head).visibility = View.GONE

        // img_user_head stays hidden unless the photo wall has images, in which case it shows the
        // first wall image.
        if (!data.photo_wall_image.isNullOrEmpty()) {
            imageAdapter.addAllList(data.photo_wall_image)
            GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(this, data.photo_wall_image[0], findViewById<ImageView>(R.id.img_user_head), R.mipmap.default_livr_mine)
            findViewById<ImageView>(R.id.img_user_head).visibility = View.VISIBLE
        }

        imageAdapter.deleteImageVisible(true, 0)
        // The add placeholder is appended only while the grid has fewer than 9 entries.
        if (imageAdapter.size() < 9) imageAdapter.addT("")
        findViewById<ImageView>(R.id.img_user_bg).visibility = if (data.cover.isNullOrEmpty()) View.GONE else View.VISIBLE
        GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(this, data.cover, findViewById<ImageView>(R.id.img_user_bg), R.mipmap.default_livr_mine)
    }

    override fun initListener() {
        findViewById<ConstraintLayout>(R.id.cl_nick_name).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_user_sex).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_user_hometown).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_user_body_signature).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_user_birthday).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_user_height).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_user_body_weight).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_user_voice_tag).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_user_similar_tags).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_user_photo_wall).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_save).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_user_photo_bg).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_user_id).setOnClickListener(this)
    }

    /**
     * Request codes 291, 292 and 293 tell apart which ReviseUserInfoActivity edit returned. Each
     * one reads its field from a different MyApplication property.
     */
    private val NICKNAME = 291
    private val SIGN = NICKNAME + 1
    private val GUANIU_ID = SIGN + 1

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A failed crop only shows UCrop's error message. Nothing is added to the grid.
        if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP) {//裁剪
            if (data != null) {
                UCrop.getError(data)?.message?.let { MyToast.show(this, it) }
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // 256 is the picker's request code. The picked data is handed to
                // SelectImageManager with scale factors 1f and 1f.
                256 -> {//相册
                    SelectImageManager.INSTANCE.getCompressImage(this, 1f, 1f, data)
                }
                UCrop.REQUEST_CROP -> {//裁剪
                    if (data != null) {
                        val resultUri = UCrop.getOutput(data)
                        val url = resultUri?.path ?: ""
                        // A cover crop returns early, so the grid and the save flag stay untouched
                        // while the cover uploads on its own.
                        if (isBgWall) {//空间背景
                            bgWallUrl = url
                            showDialog(getString(R.string.home_my_infor_waite_hou), false)
                            uploadImageToService("cover", 0)
                            return
                        }
                        if (!isAddOrReplace) imageAdapter.set(clickPosition, url)//替换图片
                        else {
                            // Append path: the placeholder is taken out, the new image added, and
                            // the placeholder re-added only if there is room. Example: 8 images +
                            // "" (size 9) becomes 9 images, size 9, with no add cell.
                            if (imageAdapter.contains("")) imageAdapter.remove("")
                            imageAdapter.addT(url)
                            if (imageAdapter.size() < 9) imageAdapter.addT("")
                        }
                        imageAdapter.deleteImageVisible(true, 0)
                        findViewById<TextView>(R.id.tv_save).isSelected = true
                    }
                }
                // The edited value is read from MyApplication properties, not from the returned
                // Intent.
                NICKNAME -> {
                    findViewById<TextView>(R.id.tv_nick_name).text = MyApplication.getInstance().getProperty("nickname")
                }
                SIGN -> {
                    findViewById<TextView>(R.id.tv_user_signature).text = MyApplication.getInstance().getProperty("sign")
                }
                GUANIU_ID -> {
                    findViewById<TextView>(R.id.tv_user_id).text = MyApplication.getInstance().getProperty("guaniu_id")
                }
            }
        }
        // 120/120 comes back from VoiceTagActivity or AnchorImpressionTagActivity, which are both
        // started with request 120. Reloading the user refreshes the screen through the LiveData
        // observer. This check sits outside the RESULT_OK block because 120 is not RESULT_OK.
        if (requestCode == 120 && resultCode == 120) { //保存编辑之后
            viewModel.getUserData(getUserID(), true)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        PermissionsMUtil.onPermissionsResult(requestCode, grantResults, 1011, *(permissions)) {
            // The list passed back holds the permissions that were not granted. A non-empty list
            // only shows a toast.
            if (it.isNotEmpty()) MyToast.show(this, getString(R.string.home_my_infor_pown_no))
        }
    }

    //上传图片到七牛再到服务器
    @SuppressLint("AutoDispose")
    internal fun uploadImageToService(type: String, position: Int) {
        // Runs as a chain of callbacks. "cover" is standalone. "avatar" continues into "album" or
        // updateAlbumImage. "album" calls itself for the next index until it passes the end, then
        // calls updateAlbumImage. Every branch of the save chain ends in a call that dismisses the
        // waiting dialog.
        when (type) {
            "cover" -> {
                // An empty returned URL means the upload failed. In that case only the dialog is
                // dismissed and the old cover stays.
                qiNiuViewModel.uploadOneImage(bgWallUrl, type, this, {
                    if (it.isNotEmpty()) {
                        viewModel.saveCover(it, this) {
                            dismissDialog()
                            findViewById<ImageView>(R.id.img_user_bg).visibility = View.VISIBLE
                            GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(this, it, findViewById<ImageView>(R.id.img_user_bg), R.mipmap.default_livr_mine)
                            MyToast.show(this, getString(R.string.home_my_infor_modfy_success))
                        }
                    } else {
                        dismissDialog()
                    }
                })
            }
            "album" -> {
                // Ends the album recursion once position is past the last index, and sends the
                // whole list.
                if (position > photoAlbumList.size - 1) return run {
                    updateAlbumImage()
                }
                val pos = position
                // Entries containing "http" are already remote, so they are skipped without an
                // upload.
                if (photoAlbumList[position].contains("http")) return uploadImageToService("album", pos + 1)
                qiNiuViewModel.uploadOneImage(photoAlbumList[pos], type, this, {
                    if (it.isNotEmpty()) {
                        // The same index works in both lists, because photoAlbumList is the
                        // adapter list minus the trailing placeholder. A failed upload leaves the
                        // local path in place and the chain continues.
                        imageAdapter.set(pos, it)
                        photoAlbumList.set(pos, it)
                    }
                    uploadImageToService("album", pos + 1)
                })
            }
            "avatar" -> qiNiuViewModel.uploadOneImage(photoAlbumList[0], type, this, {
                if (it.isNotEmpty()) {
                    viewModel.updateUserAvatar(mapOf("avatar" to it), this, { success ->
                        if (success) {
                            // The new avatar URL is written to the grid, the snapshot and the
                            // MyApplication "avatar" property. An UpdatePersonalAvatar event is
                            // posted to EventBus.
                            imageAdapter.set(0, it)
                            photoAlbumList.set(0, it)
                            MyApplication.getInstance().setProperty("avatar", it)
                            EventBus.getDefault().post(UpdatePersonalAvatar("avatar"))

                            val userInfo: MutableMap<UserInfoFieldEnum, Any> = HashMap(1)
                            userInfo[UserInfoFieldEnum.AVATAR] = it
                            // The NIM avatar update is only logged; its result does not affect the
                            // save chain.
                            NIMClient.getService(UserService::class.java).updateUserInfo(userInfo).setCallback(object : RequestCallback<Void?> {
                                override fun onSuccess(param: Void?) {
                                    Log.e("云信=======", "更换成功")
                                }

                                override fun onFailed(code: Int) {
                                    Log.e("云信=======", "更换失败$code")
                                }

                                override fun onException(exception: Throwable) {
                                    Log.e("云信=======", "更换失败" + exception.message)
                                }
                            })

                            // Whether the avatar update succeeds, fails or its upload returns
                            // nothing, the same branch follows. Either the album uploads run from
                            // index 1, or the list is sent directly.
                            if (imageAdapter.noContainsElement("http", 0)) {
                                uploadImageToService("album", 1)
                            } else {
                                updateAlbumImage()
                            }
                        } else {
                            if (imageAdapter.noContainsElement("http", 0)) {
                                uploadImageToService("album", 1)
                            } else {
                                updateAlbumImage()
                            }
                        }
                    })
                } else {
                    if (imageAdapter.noContainsElement("http", 0)) {
                        uploadImageToService("album", 1)
                    } else {
                        updateAlbumImage()
                    }
                }
            })
        }
    }

    internal fun updateAlbumImage() {
        // Skips index 0, the avatar, and joins the remaining entries with "," for the photo-wall
        // update. The dialog is dismissed only in the callback.
        val list = photoAlbumList.subList(1, photoAlbumList.size)
        viewModel.updatePhotoImage(imageAdapter.getListToString(list, ","), this) {
            dismissDialog()
            imageAdapter.deleteImageVisible(false, 0)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cl_nick_name -> {
                val view = findViewById<TextView>(R.id.tv_nick_name)
                val nickname = view.text.toString()
                val bundle = Bundle()
                bundle.putString("username", nickname)
                gotoActivity(ReviseUserInfoActivity::class.java, false, bundle, NICKNAME)
            }
            R.id.cl_user_sex -> showSexDialog()
            // checkData decides whether LocationManager already has region data. If it does not,
            // updateLocation loads it before showing the picker.
            R.id.cl_user_hometown -> if (LocationManager.get().checkData()) showLocationPicker() else updateLocation()
            R.id.cl_user_body_signature -> {
                val view = findViewById<TextView>(R.id.tv_user_signature)
                val sign = view.text.toString()
                val bundle = Bundle()
                bundle.putString("sign", sign)
                gotoActivity(ReviseUserInfoActivity::class.java, false, bundle, SIGN)
            }
            // pvTime is created on the first tap by its lazy initializer.
            R.id.cl_user_birthday -> pvTime.show() //出生日期
            // 0 selects height and 1 selects weight in showHeightWeight.
            R.id.cl_user_height -> showHeightWeight(0)
            R.id.cl_user_body_weight -> showHeightWeight(1)
            R.id.cl_user_photo_wall -> startActivity(MyPhotoActivity::class.java)
            R.id.tv_save -> {
                // With an empty grid there is nothing to snapshot, and photoAlbumList[0] below
                // would fail.
                if (imageAdapter.size() == 0) return
                showDialog(getString(R.string.home_my_infor_waite_hou), false)
                photoAlbumList.clear()
                photoAlbumList.addAll(imageAdapter.list)
                // remove("") drops one placeholder, and the grid holds at most one, since it is
                // only ever re-added at the end.
                if (photoAlbumList.contains("")) photoAlbumList.remove("")
                // A remote avatar skips its upload and goes straight to the album step. A local
                // avatar is uploaded first, and that step then continues into the album step.
                if (photoAlbumList[0].contains("http")) {
                    if (imageAdapter.noContainsElement("http", 0)) {
                        uploadImageToService("album", 1)
                    } else {
                        updateAlbumImage()
                    }
                } else {
                    uploadImageToService("avatar", 1)
                }
            }
            R.id.cl_user_photo_bg -> {//空间背景
                if (PermissionsMUtil.isWhetherTherePermission(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // Tells onActivityResult to treat the coming crop as the cover rather than a
                    // grid image.
                    isBgWall = true
                    SelectImageManager.INSTANCE.selectImage(this, 1)
                } else {
                    PermissionsMUtil.applyPermission(this, 1011, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            }
            R.id.cl_user_voice_tag -> {//语音签名
                if (PermissionsMUtil.isWhetherTherePermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)) {
                    val bundle = Bundle()
                    bundle.putString("voice_url", voiceUrl)
                    // Request 120 pairs with the reload check in onActivityResult.
                    startActivity(VoiceTagActivity::class.java, bundle, 120)
                } else {
                    PermissionsMUtil.applyPermission(this, 1011, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                }
            }
            R.id.cl_user_similar_tags -> startActivity(AnchorImpressionTagActivity::class.java, 120)
            // Only reachable when updatedUI enabled the row (is_init_guaniu_id == 1). The current
            // ID is passed for editing.
            R.id.ll_user_id -> {
                val view = findViewById<TextView>(R.id.tv_user_id)
                val guaniu_id = view.text.toString()
                val bundle = Bundle()
                bundle.putString("guaniu_id", guaniu_id)
                gotoActivity(ReviseUserInfoActivity::class.java, false, bundle, GUANIU_ID)
            }
        }
    }

    private fun showSexDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_user_sex, null)
        BaseDialog.getInstance()
            ?.setWindow(0.8, 0.4)
            ?.setLayoutView(view)
            ?.isCancelable(true)
            ?.setOnClickListener(view.findViewById<TextView>(R.id.tv_man))
            { _, dialog ->
                dialog?.dismiss()
                // Gender codes "1" and "2" match the mapping that updatedUI uses to show the
                // label.
                updateUserData(mapOf("gender" to "1"))
            }
            ?.setOnClickListener(view.findViewById<TextView>(R.id.tv_woman))
            { _, dialog ->
                dialog?.dismiss()
                updateUserData(mapOf("gender" to "2"))
            }
            ?.showCenter()
    }

    /**
     * Single entry point for sending field updates; the result is not observed here.
     */
    internal fun updateUserData(map: Map<String, Any>) = viewModel.updateUserData(map, this)

    private fun showLocationPicker() {
        if (pvOptions == null) {
            // options1, option2 and options3 index items1, items2[options1] and
            // items3[options1][option2], respectively.
            pvOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, _ -> //返回的分别是三个级别的选中位置
                val user = User()
                val name1 = items1[options1].provincename
                val name2 = items2[options1][option2].cityname
                val name3 = items3[options1][option2][options3].areaname
                user.province_name = name1
                user.city_name = name2
                user.district_name = name3
                user.province_id = items1[options1].id
                user.city_id = items2[options1][option2].id
                user.district_id = items3[options1][option2][options3].id
                // When the city name already contains the province name, the province is left out.
                // Example: province "X" and city "X City" show as "X City-Y" instead of "X-X
                // City-Y".
                if (name2.contains(name1)) {
                    findViewById<TextView>(R.id.tv_user_hometown).text = String.format("%s-%s", name2, name3)
                } else {
                    findViewById<TextView>(R.id.tv_user_hometown).text = String.format("%s-%s-%s", name1, name2, name3)
                }
                // Only the three region IDs are sent; the names are used only for display.
                updateUserData(mapOf("province_id" to user.province_id, "city_id" to user.city_id, "district_id" to user.district_id))
            })
                .setTitleText("所在地")
                .setDividerColor(resources.getColor(R.color.gray_F8F8F8))
                .setSubmitColor(resources.getColor(R.color.red_FF2D52))
                .setTextColorCenter(resources.getColor(R.color.red_FF2D52))
                .setCancelColor(resources.getColor(R.color.gray_8C8C8C))
                .setContentTextSize(20)
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(true)//点击背部取消
                .build()
        }
        // The casts only adapt the typed lists to the picker's Any-typed signature.
        pvOptions?.setPicker(items1 as MutableList<Any>, items2 as MutableList<MutableList<Any>>, items3 as MutableList<MutableList<MutableList<Any>>>)
        pvOptions?.show()
    }

    private fun updateLocation() {
        LocationManager.get()
            .getLocation(application, true, this)
            ?.observe(this, Observer {
                // The LiveData value is force-unwrapped, so a null emission throws. Only a true
                // value triggers a reload of the lists.
                if (it!!) {
                    items1.clear()
                    items1.addAll(LocationManager.get().getProvinceList()!!)
                    items2.clear()
                    items2.addAll(LocationManager.get().getCityList()!!)
                    items3.clear()
                    items3.addAll(LocationManager.get().getAreaList()!!)
                    // An empty province list after loading shows an error toast instead of opening
                    // a picker that would have no items.
                    if (items1.size == 0) return@Observer MyToast.show(this, getString(R.string.home_my_infor_data_exception))
                    showLocationPicker()
                }
            })
    }

    internal fun getTime(date: Date): String {//可根据需要自行截取数据显示
        // Formats with the device's default locale. The output is the string sent as "birthday".
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    private fun showHeightWeight(type: Int) {
        val v = LayoutInflater.from(this).inflate(R.layout.dialog_height_weight, null)
        // type 0 gives the height title and "cm"; any other value gives the weight title and "kg".
        // The wheel items come from the view model for the same type.
        v.findViewById<TextView>(R.id.tv_dialog_title).text = getString(if (type == 0) R.string.home_my_infor_selecte_body_height else R.string.home_my_infor_selecte_body_tizhong)
        v.findViewById<TextView>(R.id.tv_label).text = if (type == 0) "cm" else "kg"
        v.findViewById<WheelItemView>(R.id.wv_wheel).setItems(viewModel.getHeightWeightData(type).toTypedArray())
        BaseDialog.getInstance()
            ?.isCancelable(true)
            ?.setLayoutView(v)
            ?.setWindow(0.8, 0.0)
            ?.showCenter()
            ?.setOnSureClickListener(v.findViewById<TextView>(R.id.btn_sure))
            { dialog ->
                updateUserData(
                    mapOf((if (type == 0) "height" else "weight") to v.findViewById<WheelItemView>(R.id.wv_wheel).getSelectText())
                )
                dialog?.dismiss()
            }
            ?.setOnCancelClickListener(v.findViewById<TextView>(R.id.btn_cancel))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_edit_profile
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }
}
