/*
 * Renders the footer of one feed item: topic chip, address, like and comment counts and follow
 * button. It does this for either a Msgdetail dynamic or a MyFouncs.ListDTO grass entry, and turns
 * taps on the footer into view-model requests. uiSetData stores the item together with its
 * position and index, and the click and dialog handlers later read those fields, so binding has to
 * happen before the user can interact. Dynamic likes, shares, follows, blocking and deletes go
 * through DynamicViewModel, while grass likes and deletes go through GrassViewModel. The
 * more-button opens ReportBlockDialogFragment, whose callbacks return here, and updateLike and the
 * comment-count methods let the host refresh the numbers in place.
 */
package com.lorranor.live.ui.dynamic.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.bx.shopMall.bean.MyFouncs
import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.dialog.ShareLiveRoomDialog
import com.lorranor.live.entity.response.ShareResponse
import com.lorranor.live.thr.adapter.GrassGoodsFollowAdapter
import com.lorranor.live.thr.viewmodel.GrassViewModel
import com.lorranor.live.ui.dynamic.activity.DynamicDetailActivity
import com.lorranor.live.ui.dynamic.activity.RepoetActicity
import com.lorranor.live.ui.dynamic.entity.Msgdetail
import com.lorranor.live.ui.dynamic.viewmodel.DynamicViewModel
import com.lorranor.live.ui.fragment.dialog.ReportBlockDialogFragment
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.view.new_view.BaseLinearLayout

import java.util.LinkedList

/**
 * Acts as the click listener for the like, more, share and follow views, and as the listener for
 * the report/block dialog's text options.
 */
class DynamicItemFooterView : BaseLinearLayout, View.OnClickListener,
    ReportBlockDialogFragment.OneTextListener {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // Shortens counts above 10000 to the "w+" form
    private val numFormation = fun(integer: Int?): String {
        // A null count is shown as 0.
        var number = (integer ?: 0).toString()
        // The test is strictly greater, so 10000 stays "10000". Integer division drops the
        // remainder: 25000 becomes "2w+", and 19999 becomes "1w+".
        if (integer != null && integer > 10000) {
            number = (integer / 10000).toString() + "w+"
        }
        return number
    }

    /**
     * Both dialogs are created once in initView and reused for every tap. The show methods check
     * isAdded, isVisible and isRemoving so the same instance is never shown twice at once.
     */
    private var reportBlockFragment: ReportBlockDialogFragment? = null
    private var shareLiveRoomDialog: ShareLiveRoomDialog? = null

    fun startPlay(seek: Long) {

    }

    /**
     * GONE rather than INVISIBLE, so the hidden top bar also gives up its space in the layout.
     */
    fun viewVisible(isVisible: Boolean) {
        findViewById<ConstraintLayout>(R.id.layout_bottom_top).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Layout resource handed to BaseLinearLayout as the content of this view.
     */
    override fun setContentView(): Int {
        return R.layout.view_dynamic_bottom_layout
    }

    /**
     * Set by uiSetData and passed unchanged into every view-model call, so the request can refer
     * back to the bound item.
     */
    private var position = 0
    private var index = 0
    private var viewModel: DynamicViewModel? = null
    private var grassViewModel: GrassViewModel? = null
    /**
     * Which of bean and grassBean is non-null decides the branch taken in the click and dialog
     * handlers. Neither uiSetData overload clears the other field, so a view rebound with a
     * different item type keeps the older value.
     */
    private var bean: Msgdetail? = null
    private var mGrassGoodsAdapter: GrassGoodsFollowAdapter? = null
    private var grassBean: MyFouncs.ListDTO? = null

    override fun initView() {
        reportBlockFragment = ReportBlockDialogFragment()
        shareLiveRoomDialog = ShareLiveRoomDialog()

        // AndroidViewModelFactory.create builds a fresh instance directly instead of going through
        // a ViewModelStore, so this view does not share the model with its host. When the context
        // is neither an Activity nor a Fragment the field stays null, and every viewModel?. call
        // becomes a no-op.
        viewModel = if (context is Activity) ViewModelProvider.AndroidViewModelFactory.getInstance((context as Activity).application)
            .create(DynamicViewModel::class.java) else {
            if (context is Fragment) {
                val requireActivity: FragmentActivity = (context as Fragment).requireActivity()
                ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity.application)
                    .create(DynamicViewModel::class.java)
            } else {
                null
            }
        }

        // Built the same way as viewModel; a null result makes grass likes and deletes do nothing.
        grassViewModel = if (context is Activity) ViewModelProvider.AndroidViewModelFactory.getInstance((context as Activity).application)
            .create(GrassViewModel::class.java) else {
            if (context is Fragment) {
                val requireActivity: FragmentActivity = (context as Fragment).requireActivity()
                ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity.application)
                    .create(GrassViewModel::class.java)
            } else {
                null
            }
        }

        findViewById<TextView>(R.id.tv_like).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_more).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_share).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_attention).setOnClickListener(this)
        // Routes the dialog's option taps back to onOneTextListener, onTwoTextListener and the
        // other callbacks below.
        reportBlockFragment?.setOneTextListener(this)

        // Inside DynamicDetailActivity the separator is hidden and the comment header is shown;
        // everywhere else it is the reverse. updateCommentNumberVisible can later change
        // cl_detail_comment again.
        findViewById<View>(R.id.view_footer_index).visibility =
            if (context is DynamicDetailActivity) View.GONE else View.VISIBLE
        findViewById<ConstraintLayout>(R.id.cl_detail_comment).visibility =
            if (context is DynamicDetailActivity) View.VISIBLE else View.GONE
    }

    /**
     * Binds a dynamic item. The topic chip appears only for type 3, and its text is the first
     * circle's name, with a blank name shown as "". If extend_circledetail is empty, tv_topic
     * keeps whatever text it already had.
     */
    fun uiSetData(bean: Msgdetail?, position: Int, index: Int) {
        this.position = position
        this.index = index
        this.bean = bean
        bean?.let {
            findViewById<ConstraintLayout>(R.id.cl_topic).visibility =
                if (3 == it.type) View.VISIBLE else View.GONE
            if (!it.extend_circledetail.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_topic).text =
                    if (!(it.extend_circledetail)?.get(0)?.circle_name.isNullOrEmpty()) (it.extend_circledetail)?.get(
                        0
                    )?.circle_name else ""
            }
            // Separator and follow button appear only when extend_circlfollowed is exactly 0; a
            // null value hides both.
            findViewById<View>(R.id.view_topic_index).visibility =
                if (it.extend_circlfollowed == 0) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tv_attention).visibility =
                if (it.extend_circlfollowed == 0) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tv_address).visibility =
                if (it.address.isNullOrEmpty()) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.tv_address).text =
                if (it.address.isNullOrEmpty()) "" else it.address

            // Counts go through numFormation. An extend_already_live value of 1 selects the filled
            // like icon, and any other value selects the default icon.
            findViewById<TextView>(R.id.tv_like).text = numFormation(it.like_num)

            findViewById<TextView>(R.id.tv_like).setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (it.extend_already_live == 1) R.mipmap.icon_dynamic_like else R.mipmap.icon_dynamic_like_default,
                0,
                0,
                0
            )
            findViewById<TextView>(R.id.tv_comment).text = numFormation(it.comment_num)
        }
    }

    /**
     * Binds a grass item. Grass items have no circle, so the topic separator and follow button are
     * always hidden here.
     */
    fun uiSetData(bean: MyFouncs.ListDTO?, position: Int, index: Int) {
        this.position = position
        this.index = index
        this.grassBean = bean
        bean?.let {
            findViewById<ConstraintLayout>(R.id.cl_topic).visibility =
                if (3 == it.type) View.VISIBLE else View.GONE
            findViewById<View>(R.id.view_topic_index).visibility = View.GONE
            findViewById<TextView>(R.id.tv_attention).visibility = View.GONE
            findViewById<TextView>(R.id.tv_address).visibility =
                if (it.address.isNullOrEmpty()) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.tv_address).text =
                if (it.address.isNullOrEmpty()) "" else it.address

            findViewById<TextView>(R.id.tv_like).text = numFormation(it.like_num)

            findViewById<TextView>(R.id.tv_like).setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (it.extend_already_live == 1) R.mipmap.icon_dynamic_like else R.mipmap.icon_dynamic_like_default,
                0,
                0,
                0
            )
            findViewById<TextView>(R.id.tv_comment).text = numFormation(it.comment_num)
            // A new adapter is created on every bind and attached through the RecycleViewManager
            // layout helper. Goods from a previous bind are therefore not carried over.
            mGrassGoodsAdapter = GrassGoodsFollowAdapter()
            (RecycleViewManager.getRecycleLevelLayout())(
                findViewById<RecyclerView>(R.id.rc_grass_goods),
                mGrassGoodsAdapter!!
            )
            // Flattens the nested systemplus lists into their goodsmsg entries. For example, [[a,
            // b], [c]] becomes [a, b, c]. A null or empty systemplus leaves the list empty, which
            // hides the goods row.
            var mArrayList = LinkedList<MyFouncs.SystemBean.GoodsmsgBean>()
            it.systemplus?.forEach { goodsList ->
                goodsList.forEach { msg ->
                    mArrayList.add(msg.goodsmsg)
                }
            }
            findViewById<RecyclerView>(R.id.rc_grass_goods).visibility =
                if (mArrayList.isEmpty()) View.GONE else View.VISIBLE
            mGrassGoodsAdapter?.addList(mArrayList)
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_like -> {
                // The like request is keyed "fcmid" with the dynamic's id. Both branches below run
                // if both item fields are set.
                val map: Map<String, Int?> = mapOf("fcmid" to bean?.id)
                context?.let {
                    if (bean is Msgdetail) {
                        viewModel?.likeDynamic(map, it, position, index)
                    }
                    if (grassBean is MyFouncs.ListDTO) {
                        // Grass likes use the grass id and the stored position, but not index.
                        grassBean?.let { grass -> grassViewModel?.grassListLike(grass.id, position, it) }
                    }
                }


            }
            R.id.img_more -> {
                showDialogFragment()
            }
            R.id.img_share -> {

                // Share type is "dynamic" whenever bean is a Msgdetail, otherwise "PlantingGrass",
                // and target_id follows the same choice. The share dialog opens only if the
                // callback delivers a non-null response.
                val map: Map<String, Any?> =
                    mapOf("type" to if (bean is Msgdetail) "dynamic" else "PlantingGrass", "target_id" to if (bean is Msgdetail) bean?.id else grassBean?.id)
                viewModel?.getShareDetail(map) { response: ShareResponse? ->
                    if (response != null) {
                        showShareDialogFragment(response)
                    }
                }
            }

            R.id.tv_attention -> {
                // Follows the first circle of the bound dynamic. The !! throws a
                // NullPointerException if bean, its circle list or that circle_id is null.
                viewModel?.followCircle(bean?.extend_circledetail?.get(0)?.circle_id!!, position, index)
            }
        }
    }

    /**
     * The dialog receives the response under "ShareResponse" plus a "hide" flag.
     */
    private fun showShareDialogFragment(data: ShareResponse) {
        if (shareLiveRoomDialog != null && !shareLiveRoomDialog!!.isAdded && !shareLiveRoomDialog!!.isVisible && !shareLiveRoomDialog!!.isRemoving) {
            val bundle = Bundle()
            bundle.putSerializable("ShareResponse", data)
            bundle.putString("hide", "hide")
            shareLiveRoomDialog?.arguments = bundle
            shareLiveRoomDialog?.onAttach(context)
            // Picks the fragment manager that matches the context type; a context of neither kind
            // leaves the dialog unshown.
            if (context is Fragment) {
                shareLiveRoomDialog?.show((context as Fragment).childFragmentManager, "ShareLiveRoomDialog")
            }
            if (context is FragmentActivity) {
                shareLiveRoomDialog?.show((context as FragmentActivity).supportFragmentManager, "ShareLiveRoomDialog")
            }
        }
    }

    /**
     * Fills the option labels the dialog displays. The owner of a dynamic or grass item gets blank
     * first and second options and "删除" in slot three. Other users of a dynamic get the two
     * blocking options plus "举报". Other users of a grass item get only the "举报" label set. The
     * labels must match the strings compared in onThreeTextListener exactly.
     */
    private fun showDialogFragment() {
        if (reportBlockFragment != null && !reportBlockFragment!!.isAdded && !reportBlockFragment!!.isVisible
            && !reportBlockFragment!!.isRemoving
        ) {
            val bundle = Bundle()
            if (bean is Msgdetail)
                if (bean?.usermsg?.user_id == MyApplication.getInstance().loginUserId) {
                    bundle.putString("oneName", "")
                    bundle.putString("twoName", "")
                    bundle.putString("threeName", "删除")
                } else {
                    bundle.putString("oneName", "不看TA的动态")
                    bundle.putString("twoName", "不看这条动态")
                    bundle.putString("threeName", "举报")
                }
            if (grassBean is MyFouncs.ListDTO) {
                if (grassBean?.usermsg?.user_id == MyApplication.getInstance().loginUserId) {
                    bundle.putString("oneName", "")
                    bundle.putString("twoName", "")
                    bundle.putString("threeName", "删除")
                } else {
                    bundle.putString("threeName", "举报")
                }
            }
            // Slots four and five are always blank, and a cancel button is requested.
            bundle.putString("mFourName", "")
            bundle.putString("mFiveName", "")
            bundle.putBoolean("showCancel", true)
            reportBlockFragment?.arguments = bundle
            reportBlockFragment?.onAttach(context)
            if (context is Fragment) {
                reportBlockFragment?.show((context as Fragment).childFragmentManager, "SumbitRepoetDialogFragment")
            }
            if (context is FragmentActivity) {
                reportBlockFragment?.show((context as FragmentActivity).supportFragmentManager, "SumbitRepoetDialogFragment")
            }
        }

    }

    /**
     * Blocks every dynamic from the item's author: filter_type "1" with the author's user id as
     * filter_id. The "msgTpye" key is sent spelled as it stands.
     */
    override fun onOneTextListener(name: String) {
        //屏蔽TA的动态
        val map: Map<String, Any?> = mapOf(
            "filter_id" to bean?.usermsg?.user_id,
            "msgTpye" to bean?.type, "filter_type" to "1"
        )
        viewModel?.blockingDynamic(map, context, position, index)
        reportBlockFragment?.dismiss()
    }

    /**
     * Blocks only this one dynamic: filter_type "2", plus the item id as filter_msg_id.
     */
    override fun onTwoTextListener(name: String) {
        //屏蔽这条动态
        val map: Map<String, Any?> = mapOf(
            "filter_id" to bean?.usermsg?.user_id,
            "msgTpye" to bean?.type, "filter_type" to "2", "filter_msg_id" to bean?.id
        )
        viewModel?.blockingDynamic(map, context, position, index)
        reportBlockFragment?.dismiss()
    }

    /**
     * The choice is made by label text, not by slot, so "举报" opens the report screen and "删除"
     * deletes.
     */
    override fun onThreeTextListener(name: String) {
        if (name == "举报") {
            val intent = Intent(context, RepoetActicity::class.java)
            // Both blocks write the same extra keys, so when both item fields are set the grass
            // values overwrite the dynamic's.
            if (bean is Msgdetail) {
                intent.putExtra("repoetType", "dynamicRepoet")
                intent.putExtra("dynamicId", bean?.id)
                intent.putExtra("dynamicUserName", bean?.usermsg?.nickname)
                intent.putExtra("dynamicContent", bean?.content)
                intent.putExtra("uId", bean?.uid)
            }
            if (grassBean is MyFouncs.ListDTO) {
                intent.putExtra("repoetType", "grassRepoet")
                intent.putExtra("dynamicId", grassBean?.id)
                intent.putExtra("dynamicUserName", grassBean?.usermsg?.nickname)
                intent.putExtra("dynamicContent", grassBean?.content)
                intent.putExtra("uId", grassBean?.uid)
            }
            context.startActivity(intent)
        } else if (name == "删除") {
            if (bean is Msgdetail) {
                // The dynamic id is forced with !!, so a null id throws here.
                viewModel?.delDynamic(context, bean?.id!!, position, index)
            }
            if (grassBean is MyFouncs.ListDTO) {
                grassBean?.let { grassViewModel?.deleteGrass(it.id, position, context, position) }
            }
        }
        // The dialog is dismissed for any label, including ones that match neither branch.
        reportBlockFragment?.dismiss()
    }

    override fun onFourTextListener(name: String) {
    }

    override fun onFiveTextListener(name: String) {
    }

    // 更新点赞状态信息
    fun updateLike(s: Msgdetail?) {
        // 0 取消点赞
        // 1 点赞
        val ifLike = s?.extend_already_live
        // Toggles the like state locally. A liked item with 5 likes becomes 4 likes and state 0,
        // and an unliked item with 5 likes becomes 6 likes and state 1. A null s has nothing to
        // update, yet the footer still shows 1 with the filled icon.
        val ifLikeNumber = if (ifLike != null && ifLike == 1) {
            (s?.like_num ?: 0) - 1
        } else {
            (s?.like_num ?: 0) + 1
        }

        val like = if (ifLike != null && ifLike == 1) {
            0
        } else {
            1
        }

        // Writes the new values back into the passed object, so whoever holds that item sees the
        // same change.
        s?.like_num = ifLikeNumber

        s?.extend_already_live = like

        //设置显示点赞数量
        findViewById<TextView>(R.id.tv_like).text = numFormation(ifLikeNumber)

        findViewById<TextView>(R.id.tv_like).setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (like == 1) R.mipmap.icon_dynamic_like else R.mipmap.icon_dynamic_like_default,
            0,
            0,
            0
        )
    }

    /**
     * A null or empty list hides the comment block and shows the no-comment text; any non-empty
     * list does the opposite.
     */
    fun updateCommentNumberVisible(list: List<*>?) {
        findViewById<ConstraintLayout>(R.id.cl_detail_comment).visibility =
            if ((list?.size ?: 0) == 0) View.GONE else View.VISIBLE

        findViewById<TextView>(R.id.tv_not_comment).visibility =
            if ((list?.size ?: 0) == 0) View.VISIBLE else View.GONE
    }


    /**
     * Adds number to the bound dynamic's count, treating a null count as 0. For example, 3 plus 2
     * shows 5. A grass-only binding leaves the count unchanged, because only bean is read.
     */
    fun updateCommentNumber(number: Int) {
        bean?.let {
            it.comment_num = (it.comment_num ?: 0) + number
            findViewById<TextView>(R.id.tv_comment).text = numFormation(it.comment_num)
        }

    }

    /**
     * Subtracts only when the current count is above 0. A count of 0 or null is left as it is and
     * is not redrawn.
     */
    fun reduceCommentNumber(number: Int) {
        bean?.let {
            if ((it.comment_num ?: 0) > 0) {
                it.comment_num = (it.comment_num ?: 0) - number
                findViewById<TextView>(R.id.tv_comment).text = numFormation(it.comment_num)
            }

        }

    }
}
