package com.bx.shopMall.AAChartCoreLib.AATools;

import android.graphics.Color;

import java.util.Locale;

/** Chart colours as CSS strings ("rgba(r,g,b,a)", "#RRGGBB"), and their Android colour value. */
public class AAColor {

    public static String rgbaColor(int red, int green, int blue, float alpha) {
        return String.format(Locale.US, "rgba(%d,%d,%d,%s)", red, green, blue, alpha);
    }

    /** The colour a CSS string names; black when it names none. */
    public static int toColorInt(String css) {
        if (css == null) {
            return Color.BLACK;
        }
        String s = css.trim();
        try {
            if (s.startsWith("rgba(") || s.startsWith("rgb(")) {
                String[] parts = s.substring(s.indexOf('(') + 1, s.lastIndexOf(')')).split(",");
                int r = Integer.parseInt(parts[0].trim());
                int g = Integer.parseInt(parts[1].trim());
                int b = Integer.parseInt(parts[2].trim());
                float a = parts.length > 3 ? Float.parseFloat(parts[3].trim()) : 1f;
                return Color.argb(Math.round(a * 255), r, g, b);
            }
            return Color.parseColor(s);
        } catch (RuntimeException e) {
            return Color.BLACK;
        }
    }
}
