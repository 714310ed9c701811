/*
 * Shows a bottom-anchored guard panel for the user id passed in the extras. The header holds three
 * podium slots and a horizontal gift list, and the vertical list below it holds the remaining
 * guards. All three lists come from GuardViewModel LiveData observed with this activity as owner.
 * Tapping a gift posts its id on the EventBus and closes the panel. The rule text shown in a
 * dialog is read from the view model at click time.
 */
package com.lorranor.live.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.lorranor.live.base.BaseActivity
import com.lorranor.live.event.MassageEvent
import com.lorranor.live.ui.adapter.GuardGiftAdapter
import com.lorranor.live.ui.set.adapter.ContributionRankAdapter
import com.lorranor.live.ui.set.view.GuardView
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.viewModel.GuardViewModel
import com.garderio.baseandroid.view.dialog.BaseDialog

import com.lorranor.live.R

import org.greenrobot.eventbus.EventBus

class GuardGiftActivity : BaseActivity(), View.OnClickListener {

    /**
     * Taken from the "user_id" extra; stays empty when the bundle or the key is missing.
     */
    private var userId = ""

    override fun parseInt(bundle: Bundle?) {
        userId = bundle?.getString("user_id", "") ?: ""
    }

    /**
     * The factory's create builds a new instance directly; it is not fetched from this activity's
     * ViewModelStore.
     */
    private val viewModel: GuardViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            GuardViewModel::class.java
        )
    }

    private val mAdapter:ContributionRankAdapter by lazy {
        ContributionRankAdapter()
    }
    /**
     * Feeds the horizontal gift row inside the header view, not the main list.
     */
    private val mGuardAdapter:GuardGiftAdapter by lazy {
        GuardGiftAdapter()
    }

    override fun initView() {
        overridePendingTransition(R.anim.dialog_activity_start, R.anim.dialog_activity_cencer)
        // Full width and wrapped height, so the activity shows as a full-width sheet anchored to
        // the bottom.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)

        // Content height is 1.42 times the screen width, e.g. 1080 px wide gives 1533 px (1533.6
        // truncated).
        var lp = findViewById<ConstraintLayout>(R.id.cl_content).layoutParams
        lp.width = DensityUtils.getWidthInPx(this).toInt()
        var height = lp.width * 1.42f
        lp.height = height.toInt()
        findViewById<ConstraintLayout>(R.id.cl_content).layoutParams = lp

        RecycleViewManager.getRecycleVerticalLayout().invoke(findViewById<RecyclerView>(R.id.rc_list), mAdapter)
        addAdapterHead()
        // Requests load after the header observers are registered.
        viewModel.updateGuard(userId)
        viewModel.updateGuardGiftList()
        viewModel.otherGuardLiveData.observe(this, Observer { list ->
            list?.let {
                // Each emission is appended through addList.
                mAdapter.addList(it)
            }
        })
    }

    private fun addAdapterHead(){
        // Inflated with no parent, so the root's layout params from the XML are not applied.
        val view = LayoutInflater.from(this).inflate(R.layout.view_guard_gift,null)
        mAdapter.addHeadView(view)
        // All three podium slots start with notDataVisible(false) until guard data arrives.
        view.findViewById<GuardView>(R.id.rv_rank_center).notDataVisible(false)
        view.findViewById<GuardView>(R.id.rv_rank_center_left).notDataVisible(false)
        view.findViewById<GuardView>(R.id.rv_rank_center_right).notDataVisible(false)
        viewModel.threeGuardLiveData.observe(this, Observer { list ->
            list?.let { its ->
                if (its.size==0){
                    mAdapter.addHeadView(view)
                    return@Observer
                }

                // Re-adds the header and refreshes the whole list when the adapter reports it
                // hidden.
                if (!mAdapter.isShowHeardView){
                    mAdapter.addHeadView(view)
                    mAdapter.notifyDataSetChanged()
                }
                // Index 0 fills the centre slot with a big head, 1 the left, 2 the right; items
                // past the third are ignored. For example, two guards fill centre and left, and
                // the right slot stays as it was.
                view.findViewById<GuardView>(R.id.rv_rank_center).updateGuardUI(its[0])
                view.findViewById<GuardView>(R.id.rv_rank_center).makeOfBigUserHead(true)
                if (its.size==1){
                    return@Observer
                }
                view.findViewById<GuardView>(R.id.rv_rank_center_left).makeOfBigUserHead(false)
                view.findViewById<GuardView>(R.id.rv_rank_center_left).updateGuardUI(its[1])
                if (its.size==2){
                    return@Observer
                }
                view.findViewById<GuardView>(R.id.rv_rank_center_right).makeOfBigUserHead(false)
                view.findViewById<GuardView>(R.id.rv_rank_center_right).updateGuardUI(its[2])
            }
        })
        // This rc_list is looked up inside the header view, so it is the header's gift row, not
        // the activity's list.
        RecycleViewManager.getRecycleLevelLayout().invoke(view.findViewById<RecyclerView>(R.id.rc_list),mGuardAdapter)
        viewModel.guardListLiveData.observe(this, Observer { list ->
            list?.let {
                mGuardAdapter.addList(it)
            }
        })
    }

    override fun initListener() {

        // The callback gets the tapped position and sends that gift's id with the GUARD_GIFT
        // message before closing.
        mGuardAdapter.setCallBack {
            val msg = MassageEvent<Any>()
            msg.msg = msg.GUARD_GIFT
            msg.data = mGuardAdapter.list[it].id
            EventBus.getDefault().post(msg)
            finish()
        }
        findViewById<TextView>(R.id.tv_rule).setOnClickListener(this)
    }

    /**
     * The exit animation is set right after super.finish, so closing by gift selection also uses
     * it.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.dialog_activity_cencer, R.anim.dialog_activity_finish)
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_guard_dialog
    }

    private fun showRuleDialog(c:String){
        val view =LayoutInflater.from(this).inflate(R.layout.dialog_guard_rule,null)
        view.findViewById<TextView>(R.id.tv_content).text=c
        // btn_sure is registered as the dialog's cancel control, and the dialog can also be
        // cancelled.
        BaseDialog.getInstance()?.isCancelable(true)?.setLayoutView(view)?.setWindow(0.7, 0.0)?.setOnCancelClickListener(view.findViewById<Button>(R.id.btn_sure))?.showCenter()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_rule->{
                // ruleString is read at click time, so it shows whatever the view model holds
                // then.
                showRuleDialog( viewModel.ruleString)
            }
        }
    }
}
