/*
 * Routes a numeric anchor-application status to the screen that handles it. statsCheck maps each
 * code to an Activity and launches it from the caller. Unmatched codes are saved under
 * "anchor_stats" before the audit screen opens, and may also close the caller. Launching goes
 * through the two startActivity members below.
 */
package com.lorranor.live.ui.live

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.lorranor.live.ui.activity.AuthActivity
import com.lorranor.live.ui.live.activity.AnchorApplicationActivity
import com.lorranor.live.ui.live.activity.AuditAnchorStatsActivity
import com.lorranor.live.ui.live.activity.VerifiedActivity
import com.lorranor.live.utils.AppStatsUtil
import com.lorranor.live.utils.SharedPreUtil

//统一管理主播申请不同状态的页面跳转
object AnchorApplicationStatsManager {

    fun statsCheck(
        type: Int,//主播申请状态
        a: Activity
    ) {
        // Codes 1 and 3 open AuthActivity with "isApplyAnchor" set to true. Codes 0, 8, 10, 10000
        // and 10005 open AnchorApplicationActivity. Code 11 opens VerifiedActivity. Any other
        // code, such as 5, falls to else.
        when (type) {
            1,
            3 -> {
            val bundle = Bundle()
                bundle.putBoolean("isApplyAnchor", true)
                startActivity(a, AuthActivity::class.java, bundle)
            }
            0,
            8, 10000, 10005, 10 -> {
                startActivity(a, AnchorApplicationActivity::class.java)
            }
            11 -> {

                startActivity(a, VerifiedActivity::class.java)
            }
            else -> {
                SharedPreUtil.getInsatance().put(a, "anchor_stats", type)
                startActivity(a, AuditAnchorStatsActivity::class.java)
                // The calling Activity is finished only when getApplyAnchorType() returns true.
                // Otherwise it stays on the back stack under the audit screen.
                if (AppStatsUtil.getApplyAnchorType()) {
                    a.finish()
                }
            }
        }

    }

    /**
     * A call with two arguments resolves to this public lambda property. The private overload
     * takes three parameters, so it cannot match a two-argument call.
     */
    val startActivity: (Context, Class<*>) -> Unit = { a, c ->
        a.startActivity(Intent(a, c))
    }

    private fun startActivity(
        a: Context,
        c: Class<*>,
        b: Bundle
    ) {
        a.startActivity(Intent(a, c).also { it.putExtras(b) })
    }

}
