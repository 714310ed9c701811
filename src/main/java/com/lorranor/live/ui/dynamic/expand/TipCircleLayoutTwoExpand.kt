/*
 * Builds and drives a circle detail header view. It inflates a layout, wires its buttons to
 * navigation, share and report flows, and fills the fields from circle data. getView has to run
 * first, because initView and updatedUiData act only on the inflated view. updatedUiData stores
 * the circle and an ownership flag, and the later click handlers read both. Share taps fetch share
 * details through DynamicViewModel before a share dialog opens, while follow taps are passed to an
 * outside listener.
 */
package com.lorranor.live.ui.dynamic.expand

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.dialog.ShareLiveRoomDialog
import com.lorranor.live.entity.response.ShareResponse
import com.lorranor.live.ui.dynamic.activity.CircleManagementActivity
import com.lorranor.live.ui.dynamic.activity.MemberManagementactivity
import com.lorranor.live.ui.dynamic.activity.RepoetActicity
import com.lorranor.live.ui.dynamic.viewmodel.DynamicViewModel
import com.lorranor.live.ui.activity.HomePageActivity
import com.lorranor.live.ui.fragment.dialog.ReportBlockDialogFragment
import com.lorranor.live.ui.live.entity.CircleInfoBean
import com.lorranor.live.utils.BarHeightUtil
import com.lorranor.live.utils.GlideUtil

import java.io.Serializable

class TipCircleLayoutTwoExpand :
    DynamicDetailBaseExpand<Any>() {
    private var view: View? = null
    var tipCircleLayoutTwoListener: OnTipCircleLayoutTwoListener? = null
    private var viewModel: DynamicViewModel? = null
    /**
     * Set to true only in updatedUiData, when the creator's user_id matches the logged-in id.
     * Nothing here sets it back to false, so it stays true if a later bean arrives for another
     * circle.
     */
    private var isMyCreate: Boolean = false
    /**
     * Latest bean from updatedUiData. It is null until data arrives, so earlier clicks pass null
     * ids and extras.
     */
    private var circleInfo: CircleInfoBean? = null

    /**
     * Both dialogs are created once in initView and reused. The show helpers skip showing while an
     * instance is already added, visible or removing.
     */
    private var shareLiveRoomDialog: ShareLiveRoomDialog? = null
    private var reportBlockFragment: ReportBlockDialogFragment? = null

    /**
     * Fired on a tap of the follow icon. The implementer decides what following does.
     */
    interface OnTipCircleLayoutTwoListener {
        fun setTipCircleLayoutTwoListener()
    }

    override fun getView(context: Context): View? {
        view = LayoutInflater.from(context).inflate(R.layout.view_tip_circle_detail_two, null, false)

        // Inflating with a null parent leaves no layout params, so full width and wrap-content
        // height are set here.
        view?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        super.getView(context)
        return view
    }

    override fun initView() {
        shareLiveRoomDialog = ShareLiveRoomDialog()
        reportBlockFragment = ReportBlockDialogFragment()

        // create() builds a fresh instance, not one shared through a ViewModelStore. When the
        // context is neither kind, the value is null and share taps do nothing.
        viewModel = if (context is Activity)
            ViewModelProvider.AndroidViewModelFactory.getInstance((context as Activity).application).create(
                DynamicViewModel::class.java)
        else if (context is Fragment)
            ViewModelProvider.AndroidViewModelFactory.getInstance((context as Fragment).requireActivity().application).create(
                DynamicViewModel::class.java)
        else
            null

        view?.apply {
            BarHeightUtil.set(findViewById<View>(R.id.view_index))
            findViewById<ImageView>(R.id.img_right).setOnClickListener {
                // For the creator, this icon opens circle management with the whole bean. For
                // anyone else, it shows or hides the report text.
                if (isMyCreate) {
                    context.startActivity(Intent(context, CircleManagementActivity::class.java).apply {
                        putExtra("CircleManagement", circleInfo as Serializable?)
                    })
                } else {
                    if (findViewById<TextView>(R.id.tv_report).visibility == View.VISIBLE) {
                        findViewById<TextView>(R.id.tv_report).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.tv_report).visibility = View.VISIBLE
                    }
                }
            }
            findViewById<ImageView>(R.id.img_back).setOnClickListener {
                (it.context as? Activity)?.finish()
            }
            // Opening the dialog also hides the report text again.
            findViewById<TextView>(R.id.tv_report).setOnClickListener {
                showDialogFragment()
                findViewById<TextView>(R.id.tv_report).visibility = View.GONE
            }
            findViewById<ImageView>(R.id.img_right_1).setOnClickListener {
                // Share details are requested with type "circle" and the current circle id. A null
                // result opens no dialog.
                viewModel?.getShareDetail(mapOf("type" to "circle", "target_id" to circleInfo?.circle_id)) {
                    it?.run {
                        showShareDialogFragment(this)
                    }
                }
            }
            findViewById<ImageView>(R.id.img_right_2).setOnClickListener {
                context.startActivity(Intent(context, MemberManagementactivity::class.java).apply {
                    putExtra("circleId", circleInfo?.circle_id as Serializable?)
                })
            }
            findViewById<ImageView>(R.id.img_attention).setOnClickListener {
                tipCircleLayoutTwoListener?.setTipCircleLayoutTwoListener()
            }
            // Opens the creator's home page. The id is sent as a string, or null when the bean has
            // no userdetail.
            findViewById<ConstraintLayout>(R.id.cl_userInfo).setOnClickListener {
                context.startActivity(Intent(context, HomePageActivity::class.java).apply {
                    putExtra("user_id", circleInfo?.userdetail?.user_id?.toString())
                    putExtra("isJumpMainUi", "")
                })
            }
        }

        // 举报/拉黑 对话翻第一个Fragment返回的监听
        reportBlockFragment?.setOneTextListener(object :
            ReportBlockDialogFragment.OneTextListener {
            override fun onOneTextListener(name: String?) {
            }

            override fun onTwoTextListener(name: String?) {
            }

            // This is the only option that acts. It opens the report screen with type "circle",
            // the circle id under "dynamicId" and the creator's uid, then closes the dialog.
            override fun onThreeTextListener(name: String?) {
                (this@TipCircleLayoutTwoExpand.context as Activity).startActivity(Intent(this@TipCircleLayoutTwoExpand.context, RepoetActicity::class.java).apply {
                    putExtra("repoetType", "circle")
                    putExtra("dynamicId",circleInfo?.circle_id as Serializable?)
                    putExtra("uId", circleInfo?.uid as Serializable?)
                })
                reportBlockFragment?.dismiss()
            }

            override fun onFourTextListener(name: String?) {
            }

            override fun onFiveTextListener(name: String?) {
            }


        })
    }

    override fun updatedUiData(data: Any?) {
        view?.run {
            // Data of any other type is ignored and leaves the view unchanged.
            if (data is CircleInfoBean) {
                circleInfo = data
                GlideUtil.getInstance()
                    .loadWebpDefaultCornerDefaultImg(
                        context,
                        data.circle_cover_img,
                        findViewById<ImageView>(R.id.img_cover),
                        R.mipmap.default_livr_mine
                    )
                GlideUtil.getInstance().loadRound(context, data.userdetail?.avatar, findViewById<ImageView>(R.id.img_create_user_cover))
                findViewById<TextView>(R.id.tv_circle_name).text = data.circle_name
                findViewById<TextView>(R.id.tv_introduction).text = data.circle_describe
                findViewById<TextView>(R.id.tv_create_user_name).text = data.userdetail?.nickname
                // For example, circilenums 12 shows as "12条动态".
                findViewById<TextView>(R.id.tv_circle_dynamic_number).text = "${data.circilenums}条动态"
                // The member management icon is shown for every loaded circle, whoever created it.
                findViewById<ImageView>(R.id.img_right_2).visibility = View.VISIBLE
                val userdetail = data.userdetail
                // If the creator's user_id is 1024 and the login id converts to 1024, the circle
                // counts as the user's own. The follow icon is then hidden and the right icon
                // becomes the settings icon.
                if (userdetail != null && userdetail.user_id == MyApplication.getInstance().loginUserId.toInt()) {
                    isMyCreate = true
                    findViewById<ImageView>(R.id.img_attention).visibility = View.GONE
                    findViewById<ImageView>(R.id.img_right).setImageDrawable(context.getDrawable(R.mipmap.nav_circle_set_icon))
                }
                // A myfollow of 0 shows the red follow icon, and any other value shows the other
                // icon.
                if (data.myfollow == 0) {
                    findViewById<ImageView>(R.id.img_attention).setImageResource(R.mipmap.icon_participate_attention_red)
                } else {
                    findViewById<ImageView>(R.id.img_attention).setImageResource(R.mipmap.icon_participate_attention_give)
                }
            }
        }
    }

    private fun showShareDialogFragment(data: ShareResponse) {
        // These checks keep repeated taps from adding the same dialog instance twice. The
        // arguments carry the share response and a "hide" flag.
        if (shareLiveRoomDialog!=null&&!shareLiveRoomDialog!!.isAdded && shareLiveRoomDialog!=null&&!shareLiveRoomDialog!!.isVisible&& shareLiveRoomDialog!=null&&!shareLiveRoomDialog!!.isRemoving) {
            val bundle = Bundle()
            bundle.putSerializable("ShareResponse", data)
            bundle.putString("hide","hide")
            shareLiveRoomDialog?.arguments = bundle
            context?.let { shareLiveRoomDialog?.onAttach(it) }
            //参数是FragmentManager 调用它的show方法，并将FragmentManager 传入即可。
            if (context is Fragment) {
                shareLiveRoomDialog?.show((context as Fragment).childFragmentManager, "ShareLiveRoomDialog")
            }
            if (context is FragmentActivity) {
                shareLiveRoomDialog?.show((context as FragmentActivity).supportFragmentManager, "ShareLiveRoomDialog")
            }
        }
    }

    private fun showDialogFragment() {
        // Only the third option gets a label, matching the one handler that acts, and the cancel
        // button is turned on.
        if (reportBlockFragment!=null&&!reportBlockFragment!!.isAdded && reportBlockFragment!=null&&!reportBlockFragment!!.isVisible&& reportBlockFragment!=null&&!reportBlockFragment!!.isRemoving) {
            val bundle = Bundle()
            bundle.putString("oneName", "")
            bundle.putString("twoName", "")
            bundle.putString("threeName","举报")
            bundle.putString("mFourName", "")
            bundle.putString("mFiveName", "")
            bundle.putBoolean("showCancel", true)
            reportBlockFragment?.arguments = bundle
            context?.let { reportBlockFragment?.onAttach(it) }

            //参数是FragmentManager 调用它的show方法，并将FragmentManager 传入即可。
            if (context is Fragment) {
                reportBlockFragment?.show((context as Fragment).childFragmentManager, "SumbitRepoetDialogFragment")
            }
            if (context is FragmentActivity) {
                reportBlockFragment?.show((context as FragmentActivity).supportFragmentManager, "SumbitRepoetDialogFragment")
            }
        }
    }
}
