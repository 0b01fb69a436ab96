/*
 * Drives the timetable screen under Robolectric and compares its header count and course column
 * with the seed tables C1 and C2. The test logs in and waits for the home fragment to show the
 * first child before opening the timetable. It then checks today's lessons, taps another weekday
 * and checks that day, and switches child through the same home fragment. Each check polls until
 * the text changes, and the child switch is undone in a finally block.
 */
package com.raltevex.school.student.ui;

import static com.raltevex.school.student.ui.HomeTestSupport.column;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.raltevex.school.student.R;
import com.raltevex.school.student.ui.page.home.MyTimetableActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** The timetable screen (route /app/MyTimetableActivity, no extras), logged in as the seeded parent. */
@RunWith(RobolectricTestRunner.class)
public class TimetableTest {

    @Rule
    public final StartTestSupport screens = new StartTestSupport();

    /** The seed's lessons of classes c1 (s1's) and c2 (s2's), Monday to Friday. */
    private static final String[][] C1 = {{"语文", "数学", "英语", "音乐", "体育"}, {"数学", "语文", "科学", "英语", "美术"},
            {"语文", "英语", "数学", "体育", "科学"}, {"数学", "语文", "美术", "英语", "音乐"}, {"英语", "数学", "语文", "科学", "体育"}};
    private static final String[][] C2 = {{"数学", "语文", "英语", "科学", "体育"}, {"语文", "英语", "数学", "美术", "音乐"},
            {"英语", "数学", "语文", "科学", "体育"}, {"语文", "数学", "科学", "英语", "美术"}, {"数学", "英语", "语文", "音乐", "体育"}};

    private static List<String> lessons(String[][] week, int day) {
        // Days 1 to 5 index rows 0 to 4, and weekend days 6 and 7 give an empty list, so a weekend
        // run expects a count of 0.
        return day <= 5 ? Arrays.asList(week[day - 1]) : Collections.emptyList();
    }

    /** Today's lessons, another day's on a tap, today's of the other child after a switch. */
    @Test
    public void showsTodayAnotherDayOnTapAndReloadsOnAChildChange() {
        // Maps Calendar's Sunday=1..Saturday=7 onto Monday=1..Sunday=7: Monday (2) becomes
        // (2+5)%7+1=1, and Sunday (1) becomes 6%7+1=7.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        // Always a weekday other than today, so the tap is sure to change the header text: a
        // Monday run taps Tuesday.
        int other = today == 1 ? 2 : 1;
        StartTestSupport.logIn();
        MainActivity main = screens.start(MainActivity.class);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("首页");
        StartTestSupport.waitUntil(() -> "刘子涵".equals(((TextView) home.getView().findViewById(R.id.tv_student_name)).getText().toString()));
        MyTimetableActivity timetable = screens.start(MyTimetableActivity.class);
        TextView count = timetable.findViewById(R.id.tv_number);
        RecyclerView courses = timetable.findViewById(R.id.rv_course_list);
        StartTestSupport.waitUntil(() -> count.getText().length() > 0);
        assertEquals("今日共有 " + lessons(C1, today).size() + " 节课", count.getText().toString());
        assertEquals(lessons(C1, today), column(courses, R.id.tv_home_course_title));

        ((RecyclerView) timetable.findViewById(R.id.rv_week_day)).getChildAt(other - 1).performClick();
        // Cell other-1 is the day's position in the week row, and the header switches from "今日" to
        // the tapped day's name.
        StartTestSupport.waitUntil(() -> count.getText().toString().equals((other == 1 ? "周一" : "周二") + "共有 5 节课"));
        assertEquals(lessons(C1, other), column(courses, R.id.tv_home_course_title));

        try {
            HomeTestSupport.choose(home, "刘子轩");
            // Waiting for the "今日" prefix shows the child change has reset the screen to today.
            StartTestSupport.waitUntil(() -> count.getText().toString().startsWith("今日"));
            assertEquals("今日共有 " + lessons(C2, today).size() + " 节课", count.getText().toString());
            // Polls instead of asserting, since the rows may refresh after the count text does.
            StartTestSupport.waitUntil(() -> column(courses, R.id.tv_home_course_title).equals(lessons(C2, today)));
        } finally {
            // Restores the first child even when an assertion fails.
            HomeTestSupport.makeFirstChildCurrent();
        }
    }
}
