package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
