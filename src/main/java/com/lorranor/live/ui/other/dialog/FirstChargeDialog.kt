/*
 * Shows up to three first-charge price tiers in the shared BaseDialog, lets the user pick one, and
 * lists that tier's title and gifts. Callers chain context, uiData and clickResult, then call
 * show. show inflates a fresh layout, wires the clicks and runs updatedUiData(0). Each tier tap
 * reruns updatedUiData with 1 to 3, which sets the selection, fills the texts, feeds the adapter
 * and stores money, and then calls updateUI to shift margins. Because this is an object, every
 * field, including the adapter, keeps its value from one show to the next.
 */
package com.lorranor.live.ui.other.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.ui.other.adapter.FirstChargeAdapter
import com.lorranor.live.ui.other.entity.FirstChargeBean
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.utils.TextSpannableUtil
import com.garderio.baseandroid.view.dialog.BaseDialog
import com.star.baselibrary.interf.MessageEvent
import org.greenrobot.eventbus.EventBus

object FirstChargeDialog : View.OnClickListener {

    /**
     * Activity used for inflation and for the destroyed checks; show needs it non-null, because
     * the inflate call uses context!!.
     */
    private var context: Activity? = null

    private var bean: FirstChargeBean? = null
    private var view: View? = null
    private var money = ""
    private var clickResult: ((String) -> Unit)? = null

    /**
     * One adapter for the singleton's lifetime, reused by every show; updateUI reads its size to
     * choose the list margins.
     */
    private val adapter: FirstChargeAdapter by lazy {
        FirstChargeAdapter()
    }

    /**
     * Returns this so the setters can be chained before show.
     */
    fun clickResult(c: (str: String) -> Unit): FirstChargeDialog {
        this.clickResult = c
        return this
    }

    fun context(c: Activity?): FirstChargeDialog {
        this.context = c
        return this
    }

    fun uiData(bean: FirstChargeBean?): FirstChargeDialog {
        this.bean = bean
        return this
    }

    fun dismiss() {
        // Returns early only when the Activity is both destroyed and finishing; a null context
        // fails both checks, so the dialog is still dismissed.
        if (context?.isDestroyed == true && context?.isFinishing == true) return
        BaseDialog.instance?.dismiss()
    }

    fun show() {
        // A null context passes this check and then throws at the context!! below.
        if (context?.isDestroyed == true) return
        view = LayoutInflater.from(context!!).inflate(R.layout.dialog_first_charge, null)
        // The shared instance is dismissed before the new view is set; if instance is null, the
        // whole ?. chain is skipped and nothing is shown.
        BaseDialog.instance?.dismiss()
            ?.isCancelable(true)
            ?.setLayoutView(view)
            ?.setWindow(0.8, 0.0)
            ?.showCenter()
        view?.apply {
            // Tier one starts selected, because the position-0 pass below does not change the
            // selection.
            findViewById<TextView>(R.id.tv_first_money).isSelected = true
            findViewById<TextView>(R.id.tv_two_money).isSelected = false
            findViewById<TextView>(R.id.tv_three_money).isSelected = false
            findViewById<TextView>(R.id.tv_first_money).setOnClickListener(this@FirstChargeDialog)
            findViewById<TextView>(R.id.tv_two_money).setOnClickListener(this@FirstChargeDialog)
            findViewById<TextView>(R.id.tv_three_money).setOnClickListener(this@FirstChargeDialog)
            findViewById<ImageView>(R.id.img_by_first_charge).setOnClickListener(this@FirstChargeDialog)
            // Three-column grid for the selected tier's gifts.
            RecycleViewManager.recycleGridLayout(findViewById<RecyclerView>(R.id.rc_gift_comment), adapter, 3)
            // Position 0 is the initial fill: it writes every available price and shows tier one's
            // title and gifts.
            updatedUiData(0)
        }
    }


    /**
     * @Description: 更换金额
     */
    private fun updatedUiData(position: Int) {
        view?.apply {
            // Sets the selection for taps 1 to 3; position 0 matches no branch and leaves the
            // selection from show.
            when (position) {
                1 -> {
                    findViewById<TextView>(R.id.tv_first_money).isSelected = true
                    findViewById<TextView>(R.id.tv_two_money).isSelected = false
                    findViewById<TextView>(R.id.tv_three_money).isSelected = false
                }
                2 -> {
                    findViewById<TextView>(R.id.tv_first_money).isSelected = false
                    findViewById<TextView>(R.id.tv_two_money).isSelected = true
                    findViewById<TextView>(R.id.tv_three_money).isSelected = false
                }
                3 -> {
                    findViewById<TextView>(R.id.tv_first_money).isSelected = false
                    findViewById<TextView>(R.id.tv_two_money).isSelected = false
                    findViewById<TextView>(R.id.tv_three_money).isSelected = true
                }
            }
            // With a null bean or null data, only updateUI runs, so the price texts and money keep
            // earlier values.
            bean?.data?.let { data ->
                when {
                    // Handles both 0 and 1, so tier one's price text is written only on those
                    // passes. Example with three entries: a tap on tier 3 skips this block and
                    // block two, and fills the title, gifts and money from data[2].
                    data.size >= 1 && position <= 1 -> {
                        findViewById<TextView>(R.id.tv_first_money).isSelected = true
                        findViewById<TextView>(R.id.tv_first_money).text = data[0].price.toString()
                        findViewById<TextView>(R.id.tv_money).text = if (data[0].title.isNullOrEmpty()) "" else data[0].title
                        // Styles tv_money using 18dp converted to pixels and the red color
                        // resource; this runs after the title is set, so the styling applies to
                        // the new text.
                        TextSpannableUtil.textRegexSelectNumberColor(findViewById<TextView>(R.id.tv_money), DensityUtils.dip2px(this.context, 18f), R.color.red_FF2D52)
                        // Hands this tier's gifts to the shared adapter; updateUI later measures
                        // the adapter to lay out the grid.
                        adapter.addList(data[0].gift)
                        // money holds the price text of the selected tier.
                        money = findViewById<TextView>(R.id.tv_first_money).text.toString()
                    }
                }
                when {
                    // On the position-0 pass, only the price text of tier two is filled; title,
                    // gifts and money stay on tier one.
                    data.size >= 2 && (position == 2 || position == 0) -> {
                        findViewById<TextView>(R.id.tv_two_money).text = data[1].price.toString()
                        if (position == 2) {
                            findViewById<TextView>(R.id.tv_money).text = if (data[1].title.isNullOrEmpty()) "" else data[1].title
                            TextSpannableUtil.textRegexSelectNumberColor(findViewById<TextView>(R.id.tv_money), DensityUtils.dip2px(this.context, 18f), R.color.red_FF2D52)
                            adapter.addList(data[1].gift)
                            money = findViewById<TextView>(R.id.tv_two_money).text.toString()
                        }
                    }
                }
                when {
                    // Same pattern for tier three; with fewer than three entries, its text is
                    // never written.
                    data.size >= 3 && (position == 3 || position == 0) -> {
                        findViewById<TextView>(R.id.tv_three_money).text = data[2].price.toString()
                        if (position == 3) {
                            findViewById<TextView>(R.id.tv_money).text = if (data[2].title.isNullOrEmpty()) "" else data[2].title
                            TextSpannableUtil.textRegexSelectNumberColor(findViewById<TextView>(R.id.tv_money), DensityUtils.dip2px(this.context, 18f), R.color.red_FF2D52)
                            adapter.addList(data[2].gift)
                            money = findViewById<TextView>(R.id.tv_three_money).text.toString()
                        }
                    }
                }
            }
            // Runs even without data, so the margins always follow the current selection and
            // adapter size.
            updateUI()
        }
    }


    private fun updateUI() {
        view?.apply {
            val rcGiftComment = findViewById<RecyclerView>(R.id.rc_gift_comment)
            var layoutParams = (rcGiftComment.layoutParams as ConstraintLayout.LayoutParams)
            // Up to three gifts get 8dp side margins and a 15dp top margin; more get 13dp sides,
            // and the top margin is left as it was. Example: 2 gifts give 8/8/15; 5 gifts give
            // 13/13 with the earlier top margin kept.
            layoutParams.marginStart = DensityUtils.dip2px(this.context, if (adapter.size() <= 3) 8f else 13f)
            layoutParams.marginEnd = DensityUtils.dip2px(this.context, if (adapter.size() > 3) 13f else 8f)
            if (adapter.size() <= 3) layoutParams.topMargin = DensityUtils.dip2px(this.context, 15f)
            // Setting layoutParams again is what makes the new margins take effect.
            findViewById<RecyclerView>(R.id.rc_gift_comment).layoutParams = layoutParams

            // The selected tier gets a 143dp top margin and the others 145dp, so the chosen one
            // sits 2dp higher. Only the first selected view in this order is checked.
            when {
                findViewById<TextView>(R.id.tv_first_money).isSelected -> {
                    layoutParams = (findViewById<TextView>(R.id.tv_first_money).layoutParams as ConstraintLayout.LayoutParams)
                    layoutParams.topMargin = DensityUtils.dip2px(this.context, 143f)
                    findViewById<TextView>(R.id.tv_first_money).layoutParams = layoutParams
                    layoutParams = (findViewById<TextView>(R.id.tv_two_money).layoutParams as ConstraintLayout.LayoutParams)
                    layoutParams.topMargin = DensityUtils.dip2px(this.context, 145f)
                    findViewById<TextView>(R.id.tv_two_money).layoutParams = layoutParams
                    layoutParams = (findViewById<TextView>(R.id.tv_three_money).layoutParams as ConstraintLayout.LayoutParams)
                    layoutParams.topMargin = DensityUtils.dip2px(this.context, 145f)
                    findViewById<TextView>(R.id.tv_three_money).layoutParams = layoutParams
                }
                findViewById<TextView>(R.id.tv_two_money).isSelected -> {
                    layoutParams = (findViewById<TextView>(R.id.tv_first_money).layoutParams as ConstraintLayout.LayoutParams)
                    layoutParams.topMargin = DensityUtils.dip2px(this.context, 145f)
                    findViewById<TextView>(R.id.tv_first_money).layoutParams = layoutParams
                    layoutParams = (findViewById<TextView>(R.id.tv_two_money).layoutParams as ConstraintLayout.LayoutParams)
                    layoutParams.topMargin = DensityUtils.dip2px(this.context, 143f)
                    findViewById<TextView>(R.id.tv_two_money).layoutParams = layoutParams
                    layoutParams = (findViewById<TextView>(R.id.tv_three_money).layoutParams as ConstraintLayout.LayoutParams)
                    layoutParams.topMargin = DensityUtils.dip2px(this.context, 145f)
                    findViewById<TextView>(R.id.tv_three_money).layoutParams = layoutParams
                }
                findViewById<TextView>(R.id.tv_three_money).isSelected -> {
                    layoutParams = (findViewById<TextView>(R.id.tv_first_money).layoutParams as ConstraintLayout.LayoutParams)
                    layoutParams.topMargin = DensityUtils.dip2px(this.context, 145f)
                    findViewById<TextView>(R.id.tv_first_money).layoutParams = layoutParams
                    layoutParams = (findViewById<TextView>(R.id.tv_two_money).layoutParams as ConstraintLayout.LayoutParams)
                    layoutParams.topMargin = DensityUtils.dip2px(this.context, 145f)
                    findViewById<TextView>(R.id.tv_two_money).layoutParams = layoutParams
                    layoutParams = (findViewById<TextView>(R.id.tv_three_money).layoutParams as ConstraintLayout.LayoutParams)
                    layoutParams.topMargin = DensityUtils.dip2px(this.context, 143f)
                    findViewById<TextView>(R.id.tv_three_money).layoutParams = layoutParams
                }
            }
        }
    }


    /**
     * Tier taps map to positions 1 to 3, which match the when branches in updatedUiData.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Posts a "fromGift" MessageEvent on the default EventBus; the dialog itself stays
            // open here.
            R.id.img_by_first_charge -> EventBus.getDefault().post(MessageEvent<Any>("fromGift"))
            R.id.tv_first_money -> updatedUiData(1)
            R.id.tv_two_money -> updatedUiData(2)
            R.id.tv_three_money -> updatedUiData(3)
        }
    }
}
