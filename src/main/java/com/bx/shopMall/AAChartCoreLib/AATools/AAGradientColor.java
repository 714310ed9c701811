package com.bx.shopMall.AAChartCoreLib.AATools;

import java.util.HashMap;

/** A linear gradient fill: its direction and its start and end colours. */
public class AAGradientColor {

    public static HashMap<String, Object> linearGradient(AALinearGradientDirection direction, String startColor, String endColor) {
        HashMap<String, Object> gradient = new HashMap<>();
        gradient.put("direction", direction);
        gradient.put("startColor", startColor);
        gradient.put("endColor", endColor);
        return gradient;
    }
}
