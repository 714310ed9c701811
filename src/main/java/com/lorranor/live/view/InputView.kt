/*
 * Drives a bottom reply bar that switches between a collapsed row of quick buttons (image and
 * emoji, or like and share) and an expanded editor with up to three attached pictures, an emoji
 * panel and a send button. The keyboard listener, the text watcher and each change to the picture
 * list call layoutVisible, which picks the state from the text, the list size and the emoji panel;
 * layoutGone and clearText force the collapsed state. Pictures are picked through
 * SelectImageManager and come back through onActivityResult, which either replaces the tapped
 * entry or appends one, keeping an empty entry as the add slot. Send hands the text and picture
 * list to inputTextResult, and share fetches details through DynamicViewModel before showing a
 * dialog.
 */
package com.lorranor.live.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.dialog.ShareLiveRoomDialog
import com.lorranor.live.entity.response.ShareResponse
import com.lorranor.live.ui.dynamic.activity.ConfessionChooseFriendActivity
import com.lorranor.live.ui.dynamic.viewmodel.DynamicViewModel
import com.lorranor.live.ui.live.adapter.AddImageAdapter
import com.lorranor.live.utils.PermissionsMUtil
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.utils.SelectImageManager
import com.lorranor.live.utils.SoftKeyBoardListener
import com.lorranor.live.view.new_view.BaseLinearLayout
import com.lorranor.live.view.new_view.MyToast
import com.garderio.baseandroid.base.BaseAdapter
import com.shuyu.textutillib.EmojiLayout
import com.shuyu.textutillib.RichEditText
import com.shuyu.textutillib.model.UserModel
import com.yalantis.ucrop.UCrop

/**
 * 发表回复的底部 view
 */

class InputView : BaseLinearLayout,View.OnClickListener {

    /**
     * Comma-separated user ids built from the friend picker result (request 2030); each new
     * selection is appended after any ids already held.
     */
    var atUserId : String = ""
    /**
     * Sent as "type", with dataId as "target_id", in the share-detail request; share stops with a
     * toast while either one is empty.
     */
    var shareLabel : String = ""
    var dataId : String = ""
    /**
     * Set by the soft keyboard listener; resetLayout clears and collapses the bar only while this
     * is true.
     */
    var isKeyBoardShow = false
    /**
     * Read by layoutVisible and layoutGone to choose which pair of quick buttons the collapsed bar
     * shows: like and share when true, image and emoji when false.
     */
    var isShareAndLikeBtnVisible = false
    /**
     * Receives the send result and the keyBoardHide notice from resetLayout; when null, send does
     * nothing after the empty-text check.
     */
    var inputTextResult : InputTextResult? = null
    /**
     * Run as-is when tv_like is tapped; the like icon and count change only through updateLikeUI.
     */
    private var likeThisDataCallBack: (() -> Unit)? = null
    /**
     * One dialog instance created in initView and reused for every share; showShareDialogFragment
     * skips showing while it is added, visible or being removed.
     */
    private var shareLiveRoomDialog: ShareLiveRoomDialog? = null

    /**
     * Stays null when the context matches neither branch in initView; the share request is then
     * skipped through the safe call.
     */
    private var viewModel: DynamicViewModel? = null

    constructor(context: Context):super(context)
    constructor(context: Context, attrs: AttributeSet):super(context,attrs)
    constructor(context: Context,attrs: AttributeSet,defStyleAttr:Int):super(context,attrs,defStyleAttr)
    /**
     * Holds the picture paths shown in rc_image; an empty entry serves as the add slot and follows
     * the pictures while fewer than three are attached.
     */
    var mAdapter: AddImageAdapter? = null
    /**
     * The picture tapped to be replaced, or -1 when the picked image is added.
     */
    private var replacePosition = -1

    fun setLikeClickCallBack(call: (() -> Unit)) {
        this.likeThisDataCallBack = call
    }

    /**
     * Builds the adapter first, then the view model and keyboard listener; the context must be an
     * Activity, because the keyboard listener and several later calls cast it to one.
     */
    override fun initView() {
        shareLiveRoomDialog = ShareLiveRoomDialog()
        initAdapter()
        if (context is Activity) {
            // Creates the view model straight from the application factory instead of through a
            // ViewModelProvider store, so this view gets its own instance.
            viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(
                (context as Activity).application
            ).create(DynamicViewModel::class.java)
        } else if(context is Fragment) {
            val act = (context as Fragment).requireActivity()
            viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(act.application)
                .create(DynamicViewModel::class.java)
        }
        // While the keyboard is up, the quick buttons and emoji panel are hidden and the editing
        // row forced visible; when it goes down, layoutVisible picks the state from the current
        // content.
        SoftKeyBoardListener.setListener(
            context as Activity,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {
                    findViewById<ImageView>(R.id.img_image).visibility = View.GONE
                    findViewById<ImageView>(R.id.img_expression).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_like).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_share).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_bottom).visibility = View.VISIBLE
                    findViewById<EmojiLayout>(R.id.el_layout)?.visibility = View.GONE
                    isKeyBoardShow =
                        true

                }

                override fun keyBoardHide(height: Int) {
                    layoutVisible()
                    isKeyBoardShow =
                        false
                }
            })

        val recycleGridLayout = RecycleViewManager.recycleGridLayout
        // mAdapter is non-null here because initAdapter assigned it above; 6 matches the adapter's
        // setEqualParts(6).
        recycleGridLayout.invoke(findViewById<RecyclerView>(R.id.rc_image),mAdapter!!,6)

        mAdapter?.let { RecycleViewManager.recycleViewMoveItem.invoke(it,findViewById<RecyclerView>(R.id.rc_image)) }
    }

    private fun initAdapter() {
        val adapter: AddImageAdapter = AddImageAdapter()
        adapter.setTotalSpacing(94f) //设置总间距
        adapter.setEqualParts(6) //设置等分
        adapter.setScale(1)
        adapter.setReplaceAndDeletePictures(1)
        adapter.setOnItemClickListener(object : BaseAdapter.OnClickListener() {
            override fun onClick(position: Int, resId: Int) {
                when (resId) {
                    R.id.img_close -> {//删除
                        // Removing a picture brings back the add slot if it had been dropped at
                        // three pictures: ["a","b","c"] minus index 0 gives ["b","c"], then
                        // ["b","c",""].
                        adapter.remove(position) // 删除
                        if (mAdapter?.size()?:0 >1&&mAdapter!=null&&!mAdapter!!.contains("")){
                            mAdapter?.addT("")
                        }
                        // A lone add slot is removed so the list is empty: ["a",""] minus index 0
                        // leaves [""], which becomes [], letting layoutVisible collapse the bar
                        // when there is no text.
                        if (mAdapter!=null&&mAdapter!!.size()==1&&mAdapter!=null&&mAdapter!!.contains("")){
                            mAdapter?.remove("")
                        }
                        layoutVisible()
                    }
                    R.id.img_content -> {
                        // Remembers a tapped picture so the cropped result replaces it in
                        // onActivityResult; tapping the add slot leaves -1 so the result is
                        // appended.
                        replacePosition = if (adapter.getList().get(position).length>0) position else -1
                        // Without permission it only asks for it with code 110; nothing here
                        // resumes the pick, so the user taps again afterwards.
                        if (!PermissionsMUtil.isWhetherTherePermission(context)){
                            PermissionsMUtil.applyPermission(context as Activity, 110)
                        } else {
                            if (adapter.getList().get(position).length>0){
                                //替换图片
                                SelectImageManager.INSTANCE.selectImage.invoke(context as Activity,1)
                            } else{//添加图片
                                // The list size counts the add slot, so 4 - size equals the
                                // remaining room: with ["a",""] it allows 2 more pictures.
                                SelectImageManager.INSTANCE.selectImage.invoke(context as Activity,4-adapter.size())
                            }
                        }
                    }
                }
            }
        })
        // The click handler above reads mAdapter, which from here on is the same object as
        // adapter.
        mAdapter = adapter
        // 回复内容改变
        findViewById<RichEditText>(R.id.edit_publish_content).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            // Run after every edit, so typing expands the bar and deleting all text collapses it
            // when no entries exist and the emoji panel is hidden.
            override fun afterTextChanged(s: Editable?) {
                layoutVisible()
            }
        })
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.img_image).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_expression).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_like).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_share).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_image_click).setOnClickListener(this)// 键盘，显示插入图片按钮
        findViewById<ImageView>(R.id.img_expression_click).setOnClickListener(this) //   键盘，显示添加表情图片
        findViewById<ImageView>(R.id.img_send).setOnClickListener(this) // 键盘，发送按钮
        findViewById<ImageView>(R.id.img_at_click).setOnClickListener(this)
        //确认表情
        val emojiLayout = findViewById<EmojiLayout>(R.id.el_layout)
        // Binds the emoji panel to the same edit box that send reads from.
        emojiLayout.setEditTextSmile(findViewById<RichEditText>(R.id.edit_publish_content))
    }

    override fun setContentView(): Int {
        return R.layout.view_respond_voicemail
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.img_image,R.id.img_image_click ->{
                // Reset so a picture picked here is appended instead of overwriting an entry
                // tapped earlier.
                replacePosition = -1
                // Only non-empty entries count, so the add slot never cuts the allowance: with one
                // picture, 2 more may be chosen; at three, no picker opens.
                val pictureCount = mAdapter?.getList()?.count { it.isNotEmpty() } ?: 0
                if (pictureCount < 3) {
                    SelectImageManager.INSTANCE.selectImage.invoke(context as Activity,3-pictureCount)
                }
            }
            R.id.img_expression,R.id.img_expression_click ->{//键盘，显示添加表情图片
                val emojiLayout = findViewById<EmojiLayout>(R.id.el_layout)
                if (emojiLayout != null) {
                    emojiLayout.visibility = View.VISIBLE
                }
                // After the panel is shown the keyboard is hidden; the keyboard-hide callback then
                // runs layoutVisible, which sees the open panel and keeps the bar expanded.
                hideInput()
            }
            R.id.img_send ->{ // 发送评论
                val text = findViewById<RichEditText>(R.id.edit_publish_content)
                val realText = text.realText
                // Only empty or whitespace-only text is refused, with a toast; pictures alone
                // cannot be sent.
                if (TextUtils.isEmpty(realText.trim())) {
                    MyToast.show(context, "请输入评论内容")
                    return
                }
                inputTextResult?.let {
                    // The picture list is passed as the adapter holds it, so it may still end with
                    // the empty add slot.
                    it.result(realText,mAdapter?.list)
                }
            }
            R.id.img_at_click ->{// 添加人
                // Request code 2030 is the one onActivityResult merges into atUserId and the edit
                // box.
                startActivity(ConfessionChooseFriendActivity::class.java,2030)
            }
            R.id.tv_like ->{
                likeThisDataCallBack?.let { it.invoke() }
            }
            R.id.tv_share ->{
                if (shareLabel.isNullOrEmpty() || dataId.isNullOrEmpty()) {
                    MyToast.show(context, "请配置分享参数")
                    return
                }
                val paramsMap = mapOf("type" to shareLabel, "target_id" to dataId)
                // The dialog opens only when the callback delivers non-null data; a null result is
                // ignored.
                viewModel?.getGrassShareDetail(paramsMap) { data ->
                    data?.let { shareData -> showShareDialogFragment(shareData) }
                }
            }
        }
    }


    /**
     * Passes the response and a "hide" flag in the dialog arguments, then shows it through the
     * fragment manager that matches the context type; if the context is neither, nothing is shown.
     */
    private fun showShareDialogFragment(data: ShareResponse) {
        if (shareLiveRoomDialog != null && (!shareLiveRoomDialog!!.isAdded && !shareLiveRoomDialog!!.isVisible && !shareLiveRoomDialog!!.isRemoving)
        ) {
            val arg = Bundle()
            arg.putSerializable("ShareResponse", data)
            arg.putString("hide", "hide")
            shareLiveRoomDialog?.arguments = arg
            shareLiveRoomDialog?.onAttach(context)
            if (context is Fragment) {
                shareLiveRoomDialog?.show(
                    (context as Fragment).childFragmentManager,
                    "ShareLiveRoomDialog"
                )
            }
            if (context is FragmentActivity) {
                shareLiveRoomDialog?.show(
                    (context as FragmentActivity).supportFragmentManager,
                    "ShareLiveRoomDialog"
                )
            }
        }
    }


    /**
     * Dispatches on request code: crop output, camera capture, friend picker and crop error each
     * have their own branch; other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode){
            // A cropped image either replaces the remembered entry or is appended after dropping
            // the add slot, which is re-added while fewer than three entries exist: ["a",""]
            // becomes ["a","b",""], and ["a","b",""] becomes ["a","b","c"] with no slot.
            69 -> {
                if (data != null) {
                    val output = UCrop.getOutput(data)
                    val imageUrl = output?.path ?: ""
                    Log.e("获取本地图片===", imageUrl)
                    if (replacePosition >= 0) {
                        mAdapter?.set(replacePosition, imageUrl)
                        // Returns before layoutVisible, since a replacement keeps the list size
                        // and so the bar state unchanged.
                        return
                    }
                    if (mAdapter!=null&&mAdapter!!.contains("")){
                        mAdapter?.remove("")
                    }
                    mAdapter?.addT(imageUrl)
                    if ((mAdapter?.size()?:0) < 3){
                        mAdapter?.addT("")
                    }
                    layoutVisible()
                }
            }
            256 ->{// 相机
                // Camera results go on to SelectImageManager's compression step together with the
                // returned intent.
                SelectImageManager.INSTANCE.getCompressImage.invoke(context as Activity,1f,1f,data)
            }
            2030 -> {//选择人
                data?.let {
                    val mode = data.getParcelableArrayListExtra<UserModel>("userMode")
                    // Ids are comma-joined onto the earlier selection and the trailing comma is
                    // trimmed: with "1" and users 2 and 3 it goes "1," then "1,2,3," then "1,2,3";
                    // with no users returned, "1," is trimmed back to "1".
                    if (atUserId.isNotEmpty()) atUserId += ","
                    mode?.forEach {
                        atUserId+="${it.user_id},"
                        // The name on the returned model is prefixed with @ before the model is
                        // passed to resolveText.
                        it.user_name = "@${it.user_name}" //在选择人都加@
                        findViewById<RichEditText>(R.id.edit_publish_content).resolveText(it)
                    }
                    if (atUserId.endsWith(",")){
                        atUserId = atUserId.substring(0,atUserId.length-1)
                    }
                }
            }
            // Shows UCrop's error message as a toast, only when both the error and its message
            // exist.
            96 -> {
                if (data != null) {
                    val error = UCrop.getError(data)
                    error?.let {
                        it.message?.let {
                            MyToast.show(context,it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the decor view's window token; does nothing when the decor view does not exist yet or
     * the service is missing.
     */
    private fun hideInput() {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        val v = (context as Activity).window.peekDecorView()
        if (null != v && inputMethodManager!=null) {
            inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }


    /**
     * @return true可见 false 不显示
     */
    internal fun layoutVisible(): Boolean {
        // Collapses only when there is no text, no list entry (the add slot counts) and no open
        // emoji panel, returning false; otherwise the editing row shows, the quick buttons hide,
        // the send icon turns active and rc_image shows when any entry exists.
        if (findViewById<RichEditText>(R.id.edit_publish_content).text.isNullOrEmpty() && (mAdapter?.size()?:0)<=0 && findViewById<EmojiLayout>(R.id.el_layout).visibility!=View.VISIBLE){
            findViewById<ConstraintLayout>(R.id.cl_bottom).visibility = View.GONE
            findViewById<ImageView>(R.id.img_send).setImageResource(R.mipmap.icon_enter_unsend)
            findViewById<RecyclerView>(R.id.rc_image).visibility = View.GONE
            // The collapsed bar shows like and share in place of image and emoji when
            // isShareAndLikeBtnVisible is set.
            findViewById<ImageView>(R.id.img_expression).visibility = if (isShareAndLikeBtnVisible) View.GONE else View.VISIBLE
            findViewById<ImageView>(R.id.img_image).visibility = if (isShareAndLikeBtnVisible) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.tv_like).visibility = if (isShareAndLikeBtnVisible) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tv_share).visibility = if (isShareAndLikeBtnVisible) View.VISIBLE else View.GONE
            return false
        } else {
            findViewById<ConstraintLayout>(R.id.cl_bottom).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.img_image).visibility = View.GONE
            findViewById<ImageView>(R.id.img_expression).visibility = View.GONE
            findViewById<TextView>(R.id.tv_like).visibility = View.GONE
            findViewById<TextView>(R.id.tv_share).visibility = View.GONE
            findViewById<ImageView>(R.id.img_send).setImageResource(R.mipmap.icon_enter_send)
            findViewById<RecyclerView>(R.id.rc_image).visibility =
                if ((mAdapter?.size()?:0)>0) View.VISIBLE else View.GONE
            return true
        }
    }

    /**
     * Forces the collapsed state without checking text or pictures, and also closes the emoji
     * panel and keyboard.
     */
    internal fun layoutGone(){
        findViewById<ImageView>(R.id.img_send).setImageResource(R.mipmap.icon_enter_unsend)
        findViewById<ConstraintLayout>(R.id.cl_bottom).visibility = View.GONE
        findViewById<EmojiLayout>(R.id.el_layout).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rc_image).visibility =
            View.GONE
        findViewById<ImageView>(R.id.img_expression).visibility = if (isShareAndLikeBtnVisible) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.img_image).visibility = if (isShareAndLikeBtnVisible) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_like).visibility = if (isShareAndLikeBtnVisible) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_share).visibility = if (isShareAndLikeBtnVisible) View.VISIBLE else View.GONE
        hideInput()
    }

    fun showInput(){
        // Focus goes to the edit box first so showSoftInput has a target.
        findViewById<RichEditText>(R.id.edit_publish_content).requestFocus()
        val inputManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputManager?.showSoftInput(findViewById<RichEditText>(R.id.edit_publish_content), 1)
    }

    /**
     * Emptying the text fires the watcher, which may briefly expand the bar while pictures remain;
     * the adapter is then cleared, add slot included, and layoutGone settles the collapsed state.
     */
    fun clearText(){
        // 清空数据
        findViewById<RichEditText>(R.id.edit_publish_content).setText("")
        findViewById<RichEditText>(R.id.edit_publish_content).setHint("发表评论")
        mAdapter?.clear()
        layoutGone()
    }

    /**
     * 禁止输入图片
     */
    fun prohibitImage(isProhibitImage:Boolean){
        // Dims both image buttons and the @ button to 0.2 when prohibited; only the two image
        // buttons are disabled, so @ taps still reach onClick.
        findViewById<ImageView>(R.id.img_image).alpha = if (isProhibitImage) 0.2f else 1f
        findViewById<ImageView>(R.id.img_image_click).alpha = if (isProhibitImage) 0.2f else 1f
        findViewById<ImageView>(R.id.img_at_click).alpha = if (isProhibitImage) 0.2f else 1f
        findViewById<ImageView>(R.id.img_image).isEnabled = !isProhibitImage
        findViewById<ImageView>(R.id.img_image_click).isEnabled = !isProhibitImage
    }

    fun setHintTextContent(text: String) {
        // clearText later restores the default hint, replacing this text.
        findViewById<RichEditText>(R.id.edit_publish_content).hint = text
    }

    /**
     * 只有键盘展示的时候，才清空并收起
     */
    fun resetLayout(){
        // Acts only if the keyboard listener reported the keyboard open; it then clears
        // everything, notifies inputTextResult and resets the flag without waiting for the
        // listener.
        if (isKeyBoardShow) {
            clearText()
            inputTextResult?.let { it.keyBoardHide() }
            isKeyBoardShow =
                false
        }
    }

    fun atLayoutViewVisible() {
        findViewById<ImageView>(R.id.img_at_click)?.visibility = View.VISIBLE
    }

    fun shareAndLikeLayoutViewVisible(isVisible: Boolean) {
        // The flag is kept so later layoutVisible and layoutGone calls show the same pair of quick
        // buttons; the edit box background switches as well.
        isShareAndLikeBtnVisible = isVisible
        findViewById<ImageView>(R.id.img_expression)?.visibility =
            if (isVisible) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.img_image)?.visibility =
            if (isVisible) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_share)?.visibility =
            if (isVisible) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_like)?.visibility =
            if (isVisible) View.VISIBLE else View.GONE
        findViewById<ConstraintLayout>(R.id.cl_edit).setBackgroundResource(
            if (isVisible) R.drawable.bg_et_update_gray_5 else R.drawable.background_addcomment
        )
    }

    fun updateLikeUI(isLike: Boolean,likeNum: Int) {
        // The heart is set as the top drawable and the count shown as given, including 0.
        findViewById<TextView>(R.id.tv_like)?.setCompoundDrawablesWithIntrinsicBounds(0,if (isLike) R.mipmap.icon_grass_like_red else R.mipmap.icon_grass_like,0,0)
        findViewById<TextView>(R.id.tv_like)?.text = likeNum.toString()
    }

    /**
     * Callbacks out of this view: result gets the checked text and the raw picture list on send,
     * and keyBoardHide is called from resetLayout after clearing.
     */
    interface InputTextResult{
        fun keyBoardHide()
        fun result(result:String,imgList:MutableList<String>?)
    }
}
