/*
 * Shares an evaluation's goods item from the shop-mall evaluate detail screen. The overridden
 * share builds a ShareResponse that points at the H5 goods detail page. It shows the result in one
 * lazily created ShareLiveRoomDialog reused across taps. The dialog is passed its data through
 * fragment arguments and is shown only when it is not already added, visible or being removed.
 */
package com.lorranor.live.ui.activity

import android.os.Bundle

import com.bx.shopMall.activity.EvaluateDetailActivity
import com.bx.shopMall.model.EvaluateDetailModel
import com.lorranor.live.application.MyApplication
import com.lorranor.live.dialog.ShareLiveRoomDialog
import com.lorranor.live.entity.response.ShareResponse
import com.star.baselibrary.net.config.HostType

class MainEvaluateDetailActivity : EvaluateDetailActivity() {
    private val shareLiveRoomDialog: ShareLiveRoomDialog by lazy {
        ShareLiveRoomDialog()
    }
    /**
     * With a null listBean, an empty ShareResponse is still passed to the dialog.
     */
    override fun share(listBean: EvaluateDetailModel?) {
        val shareResponse= ShareResponse()
        listBean?.apply {
            // The link carries the sku and the current user's loginUserId as source_member.
            val url ="${HostType.MAIN_HOST.getHost()}h5/#/goodspages/goods/detail/detail?sku_id=${this.sku_id}&source_member=${MyApplication.getInstance().loginUserId}"
            shareResponse.url = url
            // Missing name, site or image become empty strings.
            shareResponse.title = this.sku_name ?: ""
            shareResponse.descr = this.site_name ?: ""
            shareResponse.thumb = this.sku_image ?: ""
            shareResponse.isShareImage = false
        }
        // Any exception while showing the dialog is printed and the share does nothing further.
        try {
            showShareDialogFragment(shareResponse)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showShareDialogFragment(data: ShareResponse) {
        // A repeated tap while the dialog is showing or closing is ignored.
        if (!shareLiveRoomDialog!!.isAdded
            && !shareLiveRoomDialog!!.isVisible
            && !shareLiveRoomDialog!!.isRemoving
        ) {
            val bundle = Bundle()
            bundle.putSerializable("ShareResponse", data)
            bundle.putString("hide", "hide")
            // Arguments are replaced on each show with the new ShareResponse and the "hide" flag.
            shareLiveRoomDialog!!.arguments = bundle
            shareLiveRoomDialog!!.onAttach(this)
            shareLiveRoomDialog!!.show(supportFragmentManager, "ShareLiveRoomDialog")
        }
    }
}
