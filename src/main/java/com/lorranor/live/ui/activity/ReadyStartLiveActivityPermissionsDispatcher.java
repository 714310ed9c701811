/*
 * Each ...WithPermissionCheck method either calls the activity action at once, when every
 * permission of its group is held, or asks for the group with that group's own request code. The
 * answer comes back later through onRequestPermissionsResult, which the activity has to forward
 * here. That method then runs the action if the request was granted. Only the live-play group
 * reacts to a refusal.
 */
package com.lorranor.live.ui.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Runs the prepare screen's camera, cover and location actions behind a runtime permission check,
 * as ReadyStartLiveFragmentPermissionsDispatcher does for the fragment; each action runs only once
 * all of its permissions are held.
 */
final class ReadyStartLiveActivityPermissionsDispatcher {

  /**
   * The three request codes differ so that onRequestPermissionsResult can tell which action a
   * result belongs to.
   */
  private static final int REQUEST_CUSTOMCOVER = 21;

  private static final int REQUEST_INITLIVETENCENTPLAY = 22;

  private static final int REQUEST_INITAMAP = 23;

  private static final String[] PERMISSION_CUSTOMCOVER = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Live play needs the cover's three permissions plus phone state and audio recording.
   */
  private static final String[] PERMISSION_INITLIVETENCENTPLAY = new String[]{"android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

  private static final String[] PERMISSION_INITAMAP = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private ReadyStartLiveActivityPermissionsDispatcher() {
  }

  static void initLiveTencentPlayWithPermissionCheck(ReadyStartLiveActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITLIVETENCENTPLAY)) {
      target.initLiveTencentPlay();
    } else {
      // This call is asynchronous and nothing runs now; initLiveTencentPlay waits for the result
      // to come back through onRequestPermissionsResult.
      ActivityCompat.requestPermissions(target, PERMISSION_INITLIVETENCENTPLAY, REQUEST_INITLIVETENCENTPLAY);
    }
  }

  static void customCoverWithPermissionCheck(ReadyStartLiveActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CUSTOMCOVER)) {
      target.customCover();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CUSTOMCOVER, REQUEST_CUSTOMCOVER);
    }
  }

  static void initAMapWithPermissionCheck(ReadyStartLiveActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITAMAP)) {
      target.initAMap();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_INITAMAP, REQUEST_INITAMAP);
    }
  }

  static void onRequestPermissionsResult(ReadyStartLiveActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CUSTOMCOVER:
        // Runs the action only if every requested permission was granted; a refusal of the cover
        // or map group is silent.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.customCover();
        }
        break;
      case REQUEST_INITAMAP:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.initAMap();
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
      // Request codes not issued by this class are ignored.
      default:
        break;
    }
  }
}
