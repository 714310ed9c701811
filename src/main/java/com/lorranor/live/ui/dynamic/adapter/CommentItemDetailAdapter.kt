/*
 * Binds one comment row: avatar, name, time and text. A reply to another user gets a prefix naming
 * the target, and that name is made clickable. Name taps go out through the inherited
 * onItemClickListener with position, nickname and user id, while avatar taps open HomePageActivity
 * here. isGrass switches the right icon between a like icon and a more icon and moves the more
 * menu from a tap to a long press.
 */
package com.lorranor.live.ui.dynamic.adapter

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.ui.activity.HomePageActivity
import com.lorranor.live.ui.dynamic.entity.Evaluate
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.TextSpannableUtil
import com.garderio.baseandroid.base.BaseAdapter
import com.star.baselibrary.util.JavaUnicodeUtil
import kotlinx.android.synthetic.main.view_comment_item.view.*

class CommentItemDetailAdapter: BaseAdapter<Evaluate,BaseAdapter.MyViewHolder>()  {

    interface OnImgMoreListener{
        fun setImgMoreListener(bean: Evaluate, position: Int)
    }
    // Receives the row's data and position for the more menu; while it is null those gestures do
    // nothing.
    var onImgMoreListener:OnImgMoreListener? = null
    var isGrass = false

    override fun initContentView(viewType: Int): Int {
        return R.layout.view_comment_item
    }


    override fun onBaseBindViewHolder(
        position: Int,
        mData: Evaluate,
        viewHolder: BaseAdapter.MyViewHolder
    ) {
        val item = viewHolder.itemView
        GlideUtil.getInstance().loadRound(
            item.context,
            mData.userdetail?.avatar,
            item.findViewById<ImageView>(R.id.img_avatar)
        )


        item.findViewById<TextView>(R.id.tv_name_comment).text = if (mData.userdetail?.nickname.isNullOrEmpty()) "" else mData.userdetail?.nickname


        item.findViewById<TextView>(R.id.tv_time_comment).text = if (mData.create_time.isNullOrEmpty()) "" else mData.create_time

        var content = mData.content
        // "name|" marks the reply target's name as the clickable span
        var name = ""
        mData.touid?.let {
            content =
                if (MyApplication.getInstance().loginUserId!=it.user_id.toString() && it.user_id != 0){
                   "回复 ${it.nickname} ${mData.content}"
                }else{
                    mData.content
                }
            val nickname = JavaUnicodeUtil.stringEscapeUnicode(it.nickname)
            if (!nickname.isNullOrEmpty()) {
                if (!"".contains(nickname)) {
                    name = "$nickname|"
                }
            }else{
                name = ""
            }
        }
        item.findViewById<TextView>(R.id.tv_comment).text = content
        // Clicks on the name span report the reply target, not the commenter; with no target, name
        // stays empty.
        TextSpannableUtil.addTextClick(item.tv_comment, name, R.color.black28, true,
            {
                if (mData.touid?.nickname.isNullOrEmpty()) return@addTextClick
                onItemClickListener?.onClick(position,mData.touid?.nickname,if (mData.touid ==null)"" else mData.touid!!.user_id.toString())
            })


        item.tv_name_comment.setOnClickListener{
            onItemClickListener?.onClick(position,mData.userdetail?.nickname,if (mData.userdetail ==null)"" else mData.userdetail!!.user_id.toString())
        }

        item.img_avatar.setOnClickListener{
            val intent = Intent(item.context, HomePageActivity::class.java)
            // A missing userdetail puts a null extra, leaving the receiver with no user id.
            intent.putExtra("user_id", if (mData.userdetail ==null) null else mData.userdetail!!.user_id.toString())
            intent.putExtra("isJumpMainUi", "")
            item.context.startActivity(intent)
        }

        // In like mode the icon follows myislive: 1 shows the red icon, and any other value shows
        // the plain one.
        if (isGrass){
            item.img_more.setImageResource(if (mData.myislive==1) R.mipmap.icon_grass_like_red else R.mipmap.icon_grass_like)
        }else{
            item.img_more.setImageResource(R.mipmap.icon_dynamic_more)
        }

        item.img_more.setOnClickListener(){
            if (isGrass){
                onItemClickListener?.onClick(position)
            }else{
                onImgMoreListener?.setImgMoreListener(mData,position)
            }
        }
        // Returning true consumes every long press, even outside like mode where it does nothing,
        // so no click follows it.
        item.layout_item.setOnLongClickListener (){
            if (isGrass){
                onImgMoreListener?.setImgMoreListener(mData,position)
            }
            true
        }
    }
}
