// Plain stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan.trade.biz.core.taoke): affiliate ids.
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {
    public AlibcTaokeParams(String pid, String unionId, String subPid) {
    }
}
