package com.raltevex.school.student.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import com.raltevex.school.student.R;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.a.a_2;
import org.xclcharts.a.b_2;
import org.xclcharts.d.d_2;

public class BarChart12View extends DemoView {
    private String TAG = "BarChart12View";
    private a_2 chart = new a_2();
    //分类轴标签集合
    private List<String> categories = new LinkedList<>();
    private List<b_2> dataSeries = new LinkedList<>();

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
        a(this, chart);
    }

    //图所占范围大小
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        chart.c(w, h);
    }


    /**
     * Every constructor calls this with 50. It can be called again with another maximum.
     */
    public void setupChart(int maxvalue) {
        // An exception is only printed, so a failure partway leaves just the settings applied
        // before it.
        try {

            int[] ltrb = getBarLnDefaultSpadding();
            chart.a(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
            //标签轴
            chart.a(categories);
            chart.b(dataSeries);
            //数值轴
            chart.n().a(maxvalue);
            chart.n().b(0.0);
            chart.J().a();
            chart.J().c();
            //设置自定义数值轴标签显示格式
            chart.n().a(value -> formatLabel(value));
            chart.b().a(true);
            chart.b().a(d_2.n.NORMAL);
            chart.b().f().setColor(this.getResources().getColor(R.color.text_black));
            chart.b().f()
                    .setTextSize(org.xclcharts.b.a_2.a(this.getContext(), 11));
            chart.b().a(15);
            chart.b().a(d_2.f.ROUNDBAR);

            chart.o().f().setColor(this.getResources().getColor(R.color.gray));
            chart.o().c(20);
            chart.o().f().setTextSize(org.xclcharts.b.a_2.a(this.getContext(), 11));
            chart.o().g();

            chart.Z();
            chart.W();
            chart.S();
            chart.H().b();
            chart.n().a();
            chart.a(value -> formatValue(value));
            chart.a(d_2.e.TICKMARKS);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //数值轴标签显示格式
    private static String formatLabel(String value) {
        // The label arrives as text. A non-numeric value throws NumberFormatException, which is
        // not caught here.
        Double v = Double.parseDouble(value);
        // "#0" keeps no decimals and rounds half-even: "12.6" gives "13" and "12.5" gives "12".
        DecimalFormat df = new DecimalFormat("#0");
        return df.format(v);
    }

    private static String formatValue(Double value) {
        DecimalFormat df = new DecimalFormat("#0");
        return df.format(value);
    }

    @Override
    public void a(Canvas canvas) {
        // Drawing errors are logged and do not propagate out of the draw call.
        try {
            chart.v(canvas);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

}
