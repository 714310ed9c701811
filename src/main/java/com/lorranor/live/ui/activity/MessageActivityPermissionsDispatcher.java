/*
 * Runs initChat on MessageActivity only after five permissions are granted: camera, phone state,
 * storage read and write, and audio recording. If they are already held the chat opens at once;
 * otherwise the request is stored in PENDING_INITCHAT and the system prompt is shown with request
 * code 12. The activity forwards the result here, which either grants the stored request or shows
 * one of two denial messages, and then clears the pending request.
 */
package com.lorranor.live.ui.activity;

import androidx.core.app.ActivityCompat;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MessageActivityPermissionsDispatcher {
  private static final int REQUEST_INITCHAT = 12;

  private static final String[] PERMISSION_INITCHAT = new String[] {"android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

  /**
   * Static and single: a second tap before the result arrives replaces the first pending request.
   */
  private static GrantableRequest PENDING_INITCHAT;

  private MessageActivityPermissionsDispatcher() { }

  static void initChatWithPermissionCheck(MessageActivity target, RecentContact recent) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITCHAT)) {
      target.initChat(recent);
    } else {
      PENDING_INITCHAT = new MessageActivityInitChatPermissionRequest(target, recent);
      ActivityCompat.requestPermissions(target, PERMISSION_INITCHAT, REQUEST_INITCHAT);
    }
  }

  static void onRequestPermissionsResult(MessageActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITCHAT:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_INITCHAT != null) {
          PENDING_INITCHAT.grant();
        }
      } else {
        // When no rationale is offered after a denial, the settings dialog path is used instead of
        // the toast.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITCHAT)) {
          target.showNotAskForStartLive();
        } else {
          target.showDeniedByCamera();
        }
      }
      PENDING_INITCHAT = null;
      break;
      default:
      break;
    }
  }

  private static final class MessageActivityInitChatPermissionRequest implements GrantableRequest {
    /**
     * Held weakly so a pending request does not keep the activity alive; each method does nothing
     * once it has been collected.
     */
    private final WeakReference<MessageActivity> weakTarget;

    private final RecentContact recent;

    private MessageActivityInitChatPermissionRequest(MessageActivity target, RecentContact recent) {
      this.weakTarget = new WeakReference<>(target);
      this.recent = recent;
    }

    @Override
    public void proceed() {
      MessageActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_INITCHAT, REQUEST_INITCHAT);
    }

    @Override
    public void cancel() {
      MessageActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedByCamera();
    }

    @Override
    public void grant() {
      MessageActivity target = weakTarget.get();
      if (target == null) return;
      target.initChat(recent);
    }
  }
}
