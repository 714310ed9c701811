package com.sobot.chat.widget.kpswitch.util;

public class StatusBarHeightUtil {
}
