/*
 * Performs decimal arithmetic on numbers given as strings by parsing them into BigDecimal, which
 * avoids binary floating-point error in the operation itself. Most operations have overloads that
 * add a scale and a rounding mode. The scale-only overloads delegate with HALF_UP, and a mode of 0
 * or null means exact, unrounded work. add, multiply and subtract return BigDecimal's toString,
 * while divide, getMax and getMin return a double's string form.
 */
package com.star.baselibrary.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 精确计算类
 */

public class CalculationUtil {

    /**
     * 两个字符串相加
     *
     * @param str1
     * @param str2
     * @return
     */
    public static String add(String str1, String str2) {
        // An empty or non-numeric string throws NumberFormatException. The sum keeps the larger
        // scale, so "1.5" + "2.25" gives "3.75".
        BigDecimal decimal = new BigDecimal(str1);
        BigDecimal decimal1 = new BigDecimal(str2);
        BigDecimal add = decimal.add(decimal1);
        return add.toString();
    }

    public static String add(String str1, String str2, int scale) {
        return add(str1, str2, scale, BigDecimal.ROUND_HALF_UP);
    }

    public static String add(String str1, String str2, int scale, int roundingMode) {
        // Operands are parsed exactly from their strings, so an unrounded result keeps the input
        // digits.
        BigDecimal decimal = new BigDecimal(str1);
        BigDecimal decimal1 = new BigDecimal(str2);
        // 舍入模式为 0 时不设置精度
        if (roundingMode != 0) {
            // Example: "1.005" + "2" with scale 2 and HALF_UP gives 3.005, rounded to "3.01".
            // BigDecimal.ROUND_UP also has the value 0, so that mode takes the unrounded branch.
            decimal = decimal.add(decimal1).setScale(scale, roundingMode);
        } else {
            decimal = decimal.add(decimal1);
        }
        return decimal.toString();
    }

    public static String setScale(Object object) {
        // The object must be a Number. '#.00' always prints two decimals but no required integer
        // digit, so 3 gives "3.00" and 0.5 gives ".50"; DecimalFormat rounds HALF_EVEN by default.
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        String format = decimalFormat.format(object); //format 返回的是字符串
        return format;
    }

    /**
     * 比较输入的字符串，bigDecimal1 与 bigDecimal2 的大小
     *
     * @return 0时，相等，大于0时，bigDecimal1 大于 bigDecimal2，小于0时，bigDecimal1 小于 bigDecimal2
     */
    public static int compareTo(String str1, String str2, int scale, int roundingMode) {
        BigDecimal decimal = new BigDecimal(str1);
        BigDecimal decimal1 = new BigDecimal(str2);
        // The difference is rounded before the sign test, so "1.004" vs "1" with scale 2 and
        // HALF_UP becomes 0.00 and returns 0.
        BigDecimal subtract = decimal.subtract(decimal1);
        if (roundingMode != 0) {
            subtract = subtract.setScale(scale, roundingMode);
        }
        return subtract.compareTo(BigDecimal.ZERO);
    }

    public static int compareTo(String str1, String str2) {
        // An empty first value counts as equal to anything. A non-empty first value beats an empty
        // second one and returns 1.
        if (TextUtils.isEmpty(str1)) {
            return 0;
        }

        if (TextUtils.isEmpty(str2)) {
            return 1;
        }

        BigDecimal decimal = new BigDecimal(str1);
        BigDecimal decimal1 = new BigDecimal(str2);
        // compareTo ignores scale, so "2.0" and "2.00" are equal.
        return decimal.compareTo(decimal1);
    }

    public static int thanZero(String value) {
        BigDecimal decimal = new BigDecimal(value);
        // Scale is ignored here too, so "0.00" returns 0.
        return decimal.compareTo(new BigDecimal("0"));
        /*
         * 返回值 1 大于0 0 0 -1 小于0
         * */
    }

    public static String divide(String str1, String str2) throws IllegalAccessException {
        // A null rounding mode selects exact division, and the scale 0 is then unused.
        return divide(str1, str2, 0, null);
    }

    public static String divide(String str1, String str2, int scale) throws IllegalAccessException {
        return divide(str1, str2, scale, RoundingMode.HALF_UP);
    }

    public static String divide(String str1, String str2, int scale, RoundingMode roundingMode) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        BigDecimal decimal = new BigDecimal(str1);
        BigDecimal decimal1 = new BigDecimal(str2);
        /**
         * 指定舍入模式时按 scale 位数舍入，
         * 未指定时做精确除法，除不尽会抛出异常
         */
        if (roundingMode != null) {
            // The quotient becomes a double before printing, so trailing zeros are lost and very
            // large or small values may print in exponent form. For example, "1" / "2" with scale
            // 2 gives 0.50, returned as "0.5".
            return Double.valueOf(decimal.divide(decimal1, scale, roundingMode).doubleValue()).toString();
        }
        return Double.valueOf(decimal.divide(decimal1).doubleValue()).toString();
    }

    public static String getMax(String str1, String str2) {
        // Both values pass through double first, so digits beyond double precision are lost. The
        // result also prints as a double, e.g. "2" and "1" give "2.0".
        BigDecimal decimal = new BigDecimal(Double.parseDouble(str1));
        BigDecimal decimal1 = new BigDecimal(Double.parseDouble(str2));
        return Double.valueOf(decimal.max(decimal1).doubleValue()).toString();
    }

    public static String getMin(String str1, String str2) {
        BigDecimal decimal = new BigDecimal(Double.parseDouble(str1));
        BigDecimal decimal1 = new BigDecimal(Double.parseDouble(str2));
        return Double.valueOf(decimal.min(decimal1).doubleValue()).toString();
    }

    public static String multiply(String str1, String str2) {
        // Empty input returns "" instead of throwing.
        if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
            return "";
        }
        BigDecimal decimal = new BigDecimal(str1);
        BigDecimal decimal1 = new BigDecimal(str2);
        return decimal.multiply(decimal1).toString();
    }

    public static String multiply(String str1, String str2, int scale) {
        if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
            return "";
        }
        return multiply(str1, str2, scale, BigDecimal.ROUND_HALF_UP);
    }

    public static String multiply(String str1, String str2, int scale, int roundingMode) {
        if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
            return "";
        }

        BigDecimal decimal = new BigDecimal(str1);
        BigDecimal decimal1 = new BigDecimal(str2);
        if (roundingMode != 0) {
            decimal = decimal.multiply(decimal1).setScale(scale, roundingMode);
        } else {
            decimal = decimal.multiply(decimal1);
        }
        return decimal.toString();
    }

    public static String subtract(String str1, String str2) {
        // Rounding mode 0 means no rounding, so the scale 0 is ignored and the difference is
        // exact, e.g. "5" - "1.25" gives "3.75".
        return subtract(str1, str2, 0, 0);
    }

    public static String subtract(String str1, String str2, int scale) {
        return subtract(str1, str2, scale, BigDecimal.ROUND_HALF_UP);
    }

    public static String subtract(String str1, String str2, int scale, int roundingMode) {
        if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
            return "";
        }
        BigDecimal decimal = new BigDecimal(str1);
        BigDecimal decimal1 = new BigDecimal(str2);
        if (roundingMode != 0) {
            decimal = decimal.subtract(decimal1).setScale(scale, roundingMode);
        } else {
            decimal = decimal.subtract(decimal1);
        }
        return decimal.toString();
    }
}
