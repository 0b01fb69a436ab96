package com.raltevex.school.student.ui.page.achievement;

import static com.raltevex.school.student.ui.page.achievement.ExamSession.shown;
import static com.raltevex.school.student.ui.page.achievement.ExamSession.waitFor;
import static com.raltevex.school.student.ui.page.achievement.ExamSession.waitForShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.R;
import com.raltevex.school.student.api.StudentApi;
import com.raltevex.school.student.data.entity.AnswerSheetEntity;
import com.raltevex.school.student.data.entity.PaperTopicsEntity;
import com.raltevex.school.student.data.entity.ScoreDetailsEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** The exam result screens against the stub server, each started with the Intent its route gives. */
@RunWith(RobolectricTestRunner.class)
public class AchievementScreensTest {

    @Before
    public void login() {
        ExamSession.login();
    }

    private static <T extends Activity> T start(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Opens the filter popup, taps the given cell of each grid (-1: none) after a reset, and applies it. */
    private static void filter(AchievementActivity screen, int time, int type, int course) {
        screen.findViewById(R.id.screen).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        GridView courses = popup.findViewById(R.id.course_grid);
        waitFor(() -> courses.getAdapter().getCount() > 0);
        popup.findViewById(R.id.tv_reset).performClick();
        int[] picks = {time, type, course};
        int[] grids = {R.id.time_grid, R.id.type_grid, R.id.course_grid};
        for (int i = 0; i < grids.length; i++) {
            GridView grid = popup.findViewById(grids[i]);
            if (picks[i] >= 0) {
                grid.performItemClick(grid.getAdapter().getView(picks[i], null, grid), picks[i], picks[i]);
            }
        }
        popup.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void examListShowsTheChildsExamsNewestFirstAndPages() {
        AchievementActivity screen = start(AchievementActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.rv_list);
        BaseQuickAdapter rows = (BaseQuickAdapter) list.getAdapter();
        waitFor(() -> rows.getData().size() == 10);
        assertEquals("第五单元测试|单元测试|课程: 数学|2026-12-04 09:00:00|", shown(list.getChildAt(0)));

        list.scrollToPosition(rows.getItemCount() - 1);
        waitFor(() -> rows.getData().size() == 12);
        list.scrollToPosition(11);
        waitFor(() -> shown(list).contains("语文第一单元测试|单元测试|课程: 语文|2026-09-15 09:00:00|"));
    }

    @Test
    public void filtersKeepTheExamsOfTheTypeCourseAndTimeChosenAndNoneShowsTheEmptyView() {
        AchievementActivity screen = start(AchievementActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.rv_list);
        BaseQuickAdapter rows = (BaseQuickAdapter) list.getAdapter();
        waitFor(() -> rows.getData().size() == 10);

        filter(screen, -1, 4, -1); // 月考
        waitForShown(list, "十月数学月考|月考|课程: 数学|2026-10-20 08:00:00|没有更多了|");
        filter(screen, -1, -1, 4); // 科学
        waitForShown(list, "科学第一单元测试|单元测试|课程: 科学|2026-10-13 09:00:00|没有更多了|");
        filter(screen, 2, -1, -1); // 近一月
        waitForShown(list, "第五单元测试|单元测试|课程: 数学|2026-12-04 09:00:00|没有更多了|");
        filter(screen, 3, -1, -1); // 近一周
        waitForShown(list, "暂无相关考试成绩|");

        // 单元测试: exactly a page of them, so the next page is asked for, under the same filter.
        filter(screen, -1, 2, -1);
        waitFor(() -> rows.getData().size() == 10);
        list.scrollToPosition(rows.getItemCount() - 1);
        waitFor(() -> shown(list).endsWith("没有更多了|"));
        assertEquals(10, rows.getData().size());

        // 搜索: the name given on the search screen narrows the list further.
        screen.findViewById(R.id.iv_right).performClick();
        Intent search = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("name", "科学"));
        waitForShown(list, "科学第一单元测试|单元测试|课程: 科学|2026-10-13 09:00:00|没有更多了|");
    }

    /** The score report of course sub2 of exam e4, opened with the Intent the score detail opens it with: the exam's courses (from the app's own service), the course tapped. */
    private ScoreReportingActivity openScoreReport() {
        ScoreDetailsEntity details = StudentApi.getInstance().getScoreDetails("e4").blockingFirst().data;
        return start(ScoreReportingActivity.class, new Intent()
                .putExtra("object", new ArrayList<>(details.allScoreMsg.getCourses())).putExtra("position", "sub2")
                .putExtra("type", "1").putExtra("examination_id", "e4").putExtra("class_id", "c1"));
    }

    @Test
    public void scoreReportShowsTheFourTabsOfACourse() {
        ScoreReportingActivity screen = openScoreReport();
        View page = screen.findViewById(R.id.view_pager);
        // 成绩报告: the child's points, the class and grade averages, the class in four bands.
        waitForShown(page, "70|我的得分|66.5|班级平均分|66.6|年级平均分|班级成绩分布|"
                + "3人|0.0-60.0|2人|60.0-80.0|1人|80.0-90.0|2人|90.0-100.0(分)|");

        // 答题情况: weak points, four of the six questions until expanded, knowledge points, question types.
        screen.findViewById(R.id.fl_answer_situation).performClick();
        waitFor(() -> shown(page).startsWith("薄弱知识点|长度单位|小题分析|"));
        waitFor(() -> shown(page).contains("04|填空题|20 分|100.0%|14.8|14.3|展开全部|知识点分析|")
                && shown(page).contains("长度单位|题号: 2、5|26.7%|18.1|18.5|") && shown(page).endsWith("解答题|题号: 6|73.3%|21.1|21.0|"));
        screen.findViewById(R.id.tv_open_small).performClick();
        waitFor(() -> shown(page).contains("06|解答题|30 分|73.3%|21.1|21.0|知识点分析|"));

        // 试卷分析: the paper's questions, numbered, with their type badges.
        screen.findViewById(R.id.fl_report_view).performClick();
        waitForShown(page, "单|单|判|填|填|解|");
        RecyclerView questions = ((View) page.findViewById(R.id.fl_papimg).getParent()).findViewById(R.id.rv_small_topic);
        assertTrue(ExamSession.html(questions.getChildAt(0).findViewById(R.id.wv_content)).contains("<p>01. 23×3=（ ）A.69 B.66 C.96</p>"));

        // 答题卡: the scanned sheet, one image a page.
        screen.findViewById(R.id.fl_answer_sheet).performClick();
        waitForShown(page, "显示批注|题目解析|");
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.ll_paper_content)).getChildCount());
    }

    @Test
    public void scoreDetailPaperDetailsTopicAnalysisAndTopicDetail() {
        // 考试详情, as the exam list opens it: the totals with the class and grade averages, a row a course.
        ScoreDetailActivity detail = start(ScoreDetailActivity.class, new Intent().putExtra("examination_id", "e1").putExtra("type", "1"));
        waitForShown(detail.findViewById(android.R.id.content), "三年级期中考试|三年级期中考试|2026-11-10|275.0|满分：300.0分|"
                + "257.5|班级平均分|251.0|年级平均分|语文|92|/100|数学|88|/100|英语|95|/100|");

        // 题目详情, as a question of the paper opens it: the stem with its sub-questions, the knowledge point.
        PaperDetailsActivity paper = start(PaperDetailsActivity.class, new Intent().putExtra("id", "pp6").putExtra("id1", "pt66"));
        waitForShown(paper.findViewById(android.R.id.content), "题目详情|解|知识点：分数的初步认识|解析|");
        assertTrue(ExamSession.html(paper.findViewById(R.id.wv_content)).contains("<p>一块蛋糕平均分成8份。</p><p>(1) 小明吃了3份"));

        // 题目解析, as the answer sheet opens it: the score and the questions by type.
        Map<String, Object> sheetOf = new HashMap<>();
        sheetOf.put("courseId", "sub2");
        sheetOf.put("schoolExamId", "e4");
        sheetOf.put("studentId", "s1");
        AnswerSheetEntity sheet = StudentApi.getInstance().getAnswerSheet(sheetOf).blockingFirst().data;
        TopicAnalysisActivity topics = start(TopicAnalysisActivity.class, new Intent().putExtra("object", new ArrayList<>(sheet.answerSheetDatas))
                .putExtra("score", sheet.score).putExtra("id", sheet.id).putExtra("paperId", "pp6"));
        waitFor(() -> shown(topics.findViewById(android.R.id.content))
                .startsWith("题目解析|得分： 70分|一、单选题（共2题，20分）|1|2|二、判断题（共1题，10分）|3|"));

        // 查看解析 of question 5 of 1..6: the answers and the stem; the last question shows the written answer.
        AnswerSheetTopicDetailActivity topic = start(AnswerSheetTopicDetailActivity.class, new Intent().putExtra("num", 5)
                .putExtra("min", 1).putExtra("max", 6).putExtra("id", sheet.id).putExtra("type", 4));
        View shownTopic = topic.findViewById(android.R.id.content);
        waitForShown(shownTopic, "查看解析|正确答案：|3000|你的答案：|300，50|解析|上一题|5/6|下一题|");
        assertTrue(ExamSession.html(topic.findViewById(R.id.wv_topic_content)).contains("<p>3千米=（ ）米，5厘米=（ ）毫米</p>"));
        topic.findViewById(R.id.tv_paper_next_topic).performClick();
        waitForShown(shownTopic, "查看解析|你的作答|解析|上一题|6/6|下一题|");
        assertTrue(ExamSession.html(topic.findViewById(R.id.wv_topic_content)).contains("<p>一块蛋糕平均分成8份。</p>"));
        assertFalse(topic.findViewById(R.id.tv_paper_next_topic).isEnabled());
    }

    @Test
    public void theRemarkSwitchShowsASheetWithFewerMarkedPagesThanScannedOnes() {
        ScoreReportingActivity screen = openScoreReport();
        View page = screen.findViewById(R.id.view_pager);
        screen.findViewById(R.id.fl_answer_sheet).performClick();
        waitForShown(page, "显示批注|题目解析|");

        // The same sheet with the teacher's marks on its first page only.
        Map<String, Object> sheetOf = new HashMap<>();
        sheetOf.put("courseId", "sub2");
        sheetOf.put("schoolExamId", "e4");
        sheetOf.put("studentId", "s1");
        AnswerSheetEntity sheet = StudentApi.getInstance().getAnswerSheet(sheetOf).blockingFirst().data;
        sheet.newImgList = sheet.newImgList.subList(0, 1);
        for (Fragment content : screen.getSupportFragmentManager().getFragments()) {
            for (Fragment shown : content.getChildFragmentManager().getFragments()) {
                if (shown instanceof AnswerSheetFragment) {
                    ((AnswerSheetFragment) shown).showAnswerSheet(sheet);
                }
            }
        }
        ((Switch) page.findViewById(R.id.switch_paper_show_remark)).setChecked(true);
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.ll_paper_content)).getChildCount());
    }

    @Test
    public void aQuestionWithoutKnowledgePointsStillShowsItsAnalysis() {
        PaperDetailsActivity paper = start(PaperDetailsActivity.class, new Intent().putExtra("id", "pp6").putExtra("id1", "pt66"));
        waitForShown(paper.findViewById(android.R.id.content), "题目详情|解|知识点：分数的初步认识|解析|");
        PaperTopicsEntity question = StudentApi.getInstance().getPaperTopics("pp6", "pt61").blockingFirst().data;
        question.getKnowledge().clear();
        paper.showPaperTopics(question);
        assertTrue(ExamSession.html(paper.findViewById(R.id.wv_analysis)).contains("先算3×3=9"));
    }

    @Test
    public void aScoreWithAQuarterPointIsShownWhole() {
        TopicAnalysisActivity topics = start(TopicAnalysisActivity.class, new Intent().putExtra("score", 86.25));
        assertEquals("得分： 86.25分", ((TextView) topics.findViewById(R.id.tv_score)).getText().toString());
    }

    @Test
    public void averagesCountTheStudentsWhoSatEveryCourseAndAMissedCourseShowsAsMissed() {
        ExamSession.switchTo("s2");
        try {
            // 五年级期中考试: s2 missed 数学; the class (c2) and grade (g5) averages are of those who sat both.
            ScoreDetailActivity detail = start(ScoreDetailActivity.class, new Intent().putExtra("examination_id", "e3").putExtra("type", "1"));
            waitForShown(detail.findViewById(android.R.id.content), "五年级期中考试|五年级期中考试|2026-11-11|85.0|满分：200.0分|"
                    + "157.6|班级平均分|154.9|年级平均分|语文|85|/100|数学|缺考||");
        } finally {
            ExamSession.switchTo("s1");
        }
    }
}
