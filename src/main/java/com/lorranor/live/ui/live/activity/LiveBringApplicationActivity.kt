/*
 * Screen for a live-selling application where tapping the certification image opens a bottom
 * dialog with two options. Both options set mUploadIdCarImageSuccess to 1 and close the dialog, so
 * the observer in initView shows "提交成功"; any other value would show "提交失败". The upload button only
 * finishes the activity.
 */
package com.lorranor.live.ui.live.activity

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.live.viewmodel.UploadIdCarViewModel
import com.lorranor.live.view.new_view.MyToast
import com.garderio.baseandroid.view.dialog.BaseDialog
import kotlinx.android.synthetic.main.activity_live_bring_application.*

class LiveBringApplicationActivity : BaseActivity(), View.OnClickListener {

    // Created through the factory's create call and kept only by this lazy delegate for the
    // activity object.
    private val mUploadIdCarViewModel: UploadIdCarViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(UploadIdCarViewModel::class.java)
    }

    override fun initView() {
        // Observer is tied to this activity's lifecycle and toasts for each value set on the
        // LiveData, including values set from the dialog.
        mUploadIdCarViewModel.mUploadIdCarImageSuccess.observe(this) {
            MyToast.show(this, if (it == 1) "提交成功" else "提交失败")
        }
    }

    override fun initListener() {
        tv_upload_id_card.setOnClickListener(this)
        img_certification.setOnClickListener(this)
    }

    // Sends the two listeners from initListener by view id; any other id does nothing.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_certification -> {
                showImageDialog()
            }
            R.id.tv_upload_id_card -> {
                finish()
            }
        }
    }

    private fun showImageDialog() {
        // Inflated without a parent because the view is handed to BaseDialog as its layout.
        val view =
            LayoutInflater.from(this).inflate(R.layout.dialog_upload_id_card, null);
        // If getInstance returns null, the safe-call chain skips every step and no dialog appears.
        // Otherwise it sets window factors 1.0 and 1.0, makes the dialog cancelable, wires both
        // options and the cancel view, and shows it with showBottom.
        BaseDialog.getInstance()
            ?.setLayoutView(view)
            ?.setWindow(1.0, 1.0)
            ?.isCancelable(true)
            ?.setOnClickListener(
                view.findViewById<TextView>(R.id.tv_take_picture),
                object : BaseDialog.OnClickListener {
                    override fun onClick(v: View?, dialog: Dialog?) {
                        // Setting the value here triggers the initView observer, which shows the
                        // success toast.
                        mUploadIdCarViewModel.mUploadIdCarImageSuccess.value = 1
                        dialog?.dismiss()
                    }
                })
            ?.setOnClickListener(
                view.findViewById<TextView>(R.id.tv_take_photo),
                object : BaseDialog.OnClickListener {
                    override fun onClick(v: View?, dialog: Dialog?) {
                        mUploadIdCarViewModel.mUploadIdCarImageSuccess.value = 1
                        dialog?.dismiss()
                    }
                })
            ?.setOnCancelClickListener(view.findViewById<TextView>(R.id.tv_cancel))
            ?.showBottom();
    }


    override fun getInflaterLayout(): Int {
        return R.layout.activity_live_bring_application
    }
}
