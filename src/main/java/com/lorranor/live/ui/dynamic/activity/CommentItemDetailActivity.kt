/*
 * Shows one comment as a header above its list of replies and lets the user reply, like, report or
 * delete. fromType 0 routes requests through DynamicViewModel and any other value through
 * GrassViewModel. parseInt reads the comment id, fromType and the caller's list position; initView
 * then loads the list and observes commentDetailLiveData, which binds the header and appends the
 * replies. The tap handlers, input callbacks and send methods share commentId, itemCommentId and
 * toCommentUid, which pick the comment a reply attaches to and the user it addresses; scrolling,
 * hiding the keyboard or a successful send clears them. Deleting the header comment returns result
 * code 1120 with adapterPosition and finishes.
 */
package com.lorranor.live.ui.dynamic.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.thr.expand.addTopImage
import com.lorranor.live.thr.expand.toStringFormat
import com.lorranor.live.thr.utils.ReportDialogUtils
import com.lorranor.live.thr.viewmodel.GrassViewModel
import com.lorranor.live.ui.activity.HomePageActivity
import com.lorranor.live.ui.dynamic.adapter.CommentItemDetailAdapter
import com.lorranor.live.ui.dynamic.entity.CommentData
import com.lorranor.live.ui.dynamic.entity.Evaluate
import com.lorranor.live.ui.dynamic.entity.Userdetail
import com.lorranor.live.ui.dynamic.util.ReadBigImageUtil
import com.lorranor.live.ui.dynamic.viewmodel.DynamicViewModel
import com.lorranor.live.ui.fragment.dialog.ReportBlockDialogFragment
import com.lorranor.live.ui.live.adapter.AddImageAdapter
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.PermissionsMUtil
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.utils.RepeatClickUtil
import com.lorranor.live.utils.SelectImageManager
import com.lorranor.live.utils.TextSpannableUtil
import com.lorranor.live.view.InputView
import com.garderio.baseandroid.base.BaseAdapter
import com.shuyu.textutillib.RichEditText
import com.star.baselibrary.util.MyToast
import kotlinx.android.synthetic.main.activity_comment_item_details.*

class CommentItemDetailActivity : BaseActivity() {

    // Comment id passed to both detail-list requests; 0 when absent.
    private var id = 0

    // 0 selects the dynamic flow and any other value the grass flow, though the adapter's isGrass
    // flag is true only for exactly 1.
    internal var fromType = 0
    // Caller's list position, handed back with result 1120 when the header is deleted and always
    // given to the report dialog.
    internal var adapterPosition = 0
    // Bean the report dialog acts on: either the header comment itself or a CommentData built from
    // a reply.
    internal var commentItembean: CommentData? = null
    // Comment a reply attaches to when non-zero; dynamicToUserComment falls back to commentId when
    // it is 0.
    internal var itemCommentId = 0
    // Set to the header's fcmid on each bind or to a reply's id when its more menu opens, so
    // whichever happened last wins.
    internal var commentId = 0
    internal var reportBlockHeadFragment: ReportBlockDialogFragment? = null
    // User id a reply is addressed to; empty means no specific addressee.
    internal var toCommentUid = ""
    // Position of the reply last tapped for answering, -1 when none.
    internal var commentAdapterPosition = -1
    // Inflated on the first load and reused afterwards, so it is added to the adapter only once.
    private var headView: View? = null
    override fun parseInt(intent: Bundle?) {
        id = intent?.getInt("id", 0) ?: 0
        fromType = intent?.getInt("fromType", 0) ?: 0
        adapterPosition = intent?.getInt("adapterPosition", 0) ?: 0
    }

    // Built on first access, so fromType must already be parsed; isGrass is fixed at that moment.
    private val commentDetailAdapter: CommentItemDetailAdapter by lazy {
        CommentItemDetailAdapter().also {
            it.isGrass = fromType == 1
            it.setOnItemClickListener (object : BaseAdapter.OnClickListener() {
                // Tapping a reply's name makes its commentid the target and puts mPosition after @
                // in the hint.
                override fun onClick(position: Int, mPosition: String, userId: String?) {
                    toCommentUid = userId ?: ""
                    // The !! throws if that list slot is null.
                    itemCommentId = it.list[position]!!.commentid
                    iv_input.findViewById<RichEditText>(R.id.edit_publish_content).setHint("@$mPosition")
                    iv_input.showInput()
                    commentAdapterPosition = position
                }

                override fun onClick(position: Int) {
                    val bean = it.getListT(position)

                    // The callback flag says whether the reply is now liked; myislive is updated
                    // locally without reloading.
                    grassViewModel.commentMassageLike(bean?.id ?: 0) { isLike ->
                        MyToast.show(this@CommentItemDetailActivity, if (isLike) "点赞成功" else "取消成功")
                        it.getListT(position)?.myislive = if (isLike) 1 else 0
                        // Adapter rows count the header, so with a header shown reply 2 sits at
                        // row 3.
                        val mPostion = if (it.isShowHeardView()) position + 1 else position
                        it.notifyItemChanged(mPostion)
                    }
                }

            })
            it.onImgMoreListener = object : CommentItemDetailAdapter.OnImgMoreListener {
                override fun setImgMoreListener(bean: Evaluate, position: Int) {
                    // Wraps the reply's content, id and author in a CommentData so the dialog
                    // takes the same bean type as for the header; missing author fields become ""
                    // or 0.
                    commentItembean = CommentData(null, bean.content, "", 0, 0, bean.id, "", "", 0, 0,
                        bean.userdetail?.user_id ?: 0,
                        Userdetail(bean.userdetail?.avatar ?: ""
                            , bean.userdetail?.nickname ?: "", bean.userdetail?.user_id
                                ?: 0), 0, 0, null, "", null)
                    commentId = bean.id
                    // true routes a delete choice to deleteComment with this reply's position.
                    showReportDialogFragment(true, position)
                }
            }
        }
    }

    internal var inputText: String = ""
    // create() builds a fresh instance that is not kept in this activity's ViewModelStore; the
    // lazy delegate keeps one per activity instance.
    internal val viewModel: DynamicViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(DynamicViewModel::class.java)
    }

    internal val grassViewModel: GrassViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(GrassViewModel::class.java)
    }
    override fun isImmersionBarEnabled(): Boolean = false

    override fun isResetStatsBarColor(): Boolean = false

    override fun getInflaterLayout(): Int {
        return R.layout.activity_comment_item_details
    }

    override fun initBase() {
        systemUpdateBarColor(R.color.white, true)
        //视图被调整,以便为屏幕上软件输入法腾出空间的状态
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    override fun initView() {
        reportBlockHeadFragment = ReportBlockDialogFragment()

        RecycleViewManager.getRecycleVerticalLayout().invoke(rc_comment_list, commentDetailAdapter)

        // Refresh and load-more both rerun the same full load.
        sl_layout.setOnRefreshListener { loadList() }.setOnLoadMoreListener { loadList() }
        loadList()

        // Each emitted detail rebinds the header and appends its evaluate list via addList, then
        // makes the header's id the reply target.
        viewModel.commentDetailLiveData.observe(this, Observer<CommentData> {
            if (it == null) return@Observer
            addAdapterHeadView(it)
            it.evaluate?.apply {
                commentDetailAdapter.addList(this)
            }
            itemCommentId = it.id
            sl_layout.closeHeaderOrFooter()
        })

        // Images stay blocked until a successful send re-evaluates prohibitImage with a cleared
        // toCommentUid.
        iv_input.prohibitImage(true)
        viewModel.dynamicToUserComment.observe(this, Observer<String> {
            if (it == null) return@Observer
            // Only the literal "success" counts; anything else leaves the input and target
            // untouched.
            if ("success" != it) return@Observer
            toCommentUid = ""
            if (itemCommentId != 0) {
                itemCommentId = 0
            }
            iv_input.prohibitImage(toCommentUid.length > 0)
            iv_input.clearText()
            viewModel.dynamicCommentDetailList(id)
            commentAdapterPosition = -1
        })
    }

    private fun loadList() {
        if (fromType == 0) {
            viewModel.dynamicCommentDetailList(id)
        } else {
            viewModel.grassCommentDetailListList(id)
        }
    }

    private fun addAdapterHeadView(bean: CommentData) {
        // Inflating with a null parent means the XML root's layout params are not applied.
        val view = headView ?: LayoutInflater.from(this).inflate(R.layout.view_item_comment, null).also {
            headView = it
            commentDetailAdapter.addHeadView(it)
        }

        view.findViewById<View>(R.id.view_detail_line).visibility = View.VISIBLE

        // The delegate is local, so each call builds a new image adapter for the grid.
        val imgAdapter: AddImageAdapter by lazy {
            AddImageAdapter().also {
                it.setTotalSpacing(90f)
                it.setScale(1)
                it.setEqualParts(3)
                it.deleteImageVisible.invoke(false)
                it.setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                    override fun onClick(position: Int, viewId: Int) {
                        when (viewId) {
                            // An image tap opens the viewer at that index with all image paths
                            // joined by commas.
                            com.bx.shopMall.R.id.img_content -> {
                                ReadBigImageUtil.init(this@CommentItemDetailActivity, Bundle().apply {
                                    putInt("position", position)
                                    putString("json", it.getListToString.invoke(it.list, ","))
                                }).formatImageData().show()
                            }
                        }
                    }
                })
            }
        }

        RecycleViewManager.getRecycleGridLayout().invoke(view.findViewById<RecyclerView>(R.id.rc_img), imgAdapter, 3)

        if (!bean.imgs.isNullOrEmpty()) {
            // imgs is comma-separated: "a.jpg,b.jpg" fills two grid cells.
            val imgs = bean.imgs!!.split(",")
            imgAdapter.addList(imgs)
        }

        // The header's fcmid becomes the fallback reply target for dynamicToUserComment.
        commentId = bean.fcmid
        GlideUtil.getInstance().loadRound(view.context, bean.userdetail?.avatar, view.findViewById(R.id.img_avatar))
        view.findViewById<TextView>(R.id.tv_name_comment).text = if (bean.userdetail?.nickname.isNullOrEmpty()) "" else bean.userdetail?.nickname
        view.findViewById<TextView>(R.id.tv_time_comment).text = if (bean.create_time.isNullOrEmpty()) "" else bean.create_time
        view.findViewById<TextView>(R.id.tv_comment).visibility = if (bean.content.isNullOrEmpty()) View.GONE else View.VISIBLE
        val tvLike: TextView = view.findViewById(R.id.tv_detail_like)

        tvLike.addTopImage(if (bean.userlivecheck == 1) R.mipmap.icon_grass_like_red else R.mipmap.icon_grass_like)

        tvLike.text = bean.like_count?.toStringFormat() ?: "0"
        view.findViewById<TextView>(R.id.tv_user_comment).visibility = View.GONE
        view.findViewById<TextView>(R.id.tv_other_comment_number).visibility = View.GONE
        // The like button shows only in the grass flow and the more button only in the dynamic
        // flow; long-press opens the dialog in both.
        tvLike.visibility = if (fromType == 0) View.GONE else View.VISIBLE
        view.findViewById<ImageView>(R.id.img_more).visibility = if (fromType == 0) View.VISIBLE else View.GONE
        // For privatemsg users X and Y this yields "@X|@Y|" for the span helper and map keys "@X"
        // and "@Y" mapped to their user ids.
        var mPosition = ""
        val map = hashMapOf<String, String>()
        if (bean.privatemsg != null) {
            bean.privatemsg!!.forEach {
                mPosition += "@" + it.nickname + "|"
                map["@" + it.nickname] = it.user_id.toString()
            }
        }


        val tvComment = view.findViewById<TextView>(R.id.tv_comment)
        tvComment.text = bean.content
        TextSpannableUtil.addTextClick(tvComment, mPosition, R.color.blue_91B8F4) {
            // Opens the tapped user's home page only for text containing @ and only when
            // isFastClick returns true.
            if (null != it && it.contains("@") && RepeatClickUtil.isFastClick()) {
                val intent = Intent(view.context, HomePageActivity::class.java)
                intent.putExtra("user_id", map[it])
                view.context.startActivity(intent)
            }
        }
        view.findViewById<ImageView>(R.id.img_more).setOnClickListener {
            commentItembean = bean
            // false sends a delete choice to the header-comment path.
            showReportDialogFragment(false, adapterPosition)
        }
        tvLike.setOnClickListener {
            grassViewModel.commentLike(bean.id) {
                MyToast.show(view.context, if (it) "点赞成功" else "取消成功")
                // The count is clamped at 0: 5 becomes 6 on like, while 0 stays 0 on unlike.
                val mLike = bean.like_count ?: 0
                bean.like_count = if (it) {
                    mLike + 1
                } else {
                    if ((mLike - 1) < 0) 0 else (mLike - 1)
                }
                bean.userlivecheck = if (it) 1 else 0
                tvLike.addTopImage(if (it) R.mipmap.icon_grass_like_red else R.mipmap.icon_grass_like)

                tvLike.text = bean.like_count?.toStringFormat() ?: "0"
            }
        }
        tvComment.setOnLongClickListener {
            commentItembean = bean
            showReportDialogFragment(false, adapterPosition)
            // Returning true consumes the long press.
            true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are forwarded to the input view.
        if (resultCode == RESULT_OK) {
            iv_input.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // On grant for request 110 the picker opens for the remaining slots: with 3 images added,
        // 7 - 3 = 4 more can be chosen.
        PermissionsMUtil.onRequestPermissionsResult(this, requestCode, grantResults, 110, object : PermissionsMUtil.LocationResult() {
            override fun result() {
                SelectImageManager.INSTANCE.selectImage.invoke(this@CommentItemDetailActivity, 7 - (iv_input.mAdapter?.size() ?: 0))
            }
        })
    }

    override fun initListener() {

        iv_input.inputTextResult = object : InputView.InputTextResult {
            override fun result(value: String, imgs: MutableList<String>?) {
                inputText = value
                // Sends only when the input reports a non-null image list; one empty entry is
                // removed first, but dynamicToUserComment sends text only.
                if (imgs != null) {
                    if (imgs.contains("")) {
                        imgs.remove("")
                    }
                    dynamicToUserComment()
                }
            }

            // Hiding the keyboard drops the reply target, so the next send goes to commentId.
            override fun keyBoardHide() {
                toCommentUid = ""
                itemCommentId = 0
            }
        }

        rc_comment_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any scroll state change while the input is open cancels the pending reply.
                if (iv_input.layoutVisible()) {
                    iv_input.clearText()
                    toCommentUid = ""
                    itemCommentId = 0
                }
            }
        })
        // ACTION_DOWN collapses the input and returns false so the list still handles it; other
        // actions return the activity's onTouchEvent result.
        rc_comment_list.setOnTouchListener { v, event ->
            if (event.action != MotionEvent.ACTION_DOWN)
                super.onTouchEvent(event)
            else {
                iv_input.resetLayout()
                false
            }
        }

        // Carries the position of a reply deleted in the dynamic flow; the dialog is dismissed
        // before the row is removed.
        viewModel.evaluateDelLiveData.observe(this, Observer<Int> {
            if (it == null) return@Observer
            ReportDialogUtils.getInstance().dismiss()
            commentDetailAdapter.remove(it)
        })

        // Header deletion in the dynamic flow ends here with result 1120 and adapterPosition.
        viewModel.deleteCommentLiveData.observe(this, Observer<Int> {
            if (it == null) return@Observer
            ReportDialogUtils.getInstance().dismiss()
            setResult(1120, Intent().putExtra("adapterPosition", adapterPosition))
            this@CommentItemDetailActivity.finish()
        })
    }

    /**
     * 评论内容
     */
    internal fun dynamicToUserComment() {
        // With itemCommentId 7 after tapping a reply, commentid is 7; after a keyboard hide resets
        // it to 0, commentId is used.
        val map = mapOf(
            "commentid" to if (itemCommentId == 0) commentId else itemCommentId,
            "content" to inputText,
            "touid" to toCommentUid
        )
        // The dynamic result arrives through the dynamicToUserComment LiveData, while the grass
        // flow clears and reloads in its own callback.
        if (fromType == 0) {
            viewModel.dynamicToUserComment(this, map)
        } else {
            grassViewModel.sendLeaveCommentGrass(map) {
                iv_input.clearText()
                loadList()

            }
        }


    }

    // Posts to commentId: the dynamic flow sends fcmid with the image string, and the grass flow
    // sends a reply-shaped map without imgs.
    internal fun dynamicComment(
        imgs: String?
    ) {
        if (fromType == 0) {
            val map = mapOf(
                "fcmid" to commentId,
                "content" to inputText,
                "imgs" to imgs
            )
            viewModel.dynamicComment(this, map)
        } else {
            val map = mapOf(
                "commentid" to commentId,
                "content" to inputText,
                "touid" to toCommentUid
            )
            grassViewModel.sendLeaveCommentGrass(map) {
                iv_input.clearText()
                loadList()

            }
        }

    }

    // isMassage true deletes the reply at position; false deletes the header held in
    // commentItembean.
    internal fun showReportDialogFragment(isMassage: Boolean, position: Int) {
        ReportDialogUtils.getInstance().setFragmentManager(supportFragmentManager)
            .setContext(this).setBean(commentItembean).setReportType(if (fromType == 0) "dynamicComment" else "grassRepoet").setAdapterPosition(adapterPosition).showDialog { it ->
                if(it == "删除") {
                   if (isMassage) deleteComment(position)
                   else
                       if (fromType == 1) {
                           val map = mapOf("commentid" to commentItembean?.id)
                           grassViewModel.deleteCommentGrass(map) {
                               setResult(1120, Intent().putExtra("adapterPosition", adapterPosition))
                               this@CommentItemDetailActivity.finish()
                           }
                       }
                       else
                       viewModel.deleteComment(commentItembean?.id, this@CommentItemDetailActivity, adapterPosition)
               }
            }
    }

    // Deletes the reply whose id its more menu just stored in commentId; the dynamic flow reports
    // back through evaluateDelLiveData.
    internal fun deleteComment(position: Int) {
       if (fromType == 0) viewModel.evaluateDel(commentId, this, position)
       else {
           val mapOf = mapOf("evalid" to commentId)

           grassViewModel.evaluateDel(mapOf) {
               commentDetailAdapter.remove(position)
               ReportDialogUtils.getInstance().dismiss()
           }
       }
    }

}
