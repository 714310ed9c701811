/*
 * Runs the fragment's contacts and QR-scan actions when every listed permission is already held,
 * and otherwise requests them from the fragment. When the result comes back, the request code
 * selects the action, which runs only if all permissions were granted.
 */
package com.lorranor.live.ui.fragment;

import permissions.dispatcher.PermissionUtils;

final class ContactFindFriendFragmentPermissionsDispatcher {
    private static final int REQUEST_GETCONTACTS = 2;

    private static final String[] PERMISSION_GETCONTACTS = new String[] {"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"};

    private static final int REQUEST_SCANCODE = 3;

    private static final String[] PERMISSION_SCANCODE = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};

    private ContactFindFriendFragmentPermissionsDispatcher() {
    }

    static void getContactsWithPermissionCheck(ContactFindFriendFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_GETCONTACTS)) {
            target.getContacts();
        } else {
            // The literal 2 equals REQUEST_GETCONTACTS, so the result is routed to the contacts
            // case below.
            target.requestPermissions(PERMISSION_GETCONTACTS, 2);
        }
    }

    static void scanCodeWithPermissionCheck(ContactFindFriendFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SCANCODE)) {
            target.scanCode();
        } else {
            // The literal 3 equals REQUEST_SCANCODE, so the result is routed to the scan case
            // below.
            target.requestPermissions(PERMISSION_SCANCODE, 3);
        }
    }

    static void onRequestPermissionsResult(ContactFindFriendFragment target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETCONTACTS:
            // verifyPermissions passes only when every requested permission was granted; a partial
            // grant or a denial leaves the action unrun.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.getContacts();
            }
            break;

            case REQUEST_SCANCODE:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.scanCode();
            }
            break;
            // Request codes this class didn't issue are ignored.
            default:
            break;
        }
    }
}
