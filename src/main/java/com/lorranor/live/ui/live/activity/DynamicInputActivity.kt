/*
 * Shows a bottom panel for publishing a dynamic post. The panel spans the screen width and is 1.2
 * times as tall as it is wide. InputView collects text and images and hands them back through its
 * result callback. The text is stored, and the images are uploaded through QiNiuViewModel into
 * "taoke_images". When the uploaded paths arrive, they are joined with commas into a parameter map
 * together with the dynamic id and the stored text. A permission result opens the image picker for
 * the slots still free out of 7.
 */
package com.lorranor.live.ui.live.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.live.viewmodel.AddImageViewModel
import com.lorranor.live.ui.live.viewmodel.QiNiuViewModel
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.PermissionsMUtil
import com.lorranor.live.utils.SelectImageManager
import com.lorranor.live.view.InputView

/**
 * 动态发布
 */
class DynamicInputActivity : BaseActivity() {

    /**
     * Read from the launch bundle key "id"; it stays 0 when absent.
     */
    private var dynamicId = 0

    /**
     * Set in the result callback before the upload starts, so the path observer can pair it with
     * the returned images.
     */
    private var inputText: String = ""

    private val imageViewModel: AddImageViewModel by lazy {
        return@lazy ViewModelProvider.AndroidViewModelFactory.getInstance(
            application
        ).create(AddImageViewModel::class.java)
    }
    internal val qiNiuViewModel: QiNiuViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(
            application
        ).create(QiNiuViewModel::class.java)

    }

    override fun initBase() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun parseInt(arguments: Bundle?) {
        // A null bundle or a missing key both give 0.
        dynamicId = arguments?.getInt("id", 0) ?: 0
    }


    override fun initView() {
        // Full width, wrap height and bottom gravity make the activity show as a panel anchored to
        // the screen bottom.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
        val cLayout = findViewById<ConstraintLayout>(R.id.cl_content)
        val params = cLayout.layoutParams
        params.width = DensityUtils.getWidthInPx(this).toInt()
        // Height is 1.2 times the width, e.g. a width of 1080 px gives a height of 1296 px.
        params.height = (params.width * (1.2)).toInt()
        findViewById<ConstraintLayout>(R.id.cl_content).layoutParams = params

        // Null emissions are ignored; a non-null list is appended to the InputView adapter's
        // existing items.
        imageViewModel.mImageLiveData.observe(this) {
            if (it != null) {
                findViewById<InputView>(R.id.iv_input).mAdapter?.addAllList(it)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only successful results reach InputView; cancelled picks are dropped.
        if (resultCode == RESULT_OK) {
            findViewById<InputView>(R.id.iv_input).onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun finish() {
        // The transition is applied after super.finish so the closing animation replaces the
        // default one.
        super.finish()
        overridePendingTransition(R.anim.dialog_activity_cencer, R.anim.dialog_activity_finish)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        PermissionsMUtil.onRequestPermissionsResult(this, requestCode, grantResults,
            110, object : PermissionsMUtil.LocationResult() {
                override fun result() {
                    // The picker limit is 7 minus the images already held, e.g. 3 present allows 4
                    // more; a missing adapter counts as 0.
                    SelectImageManager.INSTANCE.selectImage(
                        this@DynamicInputActivity,
                            7 - (findViewById<InputView>(R.id.iv_input).mAdapter?.size() ?: 0)
                    )
                }
            })
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While InputView's layout is visible, a touch clears it and returns false without
        // consuming the event; otherwise the default handling applies.
        return if (findViewById<InputView>(R.id.iv_input).layoutVisible()) {
            findViewById<InputView>(R.id.iv_input).clearText()
            return false
        } else {
            super.onTouchEvent(event)
        }
    }

    override fun initListener() {


        findViewById<InputView>(R.id.iv_input).inputTextResult = object : InputView.InputTextResult {
            override fun keyBoardHide() {
            }

            override fun result(text: String, image: MutableList<String>?) {
                inputText = text
                if (image != null) {
                    // remove drops only the first empty entry, so any further empty entries would
                    // still go to the upload.
                    if (image.contains("")) {
                        image.remove("")
                    }
                    // With a null image list no upload starts, so the path observer is not
                    // triggered from here.
                    qiNiuViewModel.uploadImage(
                        image,
                        "taoke_images",
                        this@DynamicInputActivity
                    )
                }
            }
        }

        qiNiuViewModel.imagePathLiveData.observe(this) {
            if (it != null) {
                val param = mapOf(
                    Pair("fcmid", dynamicId),
                    Pair("content",inputText),
                    Pair("imgs", getListToString(it))
                )

            }
        }

    }

    /**
     * 数组转字符串加“，”分割
     */
    val getListToString = { list: List<String>? ->
        var pics = ""
        if (list != null) {
            for (value in list.indices) {
                // Appends a comma after every entry, e.g. ["a","b"] becomes "a,b,".
                pics += list[value] + ","
            }
        }
        if (pics.isNotEmpty()) {
            // Strips the trailing comma, giving "a,b"; a null or empty list leaves pics empty and
            // skips this step.
            pics = pics.substring(0, pics.length - 1)
        }
        pics
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun isResetStatsBarColor(): Boolean {
        return false
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_dynamic_input
    }
}
