/*
 * Puts recordVideo behind four runtime permissions. recordVideoWithPermissionCheck calls it at
 * once when all of them are held and otherwise requests them. onRequestPermissionsResult calls it
 * when the matching request comes back fully granted.
 */
package com.lorranor.live.ui.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class TopicDetailActivityPermissionsDispatcher {

    /**
     * Request code matched in the result callback; results with any other code are ignored.
     */
    private static final int REQUEST_RECORDVIDEO = 23;

    private static final String[] PERMISSION_RECORDVIDEO = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE",
            "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO"};

    private TopicDetailActivityPermissionsDispatcher() {
    }

    static void recordVideoWithPermissionCheck(TopicDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_RECORDVIDEO)) {
            target.recordVideo(); //有权限去调用真正的授权后的方法
        } else {
            //去申请权限，会弹出对话框提示用户(在需要申请权限的Activity中执行)
            ActivityCompat.requestPermissions(target, PERMISSION_RECORDVIDEO, REQUEST_RECORDVIDEO);
        }
    }

    static void onRequestPermissionsResult(TopicDetailActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_RECORDVIDEO) {
            // A partial grant or a denial does nothing more here.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.recordVideo();
            }
        }
    }
}
