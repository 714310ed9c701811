/*
 * Binds one feed post's header from either a Msgdetail or a MyFouncs.ListDTO: author avatar, name
 * and gender icon, post time, the post text with tappable topic and mention entries, and an
 * optional circle card. It also routes taps on these views. Each uiSetData overload stores the
 * item, its list position and a fold callback, then fills the same views. The fields it leaves set
 * (bean, grassBean, position, index, circleId, circleType) are read later by onClick. Tapping the
 * unfold label only reports the wanted state through the callback; the text's line limit and label
 * change only in foldText.
 */
package com.lorranor.live.ui.dynamic.view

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

import com.bx.shopMall.bean.MyFouncs
import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.ui.activity.HomePageActivity
import com.lorranor.live.ui.dynamic.activity.TipsCircleDetailActivity
import com.lorranor.live.ui.dynamic.entity.Msgdetail
import com.lorranor.live.ui.fragment.dialog.CommunityInfoDialogFragment
import com.lorranor.live.ui.fragment.dialog.SumbitRepoetDailogFragment
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.RepeatClickUtil
import com.lorranor.live.utils.TextSpannableUtil
import com.lorranor.live.view.new_view.BaseLinearLayout
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.util.JavaUnicodeUtil

/**
 * Implements View.OnClickListener itself, so one onClick handles the four views registered in
 * initListener.
 */
class DynamicItemHeadView : BaseLinearLayout, View.OnClickListener {

    /**
     * Set only by the Msgdetail overload; read by the whisper click and copied into the report
     * dialog's arguments.
     */
    private var bean: Msgdetail? = null
    /**
     * Receives (open, position) when the unfold label is tapped; open is true when the label
     * currently reads 展开.
     */
    private var foldTextCallBack: ((open: Boolean, position: Int) -> Unit)? = null
    private var position: Int = 0
    /**
     * Copied from index_n by the Msgdetail overload and sent to the profile page together with
     * position.
     */
    private var index: Int = 0
    /**
     * Taken from the first circle's dismiss value: 0 opens the circle page, 1 shows the floating
     * info dialog, and any other value makes the card tap do nothing.
     */
    private var circleType = 0
    private var circleId = 0
    /**
     * Set only by the ListDTO overload; when non-null, the head tap reads the user id from it
     * instead of bean.
     */
    private var grassBean: MyFouncs.ListDTO? = null

    private var communityInfoDialogFragment: CommunityInfoDialogFragment? =
        null//中间悬浮框

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun setContentView(): Int {
        return R.layout.view_dynamic_head_layout
    }

    override fun initView() {
        // Created once per view and reused by showCommunityInfoDialogFragment, which re-shows it
        // only when it is not already added.
        communityInfoDialogFragment = CommunityInfoDialogFragment()

    }

    /**
     * bean 数据源
     */
    fun uiSetData(bean: Msgdetail?, position: Int, callBack: (open: Boolean, position: Int) -> Unit) {
        this.foldTextCallBack = callBack
        this.bean = bean
        this.position = position
        // A null bean gives index 0.
        this.index = bean?.index_n ?: 0
        //发布时间
        findViewById<TextView>(R.id.tv_release_time).text =
            if (bean?.difftime.isNullOrEmpty()) "" else bean?.difftime

        // With a null bean only the release time is cleared; every other view keeps what an
        // earlier binding put there.
        if (bean != null) {
            val map = HashMap<String, String?>()//@ 的人和话题名，获取到后续跳转需要传递的id
            // render_type 12 shows dynamic_title in place of content; in either case the text view
            // is hidden when the chosen string is null or empty.
            if (bean.render_type == 12) {
                findViewById<TextView>(R.id.tv_dynamic_content).visibility =
                    if (bean.dynamic_title.isNullOrEmpty()) View.GONE else View.VISIBLE
                findViewById<TextView>(R.id.tv_dynamic_content).text = bean.dynamic_title
            }  else {
                findViewById<TextView>(R.id.tv_dynamic_content).visibility =
                    if (bean.content.isNullOrEmpty()) View.GONE else View.VISIBLE
                findViewById<TextView>(R.id.tv_dynamic_content).text = bean.content
            }
            // The label is reset to the folded text on every bind, and maxLines is set back to 3
            // below, so a reused view does not carry over an expanded state.
            findViewById<TextView>(R.id.tv_unfold).text = "展开"
            // post defers the check until after layout, when lineCount is known; by then maxLines
            // has already been set to 3 below. Three or more lines show the toggle, while a
            // two-line post hides it.
            findViewById<TextView>(R.id.tv_dynamic_content).post {
                findViewById<TextView>(R.id.tv_unfold).visibility =
                    if (findViewById<TextView>(R.id.tv_dynamic_content).lineCount >= 3) View.VISIBLE else View.GONE
            }

//            找圈子
            findViewById<ConstraintLayout>(R.id.cl_circle).visibility =
                if (3 == bean.type) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tv_dynamic_content).maxLines = 3

            // index_n 6 hides the circle card even when type is 3.
            if (bean.index_n == 6) {
                findViewById<ConstraintLayout>(R.id.cl_circle).visibility = View.GONE
            }

            // Collects each topic as #name# and each mention as @name, joined with | (the trailing
            // one is cut before use); map pairs each entry with the id that the click handler
            // sends.
            var publishCircle = ""
            // @的人或添加的话题名
            var temp = ""
            //添加话题
            bean.title?.let {
                for (i in it.indices) {
                    // Topic names go through JavaUnicodeUtil.stringEscapeUnicode first, so map
                    // keys hold the converted text; a null result becomes empty and is skipped.
                    temp = JavaUnicodeUtil.stringEscapeUnicode(it[i].topic_name) ?: ""
                    // Empty names and exact duplicates of an earlier entry are skipped.
                    if (temp.isNotEmpty() && !map.containsKey("#$temp#")) {
                        publishCircle += "#$temp#" + "|"
                        map["#$temp#"] = it[i].topic_id
                    }
                }
            }
            //@ 的人
            bean.privatemsg?.let {
                for (i in it.indices) {
                    // Nicknames are used as given here, without the conversion applied to topic
                    // names or in the ListDTO overload.
                    temp = it[i].nickname
                    if (temp.isNotEmpty() && !map.containsKey("@$temp")) {
                        publishCircle += "@$temp" + "|"
                        map["@${temp}"] = it[i].user_id.toString()
                    }
                }
            }
            // Example: topic news and mention amy build #news#|@amy|, which is trimmed to
            // #news#|@amy, with map keys #news# and @amy.
            if (publishCircle.isNotEmpty()) {
                publishCircle = publishCircle.substring(0, publishCircle.length - 1)

                // The callback receives a tapped entry and looks up its id in map by that exact
                // text.
                TextSpannableUtil.addTextClick(
                    findViewById<TextView>(R.id.tv_dynamic_content),
                    publishCircle,
                    R.color.blue_91B8F4
                ) {

                    // The entry's leading "@" or "#" decides which page opens.
                    if (it?.startsWith("@") == true) {
                        // The page opens only when RepeatClickUtil.isFastClick() returns true.
                        if (RepeatClickUtil.isFastClick()) {
                            val intent = Intent(context, HomePageActivity::class.java)
                            intent.putExtra("user_id", map[it])
                            context.startActivity(intent)
                        }
                    } else if (it?.contains("#") == true) {
                        if (RepeatClickUtil.isFastClick()) {
                            val intent = Intent(context, TipsCircleDetailActivity::class.java)
                            intent.putExtra("circleType", 0)
                            // The stored topic id string is trimmed and parsed as an Int for the
                            // topicId extra.
                            intent.putExtra("topicId", map[it]?.trim()?.toInt())
                            context.startActivity(intent)
                        }
                    }
                }
            } else {
                // With no topics or mentions, the text is passed to addTextEmoji instead of
                // addTextClick.
                TextSpannableUtil.addTextEmoji(findViewById<TextView>(R.id.tv_dynamic_content))
            }

            //圈子类型
            bean.extend_circledetail?.let {
                // Only the first circle is shown; a missing name or description becomes empty
                // text.
                if (it.isNotEmpty()) {
                    GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(
                        context,
                        it[0].circle_cover_img, findViewById(R.id.img_circle_bg), R.mipmap.default_livr_mine
                    )
                    findViewById<TextView>(R.id.tv_circle_name).text =
                        if (it[0].circle_name.isNullOrEmpty()) "" else it[0].circle_name
                    findViewById<TextView>(R.id.tv_circle_introduction).text =
                        if (it[0].circle_describe.isNullOrEmpty()) "" else it[0].circle_describe

                    // Kept for the card's tap in onClick.
                    circleId = it[0].circle_id
                    circleType = it[0].dismiss
                }
            }
            //用户信息
            bean.usermsg?.run {
                GlideUtil.getInstance()
                    .loadRound(context, avatar, findViewById<ImageView>(R.id.img_user_head))
                findViewById<TextView>(R.id.tv_user_name).text = if (nickname.isNullOrEmpty()) "" else nickname
                // Gender 1 and 2 pick an end icon; anything else passes 0, which leaves no end
                // drawable.
                val drawableRight = when (gender) {
                    "1" -> R.mipmap.icon_information_back
                    "2" -> R.mipmap.icon_information_female
                    else -> 0
                }
                findViewById<TextView>(R.id.tv_user_name).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    drawableRight,
                    0
                )
            }

        }
    }

    /**
     * bean 数据源
     */
    fun uiSetData(bean: MyFouncs.ListDTO?, position: Int, callBack: (open: Boolean, position: Int) -> Unit) {
        this.foldTextCallBack = callBack
        this.grassBean = bean
        this.position = position

        // The whisper icon is always hidden in this overload, so its click cannot fire for a
        // ListDTO item.
        findViewById<ImageView>(R.id.img_whisper).visibility =
            View.GONE

        //发布时间
        findViewById<TextView>(R.id.tv_release_time).text =
            if (bean?.difftime.isNullOrEmpty()) "" else bean?.difftime

        if (bean != null) {
            val map = HashMap<String, String?>()//@ 的人和话题名，获取到后续跳转需要传递的id
            if (bean.render_type == 12) {
                findViewById<TextView>(R.id.tv_dynamic_content).visibility =
                    if (bean.dynamic_title.isNullOrEmpty()) View.GONE else View.VISIBLE
                findViewById<TextView>(R.id.tv_dynamic_content).text = bean.dynamic_title
            }  else {
                findViewById<TextView>(R.id.tv_dynamic_content).visibility =
                    if (bean.content.isNullOrEmpty()) View.GONE else View.VISIBLE
                findViewById<TextView>(R.id.tv_dynamic_content).text = bean.content
            }

            findViewById<TextView>(R.id.tv_unfold).text = "展开"
            findViewById<TextView>(R.id.tv_dynamic_content).post {
                findViewById<TextView>(R.id.tv_unfold).visibility =
                    if (findViewById<TextView>(R.id.tv_dynamic_content).lineCount >= 3) View.VISIBLE else View.GONE
            }

//            找圈子
            findViewById<ConstraintLayout>(R.id.cl_circle).visibility =
                if (3 == bean.type) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tv_dynamic_content).maxLines = 3

            // The circle card is always hidden here, overriding the type check just above, and
            // this overload never fills circleId or circleType.
            findViewById<ConstraintLayout>(R.id.cl_circle).visibility = View.GONE


            var publishCircle = ""
            // @的人或添加的话题名
            var temp = ""
            //添加话题
            bean.title?.let {
                for (i in it.indices) {
                    temp = JavaUnicodeUtil.stringEscapeUnicode(it[i].topic_name) ?: ""
                    if (temp.isNotEmpty() && !map.containsKey("#$temp#")) {
                        publishCircle += "#$temp#" + "|"
                        map["#$temp#"] = it[i].topic_id
                    }
                }
            }
            //@ 的人
            bean.privatemsg?.let {
                for (i in it.indices) {
                    // Unlike the Msgdetail overload, nicknames here are converted the same way as
                    // topic names.
                    temp = JavaUnicodeUtil.stringEscapeUnicode(it[i].nickname) ?: ""
                    if (temp.isNotEmpty() && !map.containsKey("@$temp")) {
                        publishCircle += "@$temp" + "|"
                        map["@${temp}"] = it[i].user_id.toString()
                    }
                }
            }
            if (publishCircle.isNotEmpty()) {
                publishCircle = publishCircle.substring(0, publishCircle.length - 1)

                TextSpannableUtil.addTextClick(
                    findViewById<TextView>(R.id.tv_dynamic_content),
                    publishCircle, R.color.blue_91B8F4
                ) { it ->

                    if (it?.startsWith("@") == true) {
                        if (RepeatClickUtil.isFastClick()) {
                            val intent = Intent(context, HomePageActivity::class.java)
                            intent.putExtra("user_id", map[it])
                            context.startActivity(intent)
                        }
                    } else if (it?.contains("#") == true) {
                        if (RepeatClickUtil.isFastClick()) {
                            val intent = Intent(context, TipsCircleDetailActivity::class.java)
                            intent.putExtra("circleType", 0)
                            // Besides the topic id, the topic page receives isGrass so it can tell
                            // the item came from this list.
                            intent.putExtra("isGrass",true)
                            intent.putExtra("topicId", map[it]?.trim()?.toInt())
                            context.startActivity(intent)
                        }
                    }
                }
            } else {
                TextSpannableUtil.addTextEmoji(findViewById<TextView>(R.id.tv_dynamic_content))
            }
            //用户信息
            bean.usermsg?.run {
                GlideUtil.getInstance().loadRound(context, avatar, findViewById<ImageView>(R.id.img_user_head))
                findViewById<TextView>(R.id.tv_user_name).text = if (nickname.isNullOrEmpty()) "" else nickname
                val drawableRight = when (gender) {
                    "1" -> R.mipmap.icon_information_back
                    "2" -> R.mipmap.icon_information_female
                    else -> 0
                }
                findViewById<TextView>(R.id.tv_user_name).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    drawableRight,
                    0
                )
            }

        }
    }

    /**
     * All four views share this class as listener; onClick tells them apart by id.
     */
    override fun initListener() {
        findViewById<ImageView>(R.id.img_user_head).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_circle).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_whisper).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_unfold).setOnClickListener(this)
    }

    /**
     * Built on first use and reused for every later whisper tap.
     */
    private val whisperFragment: SumbitRepoetDailogFragment by lazy {
        SumbitRepoetDailogFragment()
    }

    private fun showDialogFragment() {
        // These three checks keep a repeated tap from showing the same fragment instance while it
        // is still attached, showing or being removed.
        if (!whisperFragment.isAdded && !whisperFragment.isVisible && !whisperFragment.isRemoving) {
            val bundle = Bundle()
            // Arguments are rebuilt on each show from the current bean, so the dialog reflects the
            // latest binding.
            bundle.putString("toUserId", bean?.usermsg?.user_id)
            bundle.putSerializable("json", bean)
            whisperFragment.arguments = bundle
            whisperFragment.onAttach(context)
            if (context is Fragment) (context as Fragment).childFragmentManager.let {
                whisperFragment.show(
                    it,
                    "SumbitRepoetDialogFragment"
                )
            }
            if (context is FragmentActivity) (context as FragmentActivity).supportFragmentManager.let {
                whisperFragment.show(
                    it,
                    "SumbitRepoetDialogFragment"
                )
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            //跳转个人主页
            R.id.img_user_head -> {
                if (RepeatClickUtil.isFastClick()) {
                    val intent = Intent(context, HomePageActivity::class.java)
                    // grassBean wins whenever it is non-null; otherwise the Msgdetail author's id
                    // is used, and the extra is null if neither is bound.
                    intent.putExtra("user_id", if (grassBean != null) grassBean?.user?.user_id?.toString() else bean?.usermsg?.user_id?.toString())
                    intent.putExtra("position", position)
                    intent.putExtra("index", index)
                    intent.putExtra("isJumpMainUi","")
                    context.startActivity(intent)
                }
            }

            //私信
            R.id.img_whisper -> {
                // A followed author (extend_followed == 1) gets the whisper dialog. Otherwise a
                // toast says either that the author is the logged-in user or that they are not
                // followed yet, so the self check runs only in this not-followed case.
                if (bean?.extend_followed == 1) {
                    showDialogFragment()
                } else {
                    if (bean?.usermsg?.user_id == MyApplication.getInstance().loginUserId) {
                        MyToast.show(context, "不能对自己发送悄悄话！")
                    } else {
                        MyToast.show(context, "尚未关注")

                    }
                }

            }
            //    展开 收起内容
            R.id.tv_unfold->{
                // Passes true when the label reads 展开, asking to expand, and false when it reads
                // 收起; nothing on screen changes here until foldText is called.
                if (foldTextCallBack != null) foldTextCallBack?.invoke("展开"==findViewById<TextView>(R.id.tv_unfold).text,position)
            }
            //圈子
            R.id.cl_circle -> {
                //未解散
                if (circleType == 0) {
                    val intent = Intent(context, TipsCircleDetailActivity::class.java)
                    intent.putExtra("circleType", 1)
                    intent.putExtra("circleId", circleId)
                    context.startActivity(intent)
                }
                //解散了
                if (circleType == 1) {
                    // Any circleType other than 0 or 1 falls through both checks and the tap does
                    // nothing.
                    showCommunityInfoDialogFragment()
                }
            }
        }
    }


    /**
     * 中间悬浮的弹框
     */
    private fun showCommunityInfoDialogFragment() {
        // Shown only when not already added or visible; the circleId passed is the one stored by
        // the last Msgdetail binding that had a circle.
        if (communityInfoDialogFragment != null && !communityInfoDialogFragment!!.isAdded && !communityInfoDialogFragment!!.isVisible) {
            val bundle = Bundle()
            bundle.putInt("circleId", circleId)
            communityInfoDialogFragment!!.arguments = bundle
            communityInfoDialogFragment!!.onAttach(context)
            if (context is Fragment) (context as Fragment).childFragmentManager.let {
                communityInfoDialogFragment!!.show(
                    it,
                    "CommunityInfoDialogFragment"
                )
            }
            if (context is FragmentActivity) (context as FragmentActivity).supportFragmentManager.let {
                communityInfoDialogFragment!!.show(
                    it,
                    "CommunityInfoDialogFragment"
                )
            }
        }
    }

    //是否折叠文字内容
    fun foldText(open: Boolean) {
        // Open lifts the line limit to a very large value so the whole text shows; closed goes
        // back to the 3 lines used when binding, and the label flips to match.
        findViewById<TextView>(R.id.tv_dynamic_content).maxLines = if (open) 1073741823 else 3
        findViewById<TextView>(R.id.tv_unfold).text = if (open) "收起" else "展开"
    }

}
