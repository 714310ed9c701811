/*
 * Runs two actions of VideoPlayerFragment only once the runtime permissions they need are held,
 * using the same flow as the activity version. Permission state is checked against the host
 * activity, but requests go through the fragment's own requestPermissions. The answers therefore
 * arrive in the fragment, which has to forward them to onRequestPermissionsResult here. Codes 26
 * and 27 link each answer to its action. The connect-voice path may show a rationale before it
 * asks.
 */
package com.lorranor.live.ui.activity;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class VideoPlayerFragmentPermissionsDispatcher {
  /**
   * Codes 26 and 27 differ from the activity's 24 and 25, so answers from the two hosts cannot be
   * confused.
   */
  private static final int REQUEST_APPLYCONNECTVOICE = 26;

  private static final String[] PERMISSION_APPLYCONNECTVOICE = new String[] { "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO" };

  private static final int REQUEST_STARTRECORDBYLIVE = 27;

  private static final String[] PERMISSION_STARTRECORDBYLIVE = new String[] { "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO" };

  private VideoPlayerFragmentPermissionsDispatcher() {
  }

  static void startRecordByLiveWithPermissionCheck(@NonNull VideoPlayerFragment target) {
    // requireActivity throws while the fragment is detached, so this may only be called while it
    // is attached to an activity.
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_STARTRECORDBYLIVE)) {
      target.startRecordByLive();
    } else {
      // Requesting through the fragment rather than the activity is what makes the answer come
      // back to the fragment's callback.
      target.requestPermissions(PERMISSION_STARTRECORDBYLIVE, REQUEST_STARTRECORDBYLIVE);
    }
  }

  static void applyConnectVoiceWithPermissionCheck(@NonNull VideoPlayerFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_APPLYCONNECTVOICE)) {
      target.applyConnectVoice();
    } else {
      // The rationale check is given the fragment itself, not its activity.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYCONNECTVOICE)) {
        target.showRationaleForCamera(new VideoPlayerFragmentApplyConnectVoicePermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_APPLYCONNECTVOICE, REQUEST_APPLYCONNECTVOICE);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull VideoPlayerFragment target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_APPLYCONNECTVOICE:
      // Every result must be granted. If one permission is refused, the flow goes to the denial
      // handling below.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.applyConnectVoice();
        } else {
        // No rationale after a denial means the system will not ask again, so the user gets the
        // not-ask message instead of the ordinary denial.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYCONNECTVOICE)) {
          target.showNotAskForStartLive();
          } else {
          target.showDeniedByCamera();
        }
      }
        break;
      case REQUEST_STARTRECORDBYLIVE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        // A refused record request is dropped without any message.
        target.startRecordByLive();
      }
        break;
      default:
      break;
    }
  }

  /**
   * Holds the fragment weakly so an open rationale dialog does not keep it in memory. If the
   * fragment is collected, both callbacks return without doing anything.
   */
  private static final class VideoPlayerFragmentApplyConnectVoicePermissionRequest implements PermissionRequest {
    private final WeakReference<VideoPlayerFragment> weakTarget;

    private VideoPlayerFragmentApplyConnectVoicePermissionRequest(@NonNull VideoPlayerFragment target) {
      this.weakTarget = new WeakReference<VideoPlayerFragment>(target);
    }

    @Override
    public void proceed() {
      VideoPlayerFragment target = weakTarget.get();
      if (target == null) return;
      // Sends the request again with code 26 through the fragment, so the answer is handled by the
      // connect-voice branch.
      target.requestPermissions(PERMISSION_APPLYCONNECTVOICE, REQUEST_APPLYCONNECTVOICE);
    }

    @Override
      public void cancel() {
      VideoPlayerFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedByCamera();
      }
  }
}
