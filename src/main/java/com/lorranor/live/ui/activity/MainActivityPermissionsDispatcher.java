/*
 * Runs MainActivity's readWritePermission or recordVideo only once the needed permissions are
 * held. If they are held, the method runs at once. If not, they are requested under a request
 * code. onRequestPermissionsResult maps that code back and calls the method only if every
 * permission was granted. The second half runs only when the activity passes its permission result
 * here, and a denial calls nothing.
 */
package com.lorranor.live.ui.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
    /**
     * The two request codes must differ so that onRequestPermissionsResult can tell which action
     * asked.
     */
    private static final int REQUEST_READWRITEPERMISSION = 10;

    private static final String[] PERMISSION_READWRITEPERMISSION = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_RECORDVIDEO = 11;

    /**
     * The video action needs the storage permissions plus phone state, camera and audio.
     */
    private static final String[] PERMISSION_RECORDVIDEO = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE","android.permission.READ_PHONE_STATE",
    "android.permission.CAMERA","android.permission.RECORD_AUDIO"};

    private MainActivityPermissionsDispatcher() {
    }

    static void readWritePermissionWithPermissionCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_READWRITEPERMISSION)) {
            target.readWritePermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_READWRITEPERMISSION, REQUEST_READWRITEPERMISSION);
        }
    }

    static void recordVideoWithPermissionCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_RECORDVIDEO)) {
            target.recordVideo();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_RECORDVIDEO, REQUEST_RECORDVIDEO);
        }
    }

    static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READWRITEPERMISSION:
                // verifyPermissions requires every entry to be granted, so one denial skips the
                // action.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.readWritePermission();
                }
                break;
            case REQUEST_RECORDVIDEO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.recordVideo();
                }
                break;
            // Results for codes this class did not issue are ignored.
            default:
                break;
        }
    }
}
