/*
 * Lets an anchor paste a goods link or password and hands that text to AddGoodsLinkViewModel for
 * resolving. On each resume it reads the clipboard, falling back to the saved "clipboard_text"
 * value. If the input field is still empty, it offers a dialog to fill the field from that text.
 * The view model's LiveData result chooses the next screen, and this activity then finishes. The
 * clipboard and the saved copy are cleared when the dialog is answered and when the activity is
 * destroyed. A success event on the event bus closes this screen together with two related
 * activities.
 */
package com.lorranor.live.ui.live.activity

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.lorranor.live.R
import com.lorranor.live.agentWebFile.JsToJumpUtil
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.event.MassageEvent
import com.lorranor.live.listener.OnTextClickListener
import com.lorranor.live.ui.live.entity.GoodsIdBean
import com.lorranor.live.ui.live.viewmodel.AddGoodsLinkViewModel
import com.lorranor.live.utils.AppInitDataUtil
import com.lorranor.live.utils.AppManager
import com.lorranor.live.utils.AppStatsUtil
import com.lorranor.live.utils.BarHeightUtil
import com.lorranor.live.utils.ClipBoardUtil
import com.lorranor.live.utils.TextSpannableUtil
import com.garderio.baseandroid.view.dialog.BaseDialog
import com.star.baselibrary.interf.IEventBus

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AnchorPasteLinkActivity : BaseActivity(), View.OnClickListener ,IEventBus{

    /**
     * Built on first access by calling the application factory's create directly, and then reused
     * for every submit and observation in this activity.
     */
    private val viewModel: AddGoodsLinkViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                .create(AddGoodsLinkViewModel::class.java)
    }

    private var clipboardManager:ClipboardManager? = null
    private var onClickTime:Long  = 0
    /**
     * Candidate paste text, refreshed on every resume and read later by the dialog's confirm
     * button; it is an empty string when neither the clipboard nor the saved value holds anything.
     */
    private var pastCopyText = ""
    override fun initView() {
        BarHeightUtil.set(findViewById(R.id.view_top_bar))
        clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // Makes the help phrase inside tv_content clickable; a click opens the help address held
        // in AppInitDataUtil.
        TextSpannableUtil.addTextClick(findViewById(R.id.tv_content),
                "查看帮助",
                R.color.yellow_DED93B,
                object : OnTextClickListener {
                    override fun click(text: String) {
                        JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.instant.goodsLiveReadHelp,this@AnchorPasteLinkActivity,"",false)
                    }

                })

        // A null bean means the text resolved to no goods, so the manual add screen opens with
        // isAnchorOpen set. A non-null bean opens the edit screen, but only while isSureClick is
        // true.
        viewModel.viewModelAnchorLiveData.observe(this, object : Observer<GoodsIdBean?> {
            override fun onChanged(bean: GoodsIdBean?) {
                val bundle = Bundle()
                bundle.putBoolean("isAnchorOpen", true)
                if(bean == null){
                    //没得
                    startActivity(ManualAddLiveGoodsActivity::class.java,bundle)
                }else{
                    if (!isSureClick) {
                        // Returning here skips finish(), so the activity stays open and ignores
                        // that result.
                        return
                    }
                    // This new bundle shadows the outer one, so isAnchorOpen is not passed to the
                    // edit screen. Both id and goodsId carry the same goods_id.
                    val bundle = Bundle()
                    bundle.putString("id",bean.goods_id)
                    bundle.putString("goodsId", bean.goods_id)
                    bundle.putString("goodsType", "0")
                    bundle.putBoolean("isAnchorLiveAdd", true)
                    startActivity(ManualEditLiveGoodsActivity::class.java, bundle)
                }
                // Runs after either branch has navigated, so this screen never stays under the
                // next one.
                finish()
            }
        })
    }


    override fun initListener() {
        findViewById<TextView>(R.id.tv_submit).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_close).setOnClickListener(this)

        findViewById<EditText>(R.id.et_link).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // An empty or null field turns submit into a grey cancel button and hides the
                // clear icon. Any text turns it into a red confirm button.
                val isIntact = s == null || s.isEmpty()
                findViewById<TextView>(R.id.tv_submit).text = if (isIntact) "取消" else "确定"
                findViewById<ImageView>(R.id.img_close).visibility = if(isIntact) View.GONE else View.VISIBLE
                findViewById<TextView>(R.id.tv_submit).setTextColor(
                    resources.getColor(
                        if (isIntact) R.color.gray_8C8C8C else R.color.red_F92C56)
                )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_submit -> {
                // The action is chosen by comparing the button's current label, so this string
                // must match the one set in afterTextChanged exactly. Otherwise submit would send
                // empty text instead of closing.
                if (findViewById<TextView>(R.id.tv_submit).text.toString() == "取消") {
                    finish()
                }else {
                    viewModel.anchorResolvePasswordOrLink(findViewById<EditText>(R.id.et_link).text.toString())
                }
            }
            R.id.img_back -> {
                finish()
            }
            R.id.img_close -> {
                findViewById<EditText>(R.id.et_link).setText("")
            }
        }
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_anchor_paste_link
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // Deferred to the decor view's message queue, so the clipboard is read after onResume has
        // returned rather than inside it.
        window.decorView.post {

            //取剪切板文案
            pastCopyText = ClipBoardUtil.paste(this@AnchorPasteLinkActivity)
            // The saved copy is used only when the clipboard gives back an empty string.
            if (pastCopyText.isEmpty()) {
                pastCopyText = AppStatsUtil.getValueString(
                        this@AnchorPasteLinkActivity,
                        "clipboard_text",
                        ""
                )
            }

        // Only an empty field triggers the prompt, so returning to the screen with text already
        // entered does not ask again.
        if (findViewById<EditText>(R.id.et_link).text.isNullOrEmpty()) {
            showTipDialog()
        }
        }
    }

    /**
     * 提示手动填充的dialog
     */
    private fun showTipDialog(){
        val view = LayoutInflater.from(this@AnchorPasteLinkActivity).inflate(R.layout.dialog_add_goods,null)
        // With no candidate text, the dialog wording changes to offer manual adding, and the
        // cancel label changes to match.
        if(pastCopyText.isEmpty()){
            view.findViewById<TextView>(R.id.tv_content).text = "未检测到商品，是否手工添加"
            view.findViewById<TextView>(R.id.tv_cancel).text = "不用"
        }
        // BaseDialog is used through its shared instance, which is cancel-proof here, so the user
        // must pick one of the two buttons.
        BaseDialog.instance?.setLayoutView(view)
                ?.setWindow(0.8, 0.0)
                ?.isCancelable(false)
                ?.setOnSureClickListener(view.findViewById<TextView>(R.id.tv_sure), object : BaseDialog.OnSureClickListener {
                    override fun onClick(dialog: Dialog?) {
                        // Copies the candidate into the field and puts the cursor at its end.
                        // Setting the text also fires the watcher, which updates the submit label.
                        findViewById<EditText>(R.id.et_link).setText(pastCopyText)
                        findViewById<EditText>(R.id.et_link).setSelection(findViewById<EditText>(R.id.et_link).text.length)
                        dialog?.dismiss()

                        //清空剪切板
                        ClipBoardUtil.clear(this@AnchorPasteLinkActivity)
                        AppStatsUtil.saveString(
                                this@AnchorPasteLinkActivity,
                                "clipboard_text",
                                ""
                        )

                        // An empty candidate, as in the no-goods wording, goes straight to the
                        // manual add screen. Non-empty text is sent for resolving instead.
                        if (findViewById<EditText>(R.id.et_link).text.toString().isEmpty()) {
                            startActivity(ManualAddLiveGoodsActivity::class.java)
                            finish()
                            return
                        }
                        viewModel.anchorResolvePasswordOrLink(
                                findViewById<EditText>(R.id.et_link).text.toString()
                        )

                    }

                })
                ?.setOnCancelClickListener(view.findViewById<TextView>(R.id.tv_cancel), object : BaseDialog.OnCancelClickListener {
                    // Declining also clears both stored copies but leaves this screen open for
                    // typing by hand.
                    override fun onClick(dialog: Dialog?) {
                        //清空剪切板
                        ClipBoardUtil.clear(this@AnchorPasteLinkActivity)
                        AppStatsUtil.saveString(
                                this@AnchorPasteLinkActivity,
                                "clipboard_text",
                                ""
                        )
                        dialog?.dismiss()
                    }

                })
                ?.showCenter()

    }

    override fun onPause() {
        super.onPause()
        // Dismisses the shared dialog so it does not outlive this screen's visible state; onResume
        // may show it again.
        BaseDialog.instance?.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnchorAddGoodsSuccessEvent(event: MassageEvent<Any>) {
        // Only the add-goods success message acts here. It closes the goods list and add-goods
        // activities, then this one.
        if (event.msg == event.ANCHOR_ADD_GOODS_SUCCESS) {
            AppManager.getInstance().finishActivity(
                    LiveProductsGoodsListActivity::class.java,
                    AnchorAddGoodsActivity::class.java
            )
            finish()
        }
    }

    override fun onDestroy() {
        //清空剪切板
        AppStatsUtil.saveString(this, "clipboard_text", "")
        ClipBoardUtil.clear(this)
        super.onDestroy()
    }
}
