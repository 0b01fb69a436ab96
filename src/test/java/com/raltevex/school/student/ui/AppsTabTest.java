/*
 * Checks that the apps tab of the main screen lists its apps in three groups and that tapping each
 * app opens the screen its route names. After logging in and opening the tab, the test waits until
 * the group list holds three groups and the first icon has loaded. It then walks every group and
 * every app in it. Each app's name is looked up in a table of expected routes, and the app is
 * tapped. The Intent it opened is compared with the expected screen. Entries are removed as they
 * are matched, so the table must be empty at the end.
 */
package com.raltevex.school.student.ui;

import static com.raltevex.school.student.ui.HomeTestSupport.routed;
import static com.raltevex.school.student.ui.HomeTestSupport.screen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.raltevex.school.student.R;
import com.raltevex.school.student.common.data.entity.UseChildrenEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The apps tab of the main screen, logged in as the seeded parent (s1's thirteen apps). */
@RunWith(RobolectricTestRunner.class)
public class AppsTabTest {

    /**
     * Starts the activities under test through screens.start; the static helpers of
     * StartTestSupport handle login, waiting and started Intents.
     */
    @Rule
    public final StartTestSupport screens = new StartTestSupport();

    /** The apps listed by group, each opening its route (with the app as "object" where the screen takes it). */
    @Test
    public void eachAppOpensItsScreen() {
        // Maps each app name to {route path, screen class, optional identify value of the "object"
        // extra}. It is a LinkedHashMap so that the map printed at the end keeps its insertion
        // order.
        Map<String, String[]> routes = new LinkedHashMap<>();
        routes.put("课程表", new String[]{"/app/MyTimetableActivity", "com.raltevex.school.student.ui.page.home.MyTimetableActivity"});
        routes.put("作业", new String[]{"/hw/HomeWorkActivity", "com.raltevex.school.student.homework.ui.page.HomeWorkActivity", "homeworkMgr"});
        routes.put("成绩", new String[]{"/app/AchievementActivity", "com.raltevex.school.student.ui.page.achievement.AchievementActivity"});
        routes.put("光荣榜", new String[]{"/hw/HonorListActivity", "com.raltevex.school.student.homework.ui.page.HonorListActivity"});
        routes.put("通知", new String[]{"/app/NoticeActivity", "com.raltevex.school.student.ui.page.notice.NoticeActivity", "pushAlert"});
        routes.put("班级空间", new String[]{"/app/SpaceIndexActivity", "com.raltevex.school.student.ui.page.space.SpaceIndexActivity"});
        routes.put("教学评价", new String[]{"/user/StudentTeachingEvaluationActivity", "com.raltevex.school.student.user.ui.page.StudentTeachingEvaluationActivity"});
        // No screen of the first commit has this route.
        routes.put("成长档案", new String[]{"/user/ChildRecordActivity", "com.raltevex.school.student.user.ui.page.ChildRecordActivity"});
        routes.put("请假", new String[]{"/attendance/LeaveActivity", "com.raltevex.school.student.attendance.ui.page.LeaveActivity"});
        routes.put("访客", new String[]{"/attendance/VisitorListActivity", "com.raltevex.school.student.attendance.ui.page.VisitorListActivity", "visitorManage"});
        routes.put("考勤", new String[]{"/app/StudentAttendanceActivity", "com.raltevex.school.student.ui.page.studentattendance.StudentAttendanceActivity"});
        routes.put("出入校记录", new String[]{"/user/SchoolAttendanceRecordActivity", "com.raltevex.school.student.user.ui.page.SchoolAttendanceRecordActivity"});
        routes.put("失物招领", new String[]{"/user/LostFoundActivity", "com.raltevex.school.student.user.ui.page.LostFoundActivity", "lostAndFound"});
        // Logs in before the main screen starts, so the tab loads the parent's apps.
        StartTestSupport.logIn();
        MainActivity main = screens.start(MainActivity.class);
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(2).performClick();
        // Waits until the fragment tagged "应用" is visible and its adapter holds the three groups.
        // The group rows are read only after that.
        StartTestSupport.waitUntil(() -> {
            Fragment apps = main.getSupportFragmentManager().findFragmentByTag("应用");
            return apps != null && apps.isVisible() && HomeTestSupport.count(apps.getView().findViewById(R.id.rv_list)) == 3;
        });
        // Drops any screens started while the main screen opened, so each later routed call sees
        // only the Intent of its own tap.
        HomeTestSupport.forgetStarted();
        RecyclerView groups = main.getSupportFragmentManager().findFragmentByTag("应用").getView().findViewById(R.id.rv_list);
        // The icons are files the server names: 课程表's loads in place of the placeholder.
        ImageView icon = ((RecyclerView) HomeTestSupport.row(groups, 0).findViewById(R.id.rv_data)).getChildAt(0).findViewById(R.id.iv_icon);
        // Waits until the first app's icon is no longer the ic_default placeholder, which shows
        // that the server-named icon files have loaded.
        StartTestSupport.waitUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() != R.mipmap.ic_default);

        List<String> shown = new ArrayList<>();
        for (int g = 0; g < 3; g++) {
            View group = HomeTestSupport.row(groups, g);
            shown.add(((TextView) group.findViewById(R.id.tv_key)).getText().toString());
            RecyclerView apps = group.findViewById(R.id.rv_data);
            // getChildCount counts only the app rows laid out inside the group's inner list.
            for (int a = 0; a < apps.getChildCount(); a++) {
                String name = ((TextView) apps.getChildAt(a).findViewById(R.id.tv_type_name)).getText().toString();
                // remove returns null for a name that is not in the table, or for a name seen a
                // second time. Either case fails the test when route[0] is read.
                String[] route = routes.remove(name);
                apps.getChildAt(a).performClick();
                // routed checks the started screen's class when ARouter knows the path. Otherwise
                // it checks that nothing started and returns the expected Intent.
                Intent opened = routed(route[0], screen(route[1]));
                if (route.length > 2 && HomeTestSupport.routeExists(route[0])) {
                    assertEquals(route[2], ((UseChildrenEntity) opened.getSerializableExtra("object")).getIdentify());
                }
            }
        }
        // The group titles, in the order the list shows them.
        assertEquals("[学习, 家校互动, 平安校园]", shown.toString());
        // An empty map means every expected app was found in some group.
        assertEquals("every app listed", "{}", routes.toString());
    }
}
