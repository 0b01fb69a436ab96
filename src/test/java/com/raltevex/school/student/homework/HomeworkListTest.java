/*
 * Robolectric tests of the homework screen, opened the way the app opens it. Each test logs in,
 * navigates to HomeWorkActivity through ARouter and waits for the task list's first page. The
 * tests then check the tabs, paging, the screen each row opens, the filter popup and search. The
 * looper is paused, so every step that starts a request is followed by waitUntil or idle, which
 * run the main looper until the answer is shown. The expected names, ids and counts are those of
 * the logged-in account's data. tearDown destroys every started activity so that none keeps an
 * EventBus subscription.
 */
package com.raltevex.school.student.homework;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.common.base.search.SearchActivity;
import com.raltevex.school.student.common.data.entity.TaskEntity;
import com.raltevex.school.student.homework.ui.page.AnswerSheetResultActivity;
import com.raltevex.school.student.homework.ui.page.HomeWorkActivity;
import com.raltevex.school.student.homework.ui.page.OffLineReportActivity;
import com.raltevex.school.student.homework.ui.page.OfflineTaskDetailActivity;
import com.raltevex.school.student.homework.ui.page.OnLineDetailActivity;
import com.raltevex.school.student.homework.ui.page.TaskListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.raltevex.school.student.homework.HomeworkTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeworkListTest {

    private HomeWorkActivity screen;
    private RecyclerView list;

    @Before
    public void open() {
        // openHomework returns only once the first page has at least one item, so each test starts
        // from a loaded list.
        screen = openHomework();
        list = list(screen, TaskListFragment.class);
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** Tabs per the child's apps, a page of homework to do, the next page, a row opening its screen. */
    @Test
    public void homeworkListShowsAPageOfHomeworkToDoThenTheNextAndOpensARow() {
        LinearLayout tabs = screen.findViewById(R.id.stl_homework_tab);
        // There are two tabs, one for each of the child's apps in this data.
        assertEquals(2, tabs.getChildCount());
        assertEquals("作业", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("错题本", ((TextView) tabs.getChildAt(1)).getText().toString());

        // The first page holds 10 items. The first row's joined texts end with the "not submitted"
        // state.
        assertEquals(10, count(list));
        assertTrue(rows(list).get(0).endsWith("未提交"));
        // Position 10 is just past the first page's last index, 9. Scrolling there brings the
        // load-more footer into view, which asks for the next page.
        list.scrollToPosition(10);
        waitUntil(() -> count(list) > 10);

        // The row's index comes from the adapter's data, and clickRow scrolls to it before
        // clicking its ll_task_item view.
        clickRow(list, names().indexOf("语文课后练习3"), R.id.ll_task_item);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OfflineTaskDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The extras carry the homework id as "id", the student as "id1" and the row's TaskEntity
        // as "object".
        assertEquals("hw4p03", opened.getStringExtra("id"));
        assertEquals("s4", opened.getStringExtra("id1"));
        assertEquals("hs4p03", ((TaskEntity) opened.getSerializableExtra("object")).getId());
    }

    /** Online homework to do opens for answering, handed-in online homework its answer sheet; offline ones their detail or report. */
    @Test
    public void eachRowOpensTheScreenForItsTypeAndState() {
        assertEquals(OnLineDetailActivity.class.getName(), open("除法口算小练").getComponent().getClassName());
        assertEquals(OfflineTaskDetailActivity.class.getName(), open("语文课后练习3").getComponent().getClassName());
        // Filter positions 0, 2 and 1 leave a single handed-in online item, which opens its answer
        // sheet with the "Home" entrance.
        filter(0, 2, 1);
        assertEquals(Arrays.asList("表内除法练习"), names());
        Intent sheet = open("表内除法练习");
        assertEquals(AnswerSheetResultActivity.class.getName(), sheet.getComponent().getClassName());
        assertEquals("hw47", sheet.getStringExtra("id"));
        assertEquals("Home", sheet.getStringExtra("Entrance"));
        // Positions 0, 1 and 1 select an offline item, which opens its report.
        filter(0, 1, 1);
        Intent report = open("数学口算本第5页");
        assertEquals(OffLineReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("hw45", report.getStringExtra("id"));
    }

    /** The filter keeps the homework of the chosen time, state and subject. */
    @Test
    public void filterKeepsTheChosenTimeStateAndSubject() {
        filter(0, 2, 2);
        assertEquals(Arrays.asList("Unit 3 课堂小测"), names());
        // Time position 3 with the same state and subject matches nothing, and the list is left
        // empty rather than failing.
        filter(3, 2, 2);
        assertEquals(new ArrayList<String>(), names());
        filter(0, 1, 1);
        assertEquals(Arrays.asList("数学口算本第5页"), names());
    }

    /** The search button asks for a name and the list keeps the homework so named. */
    @Test
    public void searchKeepsTheHomeworkWithTheName() {
        // The search button starts SearchActivity for a result. Robolectric does not launch it, so
        // the test takes the recorded intent and starts the activity itself.
        screen.findViewById(R.id.iv_right).performClick();
        idle();
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        SearchActivity search = start(SearchActivity.class, asked);
        EditText box = search.findViewById(R.id.et_search);
        box.setText("课后练习12");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        // Robolectric does not pass results between separate activities, so the search's result
        // intent is handed to the homework screen by hand.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        // The reload that follows the search replaces the list with the single matching item.
        waitUntil(() -> count(list) == 1);
        assertEquals(Arrays.asList("语文课后练习12"), names());
    }

    /** Chooses time, state and subject (positions in the filter's lists) and confirms. */
    private void filter(int time, int state, int subject) {
        screen.findViewById(R.id.tv_filtrate).performClick();
        // The popup's lists fill asynchronously. The test waits for the popup to show and for its
        // four subject rows before clicking.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView subjects = popup.findViewById(R.id.rv_filtrate_subject);
        waitUntil(() -> subjects.getChildCount() == 4);
        // childId 0 makes clickRow click the row itself. Each list is clicked by its adapter
        // position.
        clickRow(popup.findViewById(R.id.rv_filtrate_time), time, 0);
        clickRow(popup.findViewById(R.id.rv_filtrate_type), state, 0);
        clickRow(subjects, subject, 0);
        popup.findViewById(R.id.tv_filtrate_confirm).performClick();
        idle();
    }

    /**
     * Returns the intent of the activity the click started, or null if the row started none.
     */
    private Intent open(String name) {
        clickRow(list, names().indexOf(name), R.id.ll_task_item);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private List<String> names() {
        return HomeworkTestSupport.names(list);
    }
}
