package com.sobot.chat.utils;

public class ToastUtil {
}
