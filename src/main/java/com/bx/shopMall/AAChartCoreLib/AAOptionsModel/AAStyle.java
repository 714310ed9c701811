package com.bx.shopMall.AAChartCoreLib.AAOptionsModel;

/** Text style of a chart part: colour and font size. */
public class AAStyle {
    public String color;
    public Float fontSize;

    public AAStyle color(String color) {
        this.color = color;
        return this;
    }

    public AAStyle fontSize(Float fontSize) {
        this.fontSize = fontSize;
        return this;
    }
}
