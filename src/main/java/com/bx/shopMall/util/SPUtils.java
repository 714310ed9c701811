package com.bx.shopMall.util;

import com.star.baselibrary.util.SPGetDetailUtil;

/** The shop's stored settings: the goods-search history. */
public class SPUtils {

    /** Forgets every keyword searched before. */
    public static void clearHistory() {
        SPGetDetailUtil.deleteDatas();
    }
}
