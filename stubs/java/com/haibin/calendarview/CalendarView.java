/* Stand-in for the haibin CalendarView library (not served): only the members this app calls.
 * A week bar over a month grid (no week mode, no swiping: the month changes through the
 * scrollTo... calls). The grid is the MonthView subclass named by the layout attribute
 * app:month_view (a plain grid when it is absent). */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

public class CalendarView extends FrameLayout {

    static final int SCHEME_COLOR = 0xFF11D6B7;
    private static final String SCHEME_TEXT = "记";
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final MonthView monthView;
    private final Calendar today = new Calendar();
    private int minKey = 19710101;
    private int maxKey = 20551231;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private Map<String, Calendar> schemeDates;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today.year = now.get(java.util.Calendar.YEAR);
        today.month = now.get(java.util.Calendar.MONTH) + 1;
        today.day = now.get(java.util.Calendar.DAY_OF_MONTH);
        today.currentDay = true;
        today.currentMonth = true;

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        for (String weekDay : WEEK_DAYS) {
            TextView label = new TextView(context);
            label.setText(weekDay);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(0xFF333333);
            weekBar.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        int barPadding = (int) (8 * getResources().getDisplayMetrics().density);
        weekBar.setPadding(0, barPadding, 0, barPadding);
        column.addView(weekBar);
        String monthClass = attrs == null ? null
                : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "month_view");
        monthView = createMonthView(context, monthClass);
        monthView.mParent = this;
        column.addView(monthView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        selected = copy(today);
        showMonth(today.year, today.month);
    }

    private static MonthView createMonthView(Context context, String className) {
        if (TextUtils.isEmpty(className)) {
            return new PlainMonthView(context);
        }
        try {
            return (MonthView) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("month_view " + className + " cannot be created", e);
        }
    }

    public int getCurYear() {
        return today.year;
    }

    public int getCurMonth() {
        return today.month;
    }

    /** Also reports the day selected now (not as a click) when it lies in the range. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
        if (listener != null && inRange(selected)) {
            listener.onCalendarSelect(selected, false);
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /**
     * smoothScroll is ignored in this stub; the library animates the month change when it is true.
     */
    public void scrollToNext(boolean smoothScroll) {
        int year = shownMonth == 12 ? shownYear + 1 : shownYear;
        int month = shownMonth == 12 ? 1 : shownMonth + 1;
        if (year * 100 + month <= maxKey / 100) {
            moveToMonth(year, month);
        }
    }

    /**
     * As in scrollToNext, smoothScroll is ignored in this stub.
     */
    public void scrollToPre(boolean smoothScroll) {
        int year = shownMonth == 1 ? shownYear - 1 : shownYear;
        int month = shownMonth == 1 ? 12 : shownMonth - 1;
        if (year * 100 + month >= minKey / 100) {
            moveToMonth(year, month);
        }
    }

    /** Shows the month of that day and selects it; a day outside the range is ignored. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar target = day(year, month, day);
        if (!inRange(target)) {
            return;
        }
        boolean monthChanged = year != shownYear || month != shownMonth;
        selected = target;
        showMonth(year, month);
        if (monthChanged && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, false);
        }
    }

    /** Limits the days that can be shown and selected. */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth,
            int maxYearDay) {
        minKey = minYear * 10000 + minYearMonth * 100 + minYearDay;
        maxKey = maxYear * 10000 + maxYearMonth * 100 + maxYearDay;
        if (!inRange(selected)) {
            selected = selected.dayKey() < minKey ? day(minYear, minYearMonth, minYearDay)
                    : day(maxYear, maxYearMonth, maxYearDay);
            scrollToCalendar(selected.year, selected.month, selected.day);
        } else {
            showMonth(shownYear, shownMonth);
        }
    }

    /** Marks the days whose key (Calendar.toString()) is in the map, with that entry's text and colour. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        this.schemeDates = schemeDates;
        showMonth(shownYear, shownMonth);
    }

    void onDayClicked(Calendar calendar) {
        if (!inRange(calendar)) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        boolean monthChanged = calendar.year != shownYear || calendar.month != shownMonth;
        selected = copy(calendar);
        showMonth(calendar.year, calendar.month);
        if (monthChanged && monthChangeListener != null) {
            monthChangeListener.onMonthChange(calendar.year, calendar.month);
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, true);
        }
    }

    /** A month change selects today in today's month, otherwise the first day in range. */
    private void moveToMonth(int year, int month) {
        Calendar target = year == today.year && month == today.month ? copy(today) : day(year, month, 1);
        if (target.dayKey() < minKey) {
            target = day(minKey / 10000, minKey / 100 % 100, minKey % 100);
        } else if (target.dayKey() > maxKey) {
            target = day(maxKey / 10000, maxKey / 100 % 100, maxKey % 100);
        }
        selected = target;
        showMonth(year, month);
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, false);
        }
    }

    private void showMonth(int year, int month) {
        shownYear = year;
        shownMonth = month;
        java.util.Calendar cursor = java.util.Calendar.getInstance();
        cursor.clear();
        cursor.set(year, month - 1, 1);
        cursor.add(java.util.Calendar.DAY_OF_MONTH, 1 - cursor.get(java.util.Calendar.DAY_OF_WEEK));
        monthView.mItems.clear();
        monthView.mCurrentItem = -1;
        for (int i = 0; i < 42; i++) {
            Calendar item = day(cursor.get(java.util.Calendar.YEAR), cursor.get(java.util.Calendar.MONTH) + 1,
                    cursor.get(java.util.Calendar.DAY_OF_MONTH));
            item.currentMonth = item.month == month;
            item.currentDay = item.sameDay(today);
            Calendar mark = schemeDates == null ? null : schemeDates.get(item.toString());
            if (mark != null) {
                item.scheme = TextUtils.isEmpty(mark.scheme) ? SCHEME_TEXT : mark.scheme;
                item.schemeColor = mark.schemeColor;
            }
            if (item.sameDay(selected)) {
                monthView.mCurrentItem = i;
                selected.currentMonth = item.currentMonth;
                selected.scheme = item.scheme;
                selected.schemeColor = item.schemeColor;
            }
            monthView.mItems.add(item);
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        monthView.invalidate();
    }

    private boolean inRange(Calendar calendar) {
        return calendar.dayKey() >= minKey && calendar.dayKey() <= maxKey;
    }

    private Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.year = year;
        calendar.month = month;
        calendar.day = day;
        calendar.currentDay = calendar.sameDay(today);
        return calendar;
    }

    private Calendar copy(Calendar source) {
        Calendar calendar = day(source.year, source.month, source.day);
        calendar.currentMonth = source.currentMonth;
        calendar.scheme = source.scheme;
        calendar.schemeColor = source.schemeColor;
        return calendar;
    }

    public interface OnCalendarSelectListener {

        /** A day outside the range was tapped. */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /** The grid used when the layout names no month_view: day numbers on a tinted selection. */
    private static class PlainMonthView extends MonthView {

        PlainMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawRect(x, y, x + mItemWidth, y + mItemHeight, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 3f,
                    mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.day), x + mItemWidth / 2f, y + mTextBaseLine,
                    hasScheme ? mSchemeTextPaint : calendar.currentDay ? mCurDayTextPaint
                            : calendar.currentMonth ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
