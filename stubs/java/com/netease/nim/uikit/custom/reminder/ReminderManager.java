package com.netease.nim.uikit.custom.reminder;

public class ReminderManager {
}
