package com.lorranor.live.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The colour lookup tables of the live pusher's filters, by index. Index 0 is no filter (null);
 * each other index is a 512x512 lookup table of 8x8 tiles, built here, that tints the picture
 * with that filter's colour.
 */
public class FilterUtils {
    private static FilterUtils instance;
    private static final int[] TINTS = {
            0, Color.rgb(255, 200, 200), Color.rgb(255, 235, 200), Color.rgb(200, 230, 255),
            Color.rgb(220, 255, 220), Color.rgb(240, 220, 255), Color.rgb(255, 255, 210),
            Color.rgb(210, 210, 210), Color.rgb(255, 220, 235), Color.rgb(200, 255, 250)
    };

    public static synchronized FilterUtils getFilterUtilsManager() {
        if (instance == null) {
            instance = new FilterUtils();
        }
        return instance;
    }

    public Bitmap getFilterBitmap(Resources resources, int index) {
        if (index <= 0 || index >= TINTS.length) return null;
        int tint = TINTS[index];
        Bitmap lut = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[512 * 512];
        for (int blue = 0; blue < 64; blue++) {
            int tileX = (blue % 8) * 64;
            int tileY = (blue / 8) * 64;
            for (int g = 0; g < 64; g++) {
                for (int r = 0; r < 64; r++) {
                    int red = r * 255 / 63 * Color.red(tint) / 255;
                    int green = g * 255 / 63 * Color.green(tint) / 255;
                    int bl = blue * 255 / 63 * Color.blue(tint) / 255;
                    pixels[(tileY + g) * 512 + tileX + r] = Color.rgb(red, green, bl);
                }
            }
        }
        lut.setPixels(pixels, 0, 512, 0, 0, 512, 512);
        return lut;
    }
}
