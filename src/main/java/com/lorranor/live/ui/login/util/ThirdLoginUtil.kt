/*
 * Runs a QQ or WeChat user-info authorization through ShareSDK and hands the outcome to one
 * callback on the UI thread. The companion lazily creates the single instance that get returns.
 * login picks the platform, clears stored authorization, enables SSO, binds the activity and calls
 * showUser, then installs its listener. Success passes the platform's db and sets
 * AppConfig.thirdLogin true; error or cancel passes a message string, sets it false and clears the
 * account again.
 */
package com.lorranor.live.ui.login.util

import android.app.Activity
import android.content.Context

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat

import com.star.baselibrary.util.AppConfig

/**
 * Private constructor, so instances come only from the companion.
 */
class ThirdLoginUtil private constructor() {


    companion object {
        private var instance: ThirdLoginUtil? = null

        private fun setInstance(instance: ThirdLoginUtil?) {
            ThirdLoginUtil.instance = instance
        }

        private fun getInstance(): ThirdLoginUtil? {
            if (instance == null) {
                instance = ThirdLoginUtil()
            }
            return instance
        }

        fun get(): ThirdLoginUtil {

            if (getInstance() == null) {
                throw NullPointerException()
            } else
                return getInstance()!!

        }

    }


    /**
     * c must be an Activity because it is cast before use; the callback gets a db object on
     * success and a String otherwise.
     */
    fun login(c: Context, thirdType: ThirdType?, listener: (Any) -> Unit) {

        val type = when (thirdType) {
            ThirdType.QQ -> QQ.NAME
            ThirdType.WECHAT -> Wechat.NAME
            else -> ""
        }

        val platform = ShareSDK.getPlatform(type)

        // 清除本地授权
        platform.removeAccount(true)
        platform.SSOSetting(true)

        ShareSDK.setActivity(c as Activity)
        platform.showUser(null)

        platform.platformActionListener = object : PlatformActionListener {
            override fun onComplete(
                plat: Platform?,
                i: Int,
                hashMap: HashMap<String, Any>?
            ) {
                // Other actions and a null platform are ignored, leaving the callback uncalled.
                if (i == Platform.ACTION_USER_INFOR && plat != null) {
                    val db = plat.db

                    // c counts as an Activity here after the earlier cast.
                    c.runOnUiThread {
                        AppConfig.thirdLogin = true
                        listener(db)
                    }

                }
            }

            override fun onError(
                plat: Platform?,
                i: Int,
                throwable: Throwable?
            ) {
                c.runOnUiThread {

                    listener(throwable?.message ?: "三方授权失败")

                    AppConfig.thirdLogin = false
                    platform.removeAccount(true)
                }

            }

            override fun onCancel(plat: Platform?, i: Int) {

                c.runOnUiThread {
                    listener("用户取消授权")
                    AppConfig.thirdLogin = false
                    platform.removeAccount(true)
                }

            }
        }
    }

}
