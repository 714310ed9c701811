/*
 * Renders the detail page of a post with images, tags and goods: an inflated layout holding a
 * snapping big-image list, a thumbnail strip, a topic label, content text with clickable tags and
 * a goods list. getView inflates the layout, initView wires the three lists and listeners, and
 * updatedUiData fills them from the current MsgDetail. The big list and the thumbnail strip share
 * one selection, kept in each image bean's isSelect flag and in selectPosition; scrolling either
 * one updates the other. getClickView hit-tests tag views on a big image so adapters can find the
 * tag under a touch point.
 */
package com.lorranor.live.thr.expand

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.bx.shopMall.bean.MyFouncs
import com.lorranor.live.R
import com.lorranor.live.thr.adapter.GetClickViewListener
import com.lorranor.live.thr.adapter.GrassBigImageDetailAdapter
import com.lorranor.live.thr.adapter.GrassGoodsFollowAdapter
import com.lorranor.live.thr.adapter.GrassSmallImageDetailAdapter
import com.lorranor.live.thr.entity.GrassImageBean
import com.lorranor.live.thr.entity.MsgDetail
import com.lorranor.live.ui.activity.HomePageActivity
import com.lorranor.live.ui.dynamic.activity.TipsCircleDetailActivity
import com.lorranor.live.ui.dynamic.expand.DynamicDetailBaseExpand
import com.lorranor.live.ui.dynamic.util.ImageEnum
import com.lorranor.live.ui.dynamic.util.ReadBigImageUtil
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GsonUtils
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.utils.RepeatClickUtil
import com.lorranor.live.utils.TextSpannableUtil
import com.lorranor.live.view.new_view.GrassTagView
import com.garderio.baseandroid.base.BaseAdapter
import com.star.baselibrary.util.JavaUnicodeUtil

import java.util.HashMap
import java.util.LinkedList

class PlantGrassDetailExpand: DynamicDetailBaseExpand<MsgDetail>(),View.OnClickListener {
    /**
     * Null until getView runs; every method reaches the layout through view?., so calls made
     * before inflation do nothing.
     */
    private var view: View? = null
    /**
     * Holds the first title's topic_id once updatedUiData finds a title; onClick parses it with
     * toInt, so it stays empty until then.
     */
    private var topicId: String = ""

    override fun getView(context: Context): View? {
        // Inflated without a parent, so the root gets no layout params from XML; the next
        // statement sets full width and wrapped height.
        view = LayoutInflater.from(context).inflate(
            R.layout.view_plant_grass_detail, null
        )
        view?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The base call runs after the view field is set; its return value is ignored and the
        // inflated view is returned.
        super.getView(context)
        return view
    }

    override fun initView() {
        view?.apply{
            RecycleViewManager.recycleLevelLayout(findViewById<RecyclerView>(R.id.rc_list_big_image), mBigAdapter)
            // Snapping one page at a time means the first visible item at rest is the image being
            // shown, which the scroll listener below relies on.
            PagerSnapHelper().attachToRecyclerView(findViewById(R.id.rc_list_big_image))
            RecycleViewManager.recycleLevelLayout(findViewById<RecyclerView>(R.id.rc_list_small_image), mSmallAdapter)
            RecycleViewManager.recycleLevelLayout(findViewById<RecyclerView>(R.id.rc_goods_list), mGoodsAdapter)
            findViewById<TextView>(R.id.tv_topic).setOnClickListener(this@PlantGrassDetailExpand)
            findViewById<ImageView>(R.id.img_more).setOnClickListener(this@PlantGrassDetailExpand)
            findViewById<RecyclerView>(R.id.rc_list_big_image).addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val layoutManager = recyclerView.layoutManager
                        if (layoutManager is LinearLayoutManager) {
                            // With no laid-out items this is RecyclerView.NO_POSITION (-1), so no
                            // thumbnail is flagged and selectPosition becomes -1.
                            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                            mSmallAdapter?.list?.forEachIndexed { index, imgsDetailBean ->
                                imgsDetailBean.isSelect = index == firstVisibleItemPosition
                            }
                            selectPosition = firstVisibleItemPosition
                            // A full rebind is used so both the old and the new selected thumbnail
                            // redraw.
                            mSmallAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            })
        }
    }
    override fun updatedUiData(t: MsgDetail?) {
        super.updatedUiData(t)
        // Images are added first, then the content text, the topic label and finally the goods
        // list.
        getImage()
        contentForamtion()
        view?.apply {
            findViewById<TextView>(R.id.tv_topic).visibility = View.GONE
            if(!t?.title.isNullOrEmpty()){
                findViewById<TextView>(R.id.tv_topic).visibility = View.VISIBLE
                // Only the first title entry is shown; the emptiness check above makes get(0)
                // reachable.
                findViewById<TextView>(R.id.tv_topic).text = t?.title?.get(0)?.topic_name?:""
                topicId = t?.title?.get(0)?.topic_id?:""
            }
            // A null difftime leaves only the fixed prefix.
            findViewById<TextView>(R.id.tv_release_date).text  = "发布于${t?.difftime?:""}"
        }
        goodsList()
    }

    /**
     * Fills the big list with one GrassImageBean per image and the thumbnail strip with the raw
     * image list, marking only index 0 selected.
     */
    private fun getImage() {
        t?.let { detail ->
            detail.imgs_detail?.apply {
                // The ratio is width/height of the first image only. Each image starts again from
                // the first image's unadjusted ratio, so all images get the same adjusted value.
                var firstImageRatio = -1f
                var baseImageRatio = -1f
                forEachIndexed { index, imgsDetailBean ->
                    imgsDetailBean.isSelect = index == 0
                    if(index==0){
                        // Float division, so a zero height yields an infinite or NaN ratio instead
                        // of throwing.
                        baseImageRatio = imgsDetailBean.width.toFloat() /imgsDetailBean.height
                    }
                    firstImageRatio = baseImageRatio
                    // Reset before the checks below, so an image that fits keeps a zoom of 1.
                    imgsDetailBean.zoomFactor = 1F
                    // Without a context no reduction is tried and the unadjusted ratio is stored.
                    context?.apply {
                        // Example on a 1080x2340 screen with a 1000x3000 first image: ratio 0.333
                        // gives height 3240 > 1872 (2340*0.8), so ratio becomes 0.417 and zoom
                        // 0.8; 1080/0.417 = 2592 is still > 1872, so the second step gives ratio
                        // 0.521 and zoom 0.64.
                        if ((DensityUtils.getWidthInPx(this)/firstImageRatio)>(DensityUtils.getHeightInPx(this)*REDUCTION_FACTOR)){
                            firstImageRatio = (firstImageRatio / REDUCTION_FACTOR).toFloat()
                            imgsDetailBean.zoomFactor = REDUCTION_FACTOR.toFloat()
                            if ((DensityUtils.getWidthInPx(this)/firstImageRatio)>(DensityUtils.getHeightInPx(this)*REDUCTION_FACTOR)){
                                firstImageRatio = (firstImageRatio / REDUCTION_FACTOR).toFloat()
                                // At most two reductions are applied; no further check follows.
                                imgsDetailBean.zoomFactor = REDUCTION_FACTOR.toFloat() * REDUCTION_FACTOR.toFloat()
                            }
                        }
                    }
                    imgsDetailBean.firstImageRatio = firstImageRatio
                    imgsDetailBean.density = detail.voice_time
                    // systemplus entries are paired with images by index; an image past the end of
                    // that list, or with the list null or empty, gets a null entry.
                    var systemplusBean = if(detail.systemplus.isNullOrEmpty()||detail.systemplus.size-1<index)null else detail.systemplus[index]
                    mBigAdapter.addT(GrassImageBean(systemplusBean,imgsDetailBean))
                }
            }
            mSmallAdapter.addList(detail.imgs_detail)
        }
    }
    /**
     * Collects goodsmsg from every inner entry of each systemplus item, in order, then converts
     * them to typed goods beans.
     */
    private fun goodsList(){
        val systemplus = LinkedList<Any?>()
        t?.systemplus?.forEach {
            it.forEach {
                systemplus.add(it.goodsmsg)
            }
        }
        // Serialising to JSON and parsing back turns the untyped goodsmsg objects into
        // GoodsmsgBean instances.
        val jsonList = GsonUtils.getInsatance().beanToJson(systemplus)
        val tempGoodsList = GsonUtils.getInsatance().jsonToList(
            jsonList,
            MyFouncs.SystemBean.GoodsmsgBean::class.java
        )
        mGoodsAdapter?.addList(tempGoodsList)
        view?.apply {
            // Hidden when conversion yields null or an empty list.
            findViewById<RecyclerView>(R.id.rc_goods_list).visibility = if((tempGoodsList?.size?:0)>0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Builds a "|"-separated token string for the tag-click helper and a map from each token to
     * its topic or user id, used when a token is tapped.
     */
    private fun contentForamtion(){
        var sbFlag = ""
        val listTree = HashMap<String, String>()
        t?.title?.apply {
            for (j in 0 until size) {
                // A null escaped name becomes empty and is skipped by the check below.
                val name = JavaUnicodeUtil.stringEscapeUnicode(get(j).topic_name) ?: ""
                // Empty names and exact duplicates of an earlier token are skipped.
                if (name.isEmpty() || listTree.containsKey("#$name#")) {
                    continue
                }
                // Example: topics "a" and "b" then user "c" build "#a#|#b#|@c|"; the trailing bar
                // is cut before use.
                sbFlag += "#$name#|"
                listTree[("#$name#")] = get(j).topic_id
            }
        }
        t?.privatemsg?.apply {
            for (j in 0 until size) {
                val name = JavaUnicodeUtil.stringEscapeUnicode(get(j).nickname) ?: ""
                if (name.isEmpty() || listTree.containsKey("@$name")) {
                    continue
                }
                sbFlag += "@$name|"
                // user_id is turned into text so users and topics share one String map, told apart
                // by their "@" or "#" prefix.
                listTree[("@$name")] = get(j).user_id.toString()
            }
        }

        view?.apply {
            findViewById<TextView>(R.id.tv_detail_name).text = t?.content
            findViewById<TextView>(R.id.tv_detail_name).visibility = if(t?.content.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (sbFlag.isNotEmpty()) {
                sbFlag = sbFlag.substring(0, sbFlag.length - 1)//#话题名字1#|@名字1|@名字2
                TextSpannableUtil.addTextClick(findViewById(R.id.tv_detail_name), sbFlag, R.color.blue_91B8F4) {
                    // The token's leading "@" or "#" decides which page opens.
                    if (it?.startsWith("@") == true) {
                        // Navigation happens only when isFastClick returns true.
                        if (RepeatClickUtil.isFastClick()) {
                            context.startActivity(Intent(context, HomePageActivity::class.java).apply {
                                putExtra("user_id", listTree[it])
                            })
                        }
                    } else if (it?.contains("#") == true) {
                        if (RepeatClickUtil.isFastClick()) {
                            context.startActivity(Intent(context, TipsCircleDetailActivity::class.java).apply {
                                putExtra("circleType", 0)
                                // The mapped topic id is trimmed and parsed with toInt before
                                // being passed.
                                putExtra("topicId",listTree[it]?.trim()?.toInt())
                                putExtra("isGrass",true)
                            })
                        }
                    }
                }
            } else {
                // With no topic or user tokens, only emoji formatting is applied to the content.
                TextSpannableUtil.addTextEmoji(findViewById(R.id.tv_detail_name))
            }
            // Shown on every content update; updateCommentSpace can hide it afterwards.
            findViewById<View>(R.id.view_comment_space).visibility = View.VISIBLE
        }
    }

    /**
     * Index of the selected thumbnail, written by both the big-list scroll listener and thumbnail
     * clicks; -1 when the big list had no visible item.
     */
    var selectPosition =0

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_topic -> {
                if (RepeatClickUtil.isFastClick()) {
                    try {
                        context?.startActivity(Intent(context, TipsCircleDetailActivity::class.java).apply {
                            putExtra("circleType", 0)
                            // An empty or non-numeric topicId makes toInt throw; the catch below
                            // turns that into a logged stack trace with no navigation.
                            putExtra("topicId",topicId.toString().toInt())
                            putExtra("isGrass",true)
                        })
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }
            R.id.img_more ->{
                // The "more" tap is forwarded to the owner's callback with an empty second
                // argument.
                callBack?.invoke("更多","")
            }
            else -> {
            }
        }
    }
    /**
     * Lazy, so it is built on first use in initView after the base class is set up.
     */
    private val mBigAdapter by lazy {
        GrassBigImageDetailAdapter().apply {
            // Copied once when the adapter is created; later changes to barHight are not passed
            // on.
            barHight = this@PlantGrassDetailExpand.barHight
            setOnItemClickListener(object :BaseAdapter.OnClickListener(){
                override fun onClick(position: Int) {
                    val bundle = Bundle()
                    var jsonArray = ""
                    // Joins each image's smallpicture with its query removed, e.g. "a.jpg?w=1" and
                    // "b.jpg" give "a.jpg,b.jpg" after the trailing comma is cut.
                    list.forEach {
                        jsonArray+= it.imgDetail?.smallpicture?.split("?")!![0]+","
                    }
                    if(jsonArray.isNotEmpty()){
                        jsonArray = jsonArray.substring(0,jsonArray.length-1)
                    }
                    bundle.putInt("position",position)
                    // position is the tapped image; adapterPosition is this item's own position in
                    // its host list.
                    bundle.putInt("adapterPosition",this@PlantGrassDetailExpand.position)
                    bundle.putString("json",jsonArray)
                    bundle.putString("bean",com.star.baselibrary.util.GsonUtils.toJson(toGrassBean(t)))
                    // The viewer needs an Activity, so the context is cast to one.
                    ReadBigImageUtil.init(this@PlantGrassDetailExpand.context as Activity,bundle)
                        .setType(ImageEnum.GRASS)
                        .formatImageData()
                        .show()

                }
            })
            onViewClickListener = object :GetClickViewListener(){
                override fun view(position: Int, x: Float, y: Float): View? {
                    // Lets the adapter resolve which tag view lies under a touch on the image at
                    // that position.
                    return this@PlantGrassDetailExpand.getClickView(position,x,y)
                }
            }
        }
    }
    /**
     * Tapping a thumbnail scrolls the big list to that image and moves the selection flag to it.
     */
    private val mSmallAdapter by lazy {
        GrassSmallImageDetailAdapter().apply {
            setOnItemClickListener(object :BaseAdapter.OnClickListener(){
                override fun onClick(position: Int) {
                    view?.apply {
                        findViewById<RecyclerView>(R.id.rc_list_big_image).smoothScrollToPosition(position)
                        list.forEachIndexed { index, imgsDetailBean ->
                            (imgsDetailBean as MsgDetail.ImgsDetailBean).isSelect = index == position
                        }
                        this@PlantGrassDetailExpand.selectPosition = position
                        notifyDataSetChanged()
                    }
                }
            })
        }
    }
    private val mGoodsAdapter by lazy { GrassGoodsFollowAdapter() }

    /**
     * Writes the total comment count into the comment header.
     */
    override fun updateCommentNumber(commentNumber: Int) {
        view?.apply {
           findViewById<TextView>(R.id.tv_all_comment)?.text = "共"+commentNumber+"条评论"
        }
    }
    /**
     * Lets the host hide or show the spacer above the comments.
     */
    fun updateCommentSpace(isGone:Boolean){
        view?.apply {
            findViewById<View>(R.id.view_comment_space).visibility = if(isGone) View.GONE else View.VISIBLE
        }
    }
    override fun getClickView(imaId: Int, x: Float, y: Float): View? {
        return getChildView(imaId,x,y)
    }

    /**
     * Finds the big-list item at position imaId and returns the GrassTagView in its tag layer
     * whose box holds (x, y), or null; x and y are compared with child x/y, so they must be in the
     * tag layer's coordinates.
     */
    private fun getChildView(imaId: Int, x: Float, y: Float): GrassTagView? {
        return view?.findViewById<RecyclerView>(R.id.rc_list_big_image)?.run {
            layoutManager?.findViewByPosition(imaId)?.run {
                var view: GrassTagView? = null
                val viewGroup: FrameLayout = (findViewById<View>(R.id.layout_tag)) as FrameLayout
                // Scanning from the last child down means the tag drawn on top wins when tags
                // overlap.
                for (i in viewGroup.childCount - 1 downTo 0) {
                    val childAt = (findViewById<View>(R.id.layout_tag) as FrameLayout).getChildAt(i)
                    if (childAt !is GrassTagView) {
                        continue
                    }
                    val tempView = childAt  // 获取子View
                    val leftX =
                        tempView.x // 左边界
                    val tempX = leftX + DensityUtils.getViewSize(childAt)[0]
                    // The right 40dp of each tag is excluded; e.g. a tag at x=100, 300px wide, at
                    // density 3 hits only x from 100 to 280.
                    val rightX = (tempX - DensityUtils.dip2px(
                        context,
                        40F
                    )) // 右边界
                    val tempY = tempView.y + DensityUtils.getViewSize(childAt)[1]
                    // Despite the names, upperY is the bottom edge and lowerY the top edge.
                    val upperY = (tempY )
                    val lowerY = tempView.y
                    val isPositionX: Boolean = comparisonOfSize(x, leftX, rightX)
                    val isPositionY: Boolean = comparisonOfSize(y, lowerY, upperY)
                    if (isPositionX && isPositionY) {
                        view = tempView
                        break
                    }
                }
                view
            }
        }
    }
    private fun comparisonOfSize(value: Float, startValue: Float, endValue: Float): Boolean {
        // Inclusive on both ends; a tag narrower than 40dp gives start > end, an empty range, so
        // it is never hit.
        return value in startValue..endValue
    }
    /**
     * Used both as the screen-height cap for an image and as the factor each step divides the
     * ratio by.
     */
    private val REDUCTION_FACTOR = 0.8
}
