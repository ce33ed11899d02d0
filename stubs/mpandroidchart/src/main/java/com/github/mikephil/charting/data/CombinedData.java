// Stand-in for the unserved MPAndroidChart library: only the members this app calls.
package com.github.mikephil.charting.data;

/** Holds at most one data object per chart type for a CombinedChart. */
public class CombinedData {
    private LineData lineData;
    private BarData barData;

    public void setData(LineData data) { lineData = data; }
    public void setData(BarData data) { barData = data; }

    /** Scatter, candle and bubble data are never built by the app; the chart has nothing of them to draw. */
    public void setData(ScatterData data) { }
    public void setData(CandleData data) { }
    public void setData(BubbleData data) { }
    public LineData getLineData() { return lineData; }
    public BarData getBarData() { return barData; }
}
