/*
 * Displays one guard entry from view_guard: avatar, name, level, gender and contribution. Tapping
 * the head area opens that user's profile. updateGuardUI fills every field and records the user id
 * that the click handler needs, so taps do nothing until it has run. makeOfBigUserHead switches
 * between two avatar-and-tag image pairs. notDataVisible toggles the detail views for the empty
 * state.
 */
package com.lorranor.live.ui.set.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.entity.response.bean.GuardListBean
import com.lorranor.live.ui.set.activity.OtherUserInformationActivity
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.LiveUtils
import com.lorranor.live.view.new_view.BaseLinearLayout

class GuardView : BaseLinearLayout {
    /**
     * Only updateGuardUI sets this; while it is empty, the head click is ignored.
     */
    private var userId = ""

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    override fun setContentView(): Int {
        return R.layout.view_guard
    }

    override fun initView() {

    }

    override fun initListener() {
        findViewById<ConstraintLayout>(R.id.layout_head).setOnClickListener {
            if (!TextUtils.isEmpty(userId)) {
                val bundle = Bundle()
                bundle.putString("user_id", userId)
                startActivity(OtherUserInformationActivity::class.java, bundle)
            }
        }
    }

    fun makeOfBigUserHead(isMake: Boolean) {
        // true shows img_user_head and img_tag and hides the _1 pair; false does the reverse.
        findViewById<ImageView>(R.id.img_user_head_1).visibility = if (isMake) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.img_tag_1).visibility = if (isMake) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.img_tag).visibility = if (isMake) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.img_user_head).visibility = if (isMake) View.VISIBLE else View.GONE
    }

    fun updateGuardUI(bean: GuardListBean) {
        // Both avatar views are loaded, so whichever pair makeOfBigUserHead shows already has the
        // image.
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(context, bean.avatar, findViewById(R.id.img_user_head), R.mipmap.image_list_pk_blank)
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(context, bean.avatar, findViewById(R.id.img_user_head_1), R.mipmap.image_list_pk_blank)
        findViewById<TextView>(R.id.tv_user_name).text = if (bean.nickname.isNullOrEmpty()) "" else bean.nickname
        findViewById<ImageView>(R.id.img_level).setImageResource(LiveUtils.getLiveLevelRes(bean.level.toString()))
        findViewById<ImageView>(R.id.img_sex).setImageResource(
            LiveUtils.getSexRes(bean.gender)
        )

        userId = bean.user_id
        val userMillet = bean.user_millet
        // A null or empty value clears the contribution text.
        if (!userMillet.isNullOrEmpty()) {
            // Amounts above 10000 are shown in units of 万. For example, 25000 becomes 2.5 followed
            // by 万 and the recharge unit, while exactly 10000 is not greater and shows as 10000
            // with the unit.
            if (userMillet.toInt() > 10000) {
                val f = bean.user_millet.toFloat() / 10000
                findViewById<TextView>(R.id.tv_contribution).text =
                    f.toString() + "万" + MyApplication.getInstance().getProperty("app_recharge_unit")
            } else {
                findViewById<TextView>(R.id.tv_contribution).text =
                    bean.user_millet + MyApplication.getInstance().getProperty("app_recharge_unit")
            }
        } else {
            findViewById<TextView>(R.id.tv_contribution).text = ""
        }
        // Shows level, gender and contribution again in case an earlier notDataVisible(false) hid
        // them.
        notDataVisible(true)

    }

    /**
     * false marks the empty state: the name gets placeholder text and level, gender and
     * contribution are hidden. true only shows those three and leaves the name unchanged.
     */
    fun notDataVisible(isVisible: Boolean) {
        if (!isVisible) {
            findViewById<TextView>(R.id.tv_user_name).text = "暂无"
        }
        findViewById<ImageView>(R.id.img_level).visibility = if (isVisible) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.img_sex).visibility = if (isVisible) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_contribution).visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
