/*
 * Covers the wrong-topic book: the subject tab of the homework screen, a subject's wrong topics,
 * one topic's detail and deleting it, the exercise over a subject's wrong topics, an answer sheet
 * with no topics, and the ranked weak knowledge points. The exercise shows the panel with the
 * student's and the correct answer after a wrong confirm, where moving on needs tv_next. After a
 * right confirm it moves to the next topic by itself, and after the last one it shows a toast.
 * Every screen past the first is opened either by tapping through or by ARouter route with a
 * subject id.
 */
package com.raltevex.school.student.homework;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.raltevex.school.student.homework.ui.page.AnswerSheetResultActivity;
import com.raltevex.school.student.homework.ui.page.ExerciseActivity;
import com.raltevex.school.student.homework.ui.page.HomeWorkActivity;
import com.raltevex.school.student.homework.ui.page.KnowledgeCollectionActivity;
import com.raltevex.school.student.homework.ui.page.TopicDetailActivity;
import com.raltevex.school.student.homework.ui.page.WrongBookSubjectActivity;
import com.raltevex.school.student.homework.ui.page.WrongBookSubjectFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static com.raltevex.school.student.homework.HomeworkTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WrongBookTest {

    @After
    public void tearDown() {
        closeAll();
    }

    /** Subjects with their new counts, a subject's wrong topics, a topic's detail and mark, deleting it. */
    @Test
    public void wrongBookOpensASubjectsTopicsAndDeletesOne() {
        HomeWorkActivity home = openHomework();
        ((LinearLayout) home.findViewById(R.id.stl_homework_tab)).getChildAt(1).performClick();
        idle();
        // The right-hand title button is hidden on this tab.
        assertEquals(View.GONE, home.findViewById(R.id.iv_right).getVisibility());
        RecyclerView subjects = list(home, WrongBookSubjectFragment.class);
        waitUntil(() -> rows(subjects).size() >= 3);
        // A subject with new wrong topics shows a "新" badge after its name; English has none.
        assertTrue(rows(subjects).contains("语文|新"));
        int english = rows(subjects).indexOf("英语");
        assertTrue(english >= 0);

        // The row is tapped on its item layout, found by the subject's name and not by a fixed
        // index.
        clickRow(subjects, english, R.id.ll_wrong_subject_item);
        WrongBookSubjectActivity topics = next(WrongBookSubjectActivity.class);
        RecyclerView wrong = topics.findViewById(R.id.rv_list);
        waitUntil(() -> count(wrong) == 2);
        assertEquals("英语", ((TextView) topics.findViewById(R.id.tv_title_name)).getText().toString());
        // The knowledge-points entry is visible on the subject's screen.
        assertEquals(View.VISIBLE, topics.findViewById(R.id.tv_knowledge).getVisibility());

        // The topic body is a web view, so the row is opened with a raw ACTION_UP touch at (1, 1)
        // and not with a click.
        wrong.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.wv_content)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        TopicDetailActivity detail = next(TopicDetailActivity.class);
        TextView yours = detail.findViewById(R.id.tv_student_answer);
        waitUntil(() -> yours.getText().length() > 0 && detail.findViewById(R.id.iv_choose_result).getVisibility() == View.VISIBLE);
        assertEquals("C", yours.getText().toString());
        assertEquals("B", ((TextView) detail.findViewById(R.id.tv_correct_answer)).getText().toString());
        // An unselected result mark means the answer was wrong: C against the correct B.
        assertFalse(detail.findViewById(R.id.iv_choose_result).isSelected());
        assertEquals("知识点: be动词", ((TextView) detail.findViewById(R.id.tv_knowledge_point)).getText().toString());

        TextView delete = detail.findViewById(R.id.tv_right);
        assertEquals("删除", delete.getText().toString());
        click(delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(detail::isFinishing);
        // Back on the subject screen, deleting drops the wrong-topic list from two to one.
        waitUntil(() -> count(wrong) == 1);
    }

    /** The exercise goes through a subject's wrong topics, reveals a wrong answer, and sums up on the answer sheet. */
    @Test
    public void exerciseChecksEachAnswerAndSumsUp() {
        login();
        // The subject id and name are passed as serializable extras, the same way the exercise
        // reads them.
        ARouter.getInstance().build("/hw/ExerciseActivity").withSerializable("id", "sub2").withSerializable("name", "数学").navigation();
        ExerciseActivity exercise = next(ExerciseActivity.class);
        TextView position = exercise.findViewById(R.id.tv_pos);
        waitUntil(() -> "1/3".equals(position.getText().toString()));
        clickRow(exercise.findViewById(R.id.rv_answer), 0, 0);          // A; 36÷4 is B
        click(exercise.findViewById(R.id.tv_confirm));
        // A wrong confirm reveals the answer panel and stays on topic 1 until tv_next is tapped.
        assertEquals(View.VISIBLE, exercise.findViewById(R.id.layout_answer).getVisibility());
        assertEquals("A", ((TextView) exercise.findViewById(R.id.tv_sel_answer)).getText().toString());
        assertEquals("B", ((TextView) exercise.findViewById(R.id.tv_answer)).getText().toString());

        click(exercise.findViewById(R.id.tv_next));
        waitUntil(() -> "2/3".equals(position.getText().toString()));
        for (int choice : new int[]{3, 0, 1}) {                          // D, A, B: ABD in any order
            clickRow(exercise.findViewById(R.id.rv_answer), choice, 0);
        }
        click(exercise.findViewById(R.id.tv_confirm));
        // A right confirm moves to the next topic by itself, with no tv_next tap.
        waitUntil(() -> "3/3".equals(position.getText().toString()));
        clickRow(exercise.findViewById(R.id.rv_answer), 1, 0);          // B, right
        click(exercise.findViewById(R.id.tv_confirm));
        // A right answer on the last topic gives this toast and does not move on.
        assertEquals("回答正确，没有更多题目了", ShadowToast.getTextOfLatestToast());

        click(exercise.findViewById(R.id.tv_right));
        AnswerSheetResultActivity sheet = next(AnswerSheetResultActivity.class);
        // Topic 1 was wrong and topics 2 and 3 right, so 2 of 3 is shown as "67%" over three
        // cells.
        assertEquals("67%", ((TextView) sheet.findViewById(R.id.tv_accuracy)).getText().toString());
        assertEquals(3, ((RecyclerView) sheet.findViewById(R.id.rv_result_num_list)).getAdapter().getItemCount());
    }

    /** An exercise handed in with no topics sums up as 0% instead of crashing. */
    @Test
    public void answerSheetOfAnExerciseWithoutTopicsShowsNoScore() {
        login();
        // Entrance "Exercise" takes subject_id, count and the list of results, not the homework id
        // and student used from Home.
        ARouter.getInstance().build("/hw/AnswerSheetResultActivity").withString("Entrance", "Exercise")
                .withString("subject_id", "sub7").withInt("count", 0).withIntegerArrayList("list", new ArrayList<>()).navigation();
        AnswerSheetResultActivity sheet = next(AnswerSheetResultActivity.class);
        // A count of 0 with an empty list must still show an accuracy, here "0%".
        assertEquals("0%", ((TextView) sheet.findViewById(R.id.tv_accuracy)).getText().toString());
    }

    /** The weak knowledge points of a subject, ranked by how often they were answered wrong. */
    @Test
    public void knowledgeCollectionRanksTheWeakPoints() {
        login();
        ARouter.getInstance().build("/hw/KnowledgeCollectionActivity").withSerializable("subject_id", "sub2").navigation();
        KnowledgeCollectionActivity knowledge = next(KnowledgeCollectionActivity.class);
        RecyclerView points = knowledge.findViewById(R.id.rv_list);
        waitUntil(() -> rows(points).size() == 3);
        // Each row is rank, knowledge point and wrong rate; the two at 100% come before the one at
        // 50%.
        assertEquals(Arrays.asList("1|表内除法|100%", "2|长度单位|100%", "3|乘法口诀|50%"), rows(points));
    }
}
