/*
 * Binds one shopping guide card in a RecyclerView list. It sizes the card to half the screen
 * width, then fills in the cover, the audience count, and the first goods item's title, shop,
 * price and coupon, plus up to four goods thumbnails. The first item's live_status and
 * promotion_type decide the badge, background and price colour. A new VideoPlayExpand is created
 * on each bind and attached to the card's video player. Its tap callback and a tap on the player
 * surface both open the bean's jump link after releasing all videos; they differ only in the room
 * type they pass.
 */
package com.lorranor.live.ui.live.expand

import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.agentWebFile.JsToJumpUtil
import com.lorranor.live.entity.response.ShoppingGuideBean
import com.lorranor.live.gsyvideoplayer.video.LiveHotVideo
import com.lorranor.live.ui.dynamic.expand.VideoPlayExpand
import com.lorranor.live.utils.DimensUtil
import com.lorranor.live.utils.FastClickUtil
import com.lorranor.live.utils.GlideUtil
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.star.baselibrary.util.SizeUtils
import android.text.TextUtils

/**
 * 购物指南
 */
class LiveShoppingGuideListExpend : LiveBaseExpand<ShoppingGuideBean>() {

    override fun getViewId(): Int {
        return R.layout.item_shopping_guide_list
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder = LiveShoppingGuideListViewHolder(view)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: ShoppingGuideBean) {
        super.onBindViewHolder(holder, position, bean)
        // Any other holder type is passed through with no binding at all.
        if (holder is LiveShoppingGuideListViewHolder) {

            val videoPlayExpand = VideoPlayExpand()

            holder.itemView.apply {
                GlideUtil.getInstance().loadWebpCustomCorner(context,bean?.cover_url, findViewById(R.id.iv_cover),12f)
                findViewById<ConstraintLayout>(R.id.cl_nearby).apply {
                    layoutParams.apply {
                        // Two columns share the screen width less 33dp; for example, with a 1080px
                        // screen and dp2px(33f) returning 99, the width is 981 / 2 = 490 (integer
                        // division).
                        val width = (DimensUtil.getInsatance().getwidthPixels(context) - SizeUtils.dp2px(33f)) / 2
                        this.width = width
                        // Keeps a fixed 171:275 aspect ratio; with the 490 width above this gives
                        // 134750 / 171 = 788.
                        this.height = width * 275 /171
                    }
                    // The edited params are set back on the view so the new size takes effect in
                    // layout.
                    setLayoutParams(layoutParams)
                }
                findViewById<TextView>(R.id.tv_audience).apply {
                    text="${bean?.audience}观看"
                }
                // The goods views are updated only when live_goods is non-null and non-empty;
                // otherwise they keep their current content.
                bean?.live_goods?.takeIf { it.isNotEmpty() }?.let { list->
                    findViewById<TextView>(R.id.tv_shop_name).apply {
                        text = list[0]?.title
                    }
                    findViewById<TextView>(R.id.tv_shop_info).apply {
                        // A null shop_name shows as an empty string, not "null".
                        text = list[0]?.shop_name?:""
                    }
                    findViewById<TextView>(R.id.tv_price).apply {
                        text = "¥${list[0].price}"
                    }
                    val typeface = Typeface.createFromAsset(context.assets, "font/din1451alt_G.ttf")
                    findViewById<TextView>(R.id.tv_price).typeface=typeface
                    // A positive has_coupon shows the coupon row with coupon_price and marks the
                    // support icon selected.
                    if (list[0].has_coupon>0){
                        findViewById<LinearLayout>(R.id.ll_limited_time_offer).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.iv_support).setBackgroundResource(R.drawable.dh_ff3065_360)
                        findViewById<ImageView>(R.id.iv_support).isSelected = true
                    findViewById<TextView>(R.id.img_limited_time_offer).text =
                        "券¥${list[0].coupon_price}"
                    }else{
                        // Both branches set the row and the icon explicitly, because a reused item
                        // view may still carry the previous card's state.
                        findViewById<LinearLayout>(R.id.ll_limited_time_offer).visibility = View.GONE
                        findViewById<ImageView>(R.id.iv_support).isSelected = false
                    }
                    // Heads 2 to 4 are hidden first, and each size case then reveals only as many
                    // as it loads. For example, size 3 loads and shows heads 1 to 3 while head 4
                    // stays gone.
                    findViewById<ImageView>(R.id.img_head_2).visibility = View.GONE
                    findViewById<ImageView>(R.id.img_head_3).visibility = View.GONE
                    findViewById<ImageView>(R.id.img_head_4).visibility = View.GONE
                    when(list.size){
                        1->{
                            GlideUtil.getInstance().loadRound(context,list[0].img,findViewById(R.id.img_head_1))
                        }
                        2->{
                            findViewById<ImageView>(R.id.img_head_2).visibility = View.VISIBLE
                            GlideUtil.getInstance().loadRound(context,list[0].img,findViewById(R.id.img_head_1))
                            GlideUtil.getInstance().loadRound(context,list[1].img,findViewById(R.id.img_head_2))
                        }
                        3->{
                            findViewById<ImageView>(R.id.img_head_2).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.img_head_3).visibility = View.VISIBLE
                            GlideUtil.getInstance().loadRound(context,list[0].img,findViewById(R.id.img_head_1))
                            GlideUtil.getInstance().loadRound(context,list[1].img,findViewById(R.id.img_head_2))
                            GlideUtil.getInstance().loadRound(context,list[2].img,findViewById(R.id.img_head_3))
                        }
                        4->{
                            findViewById<ImageView>(R.id.img_head_2).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.img_head_3).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.img_head_4).visibility = View.VISIBLE
                            GlideUtil.getInstance().loadRound(context,list[0].img,findViewById(R.id.img_head_1))
                            GlideUtil.getInstance().loadRound(context,list[1].img,findViewById(R.id.img_head_2))
                            GlideUtil.getInstance().loadRound(context,list[2].img,findViewById(R.id.img_head_3))
                            GlideUtil.getInstance().loadRound(context,list[3].img,findViewById(R.id.img_head_4))
                        }
                    }

                    // The badge shows when the item is live or promoted; the sale icon wins when
                    // promotion_type is 1, otherwise the explain icon is used.
                    findViewById<ImageView>(R.id.img_price_type).visibility = if (list[0].live_status==1 || list[0].promotion_type==1) View.VISIBLE else View.GONE
                    findViewById<ImageView>(R.id.img_price_type).setImageResource(if (list[0].promotion_type==1) R.mipmap.icon_label_sale_small else R.mipmap.icon_label_explain_small)
                    // The background is hidden when live_status is 1, or when live_status is 0
                    // with promotion_type 0; every other combination shows it.
                    findViewById<ImageView>(R.id.img_bg).visibility = when{
                        list[0].live_status==1 -> View.INVISIBLE
                        list[0].live_status==0 -> if (list[0].promotion_type==0) View.INVISIBLE else View.VISIBLE
                        else -> View.VISIBLE
                    }
                    // Live items get a black price; all others get red.
                    findViewById<TextView>(R.id.tv_price).setTextColor(context.resources.getColor(if (list[0].live_status==1) R.color.black28 else R.color.red_FF2D52))

                    if (list[0].promotion_type==1 || list[0].live_status==1){
                        // The ring background appears for live or promoted items, and it is
                        // selected only when promoted.
                        findViewById<ImageView>(R.id.img_head_1).setBackgroundResource(R.drawable.shopping_dh_360)
                        findViewById<ImageView>(R.id.img_head_1).isSelected = list[0].promotion_type==1
                    }else{
                        // A resource id of 0 removes any ring left from an earlier bind.
                        findViewById<ImageView>(R.id.img_head_1).setBackgroundResource(0)
                    }
                }
            }

        // The player is set up before onBind so that the callback below is attached to a prepared
        // view.
        videoPlayExpand.recyclerNormalHolder(holder.itemView.findViewById(R.id.video_player))
        holder.itemView.findViewById<LiveHotVideo>(R.id.video_player).viewBgFilletGone(true)
        holder.itemView.findViewById<LiveHotVideo>(R.id.video_player).setVisibleView(false)

            bean?.let {
                videoPlayExpand.onBind(position,it
                ){
                    // Rapid repeat taps are dropped, and an empty or null jump does nothing.
                    if (FastClickUtil.isFastClick()) return@onBind
                    val url = bean.jump ?: ""
                    if (!TextUtils.isEmpty(url)) {
                        // Playback is stopped before leaving the list so that no video keeps
                        // playing behind the opened page.
                        GSYVideoManager.releaseAllVideos()
                        JsToJumpUtil.getInstance().setLiveRoomType(4)
                        JsToJumpUtil.getInstance().JsTo(url, holder.itemView.context, "", false)
                    }
                }
            }

            // The surface tap follows the same path as the onBind callback but passes room type 5
            // instead of 4.
            holder.itemView.findViewById<LiveHotVideo>(R.id.video_player)?.let { videoPlayer ->
                (videoPlayer.surface_container as? FrameLayout)?.setOnClickListener {
                    if (FastClickUtil.isFastClick()) return@setOnClickListener
                    val url = bean?.jump ?: ""
                    if (!TextUtils.isEmpty(url)) {
                        GSYVideoManager.releaseAllVideos()
                        JsToJumpUtil.getInstance().setLiveRoomType(5)
                        JsToJumpUtil.getInstance().JsTo(url, holder.itemView.context, "", false)
                    }
                }
            }
        }
    }
}
