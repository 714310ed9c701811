package com.sobot.chat;

public class SobotApi {
}
