/*
 * A profile header view that shows a user's name, ID, gender, level, follow/fan/like counts and a
 * horizontal image banner with a dot indicator, and routes header taps to other screens. updatedUI
 * fills the profile fields and rebuilds the banner, and updateLiveData shows or hides the
 * live-room entry. The scroll listener and setMoveView share selectPosition, so the banner page
 * the indicator marks is also the image that setMoveView resizes. userDataHeight and
 * recycleViewHeight hold baseline sizes, so every offset passed to setMoveView is applied to the
 * original size rather than added up.
 */
package com.lorranor.live.ui.set

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.entity.response.User
import com.lorranor.live.push.umeng.UmengLiveActivity
import com.lorranor.live.ui.activity.MyFansActivity
import com.lorranor.live.ui.activity.MyFollowActivity
import com.lorranor.live.ui.live.activity.LiveStoreManageActivity
import com.lorranor.live.ui.set.adapter.BannerImageAdapter
import com.lorranor.live.ui.set.entity.LiveRoomBean
import com.lorranor.live.utils.AppInitDataUtil
import com.lorranor.live.utils.BarHeightUtil
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.LiveUtils
import com.lorranor.live.utils.OnlyOneClick
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.view.LikeNumDialog
import com.lorranor.live.view.new_view.BaseLinearLayout
import com.lorranor.live.view.new_view.MyToast
import com.garderio.baseandroid.base.BaseAdapter
import kotlinx.android.synthetic.main.view_personal_center_head.view.*
import java.util.LinkedList

class PersonalHeadView : BaseLinearLayout, View.OnClickListener {
    private var liveRoomId = ""

    /**
     * Set by setCallBack. It is invoked with img_more_2 when that view is tapped; if it was never
     * set, the tap does nothing.
     */
    private var rightMoreCallBack: ((view: View) -> Unit)? = null

    fun setCallBack(call: (view: View) -> Unit) {
        rightMoreCallBack = call
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var mBannerAdapter: BannerImageAdapter? = null
    /**
     * Last user passed to updatedUI. The follow, fans and praise handlers read user_id, nickname
     * and like count from it.
     */
    private var users = User()
    private var shopId = 0
    /**
     * Captured once in initView so that setMoveView always scales from the layout's starting top
     * margin.
     */
    private var userDataHeight = 0//原本的顶部间距

    override fun setContentView(): Int {
        return R.layout.view_personal_center_head
    }

    override fun initView() {
        mBannerAdapter = BannerImageAdapter()
        // The banner scrolls horizontally, and the snap helper settles it on one item per fling.
        BarHeightUtil.set(view_index_top)
        RecycleViewManager.recycleLevelLayout(rc_banner, mBannerAdapter)
        LinearSnapHelper().attachToRecyclerView(rc_banner)//只滚动一个item
        // Reads the top margin as set by the inflated layout, before setMoveView has changed it.
        userDataHeight = (layout_view.layoutParams as ConstraintLayout.LayoutParams).topMargin
        // The shop-window entry exists only when the app-wide goods-window switch is on.
        img_shop_window_1.visibility = if (AppInitDataUtil.instant.goodsWindowSwitch) View.VISIBLE else View.GONE

    }

    fun updatedUI(user: User) {
        users = user
        tv_user_name.text = if (user.nickname.isNullOrEmpty()) "" else user.nickname
        tv_user_id.text = if (user.guaniu_id.isNullOrEmpty()) "" else "呱牛号:" + user.guaniu_id
        img_user_sex.setImageResource(when (user.gender) {
            "2" -> R.mipmap.icon_label_gender_female
            else -> R.mipmap.icon_label_gender_male
        })
        shopId = user.shop_id
        img_user_vip.setImageResource(LiveUtils.getLevelRes(user.level.toString()))
        tv_follow_num.text = if (user.follow_num_str.isNullOrEmpty()) "0" else user.follow_num_str
        tv_fans_num.text = if (user.fans_num_str.isNullOrEmpty()) "0" else user.fans_num_str
        tv_praised_num.text = if (user.like_num_str.isNullOrEmpty()) "0" else user.like_num_str
        // The selected state marks whether the user has a usable shop. onClick reads it back to
        // choose between opening the store and showing a toast.
        img_shop_window_1.isSelected = user.shop_id != 0 && !(user.taoke_shop == -2 || user.taoke_shop == -3)
        // The avatar is always item 0, followed by any photo-wall images. A user with no photo
        // wall therefore still gets a one-page banner.
        val list: MutableList<Any> = LinkedList()
        list.add(user.avatar)
        if (!user.photo_wall_image.isNullOrEmpty()) {
            list.addAll(user.photo_wall_image)
        }
        updateBanner(list)
    }

    override fun initListener() {
        rc_banner.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Acts only once scrolling has stopped, so the indicator changes once per settled
                // page rather than on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lmg = recyclerView.layoutManager as LinearLayoutManager
                    val lastVisibleItem = lmg.findFirstCompletelyVisibleItemPosition() //第一个完全可视的item
                    Log.e("RecyclerView的下表===", lastVisibleItem.toString())
                    // A result of -1 means no item is fully on screen, so the previous selection
                    // is kept.
                    if (lastVisibleItem == -1) {
                        return
                    }
                    // Stored so that setMoveView resizes the image the user is actually looking
                    // at.
                    selectPosition = lastVisibleItem
                    indicatorUpdate(lastVisibleItem)

                }
            }
        })
        img_shop_window_1.setOnClickListener(this)
        img_living.setOnClickListener(this)
        img_back.setOnClickListener(this)
        img_more_2.setOnClickListener(this)
        tv_follow.setOnClickListener(this)
        tv_fans.setOnClickListener(this)
        tv_praised.setOnClickListener(this)

        mBannerAdapter?.setOnItemClickListener(object : BaseAdapter.OnClickListener() {
            override fun onClick(position: Int, item: String) {
                Bundle()
            }
        })
    }

    /**
     * 指示器
     */
    internal fun indicatorUpdate(index: Int) {
        // Restyles every dot. The dot at index is drawn 14dp wide with the selected background,
        // and the others are 2dp wide. An index outside the child range leaves no dot selected.
        val llay_content = llay_indicator
        for (i in 0 until llay_content.childCount) {
            val iv = llay_indicator.getChildAt(i)
            if (index == i) {
                iv.setBackgroundResource(R.drawable.bg_banner_indicator_select)
            } else {
                iv.setBackgroundResource(R.drawable.bg_banner_indicator_unselect)
            }
            val params: LinearLayout.LayoutParams = iv.layoutParams as LinearLayout.LayoutParams
            // This margin is in raw pixels, while the widths and heights are converted from dp.
            params.leftMargin = 10
            params.width = if (index == i) DensityUtils.dip2px(context, 14f) else DensityUtils.dip2px(context, 2f)
            params.height = DensityUtils.dip2px(context, 2f)
            iv.layoutParams = params
        }

    }

    /**
     * Hands the list to the adapter and recreates one dot per item. The dots start at 10dp and are
     * resized by indicatorUpdate. Calling indicatorUpdate(0) at the end matches the banner's first
     * page.
     */
    internal fun updateBanner(list: List<Any?>) {
        mBannerAdapter?.addList(list)
        llay_indicator.removeAllViews()

        for (i in list.indices) {
            val iv = View(context)
            iv.layoutParams = LinearLayout.LayoutParams(DensityUtils.dip2px(context, 10f), DensityUtils.dip2px(context, 10f))
            llay_indicator.addView(iv)
        }
        indicatorUpdate(0)
    }

    fun updateLiveData(liveRoomBean: LiveRoomBean) {
        // The live entry is shown only when is_anchor is "1" and the room id is nonzero.
        img_living.visibility = if ("1" == liveRoomBean.is_anchor && liveRoomBean.room_id != 0) View.VISIBLE else View.GONE
        // Stored even when the entry is hidden. The img_living click sends this value as room_id.
        liveRoomId = liveRoomBean.room_id.toString()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                // Finishes the host only if the view's context is an Activity; otherwise the tap
                // has no effect.
                if (context is Activity) (context as Activity).finish()
            }
            R.id.img_shop_window_1 -> {
                // Uses the selected state set in updatedUI. With no usable shop, only a toast is
                // shown.
                if (!img_shop_window_1.isSelected) {
                    MyToast.show(context, "该用户暂未开启直播带货功能!")
                    return
                }
                val bundle = Bundle()
                bundle.putInt("shopId", shopId)
                startActivity(LiveStoreManageActivity::class.java, bundle)

            }
            R.id.img_more_2 -> {
                rightMoreCallBack?.invoke(img_more_2)
            }
            R.id.img_living -> {
                // Returns early when OnlyOneClick rejects the tap, so a quick double tap does not
                // open the live room twice.
                if (!OnlyOneClick.getInstant().isClickJump) return
                val intent = Intent(context, UmengLiveActivity::class.java)
                intent.putExtra("room_id", liveRoomId)
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("from", "")
                context.startActivity(intent)
            }
            R.id.tv_follow -> {
                val intent = Intent(context, MyFollowActivity::class.java)
                intent.putExtra("user_id", users.user_id)
                context.startActivity(intent)
            }
            R.id.tv_fans -> {
                val intent = Intent(context, MyFansActivity::class.java)
                intent.putExtra("user_id", users.user_id)
                context.startActivity(intent)
            }
            R.id.tv_praised -> {
                val dialog = LikeNumDialog(context)
                dialog.setPositiveButton(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        dialog.dismiss()
                    }

                })
                dialog.show()
                // The title is set after show() and falls back to an empty name and a count of "0"
                // when the data is missing.
                dialog.setTitle("\" " + (users.nickname ?: "") + " \"共获得 ${if (users.like_num_str.isNullOrEmpty()) "0" else users.like_num_str} 个赞")
            }
        }
    }

    /**
     * Exposes the banner RecyclerView itself, not the whole header.
     */
    fun getView(): View {
        return rc_banner
    }

    /**
     * 按偏移量调整资料区的顶部间距和当前banner图片的高度
     */
    fun setMoveView(it: Float) {
        val params = layout_view.layoutParams as ConstraintLayout.LayoutParams
        // The expression reduces to userDataHeight + it. For example, a 200px baseline with it =
        // 50 gives a top margin of 250. A negative it pulls the profile block up by the same
        // amount.
        params.topMargin = (userDataHeight * ((userDataHeight + it) / userDataHeight)).toInt()
        layout_view.layoutParams = params
        val lm = rc_banner.layoutManager
        // Returns null when the selected item is not laid out, in which case only the margin
        // changes.
        val itemView: View? = lm?.findViewByPosition(selectPosition)
        if (itemView != null) {
            val imageView = itemView.findViewById<ImageView>(R.id.img_content)
            val params = imageView.layoutParams
            // The first image height seen becomes the fixed baseline. Later calls scale from it,
            // so repeated offsets do not compound.
            if (recycleViewHeight == 0) {
                recycleViewHeight = params.height
            }
            // Like the margin, this works out to recycleViewHeight + it. For example, a 300px
            // image with it = 50 becomes 350px.
            params.height = (recycleViewHeight * ((recycleViewHeight + it) / recycleViewHeight)).toInt()
            itemView.findViewById<ImageView>(R.id.img_content).layoutParams = params
        }
    }

    /**
     * Written by the scroll listener when the banner settles and read by setMoveView. It starts at
     * 0 to match the indicator set by updateBanner.
     */
    private var selectPosition = 0
    /**
     * Stays 0 until setMoveView first finds the selected item's image.
     */
    private var recycleViewHeight = 0
}
