package com.bx.shopMall.util;

/** Text helpers of the shop: money amounts and the goods description HTML. */
public class StringUtils {

    /** The whole part of an amount such as "100.00" (100); 0 when it is no number. */
    public static int String2Int(String value) {
        if (value == null || value.trim().isEmpty()) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Wraps a goods description so its pictures fit the screen width. */
    public static String getNewContent(String htmlText) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + htmlText + "</body></html>";
    }
}
