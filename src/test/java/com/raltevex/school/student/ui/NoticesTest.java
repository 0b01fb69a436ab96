/*
 * Tests the notice screens: the notice centre and its unread marks, the announcement list with
 * paging and its detail, school notices whose read state the server keeps per child, system
 * notices split into unread and read tabs, and an announcement opened by its id. Each screen is
 * started with the Intent ARouter would build for its route. When a tap navigates, routed either
 * checks the Intent the app started against the expected one or hands the expected one back, and
 * the test starts whichever it returns. The HomeTestSupport helpers count a list's rows, read one
 * text column of all rows and fetch a row. Server answers arrive asynchronously, so assertions
 * wait through waitUntil.
 */
package com.raltevex.school.student.ui;

import static com.raltevex.school.student.ui.HomeTestSupport.column;
import static com.raltevex.school.student.ui.HomeTestSupport.count;
import static com.raltevex.school.student.ui.HomeTestSupport.routed;
import static com.raltevex.school.student.ui.HomeTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.R;
import com.raltevex.school.student.api.NoticeService;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.UseChildrenEntity;
import com.raltevex.school.student.common.data.entity.UseEntity;
import com.raltevex.school.student.common.data.local.PreferencesHelper;
import com.raltevex.school.student.data.entity.NoticeEntity;
import com.raltevex.school.student.data.entity.SchoolNoticeEntity;
import com.raltevex.school.student.data.entity.request.NoticeRequest;
import com.raltevex.school.student.ui.page.notice.NoticeActivity;
import com.raltevex.school.student.ui.page.notice.NoticeDetailActivity;
import com.raltevex.school.student.ui.page.notice.SchoolNoticeActivity;
import com.raltevex.school.student.ui.page.notice.SchoolNoticeDetailsActivity;
import com.raltevex.school.student.ui.page.notice.SchoolProclamationActivity;
import com.raltevex.school.student.ui.page.notice.SystemNoticeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The notice screens (routes of the "app" group), started as ARouter starts them, logged in as the
 * seeded parent (current child s1).
 */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {

    /**
     * Every screen started through this rule is destroyed after each test.
     */
    @Rule
    public final StartTestSupport screens = new StartTestSupport();

    /**
     * An explicit Intent on the test Application naming the screen; callers add the extras a route
     * would carry.
     */
    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(StartTestSupport.app(), screen);
    }

    /**
     * Every list screen here uses the same rv_list id for its rows.
     */
    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.rv_list);
    }

    /**
     * Detail screens render their content with loadDataWithBaseURL, so the last data handed to it
     * is the HTML on screen.
     */
    private static String shown(WebView content) {
        return shadowOf(content).getLastLoadDataWithBaseURL().data;
    }

    /** The "pushAlert" app of the child's permissions, which the apps tab and home's "more" hand over. */
    private static UseChildrenEntity noticeApp() {
        // Walks every permission group's apps in order and returns the first whose identify is
        // "pushAlert"; a group with a null children list would throw here.
        for (UseEntity group : UserManager.getInstance().getChildPermissionEntity(StartTestSupport.app())) {
            for (UseChildrenEntity app : group.getChildren()) {
                if ("pushAlert".equals(app.getIdentify())) {
                    return app;
                }
            }
        }
        // Failing as an assertion error puts the reason in the test report.
        throw new AssertionError("no pushAlert app");
    }

    /**
     * The notice centre opens each list; the announcements page by page; one opened shows
     * its detail, and the centre's mark of a pushed announcement goes.
     */
    @Test
    public void theCentreOpensEachListAndAnAnnouncementLosesItsMarkOnceOpened() {
        // The session is stored before any screen starts, so the screens fetch the seeded child's
        // notices.
        StartTestSupport.logIn();
        // As the push receiver does when an announcement arrives.
        PreferencesHelper.getInstance().setBoolean(StartTestSupport.app(), PreferencesHelper.IS_SHOW_NOTICE_DOT, true);
        // The centre receives the app as its "object" extra, as the apps tab passes it.
        NoticeActivity centre = screens.start(intent(NoticeActivity.class).putExtra("object", noticeApp()));
        // The school-notice mark comes from a server answer, so waiting for it also means the
        // centre has loaded.
        StartTestSupport.waitUntil(() -> centre.findViewById(R.id.view_school_notice_dot).getVisibility() == View.VISIBLE);
        assertEquals("通知", ((TextView) centre.findViewById(R.id.tv_title_name)).getText().toString());
        // The announcement mark reflects the preference set above, with no server call needed.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.view_proclamation_dot).getVisibility());

        centre.findViewById(R.id.ll_system_notice).performClick();
        // Each tap navigates; routed checks the started Intent only when the app route group is in
        // the build.
        routed("/app/SystemNoticeActivity", intent(SystemNoticeActivity.class));
        centre.findViewById(R.id.ll_school_notice).performClick();
        routed("/app/SchoolNoticeActivity", intent(SchoolNoticeActivity.class));
        centre.findViewById(R.id.ll_proclamation).performClick();
        Activity announcements = screens.start(routed("/app/SchoolProclamationActivity", intent(SchoolProclamationActivity.class)));
        RecyclerView rows = list(announcements);
        // The first page holds 10 announcements; 13 after scrolling to the end means the next page
        // added 3.
        StartTestSupport.waitUntil(() -> count(rows) == 10);
        assertEquals(Arrays.asList("元旦放假通知", "校园开放日", "流感防控告家长书"), column(rows, R.id.tv_title).subList(0, 3));
        // To the end, where the list asks for the next page.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        StartTestSupport.waitUntil(() -> count(rows) == 13);

        row(rows, 0).performClick();
        // The tapped entity is read from the adapter, so the expected Intent carries the same
        // object extra that routed compares.
        NoticeEntity first = (NoticeEntity) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getItem(0);
        Activity detail = screens.start(routed("/app/NoticeDetailActivity", intent(NoticeDetailActivity.class).putExtra("object", first)));
        assertEquals("元旦放假通知", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2026-12-14 15:00:00", ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());
        assertTrue(shown(detail.findViewById(R.id.wv_content)).contains("2027年1月1日至1月3日放假，1月4日正常上课。"));

        // Pausing and resuming the centre makes it read its marks again; after the detail was
        // opened the announcement mark is gone while the school-notice mark stays.
        screens.controller(centre).pause().resume();
        StartTestSupport.waitUntil(() -> centre.findViewById(R.id.view_proclamation_dot).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, centre.findViewById(R.id.view_school_notice_dot).getVisibility());
    }

    /** School notices, newest first with unread marks; one opened shows its detail, is read on the server, and its mark goes. */
    @Test
    public void aSchoolNoticeOpenedIsMarkedReadAndLosesItsDot() {
        StartTestSupport.logIn();
        SchoolNoticeActivity notices = screens.start(SchoolNoticeActivity.class);
        RecyclerView rows = list(notices);
        // The school notice list holds four notices, newest first.
        StartTestSupport.waitUntil(() -> count(rows) == 4);
        assertEquals(Arrays.asList("期末考试安排", "家长会通知", "冬季安全提醒"), column(rows, R.id.tv_title).subList(0, 3));
        // Row 1 is unread and shows its dot; row 2 is read and has none.
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.view_dot).getVisibility());
        assertEquals(View.GONE, row(rows, 2).findViewById(R.id.view_dot).getVisibility());

        row(rows, 1).performClick();
        SchoolNoticeEntity notice = (SchoolNoticeEntity) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getItem(1);
        Activity detail = screens.start(routed("/app/SchoolNoticeDetailsActivity", intent(SchoolNoticeDetailsActivity.class).putExtra("object", notice)));
        assertEquals("家长会通知", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("教务处 李芳", ((TextView) detail.findViewById(R.id.tv_sender)).getText().toString());
        assertEquals("2026-12-12 11:00:00", ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());
        assertTrue(shown(detail.findViewById(R.id.wv_content)).contains("本周五下午3点在三年级(1)班教室召开家长会"));
        // Opening the detail sends the read state to the server; the check asks the server
        // directly until it reports "2" for this notice.
        StartTestSupport.waitUntil(() -> "2".equals(readStateOnServer("家长会通知")));

        // A full pause, stop, restart and resume cycle makes the list reload, after which row 1
        // has lost its dot and row 0 keeps its own.
        screens.controller(notices).pause().stop().restart().resume();
        StartTestSupport.waitUntil(() -> row(rows, 1).findViewById(R.id.view_dot).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.view_dot).getVisibility());
    }

    /** The read state the server holds for the current child's copy of a school notice. */
    private static String readStateOnServer(String title) {
        // An empty request; the first page the service returns is searched by title.
        NoticeRequest request = new NoticeRequest();
        // blockingFirst waits on the service directly, outside any screen, so the check does not
        // depend on what the list shows.
        for (SchoolNoticeEntity notice : NoticeService.getInstance().fetchNoticesByType(request).blockingFirst().data) {
            if (title.equals(notice.getSchoolNotify().getTitle())) {
                return notice.getReadState();
            }
        }
        throw new AssertionError("no notice " + title);
    }

    /** System notices in unread and read tabs; one tapped is read on the server and moves to the read tab. */
    @Test
    public void aSystemNoticeTappedMovesFromTheUnreadTabToTheReadOne() {
        StartTestSupport.logIn();
        SystemNoticeActivity notices = screens.start(SystemNoticeActivity.class);
        RecyclerView rows = list(notices);
        // Three unread system notices are expected in the unread tab.
        StartTestSupport.waitUntil(() -> count(rows) == 3);
        List<String> unread = column(rows, R.id.tv_title);
        assertTrue(unread.toString(), unread.containsAll(Arrays.asList("新作业", "入校提醒", "请假审批")));
        // The row is found by title, since the test does not fix the order within the unread tab.
        View leave = row(rows, unread.indexOf("请假审批"));
        assertEquals(View.VISIBLE, leave.findViewById(R.id.dot).getVisibility());
        // Sent yesterday at 18:00.
        assertEquals("昨天 18:00", ((TextView) leave.findViewById(R.id.tv_time)).getText().toString());

        // Tapping marks the notice read, and the unread tab must drop to two rows without it.
        leave.performClick();
        StartTestSupport.waitUntil(() -> count(rows) == 2 && !column(rows, R.id.tv_title).contains("请假审批"));
        // The read tab must list it, beside a notice already read, and without its dot.
        notices.findViewById(R.id.tv_read).performClick();
        StartTestSupport.waitUntil(() -> column(rows, R.id.tv_title).contains("请假审批"));
        assertTrue(column(rows, R.id.tv_title).contains("学校通知"));
        assertEquals(View.GONE, row(rows, column(rows, R.id.tv_title).indexOf("请假审批")).findViewById(R.id.dot).getVisibility());
    }

    /** An announcement pushed to the phone opens its detail by id (as the push receiver starts it), fetched from the server. */
    @Test
    public void aPushedAnnouncementIsFetchedByItsId() {
        StartTestSupport.logIn();
        // Only an "id" extra, as the push receiver passes it; the screen fetches the announcement
        // from the server by that id.
        Activity detail = screens.start(intent(NoticeDetailActivity.class).putExtra("id", "sp2"));
        TextView title = detail.findViewById(R.id.tv_title);
        StartTestSupport.waitUntil(() -> "校园开放日".equals(title.getText().toString()));
        assertTrue(shown(detail.findViewById(R.id.wv_content)).contains("12月20日上午举办校园开放日"));
        // Opening the pushed announcement clears the centre's notice-mark preference.
        assertFalse(PreferencesHelper.getInstance().getBoolean(detail, PreferencesHelper.IS_SHOW_NOTICE_DOT));
    }
}
