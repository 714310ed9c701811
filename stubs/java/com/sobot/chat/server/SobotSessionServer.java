package com.sobot.chat.server;

public class SobotSessionServer {
}
