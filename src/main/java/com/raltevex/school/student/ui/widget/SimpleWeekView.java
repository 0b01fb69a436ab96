/*
 * Draws single-row week cells for the haibin calendar. A selected day gets a blurred filled
 * circle, a marked day gets an outlined circle, and the day number is drawn centred in each cell.
 * onPreviewHook sets the shared radius before the draw methods use it.
 */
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

        // The software layer lets the blur mask on the selection paint render.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(25, BlurMaskFilter.Blur.SOLID);
        mSelectedPaint.setMaskFilter(blurMaskFilter);

    }


    /**
     * 更新圆形半径
     */
    @Override
    protected void onPreviewHook() {
        // Integer division first: an 80 by 60 cell gives 60 / 5 × 2 = 24.
        circleRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }


    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, circleRadius, mSelectedPaint);
        // Returning false keeps the library from also drawing the scheme outline over a selected
        // day.
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, circleRadius, mSchemePaint);
    }


    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // A week view is a single row, so the baseline needs no vertical cell offset.
        float baselineY = this.mTextBaseLine;
        int cx = x + mItemWidth / 2;
        if (isSelected) {
            //绘制日期数字，第二参数可自定义不一定是日历的天，可以是周次等
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            //有标记的日子
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : mSchemeTextPaint);
        } else {
            //无标记的日子
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mCurMonthTextPaint);
        }
    }

}
