/*
 * Runs ContactFriendListFragment.startChat only after the camera, phone-state, storage and audio
 * permissions are granted. When any is missing, startChatWithPermissionCheck stores the fragment
 * and friend in the static PENDING_STARTCHAT and requests the permissions with code 4.
 * onRequestPermissionsResult then either grants that pending request or, on denial, picks one of
 * the fragment's two messages, and clears it in both cases. The pending request holds the fragment
 * weakly, so a fragment that has been collected is skipped.
 */
package com.lorranor.live.ui.fragment;

import com.lorranor.live.entity.response.FansResponse;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ContactFriendListFragmentPermissionsDispatcher {
  private static final int REQUEST_STARTCHAT = 4;

  private static final String[] PERMISSION_STARTCHAT = new String[] {"android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

  /**
   * Holds one request at a time; a second tap before the result replaces the first friend.
   */
  private static GrantableRequest PENDING_STARTCHAT;

  private ContactFriendListFragmentPermissionsDispatcher() {
  }

  static void startChatWithPermissionCheck(ContactFriendListFragment target,
      FansResponse fansResponse) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_STARTCHAT)) {
      target.startChat(fansResponse);
    } else {
      PENDING_STARTCHAT = new ContactFriendListFragmentStartChatPermissionRequest(target, fansResponse);
      target.requestPermissions(PERMISSION_STARTCHAT, REQUEST_STARTCHAT);
    }
  }

  static void onRequestPermissionsResult(ContactFriendListFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTCHAT:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_STARTCHAT != null) {
          PENDING_STARTCHAT.grant();
        }
      } else {
        // If the system will no longer show a rationale, the settings dialog is opened; otherwise
        // the plain denial toast is shown.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTCHAT)) {
          target.showNotAskForStartLive();
        } else {
          target.showDeniedByCamera();
        }
      }
      // Cleared whether the permissions were granted or denied, so a later result can never grant
      // a stale request.
      PENDING_STARTCHAT = null;
        break;
      default:
        break;
    }
  }

  /**
   * proceed requests the same permissions again, cancel shows the denial message and grant starts
   * the chat; each returns without acting if the fragment is gone.
   */
  private static final class ContactFriendListFragmentStartChatPermissionRequest implements GrantableRequest {
    private final WeakReference<ContactFriendListFragment> weakTarget;

    private final FansResponse fansResponse;

    private ContactFriendListFragmentStartChatPermissionRequest(ContactFriendListFragment target,
        FansResponse fansResponse) {
      this.weakTarget = new WeakReference<ContactFriendListFragment>(target);
      this.fansResponse = fansResponse;
    }

    @Override
    public void proceed() {
      ContactFriendListFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_STARTCHAT, REQUEST_STARTCHAT);
    }

    @Override
    public void cancel() {
      ContactFriendListFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedByCamera();
    }

    @Override
    public void grant() {
      ContactFriendListFragment target = weakTarget.get();
      if (target == null) return;
      target.startChat(fansResponse);
    }
  }
}
