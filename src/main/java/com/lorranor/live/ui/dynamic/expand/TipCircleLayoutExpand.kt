/*
 * Builds and drives the header of a topic detail screen. getView inflates and stores the layout.
 * initView creates the share dialog and view model and wires the follow icon and the title bar's
 * right image. updatedUiData fills in the name, the count and the follow icon from either a Data
 * or a GrassKtTopicBean. Both methods do nothing while the stored view is null, so getView has to
 * run first.
 */
package com.lorranor.live.ui.dynamic.expand

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.lorranor.live.R
import com.lorranor.live.dialog.ShareLiveRoomDialog
import com.lorranor.live.entity.response.ShareResponse
import com.lorranor.live.thr.entity.GrassKtTopicBean
import com.lorranor.live.ui.dynamic.entity.Data
import com.lorranor.live.ui.dynamic.viewmodel.DynamicViewModel
import com.lorranor.live.view.new_view.TitleBarClickListener
import kotlinx.android.synthetic.main.view_tip_circle_detail.view.*

class TipCircleLayoutExpand : DynamicDetailBaseExpand<Any>() {

    // Invoked when the follow icon is tapped; while it is null the tap does nothing.
    var tipCircleLayoutListener: OnTipCircleLayoutListener? = null
    private var view: View? = null
    // Set only by the Data branch of updatedUiData; its topic_id becomes the share target_id.
    var datas: Data? = null

    // Picks the share type sent with the request: PlantingGrass when true, topic otherwise.
    var isGrass: Boolean = false

    private var shareLiveRoomDialog: ShareLiveRoomDialog? = null

    private var viewModel: DynamicViewModel? = null

    override fun initView() {
        shareLiveRoomDialog = ShareLiveRoomDialog()
        // The context may be an Activity or a Fragment; either way the view model is created from the application
        viewModel = when (val ctx: Any? = context) {
            is Activity -> ViewModelProvider.AndroidViewModelFactory.getInstance(ctx.application)
                .create(DynamicViewModel::class.java)
            is Fragment -> ViewModelProvider.AndroidViewModelFactory.getInstance(
                ctx.requireActivity().application
            ).create(DynamicViewModel::class.java)
            else -> null
        }

        val view = this.view ?: return

        view.img_attention.setOnClickListener { tipCircleLayoutListener?.setTipCircleLayoutListener() }

        view.tl_bar.setClickListener(object : TitleBarClickListener() {
            override fun rightImageClick() {
                val params = mapOf(
                    ("type" to (if (isGrass) "PlantingGrass" else "topic")),
                    ("target_id" to datas?.topic_id)
                )
                // When the share request yields null, no dialog is shown.
                viewModel?.getShareDetail(params) {
                    if (it != null)
                        showShareDialogFragment(it)
                }
            }
        })
    }

    override fun updatedUiData(obj: Any?) {
        val view = this.view ?: return
        when (obj) {
            is Data -> {
                datas = obj
                view.tv_circle_name.text = obj.topic_name
                view.tv_circle_dynamic_number.text = "${obj.dynamic}条动态"
                // A null or any non-zero value shows the give icon; only 0 shows the red one, so
                // myfollowed 1 gives the give icon.
                val myfollowed = obj.myfollowed
                if (myfollowed == null || myfollowed != 0) view.img_attention.setImageResource(R.mipmap.icon_participate_attention_give) else view.img_attention.setImageResource(
                    R.mipmap.icon_participate_attention_red
                )
            }
            is GrassKtTopicBean -> {
                // This branch leaves datas unchanged, so a later share still uses the topic_id of
                // the last Data received.
                view.tv_circle_name.text = obj.topic_name
                view.tv_circle_dynamic_number.text = "${obj.dynamic}条内容"
                if (obj.myfollowed == 0) {
                    view.img_attention.setImageResource(R.mipmap.icon_participate_attention_red)
                } else {
                    view.img_attention.setImageResource(R.mipmap.icon_participate_attention_give)
                }
            }
        }

    }

    override fun getView(context: Context): View? {
        // The layout is inflated without a parent, so its params are set explicitly below: full
        // width, with height wrapping the content.
        view = LayoutInflater.from(context).inflate(R.layout.view_tip_circle_detail, null)
        view?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        super.getView(context)
        return view
    }

    interface OnTipCircleLayoutListener {
        fun setTipCircleLayoutListener()
    }

    fun showShareDialogFragment(data: ShareResponse) {
        val cd = shareLiveRoomDialog ?: return
        // Skips the call when this single dialog instance is already added, visible or being
        // removed, so repeated taps don't show it twice.
        if (cd.isAdded || cd.isVisible || cd.isRemoving) {
            return
        }
        val bundle = Bundle()
        bundle.putSerializable("ShareResponse", data)
        bundle.putString("hide", "hide")
        cd.arguments = bundle
        context?.let { cd.onAttach(it) }
        val ctx: Any? = context
        // Uses the child manager for a Fragment context and the support manager for a
        // FragmentActivity; any other context shows nothing.
        if (ctx is Fragment) {
            cd.show(ctx.childFragmentManager, "ShareLiveRoomDialog")
        }
        if (ctx is FragmentActivity) {
            cd.show(ctx.supportFragmentManager, "ShareLiveRoomDialog")
        }
    }
}
