/*
 * A ranking row that shows one user's avatar, name, level, gender icon and contribution, filled
 * from either a rank list entry or a guard list entry. The layout holds two avatar/tag pairs,
 * img_user_head with img_tag and img_user_head_1 with img_tag_1. makeOfBigUserHead chooses which
 * pair is visible, and both update methods load the avatar into both heads, so the visible one is
 * always filled. Each update ends by calling notDataVisible(true), which re-shows the level,
 * gender and contribution views that an earlier notDataVisible(false) hid for an empty slot. Every
 * child is looked up by id on each call, so no view references are cached.
 */
package com.lorranor.live.ui.set.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.entity.response.BeanRankResponse
import com.lorranor.live.entity.response.bean.GuardListBean
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.LiveUtils
import com.lorranor.live.view.new_view.BaseLinearLayout

/**
 * 封装 我的 --> 各种排行榜的View
 *
 */
class RankView : BaseLinearLayout {
    constructor(context: Context):super(context)
    constructor(context: Context, attrs: AttributeSet):super(context,attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int):super(context,attrs,defStyleAttr)

    /**
     * Left empty because every method below looks up its views by id when it runs.
     */
    override fun initView() {

    }

    /**
     * 是大头部
     */
    fun makeOfBigUserHead(isMake: Boolean){
        // True shows img_user_head and img_tag and hides img_user_head_1 and img_tag_1. False does
        // the reverse, so exactly one avatar/tag pair is visible after the call.
        findViewById<ImageView>(R.id.img_user_head_1).visibility = when {
            isMake -> {
                View.GONE
            }
            else -> {
                View.VISIBLE
            }
        }
        findViewById<ImageView>(R.id.img_tag_1).visibility = when {
            isMake -> {
                View.GONE
            }
            else -> {
                View.VISIBLE
            }
        }
        findViewById<ImageView>(R.id.img_tag).visibility = when {
            isMake -> {
                View.VISIBLE
            }
            else -> {
                View.GONE
            }
        }
        findViewById<ImageView>(R.id.img_user_head).visibility = when {
            isMake -> {
                View.VISIBLE
            }
            else -> {
                View.GONE
            }
        }
    }

    /**
     * Both tags always get the same image: icon_list_pk_guard when isMake is true and
     * nav_live_pk_guard when false. The inverted condition on img_tag_1 gives the same mapping. A
     * later setImageResource call replaces only the img_tag_1 image.
     */
    fun makeOfBigUserHeadBg(isMake: Boolean){
        findViewById<ImageView>(R.id.img_tag).setImageResource(when{
            isMake -> {
                R.mipmap.icon_list_pk_guard
            }
            else -> {
                R.mipmap.nav_live_pk_guard
            }
        })
        findViewById<ImageView>(R.id.img_tag_1).setImageResource(when{
            !isMake -> {
                R.mipmap.nav_live_pk_guard
            }
            else -> {
                R.mipmap.icon_list_pk_guard
            }
        })
    }

    /**
     * 加载数据
     */
    fun updateUI(bean: BeanRankResponse.ListBean){
        // The avatar goes into both heads, so a later switch with makeOfBigUserHead needs no
        // reload.
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(context, bean.avatar, findViewById(R.id.img_user_head), R.mipmap.image_placeholder_long_2)
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(context, bean.avatar, findViewById(R.id.img_user_head_1), R.mipmap.image_placeholder_long_2)
        findViewById<TextView>(R.id.tv_user_name).text = if (bean.nickname.isNullOrEmpty()) "" else bean.nickname
        findViewById<ImageView>(R.id.img_level).setImageResource(LiveUtils.getLiveLevelRes("${bean.level}"))
        findViewById<ImageView>(R.id.img_sex).setImageResource(LiveUtils.getSexRes(bean.gender))
        // Null or empty user_millet clears the contribution text. Values above
        // 10000 are divided by 10000 with a 万 suffix, e.g. "25000" gives "2.5万" plus the unit.
        // Exactly 10000 is shown unchanged.
        if (!bean.user_millet.isNullOrEmpty()) {
            if (bean.user_millet.toFloat() > 10000){
                findViewById<TextView>(R.id.tv_contribution).text = "${bean.user_millet.toFloat() / 10000}万${MyApplication.getInstance().getProperty("app_recharge_unit")}"
            }else {
                findViewById<TextView>(R.id.tv_contribution).text = "${bean.user_millet}${MyApplication.getInstance().getProperty("app_recharge_unit")}"
            }
        } else {
            findViewById<TextView>(R.id.tv_contribution).text = ""
        }
        // Re-shows level, gender and contribution in case this row was last cleared with
        // notDataVisible(false).
        notDataVisible(true)
    }

    fun updateGuardUI(bean: GuardListBean){
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(context, bean.avatar, findViewById(R.id.img_user_head), R.mipmap.image_placeholder_long_2)
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(context, bean.avatar, findViewById(R.id.img_user_head_1), R.mipmap.image_placeholder_long_2)
        findViewById<TextView>(R.id.tv_user_name).text = if (bean.nickname.isNullOrEmpty()) "" else bean.nickname
        findViewById<ImageView>(R.id.img_level).setImageResource(LiveUtils.getLiveLevelRes(bean.level.toString()))
        findViewById<ImageView>(R.id.img_sex).setImageResource(LiveUtils.getSexRes(bean.gender))
        if (!bean.user_millet.isNullOrEmpty()) {
            // Unlike updateUI, the threshold test here parses user_millet with toInt, so it needs
            // whole-number text. The division still uses Float. For example, "12000" gives "1.2万",
            // and "10000" stays "10000"; each is followed by the recharge unit.
            if (bean.user_millet.toInt() > 10000){
                findViewById<TextView>(R.id.tv_contribution).text = "${bean.user_millet.toFloat() / 10000}万${MyApplication.getInstance().getProperty("app_recharge_unit")}"
            }else {
                findViewById<TextView>(R.id.tv_contribution).text = "${bean.user_millet}${MyApplication.getInstance().getProperty("app_recharge_unit")}"
            }
        } else {
            findViewById<TextView>(R.id.tv_contribution).text = ""
        }
        notDataVisible(true)
    }

    /**
     * 无数据 隐藏相关的咧
     */
    fun notDataVisible(isVisible: Boolean){
        // Only the empty case writes the name. With true the name is left alone, because the
        // update methods have just set it.
        if (!isVisible) findViewById<TextView>(R.id.tv_user_name).text = "暂无"
        findViewById<ImageView>(R.id.img_level).visibility = if (isVisible) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.img_sex).visibility = if (isVisible) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_contribution).visibility = when {
            isVisible -> {
                View.VISIBLE
            }
            else -> {
                View.GONE
            }
        }
    }

    /**
     * Sets img_tag_1 only, overriding whatever makeOfBigUserHeadBg chose for it; img_tag keeps its
     * image.
     */
    fun setImageResource(res: Int){
        findViewById<ImageView>(R.id.img_tag_1).setImageResource(res)
    }

    /**
     * 设置界面
     */
    override fun setContentView(): Int {
       return R.layout.view_rank
    }
}
