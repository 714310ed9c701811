package com.sobot.chat.utils;

public class MD5Util {
}
