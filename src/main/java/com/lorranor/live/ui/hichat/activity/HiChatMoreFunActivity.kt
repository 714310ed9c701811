/*
 * Shows a grid of extra chat functions in a window pinned to the bottom of the screen, and sends
 * each tap to a screen or dialog. The entries come synchronously from
 * HiChatViewModel.hiChatMoreFun(), and the click handler picks its branch by each entry's name.
 * The layout is shared with the background-image screen, so the title is replaced in code.
 */
package com.lorranor.live.ui.hichat.activity

import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.hichat.adapter.HiChatMoreFunAdapter
import com.lorranor.live.ui.hichat.dialog.HiChatSetListDialog
import com.lorranor.live.ui.hichat.dialog.SetHiChatThemeDialog
import com.lorranor.live.ui.hichat.dialog.SetType
import com.lorranor.live.ui.hichat.viewmodel.HiChatViewModel
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.RecycleViewManager
import com.garderio.baseandroid.base.BaseAdapter
import kotlinx.android.synthetic.main.activity_hi_chat_background_image.*

class HiChatMoreFunActivity : BaseActivity() {

    private val imageAdapter by lazy {
        HiChatMoreFunAdapter().apply {
            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(pos: Int) {
                    // getListT may return null for the position, and then the tap is ignored.
                    // Names that match no branch also do nothing.
                    this@apply.getListT(pos)?.also {
                        when (it.name) {
                            "背景" -> {
                                startActivity(HiChatBackGroundImageActivity::class.java)
                                // Only this branch closes the menu after launching. The other
                                // branches leave it open underneath.
                                finish()
                            }

                            "分享" -> startActivity(HiChatJumpLineActivity::class.java)

                            "嗨聊主题" -> SetHiChatThemeDialog.setContext(this@HiChatMoreFunActivity).show()

                            "解锁" -> startActivity(HiChatJumpChannelActivity::class.java)

                            "控场" -> HiChatSetListDialog.setContext(this@HiChatMoreFunActivity).setGameType(SetType.HOMEOWNER_SET_OTHER_CANCEL_MANAGER).setCallBack {}.show()
                        }
                    }
                }
            })
        }
    }

    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(HiChatViewModel::class.java)
    }

    override fun getInflaterLayout() = R.layout.activity_hi_chat_background_image

    override fun initBase() {
        window.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
    }

    override fun initView() {

        RecycleViewManager.recycleGridLayout(rc_image_list, imageAdapter, 5)
        // Sets a left padding of 27dp and a bottom padding of 20dp, converted to pixels. Top and
        // right stay 0.
        rc_image_list.setPadding(DensityUtils.dip2px(this, 27f), 0, 0, DensityUtils.dip2px(this, 20f))

        tv_title.text = "更多功能"

        imageAdapter.addList(viewModel.hiChatMoreFun())
    }

    // The transition is set right after super.finish so that it applies to this exit, including
    // the finish called from the background branch.
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.dialog_activity_cencer, R.anim.dialog_activity_finish)
    }

}
