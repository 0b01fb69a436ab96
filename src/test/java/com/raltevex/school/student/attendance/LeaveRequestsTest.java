/*
 * Covers the leave screens end to end under Robolectric. One test reads both leave lists, files a
 * request through the add form, finds it in the applied-by-me list and opens its detail, where the
 * contact button starts a phone call. Two shorter tests start the add form directly and check its
 * toasts: one for each missing field in the order they are checked, and one for a type that was
 * tapped and then cancelled. Every request is made after logIn, and each screen opened from
 * another is started from the intent that the previous screen launched.
 */
package com.raltevex.school.student.attendance;

import static com.raltevex.school.student.attendance.AttendanceTestSupport.click;
import static com.raltevex.school.student.attendance.AttendanceTestSupport.logIn;
import static com.raltevex.school.student.attendance.AttendanceTestSupport.nextStarted;
import static com.raltevex.school.student.attendance.AttendanceTestSupport.pick;
import static com.raltevex.school.student.attendance.AttendanceTestSupport.routeIntent;
import static com.raltevex.school.student.attendance.AttendanceTestSupport.row;
import static com.raltevex.school.student.attendance.AttendanceTestSupport.start;
import static com.raltevex.school.student.attendance.AttendanceTestSupport.texts;
import static com.raltevex.school.student.attendance.AttendanceTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raltevex.school.student.attendance.ui.page.LeaveActivity;
import com.raltevex.school.student.attendance.ui.page.LeaveAddActivity;
import com.raltevex.school.student.attendance.ui.page.LeaveDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The two leave lists, a new request, and its detail with the call button. */
@RunWith(RobolectricTestRunner.class)
public class LeaveRequestsTest {

    /** The list of the page whose fragment was made with that type (1 copied to me, 2 applied by me). */
    private static RecyclerView list(LeaveActivity screen, int type) {
        // Fragments without arguments are skipped, so only the pages built with a "type" are
        // compared.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments() != null && fragment.getArguments().getInt("type") == type) {
                return fragment.getView().findViewById(R.id.rv_list);
            }
        }
        throw new AssertionError("no page of type " + type);
    }

    @Test
    public void listsAddARequestAndCallItsTeacher() throws Exception {
        logIn();
        LeaveActivity leaves = start(routeIntent("/attendance/LeaveActivity"));
        // Both lists load asynchronously; the test waits for at least one copied-to-me row and at
        // least two applied-by-me rows, because two applied rows are checked below.
        waitUntil(() -> list(leaves, 1).getAdapter().getItemCount() > 0 && list(leaves, 2).getAdapter().getItemCount() > 1);
        // The list's text is the assertion message, so a failure shows what was actually rendered.
        assertTrue(texts(list(leaves, 1)), texts(list(leaves, 1)).contains("申请人:李芳|2026-12-15 10:00至2026-12-15 16:30"));
        String applied = texts(list(leaves, 2));
        assertTrue(applied, applied.contains("学生:刘子涵|2026-12-11 08:00至2026-12-11 12:00|通过|"));
        assertTrue(applied, applied.contains("学生:刘子涵|2026-12-04 13:00至2026-12-04 17:00|不通过|"));

        // The title bar's right icon opens the add form; nextStarted hands over the intent it
        // launched, and start builds that activity.
        leaves.findViewById(R.id.iv_right).performClick();
        LeaveAddActivity add = start(nextStarted());
        click(add.findViewById(R.id.rl_type));
        // The type chooser appears as a popup window, reached through the application shadow's
        // latest popup.
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        types.getContentView().findViewById(R.id.tv_type_ill).performClick();
        // The tapped type is taken only when the popup's ok button is pressed, as the last test
        // shows.
        types.getContentView().findViewById(R.id.tv_ok).performClick();
        assertEquals("病假", ((TextView) add.findViewById(R.id.tv_type)).getText().toString());
        ((EditText) add.findViewById(R.id.et_reason)).setText("感冒发烧，在家休息");
        // The end is picked before the start, and the start gets the later offset, so the interval
        // is reversed and submit is refused with a toast while the form stays open.
        pick(add, R.id.rl_end, 0, 0);
        pick(add, R.id.rl_start, 0, 1);
        click(add.findViewById(R.id.tv_submit));
        assertEquals("请选择正确的时间区间", ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());

        // The end is picked again with the same offsets as the start, after which the submission
        // goes through.
        pick(add, R.id.rl_end, 0, 1);
        // The start time as displayed is kept, because it is how the new request is found in the
        // list and in its row text.
        String begin = ((TextView) add.findViewById(R.id.tv_start)).getText().toString();
        click(add.findViewById(R.id.tv_submit));
        // Submission is asynchronous; the form finishes once it succeeds.
        waitUntil(add::isFinishing);
        // The leave screen that is already open refreshes its applied-by-me list, and the new row
        // appears there.
        waitUntil(() -> texts(list(leaves, 2)).contains(begin));
        // After the submission the pager is on page 1.
        assertEquals(1, ((android.support.v4.view.ViewPager) leaves.findViewById(R.id.vp_leave_content)).getCurrentItem());

        // row returns the list row whose text contains the start time just picked.
        View row = row(list(leaves, 2), begin);
        assertTrue(texts(row), texts(row).startsWith("学生:刘子涵|" + begin + "至"));
        // A new request is shown as pending approval ("审批中").
        assertTrue(texts(row), texts(row).endsWith("审批中|"));
        row.performClick();
        // Tapping the row opens the request's detail from the intent it launched.
        LeaveDetailActivity detail = start(nextStarted());
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("审批中|") && shown.contains("病假|") && shown.contains("感冒发烧，在家休息|")
                && shown.contains("审批人|李芳|") && shown.contains("13900000011|"));

        // The call permission is granted before the tap so that the tap can go on to place the
        // call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.tv_contract).performClick();
        // The call is started asynchronously, so the test waits until a started activity is
        // queued.
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled number is the approver's phone shown on the detail screen.
        assertEquals("tel:13900000011", call.getDataString());
    }

    /** The form asks for what is missing, one field at a time: type, start, end, reason. */
    @Test
    public void missingFieldsAreAskedForInTurn() throws Exception {
        logIn();
        // Started from an explicit intent rather than the route, since no list is needed here.
        LeaveAddActivity add = start(new Intent(RuntimeEnvironment.getApplication(), LeaveAddActivity.class));
        click(add.findViewById(R.id.tv_submit));
        assertEquals("请选择请假类型", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.rl_type));
        View types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        types.findViewById(R.id.tv_type_busy).performClick();
        types.findViewById(R.id.tv_ok).performClick();
        click(add.findViewById(R.id.tv_submit));
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        // Only the start is set, so the next refusal is about the end time.
        pick(add, R.id.rl_start, 0, 0);
        click(add.findViewById(R.id.tv_submit));
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        pick(add, R.id.rl_end, 0, 1);
        click(add.findViewById(R.id.tv_submit));
        assertEquals("请填写请假原因", ShadowToast.getTextOfLatestToast());
        // Every refusal leaves the form open.
        assertTrue(!add.isFinishing());
    }

    /** A type tapped in the popup that is then cancelled is not taken: the form still asks for one. */
    @Test
    public void aCancelledTypeIsNotTaken() throws Exception {
        logIn();
        LeaveAddActivity add = start(new Intent(RuntimeEnvironment.getApplication(), LeaveAddActivity.class));
        click(add.findViewById(R.id.rl_type));
        View types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        types.findViewById(R.id.tv_type_ill).performClick();
        // Cancel closes the popup without keeping the tapped type.
        types.findViewById(R.id.tv_cancel).performClick();
        click(add.findViewById(R.id.tv_submit));
        assertEquals("请选择请假类型", ShadowToast.getTextOfLatestToast());
    }
}
