/*
 * Describes how a chart's tooltip looks and how it writes values. AAOptions.tooltip holds it. Each
 * setter stores its argument and returns the same tooltip, so the settings can be chained.
 */
package com.bx.shopMall.AAChartCoreLib.AAOptionsModel;

/** The tooltip of a chart point: its look and how values are written. */
public class AATooltip {
    public Boolean useHTML;
    public String formatter;
    public Integer valueDecimals;
    public String backgroundColor;
    public String borderColor;
    /**
     * Text colour and font size come from an AAStyle, which is built with the same chained
     * setters.
     */
    public AAStyle style;

    public AATooltip useHTML(Boolean useHTML) {
        this.useHTML = useHTML;
        return this;
    }

    public AATooltip formatter(String formatter) {
        this.formatter = formatter;
        return this;
    }

    public AATooltip valueDecimals(Integer valueDecimals) {
        this.valueDecimals = valueDecimals;
        return this;
    }

    public AATooltip backgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public AATooltip borderColor(String borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public AATooltip style(AAStyle style) {
        this.style = style;
        return this;
    }
}
