/*
 * Calls FeedBackActivity.postimage only when the camera, phone-state and both storage permissions
 * are all held, and otherwise requests them under code 6. The activity forwards permission results
 * here. If every permission is granted the album opens. If one is denied and no rationale would be
 * shown, showNotAskForPostcover runs; otherwise nothing happens.
 */
package com.lorranor.live.ui.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class FeedBackActivityPermissionsDispatcher {
  private static final int REQUEST_POSTIMAGE = 6;

  private static final String[] PERMISSION_POSTIMAGE = {"android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private FeedBackActivityPermissionsDispatcher() {
  }

  static void postimageWithPermissionCheck(FeedBackActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_POSTIMAGE)) {
      target.postimage();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_POSTIMAGE, REQUEST_POSTIMAGE);
    }
  }

  static void onRequestPermissionsResult(FeedBackActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_POSTIMAGE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.postimage();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_POSTIMAGE))   {
            target.showNotAskForPostcover();
          }
        }
        break;
      default:
        break;
    }
  }
}
