/* Stand-in for the haibin CalendarView library (not served): only the members this app calls. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * A six-week month grid. A subclass draws each cell through the hooks below; CalendarView
 * creates it from the layout's month_view class name.
 */
public abstract class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
    }

    /** Called for each cell before it is drawn; x, y is its top left corner. */
    protected void onLoopStart(int x, int y) {
    }

    /** Draws the selected cell's background; return true to draw the scheme on top as well. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
            boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * 6, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        measureCells();
        onPreviewHook();
        for (int d = 0; d < mItems.size(); d++) {
            Calendar calendar = mItems.get(d);
            int x = (d % 7) * mItemWidth;
            int y = (d / 7) * mItemHeight;
            onLoopStart(x, y);
            boolean isSelected = d == mCurrentItem;
            boolean hasScheme = calendar.hasScheme();
            if (hasScheme) {
                boolean drawScheme = !isSelected || onDrawSelected(canvas, calendar, x, y, true);
                if (drawScheme) {
                    prepareSchemePaint(calendar);
                    onDrawScheme(canvas, calendar, x, y);
                }
            } else if (isSelected) {
                onDrawSelected(canvas, calendar, x, y, false);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }
}
