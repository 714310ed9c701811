/*
 * Shows a vertical pager of live rooms, one page per room id, opening at the room named in the
 * launch extras. parseInt reads room ids and cover urls from the bundle, and initView expects
 * liveAllList to be filled already. A single inflated room layout holding the player fragment is
 * moved into whichever page settles. Each settle asks the view model to check the room; answers
 * come back through setCallBackResult in initListener and are passed as string codes to the
 * callBack that the page transformer registers, which finally mounts VideoPlayerFragment.
 */
package com.lorranor.live.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bx.shopMall.model.GoodsCouponModel
import com.lorranor.live.R
import com.lorranor.live.agentWebFile.JsToJumpUtil
import com.lorranor.live.anim.TCSwipeAnimationController
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.entity.response.bean.EnterRoomBean
import com.lorranor.live.entity.response.bean.VerifyRoomBean
import com.lorranor.live.service.FloatWindowService
import com.lorranor.live.ui.fragment.dialog.InputFragment
import com.lorranor.live.ui.live.entity.Good
import com.lorranor.live.ui.live.viewmodel.LiveProductsViewModel
import com.lorranor.live.ui.other.dialog.FirstChargeDialog
import com.lorranor.live.utils.AppManager
import com.lorranor.live.utils.GsonUtils
import com.lorranor.live.utils.ServiceListUtils
import com.lorranor.live.utils.Toasty
import com.lorranor.live.view.CommonDialog
import com.lorranor.live.view.new_view.LiveGoodsCouponWindowView
import com.lorranor.live.view.new_view.LiveGoodsWindowView
import com.lorranor.live.view.new_view.LiveWindowView
import com.lorranor.live.view.new_view.MyToast
import com.lorranor.live.view.new_view.SuperVerticalViewPager
import com.lorranor.live.viewModel.TabLiveRoomViewModel
import java.util.LinkedList

/**
 * Page position, page view id and liveAllList index all refer to the same room, and the
 * transformer, adapter and tabPkLiveRoom depend on that match.
 */
class VideoPlayNewActivity : BaseActivity() {

    val TAG = "VideoPlayNewActivity"

    /**
     * Stays false until the first page settles. That first settle mounts the player straight from
     * the launch extras, with no room check; every later settle goes through checkLiveRoom.
     */
    @JvmField
    var mInit = false

    /**
     * Set from onPageScrolled to the position of the leftmost visible page, then compared with
     * page view ids in the transformer to find the settled page.
     */
    internal var mCurrentItem : Int = 0

    /**
     * Position of the page that currently hosts the player, or -1 before any is mounted; the
     * transformer skips reloading when the settled page equals it.
     */
    @JvmField
    var mRoomId = -1

    /**
     * Passed unchanged to checkRoom, payMoney and enterRoom, as is roomJump below.
     */
    internal var from = ""

    internal var roomJump = ""

    /**
     * One layout, inflated once and detached from page to page, so only one page at a time holds
     * the player container.
     */
    var mRoomContainer : ConstraintLayout?=null
    private var mTCSwipeAnimationController : TCSwipeAnimationController?=null

    /**
     * Allows loadMoreList when the last page settles. It goes false when the view model reports
     * "isLoadMore" false, and back to true on "loadMoreDataCheckRoom" and in loadVideoAndChatRoom.
     */
    @JvmField
    var isLoadMore = true

    private var mFragmentContainer: FrameLayout? = null
    private var mFragmentManager: FragmentManager? = null

    /**
     * Cover urls. The observers append them together with room ids, and the adapter keeps its own
     * copy.
     */
    private val coverList: LinkedList<String> by lazy { LinkedList<String>() }
    private var mPagerAdapter: PagerAdapter? = null

    /**
     * Page at which the last load-more started. That page was already checked when the load
     * started, so "loadMoreDataCheckRoom" checks again only if the user has since moved to another
     * page.
     */
    @JvmField
    var loadMorePosition = 0

    /**
     * Holds one handler at a time. Each settled page replaces it, so the codes are always handled
     * against the most recently settled page view.
     */
    private var callBack: ((String) -> Unit)? = null //回掉处理

    internal fun setDataResult(c:((String)->Unit)?){
        callBack = c
    }

    /**
     * Index of the roomId extra in the launch list; the last match wins, and it stays 0 when none
     * matches.
     */
    private var clickPosition = 0

    var isSwipeBack = false

    /**
     * Switches pager swiping through the message: what 0 clears the pager's isScroll flag and any
     * other value sets it.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            Log.e("scrollView====", msg.what.toString() + "")
            findViewById<SuperVerticalViewPager>(R.id.view_pager).isScroll = msg.what != 0
        }
    }

    /**
     * Built by calling the factory's create directly, so each lazy property gets a new instance
     * owned by this activity and not one taken from a ViewModelStore.
     */
    private val liveViewModel : LiveProductsViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            LiveProductsViewModel::class.java
        )
    }

    internal val viewModel : TabLiveRoomViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            TabLiveRoomViewModel::class.java
        )
    }

    override fun initBase() {
        mFragmentManager = supportFragmentManager
    }

    /**
     * Example: live_list ["11","12","13"] with roomId "12" gives liveAllList of those three ids
     * and clickPosition 1. Missing keys read as empty strings.
     */
    override fun parseInt(bundle: Bundle?) {
        val liveListJson = bundle?.getString("live_list", "") ?: ""
        val imageJson = bundle?.getString("imageJson", "") ?: ""
        val liveList = GsonUtils.getInsatance().jsonToList(liveListJson, String::class.java)
        coverList.addAll(GsonUtils.getInsatance().jsonToList(imageJson, String::class.java))
        // Cleared first so a repeated call replaces the list instead of appending duplicates.
        if(liveAllList.size >0){liveAllList.clear()}
        liveAllList.addAll(liveList)
        val roomIdalue = bundle?.getString("roomId", "") ?: ""
        val size = liveList.size
        for (i in 0 until size) {
            if(roomIdalue == liveList[i]){
                clickPosition = i
            }
        }
        val fromValue = bundle?.getString("from", "") ?: ""
        from = fromValue
        val roomJumpValue = bundle?.getString("roomJump", "") ?: ""
        roomJump = roomJumpValue
    }

    override fun initView() {
        // Closes any open MainGoodsDetailActivity before the rooms are shown.
        AppManager.getInstance().finishActivity(MainGoodsDetailActivity::class.java)
        // The floating window service is stopped here, and again unconditionally on the next line;
        // stopping a service that is not running only returns false.
        if(ServiceListUtils.isServiceWork(this@VideoPlayNewActivity,"com.bingxin.live.service.FloatWindowService")){
            stopService(Intent(applicationContext, FloatWindowService::class.java))
        }
        stopService(Intent(this@VideoPlayNewActivity,FloatWindowService::class.java))
        // Gives the view model the number of rooms already listed before any more are loaded.
        viewModel.existOffset = liveAllList.size
        var inflater = LayoutInflater.from(this@VideoPlayNewActivity)
        // Inflated with no parent so the layout can be added to any page later.
        var view = inflater.inflate(R.layout.view_play_live, null)
        mRoomContainer = view as ConstraintLayout
        mFragmentContainer = mRoomContainer?.findViewById(R.id.fragment_container_scroll)
        // The page count is fixed here from the list size; later appends reach the pager only when
        // mSize is updated in initListener.
        mPagerAdapter= PagerAdapter(liveAllList.size,coverList)
        mPagerAdapter!!.notifyDataSetChanged()
        findViewById<SuperVerticalViewPager>(R.id.view_pager).adapter =mPagerAdapter
        findViewById<SuperVerticalViewPager>(R.id.view_pager).currentItem = clickPosition
        findViewById<SuperVerticalViewPager>(R.id.view_pager).setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                Log.e(TAG, "mCurrentId == $position, positionOffset == $positionOffset, positionOffsetPixels == $positionOffsetPixels")
                mCurrentItem = position
            }

            override fun onPageSelected(position: Int) {
                val msg = Message.obtain()
                // Message 1 is sent for page 0, or when position is one below the pager's
                // currentItem; any other selection sends 0, which blocks swiping until
                // loadVideoAndChatRoom posts its delayed 1.
                msg.what = if (position == 0 || position == findViewById<SuperVerticalViewPager>(R.id.view_pager).currentItem - 1) 1 else 0
                handler.sendMessage(msg)
            }
        })

        findViewById<SuperVerticalViewPager>(R.id.view_pager).setPageTransformer(false, object : ViewPager.PageTransformer {
            // Called for every attached page while scrolling. position is 0f only for the page
            // that has fully settled.
            override fun transformPage(page: View, position: Float) {
                val viewGroup = page as ViewGroup
                Log.e(TAG, "page.id == " + page.getId() + ", position == " + position)
                // Pages that are left of centre and are not the current item lose any
                // room_container child.
                if (position < 0 && viewGroup.id != mCurrentItem) {
                    val target = viewGroup.findViewById<View>(R.id.room_container)
                    if (target != null) {
                        if (target.parent != null && target.parent is ViewGroup) {
                            (target.parent as ViewGroup).removeView(target)
                        }
                    }
                }
                // Only the settled current page goes further, and only if it is not already the
                // page that hosts the player.
                if (viewGroup.id == mCurrentItem && position == 0f) {
                    if (mCurrentItem != mRoomId) {
                        // Detaches the shared container from the previous page before it is added
                        // to this one.
                        if (mRoomContainer?.parent is ViewGroup) {
                            (mRoomContainer?.parent as ViewGroup).removeView(mRoomContainer)
                        }
                        // The live, goods and coupon overlays belong to the room just left, so
                        // they are hidden.
                        findViewById<LiveWindowView>(R.id.lv_window).visibility = View.GONE
                        findViewById<LiveGoodsWindowView>(R.id.lv_goods_window).visibility = View.GONE
                        findViewById<LiveGoodsCouponWindowView>(R.id.lv_goods_coupon_window).visibility =View.GONE
                        if (!mInit) {
                            loadVideoAndChatRoom(viewGroup, mCurrentItem)
                            mInit = true
                        } else {
                            // On the last page, more rooms are requested when allowed, and in
                            // either branch the settled room is checked.
                            if (mCurrentItem == (liveAllList.size - 1) && isLoadMore){//初始化可能没子项没有数据所以执行下面得判断条件，先判断item是否有数据加载数据
                                loadMorePosition = mCurrentItem
                                loadMoreList()
                                checkLiveRoom()
                            }else{
                                checkLiveRoom()
                            }
                            // Registered again on every settle so that the codes act on this
                            // settled viewGroup.
                            setDataResult {
                                when (it) {
                                    "loadMoreDataCheckRoom" -> {
                                        isLoadMore = true ;
                                        if(loadMorePosition != mCurrentItem){
                                            checkLiveRoom()
                                        }
                                    }
                                    "enterRoom" -> loadVideoAndChatRoom(viewGroup, mCurrentItem)
                                    "roomPswError" -> {
                                        if(mCurrentItem < liveAllList.size && mCurrentItem>=0) {
                                            loadVideoAndChatRoom(viewGroup, mCurrentItem)
                                            val backPosition = mCurrentItem - 1
                                            findViewById<SuperVerticalViewPager>(R.id.view_pager).setCurrentItem(if (backPosition < 0) 0 else backPosition)
                                        }
                                    }
                                    "tabLiveRoom" -> {
                                        if(mCurrentItem < liveAllList.size && mCurrentItem>=0) {
                                            loadVideoAndChatRoom(viewGroup, mCurrentItem)
                                            val tabRoomId = intent.extras?.getString("roomId", "") ?: ""
                                            for (position in liveAllList.indices){
                                                if(tabRoomId == liveAllList[position]){
                                                    findViewById<SuperVerticalViewPager>(R.id.view_pager).setCurrentItem(position) ;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        })

        mTCSwipeAnimationController = TCSwipeAnimationController(this@VideoPlayNewActivity)

        // Room data for the opening room. Safe calls below tolerate a null result.
        var enterRoom = intent.extras?.getString("enterRoom","")
        var data = GsonUtils.getInsatance().jsonTobean(enterRoom,EnterRoomBean::class.java)

        showLiveDiscount(data?.activty_goods, data?.anchor?.user_id)
        showLiveCoupon(data?.coupon)

        // A coupon already taken only shows a toast. Otherwise it is requested; on success the
        // window is hidden and on failure it stays visible.
        findViewById<LiveGoodsCouponWindowView>(R.id.lv_goods_coupon_window).setClickCallBack { model ->
            if (findViewById<LiveGoodsCouponWindowView>(R.id.lv_goods_coupon_window).isGetCoupon) { MyToast.show(this, "券已领取") } else {
                liveViewModel.getCoupons(model) {
                    MyToast.show(this, if (it) { "领取成功" } else "领取失败")
                    findViewById<LiveGoodsCouponWindowView>(R.id.lv_goods_coupon_window).visibility =if (it) View.GONE else View.VISIBLE
                } } }

        if(data!=null){
            val live = data.say_goods
            if (live != null) {
                // For a live product, the room's pull url, id, cover and anchor are copied onto
                // the bean before the live window shows it.
                if (live.live_status == 1) {
                    live.url = data.room?.pull
                    live.room_id = data.room?.room_id
                    live.cover_url = data.room?.cover_url
                    live.anchorId = data.anchor?.user_id
                    showLiveWindow(live)
                }
            }
        }
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_video_play_new
    }

    /**
     * Chooses the list request by the room type in JsToJumpUtil. Types 0 to 4 map to fixed lists;
     * any other value loads the show list for getLiveRoomTypeID. Results arrive through the
     * observers in initListener.
     */
    internal fun loadMoreList(){
        val data = JsToJumpUtil.getInstance()
        when(data.getLiveRoomType()){
            0->{viewModel.getHotLive(false)}
            1->{viewModel.getRecentlyList(false)}
            2->{viewModel.getNearbyList(false)}
            3->{viewModel.getPkList(false)}
            4->{viewModel.getShoppongList(false)}
            else ->{viewModel.getShowList(false,data.getLiveRoomTypeID())}

        }
    }

    /**
     * Asks the view model to verify the room at mCurrentItem; its answer comes back as
     * "checkRoom". Example: with 3 rooms and mCurrentItem 3, nothing is sent.
     */
    internal fun checkLiveRoom(){
        if(mCurrentItem > liveAllList.size -1){
            return
        }
        val roomId = liveAllList[mCurrentItem]
        Log.e("=====roomId===",roomId)
        viewModel.checkRoom(roomId, from, this@VideoPlayNewActivity) }

    /**
     * Acts on a room check. Anything that is not a VerifyRoomBean is ignored. Type 1 asks for a
     * password, 2 confirms payment, 3 confirms entry showing the tips, and 4 and 5 show the tips
     * and close the activity. Any other type enters at once with an empty password.
     */
    private fun checkRoomDataFormation(a:Any?, roomId:String){
        if(a is VerifyRoomBean) {
            val data = a
            val type: String = data.type
            val roomType: String = data.mode
            // Any loading dialog is dismissed before a branch is taken.
            dismissDialog()
            when (type) {
                "1" -> {
                    showPassWordDialog(roomId, roomType.toString())
                    return
                }
                "2" -> {
                    // Cancel closes the whole activity; confirm starts payment through the view
                    // model.
                    val dialog = CommonDialog(this@VideoPlayNewActivity)
                    dialog.setNegativeButton(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            dialog.dismiss()
                            finish()
                        }
                    })
                        .setPositiveButton(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                viewModel.payMoney(roomId, roomType.toString(),from, roomJump)
                                dialog.dismiss()
                            }
                        })
                    dialog.show()
                    dialog.mTvTips.setText(data.tips)
                    dialog.mTxtCancel.setText(resources.getString(R.string.paydialogcancle))
                    dialog.mTxtSure.setText(resources.getString(R.string.paydialogOK))
                    return
                }
                "3" -> {
                    // Confirm enters the room and passes the tips text along with the request.
                    val dialog = CommonDialog(this@VideoPlayNewActivity)
                    dialog.setNegativeButton(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            dialog.dismiss()
                            finish()
                        }
                    })
                        .setPositiveButton(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                viewModel.enterRoom(roomId, "", roomType.toString(), data.tips,from, roomJump)
                                dialog.dismiss()
                            }
                        })
                    dialog.show()
                    dialog.mTvTips.setText(data.tips)
                    dialog.mTxtCancel.setText(resources.getString(R.string.paydialogcancle))
                    dialog.mTxtSure.setText(resources.getString(R.string.paydialogOK))
                    return

                }
                "4" -> {
                    MyToast.show(this@VideoPlayNewActivity,data.tips)
                    finish()
                    return
                }
                "5" -> {
                    MyToast.show(this@VideoPlayNewActivity,data.tips)
                    finish()
                    return
                }
            }
            // Types 1 to 5 return before this line.
            viewModel.enterRoom(roomId, "", roomType.toString(), "",from, roomJump)
        } }

    /**
     * An empty entry or a cancel sends "roomPswError", which reloads the player and steps the
     * pager back. A non-empty entry is sent to enterRoom, and its result comes back as
     * "enterRoom".
     */
    private fun showPassWordDialog(roomId:String, roomType:String){
        val bundle = Bundle()
        bundle.putString("extra_content", "您要输入的密码（长度为6位纯数字）")
        bundle.putString("extra_title", "输入房间密码")
        val newInstance = InputFragment()
        newInstance.arguments = bundle
        newInstance?.setPaySuccessCallBack(object : InputFragment.InputCallBack {
            override fun onInputFinish(result: String) {
                if (TextUtils.isEmpty(result)) {
                    Toasty.info(this@VideoPlayNewActivity, "密码不能为空", Toast.LENGTH_SHORT).show()
                    callBack?.invoke("roomPswError")
                    return
                }
                viewModel.enterRoom(roomId, result, roomType,"",from,roomJump) }

            override fun cancel() {
                callBack?.invoke("roomPswError")
            }
        })
        newInstance.show(supportFragmentManager, "input")
    }

    /**
     * Ends every player fragment (after a swipe its container has left the old page, so it is no
     * longer visible), then mounts a new VideoPlayerFragment built from the current intent extras
     * into the shared container of the given page.
     */
    internal fun loadVideoAndChatRoom(viewGroup: ViewGroup?, i: Int) {
        val fragments = mFragmentManager?.fragments
        if(!fragments.isNullOrEmpty()){
            for (f in fragments){
                if(f is VideoPlayerFragment){
                    if(f.isAdded){
                        f.onLiveEnd();
                    }
                }
            }
        }
        // The container is removed from this page first, so addView does not fail when it is
        // already a child here. If it sits in another page, the transformer has already detached
        // it.
        viewGroup?.removeView(mRoomContainer)
        // commitAllowingStateLoss lets the swap go ahead even after the activity state has been
        // saved.
        mFragmentManager?.beginTransaction()?.replace(mFragmentContainer!!.id, VideoPlayerFragment.getInstance(intent.extras))?.commitAllowingStateLoss()
        viewGroup?.addView(mRoomContainer)
        isLoadMore = true
        mRoomId = i
        // Swiping is allowed again one second after the player is mounted.
        handler.sendMessageDelayed(Message.obtain().apply { what = 1 }, 1000)
    }

    /**
     * Room ids in page order. It is lazy, so its use in parseInt, which runs before this line of
     * the class body is reached, still works.
     */
    val liveAllList : MutableList<String> by lazy { LinkedList<String>() }

    /**
     * Both observers append rooms and then send "loadMoreDataCheckRoom". The regular list skips
     * rooms whose is_living is "0"; the PK list adds every entry.
     */
    override fun initListener() {
        //实时直播
        viewModel.liveLiveData.observe(this, Observer {
            if(it!=null){
                for (i in it.indices){
                    if (it[i].is_living != "0"){
                        liveAllList.add(it[i].room_id)
                        coverList.add(it[i].cover_url)
                    }
                }
                callBack?.invoke("loadMoreDataCheckRoom")
            }

        })
        //pk直播
        viewModel.pkLiveLiveData.observe(this, Observer {
            if(it!=null){
               for (i in it.indices){
                   liveAllList.add(it[i].active_info.room_id)
                   coverList.add(it[i].active_info.cover_url)
               }
                callBack?.invoke("loadMoreDataCheckRoom")
            }
        })

        // Handles view model results. "isLoadMore" reports whether more rooms remain, "checkRoom"
        // carries the room check, and "enterRoom" carries the room bundle.
        viewModel.setCallBackResult { type, a, roomId ->
            when(type){
                "isLoadMore"->{
                    val data = (a as? Boolean)
                    if(data!!){
                        callBack?.invoke("checkRoom")
                    }else{
                        isLoadMore = data
                        mPagerAdapter?.mSize = liveAllList.size
                        mPagerAdapter?.cover?.clear()
                        mPagerAdapter?.cover?.addAll(coverList)
                        mPagerAdapter?.notifyDataSetChanged()
                        findViewById<SuperVerticalViewPager>(R.id.view_pager).setCurrentItem(mCurrentItem)
                    }
                }
                "checkRoom"->{
                    checkRoomDataFormation(a, roomId!!)
                }
                "enterRoom"->{
                    if(a is Bundle){
                        var bundle = a as? Bundle ;
                        // Room type "2" opens MoviePlayerActivity. Any other type merges the
                        // bundle into this intent, so the next
                        // VideoPlayerFragment.getInstance(intent.extras) plays the new room.
                        val status = bundle?.getString("roomType")
                        if (TextUtils.equals("2", status)) {
                            gotoActivity(MoviePlayerActivity::class.java, true, bundle)
                        } else {
                            intent.putExtras(bundle!!)
                            val mPagerAdapterCurrent = mPagerAdapter
                            // Example: 5 pages gives count 4, so the adapter is refreshed for
                            // current items 1 to 3 but not for 0 or 4.
                            val count =if(mPagerAdapterCurrent !=null){
                                mPagerAdapter!!.count -1
                            }else{
                                0
                            }
                            if(count > mCurrentItem && mCurrentItem !=0) {
                                mPagerAdapter.let {
                                    mPagerAdapter!!.notifyDataSetChanged();
                                }
                            }
                            callBack?.invoke("enterRoom")
                        }
                    }
                }
            }
        }
    }

    /**
     * Besides marking swipe-back, stops every visible player fragment.
     */
    override fun initSwipeBackView() {
        super.initSwipeBackView()
        isSwipeBack = true ;
        val fragments = mFragmentManager?.fragments
        if(!fragments.isNullOrEmpty()){
            for (f in fragments){
                if(f is VideoPlayerFragment){
                    if(f.isVisible && f.isAdded){
                        f.onLiveEnd();
                    }
                }
            }
        }
    }

    /**
     * live_status 1 shows and fills the live window; any other status hides it.
     */
    fun showLiveWindow(bean: Good) {
        if (bean.live_status == 1) {
            findViewById<LiveWindowView>(R.id.lv_window)?.visibility = View.VISIBLE
            findViewById<LiveWindowView>(R.id.lv_window)?.setData(bean) }
        else {
            findViewById<LiveWindowView>(R.id.lv_window)?.visibility = View.GONE
        }
    }

    fun dismissLiveWindow() {
        findViewById<LiveWindowView>(R.id.lv_window)?.visibility = View.GONE
    }

    /**
     * finish runs here too, so its cleanup also happens on destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        finish()
    }

    /**
     * Goes straight to finish, so its player cleanup runs on back presses.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Dismisses the first-charge dialog and ends visible player fragments before the activity
     * finishes.
     */
    override fun finish() {
        FirstChargeDialog.dismiss()
        val fragments = mFragmentManager?.fragments
        if(!fragments.isNullOrEmpty()){
            for (f in fragments){
                if(f is VideoPlayerFragment){
                    if(f.isVisible && f.isAdded){
                        f.onLiveEnd();
                    }
                }
            }
        }
        super.finish()
    }

    /**
     * promotion_type 0 hides the goods window and 1 shows it with the goods and the anchor id.
     * Other values, or a null bean or activity, leave its visibility unchanged.
     */
    fun showLiveDiscount(bean: Good?,s:String?) {
        if (bean != null) {
            val  goodsActivityBean = bean.goods_activty
            if (goodsActivityBean != null) {
                when (goodsActivityBean.promotion_type) {
                    0 -> findViewById<LiveGoodsWindowView>(R.id.lv_goods_window).visibility = View.GONE// 无活动
                    1 -> {
                        findViewById<LiveGoodsWindowView>(R.id.lv_goods_window).visibility = View.VISIBLE
                        findViewById<LiveGoodsWindowView>(R.id.lv_goods_window).setData(bean)
                        findViewById<LiveGoodsWindowView>(R.id.lv_goods_window).setAnchorBean(s)
                    }
                }
            } }
    }

    private fun showLiveCoupon(bean: GoodsCouponModel.GoodsCouponDataModel?) {
        findViewById<LiveGoodsCouponWindowView>(R.id.lv_goods_coupon_window).setData(bean)
    }

    fun disLiveDiscount() {
        findViewById<LiveGoodsWindowView>(R.id.lv_goods_window).visibility = View.GONE
    }

    fun disLiveCoupon() {
        findViewById<LiveGoodsCouponWindowView>(R.id.lv_goods_coupon_window).visibility = View.GONE
    }

    /**
     * The page count comes from mSize, not from the cover list. Each page is a new view_room_item
     * whose id is set to its position.
     */
    class PagerAdapter (size:Int, coverList:LinkedList<String>) : androidx.viewpager.widget.PagerAdapter() {
        /**
         * The 3 is always overwritten in init.
         */
        internal var mSize =3

        internal val cover : LinkedList<String> by lazy { LinkedList<String>() }

        init {
            mSize = size
            cover.clear()
            cover.addAll(coverList)
        }

        override fun getCount(): Int {
            return mSize
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(container.context)
            val view = inflater.inflate(R.layout.view_room_item, null)
            view.id = position
            container.addView(view)
            // A cover is loaded only when one exists at this index. Example: with 2 covers, page 2
            // shows no image.
            if(cover.isNotEmpty() && (position <= cover.size-1)){
                Glide.with(view.context).load(cover[position]).into(view.findViewById<ImageView>(R.id.back_top1))
            }
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Finds the page by its position id instead of using the object passed in.
            container.removeView(container.findViewById(position))
        }

        /**
         * Appends without clearing, so repeated calls add duplicates.
         */
        fun setCoverList(coverList:LinkedList<String>) {
            cover.addAll(coverList)
        }
    }

    /**
     * If a settled page has registered callBack, "tabLiveRoom" reloads the room there. Otherwise
     * page 0 is mounted directly.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent);
        if(callBack != null){
            callBack?.invoke("tabLiveRoom");
        }else{
            tabPkLiveRoom();
        }
    }

    /**
     * Resets to the first page and mounts the player there with the new intent extras.
     */
    private fun tabPkLiveRoom(){
        mCurrentItem = 0;
        // The pager is moved to page 0 first, and that page is found by its id, which equals its
        // position.
        findViewById<SuperVerticalViewPager>(R.id.view_pager).setCurrentItem(mCurrentItem, false)
        val childAt = findViewById<SuperVerticalViewPager>(R.id.view_pager).findViewById<ViewGroup>(mCurrentItem)
        // Sets mRoomId to 0, so the transformer does not load page 0 a second time when it
        // settles.
        loadVideoAndChatRoom(childAt as ViewGroup, mCurrentItem)
    }

}
