/*
 * Opens a full-screen preview of a post's pictures and lays like, comment, share and download
 * controls over it. Callers chain init with an activity and a bundle, then optionally setType,
 * then formatImageData to split the comma-separated URLs into lists, then show, which hands those
 * lists to ImagePreview. The preview's layout callback passes its overlay view to initViewData,
 * which fills in the counts and attaches click handlers. All state sits in this singleton and is
 * shared between calls: position follows the visible page, dynamicBean holds the like state, and
 * layoutView lets request callbacks refresh the overlay. A successful like also posts an EventBus
 * message carrying adapterPosition, index and the post id.
 */
package com.lorranor.live.ui.dynamic.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import cc.shinichi.library.ImagePreview
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener
import com.lorranor.live.R
import com.lorranor.live.api.AppApiService
import com.lorranor.live.dialog.ShareLiveRoomDialog
import com.lorranor.live.entity.response.ShareResponse
import com.lorranor.live.event.MassageEvent
import com.lorranor.live.thr.net.NetObserver
import com.lorranor.live.thr.net.ThrApiService
import com.lorranor.live.ui.dynamic.entity.DynamicItemBean
import com.lorranor.live.ui.dynamic.viewmodel.DynamicViewModel
import com.lorranor.live.utils.DownloadImgListener
import com.lorranor.live.utils.DownloadImgTask
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.LinkedList

/**
 * As an object, every field keeps its value from one preview to the next. init must run before
 * show so that context, position and the bean describe the post being opened.
 */
object ReadBigImageUtil : View.OnClickListener {
    /**
     * position --> viewPager 索引
     *
     * json --> 图片地址,以逗号分隔
     *
     * bean --> dynamicBean
     *
     * adapterPosition --> 父adapter索引
     *
     * index --> 页码
     */
    private var position: Int = 0
    /**
     * formatImageData splits this into imgList.
     */
    private var imageJson: String = ""
    /**
     * This is split only when imageJson is non-empty.
     */
    private var smallImageJson: String = ""
    /**
     * When no bean was passed this stays null, so like and share send a null fcmid and the counts
     * show 0.
     */
    internal var dynamicBean: DynamicItemBean? = null
    private var adapterPosition: Int = 0
    private var index: Int = 0
    /**
     * Set by the preview's layout callback. The share dialog can only open when this is a
     * FragmentActivity.
     */
    private var imageContext: Context? = null
    /**
     * Starts the preview and receives the toasts and the media-scan broadcast after a download.
     */
    internal var context: Activity? = null
    /**
     * Kept so the like callbacks can update the counts and icon after the server answers.
     */
    internal var layoutView: View? = null

    //数字格式化
    internal var numFormation: (Int?) -> String = { param ->
        var number = "${param ?: 0}"
        if (param != null && param > 10000) {
            // Counts strictly above 10000 become whole ten-thousands with "w+": 25000 gives "2w+",
            // 10000 stays "10000". A null count shows as 0.
            val firstParam: Int = param / 10000
            number = "${firstParam}w+"
        }

        number
    }
    /**
     * init does not reset this, so a GRASS type set for one preview stays in force until setType
     * is called again.
     */
    private var isType = ImageEnum.DYNAMIC

    /**
     * Missing bundle keys fall back to 0 or an empty string. The bean is cleared when its JSON
     * is empty.
     */
    fun init(c:Activity, bundle: Bundle?):ReadBigImageUtil{
        context = c
        position = bundle?.getInt("position") ?: 0
        adapterPosition = bundle?.getInt("adapterPosition") ?: 0
        val dynamicJson = bundle?.getString("bean", "") ?: ""
        dynamicBean = if (dynamicJson.isNotEmpty()) {
            GsonUtils.fromJson(dynamicJson, DynamicItemBean::class.java)
        } else null
        imageJson = bundle?.getString("json", "") ?: ""
        smallImageJson = bundle?.getString("smallJson", "") ?: ""
        index = bundle?.getInt("index") ?: 0
        // Each init creates a new dialog, so the isAdded and isVisible checks in
        // showShareDialogFragment refer to this preview's dialog.
        shareLiveRoomDialog = ShareLiveRoomDialog()
        context?.run {
            // create builds a new view model straight from the factory, outside any owner's
            // ViewModelStore, so it is not kept or cleared with the activity.
            val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            viewModel = factory.create(DynamicViewModel::class.java)
        }
        return this
    }

    fun setType(type:ImageEnum):ReadBigImageUtil{
        isType = type
        return this
    }

    //每个图片实例
    private val imgList by lazy { LinkedList<String>()}
    private val smallImgList by lazy { LinkedList<String>()}


    /**
     * If imageJson is empty, both lists keep the previous preview's entries. For example, "a,b"
     * gives two URLs, while an empty smallImageJson still gives one empty entry because split
     * returns the whole string.
     */
    fun formatImageData():ReadBigImageUtil{
        if (imageJson.isNotEmpty()) {
            imgList.clear()
            smallImgList.clear()
            imgList.addAll(imageJson.split(","))
            smallImgList.addAll(smallImageJson.split(","))
        }
        return this
    }

    /**
     * Does nothing when init has not set context. setIndex opens on the page taken from the
     * bundle, and the custom layout supplies the overlay views that initViewData looks up.
     */
    fun show(){
        context?.run {
            ImagePreview.getInstance()
                .setContext(this)
                .setImageList(imgList)
                .setCloseIconResId(R.mipmap.nav_icon_fh_white)
                .setCustomLayoutId(R.layout.view_custom_layout)
                .setShowCloseButton(true)
                .setShowIndicator(true)
                .setIndex(position)
                .setShowIndicator(true)
                .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                .setIndicatorShapeResId(R.mipmap.nav_dynamic_like_js)
                .setBigImagePageChangeListener(object : OnBigImagePageChangeListener {
                    override fun onPageScrolled(p: Int, offset: Float, offsetPixels: Int) {}
                    // position follows the picture shown, which the download saves.
                    override fun onPageSelected(p: Int) { position = p }
                    override fun onPageScrollStateChanged(state: Int) {}
                })
                .setActivityLayoutView { v, curV ->
                    layoutView = curV
                    // v is the preview's own context and curV is its overlay. Both are stored for
                    // the later share and like refreshes.
                    initViewData(v,curV)
                }
                .start()
        }
    }
    private var shareLiveRoomDialog: ShareLiveRoomDialog? = null
    private var viewModel: DynamicViewModel? = null

    /**
     * The like and comment counts are hidden only when adapterPosition is 0 and no bean exists.
     * With adapterPosition 3 and no bean they still show, as 0.
     */
    internal fun initViewData(view: Context, curView: View?){
        imageContext = view
        curView ?: return
        curView.findViewById<TextView>(R.id.tv_comment).visibility =
            if (adapterPosition == 0 && dynamicBean == null) View.GONE else View.VISIBLE
        curView.findViewById<TextView>(R.id.tv_like).visibility =
            if (adapterPosition == 0 && dynamicBean == null) View.GONE else View.VISIBLE
        curView.findViewById<TextView>(R.id.tv_comment).visibility =
            if (adapterPosition == 0 && dynamicBean == null) View.GONE else View.VISIBLE

        curView.findViewById<TextView>(R.id.tv_like).setOnClickListener(this)
        curView.findViewById<TextView>(R.id.tv_comment).setOnClickListener(this)
        curView.findViewById<ImageView>(R.id.img_share).setOnClickListener(this)
        curView.findViewById<ImageView>(R.id.img_download).setOnClickListener(this)

        //点赞
        curView.findViewById<TextView>(R.id.tv_like).text = numFormation(dynamicBean?.like_num).toString()
        // The filled like icon is used only when extend_already_live equals 1. Null or any other
        // value shows the white outline.
        curView.findViewById<TextView>(R.id.tv_like).setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (dynamicBean?.extend_already_live == null || dynamicBean!!.extend_already_live != 1)
                R.mipmap.icon_dynamic_like_white
            else
                R.mipmap.icon_dynamic_like,0,0,0)
        //评论
        curView.findViewById<TextView>(R.id.tv_comment).text = numFormation(dynamicBean?.comment_num).toString()

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_like -> {
                //点赞
                val requestMap = mapOf("fcmid" to dynamicBean?.fcmid)
                if (isType == ImageEnum.GRASS){
                    grassLike(requestMap, v.context, adapterPosition, index)
                }else {
                    likeDynamic(requestMap, v.context, adapterPosition, index)
                }
            }
            R.id.tv_comment -> {
                //评论
                val bundle = Bundle()
                bundle.putInt("id", dynamicBean?.fcmid ?: 0)
                bundle.putInt("adapterPosition", adapterPosition)
                bundle.putInt("pageIndex", index)
            }
            R.id.img_share -> {
                //分享
                val requestMap = mapOf(
                    "type" to if (isType == ImageEnum.GRASS) "PlantingGrass" else "dynamic",
                    "target_id" to dynamicBean?.fcmid
                )
                if (isType == ImageEnum.GRASS){
                    // A null detail response is ignored, so no dialog opens when the lookup gives
                    // nothing back.
                    viewModel?.getGrassShareDetail(requestMap) {
                        it?.run {
                            showShareDialogFragment(this)
                        }
                    }
                }else {
                    viewModel?.getShareDetail(requestMap) {
                        it?.run {
                            showShareDialogFragment(this)
                        }
                    }
                }
            }
            R.id.img_download -> {
                // Guards the list lookup; the saved image is the one shown.
                if (position > imgList.size - 1) {
                    return
                }
                var url = imgList[position]
                // Images are saved under a fixed folder at the root of external storage.
                var storePath = Environment.getExternalStorageDirectory().path + "/lorranor/picture"

                var task = DownloadImgTask(storePath)
                task!!.execute(url)
                task.setDownloadImgListener(object : DownloadImgListener {
                    // The toast is wrapped in runOnUiThread so that it runs on the main thread
                    // whichever thread calls success.
                    override fun success(bitmap: Bitmap, imgPath: String) {
                        context?.run {
                            runOnUiThread { MyToast.show(this, "保存成功") }

                            // This asks the media scanner to index the new file so that it shows
                            // up in the gallery.
                            sendBroadcast(
                                Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(File(imgPath))
                                )
                            )
                        }
                    }

                    override fun failure() {
                        context?.run {
                            runOnUiThread { MyToast.show(this, "保存失败") }
                        }
                    }

                })
            }
        }
    }

    //种草点赞
    private fun grassLike(
        map: Map<String, Int?>, context: Context?, adapterPosition: Int, index: Int
    ) {
        // Without a context no request is made, and the overlay stays as it is.
        context ?: return
        ThrApiService.getInstance().onClickLike(
            map,
            object : NetObserver<BaseResponse<Any>>(context, false) {
                override fun onSuccess(t: BaseResponse<Any>?) {
                    //点赞需要通知
                    val massage = MassageEvent<Any>()
                    val bundle = Bundle()
                    // Subscribers read the adapter position under "p", the page under "i" and the
                    // post id under "id".
                    bundle.putInt("p", adapterPosition)
                    bundle.putInt("i", index)
                    bundle.putInt("id", map["fcmid"] ?: 0)
                    massage.data = bundle
                    massage.msg = massage.PLANTING_GRASS_SHORT_LIKE
                    EventBus.getDefault().post(massage)

                    // The local state is toggled only after the server accepts. If extend was 1,
                    // the like is removed and the count drops by one. Otherwise the count rises by
                    // one and extend becomes 1. For example, like_num 9 with extend null becomes
                    // 10 with extend 1.
                    dynamicBean?.run {
                        val extend = extend_already_live; val likeNum = like_num
                        like_num = if (extend == null || extend != 1
                        ) (likeNum ?:0) + 1 else (likeNum ?: 0) - 1
                        extend_already_live =
                            if (extend == null || extend != 1) 1 else 0
                    }

                    // Rebuilds the overlay text and icon from the toggled bean. For example, 10001
                    // likes display as "1w+".
                    layoutView?.run {
                        //点赞
                        findViewById<TextView>(R.id.tv_like).text = numFormation(dynamicBean?.like_num).toString()
                        findViewById<TextView>(R.id.tv_like).setCompoundDrawablesRelativeWithIntrinsicBounds(
                            if (dynamicBean?.extend_already_live == null || dynamicBean!!.extend_already_live != 1)
                                R.mipmap.icon_dynamic_like_white
                            else
                                R.mipmap.icon_dynamic_like,0,0,0)
                        //评论
                        findViewById<TextView>(R.id.tv_comment).text = numFormation(dynamicBean?.comment_num).toString()
                    }
                }

                override fun onError(code: Int, message: String?) {
                    // Grass errors use the base library's toast, while likeDynamic uses the app's
                    // MyToast.
                    com.star.baselibrary.util.MyToast.show(context, message ?: "")
                }

                override fun disposable(disposable: Disposable) {
                }
            }
        )
    }

    //用户点赞
    private fun likeDynamic(
        map: Map<String, Int?>, context: Context?, adapterPosition: Int, index: Int
    ) {
        // This follows the same flow as grassLike but calls the dynamic like endpoint and posts
        // DYNAMIC_LIKE instead.
        context ?: return
        AppApiService.getInstance().likeDynamic(
            map,
            object : com.lorranor.live.api.NetObserver<BaseResponse<Any>>(context, false) {
                override fun onSuccess(t: BaseResponse<Any>?) {
                    //点赞需要通知
                    val massage = MassageEvent<Any>()
                    val bundle = Bundle()
                    bundle.putInt("p", adapterPosition)
                    bundle.putInt("i", index)
                    bundle.putInt("id", map["fcmid"] ?: 0)
                    massage.data = bundle
                    massage.msg = massage.DYNAMIC_LIKE
                    EventBus.getDefault().post(massage)

                    dynamicBean?.run {
                        val extend = extend_already_live; val likeNum = like_num
                        like_num = if (extend == null || extend != 1
                        ) (likeNum ?: 0) + 1 else (likeNum ?: 0) - 1
                        extend_already_live =
                            if (extend == null || extend != 1) 1 else 0
                    }

                    layoutView?.run {
                        //点赞
                        findViewById<TextView>(R.id.tv_like).text = numFormation(dynamicBean?.like_num).toString()
                        findViewById<TextView>(R.id.tv_like).setCompoundDrawablesRelativeWithIntrinsicBounds(
                            if (dynamicBean?.extend_already_live == null || dynamicBean!!.extend_already_live != 1)
                                R.mipmap.icon_dynamic_like_white
                            else
                                R.mipmap.icon_dynamic_like,0,0,0)
                        //评论
                        findViewById<TextView>(R.id.tv_comment).text = numFormation(dynamicBean?.comment_num).toString()
                    }
                }

                override fun onError(code: Int, message: String?) {
                    MyToast.show(context, message ?: "")
                }

                override fun disposable(disposable: Disposable) {
                }
            }
        )
    }

    /**
     * The dialog opens only when it exists and is not already added, visible or being removed, so
     * a repeated tap does not add it twice. If imageContext is not a FragmentActivity, nothing is
     * shown.
     */
    internal fun showShareDialogFragment(shareResponse: ShareResponse) {
        if (shareLiveRoomDialog != null && !shareLiveRoomDialog!!.isAdded &&
            !shareLiveRoomDialog!!.isVisible &&
            !shareLiveRoomDialog!!.isRemoving
        ) {
            val bundle = Bundle()//创建Bundle对象
            bundle.putSerializable("ShareResponse", shareResponse)
            // The "hide" value is passed to the dialog along with the share details.
            bundle.putString("hide", "hide")
            shareLiveRoomDialog!!.arguments = bundle//Bundle对象传递到Dialog
            imageContext?.let { shareLiveRoomDialog!!.onAttach(it) }
            (imageContext as? FragmentActivity)?.let {
                shareLiveRoomDialog!!.show(it.supportFragmentManager, "ShareLiveRoomDialog")
            }
        }
    }

}
