/*
 * Answers a three-topic online homework in OnLineDetailActivity, moving forward and back to check
 * that earlier choices are kept, then hands it in and checks the success dialog. The answer sheet
 * is then opened by route for the same homework and student. It must show 2 of 3 right and 67%,
 * and its third cell must open the true/false topic with the student's "对" against the correct
 * "错".
 */
package com.raltevex.school.student.homework;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.raltevex.school.student.homework.ui.page.AnswerSheetResultActivity;
import com.raltevex.school.student.homework.ui.page.HomeWorkActivity;
import com.raltevex.school.student.homework.ui.page.OnLineDetailActivity;
import com.raltevex.school.student.homework.ui.page.TaskListFragment;
import com.raltevex.school.student.homework.ui.page.TopicDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import static com.raltevex.school.student.homework.HomeworkTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OnlineHomeworkTest {

    @After
    public void tearDown() {
        closeAll();
    }

    /** Answer the topics, move between them, hand in; then the answer sheet and a topic's detail. */
    @Test
    public void onlineHomeworkIsAnsweredHandedInAndItsResultShown() {
        HomeWorkActivity home = openHomework();
        RecyclerView tasks = list(home, TaskListFragment.class);
        clickRow(tasks, names(tasks).indexOf("科学小测：物质与生命"), R.id.ll_task_item);
        OnLineDetailActivity answering = next(OnLineDetailActivity.class);
        TextView position = answering.findViewById(R.id.tv_pos);
        RecyclerView choices = answering.findViewById(R.id.rv_answer);
        // The position reads as current topic over total, starting at "1/3" with four choices.
        assertEquals("1/3", position.getText().toString());
        assertEquals(4, choices.getAdapter().getItemCount());
        clickRow(choices, 1, 0);                                   // B, right
        click(answering.findViewById(R.id.tv_next));
        assertEquals("2/3", position.getText().toString());
        clickRow(answering.<RecyclerView>findViewById(R.id.rv_answer), 2, 0);   // C and A (AC), right
        clickRow(answering.<RecyclerView>findViewById(R.id.rv_answer), 0, 0);
        click(answering.findViewById(R.id.tv_next));
        // The third topic is a true/false one, marked by the type label "判".
        assertEquals("判", ((TextView) answering.findViewById(R.id.tv_topic_detail_type)).getText().toString());
        clickRow(answering.<RecyclerView>findViewById(R.id.rv_answer), 0, 0);   // 对, wrong
        // Going back to topic 2 must bring back the choices made there: A (row 0) selected and B
        // (row 1) not.
        click(answering.findViewById(R.id.tv_pre));
        assertEquals("2/3", position.getText().toString());
        RecyclerView second = answering.findViewById(R.id.rv_answer);
        assertTrue(second.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_choose).isSelected());
        assertFalse(second.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_choose).isSelected());

        // The right-hand title button hands the homework in, and a dialog confirms success.
        click(answering.findViewById(R.id.tv_right));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("作业提交成功", ((TextView) done.findViewById(R.id.tv_title)).getText().toString());

        // Entrance "Home" opens the sheet for a handed-in homework, keyed by title, student_id and
        // id.
        ARouter.getInstance().build("/hw/AnswerSheetResultActivity").withString("Entrance", "Home")
                .withString("title", "科学小测：物质与生命").withString("student_id", "s4").withString("id", "hw41").navigation();
        AnswerSheetResultActivity sheet = next(AnswerSheetResultActivity.class);
        RecyclerView cells = sheet.findViewById(R.id.rv_result_num_list);
        waitUntil(() -> cells.getAdapter().getItemCount() == 3);
        assertEquals("2/3", ((TextView) sheet.findViewById(R.id.tv_topic_num)).getText().toString());
        // Topics 1 and 2 were right and topic 3 wrong, so 2 of 3 is shown as "67%".
        assertEquals("67%", ((TextView) sheet.findViewById(R.id.tv_accuracy)).getText().toString());

        // Cell 2 is the third topic, the true/false one answered wrongly.
        clickRow(cells, 2, 0);
        TopicDetailActivity detail = next(TopicDetailActivity.class);
        TextView yours = detail.findViewById(R.id.tv_student_answer);
        waitUntil(() -> yours.getText().length() > 0);
        assertEquals("对", yours.getText().toString());
        assertEquals("错", ((TextView) detail.findViewById(R.id.tv_correct_answer)).getText().toString());
    }
}
