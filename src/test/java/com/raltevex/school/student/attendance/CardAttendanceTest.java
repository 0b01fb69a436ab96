/*
 * Drives the child's attendance screen in one pass. After logging in, it starts the screen as its
 * route would and steps the month arrows to December 2026. It then taps days on the month grid
 * found by grid() and checks the records panel, and finally moves the year/month picker's month
 * wheel by one. Taps are raw touch events at computed positions, and each wait runs the main
 * looper until the screen shows the server's answer.
 */
package com.raltevex.school.student.attendance;

import static com.raltevex.school.student.attendance.AttendanceTestSupport.click;
import static com.raltevex.school.student.attendance.AttendanceTestSupport.logIn;
import static com.raltevex.school.student.attendance.AttendanceTestSupport.start;
import static com.raltevex.school.student.attendance.AttendanceTestSupport.texts;
import static com.raltevex.school.student.attendance.AttendanceTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.MonthView;
import com.raltevex.school.student.R;
import com.raltevex.school.student.ui.page.studentattendance.StudentAttendanceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The child's month of card records, changing the month, one day's records, the year/month picker. */
@RunWith(RobolectricTestRunner.class)
public class CardAttendanceTest {

    /**
     * Depth-first search for the first MonthView under the view; returns null if there is none.
     */
    private static MonthView grid(View view) {
        if (view instanceof MonthView) {
            return (MonthView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MonthView found = grid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a day of December 2026 on the month grid (six weeks from the Sunday before the 1st). */
    private static void tapDecember(MonthView grid, int day) {
        Calendar first = Calendar.getInstance();
        first.set(2026, Calendar.DECEMBER, 1);
        // DAY_OF_WEEK counts Sunday as 1, so subtracting 1 gives the column of the 1st in a grid
        // that starts on Sunday. The 1st of December 2026 is a Tuesday (3), so day 14 has index 2
        // + 13 = 15: column 1 and row 2, tapped at 1.5 of 7 widths and 2.5 of 6 heights.
        int index = first.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        float x = (index % 7 + 0.5f) * grid.getWidth() / 7f;
        float y = (index / 7 + 0.5f) * grid.getHeight() / 6f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void monthOfRecordsDayDetailsAndMonthPicker() throws Exception {
        logIn();
        // As ARouter starts /app/StudentAttendanceActivity with withString("id", child id).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentAttendanceActivity.class).putExtra("id", "s1");
        StudentAttendanceActivity screen = start(intent);
        TextView month = screen.findViewById(R.id.tv_time);
        View records = screen.findViewById(R.id.rl);
        // The month label having a click listener is the sign used here that the screen can be
        // driven.
        waitUntil(month::hasOnClickListeners);

        // To December 2026 with the arrows (and one month back and forth).
        click(screen.findViewById(R.id.iv_left));
        waitUntil(() -> !month.getText().toString().isEmpty());
        while (!month.getText().toString().equals("2026 - 12")) {
            // Labels are a four-digit year and a zero-padded month, so string order is month
            // order: "2027 - 03" sorts after "2026 - 12" and steps back, while "2026 - 09" sorts
            // before it and steps on.
            boolean later = month.getText().toString().compareTo("2026 - 12") > 0;
            click(screen.findViewById(later ? R.id.iv_left : R.id.iv_next));
        }
        MonthView grid = grid(screen.findViewById(R.id.calendarView));
        tapDecember(grid, 14);
        waitUntil(() -> records.getVisibility() == View.VISIBLE);
        assertEquals("签到|2026-12-14|签到|07:44|", texts(records));
        tapDecember(grid, 11);
        // The panel is already visible from day 14, so visibility can't show that day 11's answer
        // came in; the panel's first text can.
        waitUntil(() -> texts(records).startsWith("请假"));
        assertEquals("请假|2026-12-11 08:00-12:00|", texts(records));
        tapDecember(grid, 10);
        // Day 10 has no records, so the panel hides.
        waitUntil(() -> records.getVisibility() == View.GONE);

        // The picker opens on today (within the school year 2026-09-01 .. 2027-07-10); one month back.
        Calendar shown = Calendar.getInstance();
        Calendar first = Calendar.getInstance();
        first.set(2026, Calendar.SEPTEMBER, 1);
        Calendar last = Calendar.getInstance();
        last.set(2027, Calendar.JULY, 10);
        // Clamps today into the school year the picker allows; shown may then be the same object
        // as first or last.
        if (shown.before(first)) {
            shown = first;
        } else if (shown.after(last)) {
            shown = last;
        }
        // On September 2026 the picker cannot go back a month, so the wheel moves forward instead.
        boolean atStart = shown.get(Calendar.YEAR) == 2026 && shown.get(Calendar.MONTH) == Calendar.SEPTEMBER;
        click(month);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View monthWheel = picker.findViewById(R.id.month);
        // A tap a fifth of the wheel's height below the middle moves it one item down, to the next
        // month; a tap above the middle moves it one item up.
        float y = monthWheel.getHeight() / 2f + (atStart ? 1 : -1) * monthWheel.getHeight() / 5f;
        long now = SystemClock.uptimeMillis();
        monthWheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, monthWheel.getWidth() / 2f, y, 0));
        monthWheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, monthWheel.getWidth() / 2f, y, 0));
        click(picker.findViewById(R.id.tv_finish));
        shown.add(Calendar.MONTH, atStart ? 1 : -1);
        // Calendar months count from 0, hence the +1: if today is in March 2027, the label
        // expected is "2027 - 02".
        assertEquals(String.format("%d - %02d", shown.get(Calendar.YEAR), shown.get(Calendar.MONTH) + 1), month.getText().toString());
        // Confirming with tv_finish closes the picker.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }
}
