/*
 * Renders one comment row of a RecyclerView list from a CommentData and forwards what the user
 * does on it. onBindViewHolder first lets the base class bind, then fills the image grid, the
 * nested reply list, the header fields and like state, then the comment text with clickable
 * @mentions, and finally attaches the listeners. Taps on like and on the comment text go out
 * through grassCallBack with an action string, while avatar, mention and count taps open other
 * screens directly. grassLike later corrects the stored bean and the like view in place after a
 * like changes.
 */
package com.lorranor.live.thr.expand

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.ui.activity.HomePageActivity
import com.lorranor.live.ui.dynamic.activity.CommentItemDetailActivity
import com.lorranor.live.ui.dynamic.entity.CommentData
import com.lorranor.live.ui.dynamic.entity.Evaluate
import com.lorranor.live.ui.dynamic.util.ReadBigImageUtil
import com.lorranor.live.ui.live.adapter.AddImageAdapter
import com.lorranor.live.ui.live.adapter.ExpandRecycleAdapter
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.utils.RepeatClickUtil
import com.lorranor.live.utils.TextSpannableUtil
import com.garderio.baseandroid.base.BaseAdapter
import kotlinx.android.synthetic.main.view_grass_item_comment.view.*

class GrassCommentExpand :GrassBaseExpand<CommentData>() {
    override fun viewHolder(view: View): RecyclerView.ViewHolder = GrassCommentViewHolder(view)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: CommentData) {
        super.onBindViewHolder(holder, position, bean)
        if(holder is GrassCommentViewHolder){
            holder.itemView.apply {
                //头像 名称 内容 点赞
                imageUIRender(position, bean, this)
                childCommentRender(position, bean, this)
                bean?.let{
                    GlideUtil.getInstance().loadRound(context,it.userdetail?.avatar, img_avatar)
                    tv_name_comment.text=if(it.userdetail?.nickname.isNullOrEmpty()) "" else it.userdetail?.nickname
                    tv_time_comment.text=if(it.create_time.isNullOrEmpty()) "" else it.create_time
                    //评论数量
                    tv_other_comment_number.text=""
                    tv_other_comment_number.visibility=View.GONE
                    tv_other_comment_number.text="共"+it.total+"条评论>"
                    // The row shows only for a positive total, e.g. total 5 shows "共5条评论>" and
                    // total 0 hides it.
                    tv_other_comment_number.visibility=if(it.total<=0) View.GONE else View.VISIBLE
                    // A userlivecheck of 1 marks the comment as liked and picks the red icon; any
                    // other value shows the plain one.
                    tv_comment_like.addTopImage(if(it.userlivecheck==1)R.mipmap.icon_grass_red_small else R.mipmap.icon_grass_like_small)
                    tv_comment_like.text= it.like_count?.toStringFormat()?:"0"
                }
                commentUIRender(position, bean, this)
                viewClick(position, bean, this)
            }
        }
    }

    //主评论渲染
    private fun commentUIRender(position: Int, bean: CommentData?, view: View) {
        bean?.let {
            view.tv_comment.visibility = if (it.content.isNullOrEmpty()) View.GONE else View.VISIBLE
            view.tv_comment.text = it.content
            //评论文本颜色监听点击
            var txt = ""
            val idMap = HashMap<String, String>()
            it.privatemsg?.forEach {
                txt += "@" + it.nickname + "|"
                idMap["@"+it.nickname] = it.user_id.toString()?:""
            }
            TextSpannableUtil.addTextClick(view.tv_comment,txt,R.color.blue_91B8F4){str->
                if(str?.contains("@")==true && RepeatClickUtil.isFastClick()){
                    Intent(view.context, HomePageActivity::class.java).apply {
                        putExtra("user_id",idMap[str])
                        view.context.startActivity(this)
                    }
                }
            }
        }
    }

    //image相关渲染
    private fun imageUIRender(position: Int, bean: CommentData?,view: View) {
        // A new adapter is created on every bind, so images from an earlier bind of this row are
        // not carried over.
        val recyclerImg by lazy {
            AddImageAdapter().apply {
                this.setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                    override fun onClick(position: Int, id: Int) {
                        if(id== R.id.img_content){
                            Bundle().apply {
                                putInt("position",position)
                                putString("json",getListToString(list, ","))
                                // Casting the context to Activity means the row must be inflated
                                // with an Activity context, or this throws a ClassCastException.
                                ReadBigImageUtil.init(view.context as Activity,this).formatImageData().show()
                            }
                        }
                    }
                })
                this.deleteImageVisible(false)
                setTotalSpacing(90f)
                setScale(1)
                setEqualParts(3)
            }
        }
        RecycleViewManager.recycleGridLayout(view.rc_img, recyclerImg, 3)
        bean?.let {
            // imgs is a comma-separated string, e.g. "a.jpg,b.jpg" becomes two grid cells; a null
            // or empty value adds nothing.
            if(!it.imgs.isNullOrEmpty()){
                recyclerImg.addList(it.imgs.split(","))
            }
        }
    }

    //二级评论渲染
    private fun childCommentRender(position: Int, bean: CommentData?,view:View) {
        // Each bind builds a fresh reply adapter holding only this bean's commentItem entries.
        val adapter by lazy {
            val chileadapter= ExpandRecycleAdapter<Evaluate,GrassExpandBean<Evaluate>>().apply {
                bean?.commentItem?.let { addAll(it) }
            }
            chileadapter
        }
        RecycleViewManager.recycleVerticalLayout(view.rc_user_comment, adapter)
        //没有数据  就把列表隐藏掉
        view.rc_user_comment.visibility=if(adapter.size()==0) View.GONE else View.VISIBLE
    }

    private fun viewClick(position: Int, bean: CommentData?, view: View) {

        view.img_avatar.setOnClickListener {
            Intent(view.context, HomePageActivity::class.java).apply {
                // user_id is null when the bean or its userdetail is null, otherwise the user id
                // as a string.
                putExtra("user_id",bean?.run{if(userdetail==null) null else userdetail?.user_id.toString()})
                putExtra("isJumpMainUi","")
                view.context.startActivity(this)
            }
        }

        view.tv_other_comment_number.setOnClickListener {

            Bundle().apply {
                // A missing bean sends id 0; 1120 is passed as the third argument of the base
                // startActivity.
                putInt("id",bean?.id ?: 0)
                putInt("adapterPosition",position.toInt())
                putInt("fromType",1)
                startActivity(CommentItemDetailActivity::class.java, this, 1120)
            }
        }
        //点赞
        view.tv_comment_like.setOnClickListener {
            // The like state is not changed here; the callback owner is expected to call grassLike
            // with the result.
            grassCallBack?.invoke(position, bean,"like")
        }
        //长按
        view.tv_comment.setOnLongClickListener {
            grassCallBack?.invoke(position, bean,"longClick")
            // Returning true consumes the long press, so the click listener below does not also
            // fire for it.
            true
        }
        //点击
        view.tv_comment.setOnClickListener {
            grassCallBack?.invoke(position, bean,"click")
        }
    }

    /**
     * 点赞修正
     */
    override fun grassLike(position: Int, isLike: Boolean) {
        // Acts only when the base's current holder is a comment holder bound at this position;
        // otherwise nothing changes.
        val holder=viewHolder
        if((holder is GrassCommentViewHolder)&&(position == viewHolderPosition)){
            val likeNum=itemBean?.like_count?:0
            itemBean?.userlivecheck=if(isLike) 1 else 0
            // The count never goes below zero, e.g. liking at 5 gives 6 and unliking at 0 stays 0.
            itemBean?.like_count={if(isLike) likeNum+1 else (if(likeNum-1<0) 0 else likeNum-1)}.invoke()
            holder?.itemView?.apply {
                tv_comment_like.addTopImage(if(itemBean?.userlivecheck==1) R.mipmap.icon_grass_red_small else R.mipmap.icon_grass_like_small)
                tv_comment_like.text= itemBean?.like_count?.toStringFormat()?:"0"
            }
        }
    }

    // Every comment row reports this same fixed view type, regardless of position or bean.
    override fun getViewType(position: Int, bean: CommentData?): Int = 3534

    override fun getViewId(): Int = R.layout.view_grass_item_comment
}

/**
 * Puts the drawable above the text; 0 for the other sides leaves them empty.
 */
fun TextView.addTopImage(resource:Int){
    setCompoundDrawablesWithIntrinsicBounds(0,resource,0,0)
}

fun Int.toStringFormat():String{
    // Values from 10000 up are shown in units of 10000 with two decimals and a "w" suffix, e.g.
    // 12345 becomes "1.23w".
    return if(this<10000) this.toString() else "${String.format("%.2f",(this/10000.0))}w"
}
