/*
 * Binds each comment row: the commenter's avatar, name, time and text, an image grid, a preview of
 * up to two replies and a reply count. While binding, it builds two things from mentions and reply
 * authors. One is a "|"-separated string of names to make clickable. The other is a map from each
 * of those names to a user id. Both text views get clickable spans from the same string. Taps
 * either open HomePageActivity directly or go to the base adapter's item click listener or to
 * onImgMoreListener, so the host must set these for the taps to have an effect.
 */
package com.lorranor.live.ui.dynamic.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.ui.activity.HomePageActivity
import com.lorranor.live.ui.dynamic.entity.CommentData
import com.lorranor.live.ui.dynamic.util.ReadBigImageUtil
import com.lorranor.live.ui.live.adapter.AddImageAdapter
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.utils.RepeatClickUtil
import com.lorranor.live.utils.TextSpannableUtil
import com.garderio.baseandroid.base.BaseAdapter
import com.star.baselibrary.util.JavaUnicodeUtil

class CommentDetailAdapter :BaseAdapter<CommentData,BaseAdapter.MyViewHolder>(){

    override fun initContentView(viewType: Int): Int {
        return  R.layout.view_item_comment
    }

    /**
     * Called with the row's bean and position when its more icon is tapped; while null, those taps
     * do nothing.
     */
    var onImgMoreListener: OnImgMoreListener? = null
    /**
     * The name string and map are local to each call, so one row's names never leak into another.
     * Views whose text or visibility is set only conditionally are reset first, because the view
     * holder may have shown a different item before.
     */
    override fun onBaseBindViewHolder(position: Int, bean: CommentData, viewHolder: MyViewHolder) {
        val itemView = viewHolder.itemView
        val viewMiddle:View=itemView.findViewById(R.id.view_space)
        // The spacer is visible only under the final item in the list.
        viewMiddle.visibility=if (position==list.size-1)View.VISIBLE else View.GONE
        // A fresh AddImageAdapter is created on every bind, so addList below starts from an empty
        // grid rather than appending to images from a previously bound item.
        val imgAdapter by lazy {
            AddImageAdapter().apply {
                setTotalSpacing(90f)
                setScale(1)
                setEqualParts(3)
                deleteImageVisible(false)
                setOnItemClickListener(object :OnClickListener(){
                    override fun onClick(position: Int, flag: Int) {
                        if (flag==R.id.img_content){
                            val bundle=Bundle()
                            bundle.putInt("position",position)
                            // Hands the viewer the tapped index plus the list converted to a
                            // string with a comma separator.
                            bundle.putString("json", this@CommentDetailAdapter.getGetListToString()(list,","))
                            ReadBigImageUtil.init(itemView.context as Activity,bundle).formatImageData().show()
                        }
                    }
                })
            }
        }
        // Lays the images out in a three-column grid.
        RecycleViewManager.getRecycleGridLayout()(itemView.findViewById<RecyclerView>(R.id.rc_img),imgAdapter,3)
        bean.imgs?.let {
            // Splitting "" yields one empty element, so this check keeps an item without images
            // from getting a blank cell.
            if (it.isNotEmpty()){
                imgAdapter.addList(it.split(","))
            }
        }


        GlideUtil.getInstance()
            .loadRound(itemView.context, bean.userdetail?.avatar,itemView.findViewById(R.id.img_avatar))
        itemView.findViewById<TextView>(R.id.tv_name_comment).text= if (bean.userdetail?.nickname.isNullOrEmpty()) "" else  bean.userdetail?.nickname
        itemView.findViewById<TextView>(R.id.tv_time_comment).text=if (bean.create_time.isNullOrEmpty()) "" else bean.create_time
        val tvComment=itemView.findViewById<TextView>(R.id.tv_comment)
        tvComment.visibility=if (bean.content.isNullOrEmpty())View.GONE else View.VISIBLE
        tvComment.text=bean.content
        val nameMap= HashMap<String,String>()
        var stringNameCommentTop=""
        // clickable names, separated by "|"
        var stringNames=""
        val tvCommentTop=itemView.findViewById<TextView>(R.id.tv_user_comment)
        tvCommentTop?.text=""
        tvCommentTop?.visibility=View.GONE
        val tvCommentNumber=itemView.findViewById<TextView>(R.id.tv_other_comment_number)
        tvCommentNumber.text=""
        tvCommentNumber.visibility=View.GONE
        // Each mention adds "@name|" and maps "@name" to that user's id. Mentions {Ann:7} give
        // "@Ann|" and {"@Ann":"7"}.
        bean.privatemsg?.let { tem->
            tem.forEach {
              it.also { d ->
                  stringNames+="@${d.nickname}|"
                  nameMap["@${d.nickname}"]=d.user_id.toString()
              }
            }
        }

        bean.evaluate?.let {
            if (!it.isNullOrEmpty()){
                tvCommentTop?.visibility=View.VISIBLE
                // This is the last index to show, so at most two replies appear. One reply loops
                // 0..0, and five replies loop 0..1. The emptiness check above prevents a negative
                // bound.
                val size=if (it.size<2)   it.size-1  else 1
                for (index in 0..size){
                    if (it[index].touid==null){
                        stringNameCommentTop+= "${ it[index].userdetail?.nickname} "
                        stringNameCommentTop+=if (index==size){
                            "${it[index].content}"
                        }else{
                            "${it[index].content}\n"
                        }
                        // The leading "|" lets the first entry match too. With stringNames
                        // "@Ann|Bob|", checking Bob searches "|@Ann|Bob|" for "|Bob|", finds it,
                        // and skips the duplicate.
                        if (!"|$stringNames".contains("|${JavaUnicodeUtil.stringEscapeUnicode(it[index].userdetail?.nickname?:"")?:""}|")){
                            stringNames+= "${JavaUnicodeUtil.stringEscapeUnicode(it[index].userdetail?.nickname?:"")?:""}|"
                            nameMap[JavaUnicodeUtil.stringEscapeUnicode(it[index].userdetail?.nickname?:"")?:""]=bean.evaluate!![index].userdetail?.user_id?.toString()?:""
                        }
                    }else{
                        // If the target user id is 0 or equals the replier's, only the replier's
                        // name is shown. Otherwise the line reads "replier 回复 target content".
                        val name=if (it[index].userdetail?.user_id==it[index].touid?.user_id || it[index].userdetail?.user_id==it[index].touid?.user_id||it[index].touid?.user_id==0)"${it[index].userdetail?.nickname} "
                        else "${it[index].userdetail?.nickname} 回复 ${it[index].touid?.nickname} "
                        stringNameCommentTop+=name
                        stringNameCommentTop+=if (index==size){
                            "${it[index].content}"
                        }else{
                            "${it[index].content}\n"
                        }
                        if (!"|$stringNames".contains("|${JavaUnicodeUtil.stringEscapeUnicode(it[index].userdetail?.nickname?:"")?:""}|")){
                            stringNames+= "${JavaUnicodeUtil.stringEscapeUnicode(it[index].userdetail?.nickname?:"")?:""}|"
                            nameMap[JavaUnicodeUtil.stringEscapeUnicode(it[index].userdetail?.nickname?:"")?:""]=bean.evaluate!![index].userdetail?.user_id?.toString()?:""

                        }
                        // The reply target becomes clickable only if it has a nickname, and it
                        // goes through the same duplicate check.
                        if (!it[index].touid?.nickname.isNullOrEmpty()){
                            if (!"|$stringNames".contains("|${JavaUnicodeUtil.stringEscapeUnicode(it[index].touid?.nickname?:"")?:""}|")){
                                stringNames+= "${JavaUnicodeUtil.stringEscapeUnicode(it[index].touid?.nickname?:"")?:""}|"
                                nameMap[JavaUnicodeUtil.stringEscapeUnicode(it[index].touid?.nickname?:"")?:""]=bean.evaluate!![index].touid?.user_id?.toString()?:""

                            }
                        }
                    }

                }
            }
        }
        tvCommentTop?.text=stringNameCommentTop
        tvComment.let {
            // These spans also cover reply authors, but the callback acts only on names containing
            // "@", that is, mentions. It opens their home page only when
            // RepeatClickUtil.isFastClick() returns true.
            TextSpannableUtil.addTextClick(
            tvComment, stringNames,R.color.blue_91B8F4,true){
                if (it!=null){
                    if (it.contains("@")){
                        if (RepeatClickUtil.isFastClick()){
                            itemView.context?.apply {
                                val intent=Intent(this,HomePageActivity::class.java)
                                intent.putExtra("user_id",nameMap[it])
                                startActivity(intent) }
                        }

                    }
                }

            }
        }
        tvCommentTop?.let {
            // Forwards the position, the tapped name and its mapped id. The id is null if the name
            // is absent from nameMap.
            TextSpannableUtil.addTextClick(
                tvCommentTop, stringNames,R.color.black28,true){
                if (!it.isNullOrEmpty()){
                    getOnItemClickListener()?.onClick(position,it,nameMap[it])
                }
            }
        }

        // The label is always set, but it is shown only when total is positive.
        tvCommentNumber.text="共${bean.total}条评论>"
        tvCommentNumber.visibility=if (bean.total>0)View.VISIBLE else View.GONE

        itemView.findViewById<ImageView>(R.id.img_avatar).setOnClickListener {
            itemView.context?.apply {
                val intent=Intent(this,HomePageActivity::class.java)
                intent.putExtra("user_id",bean.userdetail?.user_id?.toString())
                // The avatar path sets this extra while the mention path does not, so
                // HomePageActivity can tell the two apart if it checks for the key.
                intent.putExtra("isJumpMainUi","")
                startActivity(intent) }
        }
        itemView.findViewById<TextView>(R.id.tv_other_comment_number).setOnClickListener {
            getOnItemClickListener()?.onClick(position, R.id.tv_other_comment_number)
        }
        itemView.findViewById<ImageView>(R.id.img_more).setOnClickListener {
            onImgMoreListener?.setImgMoreListener(bean,position)
        }
        itemView.findViewById<TextView>(R.id.tv_name_comment).setOnClickListener {
            // Forwards the commenter's nickname together with bean.uid, not the userdetail id used
            // for the avatar.
            getOnItemClickListener()?.onClick(position,bean.userdetail?.nickname,bean.uid.toString())
        }

    }

    /**
     * The host implements this to handle the more icon, receiving the row's bean and its adapter
     * position.
     */
    interface OnImgMoreListener{
        fun setImgMoreListener(bean: CommentData, position: Int, )
    }

}
