/*
 * Gates starting a chat behind five runtime permissions: camera, phone state, storage read and
 * write, and microphone. startChatWithPermissionCheck either calls startChat at once or stores a
 * pending request and asks the system. onRequestPermissionsResult, given the same request code,
 * then either replays the stored request or shows one of two denial messages. The pending request
 * sits in a single static slot shared by every fragment instance, so a second check before the
 * first result replaces the first item.
 */
package com.lorranor.live.ui.fragment;

import android.Manifest;

import com.lorranor.live.entity.response.FansResponse;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class FollowMessageFragmentPermissionsDispatcher {
  /**
   * Request code matched in onRequestPermissionsResult; results carrying any other code fall to
   * the default branch and change nothing.
   */
  private static final int REQUEST_STARTCHAT = 9;

  private static final String[] PERMISSION_STARTCHAT = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

  /**
   * Holds at most one deferred chat start between the permission request and its result, and is
   * cleared after each result for this code.
   */
  private static GrantableRequest PENDING_STARTCHAT;

  private FollowMessageFragmentPermissionsDispatcher() {
  }

  static void startChatWithPermissionCheck(FollowMessageFragment target, FansResponse item) {
    // All five permissions must already be held; if even one is missing, the whole array is
    // requested again.
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_STARTCHAT)) {
      target.startChat(item);
    } else {
      PENDING_STARTCHAT = new FollowMessageFragmentStartChatPermissionRequest(target, item);
      target.requestPermissions(PERMISSION_STARTCHAT, REQUEST_STARTCHAT);
    }
  }

  static void onRequestPermissionsResult(FollowMessageFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTCHAT:
      // Proceeds only when the returned results report every permission as granted.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if(PENDING_STARTCHAT == null)return;
        PENDING_STARTCHAT.grant();
      } else {
          // A false rationale flag after a denial is taken to mean the system will not show the
          // prompt again, so the "not ask" message is shown instead of the camera denial message.
          if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTCHAT)){
              target.showNotAskForStartLive();
          }else{
              target.showDeniedByCamera();
          }

      }

      PENDING_STARTCHAT = null;
      break;

      default:
      break;
    }
  }

  private static final class FollowMessageFragmentStartChatPermissionRequest implements GrantableRequest {
    /**
     * A weak reference keeps a pending request from holding a destroyed fragment in memory; each
     * callback returns silently once the fragment has been collected.
     */
    private final WeakReference<FollowMessageFragment> weakTarget;

    private final FansResponse item;

    private FollowMessageFragmentStartChatPermissionRequest(FollowMessageFragment target,
        FansResponse item) {
      this.weakTarget = new WeakReference<FollowMessageFragment>(target);
      this.item = item;
    }

    @Override
    public void proceed() {
      FollowMessageFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_STARTCHAT, REQUEST_STARTCHAT);
    }

    @Override
    public void cancel() {
      FollowMessageFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedByCamera();
    }

    @Override
    public void grant() {
      FollowMessageFragment target = weakTarget.get();
      if (target == null) return;
      target.startChat(item);
    }
  }
}
