package com.mob.tools.utils;

public class DeviceHelper {
}
