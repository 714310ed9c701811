/*
 * Runs the one-tap phone login screen and hands off to password login, invite-code entry or phone
 * binding when one-tap cannot finish the job. The base setup routes to password login when the
 * feature switch or the device rules out one-tap; otherwise it requests a refresh token. The view
 * setup secures READ_SMS, pre-verifies through SecVerify, and registers LiveData observers that
 * carry ViewModel results forward. A successful SecVerify check reaches checkOneKeyPhone, then the
 * oneKeyGetPhone observer, then either login or binding. Third-party results arrive by LiveData or
 * EventBus, and AppConfig.thirdLogin and AppConfig.thirdLoginBundle carry state between these
 * steps.
 */
package com.lorranor.live.ui.login.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.sharesdk.framework.PlatformDb

import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.entity.response.User
import com.lorranor.live.entity.response.UserInfo
import com.lorranor.live.event.MassageEvent
import com.lorranor.live.push.umeng.UmengPushUtil
import com.lorranor.live.service.FloatWindowService
import com.lorranor.live.ui.activity.MainActivity
import com.lorranor.live.ui.login.view.TencentView
import com.lorranor.live.ui.login.viewmodel.LoginViewModel
import com.lorranor.live.utils.AppManager
import com.lorranor.live.utils.AppStatsUtil
import com.lorranor.live.utils.BarHeightUtil
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.GsonUtils
import com.lorranor.live.utils.LoginManager
import com.lorranor.live.utils.PermissionsMUtil
import com.lorranor.live.utils.SharedPreUtil
import com.lorranor.live.view.new_view.MyToast
import com.garderio.baseandroid.view.dialog.BaseDialog
import com.mob.MobSDK
import com.mob.secverify.OperationCallback
import com.mob.secverify.SecVerify
import com.mob.secverify.VerifyCallback
import com.mob.secverify.common.exception.VerifyException
import com.mob.secverify.datatype.VerifyResult
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.star.baselibrary.interf.IEventBus
import com.star.baselibrary.util.AppConfig

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : BaseActivity(), View.OnClickListener, IEventBus {

    /**
     * Holds the unionid from the latest third-party callback on this instance, and is copied into
     * the bind-phone bundle by thirdLoginData; a result that arrives by EventBus without such a
     * callback sees the initial value.
     */
    private var uuid: String = ""
    //ViewModel
    internal val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(LoginViewModel::class.java)
    }

    /**
     * The flags are cleared before the checks so every entry path starts with no pending
     * third-party login. Both fallbacks finish this activity before any SecVerify call or token
     * request.
     */
    override fun initBase() {
        // a new login: no WeChat/QQ sign-in of an earlier one is in progress
        AppConfig.thirdLogin = false
        AppConfig.thirdLoginBundle = null
        //关闭可能存在的悬浮窗服务
        stopService(Intent(this, FloatWindowService::class.java))
        //未开启一键登录则直接到密码登录
        if (!AppStatsUtil.isOpenOneKeyLogin.invoke()) {
            startActivity(LoginModulePasswordActivity::class.java)
            finish()
            return
        }
        //判断设备是否支持一键登录
        if (!SecVerify.isVerifySupport()) {
            startActivity(LoginModulePasswordActivity::class.java)
            finish()
            return
        }
        getRefreshToken()
    }

    private fun getRefreshToken() {
        viewModel.getRefreshToken(this)
    }

    override fun initView() {
        //初始化图片
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(this, MyApplication.getInstance().avatar, findViewById<ImageView>(R.id.img_login_user_head), R.mipmap.image_log_avatar)

        BarHeightUtil.set.invoke(findViewById<View>(R.id.view_index))
        //提交隐私政策授权结果
        MobSDK.submitPolicyGrantResult(true, null)
        //读短信权限
        if (PermissionsMUtil.isWhetherTherePermission(this, Manifest.permission.READ_SMS)) {
            oneKeyCheck()
        } else {
            PermissionsMUtil.applyPermission(this, 1102, Manifest.permission.READ_SMS)
        }
        //一键登录手机号返回
        oneKeyCheckData()
        //一键获取的手机号登录返回
        oneKeyLoginData()
        //第三方登录返回
        thirdLoginData()
    }

    /**
     * Forwards each non-null ViewModel third-party result to the User overload, which the EventBus
     * subscriber also uses.
     */
    private fun thirdLoginData() {
        viewModel.thirdLoginLogin.observe(this, Observer {
            if (null != it) {
                thirdLoginData(it)
            }
        })
    }

    /**
     * 一键登录手机号返回
     */
    private fun oneKeyCheckData() {
        // Chooses the next step for a verified phone. With invite codes switched on and is_reg ==
        // 0, it opens InputInvitationCodeActivity and stops; otherwise AppConfig.thirdLogin
        // decides between plain login and binding the phone to the pending third-party user.
        viewModel.oneKeyGetPhone.observe(this, Observer {
            if (null != it) {
                //需要输入邀请码
                if (AppStatsUtil.isOpenInviteCode.invoke() && it.is_reg == 0) {
                    val bundle = Bundle()
                    bundle.putString("phone", it.phone)
                    bundle.putString("areaCode", AppConfig.COUNTRYCODE)
                    bundle.putString("loginType", if (!AppConfig.thirdLogin) "oneKeyLogin" else "thirdOneKeyLogin")
                    startActivity(InputInvitationCodeActivity::class.java, bundle)
                    return@Observer
                }
                if (!AppConfig.thirdLogin) {
                    viewModel.oneKeyLogin(it.phone, "86", "", this)
                } else {
                    val map = mapOf(
                        Pair("phone", it.phone),
                        Pair("code", "")
                    )
                    // Requires thirdLoginBundle to hold a User under "bean", as thirdLoginData
                    // stores it.
                    val bean = AppConfig.thirdLoginBundle?.getSerializable("bean") as User

                    viewModel.thirdBindPhone(map, this, bean)
                }
            }
        })
    }

    /**
     * 一键登录手机号登录返回
     */
    private fun oneKeyLoginData() {
        // On success it marks "oneKeyLogin" in preferences, registers the push alias and saves the
        // user. It then stores a five-field UserInfo as JSON under "getUser", the same copy
        // thirdLoginData makes, before opening MainActivity and finishing.
        viewModel.oneKeyLogin.observe(this, Observer {
            if (null != it) {
                SharedPreUtil.getInsatance().put(this, "oneKeyLogin", true)
                //添加友盟推送别名
                UmengPushUtil.getInstance().addAlias()
                MyApplication.getInstance().saveUserInfo(it)
                val userInfo = UserInfo()
                userInfo.user_id = it.user_id
                userInfo.nickname = it.nickname
                userInfo.avatar = it.avatar
                userInfo.gender = it.gender
                userInfo.phone = it.phone
                MyApplication.getInstance().setProperty("getUser", GsonUtils.getInsatance().beanToJson(userInfo))
                gotoActivity(MainActivity::class.java, true)

                finish()
            }
        })
    }

    //一键登录预取号
    private fun oneKeyCheck() {
        // With automatic closing off, the authorization page stays open until onComplete closes
        // it. A failure with code 6119002 only shows its message and keeps this screen. Any other
        // failure calls saveCloseOneKeyLogin and falls back to password login.
        SecVerify.autoFinishOAuthPage(false)
        SecVerify.preVerify(object : OperationCallback<Void?>() {
            override fun onFailure(e: VerifyException?) {
                if (null != e && e.code == 6119002) {
                    MyToast.show(this@LoginActivity, e.message)
                } else {
                    AppStatsUtil.saveCloseOneKeyLogin.invoke()
                    startActivity(LoginModulePasswordActivity::class.java)
                    finish()
                }
            }

            override fun onComplete(data: Void?) {
                //预取号成功，调用finishOAuthPage()关闭授权页面
                SecVerify.finishOAuthPage()
                Log.e("处理成功====", data?.toString() ?: "")
            }
        })

    }

    /**
     * Shown when one-tap is tapped without the agreement ticked. The dialog cannot be cancelled by
     * back or outside touch. Its confirm button ticks the TencentView check and closes, so the
     * user must tap one-tap again to start login.
     */
    private fun showTipDialog() {
        val layoutView = LayoutInflater.from(this).inflate(R.layout.dialog_login_tip, null)
        BaseDialog.getInstance()
                ?.isCancelable(false)
                ?.setLayoutView(layoutView)
                ?.setWindow(0.86, 0.45)
                ?.setOnCancelClickListener(layoutView.findViewById<TextView>(R.id.tv_cancel))
                ?.setOnSureClickListener(layoutView.findViewById<TextView>(R.id.tv_sure), object : BaseDialog.OnSureClickListener {
                    override fun onClick(dialog: Dialog?) {
                        findViewById<TencentView>(R.id.tv_tencent).setCheck.invoke(true)
                        dialog?.dismiss()
                    }
                })
                ?.showCenter()
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_one_click_login).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_other_phone_login).setOnClickListener(this)

        // Only PlatformDb results are sent. Gender "0" maps to "1" and any other value, null
        // included, maps to "2". For "qq" the openid is the platform userId; for other types it is
        // read from the db's "openid" field.
        findViewById<TencentView>(R.id.tv_tencent).thirdLoginCallback { bean, thirdType ->
            if (bean is PlatformDb) {
                val map = mapOf(
                    Pair("gender", if (bean.userGender == "0") "1" else "2"),
                    Pair("type", thirdType),
                    Pair("openid", if ("qq" == thirdType) bean.userId else bean.get("openid")),
                    Pair("nickname", bean.userName),
                    Pair("avatar", bean.userIcon),
                    Pair("uuid", bean.get("unionid"))
                )
                uuid = bean.get("unionid")
                viewModel.thirdLogin(map, this)
            }
        }
    }

    /**
     * One-tap login needs the TencentView agreement ticked first; the other button opens password
     * login without finishing this screen.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_one_click_login -> {
                if (findViewById<TencentView>(R.id.tv_tencent).isCheck.invoke()) {
                    oneKeyLogin()
                } else {
                    showTipDialog()
                }
            }
            R.id.tv_other_phone_login -> {
                startActivity(LoginModulePasswordActivity::class.java)
            }
        }
    }

    /**
     * 调用一键登录接口
     */
    private fun oneKeyLogin() {
        // Registers VipUsersLoginActivity as the adapter class for this verify.
        // thirdLoginBindPhone registers BindPhoneCodeActivity instead, and both success callbacks
        // feed the same checkOneKeyPhone and oneKeyGetPhone chain.
        SecVerify.setAdapterClass(VipUsersLoginActivity::class.java)
        SecVerify.verify(object : VerifyCallback() {
            override fun onFailure(verifyException: VerifyException?) {
                MyToast.show(this@LoginActivity, verifyException?.message ?: "")
            }

            override fun onComplete(verifyResult: VerifyResult?) {
                viewModel.checkOneKeyPhone(verifyResult, this@LoginActivity)
            }

            override fun onUserCanceled() {
                MyToast.show(this@LoginActivity, "用户取消一键登录")
            }

            override fun onOtherLogin() {
                MyToast.show(this@LoginActivity, "onOtherLogin")
            }
        })
    }

    /**
     * An empty result list for request 1102 starts pre-verification; anything else only shows a
     * toast, and one-tap is not pre-verified.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        PermissionsMUtil.onPermissionsResult(requestCode, grantResults, 1102, *permissions) {
            if (it.isEmpty()) {
                oneKeyCheck()
            } else {
                MyToast.show(this, "权限不足")
            }
        }
    }

    //接收EventBus消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun myEventMassage(msg: MassageEvent<*>) {
        // Other EventBus message types are ignored here; THIRD_LOGIN data is cast to User and goes
        // to the same handler as the LiveData path.
        if (msg.msg == msg.THIRD_LOGIN) {
            thirdLoginData(msg.data as User)
        }
    }

    /**
     * Because unregistered is checked first, a user with both flags set to "1" gets type
     * "bindphone". Both binding branches store a bundle in AppConfig.thirdLoginBundle, which the
     * bind screens and the oneKeyGetPhone observer read. The "getUser" JSON is written in every
     * branch, after navigation has been started.
     */
    private fun thirdLoginData(it: User) {
        if (TextUtils.equals(it.unregistered, "1")) {
            val bundle = Bundle()
            bundle.putString("type", "bindphone")
            bundle.putString("uuid", uuid)
            bundle.putString("avatar", it.avatar)
            bundle.putSerializable("bean", it)
            AppConfig.thirdLoginBundle = bundle
            thirdLoginBindPhone()
        } else if (TextUtils.equals(it.need_phone, "1")) {
            val bundle = Bundle()
            bundle.putString("type", "user_bindphone")
            bundle.putString("uuid", uuid)
            bundle.putString("avatar", it.avatar)
            bundle.putSerializable("bean", it)
            AppConfig.thirdLoginBundle = bundle
            thirdLoginBindPhone()
        } else {
            MyApplication.getInstance().saveUserInfo(it)
            gotoActivity(MainActivity::class.java, true)
            finish()
        }
        val userInfo = UserInfo()
        userInfo.user_id = it.user_id
        userInfo.nickname = it.nickname
        userInfo.avatar = it.avatar
        userInfo.gender = it.gender
        userInfo.phone = it.phone
        MyApplication.getInstance().setProperty("getUser", GsonUtils.getInsatance().beanToJson(userInfo))
    }

    //第三方登录绑定手机号
    private fun thirdLoginBindPhone() {
        // Without one-tap, the shared bundle gains loginType "uThirdBindPhone" and is passed to
        // TencentBindOtherPhoneActivity, and this screen stays open.
        if (!AppStatsUtil.isOpenOneKeyLogin.invoke()) {
            AppConfig.thirdLoginBundle?.putString("loginType", "uThirdBindPhone")
            startActivity(Intent(this, TencentBindOtherPhoneActivity::class.java).putExtras(AppConfig.thirdLoginBundle))
            return
        }
        SecVerify.setAdapterClass(BindPhoneCodeActivity::class.java)
        SecVerify.verify(object : VerifyCallback() {
            override fun onFailure(verifyException: VerifyException?) {
                MyToast.show(this@LoginActivity, verifyException?.message ?: "")
            }

            override fun onComplete(verifyResult: VerifyResult?) {
                viewModel.checkOneKeyPhone(verifyResult, this@LoginActivity)
            }

            override fun onUserCanceled() {
                MyToast.show(this@LoginActivity, "用户取消一键登录")
            }

            override fun onOtherLogin() {
                MyToast.show(this@LoginActivity, "onOtherLogin")
            }
        })
    }

    /**
     * Pauses any GSYVideoPlayer playback each time this screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        //暂停视频播放
        GSYVideoManager.onPause()
    }

    /**
     * Runs on every destroy, including the finish() calls in the fallbacks. When AppManager finds
     * no MainActivity, the join way is set to SPLASH and MainActivity is started before
     * super.onDestroy.
     */
    override fun onDestroy() {
        if (null == AppManager.getActivity(MainActivity::class.java)) {
            LoginManager.joinAppWay(LoginManager.JoinApp.SPLASH)
            startActivity(MainActivity::class.java)
        }
        super.onDestroy()
    }

    /**
     * Layout inflated for this screen.
     */
    override fun getInflaterLayout(): Int = R.layout.activity_first_open_app

    override fun isImmersionBarEnabled(): Boolean = true
    override fun isResetStatsBarColor(): Boolean = true
}
