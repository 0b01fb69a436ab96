/*
 * Checks the home tab for a parent with two children. It checks which sections the home tab shows,
 * what each section shows, and which screen each tap opens. It also checks that switching children
 * in the name popup changes the current child on the server and reloads home. openHome starts the
 * main screen and fills the shared sections container. The section and titled lookups read from
 * that container, so openHome must run before either is used. The switching test always restores
 * the first child on the server, so that tests run afterwards see the same seed.
 */
package com.raltevex.school.student.ui;

import static com.raltevex.school.student.ui.HomeTestSupport.column;
import static com.raltevex.school.student.ui.HomeTestSupport.routed;
import static com.raltevex.school.student.ui.HomeTestSupport.screen;
import static com.raltevex.school.student.ui.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevex.school.student.R;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.homework.ui.page.HomeWorkActivity;
import com.raltevex.school.student.homework.ui.page.HonorListActivity;
import com.raltevex.school.student.homework.ui.page.OnLineDetailActivity;
import com.raltevex.school.student.ui.widget.CarouselView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;

/** The home tab of the main screen, logged in as the seeded parent (current child s1, 刘子涵). */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Starts MainActivity through screens.start; login, waiting and started-Intent checks come
     * from StartTestSupport's static helpers.
     */
    @Rule
    public final StartTestSupport screens = new StartTestSupport();

    /**
     * Set by openHome. section and titled read it, so both need openHome to have run first.
     */
    private LinearLayout sections;

    /** Opens the main screen and waits for the home sections of the server's app index. */
    private Fragment openHome(String child) {
        MainActivity main = screens.start(MainActivity.class);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("首页");
        sections = home.getView().findViewById(R.id.ll_base_container_view);
        // Waits until two things are true: the name shows the expected child, and the honourRoll
        // section exists. Only then are the server's home sections taken as loaded.
        StartTestSupport.waitUntil(() -> child.equals(((TextView) home.getView().findViewById(R.id.tv_student_name)).getText().toString())
                && section("honourRoll") != null);
        // Drops the Intents started while the main screen opened, so later nextStarted calls
        // return the taps' screens.
        HomeTestSupport.forgetStarted();
        return home;
    }

    private View section(String tag) {
        // findViewWithTag also matches the container itself and its deeper views. It returns null
        // when no view carries the tag.
        return sections.findViewWithTag(tag);
    }

    /** The section whose title (tv_title_name) is the given one. */
    private View titled(String title) {
        // Checks each direct child in order and returns the first whose tv_title_name matches. A
        // child without that view is skipped.
        for (int i = 0; i < sections.getChildCount(); i++) {
            TextView name = sections.getChildAt(i).findViewById(R.id.tv_title_name);
            if (name != null && title.equals(name.getText().toString())) {
                return sections.getChildAt(i);
            }
        }
        // Fails the test when no section has the title.
        throw new AssertionError("no section " + title);
    }

    /** Today's lessons in the seed: five a school day, none at the weekend. */
    private static int lessonsToday() {
        // Maps Calendar's Sunday=1..Saturday=7 to Monday=1..Sunday=7. For example, Monday gives
        // (2+5)%7+1 = 1 and Sunday gives (1+5)%7+1 = 7. Days 1 to 5 then count as school days.
        int weekday = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        return weekday <= 5 ? 5 : 0;
    }

    /** Each section the server's home data holds, a tap on another day, and where rows and "more" lead. */
    @Test
    public void homeShowsTheSectionsOfTheChildAndOpensTheirScreens() {
        StartTestSupport.logIn();
        openHome("刘子涵");

        // The carousel is expected as the container's first child, ahead of every tagged section.
        assertTrue(sections.getChildAt(0) instanceof CarouselView);
        View notices = section("notice");
        RecyclerView noticeList = notices.findViewById(R.id.rv_notice_list);
        assertEquals(Arrays.asList("期末考试安排", "家长会通知", "冬季安全提醒"), column(noticeList, R.id.tv_notice_content));
        assertEquals(View.VISIBLE, notices.findViewById(R.id.view_notice_dot).getVisibility());
        // Switches the notice section to its other list. Its rows load asynchronously, so the next
        // line waits for them.
        notices.findViewById(R.id.tv_proclamation).performClick();
        StartTestSupport.waitUntil(() -> column(noticeList, R.id.tv_notice_content).equals(Arrays.asList("元旦放假通知", "校园开放日", "流感防控告家长书")));
        RecyclerView homework = titled("今日作业").findViewById(R.id.rv_homework_list);
        assertEquals(Arrays.asList("两位数乘法练习", "朗读课文《秋天的雨》", "Unit 5 单词练习"), column(homework, R.id.tv_homework_title));
        View timetable = section("classSchedule");
        assertEquals("今日共有 " + lessonsToday() + " 节课", ((TextView) timetable.findViewById(R.id.tv_subject_num)).getText().toString());
        // texts joins the visible TextViews in layout order with "|". Hidden views and their
        // children add nothing.
        assertEquals("出入校记录|12-16 07:42:00|更多 >|入校|抓拍时间：07:42", texts(titled("出入校记录")));
        assertEquals("考试成绩|12-04 09:00:00|更多 >|第五单元测试|单元测试|2026-12-04 09:00:00|数学", texts(titled("考试成绩")));
        assertEquals("荣誉榜|12-01 10:00:00|更多 >|查看班级荣誉榜", texts(section("honourRoll")));

        // Another day's lessons: Monday's (Tuesday's when today is Monday).
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY ? 1 : 0;
        ((RecyclerView) timetable.findViewById(R.id.rv_week)).getChildAt(day).performClick();
        RecyclerView lessons = timetable.findViewById(R.id.rv_timetable_list);
        // Tapping a day other than today changes the count label from today's wording to that
        // weekday's. Waiting for the new label shows that the day's lessons have loaded.
        StartTestSupport.waitUntil(() -> ((TextView) timetable.findViewById(R.id.tv_subject_num)).getText().toString().equals(day == 0 ? "周一共有 5 节课" : "周二共有 5 节课"));
        assertEquals(day == 0 ? Arrays.asList("语文", "数学", "英语", "音乐") : Arrays.asList("数学", "语文", "科学", "英语"), column(lessons, R.id.tv_home_course_title));

        // These three taps start their screens directly, so nextStarted is read without going
        // through routed.
        titled("今日作业").findViewById(R.id.ll_more).performClick();
        assertEquals(HomeWorkActivity.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());
        homework.getChildAt(0).findViewById(R.id.tv_examine).performClick();
        assertEquals(OnLineDetailActivity.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());
        section("honourRoll").findViewById(R.id.ll_more).performClick();
        assertEquals(HonorListActivity.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());
        // Routes of the "app" and "user" groups: checked once those groups are joined.
        noticeList.getChildAt(0).performClick();
        // routed checks the target screen when ARouter registers the path. Otherwise it checks
        // that nothing started.
        routed("/app/NoticeDetailActivity", screen("com.raltevex.school.student.ui.page.notice.NoticeDetailActivity"));
        // Switches back to the first notice list before its first row is tapped for the school
        // notice route.
        notices.findViewById(R.id.tv_notice).performClick();
        StartTestSupport.waitUntil(() -> column(noticeList, R.id.tv_notice_content).contains("期末考试安排"));
        noticeList.getChildAt(0).performClick();
        routed("/app/SchoolNoticeDetailsActivity", screen("com.raltevex.school.student.ui.page.notice.SchoolNoticeDetailsActivity"));
        notices.findViewById(R.id.fl_more).performClick();
        routed("/app/NoticeActivity", screen("com.raltevex.school.student.ui.page.notice.NoticeActivity"));
        titled("出入校记录").findViewById(R.id.layout_in_and_out_item).performClick();
        routed("/user/SchoolAttendanceRecordActivity", screen("com.raltevex.school.student.user.ui.page.SchoolAttendanceRecordActivity"));
        titled("考试成绩").findViewById(R.id.ll_more).performClick();
        routed("/app/AchievementActivity", screen("com.raltevex.school.student.ui.page.achievement.AchievementActivity"));
        titled("考试成绩").findViewById(R.id.layout_exam_item).performClick();
        routed("/app/ScoreDetailActivity", screen("com.raltevex.school.student.ui.page.achievement.ScoreDetailActivity"));
    }

    /** Choosing the other child in the name's popup makes it current on the server and reloads home. */
    @Test
    public void choosingAnotherChildSwitchesItOnTheServerAndReloadsHome() {
        StartTestSupport.logIn();
        Fragment home = openHome("刘子涵");
        // The switch changes state on the server, so finally restores the first child even when an
        // assertion fails.
        try {
            HomeTestSupport.choose(home, "刘子轩");
            // Waits for home to be rebuilt with the second child's sections: the honourRoll
            // section must exist and the notice list must hold that child's two notices.
            StartTestSupport.waitUntil(() -> section("honourRoll") != null
                    && column(section("notice").findViewById(R.id.rv_notice_list), R.id.tv_notice_content).equals(Arrays.asList("期末考试安排", "冬季安全提醒")));
            // The server and the local UserManager must both hold the new current child.
            assertEquals("s2", HomeTestSupport.currentOnServer());
            assertEquals("s2", UserManager.getInstance().getChildEntity(StartTestSupport.app()).getId());
            assertEquals(Arrays.asList("古诗背诵"), column(titled("今日作业").findViewById(R.id.rv_homework_list), R.id.tv_homework_title));
            assertEquals("考试成绩|11-11 08:00:00|更多 >|五年级期中考试|期中考试|2026-11-11 08:00:00|语文|数学", texts(titled("考试成绩")));

            HomeTestSupport.choose(home, "刘子涵");
            // Switches back through the popup and waits until the server reports s1 again.
            StartTestSupport.waitUntil(() -> "s1".equals(HomeTestSupport.currentOnServer()));
        } finally {
            // Switches on the server only when s1 is not already the current child.
            HomeTestSupport.makeFirstChildCurrent();
        }
    }
}
