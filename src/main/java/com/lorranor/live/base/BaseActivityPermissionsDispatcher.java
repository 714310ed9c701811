/*
 * Checks the location and storage permissions for BaseActivity before starting location,
 * requesting them when any is missing. The permission result then comes back through
 * onRequestPermissionsResult, which starts location on a grant or picks one of two denial notices.
 */
package com.lorranor.live.base;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class BaseActivityPermissionsDispatcher {
    private static final int REQUEST_INITAMAP = 1;

    /**
     * Every entry must be granted; initAMap only runs when all four are held.
     */
    private static final String[] PERMISSION_INITAMAP = {
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};



    private BaseActivityPermissionsDispatcher() {
    }

    static void initAMapWithPermissionCheck(BaseActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITAMAP)) {
            target.initAMap();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_INITAMAP, REQUEST_INITAMAP);
        }
    }

    static void onRequestPermissionsResult(BaseActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_INITAMAP:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.initAMap();
                } else {
                    // No rationale to show means the user chose not to be asked again, so the
                    // settings dialog appears; otherwise a short notice is shown.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITAMAP)) {
                        target.showNotAskForLaunch();
                    } else {
                        target.showDeniedByLaunch();
                    }
                }
                break;
            default:
                break;
        }
    }
}
