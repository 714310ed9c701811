/*
 * Screen that supplies only its layout and turns on immersive status-bar handling and bar-color
 * reset; it has no logic of its own.
 */
package com.lorranor.live.ui.login.activity

import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity

class TencentBindVipPhoneActivity : BaseActivity() {

    override fun getInflaterLayout(): Int {
        return R.layout.activity_tencent_bind_phone
    }

    override fun isImmersionBarEnabled(): Boolean = true

    override fun isResetStatsBarColor(): Boolean = true

}
