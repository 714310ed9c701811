/*
 * Checks and requests runtime permissions, with camera, external storage read and write, and audio
 * recording as the default set. A caller asks with applyPermission under a request code. It then
 * passes the Activity's permission callback, with the same code, to onRequestPermissionsResult or
 * onPermissionsResult. Any other code is ignored. The first handler calls back a LocationResult or
 * asks again. The second reports the first refused name to a lambda.
 */
package com.bx.shopMall.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionsMUtil{

    /**
     * Stops at the first default permission found denied and returns false; returns true only if
     * all four are granted.
     */
    fun isWhetherTherePermission(context:Context): Boolean {
        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        var result = true
        for(permission: String in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                result =  false
                break
            }
        }
        return result
    }

    /**
     * Same check over the names the caller passes; with no names the loop never runs and the
     * result is true.
     */
    fun isWhetherTherePermission(context:Context, vararg permission: String): Boolean {
        var result = true
        for(str: String in permission) {
            if (ContextCompat.checkSelfPermission(context, str) == PackageManager.PERMISSION_DENIED) {
                result =  false
                break
            }
        }
        return result
    }

    /**
     * The outcome arrives in the Activity's permission callback under permissionRequestCode, to be
     * handed to one of the handlers below with that same code.
     */
    fun applyPermission(context: Activity,permissionRequestCode : Int,vararg permission : String) {
        ActivityCompat.requestPermissions(context, permission, permissionRequestCode)
    }

    fun applyPermission(context:Activity,permissionRequestCode:Int) {
        ActivityCompat.requestPermissions(
            context,
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
            ), permissionRequestCode
        )
    }

    /**
     * True when a default permission is still denied and the system will no longer show a
     * rationale for it; this is what stops the handler below from asking again in a loop.
     */
    private fun isPermanentlyDenied(activity: Activity): Boolean {
        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        return permissions.any {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_DENIED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }
    }

    /**
     * An empty grantResults, as when the request is interrupted, counts as a denial here.
     */
    fun onRequestPermissionsResult(activity : Activity, requestCode: Int,grantResults: IntArray,permissionRequestCode : Int,result: LocationResult?) {
        when (requestCode) {
            permissionRequestCode -> {
                // Every grant result must be granted. A denial re-requests the same four
                // permissions, even if a different set was asked for, unless one of them can no longer be asked for.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    result?.result()
                } else if (!isPermanentlyDenied(activity)) {
                    applyPermission(activity,permissionRequestCode)
                }
                return
            }
        }
    }

    /**
     * p must list the permissions in the order they were requested, since each is matched to
     * grantResults by position. For example, p = [CAMERA, RECORD_AUDIO] with grantResults =
     * [GRANTED, DENIED] reports RECORD_AUDIO. An empty grantResults reports p's first entry.
     */
    fun onPermissionsResult(requestCode: Int,grantResults: IntArray,permissionRequestCode : Int,p : Array<String>,result: (permission:String) -> Unit) {
        when (requestCode) {
            permissionRequestCode -> {
                // Reports the first permission that was not granted, or "" when all were granted
                for ((index, i) in p.withIndex()) {
                    if (grantResults.isEmpty() || grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                        result(i)
                        return
                    }
                }
                result("")
            }
        }
    }


    /**
     * Both overloads default to no-ops, so a subclass overrides only what it needs; only the
     * no-argument result is called in this file.
     */
    abstract class LocationResult{
        open fun result(){}

        open fun result(vararg p: String){}

    }
}
