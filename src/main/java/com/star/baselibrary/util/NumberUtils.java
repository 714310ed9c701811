package com.star.baselibrary.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Short forms of large counts. */
public final class NumberUtils {

    private NumberUtils() {
    }

    /** Below 10000 as it is; from 10000 in 万 and from 100000000 in 亿, one decimal, no trailing ".0". */
    public static String handlerNum(long num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        BigDecimal value = BigDecimal.valueOf(num);
        String unit;
        if (num < 100000000L) {
            value = value.divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN);
            unit = "万";
        } else {
            value = value.divide(BigDecimal.valueOf(100000000L), 1, RoundingMode.DOWN);
            unit = "亿";
        }
        return value.stripTrailingZeros().toPlainString() + unit;
    }
}
