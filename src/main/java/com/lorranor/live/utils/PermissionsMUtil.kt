package com.lorranor.live.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * 检查权限
 */
object PermissionsMUtil {

    /**
     * 是否拥有权限
     * 默认相机/读写权限
     */
    fun isWhetherTherePermission(context: Context): Boolean {
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
        )
        permissions.forEach {
            // A single denied permission makes the whole check false.
            if (ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true
    }

    /**
     * 是否拥有权限
     */
    fun isWhetherTherePermission(context: Context, vararg permission: String): Boolean {
        // An empty permission list returns true.
        permission.forEach {
            if (ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true
    }

    /**
     * 申请权限
     * @param context
     * @param requestCode
     * @param permission
     */
    fun applyPermission(context: Activity, requestCode: Int, vararg permission: String) {
        ActivityCompat.requestPermissions(context, permission, requestCode)
    }

    /**
     * 默认申请权限
     * @param context
     * @param requestCode
     */
    fun applyPermission(context: Activity, requestCode: Int) {
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
        )
        ActivityCompat.requestPermissions(context, permissions, requestCode)
    }

    /**
     * 申请结果
     * @param activity
     * @param requestCode
     * @param grantResults
     * @param permissionCode
     * @param result
     */
    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, grantResults: IntArray, permissionCode: Int,result:LocationResult?) {
        if (requestCode != permissionCode){
            return
        }
        // Only the first grant result is checked. A denial re-requests the default four
        // permissions under the same code, but only while the system would still show the
        // dialog for at least one of them.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            result?.result()
        }else if (arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
            ).any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }){
            applyPermission(activity,permissionCode)
        }
    }

    /**
     * 申请结果
     * @param requestCode
     * @param grantResults
     * @param permissionCode
     * @param p
     * @param result
     */
    fun onPermissionsResult(requestCode: Int, grantResults: IntArray, permissionCode: Int, vararg p: String, result: (String) -> Unit){
        if (requestCode != permissionCode){
            return
        }
        for (i in p.indices){
            // grantResults must line up with p by position and be at least as long as p. An empty
            // result array counts as denial of the first permission, and the first denied
            // permission is reported.
            if (grantResults.isEmpty()||grantResults[i] == PackageManager.PERMISSION_DENIED){
                result(p[i])
                return
            }
        }
        // The empty string means every permission in p was granted. An empty p also ends here.
        result("")
    }

    abstract class LocationResult {
        open fun result() {}
        open fun result(vararg p: String) {}
    }
}
