/*
 * Rounded-bar chart view built on the XCL-Charts BarChart. Every constructor runs initView, which
 * styles the chart through setupChart with a data axis from 0 to 50 and binds touch handling to
 * it; onSizeChanged then sizes the chart to the view and render draws it. Category labels and bar
 * values come from the two lists handed to the chart in setupChart.
 */
package com.raltevex.school.student.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import com.raltevex.school.student.R;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.BarChart;
import org.xclcharts.chart.BarData;
import org.xclcharts.renderer.XEnum;

public class BarChart12View extends DemoView {
    private String TAG = "BarChart12View";
    private BarChart chart = new BarChart();
    //分类轴标签集合
    private List<String> categories = new LinkedList<>();
    private List<BarData> dataSeries = new LinkedList<>();

    public BarChart12View(Context context) {
        super(context);
        initView();
    }

    public BarChart12View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BarChart12View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();

    }

    private void initView() {
        //数据轴最大值 50
        setupChart(50);
        bindTouch(this, chart);
    }

    //图所占范围大小
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        chart.setChartRange(w, h);
    }


    /**
     * Public so callers can restyle with another axis maximum; each call reapplies the whole
     * setup. Any exception stops the remaining settings and is only printed, so a failure halfway
     * leaves the chart partly configured.
     */
    public void setupChart(int maxvalue) {
        try {

            // Padding order is left, top, right, bottom, as returned by DemoView.
            int[] ltrb = getBarLnDefaultSpadding();
            chart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
            //标签轴
            chart.setCategories(categories);
            chart.setDataSource(dataSeries);
            //数值轴
            chart.getDataAxis().setAxisMax(maxvalue);
            chart.getDataAxis().setAxisMin(0.0);
            chart.getPlotGrid().showHorizontalLines();
            chart.getPlotGrid().showVerticalLines();
            //设置自定义数值轴标签显示格式
            chart.getDataAxis().setLabelFormatter(value -> formatLabel(value));
            chart.getBar().setItemLabelVisible(true);
            chart.getBar().setItemLabelStyle(XEnum.ItemLabelStyle.NORMAL);
            chart.getBar().getItemLabelPaint().setColor(this.getResources().getColor(R.color.text_black));
            chart.getBar().getItemLabelPaint()
                    .setTextSize(org.xclcharts.common.DensityUtil.dip2px(this.getContext(), 11));
            chart.getBar().setBarRoundRadius(15);
            chart.getBar().setBarStyle(XEnum.BarStyle.ROUNDBAR);

            chart.getCategoryAxis().getTickLabelPaint().setColor(this.getResources().getColor(R.color.gray));
            chart.getCategoryAxis().setTickLabelMargin(20);
            chart.getCategoryAxis().getTickLabelPaint().setTextSize(org.xclcharts.common.DensityUtil.dip2px(this.getContext(), 11));
            chart.getCategoryAxis().hideTickMarks();

            // Panning, scaling and high precision are turned off, so the chart stays a fixed view;
            // the legend and the data-axis line are hidden.
            chart.disablePanMode();
            chart.disableScale();
            chart.disableHighPrecision();
            chart.getPlotLegend().hide();
            chart.getDataAxis().hideAxisLine();
            chart.setItemLabelFormatter(value -> formatValue(value));
            chart.setBarCenterStyle(XEnum.BarCenterStyle.TICKMARKS);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //数值轴标签显示格式
    private static String formatLabel(String value) {
        // Axis labels arrive as strings, so they are parsed first, and a non-numeric label throws
        // NumberFormatException. The "#0" pattern rounds to a whole number, so "12.6" becomes
        // "13".
        Double v = Double.parseDouble(value);
        DecimalFormat df = new DecimalFormat("#0");
        return df.format(v);
    }

    /**
     * Same whole-number format for the labels on the bars, so 7.8 shows as 8.
     */
    private static String formatValue(Double value) {
        DecimalFormat df = new DecimalFormat("#0");
        return df.format(value);
    }

    @Override
    public void render(Canvas canvas) {
        // Drawing errors are logged under TAG and not rethrown.
        try {
            chart.render(canvas);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

}
