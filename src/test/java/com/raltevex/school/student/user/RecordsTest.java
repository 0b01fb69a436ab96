/*
 * Tests the student record menu and the evaluation screens. The menu's three rows are tapped in
 * turn, and the test checks which screen each one launches or which route it asks for. The
 * evaluations list shows its two entries newest first. Their details are checked through the text
 * and through the drawable resource ids behind the star and head images.
 */
package com.raltevex.school.student.user;

import static com.raltevex.school.student.user.UserTestSupport.PARENT_TEL;
import static com.raltevex.school.student.user.UserTestSupport.PASSWORD;
import static com.raltevex.school.student.user.UserTestSupport.app;
import static com.raltevex.school.student.user.UserTestSupport.askedFor;
import static com.raltevex.school.student.user.UserTestSupport.click;
import static com.raltevex.school.student.user.UserTestSupport.column;
import static com.raltevex.school.student.user.UserTestSupport.login;
import static com.raltevex.school.student.user.UserTestSupport.opened;
import static com.raltevex.school.student.user.UserTestSupport.rows;
import static com.raltevex.school.student.user.UserTestSupport.start;
import static com.raltevex.school.student.user.UserTestSupport.text;
import static com.raltevex.school.student.user.UserTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.raltevex.school.student.user.ui.page.ChildRecordActivity;
import com.raltevex.school.student.user.ui.page.StudentEvaluateActivity;
import com.raltevex.school.student.user.ui.page.StudentEvaluateDetailsActivity;
import com.raltevex.school.student.user.ui.page.StudentRecordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The student record, performance details, and the student's evaluations. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @Rule
    public final UserTestSupport.Screens screens = new UserTestSupport.Screens();

    /**
     * Finds a row by the text of one of its views, and fails with that text if none matches.
     */
    private static View row(Activity screen, int list, int id, String text) {
        for (View row : rows(screen, list)) {
            if (text(row, id).equals(text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void studentRecordOpensTheChildsRecordEvaluationsAndScores() {
        login(PARENT_TEL, PASSWORD);
        StudentRecordActivity record = start(StudentRecordActivity.class,
                new Intent(app(), StudentRecordActivity.class).putExtra("object", UserTestSupport.app("studentRecord")));
        assertEquals(Arrays.asList("基本信息", "评价内容", "考试成绩"), column(record, R.id.rv_list, R.id.tv_msg));

        click(row(record, R.id.rv_list, R.id.tv_msg, "基本信息"));
        Intent intent = opened(ChildRecordActivity.class);
        // The basic-info row passes an empty student_id, and the record then shows the current
        // child.
        assertEquals("", intent.getStringExtra("student_id"));
        ChildRecordActivity child = start(ChildRecordActivity.class, intent);
        waitUntil("the current child's record", () -> text(child, R.id.tv_student_name).equals("刘子涵"));
        assertEquals("20240301", text(child, R.id.tv_student_no));
        assertEquals("母亲", text(child, R.id.tv_relationship));

        click(row(record, R.id.rv_list, R.id.tv_msg, "评价内容"));
        // Only checks that the evaluations screen is launched.
        opened(StudentEvaluateActivity.class);
        click(row(record, R.id.rv_list, R.id.tv_msg, "考试成绩"));
        // Exam scores go through the /app route, not through a direct Intent.
        askedFor("/app/AchievementActivity");
    }

    @Test
    public void evaluationsListNewestFirstAndOpenTheirDetails() {
        login(PARENT_TEL, PASSWORD);
        StudentEvaluateActivity list = start(StudentEvaluateActivity.class);
        waitUntil("the evaluations", () -> rows(list, R.id.rv_list).size() == 2);
        assertEquals(Arrays.asList("期中综合评价", "十月行为习惯评价"), column(list, R.id.rv_list, R.id.tv_evaluate_title));
        View first = rows(list, R.id.rv_list).get(0);
        assertEquals(Arrays.asList("认真专注", "积极发言", "书写工整"),
                Arrays.asList(text(first, R.id.tv_1), text(first, R.id.tv_2), text(first, R.id.tv_3)));

        click(first);
        StudentEvaluateDetailsActivity details = start(StudentEvaluateDetailsActivity.class, opened(StudentEvaluateDetailsActivity.class));
        assertEquals("学习认真，上课积极发言，作业书写工整。希望继续保持，多参加集体活动。", text(details, R.id.tv_content));
        assertEquals(Arrays.asList("认真专注", "积极发言", "书写工整"), column(details, R.id.rv, R.id.tv));
        // Counts the lit stars among the five; this evaluation must light 4.
        int[] stars = {R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5};
        int lit = 0;
        for (int star : stars) {
            if (image(details, star) == R.mipmap.user_ic_evaluation_light) {
                lit++;
            }
        }
        assertEquals(4, lit);
        assertEquals(R.mipmap.user_evaluation_a_icon, image(details, R.id.iv_head));
    }

    /**
     * Reads which resource id the ImageView's drawable was created from, so the lit and unlit
     * stars and the head icon can be compared as ids.
     */
    private static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
