package com.lorranor.live.ui.login.viewmodel

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.LoginNetObserver
import com.lorranor.live.api.NetObserver
import com.lorranor.live.entity.response.BindPhoneResponse
import com.lorranor.live.entity.response.RefreshTokenBean
import com.lorranor.live.entity.response.User
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.ui.login.entity.InvitationUserBean
import com.lorranor.live.ui.login.entity.LoginBean
import com.lorranor.live.view.new_view.MyToast
import com.mob.secverify.datatype.VerifyResult
import com.star.baselibrary.api.Constants
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.AppConfig
import io.reactivex.disposables.Disposable

/**
 * The requests of the login screens (SMS code, one-key, password, third party, invitation code,
 * password reset, account deletion). Each answer goes to the LiveData its screen observes; a server
 * error is shown by the observer's own handling and leaves the LiveData unchanged.
 */
class LoginViewModel(application: Application) : BaseViewModel(application) {

    /** the countdown length in seconds the server gives for a sent SMS code */
    val smsCodeSendLiveData = MutableLiveData<Int>()
    /** "0" for a phone not yet registered, "1" for a registered one */
    val checkPhoneLiveData = MutableLiveData<String>()
    /** the same for a phone to bind to a third-party account; "-1" when it is taken */
    val checkThirdBindPhoneLiveData = MutableLiveData<String>()
    /** "1" password set, "-1" no password, "-2" not registered */
    val checkPhoneWhetherSetPasswordLiveData = MutableLiveData<String>()
    /** the signed-in user of every login and bind call */
    val oneKeyLogin = MutableLiveData<User>()
    /** the user a third-party login answers (it may still need a phone) */
    @get:JvmName("thirdLoginLoginValue")
    val thirdLoginLogin = MutableLiveData<User>()
    /** the same, for the screens that ask for it by its getter */
    fun getThirdLoginLogin() = thirdLoginLogin
    /** the carrier's number of a one-key check */
    val oneKeyGetPhone = MutableLiveData<LoginBean>()
    val invitationUserBeanLiveData = MutableLiveData<InvitationUserBean>()
    /** "success" once the password is reset */
    val forgetPasswordLiveData = MutableLiveData<String>()
    /** "true" once the account is deleted */
    val loginOutAccount = MutableLiveData<String>()

    private fun phoneCode(areaCode: String?) = if (TextUtils.isEmpty(areaCode)) "86" else areaCode!!

    /** a number out of a field of the answer's data (a map once parsed as Object) */
    private fun intOf(data: Any?, key: String): Int {
        val value = (data as? Map<*, *>)?.get(key) ?: return 0
        return value.toString().toDoubleOrNull()?.toInt() ?: 0
    }

    /** a request observer that shows the wait dialog while it runs */
    private open inner class Call<T : BaseResponse<*>>(private val c: Context?, private val done: (T) -> Unit) :
        NetObserver<T>(c ?: getApplication(), false) {
        override fun disposable(d: Disposable) {
            if (c != null) showDialog("请稍后...", c)
        }

        override fun onSuccess(t: T) {
            dismiss()
            done(t)
        }

        override fun onError(code: Int, msg: String?) {
            dismiss()
        }
    }

    /** the login calls: the user goes to [target] (oneKeyLogin unless given), a failure is shown */
    private inner class UserCall(c: Context?, private val target: MutableLiveData<User> = oneKeyLogin) :
        LoginNetObserver<BaseResponse<User>>(c ?: getApplication(), false) {
        override fun disposable(d: Disposable) {
            showDialog("请稍后...", context)
        }

        override fun onSuccess(r: BaseResponse<User>) {
            dismiss()
            target.value = r.data
        }

        override fun onError(code: Int, msg: String?) {
            dismiss()
            MyToast.show(context, msg ?: "")
        }
    }

    fun sendSmsCode(phone: String, areaCode: String?, scene: String) {
        val map = mapOf<String, Any>("phone" to phone, "phone_code" to phoneCode(areaCode), "scene" to scene)
        AppApiService.getInstance().sendSmsCode(map, Call<BaseResponse<BindPhoneResponse>>(null) {
            smsCodeSendLiveData.value = it.data?.limit ?: 60
        })
    }

    /** Common.refreshToken: keeps the token the server gives before a login starts. */
    fun getRefreshToken(context: Context?) {
        AppApiService.getInstance().refreshToken(HashMap(), Call<BaseResponse<RefreshTokenBean>>(null) {
            val token = it.data?.access_token
            if (!TextUtils.isEmpty(token)) Constants.TOKEN = token
        })
    }

    fun checkPhoneStats(phone: String, context: Context?) {
        val map = mapOf<String, Any>("phone" to phone, "phone_code" to phoneCode(AppConfig.COUNTRYCODE))
        AppApiService.getInstance().checkPhoneStats(map, Call<BaseResponse<Any>>(context) {
            checkPhoneLiveData.value = intOf(it.data, "is_reg").toString()
        })
    }

    fun checkThirdBindPhoneStats(phone: String, uuid: String?, context: Context?) {
        val map = mapOf<String, Any?>("phone" to phone, "uuid" to uuid, "phone_code" to phoneCode(AppConfig.COUNTRYCODE))
        AppApiService.getInstance().checkThirdBindPhoneStats(map, Call<BaseResponse<Any>>(context) {
            checkThirdBindPhoneLiveData.value = intOf(it.data, "is_reg").toString()
        })
    }

    fun checkPhoneWhetherSetPassword(phone: String, context: Context?) {
        val map = mapOf<String, Any>("phone" to phone, "phone_code" to phoneCode(AppConfig.COUNTRYCODE))
        AppApiService.getInstance().checkPhoneWhetherSetPassword(map, Call<BaseResponse<Any>>(context) {
            checkPhoneWhetherSetPasswordLiveData.value = when {
                intOf(it.data, "is_reg") == 0 -> "-2"
                intOf(it.data, "is_pwd") == 1 -> "1"
                else -> "-1"
            }
        })
    }

    /** SMS-code login; it registers a phone not seen before, with the inviter's code if given */
    fun invitationCodeLogin(phone: String, code: String, invitationCode: String, context: Context?) {
        val map = mapOf<String, Any>("phone" to phone, "code" to code, "invite_code" to invitationCode,
            "phone_code" to phoneCode(AppConfig.COUNTRYCODE))
        AppApiService.getInstance().quickLogin(map, UserCall(context))
    }

    /** login with the carrier's number */
    fun oneKeyLogin(phone: String, areaCode: String?, invitationCode: String, context: Context?) {
        val map = mapOf<String, Any>("phone" to phone, "phone_code" to phoneCode(areaCode), "invite_code" to invitationCode)
        AppApiService.getInstance().oneKeyLoginApp(map, Call<BaseResponse<User>>(context) {
            oneKeyLogin.value = it.data
        })
    }

    fun loginPassword(phone: String, password: String, context: Context?) {
        val map = mapOf<String, Any>("username" to phone, "password" to password, "phone_code" to phoneCode(AppConfig.COUNTRYCODE))
        AppApiService.getInstance().accountLogin(map, UserCall(context))
    }

    /** the tokens of a SecVerify check give the carrier's number */
    fun checkOneKeyPhone(result: VerifyResult?, context: Context?) {
        if (result == null) return
        val map = mapOf<String, Any?>("token" to result.token, "opToken" to result.opToken, "operator" to result.operator)
        AppApiService.getInstance().oneKeyCheckPhone(map, Call<BaseResponse<LoginBean>>(context) {
            oneKeyGetPhone.value = it.data
        })
    }

    /** login with a WeChat/QQ account; the user may still need a phone (see thirdLoginLogin) */
    fun thirdLogin(params: Map<String, *>, context: Context?) {
        AppApiService.getInstance().otherLogin(HashMap<String, Any?>(params), UserCall(context, thirdLoginLogin))
    }

    /** binds a phone to the third-party account of bean (its session) and logs it in */
    fun thirdBindPhone(params: Map<String, *>, context: Context?, bean: User?) {
        val map = HashMap<String, Any?>(params)
        map["phone_code"] = phoneCode(AppConfig.COUNTRYCODE)
        if (bean != null && !TextUtils.isEmpty(bean.access_token)) map["access_token"] = bean.access_token
        AppApiService.getInstance().bindPhone(map, Call<BaseResponse<User>>(context) {
            oneKeyLogin.value = it.data
        })
    }

    fun getInvitationUserData(invitationCode: CharSequence?, context: Context?) {
        val map = mapOf<String, Any>("invite_code" to invitationCode.toString())
        AppApiService.getInstance().invitationUserData(map, Call<BaseResponse<InvitationUserBean>>(context) {
            invitationUserBeanLiveData.value = it.data
        })
    }

    /** Account.resetPwd with the phone, code and new password the screen gathered */
    fun forgetPassword(params: Map<String, *>, context: Context?) {
        AppApiService.getInstance().resetPwd(HashMap<String, Any?>(params), Call<BaseResponse<*>>(context) {
            forgetPasswordLiveData.value = "success"
        })
    }

    /** deletes the signed-in account (User/logOffUser) after the SMS check */
    fun loginOutAccount(params: Map<String, *>, context: Context?) {
        AppApiService.getInstance().loginOutAccount(HashMap<String, Any?>(params), Call<BaseResponse<Any>>(context) {
            loginOutAccount.value = "true"
        })
    }
}
