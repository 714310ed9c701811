/*
 * Holds one shared live player and one shared on-demand player, each built lazily in the companion
 * object, and routes a URL to one of them for a given TXCloudVideoView. initPlay binds the chosen
 * player to the view and starts it, videoPlayMute mutes both players together, and destroy stops
 * and detaches both. Because the players and the live config live in the companion object, every
 * caller of instance drives the same two players, so a new initPlay takes them over from any
 * previous view.
 */
package com.lorranor.live.utils

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.lorranor.live.application.MyApplication
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLivePlayConfig
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView

class TXVideoManager private constructor(){

    /**
     * When isRecord is true the URL goes to the on-demand player unchanged; otherwise the live
     * player gets a play type chosen from the URL's scheme and file extension.
     */
    fun initPlay( videoView: TXCloudVideoView, url: String?,isRecord:Boolean) {
        if (isRecord){
            txVodPlayer.setPlayerView(videoView)
            txVodPlayer.startPlay(url)
        }else{
            var playType: Int
            var path: String? = null
            var scheme: String? = null
            // Changing the shared config here only takes effect because the config is passed to
            // the player again below, before startPlay.
            if (null != url && url.contains("tencent")) livePushConfig.setEnableNearestIP(true) else livePushConfig.setEnableNearestIP(
                false
            )
            if (!TextUtils.isEmpty(url) && url != null) {
                scheme = Uri.parse(url).scheme
                path = Uri.parse(url).path
                if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                    if (path != null) {
                        // the file extension decides the play type
                        path = path.substring(path.lastIndexOf(".") + 1)
                        if (TextUtils.equals(path, "flv")) {
                            playType = 1
                        } else if (TextUtils.equals(path, "m3u8")) {
                            playType = 3
                        } else {
                            playType = 0
                        }
                    } else {
                        playType = 0
                    }
                    TLog.error("scheme:$scheme,path:$path")
                } else {
                    playType = 0
                }
            } else {
                playType = 0
            }
            tXLivePusher.setConfig(livePushConfig)
            tXLivePusher.setPlayerView(videoView)
            // The result of startPlay is only logged, so a failed start is not reported to the
            // caller.
            var result = tXLivePusher.startPlay(url, playType)
            Log.e("商品直播小窗===",result.toString())
        }
    }

    /**
     * Sets both players regardless of which one initPlay last used.
     */
    fun videoPlayMute(isMute:Boolean){
        tXLivePusher.setMute(isMute)
        txVodPlayer.setMute(isMute)
    }

    /**
     * The live player is stopped and both players detach from the view, but neither player is
     * released, so both shared players are reused by a later initPlay.
     */
    fun destroy(){
        tXLivePusher.stopPlay(true)
        tXLivePusher.setPlayerView(null as TXCloudVideoView?)
        tXLivePusher.setMute(true)
        txVodPlayer.setMute(true)
        txVodPlayer.stopPlay(true)
        txVodPlayer.setPlayerView(null as TXCloudVideoView?)
    }

    companion object {

        /**
         * Created once on first access; the SYNCHRONIZED mode keeps concurrent first calls from
         * building two managers.
         */
        val instance: TXVideoManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TXVideoManager()
        }

        /**
         * The cache time starts at 5 and is auto-adjusted between 1 and 5, with up to 5 reconnect
         * attempts spaced 3 apart; initPlay changes only the nearest-IP flag on this shared
         * object.
         */
        internal val livePushConfig: TXLivePlayConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val plconfig = TXLivePlayConfig()
            plconfig.setAutoAdjustCacheTime(true)
            plconfig.setCacheTime(5f)
            plconfig.setMaxAutoAdjustCacheTime(5f)
            plconfig.setMinAutoAdjustCacheTime(1f)
            plconfig.setMaxCacheItems(2)
            plconfig.setConnectRetryCount(5)
            plconfig.setConnectRetryInterval(3)
            plconfig.setMaxAutoAdjustCacheTime(5f)

            plconfig
        }

        /**
         * Created from the application instance rather than from the view passed to initPlay, so
         * the same player can be rebound to each new view.
         */
        internal val tXLivePusher: TXLivePlayer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val txp= TXLivePlayer(MyApplication.getInstance())
            txp.setRenderMode(0) //设置画面
            txp.setRenderRotation(0) //默认为竖屏方向
            txp.enableHardwareDecode(true)//硬件解码
            txp
        }

        internal val txVodPlayer: TXVodPlayer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val txp= TXVodPlayer(MyApplication.getInstance())
            txp.setMute(false)
            // On event type 2006 the listener calls resume on the same player; every other event
            // and all network status reports are ignored.
            txp.setVodListener(object : ITXVodPlayListener{
                override fun onPlayEvent(txVodPlayer: TXVodPlayer, type: Int, bundle: Bundle) {
                    when(type){
                        2006->{
                            txp.resume()
                        }
                    }
                }

                override fun onNetStatus(txVodPlayer: TXVodPlayer, bundle: Bundle) {
                }

            })
            txp
        }
    }

}
