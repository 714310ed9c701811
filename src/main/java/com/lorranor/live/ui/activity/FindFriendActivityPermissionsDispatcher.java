/*
 * Gates the two permission-dependent actions of FindFriendActivity. Each WithPermissionCheck
 * method runs its action at once if every permission in its array is held; otherwise it requests
 * the whole array with its own request code. The activity must forward onRequestPermissionsResult
 * here. Code 7 leads back to getContacts and code 8 to scanCode, each only when all results are
 * granted; other codes are ignored.
 */
package com.lorranor.live.ui.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class FindFriendActivityPermissionsDispatcher {

    private static final int REQUEST_GETCONTACTS = 7;

    private static final String[] PERMISSION_GETCONTACTS = new String[] {"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"};


    private static final int REQUEST_SCANCODE = 8;

    private static final String[] PERMISSION_SCANCODE = new String[] {"android.permission.CAMERA","android.permission.READ_EXTERNAL_STORAGE"};


    private FindFriendActivityPermissionsDispatcher() {
    }

    static void getContactsWithPermissionCheck(FindFriendActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETCONTACTS)) {
            target.getContacts();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETCONTACTS, REQUEST_GETCONTACTS);
        }
    }

    static void scanCodeWithPermissionCheck(FindFriendActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SCANCODE)) {
            target.scanCode();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SCANCODE, REQUEST_SCANCODE);
        }
    }

    /**
     * Denied results do nothing here, so the activity stays as it was and the user can tap again
     * to trigger a new request.
     */
    static void onRequestPermissionsResult(FindFriendActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {

            case REQUEST_GETCONTACTS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getContacts();
                }
                break;
            case REQUEST_SCANCODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.scanCode();
                }
                break;
            default:
                break;
        }
    }
}
