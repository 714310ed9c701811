package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeCallback {
}
