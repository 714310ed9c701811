/*
 * Shows a caller-supplied layout view in an AlertDialog through one shared instance, centred at
 * screen fractions or at full width along the bottom. The stored dialog, context and view are let
 * go when the layout view detaches from its window. An attach-state listener does this; it is
 * added at each show and removed by releasePrevious before the next show. Callers set the view and
 * options on the instance, then call showCenter or showBottom, and click listeners read the
 * current dialog only when clicked. The cancelable, height and window-size settings outlive each
 * dialog.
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

class BaseTTDialog {
    /**
     * The dialog most recently shown; it becomes null when its layout view detaches.
     */
    private var dialog: AlertDialog? = null
    private var mContext: Context? = null
    private var mLayoutView: View? = null
    /**
     * Height used for the content view's LayoutParams; the window's own size comes from setWindow.
     */
    private var dialogHeight = LinearLayout.LayoutParams.WRAP_CONTENT
    private var isCancelable = true

    fun setDialogHeight(dialogHeight: Int): BaseTTDialog {
        this.dialogHeight = dialogHeight
        return this
    }

    fun isCancelable(isCancelable: Boolean): BaseTTDialog {
        this.isCancelable = isCancelable
        return this
    }

    /**
     * The current dialog is looked up at click time, so the callback may receive null after the
     * view has detached. Returns the shared instance, not this.
     */
    fun setOnClickListener(view: View, onClickListener: OnClickListener?): BaseTTDialog? {
        view.setOnClickListener { onClickListener?.onClick(view, dialog) }
        return mDialog
    }

    fun setOnCancelClickListener(view: View): BaseTTDialog? {
        view.setOnClickListener { dialog!!.dismiss() }
        return mDialog
    }

    fun setOnCancelClickListener(view: View, onCancelClickListener: OnCancelClickListener?): BaseTTDialog? {
        view.setOnClickListener { onCancelClickListener?.onClick(dialog) }
        return mDialog
    }

    private var onCancelClickListener: OnCancelClickListener? = null
    fun setOnSureClickListener(view: View, onSureClickListener: OnSureClickListener?): BaseTTDialog? {
        view.setOnClickListener { onSureClickListener?.onClick(dialog) }
        return mDialog
    }

    private var onSureClickListener: OnSureClickListener? = null
    /**
     * Screen fractions applied only by showCenter, where 0.0 means WRAP_CONTENT.
     */
    private var width = 0.0
    private var height = 0.4
    fun setWindow(width: Double, height: Double): BaseTTDialog {
        this.width = width
        this.height = height
        return this
    }

    /**
     * The context is taken from the view, so setting the view is what makes a later show possible.
     */
    fun setLayoutView(layoutView: View?): BaseTTDialog? {
        mLayoutView = layoutView
        mContext = layoutView?.context
        return mDialog
    }

    //居中显示
    fun showCenter(): BaseTTDialog? {
        // With no context from a layout view, nothing is shown.
        if (mContext != null) {
            releasePrevious()
            dialog = AlertDialog.Builder(mContext!!, R.style.custom_dialog2).create()
            dialog!!.setCancelable(isCancelable)
            // AlertDialog puts in its own layout during show(), so the custom view has to be set
            // afterwards to take its place.
            dialog!!.show()
            dialog!!.setContentView(
                mLayoutView!!, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight
                )
            )
            // Registered after the view is placed in the new dialog, so a later detach from this
            // window releases the stored references.
            mLayoutView!!.addOnAttachStateChangeListener(releaseOnDetach)
            val window = dialog!!.window
            val attributes = window?.attributes
            val context = mContext!!.resources.displayMetrics
            if (width == 0.0) {
                attributes?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                attributes?.width = (context!!.widthPixels * width).toInt()
            }
            if (height == 0.0) {
                attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                // With the default 0.4 on a 2400 px tall screen this gives 960 px.
                attributes?.height = (context!!.heightPixels * height).toInt()
            }
            dialog!!.setOnDismissListener { dialog?.dismiss() }
            dialog!!.setOnCancelListener { dialog?.dismiss() }
            // Clearing this flag, which AlertDialog sets when it finds no text input, lets the
            // soft keyboard appear for fields in the custom view.
            dialog!!.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            // The size changes above apply only once the attributes are written back.
            window?.attributes = attributes
        }
        return mDialog
    }

    //底部显示
    fun showBottom(): BaseTTDialog? {
        releasePrevious()
        dialog = AlertDialog.Builder(mContext!!, R.style.custom_dialog2).create()
        dialog!!.setCancelable(isCancelable)
        dialog!!.show()
        dialog!!.setContentView(mLayoutView!!, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight
        ))
        // Lets go of the dialog, view and context once the view leaves the window, after a dismiss
        // or when the Activity goes.
        mLayoutView!!.addOnAttachStateChangeListener(releaseOnDetach)
        val window = dialog!!.window
        window?.setGravity(Gravity.BOTTOM)
        val params = window?.attributes
        // Full screen width; y = 0 places it against the bottom edge given by the BOTTOM gravity.
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.y = 0
        window?.attributes = params
        dialog!!.setOnDismissListener { AnimatorUtil.startVerticalDown(mLayoutView, dialog) }
        dialog!!.setOnCancelListener { AnimatorUtil.startVerticalDown(mLayoutView, dialog) }
        AnimatorUtil.startVerticalUp(mLayoutView)
        dialog!!.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        return mDialog
    }

    private fun releasePrevious() {
        // The listener has to go before the view leaves its old parent, because that removal
        // detaches the view and would otherwise clear the dialog, view and context this show is
        // about to use.
        mLayoutView?.removeOnAttachStateChangeListener(releaseOnDetach)
        // Only the dismiss listener is cleared, so the exit animation does not run for a dialog
        // that is being replaced; the cancel listener stays set.
        dialog?.setOnDismissListener(null)
        val owner = (dialog?.context as? ContextWrapper)?.baseContext as? Activity
        // owner is the Activity behind the dialog's themed context; if there is none, a showing
        // dialog is still dismissed.
        if (dialog?.isShowing == true && owner?.isDestroyed != true) {
            dialog?.dismiss()
        }
        (mLayoutView?.parent as? ViewGroup)?.removeView(mLayoutView)
    }

    /**
     * The shared instance outlives the Activity that showed the dialog: once the view leaves its
     * window (the dialog closed, or its Activity went), the dialog, the view and their Activity are
     * let go.
     */
    private val releaseOnDetach = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            // It removes itself, so it fires once per show, and the next show adds it again.
            v.removeOnAttachStateChangeListener(this)
            // A view that is no longer current leaves a newer dialog's state in place.
            if (v === mLayoutView) {
                dialog = null
                mLayoutView = null
                mContext = null
            }
        }
    }

    companion object {
        /**
         * Shared by all callers, so the settings made for one dialog (cancelable, height, window
         * size) carry over to the next use.
         */
        private var mDialog: BaseTTDialog? = null
        val instance: BaseTTDialog?
            @JvmName("instanceValue") get() {
                // Checked once outside the lock, so later calls skip synchronisation.
                if (mDialog == null) {
                    synchronized(BaseTTDialog::class.java) {
                        if (mDialog == null) {
                            mDialog = BaseTTDialog()
                        }
                    }
                }
                return mDialog
            }

        /** The shared dialog, for the callers that ask for it as a function. */
        fun getInstance(): BaseTTDialog? = instance
    }

    fun dismiss(): BaseTTDialog? {
        // Dismissal happens only for an Activity context that is still alive and not finishing;
        // for any other context the dialog stays up.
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
