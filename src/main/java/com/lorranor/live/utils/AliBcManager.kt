/*
 * Opens Taobao or Tmall product pages through the Alibaba Baichuan trade SDK, behind a lazily
 * created singleton reached with get(). showTbDetail and showTmallDetail check whether the
 * matching app package is installed and pass a platform type to showDetailPage. showDetailPage
 * sets the open mode and fallback on the shared alibcShowParams, then opens by URL when one is
 * given, otherwise by item id. SDK outcomes go to the optional result callback, which callers
 * should set before opening a page. alibcShowParams and exParams are single instances reused by
 * every call, so each call writes over the settings left by the last one.
 */
package com.lorranor.live.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.webkit.WebChromeClient
import android.webkit.WebViewClient

import com.alibaba.baichuan.android.trade.AlibcTrade
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback
import com.alibaba.baichuan.android.trade.model.AlibcShowParams
import com.alibaba.baichuan.android.trade.model.OpenType
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams
import com.lorranor.live.callback.OnAppResultBack
import com.lorranor.live.view.new_view.MyToast

/**
 * 阿里巴巴封装类 单例模式
 */
class AliBcManager private constructor() {
    /**
     * Gets the failure and success outcomes from both open paths in showDetailPage. While it is
     * null, those outcomes are dropped.
     */
    var result:OnAppResultBack? = null

    private val H5 = "H5"
    private val TAOBAO = "taobao"
    private val TMALL = "tmall"
    private val AUTO = "auto"

    companion object {

        /**
         * 唯一单例模式
         */
        private var instance : AliBcManager? = null

        private fun setInstance(instance: AliBcManager){
            this.instance = instance
        }

        /**
         * Builds the instance on the first call and returns that same object on later calls.
         */
        private fun getInstance() : AliBcManager{
            if (null == instance){
               instance = AliBcManager()
            }

            return instance!!
        }

        fun get() : AliBcManager{
            return getInstance()
        }

    }

    /**
     * clientType is set only in the taobao and tmall branches, so after one of those calls it
     * keeps that value for later H5 or auto opens.
     */
    val alibcShowParams: AlibcShowParams = AlibcShowParams()   //设置页面打开方式
    val exParams: HashMap<String, String> =  HashMap<String,String>()//yhhpass参数

    /**
     * 打开商品详情
     */
    private fun showDetailPage(activity: Activity,id:String,type:String,url:String?){

        alibcShowParams.backUrl = "alisdk://"

        //处理传递过来的type 如果id为空 并且url不为空的情况下 全部默认为auto
        var mType = if (id.isEmpty() && url != null && url.isNotEmpty()) AUTO else type
        // A type that matches no branch leaves openType and the fallback mode as an earlier call
        // set them.
        when(mType){
            // Same settings as AUTO: let the SDK choose how to open, and fall back to an H5 page
            // if the native app can't open.
            H5 -> {
                //仅唤端
                alibcShowParams.openType = OpenType.Auto
                alibcShowParams.nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeJumpH5
            }
            TAOBAO -> {
                //设置手淘
                alibcShowParams.clientType = TAOBAO + "_scheme"
                // Native open only. If the app fails to open, the fallback mode is the download
                // option rather than H5.
                alibcShowParams.openType = OpenType.Native
                alibcShowParams.nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD
            }
            TMALL -> {
                //设置天猫
                alibcShowParams.clientType = TMALL + "_scheme"
                alibcShowParams.openType = OpenType.Native
                alibcShowParams.nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD
            }
            AUTO -> {
                //自动选择
                alibcShowParams.openType = OpenType.Auto
                alibcShowParams.nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeJumpH5
            }
        }

        // Built even when the url path is taken, but only the openByBizCode branch uses it.
        val page = AlibcDetailPage(id)
        exParams["isv_code"] = "appisvcode"
        var taoKeParams = AlibcTaokeParams("TAOKE_PID_PLACEHOLDER", "TAOKE_PID_PLACEHOLDER", null)
            //打开页面
        if (url != null && url.isNotEmpty()){//URL 打开页面
             AlibcTrade.openByUrl(activity,"",url, null,
                 WebViewClient(), WebChromeClient(),alibcShowParams, null,exParams,object :AlibcTradeCallback{
                     override fun onFailure(code: Int, msg: String?) {
                         result?.failure(code,msg)
                     }

                     override fun onTradeSuccess(tradeResult: AlibcTradeResult?) {
                         result?.success(tradeResult,null)
                     }
                 })
        }else{//ID 打开页面
            AlibcTrade.openByBizCode(activity,page,
                null, WebViewClient(),WebChromeClient(), "detail",alibcShowParams,null,exParams,object : AlibcTradeCallback{
                    override fun onFailure(code: Int, msg: String?) {
                        result?.failure(code,msg)
                    }

                    override fun onTradeSuccess(tradeResult: AlibcTradeResult?) {
                        result?.success(tradeResult,null)
                    }

            })
        }
    }

    /**
     * 打开淘宝
     */
    fun showTbDetail(activity: Activity,id:String,url:String?){

        // This check only picks the open type. A non-empty url with an empty id still becomes AUTO
        // inside showDetailPage.
        if (checkHasInstalledApp(activity,"com.taobao.taobao")){//安装了淘宝App
            showDetailPage(activity,id,TAOBAO,url)
        }else{//未安装淘宝App 出纯H5
            showDetailPage(activity,id,AUTO,url)
        }
    }

    /**
     * 打开天猫
     */
    fun showTmallDetail(activity: Activity,id:String,url:String?){
        if (checkHasInstalledApp(activity,"com.tmall.wireless")){//安装了天猫App
            showDetailPage(activity,id,TMALL,url)
        }else{//未安装天猫App 出纯H5
            showDetailPage(activity,id,AUTO,url)
        }
    }

    /**
     * 检查是否安装了指定的 APP
     */
    private fun checkHasInstalledApp(context: Context, pkgName: String): Boolean {
        val packageManager = context.packageManager
        return try {
            // A successful lookup means the package is installed. NameNotFoundException, or any
            // other RuntimeException from the lookup, counts as not installed.
            packageManager.getPackageInfo(pkgName, PackageManager.GET_GIDS)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        } catch (e: RuntimeException) {
            false
        }
    }

    /**
     * 授权 淘宝登录
     */
    private fun authorizeTaobaoLogin(activity: Activity,url:String?){
        alibcShowParams.backUrl = "alisdk://"
        exParams["isv_code"] = "appisvcode"
        // Uses the same shared show and extra params as showDetailPage, but reports outcomes only
        // as toasts, never through result.
        AlibcTrade.openByUrl(activity,"",url, null,
            WebViewClient(), WebChromeClient(),alibcShowParams, null, exParams,object:AlibcTradeCallback {
            override fun onFailure(code: Int, msg: String?) {
                MyToast.show(activity,"授权失败")
            }

            override fun onTradeSuccess(tradeResult: AlibcTradeResult?) {
                MyToast.show(activity,"授权成功")
            }
        })
    }
}
