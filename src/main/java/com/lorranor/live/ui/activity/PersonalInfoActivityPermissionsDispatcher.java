/*
 * Runs PersonalInfoActivity's picture-choosing and cover-update actions only once camera and
 * storage permissions are held, and requests those permissions first otherwise. Each action has
 * its own request code (16 and 17) with the same three permissions. onRequestPermissionsResult
 * maps the code back to its action, so results reach it only when the activity passes its own
 * callback here.
 */
package com.lorranor.live.ui.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PersonalInfoActivityPermissionsDispatcher {
  private static final int REQUEST_CHOOSEPICSDIALOG = 16;

  private static final String[] PERMISSION_CHOOSEPICSDIALOG = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_UPUPDATECOVER = 17;

  private static final String[] PERMISSION_UPUPDATECOVER = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private PersonalInfoActivityPermissionsDispatcher() {
  }

  /**
   * Calls the action at once when every permission is already granted; otherwise the action can
   * only run later from onRequestPermissionsResult.
   */
  static void choosePicsDialogWithPermissionCheck(PersonalInfoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHOOSEPICSDIALOG)) {
      target.choosePicsDialog();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CHOOSEPICSDIALOG, REQUEST_CHOOSEPICSDIALOG);
    }
  }

  static void upUpdateCoverWithPermissionCheck(PersonalInfoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_UPUPDATECOVER)) {
      target.upUpdateCover();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_UPUPDATECOVER, REQUEST_UPUPDATECOVER);
    }
  }

  static void onRequestPermissionsResult(PersonalInfoActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CHOOSEPICSDIALOG:
      // verifyPermissions needs every grant result to be granted; an empty array counts as denied.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.choosePicsDialog();
      } else {
        // When no permission would show a rationale, which Android reports after the user chooses
        // not to be asked again, showNotAskForPostcover runs; otherwise showDeniedByCamera runs.
        // Both request codes share these handlers.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHOOSEPICSDIALOG)) {
          target.showNotAskForPostcover();
        } else {
          target.showDeniedByCamera();
        }
      }
      break;
      case REQUEST_UPUPDATECOVER:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.upUpdateCover();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_UPUPDATECOVER)) {
          target.showNotAskForPostcover();
        } else {
          target.showDeniedByCamera();
        }
      }
      break;
      // Unknown request codes are ignored.
      default:
      break;
    }
  }
}
