/*
 * Shows a shared action dialog for a comment and, when the report option is picked, opens the
 * report screen with that comment's details. One process-wide instance is configured through
 * chained setters that store the context, fragment manager and comment fields. showDialog then
 * displays the single dialog fragment held in the companion and attaches its button listener.
 * Settings persist between uses, so each caller should set every field before calling showDialog.
 * A lifecycle observer drops the context, fragment manager and callback when the registering owner
 * is destroyed.
 */
package com.lorranor.live.thr.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.lorranor.live.application.MyApplication
import com.lorranor.live.ui.dynamic.activity.RepoetActicity
import com.lorranor.live.ui.dynamic.entity.CommentData
import com.lorranor.live.ui.fragment.dialog.ReportBlockDialogFragment

import kotlin.LazyThreadSafetyMode

class ReportDialogUtils private constructor() {
    private var context: Context? = null
    private var supportFragmentManager: FragmentManager? = null
    private var adapterPosition: Int = 0
    //传过来的bean
    private var bean: CommentData? = null
    private var reportId: Int = 0
    private var reportUserName: String = ""
    private var reportContent: String = ""
    private var reportUserId: Int = 0
    private var reportType: String = ""
    private var callback: ((t: String) -> Unit)? = null

    companion object {
        /**
         * Created once together with the singleton and reused for every dialog, which is why
         * showDialog first checks that it is not already added, visible or being removed.
         */
        var reportBlockFragment: ReportBlockDialogFragment? = null

        fun getInstance(): ReportDialogUtils {
            return sInstance
        }

        /**
         * SYNCHRONIZED lazy initialization creates only one instance and one dialog fragment, even
         * if getInstance is first called from several threads at once.
         */
        private val sInstance: ReportDialogUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ReportDialogUtils().also {
                reportBlockFragment = ReportBlockDialogFragment()
            }
        }
    }

    fun setContext(c: Context): ReportDialogUtils {
        context = c;
        releaseOnDestroy(c)
        return this
    }

    /**
     * Only contexts that are LifecycleOwners get this cleanup, and each call adds one more
     * observer.
     */
    private fun releaseOnDestroy(c: Context) {
        (c as? LifecycleOwner)?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // The identity check skips clearing when a newer context has been set since. For
                // example, if screen A and then screen B call setContext and A is destroyed, B's
                // references stay.
                if (event == Lifecycle.Event.ON_DESTROY && context === c) {
                    context = null
                    supportFragmentManager = null
                    callback = null
                }
            }
        })
    }

    fun setReportType(reportType: String): ReportDialogUtils {
        this.reportType = reportType
        return this
    }

    /**
     * Copies the reported fields out of bean right away; a null bean resets them to 0 and empty
     * strings.
     */
    fun setBean(bean: CommentData?): ReportDialogUtils {
        this.bean = bean
        reportId = if (bean != null) bean.id else 0
        reportUserName = bean?.userdetail?.nickname ?: ""
        reportContent = bean?.content ?: ""
        reportUserId = bean?.uid ?: 0
        return this
    }


    fun setFragmentManager(fragmentManager: FragmentManager?): ReportDialogUtils {
        supportFragmentManager = fragmentManager
        return this
    }

    fun setAdapterPosition(adapterPosition: Int): ReportDialogUtils {
        this.adapterPosition = adapterPosition
        return this
    }

    /**
     * The callback is stored before the show check, so even when the dialog is already open, the
     * newest caller's callback receives the next click.
     */
    fun showDialog(call: (t: String) -> Unit) {
        callback = call
        if (reportBlockFragment != null && !reportBlockFragment!!.isAdded && reportBlockFragment != null && !reportBlockFragment!!.isVisible && reportBlockFragment != null && !reportBlockFragment!!.isRemoving) {
            val bundle = Bundle()
            bundle.putString("oneName", "")
            bundle.putString("twoName", "")
            // The third button reads "删除" when the comment's uid, compared as a string, equals the
            // logged-in user id, and "举报" otherwise; the other labels are left empty.
            bundle.putString(
                "threeName",
                if (reportUserId.toString() == MyApplication.getInstance().loginUserId) {
                    "删除"
                } else {
                    "举报"
                }
            )
            bundle.putString("mFourName", "")
            bundle.putString("mFiveName", "")
            bundle.putBoolean("showCancel", true)
            reportBlockFragment?.setArguments(bundle)
            // Without a fragment manager the arguments are set but nothing is shown.
            supportFragmentManager?.let {
                reportBlockFragment?.show(
                    it,
                    "SumbitRepoetDialogFragment"
                )
            }
        }
        // The listener is replaced on every call, even when the dialog was not shown again.
        reportBlockFragment?.setOneTextListener(object :
            ReportBlockDialogFragment.OneTextListener {
            override fun onOneTextListener(name: String) {
            }

            override fun onTwoTextListener(name: String) {
            }

            override fun onThreeTextListener(name: String) {
                // The clicked label goes to the callback first; only "举报" also opens the report
                // screen, filled from the fields stored by setBean and setReportType.
                callback?.invoke(name)
                if (name == "举报") {
                    // 前往举报
                    val intent = Intent(context, RepoetActicity::class.java)
                    intent.putExtra("repoetType", reportType)
                    intent.putExtra("dynamicId", reportId)
                    intent.putExtra("dynamicUserName", reportUserName)
                    intent.putExtra("dynamicContent", reportContent)
                    intent.putExtra("uId", reportUserId)
                    context?.startActivity(intent)
                }
            }
            override fun onFourTextListener(name: String) {
            }

            override fun onFiveTextListener(name: String) {
            }
        })
    }

    fun dismiss() {
        // Only hides the shared fragment; the stored settings and callback are kept for the next
        // showDialog.
        reportBlockFragment?.dismiss()
    }
}
