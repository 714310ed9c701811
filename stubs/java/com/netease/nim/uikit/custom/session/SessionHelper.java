package com.netease.nim.uikit.custom.session;

public class SessionHelper {
}
