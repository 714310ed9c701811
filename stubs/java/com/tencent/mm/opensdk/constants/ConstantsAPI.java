// Plain stand-in for the WeChat open SDK (com.tencent.mm.opensdk). The served SDK's classes fail
// the JVM's bytecode verifier (class files without stack maps), so they cannot load here.
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
    int COMMAND_LAUNCH_WX_MINIPROGRAM = 19;
}
