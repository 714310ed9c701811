/*
 * Collects an invitation code and completes a login or phone-binding flow begun on an earlier
 * screen. parseInt fills the phone, area code, verification code, login type and a User from the
 * launch bundle, and login() uses loginType to pick which LoginViewModel call to make. Entering
 * six characters in the code field looks up the inviting user and shows their avatar and name. The
 * QR scanner can also fill the field through onActivityResult. When the ViewModel's oneKeyLogin
 * LiveData emits a non-null User, the activity saves it, closes the login screens and opens
 * MainActivity.
 */
package com.lorranor.live.ui.login.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.entity.response.User
import com.lorranor.live.entity.response.UserInfo
import com.lorranor.live.push.umeng.UmengPushUtil
import com.lorranor.live.ui.activity.MainActivity
import com.lorranor.live.ui.activity.QrCodeActivity
import com.lorranor.live.ui.login.entity.InvitationUserBean
import com.lorranor.live.ui.login.viewmodel.LoginViewModel
import com.lorranor.live.utils.AppManager
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.GsonUtils
import com.lorranor.live.utils.PermissionsMUtil
import com.lorranor.live.utils.SharedPreUtil
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.util.AppConfig

class InputInvitationCodeActivity : BaseActivity(), View.OnClickListener {

    /**
     * Filled in parseInt and empty by default, so a loginType that matches no branch makes login()
     * do nothing.
     */
    private var phone = ""
    private var areaCode = ""
    private var verificationCode = ""
    private var loginType = ""
    /**
     * Only the "thirdLogin" branch of login() reads this; it stays null when the bundle has no
     * "bean".
     */
    private var bean: User? = null
    /**
     * Obtained through this activity's ViewModelStore, so it survives recreation such as rotation.
     */
    internal val viewModel: LoginViewModel by lazy { ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(LoginViewModel::class.java) }

    /**
     * A missing bundle or key leaves each string empty, and the cast to nullable User turns a
     * missing "bean" into null instead of throwing.
     */
    override fun parseInt(bundle: Bundle?) {
        phone = bundle?.getString("phone") ?: ""
        areaCode = bundle?.getString("areaCode") ?: ""
        loginType = bundle?.getString("loginType") ?: ""
        verificationCode = bundle?.getString("verificationCode") ?: ""
        bean = bundle?.getSerializable("bean") as User?
    }

    override fun initView() {
        // Avatar and name are each hidden when empty, and tv_tag_1 copies the name's visibility,
        // so the tag never shows without a name.
        viewModel.invitationUserBeanLiveData.observe(this, object : Observer<InvitationUserBean> {
            override fun onChanged(bean: InvitationUserBean?) {
                if (bean != null) {
                    findViewById<ImageView>(R.id.img_user_head).visibility = if (bean.avatar?.isNotEmpty() == true) View.VISIBLE else View.GONE
                    findViewById<TextView>(R.id.tv_user_name).visibility = if (bean.nickname?.isNotEmpty() == true) View.VISIBLE else View.GONE
                    findViewById<TextView>(R.id.tv_tag_1).visibility = if (findViewById<TextView>(R.id.tv_user_name).visibility == View.GONE) View.GONE else View.VISIBLE
                    findViewById<TextView>(R.id.tv_user_name).text = bean.nickname
                    GlideUtil.getInstance().loadRound(this@InputInvitationCodeActivity, bean.avatar, findViewById(R.id.img_user_head))
                }
            }
        })
        // A null emission is ignored, so the screen stays open and the user can try again.
        viewModel.oneKeyLogin.observe(this, object : Observer<User?> {
            override fun onChanged(user: User?) {
                if (user != null) {
                    // Closes every activity in the login flow, this one included, so pressing back
                    // from MainActivity cannot return to them.
                    AppManager.getInstance().finishActivity(LoginActivity::class.java, InputInvitationCodeActivity::class.java, InputPasswordLoginActivity::class.java, LoginModulePasswordActivity::class.java, TencentBindSmsCodeActivity::class.java, VerificationCodeLoginActivity::class.java)
                    UmengPushUtil.getInstance().addAlias()
                    if ("oneKeyLogin" == loginType) {
                        // Only one-key login stores this flag: loginType "oneKeyLogin" writes
                        // true, while "vcLogin" writes nothing.
                        SharedPreUtil.getInsatance().put(this@InputInvitationCodeActivity, "oneKeyLogin", true)
                    }
                    MyApplication.getInstance().saveUserInfo(user)
                    // Stores a reduced UserInfo as JSON under "getUser", holding only id,
                    // nickname, avatar, gender and phone.
                    MyApplication.getInstance().setProperty("getUser", GsonUtils.getInsatance().beanToJson(UserInfo().apply {
                        this.user_id = user.user_id
                        this.nickname = user.nickname
                        this.avatar = user.avatar
                        this.gender = user.gender
                        this.phone = user.phone
                    }))
                    gotoActivity(MainActivity::class.java, true)
                    finish()
                }
            }
        })
    }

    override fun initListener() {
        findViewById<EditText>(R.id.et_code).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // The lookup fires only at exactly six characters. For example, "ABC123" queries
                // the inviter, a seventh character triggers no new lookup, and "ABC12" hides the
                // inviter views below.
                if (editable != null && editable.length == 6) {
                    viewModel.getInvitationUserData(editable, this@InputInvitationCodeActivity)
                }
                if ((editable?.length ?: 0) < 6) {
                    findViewById<ImageView>(R.id.img_user_head).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_user_name).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_tag_1).visibility = View.GONE
                }
                // The Next button looks enabled for any non-empty text, even text shorter than six
                // characters, which matches onClick rejecting only empty input.
                findViewById<TextView>(R.id.tv_next).isSelected = !editable.isNullOrEmpty()
                findViewById<TextView>(R.id.tv_next).setTextColor(resources.getColor(if (editable.isNullOrEmpty()) R.color.gray_8C8C8C else R.color.whiteEAEAEA))
            }
        })
        findViewById<TextView>(R.id.tv_next).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_qr_code).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_no_invitation_code).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_next -> {
                if (findViewById<EditText>(R.id.et_code).text.isNullOrEmpty()) {
                    MyToast.show(this, "请输入邀请码")
                    return
                }
                login()
            }
            // There is no empty check here, so login() sends whatever text is currently in the
            // field, empty or not.
            R.id.tv_no_invitation_code -> {
                login()
            }
            R.id.img_qr_code -> {
                // Below API 23, permissions are granted at install time, so the scanner opens
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!PermissionsMUtil.isWhetherTherePermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                        // The answer arrives in onRequestPermissionsResult, which must use the
                        // same request code for the scanner to open.
                        PermissionsMUtil.applyPermission(this, 11200, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    } else {
                        val bundle = Bundle()
                        bundle.putBoolean("invitationCode", true)
                        startActivity(QrCodeActivity::class.java, bundle, 110)
                    }
                } else {
                    startActivity(QrCodeActivity::class.java, Bundle().apply { putBoolean("invitationCode", true) }, 110)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The callback receives the denied permissions. An empty list means all were granted and
        // opens the scanner with the same extra as the direct path; otherwise a toast is shown.
        PermissionsMUtil.onPermissionsResult(requestCode, grantResults, 11200, *permissions) { if (it.isEmpty()) startActivity(QrCodeActivity::class.java, Bundle().apply { putBoolean("invitationCode", true) }, 110) else MyToast.show(this, "权限不足") }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both the request code and the result code must be 110. setText fires the TextWatcher, so
        // a scanned six-character code immediately triggers the inviter lookup.
        if (requestCode == 110 && resultCode == 110) {
            findViewById<EditText>(R.id.et_code).setText(data?.getStringExtra("result") ?: "")
        }
    }

    /**
     * Each branch reads the field's text at call time. "thirdOneKeyLogin" takes its User from
     * AppConfig.thirdLoginBundle rather than the bean field, and casts it to a non-null User.
     */
    private fun login() {
        when (loginType) {
            "vcLogin" -> viewModel.invitationCodeLogin(phone, verificationCode, findViewById<EditText>(R.id.et_code).text.toString(), this)
            "oneKeyLogin" -> viewModel.oneKeyLogin(phone, areaCode, findViewById<EditText>(R.id.et_code).text.toString(), this)
            "thirdLogin" -> viewModel.thirdBindPhone(mapOf("phone" to phone, "code" to verificationCode, "invite_code" to findViewById<EditText>(R.id.et_code).text.toString()), this, bean)
            "thirdOneKeyLogin" -> viewModel.thirdBindPhone(mapOf("phone" to phone, "code" to verificationCode, "invite_code" to findViewById<EditText>(R.id.et_code).text.toString()), this, AppConfig.thirdLoginBundle?.getSerializable("bean") as User)
        }
    }

    /**
     * BaseActivity inflates this layout, and every findViewById above depends on its ids.
     */
    override fun getInflaterLayout(): Int {
        return R.layout.activity_input_invitation_code
    }

    /**
     * These two flags turn on BaseActivity's immersive status bar handling for this screen.
     */
    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }
}
