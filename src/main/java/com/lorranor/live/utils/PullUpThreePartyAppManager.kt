/*
 * Opens other shopping apps for a product through one shared instance and reports each outcome to
 * the listener held in result. wakePdd checks that the package is installed, picks a deep link and
 * starts it with ACTION_VIEW. wakeAliSoftware hands result to AliBcManager, which opens the detail
 * page. wakeJd starts a Kepler web view task whose status callbacks show or hide the loading
 * dialog and call result. Because result, dialog and the running task are fields of the singleton,
 * set the listener before a wake call, and expect each call to replace what the one before it
 * left.
 */
package com.lorranor.live.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import com.lorranor.live.callback.OnAppResultBack
import com.lorranor.live.view.new_view.MyToast
import com.jd.kepler.res.ApkResources
import com.kepler.jd.Listener.OpenAppAction
import com.kepler.jd.login.KeplerApiManager
import com.kepler.jd.sdk.bean.KelperTask
import com.kepler.jd.sdk.bean.KeplerAttachParameter
import com.yanzhenjie.loading.dialog.LoadingDialog

class PullUpThreePartyAppManager private constructor(){
    private val mHandle: Handler by lazy { Handler() }
    /**
     * The JVM setter is renamed so it does not clash with setResult below, which has the same JVM
     * signature.
     */
    @set:JvmName("setResultValue")
    var result:OnAppResultBack?=null
    /**
     * Built on the first status 1 and then reused, so it stays bound to the context of that first
     * call.
     */
    var dialog:LoadingDialog?=null

    /** The same as assigning result, for the screens that set it with a call. */
    fun setResult(r: OnAppResultBack?) {
        result = r
    }
    private var mKelperTask: KelperTask? = null


    companion object {

        private var instance: PullUpThreePartyAppManager? = null
            get() {
                if (field == null) {
                    field = PullUpThreePartyAppManager()
                }
                return field
            }

        fun get(): PullUpThreePartyAppManager {
            return instance!!
        }
    }

    /**
     * 拉起pinduoduo
     * @param goodsId String 商品id
     * @param pid String 推广位
     * @param context Context
     * @param pkgName String? 包名
     * @param url String?
     * @param itemUrl String?
     */
    fun wakePdd(goodsId:String,pid:String,context:Context,pkgName:String?,url: String?,itemUrl:String?){
        if(!checkHasInstalledApp(context,pkgName)){
            result?.failure(null,null)
        }else{
            // A non-empty url wins; otherwise itemUrl is used only when goodsId and pid are both
            // empty; otherwise a coupon link is built, e.g. goodsId "1" and pid "p" give
            // goods_id=1&pid=p.
            val pddUrl = if (url.isNullOrEmpty()) {
                if (goodsId.isEmpty()&&pid.isEmpty()){
                    itemUrl
                }else{
                    "pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?goods_id=$goodsId&pid=$pid"
                }
            } else {
                url
            }
            // This can be null only when url is empty, goodsId and pid are empty, and itemUrl is
            // null.
            if (pddUrl == null) {
                result?.failure(null,null)
                return
            }
            context.startActivity(Intent(Intent.ACTION_VIEW,Uri.parse(pddUrl)))
            // Success here means only that the activity was started.
            result?.success(null,null)
        }
    }

    /**
     * 拉起ali
     * isTb true为淘宝 false为天猫
     * @param a Activity
     * @param goodsId String
     * @param url String?
     * @param isTb Boolean
     */
    fun wakeAliSoftware(a:Activity,goodsId:String, url: String?, isTb: Boolean){
        // AliBcManager keeps the listener current at this moment, so assigning result afterwards
        // does not reach it.
        AliBcManager.get().result = result
        if (isTb){
            AliBcManager.get().showTbDetail(a,goodsId, url)
        }else{
            AliBcManager.get().showTmallDetail(a,goodsId, url)
        }
    }

    /**
     * 拉起jd
     * @param a Context
     * @param url String
     */
    fun wakeJd(a :Context ,url:String){
        val mKeplerAttachParameter = KeplerAttachParameter()
        // The task is kept so that cancelling the loading dialog can cancel it.
        mKelperTask = KeplerApiManager.getWebViewService()
            .openAppWebViewPage(a, url, mKeplerAttachParameter,  openAppActionFactory(a,url))
    }

    /**
     * Each wakeJd call gets a new listener that captures its context and url for the toasts.
     */
    private val openAppActionFactory:(Context,String)-> OpenAppAction = { a, url ->
        object : OpenAppAction {
            override fun onStatus(code: Int, msg: String?) {
                // code 不为 1 时清空任务并关闭加载框
                if (code != 1) {
                    mKelperTask = null
                    dialogDismiss()
                }
                // Code 3 reports failure and 0 reports success; 2, 4 and -1100 only show a toast
                // and never call result; other codes only clear the task and hide the dialog.
                when (code) {
                    1 -> {
                        dialogShow(a)
                    }
                    3 -> {
                        result?.failure(null,null)
                    }
                    // 协议异常
                    2 -> {
                        MyToast.show(a, "呼起协议异常 ,code=$code")
                    }
                    // 网络异常
                    -1100 -> {
                        MyToast.show(a, ApkResources.getSingleton().getString("kepler_check_net") +" ,code=$code" +" ,url=$url")
                    }
                    // url不在白名单
                    4 -> {
                        MyToast.show(a, "url不在白名单，你可以手动打开以下链接地址：$url" +" ,code=$code")
                    }
                    0 -> {
                        result?.success(null,null)
                    }
                }
            }
        }
    }

    private fun dialogShow(context: Context){
        if (dialog==null){
            dialog= LoadingDialog(context)
            // The cancel listener is set only when the dialog is built, and it reads mKelperTask
            // at cancel time, so it cancels whichever task is current.
            dialog?.setOnCancelListener { mKelperTask?.setCancel(true) }
        }
        dialog?.show()
    }

    private fun dialogDismiss(){
        dialog?.dismiss()
    }

    /**
     * 检查该包名所对应的应用是否存在
     * @param context Context
     * @param pkgName String?
     * @return Boolean
     */
    private fun checkHasInstalledApp(context: Context, pkgName: String?): Boolean {
        val pm = context.packageManager
        var flag = false
        try {
            // A NameNotFoundException or any RuntimeException from this lookup leaves flag false,
            // so the app counts as not installed.
            pm.getPackageInfo(pkgName, PackageManager.GET_GIDS)
            flag = true
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (e: RuntimeException) {
        }
        return flag
    }
}
