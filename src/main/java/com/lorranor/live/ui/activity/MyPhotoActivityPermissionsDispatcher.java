/*
 * Gates choosePhoto behind the camera and both storage permissions. If all three are already held,
 * it calls choosePhoto at once; otherwise it requests them with code 15, and the activity forwards
 * the answer back to onRequestPermissionsResult here.
 */
package com.lorranor.live.ui.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MyPhotoActivityPermissionsDispatcher {
    private static final int REQUEST_CHOOSEPHOTO = 15;

    private static final String[] PERMISSION_CHOOSEPHOTO = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private MyPhotoActivityPermissionsDispatcher() {
    }

    static void choosePhotoWithPermissionCheck(MyPhotoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHOOSEPHOTO)) {
            target.choosePhoto();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHOOSEPHOTO, REQUEST_CHOOSEPHOTO);
        }
    }

    static void onRequestPermissionsResult(MyPhotoActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHOOSEPHOTO:
                // The picker opens only when every requested permission was granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.choosePhoto();
                } else {
                    // No rationale after a denial means further requests will not prompt, so the
                    // settings dialog is shown instead of the toast.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHOOSEPHOTO)) {
                        target.showNotAskForPostcover();
                    } else {
                        target.showDeniedByCamera();
                    }
                }
                break;
            default:
                break;
        }
    }
}
