/*
 * Screen for pasting a goods link or code taken from the clipboard. Its initBase launches
 * AddGoodsActivity and finishes itself. The rest of the class reads the clipboard on resume and
 * offers its text in a dialog. It sends the entered text to AddGoodsLinkViewModel and reacts to
 * that model's LiveData. Both the clipboard and the cached "clipboard_text" value are cleared when
 * the dialog is answered and when the screen is destroyed.
 */
package com.lorranor.live.ui.live.activity

import android.app.Dialog
import android.content.ClipboardManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bx.shopMall.activity.activity_l.AddGoodsActivity
import com.lorranor.live.R
import com.lorranor.live.agentWebFile.JsToJumpUtil
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.listener.OnTextClickListener
import com.lorranor.live.ui.live.viewmodel.AddGoodsLinkViewModel
import com.lorranor.live.utils.AppInitDataUtil
import com.lorranor.live.utils.AppStatsUtil
import com.lorranor.live.utils.ClipBoardUtil
import com.lorranor.live.utils.TextSpannableUtil
import com.garderio.baseandroid.view.dialog.BaseDialog
import kotlinx.android.synthetic.main.activity_add_goods_link.*

/**
 * 短链粘贴页
 */
class AddGoodsLinkActivity : BaseActivity(), View.OnClickListener {

    private var clipboardManager: ClipboardManager? = null
    // AndroidViewModelFactory.create builds a new instance directly rather than fetching one from
    // this Activity's ViewModelStore. As a result, each Activity instance gets its own model, and
    // the model does not survive recreation.
    internal val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(AddGoodsLinkViewModel::class.java)
    }
    override fun initBase() {
        startActivity(AddGoodsActivity::class.java)
        finish()
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_add_goods_link
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    override fun initView() {
        clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        TextSpannableUtil.addTextClick(tv_content, "查看帮助", R.color.yellow_DED93B, object :
            OnTextClickListener {
            override fun click(text: String) {
                JsToJumpUtil.getInstance()
                    .JsTo(AppInitDataUtil.instant.goodsLiveReadHelp, this@AddGoodsLinkActivity, "", false)
            }
        })
        // Every emission ends this screen. A null result means nothing was resolved, so manual
        // entry opens. Any other value opens LiveAddGoodsActivity, which receives the current
        // field text as "keyWord".
        viewModel.viewModelLiveData.observe(this, Observer {
            when (it) {
                null -> {//为空则手工添加商品
                    startActivity(ManualAddLiveGoodsActivity::class.java)
                }
                else -> {
                    //跳转到添加直播商品页
                    val bundle = Bundle()
                    bundle.putString("keyWord", et_copy_link.text.toString())
                    startActivity(LiveAddGoodsActivity::class.java, bundle)
                }
            }
            finish()
        })
    }

    override fun initListener() {
        tv_cancel.setOnClickListener(this)
        img_close.setOnClickListener(this)
        et_copy_link.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The button label is the state that onClick later tests. Typing "a" makes it "确定" in
            // red and shows the close icon. Clearing the field returns it to "取消" in gray and
            // hides the icon.
            override fun afterTextChanged(s: Editable?) {
                val emptyText = s == null || s.isEmpty()
                tv_cancel.text = if (emptyText) {
                    "取消"
                } else {
                    "确定"
                }
                img_close.visibility = if (emptyText) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                tv_cancel.setTextColor(resources.getColor(if (emptyText) {
                    R.color.gray_8C8C8C
                } else {
                    R.color.red_F92C56
                }))
            }
        })
    }

    // onResume fills this from the clipboard, or from the cached "clipboard_text" when the
    // clipboard is empty. The dialog below pastes it into the field.
    private var pastCopyText = ""
    private fun showTipDialog() {

        val mView: View = LayoutInflater.from(this).inflate(
            R.layout.dialog_add_goods,
            null
        )
        //修改界面
        if (pastCopyText.isEmpty()) {
            mView.findViewById<TextView>(R.id.tv_content).text = "未检测到商品，是否手工添加"
            mView.findViewById<TextView>(R.id.tv_cancel).text = "不用"
        }
        BaseDialog.getInstance()
            ?.setLayoutView(mView)
            ?.setWindow(0.8, 0.0)
            ?.isCancelable(false)
            ?.setOnSureClickListener(mView.findViewById(R.id.tv_sure),
                object : BaseDialog.OnSureClickListener {
                    override fun onClick(dialog: Dialog?) {
                        // Confirming copies the detected text into the field and moves the cursor
                        // to its end. It then clears the clipboard and the cache, so the same text
                        // is not offered again. An empty paste goes straight to manual entry.
                        // Otherwise the text is resolved, and the observer above handles the
                        // result.
                        et_copy_link.setText(pastCopyText)
                        et_copy_link.setSelection(et_copy_link.text.length)
                        dialog?.dismiss()
                        ClipBoardUtil.clear(this@AddGoodsLinkActivity)
                        AppStatsUtil.saveString(this@AddGoodsLinkActivity, "clipboard_text", "")
                        if (et_copy_link.text.toString().isEmpty()) {
                            startActivity(ManualAddLiveGoodsActivity::class.java)
                            finish()
                            return
                        }
                        viewModel.resolvePasswordOrLink(et_copy_link.text.toString())
                    }
                })?.setOnCancelClickListener(
                mView.findViewById(R.id.tv_cancel),
                object : BaseDialog.OnCancelClickListener {
                    // Declining also clears the clipboard and the cache, but it leaves the field
                    // empty so the user can type.
                    override fun onClick(dialog: Dialog?) {
                        ClipBoardUtil.clear(this@AddGoodsLinkActivity)
                        AppStatsUtil.saveString(this@AddGoodsLinkActivity, "clipboard_text", "")
                        dialog?.dismiss()
                    }
                })?.showCenter()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                // Compares against the label set in afterTextChanged. "取消" means the field is
                // empty.
                if (tv_cancel.text.toString() == "取消") {
                    finish()
                } else {//解析口令或链接
                   viewModel.resolvePasswordOrLink(et_copy_link.text.toString())
                }
            }
            R.id.img_close -> {
                et_copy_link.setText("")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // BaseDialog is reached through getInstance(), so the shown dialog is dismissed here
        // rather than left open while the screen is paused.
        BaseDialog.getInstance()?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Posting to the decor view runs the clipboard read and the dialog after the current
        // resume work, once the window is in place.
        window.decorView.post {
            ClipBoardUtil.paste(this).also { pastCopyText = it }
            //剪贴板为空时,从缓存取出之前保存的文字
            if (pastCopyText.isEmpty()) {
                pastCopyText = AppStatsUtil.getValueString(this, "clipboard_text", "")
            }
            // The prompt appears only while the field is empty. Coming back with text already
            // entered does not prompt again.
            if (et_copy_link.text.isNullOrEmpty()) {
                showTipDialog()
            }
        }
    }

    override fun onDestroy() {
        // Clears the cached text and the clipboard, so a later visit does not offer stale content.
        AppStatsUtil.saveString(this, "clipboard_text", "")
        //退出之前清空剪贴板
        ClipBoardUtil.clear(this@AddGoodsLinkActivity)
        super.onDestroy()
    }
}
