package com.lorranor.live.ui.live.entity;

public class GoodsProductSpecificationBean {
}
