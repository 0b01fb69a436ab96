/* Stand-in for the haibin CalendarView library (not served): only the members this app calls. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Common ground of MonthView and WeekView: the paints a subclass draws with, the cell size and
 * the text baseline, and the days on show.
 */
public abstract class BaseView extends View {

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;

    CalendarView mParent;
    List<Calendar> mItems = new ArrayList<>();
    int mCurrentItem = -1;
    private float downX;
    private float downY;

    public BaseView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        Paint[] textPaints = {mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint, mSelectTextPaint,
                mCurDayTextPaint};
        for (Paint paint : textPaints) {
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(14 * density);
            paint.setFakeBoldText(true);
        }
        // The colours are fixed in this stub; the library sets these paints from the
        // CalendarView's layout attributes, such as its month and scheme text colours.
        mCurMonthTextPaint.setColor(0xFF333333);
        mOtherMonthTextPaint.setColor(0xFFE1E1E1);
        mSchemeTextPaint.setColor(0xFFFFFFFF);
        mSelectTextPaint.setColor(0xFF333333);
        mCurDayTextPaint.setColor(0xFFFF0000);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0x50CFCFCF);
        // The cell height is a fixed 56dp in this stub; in the library it comes from the
        // calendar_height attribute, which defaults to 56dp.
        mItemHeight = (int) (56 * density);
    }

    /** Called before the cells are drawn, once the cell size is known. */
    protected void onPreviewHook() {
    }

    void measureCells() {
        mItemWidth = getWidth() / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measureCells();
    }

    /** Schemes are drawn in the day's own colour, or the default one when it has none. */
    void prepareSchemePaint(Calendar calendar) {
        mSchemePaint.setColor(calendar.schemeColor != 0 ? calendar.schemeColor : CalendarView.SCHEME_COLOR);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float slop = mItemHeight / 4f;
                if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop
                        && mItemWidth > 0) {
                    int index = (int) (event.getY() / mItemHeight) * 7 + (int) (event.getX() / mItemWidth);
                    if (index >= 0 && index < mItems.size() && mParent != null) {
                        performClick();
                        mParent.onDayClicked(mItems.get(index));
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
