/*
 * Puts startChat behind a runtime check for the camera, phone state, storage and microphone
 * permissions. If all of them are held, the chat starts at once. Otherwise the request is parked
 * in a static pending slot and the system dialog is shown. onRequestPermissionsResult later grants
 * the parked request or shows a denial message, and the slot holds one request at a time.
 */
package com.lorranor.live.ui.fragment;

import com.lorranor.live.entity.response.FansResponse;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class FansMessageFragmentPermissionsDispatcher {
  private static final int REQUEST_STARTCHAT = 5;

  /**
   * All five must be granted, because PermissionUtils checks the whole array.
   */
  private static final String[] PERMISSION_STARTCHAT = new String[] {"android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

  /**
   * Static and shared, so a newer request overwrites an older one that is still waiting for its
   * answer.
   */
  private static GrantableRequest PENDING_STARTCHAT;

  private FansMessageFragmentPermissionsDispatcher() {
  }

  static void startChatWithPermissionCheck(FansMessageFragment target,
      FansResponse item) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_STARTCHAT)) {
      target.startChat(item);
    } else {
      // Stored before the system dialog opens, so the answer can find the chat it belongs to.
      PENDING_STARTCHAT = new FansMessageFragmentStartChatPermissionRequest(target, item);
      target.requestPermissions(PERMISSION_STARTCHAT, REQUEST_STARTCHAT);
    }
  }

  static void onRequestPermissionsResult(FansMessageFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTCHAT:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_STARTCHAT != null) {
          PENDING_STARTCHAT.grant();
        }
      } else {
        // When no rationale can be shown, showNotAskForStartLive is used instead of the plain
        // message.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTCHAT)) {
          target.showNotAskForStartLive();
        } else {
          target.showDeniedByCamera();
        }
      }
      // Cleared after every answer, granted or not, so a later result cannot replay an old chat.
      PENDING_STARTCHAT = null;
      break;
      default:
      break;
    }
  }

  private static final class FansMessageFragmentStartChatPermissionRequest implements GrantableRequest {
    /**
     * Weak, so a parked request does not keep a destroyed fragment alive; each method returns
     * quietly once the fragment is gone.
     */
    private final WeakReference<FansMessageFragment> weakTarget;

    private final FansResponse item;

    private FansMessageFragmentStartChatPermissionRequest(FansMessageFragment target,
        FansResponse item) {
      this.weakTarget = new WeakReference<>(target);
      this.item = item;
    }

    @Override
    public void proceed() {
      FansMessageFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_STARTCHAT, REQUEST_STARTCHAT);
    }

    @Override
    public void cancel() {
      FansMessageFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedByCamera();
    }

    @Override
    public void grant() {
      FansMessageFragment target = weakTarget.get();
      if (target == null) return;
      target.startChat(item);
    }
  }
}
