/*
 * Shows a caller-supplied layout view in an AlertDialog through one shared instance, either
 * centred at a fraction of the screen or at full width against the bottom edge. Callers chain
 * setters (layout view, height, cancelable, window fractions, click listeners) on the instance,
 * then call showCenter or showBottom, which first dismisses and detaches whatever was shown
 * before. The instance keeps the current dialog, its context and the layout view between calls.
 * Once the shown dialog is dismissed, release drops those three references, while the size and
 * cancelable settings stay for the next caller.
 */
package com.garderio.baseandroid.view.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import cn.tillusory.tiui.R
import com.lorranor.live.utils.AnimatorUtil

class BaseDialog {
    /**
     * The dialog most recently shown; null before the first show and again after release.
     */
    private var dialog: AlertDialog? = null
    private var mContext: Context? = null
    private var mLayoutView: View? = null
    /**
     * Height given to the layout view's LayoutParams in setContentView, apart from the window
     * height that setWindow controls.
     */
    private var dialogHeight = LinearLayout.LayoutParams.WRAP_CONTENT
    private var isCancelable = true

    fun setDialogHeight(dialogHeight: Int): BaseDialog {
        this.dialogHeight = dialogHeight
        return this
    }

    fun isCancelable(isCancelable: Boolean): BaseDialog {
        this.isCancelable = isCancelable
        return this
    }

    /**
     * The lambda reads the dialog field at click time, so the callback receives whichever dialog
     * is current then, or null once released. Returns the shared instance rather than this.
     */
    fun setOnClickListener(view: View, onClickListener: OnClickListener?): BaseDialog? {
        view.setOnClickListener { onClickListener?.onClick(view, dialog) }
        return mDialog
    }

    fun setOnCancelClickListener(view: View): BaseDialog? {
        view.setOnClickListener { dialog!!.dismiss() }
        return mDialog
    }

    fun setOnCancelClickListener(view: View, onCancelClickListener: OnCancelClickListener?): BaseDialog? {
        view.setOnClickListener { onCancelClickListener?.onClick(dialog) }
        return mDialog
    }

    private var onCancelClickListener: OnCancelClickListener? = null
    fun setOnSureClickListener(view: View, onSureClickListener: OnSureClickListener?): BaseDialog? {
        view.setOnClickListener { onSureClickListener?.onClick(dialog) }
        return mDialog
    }

    private var onSureClickListener: OnSureClickListener? = null
    /**
     * Fractions of the screen size used only by showCenter; 0.0 means WRAP_CONTENT, so by default
     * the width wraps and the height takes 0.4 of the screen.
     */
    private var width = 0.0
    private var height = 0.4
    fun setWindow(width: Double, height: Double): BaseDialog {
        this.width = width
        this.height = height
        return this
    }

    /**
     * The dialog is built on this view's context, so this call has to come before showCenter or
     * showBottom.
     */
    fun setLayoutView(layoutView: View?): BaseDialog? {
        mLayoutView = layoutView
        mContext = layoutView?.context
        return mDialog
    }

    //居中显示
    fun showCenter(): BaseDialog? {
        // Without a context from a layout view nothing is shown, and the call just returns the
        // shared instance.
        if (mContext != null) {
            dismissShown()
            dialog = AlertDialog.Builder(mContext!!, R.style.custom_dialog2).create()
            dialog!!.setCancelable(isCancelable)
            // AlertDialog installs its own layout while it is being shown, so the custom view is
            // set after show() to replace it.
            dialog!!.show()
            dialog!!.setContentView(
                mLayoutView!!, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight
                )
            )
            val window = dialog!!.window
            val attributes = window?.attributes
            val context = mContext!!.resources.displayMetrics
            if (width == 0.0) {
                attributes?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                // For example, width 0.8 on a 1080 px wide screen gives (1080 * 0.8).toInt() = 864
                // px.
                attributes?.width = (context!!.widthPixels * width).toInt()
            }
            if (height == 0.0) {
                attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                attributes?.height = (context!!.heightPixels * height).toInt()
            }
            // Captured so that release can tell this dialog apart from one shown later.
            val shown = dialog
            dialog!!.setOnDismissListener { dialog?.dismiss(); release(shown) }
            dialog!!.setOnCancelListener { dialog?.dismiss() }
            // AlertDialog sets this flag when its content seems to have no text field; clearing it
            // lets the soft keyboard open for inputs in the custom view.
            dialog!!.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            // The width and height set above take effect only when the attributes are written back
            // here.
            window?.attributes = attributes
        }
        return mDialog
    }

    //底部显示
    fun showBottom(): BaseDialog? {
        dismissShown()
        dialog = AlertDialog.Builder(mContext!!, R.style.custom_dialog2).create()
        dialog!!.setCancelable(isCancelable)
        dialog!!.show()
        dialog!!.setContentView(mLayoutView!!, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight))
        val window = dialog!!.window
        window?.setGravity(Gravity.BOTTOM)
        val params = window?.attributes
        // Full-width window, and y = 0 keeps it flush with the bottom edge chosen by the BOTTOM
        // gravity.
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.y = 0
        window?.attributes = params
        val shown = dialog
        dialog!!.setOnDismissListener { AnimatorUtil.startVerticalDown(mLayoutView, dialog); release(shown) }
        dialog!!.setOnCancelListener { AnimatorUtil.startVerticalDown(mLayoutView, dialog) }
        AnimatorUtil.startVerticalUp(mLayoutView)
        dialog!!.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        return mDialog
    }

    companion object {
        /**
         * One instance serves every caller, so the size and listeners set for one dialog stay in
         * place for the next; the layout and context are dropped once the dialog is dismissed.
         */
        private var mDialog: BaseDialog? = null
        val instance: BaseDialog?
            @JvmName("instanceValue") get() {
                // Double-checked: once the instance exists, the lock is skipped.
                if (mDialog == null) {
                    synchronized(BaseDialog::class.java) {
                        if (mDialog == null) {
                            mDialog = BaseDialog()
                        }
                    }
                }
                return mDialog
            }

        /** The shared dialog, for the callers that ask for it as a function. */
        fun getInstance(): BaseDialog? = instance
    }

    fun dismiss(): BaseDialog? {
        // Dismisses only when a dialog is showing and the context is an Activity that is neither
        // destroyed nor finishing; with any other context the call does nothing.
        if (mDialog != null && dialog != null && dialog!!.isShowing) {
            val mAct = mContext
            if (mAct is Activity) {
                if (!mAct.isDestroyed && !mAct.isFinishing) {
                    dialog?.dismiss()
                }
            }
        }
        return mDialog
    }

    private fun dismissShown() {
        // The listeners are cleared first, so dismissing the old dialog neither starts its
        // animation nor releases the state that the new show is about to reuse.
        dialog?.setOnDismissListener(null)
        dialog?.setOnCancelListener(null)
        val owner = (dialog?.context as? ContextWrapper)?.baseContext as? Activity
        // owner is the Activity behind the dialog's themed context; if that is not an Activity, a
        // showing dialog is still dismissed. Afterwards the view is taken out of its old parent,
        // because a view that still has a parent cannot become another dialog's content.
        if (dialog?.isShowing == true && owner?.isDestroyed != true) dialog?.dismiss()
        (mLayoutView?.parent as? ViewGroup)?.removeView(mLayoutView)
    }

    private fun release(shown: AlertDialog?) {
        // Only the dialog that is still current clears the state, so a late dismiss of an earlier
        // dialog leaves a newer one's view and context alone.
        if (dialog !== shown) return
        dialog = null
        mContext = null
        mLayoutView = null
    }

    fun interface OnClickListener {
        fun onClick(contentView: View?, dialog: Dialog?)
    }

    fun interface OnCancelClickListener {
        fun onClick(dialog: Dialog?)
    }

    fun interface OnSureClickListener {
        fun onClick(dialog: Dialog?)
    }

    fun interface OnAdapterChangeListener {
        fun onClick(position: Int, o: Any?, dialog: Dialog?)
    }
}
