/*
 * Shows one dynamic post with its comment thread and lets the user comment, reply, delete or
 * report. parseInt reads the launch extras, and initView asks DynamicViewModel for the detail.
 * When dynamicDetailLiveData delivers an expand, its view becomes a list header and the first
 * comment page loads into CommentDetailAdapter. A send from InputView either goes out at once or,
 * when images are attached, waits for QiNiuViewModel's upload to post paths on imagePathLiveData.
 * toCommentUid, set by click handlers, chooses between a top-level comment and a reply to the
 * comment at commentAdapterPosition, while EventBus handlers and the comment-detail result keep
 * the header in step.
 */
package com.lorranor.live.ui.dynamic.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.event.FollowEvent
import com.lorranor.live.event.MassageEvent
import com.lorranor.live.event.PlayingEvent
import com.lorranor.live.ui.dynamic.adapter.CommentDetailAdapter
import com.lorranor.live.ui.dynamic.entity.CommentData
import com.lorranor.live.ui.dynamic.entity.Msgdetail
import com.lorranor.live.ui.dynamic.expand.DynamicDetailBaseExpand
import com.lorranor.live.ui.dynamic.expand.DynamicDetailHorizontalVideoExpand
import com.lorranor.live.ui.dynamic.expand.DynamicDetailVerticelVideoExpand
import com.lorranor.live.ui.dynamic.viewmodel.DynamicViewModel
import com.lorranor.live.ui.fragment.dialog.ReportBlockDialogFragment
import com.lorranor.live.ui.live.viewmodel.AddImageViewModel
import com.lorranor.live.ui.live.viewmodel.QiNiuViewModel
import com.lorranor.live.utils.MediaPlayerUtils
import com.lorranor.live.utils.PermissionsMUtil
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.utils.SelectImageManager
import com.lorranor.live.view.InputView
import com.garderio.baseandroid.base.BaseAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.textutillib.RichEditText
import com.star.baselibrary.interf.IEventBus

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DynamicDetailActivity : BaseActivity(),IEventBus{

    /**
     * Dynamic id from the launch bundle, 0 when absent; used for detail and comment list requests
     * and sent as fcmid for top-level comments.
     */
    private var id: Int = 0
    /**
     * Playback position from the launch bundle, copied into the loaded detail's seek field each
     * time a detail arrives.
     */
    private var seek: Long = 0
    /**
     * Null until the first detail arrives, so every use goes through a safe call.
     */
    private var expand: DynamicDetailBaseExpand<Msgdetail>? = null
    /**
     * Position passed in by the caller; forwarded to getDynamicDetail and written onto each loaded
     * detail.
     */
    private var adapterPosition: Int = 0
    /**
     * Comment whose more button was tapped last; deleteComment and the report listener read its
     * id, author and content from here.
     */
    internal var repoetDetail: CommentData?=null
    private var reportBlockFragment: ReportBlockDialogFragment? = null
    /**
     * Empty means a top-level comment. It is cleared after a successful reply, when the keyboard
     * hides, and on list scroll while the input is visible.
     */
    internal var toCommentUid: String = ""
    /**
     * Adapter index of the comment being replied to, -1 when none; dynamicToUserComment indexes
     * the adapter list with it.
     */
    internal var commentAdapterPosition: Int = -1
    /**
     * Holds the last text from InputView so the send can still happen after an image upload
     * finishes.
     */
    private var inputText: String = ""

    /**
     * Stays -1 when the launch bundle has no pageIndex and is forwarded unchanged to
     * getDynamicDetail.
     */
    private var pageIndex = -1

    override fun initBase() {
        systemUpdateBarColor(R.color.white,true)
        // The keyboard starts hidden, and the window resizes when it opens so the input bar stays
        // above it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_comment_details
    }


    override fun isResetStatsBarColor(): Boolean {
        return false
    }


    override fun isImmersionBarEnabled()= false



    /**
     * Its mImageLiveData results are appended to the InputView's image adapter in initView.
     */
    private val imageViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(AddImageViewModel::class.java)
    }


    /**
     * Uploads attached images; its imagePathLiveData, observed in initListener, carries the paths
     * that trigger the actual send.
     */
    internal  val qiNiuViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(QiNiuViewModel::class.java)
    }
    /**评论列表适配器*/
    private val commentDetailAdapter: CommentDetailAdapter by lazy {
        CommentDetailAdapter().apply {

            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(i: Int, data: String?,uid :String?) {
                    // uid is the uid of the comment's author. A non-empty toCommentUid switches
                    // sending to the reply path and blocks image attachments.
                    toCommentUid = uid ?: ""
                    findViewById<InputView>(R.id.iv_input).run {
                        // The hint becomes "@" plus data, so data "abc" shows "@abc".
                        findViewById<RichEditText>(R.id.edit_publish_content).hint ="@" + data
                        findViewById<InputView>(R.id.iv_input).showInput()
                        findViewById<InputView>((R.id.iv_input)).prohibitImage(toCommentUid.isNotEmpty())
                    }

                    // dynamicToUserComment later reads the comment id at this index when the reply
                    // is sent.
                    commentAdapterPosition = i
                }



                // Opens CommentItemDetailActivity for the entry at p, passing 1120, the same code
                // onActivityResult checks for.
                override fun onClick(p: Int, i: Int) {
                    val bundle = Bundle()
                    val dynamic = getListT(p)
                    // A null item sends id 0.
                    bundle.putInt("id", dynamic?.id?:0)
                    bundle.putInt("adapterPosition", p)
                    startActivity(CommentItemDetailActivity::class.java, bundle,1120)
                }
            })



            // The more button stores the comment in repoetDetail and opens the report/delete
            // dialog for its position.
            onImgMoreListener = object :CommentDetailAdapter.OnImgMoreListener{
                override fun setImgMoreListener(bean: CommentData, p :Int) {
                    repoetDetail = bean
                    showReportDialogFragment(bean,p)

                }

            }
        }
    }


    /**动态vm*/
    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(DynamicViewModel::class.java)
    }


    override fun parseInt(bundle: Bundle?) {
        // A missing bundle or key falls back to 0 for id, seek and adapterPosition, and to -1 for
        // pageIndex.
        id = bundle?.getInt("id", 0)?:0
        seek = bundle?.getLong("seek", 0)?:0
        adapterPosition = bundle?.getInt("adapterPosition", 0)?:0
        pageIndex = bundle?.getInt("pageIndex", -1)?:-1
    }

    // 将 List<String> 转换为字符串
    val getListToString: (List<String>?) -> String = { list ->
        var data = ""
        list?.let {
            // Appends a comma after each entry, then drops the last one: ["a","b"] builds "a,b,"
            // and returns "a,b". A null or empty list returns "".
            for (i in list.indices) {
                data += list[i] + ","
            }
        }
        if (data.isNotEmpty()) data.substring(0, data.length - 1) else ""
    }

    override fun initView() {
        // Created once so showReportDialogFragment can check isAdded/isVisible on the same
        // instance and the delete observer can dismiss it.
        reportBlockFragment = ReportBlockDialogFragment()

        findViewById<RecyclerView>(R.id.rc_confession).run commentAdapter@{
            RecycleViewManager.recycleVerticalLayout.invoke(this@commentAdapter, commentDetailAdapter)
        }
        findViewById<SmartRefreshLayout>(R.id.sl_layout).run {
            // Pull-to-refresh reloads the whole detail, which re-adds a header and reloads the
            // first comment page. Load-more passes false where the first page passes true.
            setOnRefreshListener {
                viewModel.getDynamicDetail(id, pageIndex,adapterPosition)
            }.setOnLoadMoreListener {
                viewModel.getCommentList(false,id)
            }
        }
        // First load; the header and comments fill in from the observers below.
        viewModel.getDynamicDetail(id,pageIndex,adapterPosition)

        viewModel.apply {
            dynamicDetailLiveData.observe(this@DynamicDetailActivity, Observer { t ->
                if (t != null) {
                    // Position and seek are set on the new detail before the expand renders it.
                    t.t?.position = adapterPosition
                    t.t?.seek = seek
                    expand = t
                    expand?.updatedUiData(t.t)
                    // Runs on every arrival, including refreshes, adding a header and requesting
                    // the first comment page.
                    addAdapterView()
                }
            })

            imageViewModel.apply {
                mImageLiveData.observe(this@DynamicDetailActivity, Observer { t ->

                    if (t != null) {
                        findViewById<InputView>(R.id.iv_input).mAdapter?.addAllList(t)
                    }

                })
            }


            dynamicComment.observe(this@DynamicDetailActivity, Observer { t ->
                if (t != null) {
                    when (t) {
                        "success" -> {
                            findViewById<InputView>(R.id.iv_input).clearText()
                            viewModel.getCommentList(true, id)
                            expand?.updateCommentNumber(1)

                        }
                    }
                }
            })

            commentLiveData.observe(this@DynamicDetailActivity, Observer { t ->
                if (t != null) {
                    // Each delivered list goes to the adapter, header count visibility follows it,
                    // and the refresh or load-more spinner stops.
                    commentDetailAdapter.addList(t)
                    expand?.updateCommentNumberVisible(t)
                    findViewById<SmartRefreshLayout>(R.id.sl_layout).closeHeaderOrFooter()
                }
            })

            // Reply to another user's comment succeeded
            dynamicToUserComment.observe(this@DynamicDetailActivity, Observer { t ->
                if (t != null) {
                    when (t) {
                        "success" -> {
                            // Returns to top-level mode: images are allowed again, the input is
                            // cleared, comments reload and no target comment is kept.
                            toCommentUid = ""
                            findViewById<InputView>(R.id.iv_input).prohibitImage(toCommentUid.isNotEmpty())
                            findViewById<InputView>(R.id.iv_input).clearText()
                            viewModel.getCommentList(true, id)
                            commentAdapterPosition = -1
                        }
                    }
                }
            })
            deleteCommentLiveData.observe(this@DynamicDetailActivity, Observer {
                if (it!=null){
                    // it is the adapter index of the deleted comment; removing it from commentList
                    // and reposting the list updates the adapter without a server reload.
                    commentList.removeAt(it)
                    commentLiveData.value = commentList
                    expand?.reduceCommentNumber(1)
                    reportBlockFragment?.dismiss()
                }
            })
        }

    }

    @SuppressLint("InflateParams")
    private fun addAdapterView(){
        // Inflates a fresh header with no parent, attaches it, and then fills ll_content with the
        // expand's view.
        val addHeadView = LayoutInflater.from(this).inflate(R.layout.view_add_adapter_head, null)
        commentDetailAdapter.addHeadView(addHeadView)

        addHeadView.findViewById<LinearLayout>(R.id.ll_content).removeAllViews()
        addHeadView.findViewById<LinearLayout>(R.id.ll_content).addView(expand?.getView(this))
        // Rebinds the expand with its own data once its view is in place, then loads the first
        // comment page.
        expand?.updatedUiData(expand?.t)
        viewModel.getCommentList(true, id)

    }

    @SuppressLint("SetTextI18n")
    internal fun showReportDialogFragment(bean: CommentData,p :Int) {
        // Shows the dialog only when the fragment is not added, visible or being removed, so a
        // second tap does not show it twice.
        if (reportBlockFragment?.isAdded == false && reportBlockFragment?.isVisible == false && reportBlockFragment?.isRemoving == false) {
            val bundle = Bundle()
            bundle.putString("oneName", "")
            bundle.putString("twoName", "")
            // The third option reads "删除" when the comment's uid equals the current user id and
            // "举报" otherwise; onThreeTextListener branches on that label.
            bundle.putString("threeName", if (bean.uid.toString() == getUserID()) "删除" else "举报")
            bundle.putString("mFourName", "")
            bundle.putString("mFiveName","")
            bundle.putBoolean("showCancel",true)
            reportBlockFragment?.arguments = bundle
            reportBlockFragment?.show(supportFragmentManager, "SumbitRepoetDialogFragment")

        }
        // Set on every call, so the listener carries this call's bean and p.
        reportBlockFragment?.setOneTextListener(object :ReportBlockDialogFragment.OneTextListener{
            override fun onOneTextListener(name: String?) {

            }

            override fun onTwoTextListener(name: String?) {
            }

            override fun onThreeTextListener(name: String?) {
                if (name =="删除"){
                    // Deletes the comment at adapter position p.
                    deleteComment(p)
                }
                if (name =="举报"){
                    // Opens the report screen with this comment's id, author nickname, content and
                    // uid.
                    val intent = Intent(this@DynamicDetailActivity,RepoetActicity::class.java)
                    intent.putExtra("repoetType","dynamicComment")
                    intent.putExtra("dynamicId",bean.id)
                    intent.putExtra("dynamicUserName",bean.userdetail?.nickname)
                    intent.putExtra("dynamicContent",bean.content)
                    intent.putExtra("uId",bean.uid)
                    startActivity(intent)

                }
            }

            override fun onFourTextListener(name: String?) {
            }

            override fun onFiveTextListener(name: String?) {
            }
        })
    }

    private fun deleteComment(position: Int) {
        // Takes the id from repoetDetail, so the more-button tap must have set it; position is
        // passed on to the view model.
        val id = repoetDetail?.id
        viewModel.deleteComment(id, this@DynamicDetailActivity,position)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEvent(msg: MassageEvent<*>) {
        val type= msg.msg
        // Dispatches on msg.msg against the event's own type constants.
        when(type){
            msg.DYNAMIC_LIKE->{
                expand?.updateLikeView()
            }
            msg.FOLLOW_POS->{
                val event = (msg.data as FollowEvent)
                val userId = event.userId
                // Toggles the follow flag only when the event's userId matches expand?.t?.uid: 1
                // becomes 0, and anything else becomes 1.
                if (userId == expand?.t?.uid.toString()){
                    val followed = expand?.t?.extend_followed ==1
                    expand?.t?.extend_followed =if (followed)0 else 1
                }

            }

            // Deleting or blocking closes this screen.
            msg.DEL_DYNAMIC,msg.DYNAMIC_ALL_BLOCKING,msg.DYNAMIC_BLOCKING->{
                finish()
            }

            msg.FOLLOW_CIRCLE->{
                val bundle =msg.data as Bundle
                bundle.getInt("p", 0)
                bundle.getInt("i", 0)
                val id = bundle.getInt("id", 0)
                // Acts only when the first circle entry's circle_id equals the event id. A null
                // flag or any value other than 1 becomes 1, 1 becomes 0, and then the expand
                // rebinds.
                if (!expand?.t?.extend_circledetail.isNullOrEmpty()){
                    if (expand?.t?.extend_circledetail?.get(0)?.circle_id==id){
                        expand?.let {
                            val  extendCirclfollowed =expand?.t?.extend_circlfollowed

                            val followState = extendCirclfollowed==null||extendCirclfollowed!=1
                            it.t?.extend_circlfollowed=if (followState) 1 else 0
                            expand?.updatedUiData(expand?.t)
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result is forwarded to the input view.
        if (resultCode == Activity.RESULT_OK) {
            findViewById<InputView>(R.id.iv_input).onActivityResult(requestCode, resultCode, data)
        }
        // When CommentItemDetailActivity returns 1120, the entry at the returned adapterPosition
        // is dropped locally and the header count drops by one. A missing extra means index 0, and
        // indices past the end are ignored, so a size of 5 accepts 0 to 4.
        if (requestCode==1120&&resultCode==1120){
            val adapterPos = data?.getIntExtra("adapterPosition",0)?:0
            if (adapterPos<=commentDetailAdapter.size()-1){
                viewModel.commentList.removeAt(adapterPos)
                viewModel.commentLiveData.value = viewModel.commentList
                expand?.reduceCommentNumber(1)
            }


        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // When PermissionsMUtil reports success for request 110, the image picker opens for the
        // remaining slots: 7 minus those already attached, so 3 attached allows 4.
        PermissionsMUtil.onRequestPermissionsResult(this,requestCode,grantResults,110,object : PermissionsMUtil.LocationResult(){
            override fun result() {
                SelectImageManager.INSTANCE.selectImage.invoke(this@DynamicDetailActivity,7-(findViewById<InputView>(R.id.iv_input).mAdapter?.size()?:0))
            }

        })
    }

    override fun initListener() {
        findViewById<InputView>(R.id.iv_input).inputTextResult = object : InputView.InputTextResult {
            // One empty entry is removed first. With no images left, the send goes straight out;
            // otherwise the images upload and the send waits for imagePathLiveData. A null list
            // sends nothing.
            override fun result(str: String, data: MutableList<String>?) {
                inputText = str
                data?.apply {
                    if (contains("")) remove("")
                    if (size==0){
                        if (toCommentUid.isEmpty()){
                            dynamicComment("")
                        }else{
                            dynamicToUserComment()
                        }
                    }else{
                        qiNiuViewModel.uploadImage.invoke(data,"taoke_images",this@DynamicDetailActivity)
                    }
                }
            }

            override fun keyBoardHide() {
                // Hiding the keyboard drops reply mode, so the next send is a top-level comment.
                toCommentUid = ""
            }

        }

        // Uploaded paths are comma-joined into imgs for a top-level comment, while a reply is sent
        // without them.
        qiNiuViewModel.imagePathLiveData.observe(this, Observer {
            it?.run {
                if (toCommentUid.isEmpty()){
                    dynamicComment(getListToString.invoke(this))
                }else{
                    dynamicToUserComment()
                }
            }
        })

        // Any scroll-state change while the input layout is visible clears the text and leaves
        // reply mode.
        findViewById<RecyclerView>(R.id.rc_confession).addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val visible = findViewById<InputView>(R.id.iv_input).layoutVisible()
                if (visible){
                    findViewById<InputView>(R.id.iv_input).clearText()
                    toCommentUid =""
                    findViewById<InputView>(R.id.iv_input).prohibitImage(toCommentUid.isNotEmpty())
                }

            }
        })
        // The report option sends repoetDetail's fields to RepoetActicity and dismisses the
        // dialog.
        reportBlockFragment?.setOneTextListener(object :ReportBlockDialogFragment.OneTextListener{
            override fun onOneTextListener(name: String?) {
            }

            override fun onTwoTextListener(name: String?) {
            }

            override fun onThreeTextListener(name: String?) {
                val intent = Intent(this@DynamicDetailActivity,RepoetActicity::class.java)
                intent.putExtra("repoetType","dynamicComment")
                intent.putExtra("dynamicId",repoetDetail?.id)
                intent.putExtra("dynamicUserName",repoetDetail?.userdetail?.nickname)
                intent.putExtra("dynamicContent",repoetDetail?.content)
                intent.putExtra("uId",repoetDetail?.uid)
                startActivity(intent)
                reportBlockFragment?.dismiss()
            }

            override fun onFourTextListener(name: String?) {

            }

            override fun onFiveTextListener(name: String?) {
            }

        })

        // A touch down on the list resets the input layout without consuming the event; other
        // actions go to the activity's onTouchEvent.
        findViewById<RecyclerView>(R.id.rc_confession).setOnTouchListener { _, motionEvent ->
            when (motionEvent?.action) {
                MotionEvent.ACTION_DOWN -> {
                    findViewById<InputView>(R.id.iv_input).resetLayout()
                    false
                }
                else -> {
                    super.onTouchEvent(motionEvent)
                }
            }
        }


    }



    private fun dynamicToUserComment(){
        // commentAdapterPosition must be a valid index into this list, because -1 would make the
        // lookup below throw.
        val commentDetailList = commentDetailAdapter.list
        //动态评论
        val map  = mapOf("commentid" to commentDetailList[commentAdapterPosition].id,
                "content" to inputText,
                "touid" to toCommentUid)
        viewModel.dynamicToUserComment(this,map)
    }

    internal fun dynamicComment(images:String) {


        // fcmid is this dynamic's id; imgs holds the comma-joined upload paths or "".
        val map = mapOf("fcmid" to id, "content" to inputText, "imgs" to images)
        viewModel.dynamicComment(this,map)
    }


    override fun onDestroy() {
        // Stops video, music and the expand's voice before teardown.
        GSYVideoManager.onPause()
        MediaPlayerUtils.getInstance().stopPlayMusic()
        expand?.stopVoice()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Video resumes only for the horizontal and vertical video expands.
        if (expand is DynamicDetailHorizontalVideoExpand|| expand is DynamicDetailVerticelVideoExpand )GSYVideoManager.onResume(true)
    }
    override fun onPause() {
        super.onPause()
        // Leaving the screen releases all videos and stops the expand's voice.
        GSYVideoManager.releaseAllVideos()
        GSYVideoManager.onPause()
        expand?.stopVoice()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEvent(event :PlayingEvent) {
        // Starts the expand's playback at the position carried by the event.
        val seek = event.seek
        expand?.startPlay(seek)
    }


}
