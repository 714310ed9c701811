/*
 * Shows a user's profile as four swipeable tabs (a data card, a dynamic list, works and liked
 * videos), each built as a child fragment in initView and handed to a ViewPageAdapter with
 * matching titles. The user id comes from the arguments and falls back to getUserID(), and every
 * child receives it. updateUserData later pushes a new user into each tab by its fixed position in
 * fgList, so the insertion order in initView must stay aligned with the titles. Changing pages
 * pauses any video playing through GSYVideoManager. onClick routes the wallet, goods, promotion
 * and team taps to their screens.
 */
package com.lorranor.live.ui.set.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.tillusory.tiui.adapter.ViewPageAdapter
import com.lorranor.live.R
import com.lorranor.live.agentWebFile.JsToJumpUtil
import com.lorranor.live.application.MyApplication
import com.lorranor.live.base.BaseFragment
import com.lorranor.live.entity.response.User
import com.lorranor.live.ui.activity.MyNewWalletActivity
import com.lorranor.live.ui.activity.PromoteInviteActivity
import com.lorranor.live.ui.dynamic.fragment.DynamicChildFragment
import com.lorranor.live.ui.fragment.LikeVideoFragment
import com.lorranor.live.ui.fragment.ProductionFragment
import com.lorranor.live.ui.live.activity.GoodsShopWindowActivity
import com.lorranor.live.utils.AppInitDataUtil
import com.lorranor.live.view.XViewPage
import com.shuyu.gsyvideoplayer.GSYVideoManager
import java.util.LinkedList

class VideoDynamicFragment : BaseFragment(), View.OnClickListener {
    private var isSortVisible = true
    /**
     * Empty means no id was passed; initView then replaces it with getUserID().
     */
    private var userId = ""
    /**
     * Child pages in tab order; positions 0 to 3 must match the title list and the positional
     * casts in updateUserData.
     */
    private val fgList by lazy { LinkedList<Fragment>() }

    /**
     * One title per entry in fgList, in the same order.
     */
    private val title by lazy { arrayListOf("资料卡", "动态", "作品", "点赞") }
    /**
     * First touched in initView after all four pages are added, so the adapter is built over the
     * filled list.
     */
    private val mAdapter by lazy {
        ViewPageAdapter(
            childFragmentManager,
            fgList,
            title
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_video_dynamic
    }

    override fun managerArguments(arguments: Bundle?) {
        // A null bundle gives true and an empty id; with a bundle present, a missing isSortVisible
        // key reads as false and a missing userId reads as null, which becomes "".
        isSortVisible = arguments?.getBoolean("isSortVisible") ?: true
        userId = arguments?.getString("userId") ?: ""
    }

    override fun initView() {
        if (userId.isEmpty()) {
            userId = getUserID()
        }
        // The data card and the dynamic list share one arguments bundle
        val bundle = Bundle().apply {
            putString("userId", userId)
        }
        fgList.add(UserDataCardFragment().apply {
            arguments = bundle
        })

        fgList.add(
                DynamicChildFragment().apply {
                    // apply adds index 8 to the same bundle object the data card already holds,
                    // not to a copy.
                    arguments = bundle.apply {
                        putInt("index", 8)
                    }
                }
        )

        // The works and liked-video tabs take the id through newInstance instead of the shared
        // bundle.
        fgList.add(
                ProductionFragment.newInstance(12, userId, true)
        )



        fgList.add(
                LikeVideoFragment.newInstance(12, userId, true)
        )
        requireView().findViewById<XViewPage>(R.id.vp_page).adapter = mAdapter

        // A limit of 5 exceeds the four pages, so a page is not destroyed when the user swipes
        // away from it once it has been created.
        requireView().findViewById<XViewPage>(R.id.vp_page).offscreenPageLimit = 5
    }

    override fun initClickListener() {
        requireView().findViewById<XViewPage>(R.id.vp_page)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {}

                // Any tab switch pauses the shared player, so a video started in one tab does not
                // keep playing behind another.
                override fun onPageSelected(position: Int) {
                    GSYVideoManager.onPause()
                }
            })
    }

    /**
     * Refreshes every tab for a new user; each page is found by its fixed position and checked by
     * type before the cast.
     */
    fun updateUserData(user: User) {
        if (fgList.isNotEmpty() && fgList[0] is UserDataCardFragment) {
            (fgList[0] as UserDataCardFragment).apply {
                userId = user.user_id
                // While hidden, the card only records the new id and does not load data yet.
                if (isVisible) {
                    getUserData(user)
                }
            }
        }
        if (fgList.isNotEmpty() && fgList[1] is DynamicChildFragment) {
            (fgList[1] as DynamicChildFragment).updateUserData(user, 0)
        }
        if (fgList.isNotEmpty() && fgList[2] is ProductionFragment) {
            (fgList[2] as ProductionFragment).updateUserData(user.user_id)
        }
        if (fgList.isNotEmpty() && fgList[3] is LikeVideoFragment) {
            (fgList[3] as LikeVideoFragment).updateUserData(user.user_id)
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_my_wallet -> {
                startActivity(MyNewWalletActivity::class.java)
            }
            R.id.tv_my_goods -> {
                startActivity(GoodsShopWindowActivity::class.java)
            }
            R.id.tv_promote -> {
                startActivity(PromoteInviteActivity::class.java)
            }
            R.id.tv_my_team -> {
                // Opens the team web page with the current access token appended as a token query
                // parameter.
                JsToJumpUtil.getInstance().JsTo(
                    AppInitDataUtil.instant.myTeam + "?token=" + getToken(),
                    activity,
                    "",
                    false
                )
            }
        }

    }

    private fun getToken(): String {
        return MyApplication.getInstance().accessToken
    }
}
