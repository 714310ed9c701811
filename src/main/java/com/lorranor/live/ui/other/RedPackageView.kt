/*
 * Shows a red-envelope badge: updateUI caps the count at 99, keeps the first envelope of the list
 * and, when that envelope has a wait time, runs an XCountDownTime that rewrites the timing label
 * every second until it shows the ready label. Clicking the view or the label opens the grab
 * dialog, and the label text decides which state the dialog opens in. The dialog calls back
 * through RedPackageInterface to open the lucky rank dialog. redBean and the current timer are the
 * only state these paths share.
 */
package com.lorranor.live.ui.other

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.lorranor.live.R
import com.lorranor.live.ui.live.entity.Red
import com.lorranor.live.ui.live.entity.RoomPackageBean
import com.lorranor.live.ui.other.dialog.LiveGrabRedEnvelopeDialog
import com.lorranor.live.ui.other.dialog.RedPackageInterface
import com.lorranor.live.ui.other.dialog.RedPackageLuckyRankDialog
import com.lorranor.live.view.new_view.BaseLinearLayout

class RedPackageView : BaseLinearLayout , View.OnClickListener , RedPackageInterface {


    private var timing : Long = 0L
    /**
     * First envelope of the last non-empty list given to updateUI; an empty or null list leaves
     * the previous one in place.
     */
    private var redBean: Red? = null
    private var countDownTime: XCountDownTime? = null
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context?) : super(context)

    override fun setContentView(): Int {
        return R.layout.view_red_package
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_timing).setOnClickListener(this)
        setOnClickListener{
            startRedPackage()
        }
    }

    fun updateUI(bean : RoomPackageBean) {
        if (bean.count > 99)
            findViewById<TextView>(R.id.tv_red_package_number).text = "99..."
        else
           findViewById<TextView>(R.id.tv_red_package_number).text = ""+ bean.count

        // The old timer is cancelled first so two countdowns never write to the same label.
        countDownTime?.cancel()
        countDownTime = null
        bean.redList?.takeIf { it.isNotEmpty() }?.let {
            redBean = it[0]
            if (it[0].timing_time == 0) {
                findViewById<TextView>(R.id.tv_timing).text = "立刻开抢"
            }else {
                // timing_time is in seconds, and the extra 500 ms makes the first tick land just
                // above the whole seconds: 10 gives a 10 500 ms timer, shown as 00:10.
                val time = XCountDownTime( it[0].timing_time * 1000L + 500, 1000)
                countDownTime = time
                time.start()
                time.setCallBack { l, b ->
                    if (!b) {
                        redBean?.timing_time = l.toInt()
                        findViewById<TextView>(R.id.tv_timing).text = TimeFormation.time(l)
                    } else {
                        redBean?.timing_time = 0
                        findViewById<TextView>(R.id.tv_timing).text = "立刻开抢"
                    }
                }
            }
        }

    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.tv_timing -> {
                startRedPackage()
            }
        }
    }

    override fun onClickLookPang() {
        RedPackageLuckyRankDialog
            .context(context as Activity)
            .uiData(redBean)
            .show()
    }





    private fun startRedPackage(){

        if (context is Activity) {
            // The grab state is read back from the label. Any text other than the ready label that
            // updateUI writes means the countdown is still running, so TIMING is passed; otherwise
            // OPEN is passed.
            if("立刻开抢" != findViewById<TextView>(R.id.tv_timing).text.toString()) {
                LiveGrabRedEnvelopeDialog
                    .context(context as Activity)
                    .setRedPackageInterface(this)
                    .packageEnum(RedPackEnum.TIMING)
                    .uiData(redBean)
                    .show()
            } else {
                LiveGrabRedEnvelopeDialog
                    .context(context as Activity)
                    .setRedPackageInterface(this)
                    .packageEnum(RedPackEnum.OPEN)
                    .uiData(redBean)
                    .show()
            }
        }


    }
}
