/*
 * Keeps one shared record of the list-side and detail-side voice playback objects, so playback in
 * either place can be stopped from a single call, and also styles voice wave views. get() reads
 * the private instance property, whose getter builds the object on first access. Callers assign
 * listExpand and detailExpand, and stop() later posts stopVoice() for each to the UI thread of its
 * Activity context.
 */
package com.lorranor.live.ui.dynamic.util

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import com.lorranor.live.ui.dynamic.expand.DynamicBaseExpand
import com.lorranor.live.ui.dynamic.expand.DynamicDetailVoiceExpand
import com.lorranor.live.ui.dynamic.expand.DynamicVoiceExpand
import com.lorranor.live.ui.dynamic.view.XVoiceWaveView
import me.xfans.lib.voicewaveview.WaveMode

/**
 * 单例，记录列表和详情的语音播放对象
 */
class VoiceUtil  private  constructor(){
    companion object{//该类为单例模型

        private var instance: VoiceUtil? = null
            /**
             * On first read the getter assigns a new VoiceUtil through this setter and then
             * returns the filled field.
             */
            set (value){
                field = value
            }get() {
                if (field == null) {
                    instance = VoiceUtil()
                }
                return field
            }
        fun get():VoiceUtil{
            // The !! does not throw, because the getter above fills the field before returning it.
            return instance!!
        }
    }
    /**
     * 播放语音的方法类对象，可为null
     * */
    var detailExpand: DynamicDetailVoiceExpand? = null
    /**
     * 播放语音的方法类对象，可为null
     * */
    var listExpand: DynamicBaseExpand? = null

    /**
     * A null view is ignored, so callers may pass an optional binding directly.
     */
    fun addLine(showLine:XVoiceWaveView?){
        if (showLine == null) {
            return
        }
        showLine.setShowGravity(Gravity.CENTER)
        showLine.setWaveMode(WaveMode.UP_DOWN) //设置为上下摆动
        showLine.setLineWidth(4f) //设置线的宽度
        showLine.setLineSpace(10f) //设置线之间的距离
        showLine.setDuration(500) //设置时长
        showLine.setLineColor(Color.parseColor("#FFFFFF")) //设置线的颜色
        //这里设置每条线距离初始位置的改变高度
        showLine.addBody(4)
        showLine.addBody(8)
        showLine.addBody(16)
        showLine.addBody(24)
        showLine.addBody(32)
        showLine.addBody(40)
        showLine.addBody(32)
        showLine.addBody(24)
        showLine.addBody(16)
        showLine.addBody(8)
        showLine.addBody(4)
        showLine.addBody(8)
        showLine.addBody(16)
        showLine.addBody(24)
        showLine.addBody(32)
        showLine.addBody(40)
        showLine.addBody(32)
        showLine.addBody(24)
        showLine.addBody(16)
        showLine.addBody(8)
        showLine.addBody(4)
    }

    /**
     * Playback stops for listExpand when it is a DynamicVoiceExpand, and for detailExpand when it is set,
     * each only if its context is an Activity. The stop is posted to the UI thread, so stop() may be called from
     * any thread.
     */
    fun stop() {
        // listExpand is typed as DynamicBaseExpand, so only the DynamicVoiceExpand subtype reaches
        // stopVoice() here.
        if ((listExpand is DynamicVoiceExpand)) {
            listExpand?.context?.let {
                if (it is Activity) {
                    it.runOnUiThread(
                        object : Runnable {
                            override fun run() {
                                // The property is read again when the Runnable runs, so if it was
                                // reassigned or cleared after posting, the newer value is stopped
                                // or nothing is.
                                listExpand?.stopVoice()
                            }
                        }
                    )
                }
            }
        }
        // detailExpand is already declared as DynamicDetailVoiceExpand?, so this check only tests
        // for non-null.
        if ((detailExpand is DynamicDetailVoiceExpand)) {
            detailExpand?.context?.let {
                if (it is Activity) {
                    it.runOnUiThread(
                        object : Runnable {
                            override fun run() {
                                detailExpand?.stopVoice()
                            }
                        }
                    )
                }
            }
        }
    }

}
