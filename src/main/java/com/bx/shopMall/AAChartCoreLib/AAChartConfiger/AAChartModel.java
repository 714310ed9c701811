/*
 * Holds the settings of one chart for AAChartView to draw. The model goes to
 * AAOptionsConstructor.configureChartOptions, and the options it returns go to
 * AAChartView.aa_drawChartWithChartOptions. Each setter stores its argument and returns the same
 * model, so a whole chart can be built in one chained expression. The view reads the fields on
 * every redraw, so any later change shows on the next invalidate.
 */
package com.bx.shopMall.AAChartCoreLib.AAChartConfiger;

/** What a chart shows and how: type, titles, x categories, axis and marker settings, series. */
public class AAChartModel {
    /**
     * The view fills the area under each line only when the type starts with "area", such as
     * "area" or "areaspline"; any other value is drawn as plain lines.
     */
    public String chartType = "line";
    public String title;
    public String subtitle;
    public Boolean dataLabelsEnabled;
    /**
     * The view draws labels only for the first indices that also have data; a label past the
     * longest series is not shown.
     */
    public String[] categories;
    /**
     * Null makes the view use 3 dp; zero or a negative radius draws no markers.
     */
    public Float markerRadius;
    public String yAxisTitle;
    public Float yAxisLineWidth;
    public Float yAxisGridLineWidth;
    public Boolean legendEnabled;
    public String markerSymbolStyle;
    public String markerSymbol;
    /**
     * While this is null the view draws nothing at all; null entries and entries without data are
     * skipped.
     */
    public AASeriesElement[] series;

    public AAChartModel chartType(String chartType) {
        this.chartType = chartType;
        return this;
    }

    public AAChartModel title(String title) {
        this.title = title;
        return this;
    }

    public AAChartModel subtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public AAChartModel dataLabelsEnabled(Boolean dataLabelsEnabled) {
        this.dataLabelsEnabled = dataLabelsEnabled;
        return this;
    }

    public AAChartModel categories(String[] categories) {
        this.categories = categories;
        return this;
    }

    public AAChartModel markerRadius(Float markerRadius) {
        this.markerRadius = markerRadius;
        return this;
    }

    public AAChartModel yAxisTitle(String yAxisTitle) {
        this.yAxisTitle = yAxisTitle;
        return this;
    }

    public AAChartModel yAxisLineWidth(Float yAxisLineWidth) {
        this.yAxisLineWidth = yAxisLineWidth;
        return this;
    }

    public AAChartModel yAxisGridLineWidth(Float yAxisGridLineWidth) {
        this.yAxisGridLineWidth = yAxisGridLineWidth;
        return this;
    }

    public AAChartModel legendEnabled(Boolean legendEnabled) {
        this.legendEnabled = legendEnabled;
        return this;
    }

    public AAChartModel markerSymbolStyle(String markerSymbolStyle) {
        this.markerSymbolStyle = markerSymbolStyle;
        return this;
    }

    public AAChartModel markerSymbol(String markerSymbol) {
        this.markerSymbol = markerSymbol;
        return this;
    }

    public AAChartModel series(AASeriesElement[] series) {
        this.series = series;
        return this;
    }
}
