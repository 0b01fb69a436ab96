/*
 * Draws the month grid cells for the haibin calendar. The constructor prepares the paints: a small
 * teal paint for the "休" marker, white text for marked days, non-bold day numbers, and a blurred
 * outline paint on a software layer. onPreviewHook sets the circle radius before cells are drawn.
 * onDrawScheme paints a filled circle behind every marked day except "休" days. onDrawText picks
 * the number's paint from the selected, marked, today and current-month state, and adds the "休"
 * label beside rest days.
 */
package com.raltevex.school.student.ui.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import org.xclcharts.common.DensityUtil;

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
        restTextPaint.setTextSize(DensityUtil.dip2px(context, 9));
        restTextPaint.setColor(0xff51e5ce);
        restTextPaint.setAntiAlias(true);

        //标记日期的文本颜色
        mSchemeTextPaint.setColor(Color.WHITE);

        //描边模糊画笔
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        mSelectedPaint.setStrokeWidth(2);
        circlePaint.setColor(0xff51e5ce);
        setLayerType(View.LAYER_TYPE_SOFTWARE, circlePaint);//关闭硬件加速
        // A blur mask filter is not rendered under hardware acceleration, which is why the
        // software layer is set just above.
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(15, BlurMaskFilter.Blur.SOLID);
        circlePaint.setMaskFilter(blurMaskFilter);

        //取消日期文本的粗体
        mSelectTextPaint.setFakeBoldText(false);
        mCurDayTextPaint.setFakeBoldText(false);
        mOtherMonthTextPaint.setFakeBoldText(false);
        mCurMonthTextPaint.setFakeBoldText(false);
        mSchemeTextPaint.setFakeBoldText(false);


    }

    @Override
    protected void onLoopStart(int x, int y) {

    }

    @Override
    protected void onPreviewHook() {
        // Integer division runs first. For a 100×80 cell, 80 / 5 = 16, then ×2 gives a radius of
        // 32.
        circleRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = mItemWidth / 2;
        int cy = mItemHeight / 2;

        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int cx, int cy) {
        // cx and cy are the cell's top-left corner, so adding half the item size gives the cell
        // centre used for the circle.
        int left = cx + mItemWidth / 2;
        int top = cy + mItemHeight / 2;
        if (!calendar.getScheme().equals("休")) {//休假日不绘制圆形背景
            canvas.drawCircle(cx + mItemWidth / 2, cy + mItemHeight / 2, circleRadius, mSchemePaint);
        }
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int cx, int cy, boolean hasScheme, boolean isSelected) {
        // Baseline is the cell top plus the library's text baseline offset. cX is the horizontal
        // centre, where the number is drawn.
        float baselineY = cy + mTextBaseLine;
        int cX = cx + mItemWidth / 2;//控件中心点的cx
        int cY = mItemHeight / 2;
        // A selected day that is also marked is drawn twice: first here with the selection paint,
        // then by the marked-day branch below.
        if (isSelected) {
            //绘制日期数字，第二参数可自定义不一定是日历的天，可以是周次等
            canvas.drawText(String.valueOf(calendar.getDay()), cX, baselineY, mSelectTextPaint);
        }
        // The scheme text paint is shared by all cells, so its color is reset on every marked
        // cell: white on the circle, dark grey on "休" days, which have no circle.
        if (hasScheme) {
            //有标记的日子
            if (!calendar.getScheme().equals("休"))
                mSchemeTextPaint.setColor(Color.WHITE);
            else
                mSchemeTextPaint.setColor(0xff333333);
            // This changes the shared current-day paint, so the white color stays for every later
            // cell drawn with it.
            mCurDayTextPaint.setColor(Color.WHITE);
            // Today uses the current-day paint, other days of this month the scheme paint, and
            // days from adjacent months the other-month paint.
            canvas.drawText(String.valueOf(calendar.getDay()), cX, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            if (calendar.getScheme().equals("休")) {
                // The "休" label is drawn 5 dp right of and below the number's centre and baseline,
                // in the 9 dp teal paint.
                canvas.drawText(calendar.getScheme(), cX + DensityUtil.dip2px(getContext(), 5), baselineY + DensityUtil.dip2px(getContext(), 5), restTextPaint);
            }
        } else if (!isSelected) {
            //无标记的日子
            if (calendar.isCurrentDay()) {
                canvas.drawText(String.valueOf(calendar.getDay()), cX, baselineY, mCurDayTextPaint);
            } else if (calendar.isCurrentMonth()) {
                canvas.drawText(String.valueOf(calendar.getDay()), cX, baselineY, mCurMonthTextPaint);
            } else {
                canvas.drawText(String.valueOf(calendar.getDay()), cX, baselineY, mOtherMonthTextPaint);
            }
        }
    }
}
