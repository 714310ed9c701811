package com.bx.shopMall.AAChartCoreLib.AATools;

/** Which way a linear gradient runs. */
public enum AALinearGradientDirection {
    ToTop,
    ToBottom,
    ToLeft,
    ToRight
}
