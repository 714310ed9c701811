package com.bx.shopMall.AAChartCoreLib.AAChartConfiger;

/** One data series of a chart: its values, name, line width, colour and area fill. */
public class AASeriesElement {
    public String name;
    public Float lineWidth;
    public String color;
    /** A colour string or an AAGradientColor gradient. */
    public Object fillColor;
    public Object[] data;

    public AASeriesElement name(String name) {
        this.name = name;
        return this;
    }

    public AASeriesElement lineWidth(Float lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    public AASeriesElement color(String color) {
        this.color = color;
        return this;
    }

    public AASeriesElement fillColor(Object fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public AASeriesElement data(Object[] data) {
        this.data = data;
        return this;
    }
}
