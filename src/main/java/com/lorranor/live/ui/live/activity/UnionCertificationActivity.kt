/*
 * Lets a user look up a union by the ID they type in, confirm it in a dialog, and then submit an
 * anchor application for that union. Tapping img_next calls checkUnionId. The lookup result
 * arrives on searchUnionIdLiveData and opens the dialog. Confirming calls applyAnchor, whose
 * result on applyAnchorLiveData decides the next screen. initView must register both observers
 * before any click, because every result reaches the screen only through them.
 */
package com.lorranor.live.ui.live.activity

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.activity.AuthActivity
import com.lorranor.live.ui.live.entity.UnionIdBean
import com.lorranor.live.ui.live.viewmodel.AnchorApplicationViewModel
import com.garderio.baseandroid.view.dialog.BaseDialog
import kotlinx.android.synthetic.main.activity_union_certification.*

//      申请公会认证
class UnionCertificationActivity constructor() : BaseActivity(), View.OnClickListener {

    // The view model comes straight from the factory's create(), so each activity instance builds
    // its own one on first use. It is not kept in a ViewModelStore across recreation.
    internal val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(AnchorApplicationViewModel::class.java)
    }

    override fun initView() {
        viewModel.searchUnionIdLiveData.observe(this, Observer {
            it?.run {
                showDialog(this)
            }
        })
        viewModel.applyAnchorLiveData.observe(this, Observer {
            it?.run {
                // Any nonzero verified value sends the user to the audit status screen and closes
                // this one. A value of 0 opens AuthActivity with isApplyAnchor set to true and
                // leaves this screen on the back stack.
                if(this.verified != 0){
                    startActivity(AuditAnchorStatsActivity::class.java)
                    finish()
                }else{
                    val bundle = Bundle()
                    bundle.putBoolean("isApplyAnchor",true)
                    startActivity(AuthActivity::class.java,bundle)
                }
            }
        })
    }

    override fun initListener() {
        img_next.setOnClickListener(this)
        et_union_id.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Only the arrow image changes with the text. The click listener stays attached
                // whether the field is empty or not.
                img_next.setImageResource(if (!s.isNullOrEmpty()) R.mipmap.image_normal_xyb else R.mipmap.image_disabled_xyb)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun getInflaterLayout(): Int =R.layout.activity_union_certification

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.img_next -> viewModel.checkUnionId(et_union_id.text,this)
        }
    }

    private fun showDialog(unionIdBean: UnionIdBean){
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_information,null)
        // The dialog shows the looked-up union's name and agent_id on two lines.
        view.findViewById<TextView>(R.id.tv_dialog_content).text = "公会名称:${unionIdBean.name}\n公会ID:${unionIdBean.agent_id}"
        // Every call in the chain uses a safe call, so if getInstance() returns null, no dialog
        // appears and nothing is submitted.
        BaseDialog.getInstance()
                ?.isCancelable(false)
                ?.setLayoutView(view)
                ?.setWindow(0.8,0.45)
                ?.setOnCancelClickListener(view.findViewById(R.id.tv_cancel))
                ?.setOnSureClickListener(view.findViewById(R.id.tv_sure),object : BaseDialog.OnSureClickListener{
                    override fun onClick(dialog: Dialog?) {
                        // Sends apply_type "agent_apply", type "0" and the agent_id as a string.
                        // The dialog closes right away, and the outcome comes back later through
                        // applyAnchorLiveData.
                        viewModel.applyAnchor(mutableMapOf(Pair("apply_type","agent_apply"),Pair("type","0"),
                        Pair("agent_id",unionIdBean.agent_id.toString())),this@UnionCertificationActivity)
                        dialog?.dismiss()
                    }
                })
                ?.showCenter()
    }

    override fun isResetStatsBarColor(): Boolean = true

    override fun isImmersionBarEnabled(): Boolean =true
}
