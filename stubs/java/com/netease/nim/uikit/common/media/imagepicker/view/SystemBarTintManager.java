package com.netease.nim.uikit.common.media.imagepicker.view;

public class SystemBarTintManager {
}
