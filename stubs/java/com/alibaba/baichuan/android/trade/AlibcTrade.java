package com.alibaba.baichuan.android.trade;

public class AlibcTrade {
}
