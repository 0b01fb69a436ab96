package com.raltevex.school.student.ui.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class SimpleWeekView extends WeekView {


    private int circleRadius;


    public SimpleWeekView(Context context) {
        super(context);

        setLayerType(View.LAYER_TYPE_SOFTWARE, o);
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(25, BlurMaskFilter.Blur.SOLID);
        o.setMaskFilter(blurMaskFilter);

    }


    /**
     * 更新圆形半径
     */
    @Override
    protected void d() {
        circleRadius = Math.min(w, v) / 5 * 2;
        n.setStyle(Paint.Style.STROKE);
    }


    @Override
    protected boolean a(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + w / 2, v / 2, circleRadius, o);
        return false;
    }

    @Override
    protected void a(Canvas canvas, Calendar calendar, int x) {
        canvas.drawCircle(x + w / 2, v / 2, circleRadius, n);
    }


    @Override
    protected void a(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        float baselineY = this.x;
        int cx = x + w / 2;
        if (isSelected) {
            //绘制日期数字，第二参数可自定义不一定是日历的天，可以是周次等
            canvas.drawText(String.valueOf(calendar.c()), cx, baselineY, q);
        } else if (hasScheme) {
            //有标记的日子
            canvas.drawText(String.valueOf(calendar.c()), cx, baselineY, calendar.e() ? r : calendar.d() ? p : p);
        } else {
            //无标记的日子
            canvas.drawText(String.valueOf(calendar.c()), cx, baselineY, calendar.e() ? r : calendar.d() ? h : h);
        }
    }

}
