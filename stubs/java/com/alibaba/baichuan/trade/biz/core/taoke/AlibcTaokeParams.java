package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {
}
