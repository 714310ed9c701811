package com.bx.shopMall.AAChartCoreLib.AAChartConfiger;

import com.bx.shopMall.AAChartCoreLib.AAOptionsModel.AAOptions;

/** Builds the drawing options of a chart model. */
public class AAOptionsConstructor {

    public static AAOptions configureChartOptions(AAChartModel aaChartModel) {
        return new AAOptions().chartModel(aaChartModel);
    }
}
