/*
 * Shows a centered dialog that previews one feed post and lets the user type a private message to
 * its author. onCreateDialog styles the window, reads the "toUserId" string and the serialized
 * Msgdetail from the arguments, then calls initView. initView fills the preview from the post,
 * wires the submit button to DynamicViewModel.sendWhisper and observes sendWhisperLiveData. When
 * that live data reports the success text, the same message is also sent as a P2P NIM chat message
 * to toUserId, the live data is cleared and the dialog closes.
 */
package com.lorranor.live.ui.fragment.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.lorranor.live.R
import com.lorranor.live.base.BaseDialogFragment
import com.lorranor.live.ui.dynamic.entity.Msgdetail
import com.lorranor.live.ui.dynamic.viewmodel.DynamicViewModel
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.view.new_view.MyToast
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import kotlinx.android.synthetic.main.dialog_whisper.view.*

/**
 * 提交动态私信
 */
class SumbitRepoetDailogFragment : BaseDialogFragment() {

    // Root of the inflated layout, kept in a field so initView and the click and observer lambdas
    // can reach its synthetic child views.
    private var createView: View? = null
    // Post being previewed. If it is null, initView returns before attaching the submit listener
    // or the observer.
    private var bean: Msgdetail? = null
    // NIM account that receives the chat copy of the message, taken from the arguments. It is
    // separate from usermsg.user_id, which is sent to the server request.
    private var toUserId = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        createView = LayoutInflater.from(activity).inflate(R.layout.dialog_whisper, null)
        // The dialog is null when the fragment has no context, in which case the dialog!! at the
        // end throws.
        val dialog = context?.let { Dialog(it, R.style.BottomViewTheme_Transparent) }
        dialog?.setContentView(createView!!)
        dialog?.setCanceledOnTouchOutside(true)
        val window = dialog?.window
        window?.setWindowAnimations(R.style.BottomToTopAnim)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp: WindowManager.LayoutParams? = window?.attributes
        lp?.gravity = Gravity.CENTER
        lp?.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        // toString is called on a nullable result, so a missing argument yields the text "null"
        // rather than an empty string.
        toUserId = (arguments?.getString("toUserId")).toString()
        // A missing "json" argument leaves bean null, which makes initView a no-op.
        bean = arguments?.getSerializable("json") as Msgdetail?
        dialog?.let { initView(it) }
        return dialog!!
    }

    private fun initView(dialog: Dialog) {
        // Returning here also skips the submit listener and the observer, so the button does
        // nothing.
        if (bean == null) return
        if (createView == null) return
        val time = bean!!.difftime
        createView?.tx_time?.text = if (time != null && time.isNotEmpty()) time else ""
        // Chooses the preview by render_type. A value not listed in any branch leaves the image
        // area and the topic text as the layout defines them.
        when (bean!!.render_type) {
            // Image types: the first picture is the thumbnail and the play overlay is hidden.
            0, 1, 2, 5, 10, 11 -> {
                val mg_list = bean!!.picture
                if (mg_list.isNullOrEmpty()) {
                    createView?.rl_img?.visibility = View.GONE
                } else {
                    createView?.rl_img?.visibility = View.VISIBLE
                    createView?.img_video?.visibility = View.GONE
                }
                if (!mg_list.isNullOrEmpty()) {
                    GlideUtil.getInstance()
                        .loadSquareDefaultCorner(context, mg_list[0], createView?.img_topic)
                }
                val content = bean!!.content
                createView?.tx_topic_name?.text =
                    if (content != null && content.isNotEmpty()) content else ""
            }
            // Video types: cover_url is loaded even when video is empty, and the play overlay is
            // shown only when video is present.
            3, 4, 12, 20 -> {
                val video = bean!!.video
                if (video.isNullOrEmpty()) {
                    createView?.rl_img?.visibility = View.GONE
                } else {
                    createView?.img_video?.visibility = View.VISIBLE
                }
                GlideUtil.getInstance()
                    .loadSquareDefaultCorner(context, bean!!.cover_url, createView?.img_topic)
                val content = bean!!.content
                createView?.tx_topic_name?.text =
                    if (content != null && content.isNotEmpty()) content else ""
            }
            6 -> {
                createView?.rl_img?.visibility = View.GONE
                GlideUtil.getInstance()
                    .loadSquareDefaultCorner(context, bean!!.cover_url, createView?.img_topic)
                val content = bean!!.content
                createView?.tx_topic_name?.text =
                    if (content != null && content.isNotEmpty()) content else ""
            }
            // Uses the system card image. A null systemplus passes a null image to the loader.
            8, 9, 13 -> {
                createView?.rl_img?.visibility = View.GONE
                val systemplus = bean!!.systemplus
                GlideUtil.getInstance()
                    .loadSquareDefaultCorner(context, systemplus?.img, createView?.img_topic)
                val content = bean!!.content
                createView?.tx_topic_name?.text =
                    if (content != null && content.isNotEmpty()) content else ""
            }
        }
        val usermsg = bean!!.usermsg
        if (usermsg != null) {
            GlideUtil.getInstance()
                .loadRound(context, usermsg.avatar, createView?.avatar)
            val name = usermsg.nickname
            createView?.tx_name?.text = if (name != null && name.isNotEmpty()) name else ""
            // "1" maps to icon_information_back and "2" to icon_information_female. Any other
            // value gives 0, which leaves the end drawable empty.
            val genderIcon: Int = when (usermsg.gender) {
                "1" -> {
                    R.mipmap.icon_information_back

                }
                "2" -> {
                    R.mipmap.icon_information_female

                }
                else -> {
                    0
                }


            }
            createView?.tx_name?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, genderIcon, 0)
        }

        createView?.tx_submit?.setOnClickListener {
            // Either value can be null, for example when usermsg is missing.
            val map = mapOf(
                "to_uid" to bean?.usermsg?.user_id,
                "messages" to createView?.et_context?.text?.toString()
            )

            // If the fragment is detached, nothing is sent.
            context?.let { ctx -> viewModel.sendWhisper(map, ctx) }
        }

        // Observed with the fragment itself as lifecycle owner. Only an exact match of the success
        // string triggers the follow-up, and any other value is ignored.
        viewModel.sendWhisperLiveData.observe(this, androidx.lifecycle.Observer {
            if ("发布成功" == it) {
                MyToast.show(requireContext(), "发布成功")
                val toUser: String = toUserId
                val sessionType: SessionTypeEnum = SessionTypeEnum.P2P
                // The text is read again when the success value arrives, so any edit made after
                // tapping submit is what goes into the chat message.
                val et_context: EditText? = createView?.et_context
                val text = et_context?.text?.toString()
                val textMessage = MessageBuilder.createTextMessage(
                    toUser,
                    sessionType,
                    text
                )
                NIMClient.getService(MsgService::class.java)
                    .sendMessage(textMessage, true)
                    .setCallback(object : RequestCallback<Void> {
                        // The chat send outcome is only logged. The dismissal below does not wait
                        // for it.
                        override fun onSuccess(param1: Void?) {
                            Log.e("Message", "--------->成功")
                        }

                        override fun onFailed(code: Int) {
                            Log.e("Message", "--------->失败")
                        }

                        override fun onException(exception: Throwable?) {
                            Log.e("Message", "--------->$exception")
                        }

                    })
                // Clearing the value keeps the stored success text from being delivered again to
                // an observer registered later.
                viewModel.sendWhisperLiveData.value = ""
                dismiss()
            }
        })

    }

    // Created lazily on first use in initView through the factory's create rather than a
    // ViewModelProvider store, so this fragment holds its own instance. requireActivity throws if
    // the fragment is not attached.
    private val viewModel: DynamicViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(
                DynamicViewModel::class.java
            )
    }
}
