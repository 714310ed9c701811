package com.netease.nim.uikit.common.util.sys;

public class ScreenUtil {
}
