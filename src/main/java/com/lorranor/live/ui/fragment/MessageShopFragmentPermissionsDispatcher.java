/*
 * Runs MessageShopFragment.initChat only once five runtime permissions are held. If they are
 * already granted it calls initChat at once. Otherwise it stores a pending request in a static
 * field and asks the fragment to request them. The fragment must forward its permission result to
 * onRequestPermissionsResult, which grants the pending request on success or shows one of two
 * denial messages, then clears the pending field. The pending request holds the fragment weakly,
 * so a request that outlives the fragment does nothing.
 */
package com.lorranor.live.ui.fragment;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MessageShopFragmentPermissionsDispatcher {

    /**
     * Request code that identifies this permission batch in the result callback; results with any
     * other code fall to the default case and are ignored.
     */
    private static final int REQUEST_INITCHAT = 14;

    private static final String[] PERMISSION_INITCHAT = {"android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};
    /**
     * Static, so only one pending request exists at a time; a second initChatWithPermissionCheck
     * before the result replaces the first and its contact is dropped.
     */
    private static GrantableRequest PENDING_INITCHAT;

    private MessageShopFragmentPermissionsDispatcher() {
    }

    /**
     * Precondition: target must be attached to an activity, since requireActivity throws
     * IllegalStateException otherwise.
     */
    static void initChatWithPermissionCheck(@NonNull MessageShopFragment target, RecentContact recent) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_INITCHAT)) {
            target.initChat(recent);
        } else {
            PENDING_INITCHAT = new MessageShopFragmentInitChatPermissionRequest(target, recent);
            // The literal 14 equals REQUEST_INITCHAT, so the answer is routed to that case in
            // onRequestPermissionsResult.
            target.requestPermissions(PERMISSION_INITCHAT, 14);
        }
    }

    static void onRequestPermissionsResult(@NonNull MessageShopFragment target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_INITCHAT:
                // Success runs the stored request, which calls initChat with the contact captured
                // when the request was made.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_INITCHAT != null) {
                        PENDING_INITCHAT.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITCHAT)) {
                    target.showNotAskForStartLive();
                } else {
                    target.showDeniedByCamera();
                }
                // Cleared after every outcome for this code, so a later result cannot replay an
                // old contact.
                PENDING_INITCHAT = null;
                break;
            default:
                break;
        }
    }

    /**
     * Captures the contact and a weak reference to the fragment. Each callback first checks that
     * the fragment still exists and returns silently if it was collected.
     */
    private static final class MessageShopFragmentInitChatPermissionRequest implements GrantableRequest {
        private final RecentContact recent;
        private final WeakReference<MessageShopFragment> weakTarget;

        private MessageShopFragmentInitChatPermissionRequest(MessageShopFragment target, RecentContact recent) {
            this.weakTarget = new WeakReference<>(target);
            this.recent = recent;
        }

        @Override
        public void proceed() {
            MessageShopFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_INITCHAT, REQUEST_INITCHAT);
        }

        @Override
        public void cancel() {
            MessageShopFragment target = weakTarget.get();
            if (target == null) return;
            target.showDeniedByCamera();
        }

        @Override
        public void grant() {
            MessageShopFragment target = weakTarget.get();
            if (target == null) return;
            target.initChat(recent);
        }
    }
}
