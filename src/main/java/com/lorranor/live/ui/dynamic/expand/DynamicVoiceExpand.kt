/*
 * Renders a voice post in the dynamic feed list and drives its playback. Binding hides the unused
 * header parts, fills the head and footer views, shows the clip length and wires up taps. A tap on
 * the play image pauses video, then either stops this item or hands its expand to VoiceUtil and
 * reports "startVoice" through callBack. startVoice starts the wave animation, a countdown and
 * MediaPlayerUtils playback. Each countdown tick calls updateVoiceTime on itemBean's expand, which
 * refreshes the label, records progress on itemBean and resets everything when playback finishes.
 */
package com.lorranor.live.ui.dynamic.expand

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.activity.DynamicDetailActivity
import com.lorranor.live.ui.dynamic.entity.DynamicData
import com.lorranor.live.ui.dynamic.entity.Msgdetail
import com.lorranor.live.ui.dynamic.util.VoiceUtil
import com.lorranor.live.ui.dynamic.view.DynamicItemFooterView
import com.lorranor.live.ui.dynamic.view.DynamicItemHeadView
import com.lorranor.live.ui.dynamic.view.XVoiceWaveView
import com.lorranor.live.utils.MediaPlayerUtils
import com.lorranor.live.utils.RepeatClickUtil
import com.shuyu.gsyvideoplayer.GSYVideoManager
import java.util.Locale

class DynamicVoiceExpand : DynamicBaseExpand() {

    /**
     * The view type is render_type plus one, so render_type 2 gives 3. A null bean or a null
     * msgdetail falls back to 7.
     */
    override fun getViewType(position: Int, bean: DynamicData?): Int {
        val msgdetail = bean?.msgdetail
        return if (msgdetail != null) {
            msgdetail.render_type + 1
        } else {
            7
        }
    }

    override fun getViewId(): Int {
        return R.layout.item_dynamic_voice
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return DynamicVoiceViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        bean: DynamicData?
    ) {
        super.onBindViewHolder(holder, position, bean)
        if (holder is DynamicVoiceViewHolder) {
            val root = holder.itemView

            val tv_unfold = root.findViewById<TextView>(R.id.tv_unfold)
            tv_unfold.visibility = View.GONE
            val cl_topic = root.findViewById<ConstraintLayout>(R.id.cl_topic)
            cl_topic.visibility = View.GONE
            val tv_address = root.findViewById<TextView>(R.id.tv_address)
            tv_address.visibility = View.GONE

            val dv_footer_view = root.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
            dv_footer_view.uiSetData(bean?.msgdetail, position, pageIndex)
            root.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(
                bean?.msgdetail,
                position
            ) { isOpen, index ->
                bean?.expand?.foldText(isOpen, index)
            }

            // voice_time is multiplied by 1000 and passed as a millisecond string, so 75 becomes
            // "75000" and shows 01:15. A null value becomes "" and shows 00:00.
            getStringTime(bean?.msgdetail?.voice_time?.times(1000)?.toString() ?: "") { text ->
                root.findViewById<TextView>(R.id.tv_voice_time).text = text
            }
            // The wave view's body list is emptied before the view is registered with VoiceUtil,
            // so each bind starts from an empty list.
            root.findViewById<XVoiceWaveView>(R.id.voice_wave)?.getBodyWaveList()?.clear()
            VoiceUtil.get().addLine(root.findViewById<XVoiceWaveView>(R.id.voice_wave))
            root.findViewById<ImageView>(R.id.img_bg).setOnClickListener {
                GSYVideoManager.onPause()
                // The play state is read from itemBean, not from bean. When it is true, this
                // post's expand stops playback. Otherwise VoiceUtil.listExpand is set before the
                // callback asks the owner to start playback.
                if (itemBean?.playVoice == true) {
                    bean?.expand?.stopVoice()
                } else {
                    VoiceUtil.get().listExpand = bean?.expand
                    callBack?.invoke("startVoice", position)
                }
            }
            root.setOnClickListener {
                // The detail screen opens only when isFastClick returns true. The id falls back to
                // 0 when bean is null.
                if (RepeatClickUtil.isFastClick()) {
                    val bundle = Bundle()
                    bundle.putInt("id", bean?.fcmid ?: 0)
                    bundle.putInt("adapterPosition", position)
                    bundle.putInt("pageIndex", pageIndex)
                    startActivity(DynamicDetailActivity::class.java, bundle)
                }
            }
        }
    }

    /**
     * Folding applies only when the requested position equals viewHolderPosition, so calls meant
     * for other rows change nothing here.
     */
    override fun foldText(isOpen: Boolean, position: Int) {
        if (viewHolder is DynamicVoiceViewHolder) {
            val root = (viewHolder as DynamicVoiceViewHolder).itemView
            if (position == viewHolderPosition){
                root.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(isOpen)
            }
        }
    }

    private fun startVoiceTime(time: Long) {
        // The countdown starts 500 ms below the total and ticks every 1000 ms, so 15000 becomes
        // 14500. A tick cancels the timer once playVoice is false. Otherwise it forwards the
        // remaining millis, the finish flag and the original total.
        val countTime = CountTime(time - 500, 1000)
        countTime.setCallBack { millis, isFinish ->
            if (itemBean?.playVoice == false) {
                countTime.cancel()
            }else{
                itemBean?.expand?.updateVoiceTime(millis, isFinish, time)
            }
        }
        countTime.start()
    }

    /**
     * Takes whole seconds. Minutes wrap every hour because of % 3600, so 3725 s shows 02:05.
     * Nothing is delivered when context is null.
     */
    internal fun getStringTime(cnt: Long, callBack: (String) -> Unit) {
        val minute = cnt % 3600 / 60
        val second = cnt % 60
        if (context == null)
            return
        callBack(String.format(Locale.CHINA, "%02d:%02d", minute, second))
    }

    /**
     * Takes milliseconds as a decimal string. An empty string yields 00:00 even without a context,
     * and a non-numeric string makes toLong throw. For example, "95000" is 95 s and shows 01:35.
     */
    internal fun getStringTime(cnt: String, callBack: (String) -> Unit) {
        if (cnt.isEmpty()) {
            callBack("00:00")
            return
        }
        val longTime = cnt.toLong()
        val allSecond = longTime / 1000
        val minute = allSecond % 3600 / 60
        val second = allSecond % 60
        if (context == null)
            return
        callBack(String.format(Locale.CHINA, "%02d:%02d", minute, second))

    }

    override fun updateVoiceTime(millis: Long, isFinish: Boolean, time: Long) {
        if (viewHolder is DynamicVoiceViewHolder) {
            Log.e("=====声音倒计时=====", millis.toString())
            val root = (viewHolder as DynamicVoiceViewHolder).itemView
            // When finished, the label shows the full total; otherwise it shows the remaining time
            // in whole seconds, so 14500 ms shows 00:14.
            getStringTime(if (isFinish) time / 1000 else millis / 1000) { text ->
                root.findViewById<TextView>(R.id.tv_voice_time)?.text = text
            }
            itemBean?.playVoiceTime = millis
            itemBean?.playCurrentPosition = MediaPlayerUtils.getInstance().currentPosition
            // On finish the item returns to idle. The wave is stopped and redrawn, saved progress
            // is cleared, the player path is emptied and playback stopped, and the label goes back
            // to the full clip length.
            if (isFinish) {
                root.findViewById<XVoiceWaveView>(R.id.voice_wave)?.stop()
                itemBean?.playVoice = false
                root.findViewById<XVoiceWaveView>(R.id.voice_wave)?.invalidate()
                itemBean?.playVoiceTime = 0
                itemBean?.playCurrentPosition = 0
                MediaPlayerUtils.getInstance().musicPath = ""
                MediaPlayerUtils.getInstance().stopPlayMusic()
                getStringTime(itemBean?.msgdetail?.voice_time?.times(1000)?.toString() ?: "") { text ->
                    root.findViewById<TextView>(R.id.tv_voice_time).text = text
                }
            }
        }

    }

    override fun startVoice(bean: Msgdetail?, position: Int) {
        if (viewHolder is DynamicVoiceViewHolder) {
            if (position == viewHolderPosition) {
                val root = (viewHolder as DynamicVoiceViewHolder).itemView
                root.findViewById<XVoiceWaveView>(R.id.voice_wave).start()
                itemBean?.playVoice = true
                // A zero playVoiceTime means a fresh start from voice_time × 1000. Any other value
                // resumes from the remaining millis saved by earlier ticks.
                val startTime =
                    if (itemBean?.playVoiceTime == 0L) bean?.voice_time?.times(1000L) else itemBean?.playVoiceTime
                startVoiceTime(startTime ?: 0)
                MediaPlayerUtils.getInstance().play(bean?.voice)
            }
        }

    }

    override fun pauseVoice(bean: Msgdetail?, position: Int) {
        if (viewHolder is DynamicVoiceViewHolder) {
            if (position == viewHolderPosition) {
                val root = (viewHolder as DynamicVoiceViewHolder).itemView
                root.findViewById<XVoiceWaveView>(R.id.voice_wave).stop()
                itemBean?.playVoice = false
                // Unlike stopVoice, this keeps musicPath on the clip and leaves playVoiceTime
                // untouched, so a later startVoice resumes the countdown. Clearing playVoice makes
                // the running countdown cancel on its next tick.
                MediaPlayerUtils.getInstance().musicPath = bean?.voice
                MediaPlayerUtils.getInstance().pausePlayMusic()
            }
        }
    }

    /**
     * This is a full reset. It also zeroes the player's position and the saved progress, so the
     * next start counts down from the full length.
     */
    override fun stopVoice() {
        if (viewHolder is DynamicVoiceViewHolder) {
            val root = (viewHolder as DynamicVoiceViewHolder).itemView
            root.findViewById<XVoiceWaveView>(R.id.voice_wave).stop()
            itemBean?.playVoice = false
            MediaPlayerUtils.getInstance().musicPath = ""
            MediaPlayerUtils.getInstance().stopPlayMusic()
            itemBean?.playVoiceTime = 0
            itemBean?.playCurrentPosition = 0
            MediaPlayerUtils.getInstance().setPlayCurrentPosition(0)
            getStringTime(itemBean?.msgdetail?.voice_time?.times(1000)?.toString() ?: "") { text ->
                root.findViewById<TextView>(R.id.tv_voice_time).text = text
            }
        }

    }
}
