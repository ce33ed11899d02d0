// Stand-in for the unserved MPAndroidChart library: only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws bars and then lines over one x axis and a left and a right y axis. Every data set is plotted
 * against the left axis; the right axis shows its own range beside it. A tap selects the nearest entry,
 * shades or crosses it and reports it to the listener; tapping the selected entry again clears it.
 * There is no dragging or zooming: those switches are only kept.
 */
public class CombinedChart extends View {
    private static final int LABELS = 6;
    private static final int HIGHLIGHT_COLOR = Color.rgb(255, 187, 115);
    private static final ValueFormatter VALUES = new ValueFormatter() { };
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    /**
     * The legend and description are only held so callers can set them: this chart never draws
     * either one, whereas MPAndroidChart draws both by default.
     */
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final float dp;
    private CombinedData data;
    private Entry selected;
    private OnChartValueSelectedListener listener;
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true, dragEnabled = true, scaleEnabled = true;
    private float extraBottomOffset, borderWidth = 1f, downX, downY;
    private int borderColor = Color.BLACK;

    public CombinedChart(Context context) {
        this(context, null);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
    }

    public void setData(CombinedData data) {
        this.data = data;
        selected = null;
        invalidate();
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public Description getDescription() { return description; }
    public void setNoDataText(String text) { noDataText = text; }

    /** Kept for the caller: borders are off in this chart, as in the charts the app was written for. */
    public void setBorderWidth(float widthDp) { borderWidth = widthDp; }
    public void setBorderColor(int color) { borderColor = color; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public boolean isDragEnabled() { return dragEnabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public void setExtraBottomOffset(float offsetDp) { extraBottomOffset = offsetDp; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { listener = l; }

    private List<ChartData<?>> parts() {
        List<ChartData<?>> l = new ArrayList<>(2);
        if (data != null && data.getBarData() != null) l.add(data.getBarData());
        if (data != null && data.getLineData() != null) l.add(data.getLineData());
        return l;
    }

    /** Works out the axis ranges from the data and the plot area from the label sizes. */
    private void layoutChart() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ChartData<?> d : parts()) {
            xMin = Math.min(xMin, d.getXMin());
            xMax = Math.max(xMax, d.getXMax());
            yMin = Math.min(yMin, d.getYMin());
            yMax = Math.max(yMax, d.getYMax());
        }
        BarData bars = data.getBarData();
        if (bars != null) {
            xMin -= bars.getBarWidth() / 2;
            xMax += bars.getBarWidth() / 2;
        }
        xAxis.calculate(xMin, xMax);
        float space = yMax > yMin ? (yMax - yMin) * 0.1f : 1f;
        // Both y axes get the same range, taken from all data sets together, and every entry is
        // then plotted against the left axis; MPAndroidChart works out each axis's range from only
        // the data sets bound to it and plots each set against its own axis.
        for (YAxis a : new YAxis[]{axisLeft, axisRight}) a.calculate(yMin >= 0 ? 0 : yMin - space, yMax + space);
        float base = 10 * dp, xLabel = shows(xAxis) ? textHeight(xAxis) + 4 * dp : 0;
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        content.set(base + labelWidth(axisLeft), base + (bottom ? 0 : xLabel),
                getWidth() - base - labelWidth(axisRight),
                getHeight() - base - (bottom ? xLabel : 0) - extraBottomOffset * dp);
    }

    private boolean shows(AxisBase a) { return a.isEnabled() && a.isDrawLabelsEnabled(); }

    private float textHeight(AxisBase a) {
        paint.setTextSize(a.getTextSize() * dp);
        return paint.descent() - paint.ascent();
    }

    private float labelWidth(YAxis a) {
        if (!shows(a) || a.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) return 0;
        paint.setTextSize(a.getTextSize() * dp);
        float w = 0;
        for (float v : yLabels(a)) w = Math.max(w, paint.measureText(a.getValueFormatter().getFormattedValue(v)));
        return w + 8 * dp;
    }

    private float[] yLabels(AxisBase a) {
        float[] v = new float[LABELS];
        // The six y labels split the range evenly at exact values, which need not be round
        // numbers; MPAndroidChart rounds its label interval to a round step.
        for (int i = 0; i < LABELS; i++) v[i] = a.mAxisMinimum + (a.mAxisMaximum - a.mAxisMinimum) * i / (LABELS - 1);
        return v;
    }

    /** x labels at a round step of at least 1, so whole x values (months) are never repeated. */
    private List<Float> xLabels() {
        float raw = (xAxis.mAxisMaximum - xAxis.mAxisMinimum) / LABELS;
        float mag = (float) Math.pow(10, Math.floor(Math.log10(Math.max(raw, 1e-6f))));
        float n = raw / mag, step = Math.max(1f, (n > 5 ? 10 : n > 2 ? 5 : n > 1 ? 2 : 1) * mag);
        List<Float> l = new ArrayList<>();
        for (float v = (float) Math.ceil(xAxis.mAxisMinimum / step) * step; v <= xAxis.mAxisMaximum + 1e-4f; v += step) l.add(v);
        return l;
    }

    private float px(float x) {
        return content.left + (x - xAxis.mAxisMinimum) / (xAxis.mAxisMaximum - xAxis.mAxisMinimum) * content.width();
    }

    private float py(YAxis a, float y) {
        return content.bottom - (y - a.mAxisMinimum) / (a.mAxisMaximum - a.mAxisMinimum) * content.height();
    }

    private RectF barRect(BarEntry e, float width) {
        float top = py(axisLeft, Math.max(e.getY(), 0)), bottom = py(axisLeft, Math.min(e.getY(), 0));
        return new RectF(px(e.getX() - width / 2), top, px(e.getX() + width / 2), bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (parts().isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(12 * dp);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        layoutChart();
        paint.setStrokeWidth(dp);
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            paint.setColor(xAxis.getGridColor());
            for (float v : xLabels()) canvas.drawLine(px(v), content.top, px(v), content.bottom, paint);
        }
        for (YAxis a : new YAxis[]{axisLeft, axisRight}) {
            if (!a.isEnabled() || !a.isDrawGridLinesEnabled()) continue;
            paint.setColor(a.getGridColor());
            for (float v : yLabels(a)) canvas.drawLine(content.left, py(a, v), content.right, py(a, v), paint);
        }
        canvas.save();
        canvas.clipRect(content);
        drawBars(canvas);
        drawLines(canvas);
        canvas.restore();
        drawValues(canvas);
        drawAxes(canvas);
    }

    private void drawBars(Canvas canvas) {
        BarData bars = data.getBarData();
        if (bars == null) return;
        paint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : bars.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                RectF r = barRect(e, bars.getBarWidth());
                paint.setColor(set.getColor());
                canvas.drawRect(r, paint);
                if (e == selected) {
                    paint.setColor(Color.argb(set.getHighLightAlpha(), 0, 0, 0));
                    canvas.drawRect(r, paint);
                }
            }
        }
    }

    private void drawLines(Canvas canvas) {
        if (data.getLineData() == null) return;
        for (LineDataSet set : data.getLineData().getDataSets()) {
            List<Entry> es = set.getEntries();
            int n = es.size();
            if (n == 0) continue;
            float[] xs = new float[n], ys = new float[n];
            for (int i = 0; i < n; i++) {
                xs[i] = px(es.get(i).getX());
                ys[i] = py(axisLeft, es.get(i).getY());
            }
            Path path = new Path();
            path.moveTo(xs[0], ys[0]);
            for (int i = 1; i < n; i++) {
                if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    // Control points follow the neighbours' slope, so the curve passes smoothly through each point.
                    int a = Math.max(i - 2, 0), b = Math.min(i + 1, n - 1);
                    float k = 0.2f;
                    path.cubicTo(xs[i - 1] + (xs[i] - xs[a]) * k, ys[i - 1] + (ys[i] - ys[a]) * k,
                            xs[i] - (xs[b] - xs[i - 1]) * k, ys[i] - (ys[b] - ys[i - 1]) * k, xs[i], ys[i]);
                } else {
                    path.lineTo(xs[i], ys[i]);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * dp);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(dp);
            for (int i = 0; i < n; i++) {
                // Circles are drawn solid in the line's colour, whereas MPAndroidChart draws them
                // in the set's circle colour with a hole by default.
                if (set.isDrawCirclesEnabled()) canvas.drawCircle(xs[i], ys[i], 4 * dp, paint);
                if (es.get(i) == selected) {
                    paint.setColor(HIGHLIGHT_COLOR);
                    canvas.drawLine(xs[i], content.top, xs[i], content.bottom, paint);
                    canvas.drawLine(content.left, ys[i], content.right, ys[i], paint);
                    paint.setColor(set.getColor());
                }
            }
        }
    }

    private void drawValues(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(9 * dp);
        paint.setTextAlign(Paint.Align.CENTER);
        for (ChartData<?> d : parts()) {
            for (DataSet<? extends Entry> set : d.getDataSets()) {
                if (!set.isDrawValuesEnabled()) continue;
                // Value labels here are always black and use one default formatter for every set,
                // whereas MPAndroidChart uses each data set's own value colour, text size and
                // formatter.
                paint.setColor(Color.BLACK);
                for (Entry e : set.getEntries())
                    canvas.drawText(VALUES.getFormattedValue(e.getY()), px(e.getX()), py(axisLeft, e.getY()) - 5 * dp, paint);
            }
        }
    }

    private void drawAxes(Canvas canvas) {
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float xLine = bottom ? content.bottom : content.top;
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(dp);
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            canvas.drawLine(content.left, xLine, content.right, xLine, paint);
        }
        if (shows(xAxis)) {
            float h = textHeight(xAxis);
            float base = bottom ? xLine + 4 * dp + h - paint.descent() : xLine - 4 * dp - paint.descent();
            paint.setColor(xAxis.getTextColor());
            paint.setTextAlign(Paint.Align.CENTER);
            for (float v : xLabels()) canvas.drawText(xAxis.getValueFormatter().getFormattedValue(v), px(v), base, paint);
        }
        drawYAxis(canvas, axisLeft, content.left, true);
        drawYAxis(canvas, axisRight, content.right, false);
    }

    private void drawYAxis(Canvas canvas, YAxis a, float x, boolean left) {
        if (!a.isEnabled()) return;
        if (a.isDrawAxisLineEnabled()) {
            paint.setColor(a.getAxisLineColor());
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
        if (!a.isDrawLabelsEnabled()) return;
        boolean outside = a.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        float shift = textHeight(a) / 2 - paint.descent();
        paint.setColor(a.getTextColor());
        paint.setTextAlign(left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float tx = x + (left == outside ? -4 * dp : 4 * dp);
        for (float v : yLabels(a)) canvas.drawText(a.getValueFormatter().getFormattedValue(v), tx, py(a, v) + shift, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!touchEnabled || parts().isEmpty()) return super.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP
                && Math.hypot(ev.getX() - downX, ev.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            performClick();
            select(ev.getX(), ev.getY());
        }
        return true;
    }

    /** Picks the entry nearest the tap (a tap anywhere on a bar counts as on it). */
    private void select(float tx, float ty) {
        layoutChart();
        Entry best = null;
        int bestSet = -1;
        double bestDist = Double.MAX_VALUE;
        for (ChartData<?> d : parts()) {
            List<? extends DataSet<? extends Entry>> sets = d.getDataSets();
            for (int i = 0; i < sets.size(); i++) {
                for (Entry e : sets.get(i).getEntries()) {
                    float ey = py(axisLeft, e.getY());
                    if (e instanceof BarEntry) {
                        float y0 = py(axisLeft, 0);
                        ey = Math.max(Math.min(ty, Math.max(ey, y0)), Math.min(ey, y0));
                    }
                    double dist = Math.hypot(px(e.getX()) - tx, ey - ty);
                    if (dist < bestDist) {
                        bestDist = dist;
                        best = e;
                        bestSet = i;
                    }
                }
            }
        }
        if (best == null || best == selected) {
            selected = null;
            invalidate();
            if (listener != null) listener.onNothingSelected();
            return;
        }
        selected = best;
        invalidate();
        if (listener != null) listener.onValueSelected(best, new Highlight(best.getX(), best.getY(), bestSet));
    }
}
