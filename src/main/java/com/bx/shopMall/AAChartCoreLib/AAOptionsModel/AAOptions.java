package com.bx.shopMall.AAChartCoreLib.AAOptionsModel;

import com.bx.shopMall.AAChartCoreLib.AAChartConfiger.AAChartModel;

/** Everything a chart view draws: the chart model (type, categories, series) and the tooltip. */
public class AAOptions {
    public AAChartModel chartModel;
    public AATooltip tooltip;

    public AAOptions chartModel(AAChartModel chartModel) {
        this.chartModel = chartModel;
        return this;
    }

    public AAOptions tooltip(AATooltip tooltip) {
        this.tooltip = tooltip;
        return this;
    }
}
