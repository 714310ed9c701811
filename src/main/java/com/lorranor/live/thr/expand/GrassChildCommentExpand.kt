/*
 * Binds one reply row under a comment: avatar, name, reply text, time and a like icon that shows
 * the liked state. Taps on the text and the icon, and long presses on the text, go to
 * grassCallBack as "childClick", "childLike" and "childLongClick". A tap on the avatar opens
 * HomePageActivity for the author. grassLike later swaps the icon in place, but only for the row
 * whose position matches viewHolderPosition.
 */
package com.lorranor.live.thr.expand

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.ui.activity.HomePageActivity
import com.lorranor.live.ui.dynamic.entity.Evaluate
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.TextSpannableUtil

class GrassChildCommentExpand : GrassBaseExpand<Evaluate>() {
    override fun getViewId(): Int = R.layout.view_grass_item_child_comment

    /**
     * Every reply gets the same view type, whatever the bean holds.
     */
    override fun getViewType(holderPosition: Int, bean: Evaluate?): Int = 3533

    override fun viewHolder(view: View): RecyclerView.ViewHolder = GrassChildCommentViewHolder(view)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: Evaluate) {
        super.onBindViewHolder(holder, position, bean)
        if (holder is GrassChildCommentViewHolder) {
            val item = holder.itemView
            bean?.apply {
                GlideUtil.getInstance().loadRound(
                    item.context, userdetail?.avatar,
                    item.findViewById(R.id.img_avatar)
                )
                item.findViewById<TextView>(R.id.tv_name_comment).text = userdetail?.nickname ?: ""
                item.findViewById<TextView>(R.id.tv_comment).text = content ?: ""
                // "timeOut" is shown when create_time is null.
                item.findViewById<TextView>(R.id.tv_time_comment).text = create_time ?: "timeOut"
                // A userlivecheck of 1 picks the red icon, and any other value picks the plain
                // one.
                item.findViewById<ImageView>(R.id.img_more).setImageResource(
                    if (userlivecheck == 1) R.mipmap.icon_grass_red_small
                    else R.mipmap.icon_grass_like_small
                )
                val map = HashMap<String?, String>()  //按名字接上id
                var userName = ""
                // The text is rewritten only when the target has a non-empty nickname and a
                // non-zero id. For nickname "Ann" and content "hi" it shows "回复 Ann  hi".
                // Otherwise userName stays "" and the plain content set above remains.
                touid?.let { toUser ->
                    if (!toUser.nickname.isNullOrEmpty() && toUser.user_id != 0) {
                        userName = "回复 " + toUser.nickname
                        map[toUser.nickname] = toUser.user_id.toString()
                        item.findViewById<TextView>(R.id.tv_comment).text = userName + "  " + (content ?: "")
                    }
                }
                TextSpannableUtil.addTextRenderColor(
                    item.findViewById<TextView>(R.id.tv_comment),
                    userName, R.color.black28, true
                )
            }
            // Listeners are set again on every bind, so a recycled row reports its current
            // position and bean.
            item.findViewById<ImageView>(R.id.img_more).setOnClickListener {
                grassCallBack?.invoke(position, bean, "childLike")
            }
            item.findViewById<TextView>(R.id.tv_comment).setOnClickListener {
                grassCallBack?.invoke(position, bean, "childClick")
            }
            item.findViewById<TextView>(R.id.tv_comment).setOnLongClickListener {
                grassCallBack?.invoke(position, bean, "childLongClick")
                // Returning true consumes the long press, so the text's click listener does not
                // also fire.
                true
            }

            item.findViewById<ImageView>(R.id.img_avatar).setOnClickListener {
                val intent = Intent(item.context, HomePageActivity::class.java)
                // The id is sent as a String, or as null when userdetail is missing.
                intent.putExtra("user_id", bean?.userdetail?.user_id?.toString())
                intent.putExtra("isJumpMainUi", "")
                item.context.startActivity(intent)
            }
        }

    }


    override fun grassLike(position: Int, isLike: Boolean) {
        // Calls for any other position are ignored.
        if (viewHolder is GrassChildCommentViewHolder && position == this.viewHolderPosition) {
            val holder = viewHolder
            holder?.itemView?.apply {
                this.findViewById<ImageView>(R.id.img_more).setImageResource(
                    if (isLike) R.mipmap.icon_grass_red_small
                    else R.mipmap.icon_grass_like_small
                )
            }
        }
    }


}
