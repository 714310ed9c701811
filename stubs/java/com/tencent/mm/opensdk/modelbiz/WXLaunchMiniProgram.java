package com.tencent.mm.opensdk.modelbiz;

public class WXLaunchMiniProgram {
}
