package com.sobot.chat.core.channel;

public class SobotMsgManager {
}
