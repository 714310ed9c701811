/*
 * Builds a single-animated-picture dynamic item: it inflates a layout, hides the circle section,
 * and shows the first small picture in a square image view. Tapping the image opens the big-image
 * viewer with the first full picture and the first small picture. As in the other helpers, the
 * head and footer views are bound from the same data object, and the like and comment hooks
 * forward to the footer view only after getView has stored it.
 */
package com.lorranor.live.ui.dynamic.expand

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.entity.Msgdetail
import com.lorranor.live.ui.dynamic.util.ReadBigImageUtil
import com.lorranor.live.ui.dynamic.view.DynamicItemFooterView
import com.lorranor.live.ui.dynamic.view.DynamicItemHeadView
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.star.baselibrary.util.GsonUtils

class DynamicDetailGifPictureExpand :DynamicDetailBaseExpand<Msgdetail>(){
    private var v: View?=null
    /**
     * The layout is inflated with no parent, so match-parent and wrap-content params are set here.
     */
    override fun getView(context: Context): View? {
        v=LayoutInflater.from(context).inflate(R.layout.item_dynamic_gif_picture,null)
        v?.layoutParams= ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        super.getView(context)
        return v
    }

    /**
     * Inside v.run, context resolves to the inflated view's own context, not the base class field.
     */
    override fun updatedUiData(data: Msgdetail?) {
        super.updatedUiData(data)
        v?.run {
            val clCircle: ConstraintLayout = findViewById(R.id.cl_circle)
            clCircle.visibility = View.GONE
            val imgContent: ImageView = findViewById(R.id.img_content)
            val params = imgContent.layoutParams
            // The image is square, and its side is the screen width in pixels times 0.29,
            // truncated; for example, 1080 px gives 313.
            params.width=(DensityUtils.getWidthInPx(context)*0.29).toInt()
            params.height=params.width
            // Assigning the params again makes the view pick up the new size.
            findViewById<ImageView>(R.id.img_content).run {
                layoutParams = params
            }
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(data,data?.position?:0,this@DynamicDetailGifPictureExpand.index)
            findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(data,0){
                b, t->
                findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view
                ).foldText(b)
            }
            // Only the first entry is loaded, through Glide, with a default image resource; an
            // empty or null list leaves the view unloaded.
            data?.imgs_detail?.run {
                if (isNotEmpty()){
                    GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(context,this[0].smallpicture,findViewById(R.id.img_content),R.mipmap.default_livr_mine)
                }

            }

            // A new listener replaces the old one on each call and captures the current data.
            findViewById<ImageView>(R.id.img_content).setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // Only an empty list returns early here; a null picture list goes on and
                    // simply leaves "json" unset.
                    if (data?.picture?.size == 0) return
                    val bundle= Bundle()
                    bundle.putInt("position",0)
                    bundle.putInt("adapterPosition",data?.position?:0)
                    if(data?.picture?.isNotEmpty()==true) bundle.putString("json",data?.picture?.get(0))
                    // The viewer opens only when imgs_detail has an entry and the view's context
                    // is an Activity, and "bean" is added only in that case.
                    if(data?.imgs_detail?.isNotEmpty()==true) {
                        bundle.putString("smallJson",data?.imgs_detail?.get(0)?.smallpicture)
                        bundle.putString("bean",GsonUtils.toJson(toBean(data)))
                        if(context is Activity) {
                            ReadBigImageUtil.init(context as Activity,bundle).formatImageData().show()
                        }
                    }
                }
            })
        }
    }

    /**
     * Forwards t, which updatedUiData set; before that it is null.
     */
    override fun updateLikeView() {
        v?.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)?.updateLike(t)
    }

    override fun updateCommentNumberVisible(it: List<*>?) {
        v?.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)?.updateCommentNumberVisible(it)
    }

    override fun updateCommentNumber(num: Int) {
        v?.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)?.updateCommentNumber(num)
    }

    override fun reduceCommentNumber(del_num: Int) {
        v?.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)?.reduceCommentNumber(del_num)
    }

}
