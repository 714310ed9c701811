/*
 * Binds one row of a list of head-to-head pairings: the left half shows the active side from
 * active_info, and the right half shows the opponent from target_info, with their energy totals
 * and a progress bar for the energy value. The base expand class supplies the layout through
 * getViewId and creates LivePkListViewHolder through viewHolder. It then calls onBindViewHolder
 * for each position, where all the work happens by finding views by id in the holder's itemView.
 * Image widths and margins are recomputed from the screen width on every bind, and tapping either
 * cover image opens that side's jump target through JsToJumpUtil.
 */
package com.lorranor.live.ui.live.expand

import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorranor.live.R
import com.lorranor.live.agentWebFile.JsToJumpUtil
import com.lorranor.live.entity.response.bean.LiveHotPkBean
import com.lorranor.live.utils.DimensUtil
import com.lorranor.live.utils.FastClickUtil
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.LiveUtils
import com.lorranor.live.view.TrapezoniadaImageView

class LivePkListExpend : LiveBaseExpand<LiveHotPkBean>() {
    var ids = 0
    var roomType = 0

    override fun getViewId(): Int {
        return R.layout.layout_hot_item
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return LivePkListViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        bean: LiveHotPkBean
    ) {
        // The base bind runs first, so the values set below override anything it puts into the
        // same views.
        super.onBindViewHolder(holder, position, bean)
        // Only holders created by viewHolder are filled; any other holder type keeps only what the
        // base bind set.
        if (holder is LivePkListViewHolder) {
            val view = holder.itemView
            // The font is loaded from assets on every bind and applied only to the two
            // audience-count views.
            val tf =
                Typeface.createFromAsset(view.context.assets, "font/din1451alt_G.ttf")
            view.findViewById<TextView>(R.id.left_watch_num).typeface = tf
            view.findViewById<TextView>(R.id.right_watch_num).typeface = tf
            view.findViewById<TextView>(R.id.left_nickname).text =
                bean?.active_info?.nickname ?: ""
            // A missing city falls back to fixed placeholder text, while a missing nickname falls
            // back to an empty string.
            view.findViewById<TextView>(R.id.left_city).text =
                bean?.active_info?.city ?: "未知"
            view.findViewById<ImageView>(R.id.left_level).setImageResource(
                LiveUtils.getLevelRes(
                    bean?.active_info?.let { it.level.toString() }
                )
            )
            // If active_info is null, the let yields null and the view shows no text.
            view.findViewById<TextView>(R.id.left_watch_num).text =
                bean?.active_info?.let { it.audience.toString() }
            view.findViewById<TextView>(R.id.tv_pk_progress_leftside).text =
                bean?.let { it.active_energy.toString() }
            view.findViewById<TextView>(R.id.right_nickname).text =
                bean?.target_info?.nickname ?: ""
            view.findViewById<TextView>(R.id.right_city).text =
                bean?.target_info?.city ?: "未知"
            view.findViewById<ImageView>(R.id.right_level).setImageResource(
                LiveUtils.getLevelRes(
                    bean?.target_info?.level.toString()
                )
            )
            view.findViewById<TextView>(R.id.right_watch_num).text =
                bean?.target_info?.let { it.audience.toString() }
            view.findViewById<TextView>(R.id.tv_pk_progress_rightside).text =
                bean?.let { it.target_energy.toString() }
            val progressBar =
                view.findViewById<ProgressBar>(R.id.id_progressbar01)
            // Scales energy by 100 and truncates it, so 0.37 gives 37 and 0.999 gives 99; a null
            // bean or energy gives 0.
            progressBar.progress = ((bean?.energy ?: 0.0) * 100).toInt()
            val leftImage =
                view.findViewById<TrapezoniadaImageView>(R.id.trapeImg_left)
            // The cast requires the image's parent to be a FrameLayout; the params are changed in
            // place and then assigned back so the view is laid out again.
            val view_params = leftImage.layoutParams as FrameLayout.LayoutParams
            // On a screen 1080 pixels wide, the left image is 1080/2 - 25 = 515 wide with a right
            // margin of 540 + 150 = 690.
            view_params.width =
                DimensUtil.getInsatance().getwidthPixels(view.context) / 2 - 25
            view_params.rightMargin =
                DimensUtil.getInsatance().getwidthPixels(view.context) / 2 + 150
            leftImage.layoutParams = view_params
            val leftImage1 =
                view.findViewById<TrapezoniadaImageView>(R.id.image_1)
            // image_1 gets the same width and margin as trapeImg_left, but no cover or click
            // listener is set on it below.
            val view_params1 = leftImage1.layoutParams as FrameLayout.LayoutParams
            view_params1.width =
                DimensUtil.getInsatance().getwidthPixels(view.context) / 2 - 25
            view_params1.rightMargin =
                DimensUtil.getInsatance().getwidthPixels(view.context) / 2 + 150
            leftImage1.layoutParams = view_params1
            val rightImage =
                view.findViewById<TrapezoniadaImageView>(R.id.trapeImg_right)
            val r_view_params = rightImage.layoutParams as FrameLayout.LayoutParams
            // On a screen 1080 pixels wide, the right image is 540 + 110 = 650 wide with a left
            // margin of 540 - 85 = 455.
            r_view_params.width =
                DimensUtil.getInsatance().getwidthPixels(view.context) / 2 + 110
            r_view_params.leftMargin =
                DimensUtil.getInsatance().getwidthPixels(view.context) / 2 - 85
            rightImage.layoutParams = r_view_params
            val rightImage1 =
                view.findViewById<TrapezoniadaImageView>(R.id.image_2)
            // image_2 gets the same width and margin as trapeImg_right.
            val r_view_params1 = rightImage1.layoutParams as FrameLayout.LayoutParams
            r_view_params1.width =
                DimensUtil.getInsatance().getwidthPixels(view.context) / 2 + 110
            r_view_params1.leftMargin =
                DimensUtil.getInsatance().getwidthPixels(view.context) / 2 - 85
            rightImage1.layoutParams = r_view_params1
            // Covers load only into the two trapeImg views; an absent cover URL is passed as an
            // empty string, and both sides use the same placeholder resource.
            GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(
                view.context,
                bean?.active_info?.cover_url ?: "",
                view.findViewById(R.id.trapeImg_left),
                1f,
                R.mipmap.image_placeholder_long_2
            )
            GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(
                view.context,
                bean?.target_info?.cover_url ?: "",
                view.findViewById(R.id.trapeImg_right),
                1f,
                R.mipmap.image_placeholder_long_2
            )
            // The listener is set on every bind and captures this bind's bean, so it replaces any
            // listener left from an earlier row on a recycled view.
            view.findViewById<TrapezoniadaImageView>(R.id.trapeImg_left)
                .setOnClickListener(View.OnClickListener {
                    // Taps that FastClickUtil reports as too fast are dropped before any
                    // navigation.
                    if (FastClickUtil.isFastClick()) return@OnClickListener
                    val jsToJumpUtil = JsToJumpUtil.getInstance()
                    // The room type is set on the shared JsToJumpUtil instance before JsTo is
                    // called.
                    jsToJumpUtil.setLiveRoomType(3)
                    jsToJumpUtil.JsTo(
                        bean?.active_info?.jump,
                        view.context,
                        "",
                        false
                    )
                })
            view.findViewById<TrapezoniadaImageView>(R.id.trapeImg_right)
                .setOnClickListener(View.OnClickListener {
                    if (FastClickUtil.isFastClick()) return@OnClickListener
                    val jsToJumpUtil = JsToJumpUtil.getInstance()
                    jsToJumpUtil.setLiveRoomType(3)
                    // This follows the same flow as the left image but passes the opponent's jump
                    // value.
                    jsToJumpUtil.JsTo(
                        bean?.target_info?.jump,
                        view.context,
                        "",
                        false
                    )
                })
        }
    }
}
