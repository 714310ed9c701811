/*
 * Runs the cover-picking and live-preview setup on ReadyStartLiveFragment only once their
 * permission sets are granted. Each WithPermissionCheck method either calls the fragment right
 * away or asks the system for the permissions. The fragment passes the system's answer to
 * onRequestPermissionsResult, which finishes the call. The request codes tie each answer back to
 * the action that asked for it.
 */
package com.lorranor.live.ui.fragment;

import permissions.dispatcher.PermissionUtils;

final class ReadyStartLiveFragmentPermissionsDispatcher {

  private static final int REQUEST_CUSTOMCOVER = 21;

  private static final int REQUEST_INITLIVETENCENTPLAY = 22;

  private static final String[] PERMISSION_CUSTOMCOVER = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_INITLIVETENCENTPLAY = new String[]{"android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

  private ReadyStartLiveFragmentPermissionsDispatcher() {
  }

  static void initLiveTencentPlayWithPermissionCheck(ReadyStartLiveFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_INITLIVETENCENTPLAY)) {
      target.initLiveTencentPlay();
    } else {
      target.requestPermissions(PERMISSION_INITLIVETENCENTPLAY, REQUEST_INITLIVETENCENTPLAY);
    }
  }

  static void customCoverWithPermissionCheck(ReadyStartLiveFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_CUSTOMCOVER)) {
      target.customCover();
    } else {
      target.requestPermissions(PERMISSION_CUSTOMCOVER, REQUEST_CUSTOMCOVER);
    }
  }

  /**
   * A denied cover request does nothing further. A denied preview request shows the
   * don't-ask-again message when the system will no longer show a rationale, and the camera-denied
   * message otherwise.
   */
  static void onRequestPermissionsResult(ReadyStartLiveFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CUSTOMCOVER:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.customCover();
        }
        break;
      case REQUEST_INITLIVETENCENTPLAY:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.initLiveTencentPlay();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITLIVETENCENTPLAY)) {
          target.showNotAskForStartLive();
        } else {
          target.showDeniedByCamera();
        }
        break;
      // Codes other than 21 and 22 belong to other requests and are ignored.
      default:
        break;
    }
  }
}
