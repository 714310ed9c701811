// Plain stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan.trade.biz.applink.adapter).
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    AlibcNativeFailModeJumpH5,
    AlibcNativeFailModeJumpDOWNLOAD
}
