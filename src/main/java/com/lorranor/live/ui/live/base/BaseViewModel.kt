/*
 * Gives view models navigation started from the Application and a shared loading dialog. Starts go
 * through the Application context, which is not an Activity, hence FLAG_ACTIVITY_NEW_TASK. The
 * showDialog overloads create or reuse one SweetAlertDialog per caller context, and dismiss drops
 * it; viewModelResult and dataResult are only stored here.
 */
package com.lorranor.live.ui.live.base

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.lang.ref.WeakReference

import androidx.lifecycle.AndroidViewModel

import com.lorranor.live.view.SweetAlertDialog

/**
 * 基类BaseViewModel
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

  /**
   * Created from the context passed in; later calls reuse it only while they pass the same
   * context, and it is released on dismiss.
   */
  private var loadDialog: SweetAlertDialog? = null

  /**
   * Compared by identity with the next caller's context; once collected it reads as null, which
   * differs from any non-null context and forces a new dialog.
   */
  private var dialogContext: WeakReference<Context?>? = null

  interface OnViewModelResult {
    fun result(data: Any?)
  }

  var viewModelResult: OnViewModelResult? = null

  var dataResult: (() -> Unit)? = null
    protected set

  fun setCloseRefresh(c: (() -> Unit)) {
    dataResult = c
  }

  val startActivity: (Class<*>) -> Unit = {
    getApplication<Application>().also { app ->
      val intent = Intent(app, it).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      app.startActivity(intent)
    }
  }

  fun startActivity(c: Class<*>, b: Bundle) {
    getApplication<Application>().also { app ->
      val intent = Intent(app, c).putExtras(b)
          .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      app.startActivity(intent)
    }
  }

  fun showDialog(message: String?, context: Context?) {
    if (loadDialog == null || dialogContext?.get() !== context) {
      loadDialog =
        SweetAlertDialog(
            context
        )
      dialogContext = WeakReference(context)
    }
    loadDialog?.run {
      titleText = message
      setCancelable(true)
      // show() can throw, for example when the owning window is no longer valid; this overload
      // only logs it.
      try {
        this.show()
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  /**
   * Same reuse rule, but the caller chooses cancelability and show() is called without a catch.
   */
  fun showDialog(message: String?, context: Context?, isCancelable: Boolean) {
    if (loadDialog == null || dialogContext?.get() !== context) {
      loadDialog =
        SweetAlertDialog(
            context
        )
      dialogContext = WeakReference(context)
    }
    loadDialog?.run {
      titleText = message
      setCancelable(isCancelable)
      this.show()
    }
  }


  fun dismiss() {
    loadDialog?.dismiss()
    // Clearing the field makes the next showDialog build a fresh dialog even for the same context.
    loadDialog = null
  }

}
