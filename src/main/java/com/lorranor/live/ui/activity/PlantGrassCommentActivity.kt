/*
 * Shows the comment layout in a full-width window pinned to the bottom of the screen. initBase
 * sets the window size and gravity, and finish plays a custom exit animation.
 */
package com.lorranor.live.ui.activity

import android.view.Gravity
import android.view.WindowManager
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity

class PlantGrassCommentActivity : BaseActivity() {

    override fun initBase() {
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
    }

    override fun getInflaterLayout(): Int {
        return R.layout.fragment_dialog_comment
    }

    override fun finish() {
        // This is called after super.finish so it overrides the default closing transition.
        super.finish()
        overridePendingTransition(R.anim.dialog_activity_cencer, R.anim.dialog_activity_finish)
    }

}
