/*
 * Runs two actions of VideoPlayerActivity only once the runtime permissions they need are held.
 * Each WithPermissionCheck method runs its action at once when every listed permission is already
 * granted; otherwise it asks the system. The system's answer has to be forwarded by the activity
 * to onRequestPermissionsResult, which finishes the flow. Request codes 24 and 25 tie each answer
 * back to the action that asked for it. Before asking, the connect-voice path may show a rationale
 * that holds a PermissionRequest, which either resumes the request or cancels it.
 */
package com.lorranor.live.ui.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class VideoPlayerActivityPermissionsDispatcher {
  /**
   * Request codes must not clash with any other code the activity passes to the system, or
   * onRequestPermissionsResult would send an answer to the wrong branch.
   */
  private static final int REQUEST_APPLYCONNECTVOICE = 24;

  private static final String[] PERMISSION_APPLYCONNECTVOICE = new String[] { "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO" };

  private static final int REQUEST_STARTRECORDBYLIVE = 25;

  private static final String[] PERMISSION_STARTRECORDBYLIVE = new String[] { "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO" };

  private VideoPlayerActivityPermissionsDispatcher() {
  }

  /**
   * The record path has no rationale step, and a denial is handled by doing nothing at all.
   */
  static void startRecordByLiveWithPermissionCheck(@NonNull VideoPlayerActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTRECORDBYLIVE)) {
      target.startRecordByLive();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_STARTRECORDBYLIVE, REQUEST_STARTRECORDBYLIVE);
    }
  }

  static void applyConnectVoiceWithPermissionCheck(@NonNull VideoPlayerActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_APPLYCONNECTVOICE)) {
      target.applyConnectVoice();
    } else {
      // This is true only after an earlier denial without "don't ask again", so a first request
      // goes straight to the system dialog.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYCONNECTVOICE)) {
        target.showRationaleForCamera(new VideoPlayerActivityApplyConnectVoicePermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_APPLYCONNECTVOICE, REQUEST_APPLYCONNECTVOICE);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull VideoPlayerActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_APPLYCONNECTVOICE:
      // verifyPermissions needs every result to be granted, so denying one of the four permissions
      // sends the flow to the denial branch.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.applyConnectVoice();
        } else {
        // After a denial, no rationale means the system will no longer show the dialog, so the
        // user is sent to the not-ask message instead of the ordinary denial message.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYCONNECTVOICE)) {
          target.showNotAskForStartLive();
          } else {
          target.showDeniedByCamera();
        }
      }
        break;
      case REQUEST_STARTRECORDBYLIVE:
      // A denied record request is dropped silently, and the user gets no feedback.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startRecordByLive();
      }
        break;
      default:
      break;
    }
  }

  /**
   * Holds the activity weakly so a rationale dialog left open does not keep a destroyed activity
   * in memory. Once the activity has been collected, proceed and cancel do nothing.
   */
  private static final class VideoPlayerActivityApplyConnectVoicePermissionRequest implements PermissionRequest {
    private final WeakReference<VideoPlayerActivity> weakTarget;

    private VideoPlayerActivityApplyConnectVoicePermissionRequest(@NonNull VideoPlayerActivity target) {
      this.weakTarget = new WeakReference<VideoPlayerActivity>(target);
    }

    @Override
    public void proceed() {
      VideoPlayerActivity target = weakTarget.get();
      if (target == null) return;
      // Reuses code 24 so the answer lands in the connect-voice branch, the same as a direct
      // request.
      ActivityCompat.requestPermissions(target, PERMISSION_APPLYCONNECTVOICE, REQUEST_APPLYCONNECTVOICE);
    }

    @Override
      public void cancel() {
      VideoPlayerActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedByCamera();
      }
  }
}
