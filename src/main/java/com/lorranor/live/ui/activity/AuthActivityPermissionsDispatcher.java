/*
 * Guards the hand-held photo picker behind camera and external storage permissions.
 * upUpdateCoverWithPermissionCheck calls upUpdateCover at once when all three are held and
 * otherwise requests them under code 0. onRequestPermissionsResult, fed by the activity, resumes
 * the call only when code 0 returns with every permission granted. A denial does nothing.
 */
package com.lorranor.live.ui.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AuthActivityPermissionsDispatcher {
  private static final int REQUEST_UPUPDATECOVER = 0;
  private static final String[] PERMISSION_UPUPDATECOVER = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private AuthActivityPermissionsDispatcher() {

  }

  static void upUpdateCoverWithPermissionCheck(AuthActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_UPUPDATECOVER)) {
      target.upUpdateCover();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_UPUPDATECOVER, REQUEST_UPUPDATECOVER);
    }
  }

  static void onRequestPermissionsResult(AuthActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_UPUPDATECOVER:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.upUpdateCover();
      }
      break;
      default:
      break;
    }
  }
}
