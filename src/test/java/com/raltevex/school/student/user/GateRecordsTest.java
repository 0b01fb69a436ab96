/*
 * Tests the gate attendance screen. It shows today's passes, then picks yesterday in the date
 * picker and checks that day's passes, their types and the capture photo that a row opens.
 */
package com.raltevex.school.student.user;

import static com.raltevex.school.student.user.UserTestSupport.PARENT_TEL;
import static com.raltevex.school.student.user.UserTestSupport.PASSWORD;
import static com.raltevex.school.student.user.UserTestSupport.click;
import static com.raltevex.school.student.user.UserTestSupport.column;
import static com.raltevex.school.student.user.UserTestSupport.dialog;
import static com.raltevex.school.student.user.UserTestSupport.login;
import static com.raltevex.school.student.user.UserTestSupport.opened;
import static com.raltevex.school.student.user.UserTestSupport.rows;
import static com.raltevex.school.student.user.UserTestSupport.start;
import static com.raltevex.school.student.user.UserTestSupport.text;
import static com.raltevex.school.student.user.UserTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.view.TimePickerView;
import com.raltevex.school.student.common.base.LookLargerImageActivity;
import com.raltevex.school.student.user.ui.page.SchoolAttendanceRecordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;

/** The school gate's in/out records. */
@RunWith(RobolectricTestRunner.class)
public class GateRecordsTest {

    @Rule
    public final UserTestSupport.Screens screens = new UserTestSupport.Screens();

    @Test
    public void badgeRecordsOfAPickedDayAndThePhoto() throws Exception {
        login(PARENT_TEL, PASSWORD);
        SchoolAttendanceRecordActivity screen = start(SchoolAttendanceRecordActivity.class);
        // Today has one pass, an entry, so the status shows the child as in school.
        waitUntil("today's passes", () -> rows(screen, R.id.rv_list).size() == 1);
        assertEquals("在校", text(screen, R.id.tv_passstutas));
        assertEquals(Arrays.asList("入校"), column(screen, R.id.rv_list, R.id.tv_name));
        assertEquals(Arrays.asList("07:42:10"), column(screen, R.id.rv_list, R.id.tv_time));

        // The tap opens the date picker dialog; the date is then set on the picker object instead
        // of scrolling its wheels.
        click(screen, R.id.tv_time);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // timePicker is a declared field of the activity, read by reflection because the test has
        // no other way to reach it.
        Field picker = SchoolAttendanceRecordActivity.class.getDeclaredField("timePicker");
        picker.setAccessible(true);
        ((TimePickerView) picker.get(screen)).setDate(yesterday);
        // Finds the confirm button by its text inside the dialog's window, because it has no id
        // the test can use.
        click(withText(dialog().getWindow().getDecorView(), "确定"));
        waitUntil("yesterday's passes", () -> rows(screen, R.id.rv_list).size() == 3);
        // Yesterday's three passes list newest first.
        assertEquals(Arrays.asList("16:40:05", "10:05:40", "07:38:25"), column(screen, R.id.rv_list, R.id.tv_time));
        assertEquals(Arrays.asList("出校", "出校", "入校"), column(screen, R.id.rv_list, R.id.tv_name));
        // Only the first two rows are checked for a type label.
        assertEquals(Arrays.asList("异常", "请假"), Arrays.asList(text(rows(screen, R.id.rv_list).get(0), R.id.tv_type),
                text(rows(screen, R.id.rv_list).get(1), R.id.tv_type)));

        // Tapping a row's head image opens the large-image screen with that pass's capture URL.
        click(rows(screen, R.id.rv_list).get(0).findViewById(R.id.iv_head));
        Intent photo = opened(LookLargerImageActivity.class);
        assertTrue(photo.getStringExtra("url").endsWith("/capture/g4.jpg"));
    }

    /**
     * Searches the view tree depth first and returns the first TextView whose text matches,
     * checking children in order; it returns null when none matches.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
