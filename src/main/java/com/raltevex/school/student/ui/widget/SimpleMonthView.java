package com.raltevex.school.student.ui.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import org.xclcharts.b.a_2;

/**
 * 简体月视图
 */
public class SimpleMonthView extends MonthView {

    private int circleRadius;
    private Paint restTextPaint = new Paint();
    private Paint circlePaint = new Paint();

    public SimpleMonthView(Context context) {
        super(context);

        //休假状态文本设置
        restTextPaint.setTextSize(a_2.a(context, 9));
        restTextPaint.setColor(0xff51e5ce);
        restTextPaint.setAntiAlias(true);

        //标记日期的文本颜色
        p.setColor(Color.WHITE);

        //描边模糊画笔
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        o.setStrokeWidth(2);
        circlePaint.setColor(0xff51e5ce);
        setLayerType(View.LAYER_TYPE_SOFTWARE, circlePaint);//关闭硬件加速
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(15, BlurMaskFilter.Blur.SOLID);
        circlePaint.setMaskFilter(blurMaskFilter);

        //取消日期文本的粗体
        q.setFakeBoldText(false);
        r.setFakeBoldText(false);
        i.setFakeBoldText(false);
        h.setFakeBoldText(false);
        p.setFakeBoldText(false);


    }

    @Override
    protected void b(int x, int y) {

    }

    @Override
    protected void d() {
        circleRadius = Math.min(w, v) / 5 * 2;
        n.setStyle(Paint.Style.FILL);
    }

    @Override
    protected boolean a(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = w / 2;
        int cy = v / 2;

        return true;
    }

    @Override
    protected void a(Canvas canvas, Calendar calendar, int cx, int cy) {
        int left = cx + w / 2;
        int top = cy + v / 2;
        if (!calendar.g().equals("休")) {//休假日不绘制圆形背景
            canvas.drawCircle(cx + w / 2, cy + v / 2, circleRadius, n);
        }
    }

    @Override
    protected void a(Canvas canvas, Calendar calendar, int cx, int cy, boolean hasScheme, boolean isSelected) {
        float baselineY = cy + x;
        int cX = cx + w / 2;//控件中心点的cx
        int cY = v / 2;
        if (isSelected) {
            //绘制日期数字，第二参数可自定义不一定是日历的天，可以是周次等
            canvas.drawText(String.valueOf(calendar.c()), cX, baselineY, q);
        }
        if (hasScheme) {
            //有标记的日子
            if (!calendar.g().equals("休"))
                p.setColor(Color.WHITE);
            else
                p.setColor(0xff333333);
            r.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(calendar.c()), cX, baselineY, calendar.e() ? r : calendar.d() ? p : i);
            if (calendar.g().equals("休")) {
                canvas.drawText(calendar.g(), cX + a_2.a(getContext(), 5), baselineY + a_2.a(getContext(), 5), restTextPaint);
            }
        } else {
            //无标记的日子
            if (calendar.e()) {
                canvas.drawText(String.valueOf(calendar.c()), cX, baselineY, r);
            } else if (calendar.d()) {
                canvas.drawText(String.valueOf(calendar.c()), cX, baselineY, h);
            } else {
                canvas.drawText(String.valueOf(calendar.c()), cX, baselineY, i);
            }
        }
    }
}
