package com.alibaba.baichuan.android.trade.page;

public class AlibcDetailPage {
}
