/*
 * Shows a post's images in a full-screen swipeable pager, with buttons to like, open comments,
 * share and download the image on screen. parseInt fills fields from the launch extras, and
 * initView relies on them to build one ReadBigImageFragment per comma-separated image URL. The
 * post's bean goes into the view model's dynamicBeanLiveData, whose observer redraws the like
 * count, like icon and comment count. A confirmed like response flips the bean locally and posts
 * it again, so that same observer refreshes the bar. onClick sends each button to the view model,
 * the detail screen, the shared dialog or a download task.
 */
package com.lorranor.live.ui.dynamic.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import cn.tillusory.tiui.adapter.ViewPageAdapter

import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.dialog.ShareLiveRoomDialog
import com.lorranor.live.entity.response.ShareResponse
import com.lorranor.live.ui.dynamic.entity.DynamicItemBean
import com.lorranor.live.ui.dynamic.fragment.ReadBigImageFragment
import com.lorranor.live.ui.dynamic.viewmodel.DynamicViewModel
import com.lorranor.live.utils.BarHeightUtil
import com.lorranor.live.utils.DownloadImgListener
import com.lorranor.live.utils.DownloadImgTask
import com.lorranor.live.view.XViewPage
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.util.GsonUtils

import kotlinx.android.synthetic.main.activity_read_big_image.*

import java.io.File
import java.util.LinkedList

class ReadBigImageActivity : BaseActivity(), View.OnClickListener {

    private var position = 0
    /**
     * Passed on with likes and to the detail screen; a value of 0 together with a null bean hides
     * the like and comment controls.
     */
    private var adapterPosition = 0
    private var imageJson = ""
    private var smallImageJson = ""
    private var index = 0
    /**
     * Parsed from the "bean" JSON extra and left null when that extra is missing or empty; like,
     * share and comment then send a null fcmid or 0.
     */
    private var dynamicBean: DynamicItemBean? = null

    private var shareLiveRoomDialog: ShareLiveRoomDialog? = null

    /**
     * Sets the transition animations used while the activity opens.
     */
    override fun initBase() {
        overridePendingTransition(R.anim.activity_open_image, R.anim.activity_close_image)
    }


    /**
     * Built straight from the application factory's create, so this activity gets its own new
     * instance, not one kept in a ViewModelStore.
     */
    private val viewModel: DynamicViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(DynamicViewModel::class.java)
    }

    /**
     * Each extra falls back to 0 or an empty string when the bundle is null or the key is absent.
     */
    override fun parseInt(bundle: Bundle?) {
        this.position = bundle?.getInt("position", 0) ?: 0
        this.adapterPosition = bundle?.getInt("adapterPosition", 0) ?: 0
        val bean = bundle?.getString("bean") ?: ""
        // Gson is skipped on an empty string, so dynamicBean stays null.
        if (bean.isNotEmpty()) {
            dynamicBean = GsonUtils.fromJson<DynamicItemBean>(bean, DynamicItemBean::class.java)
        }
        this.imageJson = bundle?.getString("json") ?: ""
        this.smallImageJson = bundle?.getString("smallJson") ?: ""
        this.index = bundle?.getInt("index") ?: 0

    }

    private val fgList: MutableList<Fragment> by lazy {
        LinkedList<Fragment>()
    }

    private val mAdapter: ViewPageAdapter by lazy {
        ViewPageAdapter(supportFragmentManager, fgList)
    }

    private val imgList: MutableList<String> by lazy {
        LinkedList<String>()
    }

    private val smallImgList: MutableList<String> by lazy {
        LinkedList<String>()
    }


    @SuppressLint("SetTextI18n")
    override fun initView() {
        BarHeightUtil.set(view_index)
        viewModel.dynamicBeanLiveData.value = dynamicBean

        // Without the "json" extra no pages are built, and with position 0 the counter then reads
        // "1/0".
        if (imageJson.isNotEmpty()) {
            imgList.clear()
            smallImgList.clear()
            imgList.addAll(imageJson.split(","))
            // Both strings are split on the same separator so that entries pair by index; an empty
            // smallJson splits into one empty string.
            smallImgList.addAll(smallImageJson.split(","))
            for (index in imgList.indices) {
                val fragment = ReadBigImageFragment()
                val bundle = Bundle()
                bundle.putString("image", imgList[index])
                // An index past the end of smallImgList throws and is caught, so the page is still
                // added, just without "smallImage"; for example, 3 large and 2 small URLs leave
                // the third page with none.
                try {
                    bundle.putString("smallImage", smallImgList[index])
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fragment.arguments = bundle
                fgList.add(fragment)
            }
        }
        vp_page.adapter = mAdapter
        // Keeps every page alive so swiping never recreates a fragment.
        vp_page.offscreenPageLimit = fgList.size
        vp_page.currentItem = position
        // The counter is 1-based: position 2 of 5 pages shows "3/5".
        tv_image_number.text = "${position + 1}/${fgList.size}"

        // LiveData hands the value set above to this observer once it becomes active, and a null
        // bean is skipped by it?.run.
        viewModel.dynamicBeanLiveData.observe(this, Observer<DynamicItemBean> {
            it?.run {
                tv_like.text = numFormation(it.like_num)
                //是否喜欢
                tv_like.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (extend_already_live == 1)
                        R.mipmap.icon_dynamic_like
                    else
                        R.mipmap.icon_dynamic_like_white,
                    0,
                    0,
                    0
                )
                //评论数
                tv_comment.text = numFormation(comment_num)
            }
        })

        // The like and comment controls are hidden only when adapterPosition is 0 and no bean was
        // passed.
        tv_comment.visibility = if (adapterPosition == 0 && dynamicBean == null) View.GONE else View.VISIBLE
        tv_like.visibility = if (adapterPosition == 0 && dynamicBean == null) View.GONE else View.VISIBLE
        tv_comment.visibility = if (adapterPosition == 0 && dynamicBean == null) View.GONE else View.VISIBLE

        // One dialog instance, reused by every share click.
        shareLiveRoomDialog = ShareLiveRoomDialog()
    }

    /**
     * Counts above 10000 are shown in units of ten thousand, truncated, with "w+": 25300 / 10000.0
     * = 2.53, giving "2w+". Exactly 10000 stays "10000", and a null count shows as 0.
     */
    private val numFormation = { num: Int? ->
        var formationNum = (num ?: 0).toString()
        num?.run {
            if (this > 10000) {
                formationNum = this.div(10000.0).toInt().toString() + "w+"
            }
        }
        formationNum
    }

    override fun initListener() {

        img_back.setOnClickListener(this)

        tv_like.setOnClickListener(this)

        tv_comment.setOnClickListener(this)

        img_share.setOnClickListener(this)

        img_download.setOnClickListener(this)

        //滑动监听
        vp_page.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Keeps the counter in step with swipes, using the same 1-based format as initView.
            override fun onPageSelected(position: Int) {
                tv_image_number.text = "${position + 1}/${fgList.size}"
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        //点击喜欢动态监听
        viewModel.likeDynamicLiveData.observe(this, Observer<String> {
            // Only a "sure" result changes state; the count and flag are toggled locally with no
            // refetch. A liked post with 5 likes becomes 4 and flag 0, and an unliked one with 5
            // becomes 6 and flag 1.
            if ("sure" == it) {
                dynamicBean?.let {
                    val isLike = it.extend_already_live
                    var count = it.like_num ?: 0
                    val like_num = if (isLike == 1) {
                        count.minus(1)
                    } else {
                        count.plus(1)
                    }
                    it.like_num = like_num
                    //是否喜欢（1：喜欢 0：未喜欢）
                    it.extend_already_live = if (isLike == 1) {
                        0
                    } else {
                        1
                    }
                }
                // setValue notifies observers even with the same object, which redraws the like
                // text and icon.
                viewModel.dynamicBeanLiveData.value = dynamicBean
            }
        })

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            //点赞
            R.id.tv_like -> {
                // The fcmid is null when no bean was passed.
                val params = mapOf(
                    "fcmid" to dynamicBean?.fcmid
                )
                viewModel.likeDynamic(params, this@ReadBigImageActivity, adapterPosition, index)
            }
            //进入动态详情
            R.id.tv_comment -> {
                val bundle = Bundle()
                // Sends 0 as the id when there is no bean.
                bundle.putInt("id", dynamicBean?.fcmid ?: 0)
                bundle.putInt("adapterPosition", adapterPosition)
                bundle.putInt("pageIndex", index)
                startActivity(DynamicDetailActivity::class.java, bundle)
            }

            //分享
            R.id.img_share -> {
                val params = mapOf(
                    "type" to "dynamic",
                    "target_id" to dynamicBean?.fcmid
                )
                // The dialog opens only when the callback gets a non-null response.
                viewModel.getShareDetail(params) {
                    it?.let {
                        showShareDialogFragment(it)
                    }
                }

            }

            //下载大图
            R.id.img_download -> {
                // Stops on an index outside the list; with no images, size - 1 is -1, so
                // currentItem 0 returns here.
                if (vp_page.currentItem > imgList.size - 1) return
                val strImg = imgList[vp_page.currentItem]
                // Files go under the shared external storage root.
                val savePath = Environment.getExternalStorageDirectory().path + "/lorranor/picture"
                val task = savePath?.let { DownloadImgTask(it) }
                task!!.execute(strImg)
                task.setDownloadImgListener(object : DownloadImgListener {
                    override fun success(bitmap: Bitmap, path: String) {
                        // Both listener callbacks post to the main thread before touching the UI.
                        runOnUiThread {
                            MyToast.show(this@ReadBigImageActivity, "保存成功")
                            //改变相册
                            sendBroadcast(
                                Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                                        .fromFile(File(path))
                                )
                            )
                        }
                    }

                    override fun failure() {
                        runOnUiThread { MyToast.show(this@ReadBigImageActivity, "保存失败") }
                    }
                })
            }
        }
    }

    //分享到第三方
    private fun showShareDialogFragment(shareResponse: ShareResponse) {
        shareLiveRoomDialog?.let {
            // Prevents showing the single dialog instance again while it is attached, visible or
            // being removed.
            if (!it.isAdded && !it.isVisible && !it.isRemoving) {
                val args = Bundle()
                args.putSerializable("ShareResponse", shareResponse)
                args.putString("hide", "hide")
                it.arguments = args
                it.onAttach(this)
                it.show(supportFragmentManager, "ShareLiveRoomDialog")
            }
        }
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_read_big_image
    }

    override fun finish() {
        // Replaces the default exit animation with the image-closing one before the activity
        // finishes.
        overridePendingTransition(R.anim.activity_close_image, 0)
        super.finish()
    }

}
