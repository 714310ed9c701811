package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
}
