/*
 * Builds and shows a PopupWindow from state stored by chained setters: a content view, an anchor
 * view, gravity, x/y offsets and a cancel flag. show() creates a fresh PopupWindow each time and
 * asks calculatePopWindowPos for a base position, right-aligned to the screen and above or below
 * the anchor depending on the room left, then adds the offsets. The setters must run before
 * show(), and the anchor must be non-null or show() throws. The companion keeps one shared
 * instance, which getUnInstance replaces.
 */
package com.lorranor.live.base

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.lorranor.live.utils.ScreenUtils
import com.garderio.baseandroid.view.dialog.BaseDialog

class BasePopupWindow {
    private var layoutView: View? = null
    private var locationView: View? = null
    /**
     * Null means not set, and show() then treats it as true.
     */
    private var isCancelable: Boolean? = null
    /**
     * Passed to showAtLocation, so the computed x and y are measured from this edge.
     */
    private var gravity = Gravity.TOP or Gravity.LEFT    //默认左上角
    private var _x: Int = 0
    private var _y: Int = 0
    private var popupWindow: PopupWindow? = null

    fun setLayoutView(layoutView: View?): BasePopupWindow {
        this.layoutView = layoutView
        return this
    }

    fun setGravity(gravity: Int): BasePopupWindow {
        this.gravity = gravity
        return this
    }

    fun setX(x: Int): BasePopupWindow {
        this._x = x
        return this
    }

    fun setY(y: Int): BasePopupWindow {
        this._y = y
        return this
    }

    fun setLocationView(locationView: View?): BasePopupWindow {
        this.locationView = locationView
        return this
    }

    fun setCancelable(isCancelable: Boolean?): BasePopupWindow {
        this.isCancelable = isCancelable
        return this
    }

    fun show() {
        layoutView?.let {
            // A new PopupWindow replaces the reference on every show, so dismiss() closes only the
            // most recent one.
            popupWindow = PopupWindow(it.context)
            popupWindow?.contentView = layoutView
            popupWindow?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // False turns off both outside-touch dismissal and touches inside the popup.
            popupWindow?.isOutsideTouchable = isCancelable ?: true // 点击外部消失
            popupWindow?.isTouchable = isCancelable ?: true //设置可触摸
            popupWindow?.setBackgroundDrawable(ColorDrawable(0)) //设置PopuwWindow背景。
            // The computed base position is added to the _x and _y offsets before showing.
            val pos = calculatePopWindowPos(locationView!!, it)
            val x = _x + pos[0]
            val y = _y + pos[1]
            popupWindow?.showAtLocation(it, gravity, x, y)
        }
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }

    /**
     * 计算PopupWindow在anchorView的位置
     */
    private fun calculatePopWindowPos(anchorView: View, contentView: View): IntArray {
        val windowPos = IntArray(2)
        val anchorLoc = IntArray(2)
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc)
        val anchorHeight = anchorView.height
        // 获取屏幕的高度
        val screenHeight: Int = ScreenUtils.getScreenHeight(anchorView.context)
        // 获取屏幕的宽度
        val screenWidth: Int = ScreenUtils.getScreenWidth(anchorView.context)
        // 测量contentView
        contentView.measure(0, 0)
        // 获取测量后的contentView的高度和宽度
        val contentHeight: Int = contentView.measuredHeight
        val contentWidth: Int = contentView.measuredWidth
        // 计算contentView的高度
        val popupHeight: Int = contentHeight
        //判断需要向上弹出还是向下弹出显示
        val isNeedShowUp = ((screenHeight - anchorLoc[1] - anchorHeight < popupHeight))
        if (isNeedShowUp) {
            // Both branches right-align the content; for example 1080 - 300 = 780.
            windowPos[0] = screenWidth - contentWidth
            windowPos[1] = anchorLoc[1] - contentHeight
        } else {
            windowPos[0] = screenWidth - contentWidth
            windowPos[1] = anchorLoc[1] + anchorHeight
        }
        return windowPos
    }

    companion object {
        private var mDialog: BasePopupWindow? = null
        fun getInstance(): BasePopupWindow? {
            if (mDialog == null) {
                // Locks on BaseDialog's class object, so creation is serialized with any other
                // code holding that lock.
                synchronized(BaseDialog::class.java) {
                    if (mDialog == null)
                        mDialog = BasePopupWindow()
                }
            }
            return mDialog
        }

        /**
         * Always makes a new instance and stores it, so later getInstance calls return it too.
         */
        fun getUnInstance(): BasePopupWindow? {
            mDialog = BasePopupWindow()
            return mDialog
        }
    }
}
