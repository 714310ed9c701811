/*
 * Records a voice clip, converts it to MP3, lets the user preview it, then uploads it and saves it
 * as a profile field. Recording callbacks from InputControlView drive MediaRecorder, which writes
 * AAC into test_record. Submitting runs an asynchronous FFmpeg transcode into mp3_record, and the
 * transcode callback sets voiceUrl and shows the preview layout. The title bar's right image
 * uploads voiceUrl through qiNiuViewModel, whose observer passes the returned path to
 * updateUserData; the user observer then returns result 120 and finishes. voiceUrl and voiceTime
 * are the shared state, and an empty voiceUrl blocks playback and upload.
 */
package com.lorranor.live.ui.set.activity

import android.Manifest
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.coder.ffmpeg.call.CommonCallBack
import com.coder.ffmpeg.jni.FFmpegCommand
import com.coder.ffmpeg.utils.FFmpegUtils
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.entity.response.User
import com.lorranor.live.ui.dynamic.util.VoiceUtil
import com.lorranor.live.ui.dynamic.view.InputControlView
import com.lorranor.live.ui.dynamic.view.XVoiceWaveView
import com.lorranor.live.ui.live.viewmodel.QiNiuViewModel
import com.lorranor.live.ui.set.viewmodel.EditProfileViewModel
import com.lorranor.live.utils.AppInitDataUtil
import com.lorranor.live.utils.MediaPlayerUtils
import com.lorranor.live.utils.PermissionsMUtil
import com.lorranor.live.view.new_view.MyToast
import com.lorranor.live.view.new_view.TitleBar
import com.lorranor.live.view.new_view.TitleBarClickListener
import java.io.File
import java.io.IOException
import java.util.LinkedList
import java.util.Locale

/**
 * @Classname VoiceTagActivity
 * @Description 个人中心标签  语言 设置
 */
class VoiceTagActivity :BaseActivity(),View.OnClickListener{
    /**
     * Scoped to this activity through ViewModelProvider(this, …), so the instance is kept in the
     * activity's ViewModelStore.
     */
    private val viewModel: EditProfileViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(EditProfileViewModel::class.java)
    }
    /**
     * Target directory for the transcoded MP3, created in initView if missing.
     */
    private var outVoiceFile: File? = null
    /**
     * Built directly by the factory's create rather than through a provider, so it is a plain new
     * instance that is not kept across configuration changes.
     */
    internal val qiNiuViewModel: QiNiuViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(QiNiuViewModel::class.java)
    }
    //录音
    private var mediaRecorder : MediaRecorder?=null
    /**
     * AAC file written by the recorder; it is also the FFmpeg input and the source for the
     * pre-submit preview.
     */
    private var audioFile: File? = null
    /**
     * Current clip path: starts from the intent extra, is replaced by the MP3 path after
     * transcoding, and is cleared by closeVoice.
     */
    internal var voiceUrl: String?=null
    /**
     * Clip length in whole seconds, taken from the initial file or from the time reported on
     * submit; it is sent as voice_time.
     */
    internal var voiceTime: Int=0
    /**
     * Countdown that drives the time label during playback; startTime replaces it on each play.
     */
    private var countTime: CountTime?=null

    /**
     * A null bundle or a missing key both leave voiceUrl as an empty string.
     */
    override fun parseInt(data: Bundle?) {
        //录音地址
        voiceUrl =data?.getString("voice_url","") ?: ""
    }

    /**
     * The preview layout, the title icon and the text colour all depend on whether a clip already
     * exists.
     */
    override fun initView() {
        findViewById<ConstraintLayout>(R.id.layout_voice).visibility=
            if (voiceUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (voiceUrl.isNullOrEmpty())
            findViewById<TitleBar>(R.id.tb_bar).setRightImage(R.mipmap.nav_icon_fbdt_down)
        else findViewById<TitleBar>(R.id.tb_bar).setRightImage(R.mipmap.nav_icon_fbdt)
        findViewById<TitleBar>(R.id.tb_bar).setRightTextColor(if (voiceUrl.isNullOrEmpty()) R.color.gray_8C8C8C else R.color.red_FF2D52)
        //录音时间
        voiceTime= (MediaPlayerUtils.getInstance().getTime(voiceUrl)/1000).toInt()
        findViewById<TextView>(R.id.tv_voice_time).text = getStringTime(voiceTime.toLong())
        findViewById<InputControlView>(R.id.iv_input_voice).showVoiceRecording()
        findViewById<InputControlView>(R.id.iv_input_voice).functionalAreaGone()
        //同步到朋友动态列表
        findViewById<CheckBox>(R.id.cb_select).visibility= if (AppInitDataUtil.getInstant().dynamicSwitch) View.VISIBLE else View.GONE
        //转码路径
        val filePath = Environment.getExternalStorageDirectory().absolutePath + "/mp3_record/"
        outVoiceFile = File(filePath)
        if (outVoiceFile != null&& !outVoiceFile!!.exists()) outVoiceFile!!.mkdirs()
        //声波动画
        addVoiceWave()

        // Fires after an upload succeeds; only the first path is used because exactly one file is
        // uploaded.
        qiNiuViewModel.voicePathLiveData.observe(this, object : Observer<List<String>> {
            override fun onChanged(t: List<String>?) {
                if (t != null) {
                    Log.e("音频上传成功=====", t[0])
                    // is_synchro is 1 only when the sync checkbox is checked.
                    val map = mapOf("voice_time" to voiceTime,"voice_sign" to t[0],"is_synchro" to if (findViewById<CheckBox>(R.id.cb_select).isChecked) 1 else 0)
                    viewModel.updateUserData(map,this@VoiceTagActivity)
                }
            }
        })
        // A non-null user means the save went through, so result code 120 is returned to the
        // caller and the screen closes.
        viewModel.getUserDataLiveData().observe(this, object : Observer<User> {
            override fun onChanged(t: User?) {
                if (t != null){
                    MyToast.show(this@VoiceTagActivity,"保存成功")
                    setResult(120)
                    finish()
                }
            }
        })
    }

    override fun initListener() {
        findViewById<InputControlView>(R.id.iv_input_voice).setRecordingListener(object : InputControlView.onRecordingListener {
            override fun onStartRecordingListener() {
                // Without all three permissions the request goes out with code 111 and recording
                // does not start; the user must start again after granting.
                if (PermissionsMUtil.isWhetherTherePermission(this@VoiceTagActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)){
                    startRecord()
                }else PermissionsMUtil.applyPermission(this@VoiceTagActivity,
                    111,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
            }
            override fun onStopRecordingListener() {
                stopRecord()

            }
            // Previews the raw AAC file, not the MP3, and stops any playback that is already
            // running first.
            override fun onOpenRecordingListener() {
                //播放录音文件
                if (MediaPlayerUtils.getInstance().isPlaying)
                    MediaPlayerUtils.getInstance().stopPlayMusic()
                MediaPlayerUtils.getInstance().play(audioFile?.absolutePath)
                MediaPlayerUtils.getInstance().startPlayMusic()
                MediaPlayerUtils.getInstance().setOnVoiceResult(object : MediaPlayerUtils.OnVoiceResult {
                    override fun playEnd() {
                        MediaPlayerUtils.getInstance().stopPlayMusic()
                    }
                })
            }
            // The output name is fixed, so each submit overwrites the previous MP3; voiceTime
            // takes the length reported by the view.
            override fun onSumbitRecordingListener(time: Int) {
                //提交录音文件
                if (MediaPlayerUtils.getInstance().isPlaying)
                    MediaPlayerUtils.getInstance().stopPlayMusic()
                val file = File(outVoiceFile,"recorder.mp3")
                voiceTime=time
                //格式转换
                toMp3(file)
            }
            // Returns true only when permissions are already held; otherwise it requests them with
            // code 1033 and returns false.
            override fun getAuthority(): Boolean {
                if (PermissionsMUtil.isWhetherTherePermission(this@VoiceTagActivity)){
                    return true
                }else{
                    PermissionsMUtil.applyPermission(this@VoiceTagActivity,1033)
                    return false
                }
            }
            override fun onClickAiteListener() {

            }
            override fun onUploadImageListener() {
            }
        })

        // Stops playback before the default back handling closes the screen.
        findViewById<TitleBar>(R.id.tb_bar).setClickListener(object : TitleBarClickListener(){
            override fun back(): Boolean {
                if (MediaPlayerUtils.getInstance().isPlaying)
                    MediaPlayerUtils.getInstance().stopPlayMusic()
                return super.back()
            }
            // Refuses when no clip is set; otherwise it wraps the single path in a list, because
            // uploadvoice takes a list.
            override fun rightImageClick() {
                // 上传音频
                if (voiceUrl.isNullOrEmpty()){
                    MyToast.show(this@VoiceTagActivity,"没有找到录音文件")
                    return
                }
                val voiceList= LinkedList<String>()
                voiceList.add(voiceUrl!!)
                qiNiuViewModel.uploadvoice.invoke(voiceList,"friend_voice",this@VoiceTagActivity)
            }
        })
        findViewById<ConstraintLayout>(R.id.layout_voice).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_close).setOnClickListener(this)
    }


    /**
     * Converts audioFile into the given target path asynchronously; the target path is also handed
     * to the callback so it can become voiceUrl.
     */
    private fun toMp3(source: File?) {
        FFmpegCommand.runAsync(
            FFmpegUtils.transformAudio(audioFile?.path, source?.path), callback("转码成功",source?.path))
    }

    /**
     * onComplete and onProgress(100) run the same UI steps, so the preview appears on whichever
     * fires first, and repeating the steps has the same result.
     */
    private fun callback(msg: String,path: String?): CommonCallBack {
        return object : CommonCallBack() {
            override fun onStart() {
                super.onStart()
                // The dialog cannot be cancelled, so the user cannot act while FFmpeg is running.
                showDialog("请稍等",false)
            }
            override fun onComplete() {
                dismissDialog()
                voiceUrl=path
                //展示试听窗口
                findViewById<ConstraintLayout>(R.id.layout_voice).visibility= View.VISIBLE
                findViewById<TextView>(R.id.tv_voice_time).text = getStringTime(voiceTime.toLong())
                findViewById<TitleBar>(R.id.tb_bar).setRightImage(R.mipmap.nav_icon_fbdt)
                Log.e("转码===", "$msg/$path")
                FFmpegCommand.cancel()
            }
            /**
             * On failure voiceUrl keeps its previous value, so any earlier clip stays playable.
             */
            override fun onError(e: Throwable?) {
                super.onError(e)
                dismissDialog()
                MyToast.show(this@VoiceTagActivity,"转码失败")
            }
            override fun onProgress(progress: Int) {
                super.onProgress(progress)
                if (progress == 100 ){
                    dismissDialog()
                    voiceUrl=path
                    //展示试听窗口
                    findViewById<ConstraintLayout>(R.id.layout_voice).visibility= View.VISIBLE
                    findViewById<TextView>(R.id.tv_voice_time).text = getStringTime(voiceTime.toLong())
                    findViewById<TitleBar>(R.id.tb_bar).setRightImage(R.mipmap.nav_icon_fbdt)
                    Log.e("转码===", "$msg/$path")
                    FFmpegCommand.cancel()
                }
            }
        }
    }
    /**
     * Stops only if a recorder exists and its output file exists. stop() can throw when too little
     * was recorded, so release and nulling are in finally, which lets startRecord create a fresh
     * recorder.
     */
    private fun stopRecord() {
        // 停止录音
        if (mediaRecorder != null){
            if (audioFile != null && audioFile?.exists()!!) {
                try {
                    mediaRecorder?.stop()
                }catch (e: Exception){
                    e.fillInStackTrace()
                }finally {
                    mediaRecorder?.release()
                    mediaRecorder = null
                }
            }

        }
    }

    /**
     * Ignored when storage is not mounted or a recorder is already active. The calls follow the
     * order MediaRecorder requires: source, format, encoder, output file, prepare, start.
     */
    private fun startRecord() {
        //开始录音
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            if (mediaRecorder == null){
                val filePath = Environment.getExternalStorageDirectory().absolutePath + "/test_record/"
                val fileBase = File(filePath)
                if (!fileBase.exists()) {
                    fileBase.mkdirs()
                }
                // 创建MediaRecorder对象
                mediaRecorder = MediaRecorder()
                mediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
                mediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
                mediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                // The file name is fixed, so each new recording overwrites the last one.
                audioFile = File(fileBase, "recorder.aac")
                mediaRecorder?.setOutputFile(audioFile?.absolutePath)
                try {
                    mediaRecorder?.prepare()
                } catch ( e: IOException) {
                    e.printStackTrace()
                    mediaRecorder?.release()
                    mediaRecorder = null
                    return
                }
                mediaRecorder?.start()
            }
        }
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_voice_tag
    }
    override fun isImmersionBarEnabled(): Boolean {
        return true
    }
    override fun isResetStatsBarColor(): Boolean {
        return true
    }
    /**
     * Only request code 111 is matched; a toast appears whenever the callback's string is
     * non-empty.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        PermissionsMUtil.onPermissionsResult(requestCode, grantResults, 111, *permissions) {
            if (!TextUtils.isEmpty(it))
                MyToast.show(this, "权限不足！")
        }
    }
    /**
     * 动画效果
     */
    private fun addVoiceWave() {
        if (findViewById<XVoiceWaveView>(R.id.voice_wave) != null) {
            val bodyWaveList: LinkedList<Int>? = findViewById<XVoiceWaveView>(R.id.voice_wave).getBodyWaveList()
            if (bodyWaveList != null) {
                bodyWaveList!!.clear()
            }
        }
        VoiceUtil.get().addLine(findViewById<XVoiceWaveView>(R.id.voice_wave))
    }

    /**
     * Playback toggles: it stops only when the player is playing and the countdown is running; any
     * other state starts playback again.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.bt_play, R.id.layout_voice->{//播放或关闭音频
                if (voiceUrl.isNullOrEmpty())
                    return
                if (MediaPlayerUtils.getInstance().isPlaying && countTime != null && countTime!!.isStart ){
                    //关闭播放音频
                    MediaPlayerUtils.getInstance().stopPlayMusic()
                    findViewById<XVoiceWaveView>(R.id.voice_wave).stop()
                    countTime?.isStart = false
                    countTime?.cancel()
                    countTime?.onFinish()
                    // After stopping, the label is reset to the full clip length.
                    findViewById<TextView>(R.id.tv_voice_time).text = getStringTime(voiceTime.toLong())
                }else{// 播放音频
                    startTime()
                    MediaPlayerUtils.getInstance().play(voiceUrl)
                    MediaPlayerUtils.getInstance().startPlayMusic()
                    findViewById<XVoiceWaveView>(R.id.voice_wave).start()
                    MediaPlayerUtils.getInstance().setOnVoiceResult(object : MediaPlayerUtils.OnVoiceResult {
                        override fun playEnd() {
                            MediaPlayerUtils.getInstance().stopPlayMusic()
                            findViewById<XVoiceWaveView>(R.id.voice_wave).stop()
                            countTime?.isStart = false
                            countTime?.cancel()
                            countTime?.onFinish()
                            findViewById<TextView>(R.id.tv_voice_time).text = getStringTime(voiceTime.toLong())
                        }
                    })
                }
            }
            R.id.img_close->{//关闭展示录音的窗口
                closeVoice()
            }
        }
    }

    /**
     * The countdown runs voiceTime*1000-500 ms with 1000 ms ticks, e.g. 12 s gives 11500 ms. The
     * label shows the remaining time/1000, and the starting label is kept so the finish step can
     * restore it.
     */
    private fun startTime() {
        val strTime=findViewById<TextView>(R.id.tv_voice_time).text
        countTime?.cancel()
        countTime= CountTime(voiceTime*1000L-500,1000L)
        countTime?.setCallBack{time, isStop ->
            findViewById<TextView>(R.id.tv_voice_time).text= getStringTime(time/1000).toString()
            // When the countdown ends it stops the wave and the player itself, in case playEnd has
            // not fired yet.
            if (isStop){
                countTime?.isStart = false
                findViewById<XVoiceWaveView>(R.id.voice_wave).stop()
                MediaPlayerUtils.getInstance().stopPlayMusic()
                findViewById<TextView>(R.id.tv_voice_time).text=strTime
                countTime?.cancel()
            }
        }
        countTime?.start()
    }

    /**
     * Empties voiceUrl so play and upload are refused and hides the preview; no file is deleted.
     */
    private fun closeVoice() {
        voiceUrl=""
        findViewById<ConstraintLayout>(R.id.layout_voice).visibility= View.GONE
        findViewById<TitleBar>(R.id.tb_bar).setRightImage(R.mipmap.nav_icon_fbdt_down)
        MediaPlayerUtils.getInstance().stopPlayMusic()
        findViewById<XVoiceWaveView?>(R.id.voice_wave)?.stop()
        countTime?.isStart = false
        countTime?.cancel()
    }
    /**
     * Shows minutes within the hour and seconds, so hours are dropped: 125 gives "02:05", and so
     * does 3725.
     */
    internal fun getStringTime(cnt: Long): String {
        return String.format(Locale.CHINA,"%02d:%02d", cnt % 3600 / 60,cnt % 60)
    }

    /**
     * Stops playback and releases any running recorder before the base class tears down.
     */
    override fun onDestroy() {
        MediaPlayerUtils.getInstance().stopPlayMusic()
        stopRecord()
        super.onDestroy()
    }
}
