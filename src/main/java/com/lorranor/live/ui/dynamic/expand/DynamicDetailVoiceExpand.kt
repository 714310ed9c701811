/*
 * Renders a voice post on the dynamic detail screen and keeps its playback state in step. getView
 * inflates the layout and keeps the root, and every later update looks up views from that root.
 * updatedUiData fills in the header, footer, waveform and duration label, and connects the play
 * button to the shared MediaPlayerUtils player. The item's playVoice flag is read or reset by the
 * click handler, the countdown in startVoiceTime, the player's end callback and stopVoice. This
 * keeps the waveform, the label and the player agreeing on whether the clip is playing.
 */
package com.lorranor.live.ui.dynamic.expand

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.entity.Msgdetail
import com.lorranor.live.ui.dynamic.util.VoiceUtil
import com.lorranor.live.ui.dynamic.view.DynamicItemFooterView
import com.lorranor.live.ui.dynamic.view.DynamicItemHeadView
import com.lorranor.live.ui.dynamic.view.XVoiceWaveView
import com.lorranor.live.utils.MediaPlayerUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager

import java.util.Locale

class DynamicDetailVoiceExpand : DynamicDetailBaseExpand<Msgdetail>() {

    /**
     * Root of the inflated layout. It is null until getView runs, so every update method does
     * nothing before that.
     */
    private var view: View? = null

    private var isCancelTime: Boolean = false

    /**
     * Countdown for the current playback. startVoiceTime cancels the old one before replacing it,
     * so a replay does not leave an earlier countdown still writing to the label.
     */
    private var voiceTimer: CountTime? = null

    override fun getView(context: Context): View? {
        view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_voice, null)
        view?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        super.getView(context)
        return view
    }

    override fun updatedUiData(t: Msgdetail?) {
        super.updatedUiData(t)
        view?.run {

            val clOpic = findViewById<ConstraintLayout>(R.id.cl_topic)
            clOpic.visibility = View.GONE
            val tvAddress = findViewById<TextView>(R.id.tv_address)
            tvAddress.visibility = View.GONE

            val metaView = findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
            // The footer gets the item's position (0 when the item is null) and the index held by
            // the base expand.
            metaView.uiSetData(t, t?.position ?: 0, index)


            findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(
                t,
                0
            ) { stateShow, _ ->
                findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(
                    stateShow
                )
            }
            findViewById<XVoiceWaveView>(R.id.voice_wave)?.bodyWaveList?.clear()
            VoiceUtil.get().addLine(findViewById<XVoiceWaveView>(R.id.voice_wave))
            // voice_time is in seconds and is turned into a millisecond string for the String
            // overload, so 65 becomes "65000" and shows 01:05. A null item gives "", which shows
            // 00:00.
            getStringTime(t?.voice_time?.times(1000)?.toString() ?: "") { displayTiem ->
                findViewById<TextView>(R.id.tv_voice_time).text = displayTiem
            }

            findViewById<ImageView>(R.id.img_bg)
                .setOnClickListener {
                    // A tap while playVoice is true stops playback. Otherwise any GSY video is
                    // paused first, then the waveform, the countdown and the audio start together.
                    if (t?.playVoice == true) {
                        stopVoice()
                    } else {
                        GSYVideoManager.onPause()

                        findViewById<XVoiceWaveView>(R.id.voice_wave).start()
                        val playVoice = t?.playVoice ?: false
                        // The duration is passed in milliseconds, or 0 for a null item.
                        startVoiceTime((if (t != null) t.voice_time.toLong() * 1000 else 0))
                        MediaPlayerUtils.getInstance().play(t?.voice)
                    }
                }
            val instance = MediaPlayerUtils.getInstance()
            // When the player reports the end, the waveform stops and the flag is cleared, which
            // also makes the countdown cancel itself on its next tick.
            instance.setOnVoiceResult(object : MediaPlayerUtils.OnVoiceResult {
                override fun playEnd() {
                    findViewById<XVoiceWaveView>(R.id.voice_wave).stop()
                    t?.playVoice = false
                }
            })
        }
    }

    override fun updateLikeView() {
        view?.run {
            val metaView = findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
            metaView.updateLike(t)
        }
    }

    override fun updateCommentNumberVisible(num: List<*>?) {
        view?.run {
            val metaView = findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
            metaView.updateCommentNumberVisible(num)
        }
    }

    override fun updateCommentNumber(num: Int) {
        view?.run {
            val metaView = findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
            metaView.updateCommentNumber(num)
        }
    }

    override fun reduceCommentNumber(num: Int) {
        view?.run {
            val metaView = findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
            metaView.reduceCommentNumber(num)
        }
    }

    private fun startVoiceTime(allTime: Long) {
        // The countdown runs 500 ms shorter than the clip. For example, a 10 s clip (allTime
        // 10000) counts 9500 ms in 1000 ms steps.
        val cancelIntervalTime = allTime - 500
        voiceTimer?.cancel()
        val timer = CountTime(cancelIntervalTime, 1000)
        voiceTimer = timer
        // The flag is set here, so starting any countdown marks the item as playing.
        t?.playVoice = true
        timer.setCallBack { cnt, last ->
            // 播放状态已被重置时停止计时
            if (t?.playVoice == false) {
                timer.cancel()
                return@setCallBack
            }
            // cnt is treated as milliseconds. On the last tick the full duration is shown instead,
            // and the reset below then replaces it.
            getStringTime((if (last) allTime else cnt) / 1000) { displayTiem ->
                view?.run {
                    findViewById<TextView>(R.id.tv_voice_time).text = displayTiem
                }
            }
            if (last) {
                view?.run {

                    // On the final tick this stops and redraws the waveform, clears the flag,
                    // stops the player and restores the total duration on the label.
                    findViewById<XVoiceWaveView>(R.id.voice_wave).stop()
                    findViewById<XVoiceWaveView>(R.id.voice_wave).invalidate()
                    t?.playVoice = false
                    MediaPlayerUtils.getInstance().stopPlayMusic()
                    timer.cancel()
                    getStringTime(t?.voice_time?.times(1000)?.toString() ?: "") { displayTiem ->
                        findViewById<TextView>(R.id.tv_voice_time).text = displayTiem
                    }
                }
            }
        }
        timer.start()
    }

    /**
     * 秒数转 00:00
     */
    internal fun getStringTime(cnt: Long, callBack: (displayTiem: String) -> Unit) {
        // Splits the seconds into whole minutes within the hour and leftover seconds, so 125 gives
        // 02:05. Values of an hour or more wrap around, so 3725 also gives 02:05.
        val hour = cnt % 3600 / 60
        val minute = cnt % 60
        // The callback runs only while the base expand still has a context.
        context?.run {
            callBack.invoke(String.format(Locale.CHINA, "%02d:%02d", hour, minute))
        }
    }

    /**
     * 毫秒转 00:00
     */
    internal fun getStringTime(cnt: String, callBack: (displayTiem: String) -> Unit) {
        // An empty string, as passed for a null item, shows 00:00 at once, without the context
        // check.
        if (cnt.isEmpty()) {
            callBack.invoke("00:00")
            return
        }
        // Milliseconds are cut down to whole seconds before splitting, so "65999" gives 01:05.
        val current: Long = cnt.toLong()

        val hour = current / 1000 % 3600 / 60
        val minute = current / 1000 % 60
        context?.run {
            callBack.invoke(String.format(Locale.CHINA, "%02d:%02d", hour, minute))
        }
    }

    override fun stopVoice() {
        view?.run {
            // Clearing playVoice below also ends a running countdown at its next tick, because its
            // callback checks the flag.
            MediaPlayerUtils.getInstance().stopPlayMusic()
            findViewById<XVoiceWaveView>(R.id.voice_wave).stop()
            t?.playVoice = false
            getStringTime(t?.voice_time?.times(1000)?.toString() ?: "") { displayTiem ->
                findViewById<TextView>(R.id.tv_voice_time).text = displayTiem
            }
        }
    }
}
