/*
 * Validates an 18-character resident ID number by its format and its weighted check character;
 * getRegexUtilManager hands out one shared instance.
 */
package com.lorranor.live.utils;

/** Format checks. */
public class RegexUtil {
    private static RegexUtil instance;
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static synchronized RegexUtil getRegexUtilManager() {
        if (instance == null) {
            instance = new RegexUtil();
        }
        return instance;
    }

    /** A mainland resident ID number: 18 characters whose last one is the ISO 7064 check code. */
    public boolean checkIdCard(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        // Each of the first 17 digits is multiplied by its weight and summed. sum % 11 (0 to 10)
        // indexes CHECK_CODES, so a remainder of 2 asks for 'X'.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES[sum % 11];
    }
}
