/*
 * Shows the certificate-number verification screen and routes its two taps: the upload text sets
 * the view model's success value to 1, which the observer registered in initView receives, while
 * the certification image opens LiveBringApplicationActivity.
 */
package com.lorranor.live.ui.live.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.live.viewmodel.UploadIdCarViewModel

/**
 *  证件号认证主播
 */
class CertificateNumberCertificationActivity : BaseActivity(), View.OnClickListener {

    /**
     * Built with the application factory's create rather than a ViewModelProvider tied to this
     * activity, so each activity instance gets a new, unretained view model; lazy keeps it to one
     * per instance.
     */
    private val mUploadIdCarViewModel by lazy {
        return@lazy ViewModelProvider.AndroidViewModelFactory.getInstance(
                application
        ).create(UploadIdCarViewModel::class.java)
    }

    override fun initView() {

        mUploadIdCarViewModel.mUploadMassageSuccess.observe(this) { it ->

        }
    }

    override fun initListener() {
        // Both views send clicks to this activity's onClick, which tells them apart by id.
        findViewById<ImageView>(R.id.img_certification).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_upload_id_card).setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // A null view yields a null id, which matches no branch.
        when (v?.id) {
            R.id.tv_upload_id_card -> {
                // Click callbacks run on the main thread, so assigning value directly is allowed
                // and started observers receive 1 at once.
                mUploadIdCarViewModel.mUploadMassageSuccess.value=1

            }
            R.id.img_certification->{

                gotoActivity(LiveBringApplicationActivity::class.java)
            }


        }
    }

    override fun getInflaterLayout(): Int = R.layout.activity_certificate_number_certification

}
