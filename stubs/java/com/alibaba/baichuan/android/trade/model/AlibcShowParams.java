package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
}
