/*
 * Walks the teaching-evaluation surveys from the list of surveys to a survey's teachers and then
 * to one teacher's questions. Each hop taps a row, reads the intent with opened and builds the
 * next screen from it with start, while waitUntil polls until the rows loaded on the io thread are
 * laid out. One test answers every question with a new parent and checks both the screens and the
 * server log; the other uses the seeded parent, submits nothing, and checks that incomplete
 * answers and an ended survey are refused.
 */
package com.raltevex.school.student.user;

import static com.raltevex.school.student.user.UserTestSupport.PARENT_TEL;
import static com.raltevex.school.student.user.UserTestSupport.PASSWORD;
import static com.raltevex.school.student.user.UserTestSupport.app;
import static com.raltevex.school.student.user.UserTestSupport.click;
import static com.raltevex.school.student.user.UserTestSupport.column;
import static com.raltevex.school.student.user.UserTestSupport.confirm;
import static com.raltevex.school.student.user.UserTestSupport.dialog;
import static com.raltevex.school.student.user.UserTestSupport.login;
import static com.raltevex.school.student.user.UserTestSupport.newParent;
import static com.raltevex.school.student.user.UserTestSupport.opened;
import static com.raltevex.school.student.user.UserTestSupport.rows;
import static com.raltevex.school.student.user.UserTestSupport.start;
import static com.raltevex.school.student.user.UserTestSupport.text;
import static com.raltevex.school.student.user.UserTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.raltevex.school.student.user.ui.page.StudentTeachingEvaluationActivity;
import com.raltevex.school.student.user.ui.page.StudentTeachingEvaluationDetailsActivity;
import com.raltevex.school.student.user.ui.page.StudentTeachingEvaluationListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The teaching-evaluation surveys. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

    /**
     * After each test this rule destroys the screens started here, including the teachers screen
     * still open at the end of the first test.
     */
    @Rule
    public final UserTestSupport.Screens screens = new UserTestSupport.Screens();

    /** The answer area of question i of the details screen. */
    private static ViewGroup answers(StudentTeachingEvaluationDetailsActivity details, int question) {
        // ll_topic holds one child per question in display order, and each child has its own
        // ll_answer with one child per option.
        ViewGroup topics = details.findViewById(R.id.ll_topic);
        return topics.getChildAt(question).findViewById(R.id.ll_answer);
    }

    private static void choose(StudentTeachingEvaluationDetailsActivity details, int question, int option) {
        // The tap goes to the option's ll_select view, which must accept the click or click()
        // fails.
        click(answers(details, question).getChildAt(option).findViewById(R.id.ll_select));
    }

    private static StudentTeachingEvaluationDetailsActivity questions(Intent intent) {
        StudentTeachingEvaluationDetailsActivity details = start(StudentTeachingEvaluationDetailsActivity.class, intent);
        // The questions arrive asynchronously; the seeded survey has three, so any other count
        // times out here.
        waitUntil("the questions", () -> ((ViewGroup) details.findViewById(R.id.ll_topic)).getChildCount() == 3);
        return details;
    }

    @Test
    public void answeringATeachersQuestionsMarksThemAnswered() {
        // A new parent with only this child bound keeps the answered state away from the seeded
        // parent used by the other test.
        newParent("陈雨桐");
        StudentTeachingEvaluationActivity surveys = start(StudentTeachingEvaluationActivity.class);
        waitUntil("the surveys", () -> rows(surveys, R.id.rv_list).size() == 1);
        assertEquals(Arrays.asList("2026学年第一学期教学质量评价"), column(surveys, R.id.rv_list, R.id.tv_evaluate_title));
        click(rows(surveys, R.id.rv_list).get(0));
        Intent teachersIntent = opened(StudentTeachingEvaluationListActivity.class);
        assertEquals("qs1", teachersIntent.getStringExtra("id"));

        StudentTeachingEvaluationListActivity teachers = start(StudentTeachingEvaluationListActivity.class, teachersIntent);
        waitUntil("the teachers", () -> rows(teachers, R.id.rv_list).size() == 1);
        View teacher = rows(teachers, R.id.rv_list).get(0);
        assertEquals("孙丽", text(teacher, R.id.tv_teacher_name));
        assertEquals(View.VISIBLE, teacher.findViewById(R.id.cv_not_evaluate).getVisibility());
        click(teacher);
        Intent detailsIntent = opened(StudentTeachingEvaluationDetailsActivity.class);
        // The extra named student_id carries the teacher's id t6, which the server log later
        // reports as "for t6".
        assertEquals("t6", detailsIntent.getStringExtra("student_id"));

        StudentTeachingEvaluationDetailsActivity details = questions(detailsIntent);
        assertEquals("孙丽", text(details, R.id.tv_title_name));
        // The title joins the question number, the text and the question type.
        assertEquals("1.老师上课讲解清楚吗？ (单选)", text(((ViewGroup) details.findViewById(R.id.ll_topic)).getChildAt(0), R.id.tv_title));
        choose(details, 0, 0);
        // Question 1 gets two options, 0 and 2, while question 0 gets one.
        choose(details, 1, 0);
        choose(details, 1, 2);
        ((EditText) answers(details, 2).findViewById(R.id.et_content)).setText("希望多讲课外故事");
        click(details, R.id.tv_submit);
        // Submitting first shows a confirmation dialog; nothing is sent until it is confirmed.
        confirm();
        waitUntil("the answers to be sent", details::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // The teachers screen is still alive behind the details, so the test waits for its row to
        // refresh to the answered mark.
        waitUntil("the teacher to show answered", () ->
                rows(teachers, R.id.rv_list).get(0).findViewById(R.id.tv_evaluate_type).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rows(teachers, R.id.rv_list).get(0).findViewById(R.id.cv_not_evaluate).getVisibility());
        // The server records the survey, s3 and t6, which confirms the submission reached it.
        assertTrue(UserTestSupport.log().stream().anyMatch(line -> line.endsWith("survey qs1 answered by s3 for t6")));
    }

    @Test
    public void everyQuestionMustBeAnsweredAndAnEndedSurveyDoesNotOpen() {
        login(PARENT_TEL, PASSWORD);
        // The intent is built by hand with the four extras the teachers list would pass, skipping
        // the list screens.
        StudentTeachingEvaluationDetailsActivity details = questions(new Intent(app(), StudentTeachingEvaluationDetailsActivity.class)
                .putExtra("name", "李芳").putExtra("id", "c1").putExtra("student_id", "t1").putExtra("survey_id", "qs1"));
        // Only question 0 gets an answer, so questions 1 and 2 trigger the unanswered-questions
        // dialog.
        choose(details, 0, 1);
        click(details, R.id.tv_submit);
        assertEquals("还有题目没有作答，请答完再提交",
                text(dialog().getWindow().getDecorView(), com.raltevex.school.student.common.R.id.dialog_message));
        assertFalse(details.isFinishing());

        StudentTeachingEvaluationActivity surveys = start(StudentTeachingEvaluationActivity.class);
        // The seeded parent sees two surveys; the second is the ended one.
        waitUntil("the surveys", () -> rows(surveys, R.id.rv_list).size() == 2);
        assertEquals("2025学年第二学期教学质量评价", text(rows(surveys, R.id.rv_list).get(1), R.id.tv_evaluate_title));
        click(rows(surveys, R.id.rv_list).get(1));
        // getNextStartedActivity returns null because tapping the ended survey starts no screen;
        // the details screen above was built directly, so it left nothing in the queue.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
