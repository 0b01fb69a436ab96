/* Stand-in for XCL-Charts (not served): only the members this app calls. */
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.renderer.XChart;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.axis.CategoryAxis;
import org.xclcharts.renderer.axis.DataAxis;
import org.xclcharts.renderer.bar.Bar;
import org.xclcharts.renderer.plot.PlotGrid;
import org.xclcharts.renderer.plot.PlotLegend;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical bars: one group per category, one bar per data series, over a value axis on the left
 * and a category axis at the bottom.
 */
public class BarChart extends XChart {

    private final DataAxis dataAxis = new DataAxis();
    private final CategoryAxis categoryAxis = new CategoryAxis();
    private final Bar bar = new Bar();
    private final PlotGrid plotGrid = new PlotGrid();
    private final PlotLegend plotLegend = new PlotLegend();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> categories = new ArrayList<>();
    private List<BarData> dataSource = new ArrayList<>();
    private IFormatterDoubleCallBack itemLabelFormatter;
    private XEnum.BarCenterStyle barCenterStyle;

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public void setDataSource(List<BarData> dataSource) {
        this.dataSource = dataSource;
    }

    public DataAxis getDataAxis() {
        return dataAxis;
    }

    public CategoryAxis getCategoryAxis() {
        return categoryAxis;
    }

    public Bar getBar() {
        return bar;
    }

    public PlotGrid getPlotGrid() {
        return plotGrid;
    }

    public PlotLegend getPlotLegend() {
        return plotLegend;
    }

    public void setItemLabelFormatter(IFormatterDoubleCallBack formatter) {
        itemLabelFormatter = formatter;
    }

    public void setBarCenterStyle(XEnum.BarCenterStyle style) {
        barCenterStyle = style;
    }

    @Override
    protected void draw(Canvas canvas) {
        float left = paddingLeft;
        float top = paddingTop;
        float right = width - paddingRight;
        float bottom = height - paddingBottom;
        if (right <= left || bottom <= top) {
            return;
        }
        double min = dataAxis.getAxisMin();
        double max = dataAxis.getAxisMax();
        double range = max > min ? max - min : 1;
        // In this stub there are always five divisions, whatever the axis range; XCL-Charts spaces
        // the ticks by the step size set on the data axis.
        int steps = dataAxis.getSteps();
        int count = categories == null ? 0 : categories.size();
        float groupWidth = count == 0 ? 0 : (right - left) / count;

        // grid and value axis labels
        Paint labelPaint = dataAxis.getTickLabelPaint();
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= steps; i++) {
            double value = min + range * i / steps;
            float y = bottom - (float) ((value - min) / range) * (bottom - top);
            if (i > 0 && plotGrid.isHorizontalLinesVisible()) {
                canvas.drawLine(left, y, right, y, plotGrid.getLinePaint());
            }
            if (dataAxis.isTickMarksVisible()) {
                canvas.drawLine(left - 8, y, left, y, dataAxis.getAxisPaint());
            }
            canvas.drawText(dataAxis.formatLabel(value), left - dataAxis.getTickLabelMargin(),
                    y + labelPaint.getTextSize() / 3, labelPaint);
        }
        if (plotGrid.isVerticalLinesVisible()) {
            for (int i = 1; i < count; i++) {
                canvas.drawLine(left + groupWidth * i, top, left + groupWidth * i, bottom, plotGrid.getLinePaint());
            }
        }
        if (dataAxis.isAxisLineVisible()) {
            canvas.drawLine(left, top, left, bottom, dataAxis.getAxisPaint());
        }

        // category axis
        if (categoryAxis.isAxisLineVisible()) {
            canvas.drawLine(left, bottom, right, bottom, categoryAxis.getAxisPaint());
        }
        Paint categoryPaint = categoryAxis.getTickLabelPaint();
        categoryPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float center = left + groupWidth * (i + 0.5f);
            if (categoryAxis.isTickMarksVisible()) {
                float tickX = barCenterStyle == XEnum.BarCenterStyle.TICKMARKS ? center : left + groupWidth * i;
                canvas.drawLine(tickX, bottom, tickX, bottom + 8, categoryAxis.getAxisPaint());
            }
            canvas.drawText(categories.get(i), center,
                    bottom + categoryAxis.getTickLabelMargin() + categoryPaint.getTextSize(), categoryPaint);
        }

        // bars
        int series = dataSource == null ? 0 : dataSource.size();
        if (series == 0 || count == 0) {
            return;
        }
        float barWidth = groupWidth * 0.6f / series;
        for (int s = 0; s < series; s++) {
            BarData data = dataSource.get(s);
            barPaint.setColor(data.color);
            for (int i = 0; i < count && data.dataSet != null && i < data.dataSet.size(); i++) {
                Double value = data.dataSet.get(i);
                if (value == null) {
                    continue;
                }
                double clamped = Math.max(min, Math.min(max, value));
                float barLeft = left + groupWidth * i + groupWidth * 0.2f + barWidth * s;
                float barTop = bottom - (float) ((clamped - min) / range) * (bottom - top);
                RectF rect = new RectF(barLeft, barTop, barLeft + barWidth, bottom);
                if (bar.getBarStyle() == XEnum.BarStyle.ROUNDBAR) {
                    canvas.drawRoundRect(rect, bar.getBarRoundRadius(), bar.getBarRoundRadius(), barPaint);
                } else {
                    canvas.drawRect(rect, barPaint);
                }
                if (bar.isItemLabelVisible()) {
                    String label = itemLabelFormatter == null ? String.valueOf(value)
                            : itemLabelFormatter.doubleFormatter(value);
                    canvas.drawText(label, rect.centerX(), barTop - 6, bar.getItemLabelPaint());
                }
            }
        }

        // legend: one colour square and name per series, along the top edge
        if (plotLegend.isVisible()) {
            Paint keyPaint = categoryAxis.getTickLabelPaint();
            keyPaint.setTextAlign(Paint.Align.LEFT);
            float x = left;
            float size = keyPaint.getTextSize();
            for (BarData data : dataSource) {
                barPaint.setColor(data.color);
                canvas.drawRect(x, top - size * 1.5f, x + size, top - size * 0.5f, barPaint);
                String key = data.key == null ? "" : data.key;
                canvas.drawText(key, x + size * 1.3f, top - size * 0.6f, keyPaint);
                x += size * 2 + keyPaint.measureText(key);
            }
        }
    }
}
