// Plain stand-in for the NetEase NIM UIKit module (com.netease.nim.uikit.custom.reminder): keeps the unread
// count of the conversations for badges.
package com.netease.nim.uikit.custom.reminder;

public class ReminderManager {
    private static final ReminderManager INSTANCE = new ReminderManager();
    private int sessionUnreadNum;

    public static ReminderManager getInstance() {
        return INSTANCE;
    }

    public void updateSessionUnreadNum(int unreadNum) {
        sessionUnreadNum = unreadNum;
    }
}
