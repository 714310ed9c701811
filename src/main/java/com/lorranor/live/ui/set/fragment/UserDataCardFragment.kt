/*
 * Fills a profile card for the user whose id arrives in the "userId" argument: body data,
 * impression tags, voice signature, gifts, garage, contribution-rank avatars and live-room state.
 * Requests go out through SimilarTagViewModel, EditProfileViewModel and
 * AnchorApplicationViewModel, and their replies come back through LiveData observers registered in
 * initViewModel, initData and getAnchorData, which then write into the views. getUserData fills
 * the user fields first and then fires the garage, gift and rank requests. Voice playback shares
 * the MediaPlayerUtils singleton with a CountTime countdown that drives the duration label; pause,
 * playback end, a second tap and view destruction all stop it.
 */
package com.lorranor.live.ui.set.fragment

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.lorranor.live.R
import com.lorranor.live.base.ZBaseFragment
import com.lorranor.live.entity.response.User
import com.lorranor.live.event.MassageEvent
import com.lorranor.live.push.umeng.UmengLiveActivity
import com.lorranor.live.ui.activity.MyHonorabbleCarActivity
import com.lorranor.live.ui.dynamic.expand.CountTime
import com.lorranor.live.ui.dynamic.util.VoiceUtil
import com.lorranor.live.ui.dynamic.view.XVoiceWaveView
import com.lorranor.live.ui.live.AnchorApplicationStatsManager
import com.lorranor.live.ui.live.activity.GoodsShopWindowActivity
import com.lorranor.live.ui.live.adapter.AddLevelImageAdapter
import com.lorranor.live.ui.live.viewmodel.AnchorApplicationViewModel
import com.lorranor.live.ui.set.activity.AnchorImpressionTagActivity
import com.lorranor.live.ui.set.activity.ContributionRankActivity
import com.lorranor.live.ui.set.activity.MyGiftRankActivity
import com.lorranor.live.ui.set.activity.OtherUserInformationActivity
import com.lorranor.live.ui.set.activity.VoiceTagActivity
import com.lorranor.live.ui.set.adapter.AnchorImpressionTagAdapter
import com.lorranor.live.ui.set.adapter.ReceiveGiftsAdapter
import com.lorranor.live.ui.set.entity.LiveRoomBean
import com.lorranor.live.ui.set.entity.UserTagBean
import com.lorranor.live.ui.set.viewmodel.EditProfileViewModel
import com.lorranor.live.ui.set.viewmodel.SimilarTagViewModel
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.MediaPlayerUtils
import com.lorranor.live.utils.OnlyOneClick
import com.lorranor.live.utils.PermissionsMUtil
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.view.new_view.MyToast
import com.garderio.baseandroid.view.dialog.BaseDialog
import com.star.baselibrary.interf.IEventBus

import java.util.LinkedList
import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the click listener for its own views and, through IEventBus, receives MassageEvent posts
 * on the main thread in onMyEvent.
 */
class UserDataCardFragment : ZBaseFragment(),
    View.OnClickListener, IEventBus {
    /**
     * AndroidViewModelFactory.create builds a new instance rather than taking one from a
     * ViewModelStore, so lazy keeps one per fragment object; only its userDataLiveData and
     * getUserData are used here.
     */
    private val userViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application).create(EditProfileViewModel::class.java)
    }
    /**
     * Compared with getUserID() to choose between own-profile and other-user wording, and sent
     * with every request and rank screen opened from here; it stays "" when the argument is
     * missing.
     */
    var userId = ""
    /**
     * Any tap on a tag, including the placeholder tag added when the user has no impressions,
     * opens AnchorImpressionTagActivity.
     */
    private val mAdapter by lazy {
        AnchorImpressionTagAdapter().apply {
            callback { _, _ ->
                startActivity(AnchorImpressionTagActivity::class.java)
            }
        }
    }
    /**
     * Empty when the user has no voice signature; onClick and the OtherUserInformationActivity
     * branch of updateUserData treat empty as nothing to play.
     */
    private var voiceUrl = ""
    /**
     * Any result from the gift list opens MyGiftRankActivity for the same userId.
     */
    private val mGiftsAdapter by lazy {
        ReceiveGiftsAdapter().apply {
            callBackResult {
                val bundle = Bundle()
                bundle.putString("userId", userId)
                startActivity(MyGiftRankActivity::class.java, bundle)
            }
        }
    }
    /**
     * Voice length in milliseconds, derived from the user's voice_time seconds; the countdown and
     * the reset label both read it.
     */
    private var voiceTime: Long = 0
    private val mImageAdapter by lazy {
        AddLevelImageAdapter().apply {
            setTotalSpacing(76f)//设置总间距
            setEqualParts(3)//设置总份数
            setScale(1)//设置宽高比例
            setImageDelVisible(false)//设置是否显示删除按钮
        }
    }
    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application).create(SimilarTagViewModel::class.java)
    }
    /**
     * Replaced on every playback start and left in place afterwards, so later stops call cancel
     * and onFinish on the last countdown.
     */
    private var countTime: CountTime? = null
    /**
     * Stored as the string form of room_id, so a room_id of 0 becomes "0"; it is passed as the
     * "room_id" extra when joining.
     */
    private var roomId = ""
    /**
     * Avatar last used for the blurred background, kept so updateUserData reloads the image only
     * when the avatar changes.
     */
    private var liveCover = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_user_data_card
    }

    override fun initBundle(arguments: Bundle?) {
        // A missing bundle or key leaves userId as "".
        userId = arguments?.getString("userId") ?: ""
    }

    override fun initKtView() {
        // Binds the three lists to their adapters before any observer can deliver data into them.
        RecycleViewManager.flowLayout(
            requireView().findViewById(R.id.rc_similar_tag) as RecyclerView,
            mAdapter
        )
        RecycleViewManager.recycleGridLayout(
            requireView().findViewById(R.id.rc_gift_received) as RecyclerView,
            mGiftsAdapter,
            4
        )
        RecycleViewManager.recycleLevelLayout(
            requireView().findViewById(R.id.rc_my_garage) as RecyclerView,
            mImageAdapter
        )
        // The room and gift headings use other-user wording whenever userId differs from the
        // logged-in id, including when userId is "".
        requireView().findViewById<TextView>(R.id.tv_sort_name).text =
            if (userId != getUserID()) "他的房间" else "我的房间"
        requireView().findViewById<TextView>(R.id.tv_gift_received).text =
            if (userId != getUserID()) "他收到的礼物" else "收到的礼物"
        // Observers must be registered before the requests whose replies they handle are made.
        addVoiceWave()
        initViewModel()
        getAnchorData()
    }

    private fun initViewModel() {
        viewModel.rankLiveData.observe(this, {
            if (it != null) {
                // Day, week and month avatars each load from their own result; a null result
                // passes a null URL to GlideUtil.
                GlideUtil.getInstance().loadRoundUrlNoDefaultImg(context, it.todey_result?.avatar, requireView().findViewById(R.id.img_day_user_head), R.mipmap.image_placeholder_long_2)
                GlideUtil.getInstance().loadRoundUrlNoDefaultImg(context, it.week_result?.avatar, requireView().findViewById(R.id.img_week_user_head), R.mipmap.image_placeholder_long_2)
                GlideUtil.getInstance().loadRoundUrlNoDefaultImg(context, it.monthk_result?.avatar, requireView().findViewById(R.id.img_month_user_head), R.mipmap.image_placeholder_long_2)
                // A status of 0 hides that period's avatar even after the image was requested.
                requireView().findViewById<ImageView>(R.id.img_day_user_head).visibility =
                    if (it.todey_result_status == 0) View.GONE else View.VISIBLE
                requireView().findViewById<ImageView>(R.id.img_week_user_head).visibility =
                    if (it.week_result_status == 0) View.GONE else View.VISIBLE
                requireView().findViewById<ImageView>(R.id.img_month_user_head).visibility =
                    if (it.monthk_result_status == 0) View.GONE else View.VISIBLE
            }
        })
        viewModel.giftsLiveData.observe(this, {
            if (it != null) {
                // Appends one blank entry when the adapter holds seven or fewer items after the
                // list is added.
                mGiftsAdapter.addList(it)
                if (mGiftsAdapter.size() <= 7) mGiftsAdapter.addT("")
                // Visibility follows the size of the incoming list, not the adapter, so the blank
                // entry never keeps an empty section visible.
                requireView().findViewById<ConstraintLayout>(R.id.layout_gift_received).visibility =
                    if (it.size == 0) View.GONE else View.VISIBLE
            }
        })
        viewModel.myGarageLiveData.observe(this, {
            if (it != null) {
                // Only each garage item's icon string is kept for the image adapter.
                val linkedList = LinkedList<String>()
                for (i in it.indices) {
                    linkedList.add(it[i].icon)
                }
                mImageAdapter.addList(linkedList)
                // Here visibility follows the adapter size after the add.
                requireView().findViewById<ConstraintLayout>(R.id.layout_my_garage).visibility =
                    if (mImageAdapter.size() == 0) View.GONE else View.VISIBLE
            }
        })
        viewModel.liveRoomData.observe(this, {
            if (it != null) {
                // Replies to getUserLiveRoom end up here, the same path getLiveRoom uses for a
                // bean it already has.
                updateLiveStats(it)
            }
        })
    }

    /**
     * Called from the initData observer and open to callers: it writes the user fields at once,
     * then sends the garage, gift and rank requests, whose replies arrive through the
     * initViewModel observers.
     */
    fun getUserData(user: User) {
        updateUserData(user)
        getMyGarage()
        getGift()
        getRank()
    }

    /**
     * First shown: the card asks for its user itself, since the screen hands the user on only while
     * the card is shown, and that answer may come before the card is.
     */
    override fun initData() {
        // Null emissions are skipped; each non-null user refills the card and sends all three
        // follow-up requests again.
        userViewModel.userDataLiveData.observe(this, { it?.let { user -> getUserData(user) } })
        userViewModel.getUserData(userId, false)
    }

    private fun getAnchorData() {
        // open_anchor_type 0 shows a contact-support toast, 1 opens GoodsShopWindowActivity, and
        // any other value asks for the anchor stats.
        liveViewModel.allLiveDataSetting.observe(this, {
            if (it != null) {
                when (it.open_anchor_type) {
                    0 -> MyToast.show(requireContext(), "请联系平台客服开通")
                    1 -> startActivity(GoodsShopWindowActivity::class.java)
                    else -> liveViewModel.getAnchorStats()
                }
            }
        })
        liveViewModel.allLiveData.observe(this, {
            if (it != null) {
                // The stats reply is handed with the host activity to
                // AnchorApplicationStatsManager, which decides what to show for its type.
                AnchorApplicationStatsManager.statsCheck(it.type, requireActivity())
            }
        })
    }

    /**
     * A null bean means the caller has no room data, so it is fetched for userId; otherwise it is
     * applied at once.
     */
    fun getLiveRoom(liveRoomBean: LiveRoomBean?) {
        if (liveRoomBean == null) {
            viewModel.getUserLiveRoom(userId)
        } else {
            updateLiveStats(liveRoomBean)
        }
    }

    private fun updateLiveStats(liveRoomBean: LiveRoomBean?) {
        if (liveRoomBean != null) {
            // Three states: is_anchor "1" with a non-zero room_id reads as live, is_anchor "1"
            // with room_id 0 as resting, and anything else shows the become-an-anchor label that
            // onClick checks.
            requireView().findViewById<TextView>(R.id.tv_live_stats).text =
                if (liveRoomBean.is_anchor == "1" && liveRoomBean.room_id != 0) "直播中" else if (liveRoomBean.is_anchor == "1" && liveRoomBean.room_id == 0) "休息中" else "成为主播"
            // Only the live state gets the light text colour and the restart background; resting
            // and non-anchor share the grey style.
            requireView().findViewById<TextView>(R.id.tv_live_stats)
                .setTextColor(
                    resources.getColor(
                        if (liveRoomBean.is_anchor == "1" && liveRoomBean.room_id != 0) R.color.gray_F8F8F8 else R.color.gray_8C8C8C
                    )
                )
            requireView().findViewById<TextView>(R.id.tv_live_stats)
                .setBackgroundResource(
                    if (liveRoomBean.is_anchor == "1" && liveRoomBean.room_id != 0) R.drawable.bg_restart_do_style else R.drawable.bg_i_know_light_style
                )
            // Join is enabled and visible only in the live state; otherwise it stays INVISIBLE, so
            // the layout keeps its space.
            requireView().findViewById<TextView>(R.id.tv_join_live).isEnabled =
                liveRoomBean.is_anchor == "1" && (liveRoomBean.is_anchor == "1" && liveRoomBean.room_id != 0)
            requireView().findViewById<TextView>(R.id.tv_join_live).visibility =
                if (liveRoomBean.is_anchor == "1" && (liveRoomBean.is_anchor == "1" && liveRoomBean.room_id != 0)) View.VISIBLE else View.INVISIBLE
            requireView().findViewById<TextView>(R.id.tv_live_grade).text =
                "主播等级" + liveRoomBean.anchor_lv + "级"
            roomId = liveRoomBean.room_id.toString()
            // The live section hides only when is_anchor is "0" and the card belongs to someone
            // else, so other is_anchor values still show it.
            requireView().findViewById<ConstraintLayout>(R.id.layout_live).visibility =
                if (liveRoomBean.is_anchor == "0" && userId != getUserID()) View.GONE else View.VISIBLE
        }
    }

    private fun getRank() {
        viewModel.getUserContributionRank(userId)
    }

    private fun getGift() {
        viewModel.getGiftsList(userId)
    }

    private fun getMyGarage() {
        viewModel.getMyGarage(mapOf("user_id" to userId))
    }

    private fun updateUserData(user: User?) {
        // A null user with a non-empty cached cover loads the mask resource as the image source
        // itself.
        if (liveCover != user?.avatar)
            GlideUtil.getInstance().loadBlurry(
                context,
                user?.avatar ?: R.mipmap.icon_my_mask_back,
                requireView().findViewById(R.id.img_live_bg),
                R.mipmap.icon_my_mask_back
            )
        liveCover = user?.avatar ?: ""
        // Null and empty voice_sign both become "", so onClick needs only an isEmpty check.
        voiceUrl = if (user?.voice_sign.isNullOrEmpty()) "" else user?.voice_sign!!
        requireView().findViewById<TextView>(R.id.tv_user_height)
            ?.let {
                // Empty or "0" shows the unknown text; otherwise the unit is appended, so height
                // "170" reads "170cm".
                it.text = if (user?.height.isNullOrEmpty() || user?.height == "0") "未知" else "${user?.height}cm"
            }
        requireView().findViewById<TextView>(R.id.tv_user_weight)
            ?.let {
                it.text = if (user?.weight.isNullOrEmpty() || user?.weight == "0") "未知" else "${user?.weight}kg"
            }
        // Only "1" and "2" map to the two gender labels; any other non-empty value falls through
        // to the unknown text.
        if (user?.gender.isNullOrEmpty())
            requireView().findViewById<TextView>(R.id.tv_user_sex)?.text = "未知"
        else requireView().findViewById<TextView>(R.id.tv_user_sex)
            ?.let { it.text = if (user?.gender ?: "0" == "1") "男" else if (user?.gender ?: 0 == "2") "女" else "未知" }
        requireView().findViewById<TextView>(R.id.tv_user_birthday)
            ?.let { it.text = if (user?.birthday.isNullOrEmpty()) "未知" else "${user?.birthday}" }
        requireView().findViewById<TextView>(R.id.tv_user_hometown)
            ?.let {
                // The hometown label is built in three steps: reset to the unknown text only when
                // both parts are empty, then province and city appended with no separator, so
                // province "A" and city "B" give "AB".
                it.text = if (user?.province_name.isNullOrEmpty() && user?.city_name.isNullOrEmpty()) "未知" else ""
            }
        requireView().findViewById<TextView>(R.id.tv_user_hometown)
            ?.let {
                it.append(if (user?.province_name.isNullOrEmpty()) "" else "${user?.province_name}")
            }
        requireView().findViewById<TextView>(R.id.tv_user_hometown)
            ?.let {
                it.append(if (user?.city_name.isNullOrEmpty()) "" else "${user?.city_name}")
            }
        requireView().findViewById<TextView>(R.id.tv_user_signature)
            ?.let {
                it.text =
                    if (user?.sign.isNullOrEmpty()) "填写签名更容易得到别人的关注哦~" else "${user?.sign}"
            }
        // With no impressions a single red tag with index -1 prompts for a voice signature;
        // otherwise the comma-separated impressions become plain tags.
        LinkedList<UserTagBean>().apply {
            if (user?.impression.isNullOrEmpty()) {
                this.add(UserTagBean("#FF2D52", -1, "设置语音签名，展示独特的自己"))
                mAdapter.addList(this)
            } else {
                val split = user?.impression?.split(",")
                split?.forEach {
                    this.add(UserTagBean("", 0, it))
                    mAdapter.addList(this)
                }
            }
        }
        // The duration label and wave show only with a voice signature, and the recording hint
        // only without one.
        requireView().findViewById<TextView>(R.id.tv_voice_time)?.let {
            it.visibility = if (user?.voice_sign.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        requireView().findViewById<XVoiceWaveView>(R.id.voice_wave)?.let {
            it.visibility = if (user?.voice_sign.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.tv_voice_hint)?.let {
            it.visibility = if (user?.voice_sign.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        // Missing or unparsable voice_time counts as 0 seconds; 7 gives "00:07" and voiceTime
        // 7000, while 12 gives "00:12" because only values under 10 are zero-padded.
        val time = (user?.voice_time ?: "0").toLongOrNull() ?: 0L
        val s = if (time < 10) "0${time}" else "$time"
        requireView().findViewById<TextView>(R.id.tv_voice_time)?.let { it.text = "00:${s}" }
        voiceTime = time * 1000
        // On another user's page the voice row hides when there is nothing to play, and the garage
        // "more" arrow is always hidden.
        if (activity is OtherUserInformationActivity) {
            requireView().findViewById<ConstraintLayout>(R.id.layout_voice_tag)?.let {
                it.visibility = if (voiceUrl.isEmpty()) View.GONE else View.VISIBLE
            }
            requireView().findViewById<ImageView>(R.id.img_car_more)?.visibility = View.GONE
        }
    }

    //添加声音的波动
    private fun addVoiceWave() {
        // Clearing the wave list first keeps repeated calls from leaving earlier lines in place.
        requireView().findViewById<XVoiceWaveView>(R.id.voice_wave)?.bodyWaveList?.clear()
        VoiceUtil.get().addLine(requireView().findViewById(R.id.voice_wave))
    }

    /**
     * Takes seconds and prints the seconds inside the current hour as two-digit minutes and
     * seconds, so 75 gives "01:15" and 3675 also gives "01:15".
     */
    internal fun getStringTime(cnt: Long): String {
        val hour = cnt % 3600 / 60
        val second = cnt % 60
        return String.format(Locale.CHINA, "%02d:%02d", hour, second)
    }

    override fun initClickListener() {
        requireView().findViewById<ConstraintLayout>(R.id.layout_voice_tag)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_voice_hint).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_live_stats).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_join_live).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.img_car_more).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_contribution_list).setOnClickListener(this)
        // When playback ends the player stops, the wave stops, the countdown is cancelled and
        // finished, and the label returns to the full length.
        MediaPlayerUtils.getInstance().setOnVoiceResult(object : MediaPlayerUtils.OnVoiceResult {
            override fun playEnd() {
                MediaPlayerUtils.getInstance().stopPlayMusic()
                requireView().findViewById<XVoiceWaveView>(R.id.voice_wave)?.stop()
                countTime?.cancel()
                countTime?.onFinish()
                requireView().findViewById<TextView>(R.id.tv_voice_time)
                    ?.let { it.text = getStringTime(voiceTime / 1000) }
            }
        })
    }

    /**
     * The same teardown as the end of playback, so leaving the page never leaves audio or the
     * countdown running.
     */
    override fun onFragmentPause() {
        MediaPlayerUtils.getInstance().stopPlayMusic()
        requireView().findViewById<XVoiceWaveView>(R.id.voice_wave)?.stop()
        countTime?.cancel()
        countTime?.onFinish()
        requireView().findViewById<TextView>(R.id.tv_voice_time)
            ?.let { it.text = getStringTime(voiceTime / 1000) }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_voice_tag -> {
                if (voiceUrl.isEmpty()) return
                // A tap while the player reports playing and the countdown has started acts as
                // stop and resets the label to the full length.
                if (MediaPlayerUtils.getInstance().isPlaying && countTime?.isStart == true) {
                    MediaPlayerUtils.getInstance().stopPlayMusic()
                    requireView().findViewById<XVoiceWaveView>(R.id.voice_wave)?.stop()
                    countTime?.cancel()
                    countTime?.onFinish()
                    requireView().findViewById<TextView>(R.id.tv_voice_time)
                        ?.let { it.text = getStringTime(voiceTime / 1000) }
                    return
                }
                MediaPlayerUtils.getInstance().play(voiceUrl)
                requireView().findViewById<XVoiceWaveView>(R.id.voice_wave).start()
                MediaPlayerUtils.getInstance().startPlayMusic()
                // The countdown runs 500 ms less than the clip and ticks every second; with
                // voiceTime 7000 it starts at 6500 ms and the first tick shows "00:06".
                countTime = CountTime(voiceTime - 500, 1000)
                countTime?.setCallBack { millisUntilFinished, isFinish ->
                    requireView().findViewById<TextView>(R.id.tv_voice_time)
                        .let { it.text = getStringTime(millisUntilFinished / 1000) }
                    // On finish the label shows the full length again instead of the last tick.
                    if (isFinish) {
                        requireView().findViewById<XVoiceWaveView>(R.id.voice_wave)?.stop()
                        MediaPlayerUtils.getInstance().stopPlayMusic()
                        requireView().findViewById<TextView>(R.id.tv_voice_time)
                            .let { it.text = getStringTime(voiceTime / 1000) }
                    }
                }
                countTime?.start()
            }
            R.id.tv_live_stats -> {
                // Compares against the exact label updateLiveStats sets for non-anchors, so only
                // that state opens the apply dialog.
                if ("成为主播" == requireView().findViewById<TextView>(R.id.tv_live_stats).text)
                    showTipDialog()
            }
            R.id.tv_join_live -> {
                // Returns when OnlyOneClick refuses the jump.
                if (!OnlyOneClick.getInstant().isClickJump) return
                val intent = Intent(activity, UmengLiveActivity::class.java)
                intent.putExtra("room_id", roomId)
                // Started through the host activity with FLAG_ACTIVITY_NEW_TASK and an empty
                // "from" extra.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("from", "")
                activity?.startActivity(intent)
            }
            R.id.img_car_more -> startActivity(MyHonorabbleCarActivity::class.java)
            R.id.tv_contribution_list -> {
                val bundle = Bundle()
                bundle.putString("userId", userId)
                startActivity(ContributionRankActivity::class.java, bundle)
            }
            R.id.tv_voice_hint -> {
                context?.let {
                    // All three storage and audio permissions must be held; otherwise they are
                    // requested with code 1011, which onRequestPermissionsResult matches.
                    if (!PermissionsMUtil.isWhetherTherePermission(
                            it,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO
                        )
                    ) {
                        PermissionsMUtil.applyPermission(
                            requireActivity(),
                            1011,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO
                        )
                    } else {
                        val bundle = Bundle()
                        bundle.putString("voice_url", voiceUrl)
                        // Passes the current voiceUrl, which may be "", with request code 120.
                        startActivity(VoiceTagActivity::class.java, bundle, 120)
                    }
                }
            }
        }
    }

    private fun showTipDialog() {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_add_goods, null)
            .apply {
                findViewById<TextView>(R.id.tv_content).text = "您还没有直播权限，是否确认申请？"
                findViewById<TextView>(R.id.tv_cancel).text = "否"
                findViewById<TextView>(R.id.tv_sure).text = "是"
            }
        // The dialog takes 0.8 of the window width, cannot be dismissed by back or outside touch,
        // and closes only through yes or no.
        BaseDialog.getInstance()?.setLayoutView(view)?.setWindow(0.8, 0.0)?.isCancelable(false)
            ?.setOnSureClickListener(view.findViewById<TextView>(R.id.tv_sure),
                object : BaseDialog.OnSureClickListener {
                    override fun onClick(dialog: Dialog?) {
                        dialog?.dismiss()
                        // Confirming calls getAnchorApplicationSetting on the same liveViewModel
                        // whose allLiveDataSetting getAnchorData observes.
                        liveViewModel.getAnchorApplicationSetting()
                    }
                })?.setOnCancelClickListener(view.findViewById<TextView>(R.id.tv_cancel),
                object : BaseDialog.OnCancelClickListener {
                    override fun onClick(dialog: Dialog?) {
                        dialog?.dismiss()
                    }
                })?.showCenter()
    }

    override fun onDestroyView() {
        // Playback teardown runs before super.onDestroyView while requireView still returns the
        // view.
        countTime?.cancel()
        requireView().findViewById<XVoiceWaveView>(R.id.voice_wave)?.stop()
        MediaPlayerUtils.getInstance().stopPlayMusic()
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // A toast appears only when the list handed back for request 1011 is non-empty.
        PermissionsMUtil.onPermissionsResult(requestCode, grantResults, 1011, *permissions) {
            if (it.isNotEmpty()) {
                MyToast.show(context, "缺少相关权限")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyEvent(msg: MassageEvent<Any>?) {
        // The event's own constants are the match values, so a null event matches neither branch.
        when (msg?.msg) {
            msg?.REFRESH_DYNAMIC_LIST -> msg?.data?.let {
                // The data of a refresh event must be a User, since it is cast directly.
                updateUserData(it as User)
            }
            msg?.OUT_LOGIN -> outLogin()
        }
    }

    fun outLogin() {
        // requireView throws IllegalStateException when the view is gone; the catch keeps a logout
        // event arriving then from crashing.
        try {
            liveCover = ""
            // A null user makes every field fall back to its empty-state text and resets voiceUrl
            // and voiceTime to empty and zero.
            updateUserData(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shared by getAnchorData's observers and the apply dialog, so both work on the same instance;
     * internal leaves it reachable from the rest of the module.
     */
    internal val liveViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application).create(
            AnchorApplicationViewModel::class.java)
    }
}
