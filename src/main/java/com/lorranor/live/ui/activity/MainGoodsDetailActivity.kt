/*
 * Shows the goods detail screen with an optional live-room video window and a share button.
 * initBundle stores four live-room extras in fields, and initView relies on them being set first:
 * it uses the pull value to decide whether the video window appears, then feeds it the stream,
 * cover and room id. The right header button builds a ShareResponse from the loaded goods model.
 * It passes that to one lazily created share dialog, which is shown only when it is not already on
 * screen.
 */
package com.lorranor.live.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bx.shopMall.activity.GoodsDetailActivity
import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.dialog.ShareLiveRoomDialog
import com.lorranor.live.entity.response.ShareResponse
import com.lorranor.live.view.new_view.GoodsWindowView

class MainGoodsDetailActivity : GoodsDetailActivity() {

    /**
     * Stays empty when no live-room extra was passed, and initView then hides the video window.
     */
    private var roomPull = ""
    private var roomId = ""
    private var coverUrl = ""
    private var anchor = ""

    /**
     * One dialog instance is reused for every tap, which is why showShareDialogFragment checks its
     * state before showing it.
     */
    private val shareLiveRoomDialog: ShareLiveRoomDialog by lazy {
        ShareLiveRoomDialog()
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        // Each field falls back to an empty value both when the bundle is null and when the key is
        // absent.
        roomPull = bundle?.getString("live_room_pull", "") ?: ""
        roomId = bundle?.getString("live_room_id", "") ?: ""
        coverUrl = bundle?.getString("live_room_cover", "") ?: ""
        anchor = bundle?.getString("anchorId", "") ?: ""
    }

    override fun initView() {
        super.initView()
        if (TextUtils.isEmpty(roomPull)) {
            findViewById<GoodsWindowView>(R.id.video_goods).visibility = View.GONE
        } else {
            findViewById<GoodsWindowView>(R.id.video_goods).visibility = View.VISIBLE
            findViewById<GoodsWindowView>(R.id.video_goods).setData(roomPull, coverUrl, roomId)
            setAnchorId(anchor, 1)
        }

        ibRight?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Taps before the goods model has loaded are ignored, because the title,
                // description and thumbnail all come from it.
                if (goodsDetailModel == null) {
                    return
                }

                val data = ShareResponse()

                // Goods page link with the current user as the referring member
                data.url =
                    "https://shop.example/h5/#/goodspages/goods/detail/detail?sku_id=${sku_id}&source_member=${
                        MyApplication.getInstance().loginUserId
                    }"
                // Missing SKU detail or shop info gives empty share fields rather than a crash.
                data.title = goodsDetailModel.goods_sku_detail?.sku_name ?: ""
                data.descr = goodsDetailModel.shop_info?.site_name ?: ""
                data.thumb = goodsDetailModel?.goods_sku_detail?.sku_image ?: ""
                data.shareImage = false

                // Errors from showing the dialog are only logged, so a failed show does not close
                // the screen.
                try {
                    showShareDialogFragment(data)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * The dialog is skipped while it is added, visible or being removed, so rapid taps cannot show
     * it twice. Its arguments are rebuilt on each call, so it always gets the latest share data.
     */
    private fun showShareDialogFragment(data: ShareResponse) {
        if (!shareLiveRoomDialog.isAdded && !shareLiveRoomDialog.isVisible && !shareLiveRoomDialog.isRemoving) {
            val bundle = Bundle()
            bundle.putSerializable("ShareResponse", data)
            bundle.putString("hide", "hide")
            shareLiveRoomDialog.arguments = bundle
            shareLiveRoomDialog.onAttach(this)
            shareLiveRoomDialog.show(supportFragmentManager, "ShareLiveRoomDialog")
        }
    }

    override fun initContentView(): Int {
        return R.layout.activity_main_goods_detail
    }


}
