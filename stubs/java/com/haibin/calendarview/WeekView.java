/* Stand-in for the haibin CalendarView library (not served): only the members this app calls.
 * This CalendarView has no week mode (it always shows the month grid), so it puts no WeekView
 * on screen; the class is here for the app's SimpleWeekView and draws like the real one. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * One row of seven days. A subclass draws each cell through the hooks below.
 */
public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        measureCells();
        onPreviewHook();
        for (int d = 0; d < mItems.size() && d < 7; d++) {
            Calendar calendar = mItems.get(d);
            int x = d * mItemWidth;
            boolean isSelected = d == mCurrentItem;
            boolean hasScheme = calendar.hasScheme();
            if (hasScheme) {
                boolean drawScheme = !isSelected || onDrawSelected(canvas, calendar, x, true);
                if (drawScheme) {
                    prepareSchemePaint(calendar);
                    onDrawScheme(canvas, calendar, x);
                }
            } else if (isSelected) {
                onDrawSelected(canvas, calendar, x, false);
            }
            onDrawText(canvas, calendar, x, hasScheme, isSelected);
        }
    }
}
