/*
 * Gates MessageFragment.initChat behind the camera, phone-state, storage and audio permissions.
 * initChatWithPermissionCheck calls initChat directly when every permission is held, and otherwise
 * stores a pending request and asks the system. onRequestPermissionsResult then either grants the
 * pending request or calls one of the fragment's denial handlers.
 */
package com.lorranor.live.ui.fragment;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MessageFragmentPermissionsDispatcher {
    private static final String[] PERMISSION_INITCHAT = new String[]{"android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};
    private static final int REQUEST_INITCHAT = 13;
    /**
     * Holds at most one pending chat open, shared across all fragment instances. A second request
     * made before the result arrives replaces the first, and it is cleared after every result for
     * this code.
     */
    private static GrantableRequest PENDING_INITCHAT;

    private MessageFragmentPermissionsDispatcher() {
    }

    static void initChatWithPermissionCheck(MessageFragment target, RecentContact recent) {
        // Needs every listed permission; holding only some still triggers a request.
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_INITCHAT)) {
            target.initChat(recent);
        } else {
            PENDING_INITCHAT = new MessageFragmentInitChatPermissionRequest(target, recent);
            target.requestPermissions(PERMISSION_INITCHAT, REQUEST_INITCHAT);
        }
    }

    static void onRequestPermissionsResult(MessageFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_INITCHAT:
                // verifyPermissions checks that every entry in grantResults is granted; a partial
                // grant counts as a denial.
                if(PermissionUtils.verifyPermissions(grantResults)) {
                    if(PENDING_INITCHAT != null) {
                        PENDING_INITCHAT.grant();
                    }
                } else {
                    // False means no rationale is to be shown for any of these permissions, so the
                    // dialog pointing to the missing permissions is used; otherwise a toast is
                    // shown.
                    if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITCHAT)) {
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

    /**
     * Keeps the clicked contact for the pending chat open and holds the fragment only weakly, so a
     * destroyed fragment turns each action into a no-op.
     */
    private static final class MessageFragmentInitChatPermissionRequest implements GrantableRequest {
        private final WeakReference<MessageFragment> weakTarget;
        private final RecentContact recent;

        private MessageFragmentInitChatPermissionRequest(MessageFragment target, RecentContact recent) {
            this.recent = recent;
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            MessageFragment target = this.weakTarget.get();
            if(target == null) {
                return;
            }
            // Asks again with request code 13, the same value as REQUEST_INITCHAT, so the result
            // comes back through the same case.
            target.requestPermissions(MessageFragmentPermissionsDispatcher.PERMISSION_INITCHAT, 13);
        }

        public void cancel() {
            MessageFragment target = this.weakTarget.get();
            if(target == null) {
                return;
            }
            target.showDeniedByCamera();
        }

        public void grant() {
            MessageFragment target = this.weakTarget.get();
            if(target == null) {
                return;
            }
            target.initChat(recent);
        }
    }
}
