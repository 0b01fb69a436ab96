/*
 * Shows a score report with one pager page per course, each a ReportContentFragment, and four
 * bottom buttons that choose which view of the report the current page shows. initView sets the
 * enabled states from type and fills a missing class id from UserManager's child entity. Then
 * initPages builds the pages and starts on the course whose id equals position. answerMap
 * remembers the chosen button for each page, and courseIds maps page index to course id. A button
 * click records the choice, highlights it and posts a ReportEvent for the current course, and
 * changing pages restores that page's remembered highlight.
 */
package com.raltevex.school.student.ui.page.achievement;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.adapter.PagerFragmentAdapter;
import com.raltevex.school.student.common.base.BaseActivity;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.widget.NoScrollViewPager;
import com.raltevex.school.student.data.entity.CourseEntity;
import com.raltevex.school.student.data.event.ReportEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 成绩报告
 */
@Route(path = "/app/ScoreReportingActivity")
public class ScoreReportingActivity extends BaseActivity {

    /**
     * Read in initPages without a null check, so it must be present. Its order sets the page and
     * tab order.
     */
    @Autowired(name = "object")
    ArrayList<CourseEntity>    courses;

    @Autowired(name = "examination_id")
    String    examinationId;

    /**
     * Holds a course id, not an index. It is compared with each course's id to pick the start
     * page.
     */
    @Autowired(name = "position")
    String    position;

    /**
     * Must be non-null, because initView calls type.equals("0").
     */
    @Autowired(name = "type")
    String    type;

    /**
     * If it is empty, initView replaces it with the class id from UserManager's child entity
     * before any page is built.
     */
    @Autowired(name = "class_id")
    String    classId;

    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.stl_report_tab)
    SlidingTabLayout mStlTestTab;
    @BindView(R.id.ll_bottom_tab)
    LinearLayout mLlChildTab;
    @BindView(R.id.fl_report_grade)
    FrameLayout mBtnGradeReport;
    @BindView(R.id.fl_answer_situation)
    FrameLayout mBtnAnswerSituation;
    @BindView(R.id.fl_report_view)
    FrameLayout mBtnReportView;
    @BindView(R.id.fl_answer_sheet)
    FrameLayout mBtnAnswerSheet;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;

    private PagerFragmentAdapter pagerAdapter;
    /**
     * Maps page index to the selected bottom button, 0 to 3. initPages sets every page to 0.
     */
    private Map<Integer, Integer> answerMap;
    /**
     * Maps page index to course id, so a click can find the course shown on the current page.
     */
    private Map<Integer, String> courseIds;
    /**
     * The page the bottom buttons act on. It is set from position in initPages and updated on
     * every page change.
     */
    private int currentIndex = 0;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_score_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvTitleName.setText("成绩报告");
        // With type "0", the answer-situation and answer-sheet buttons and their first child views
        // are disabled, and initPages also calls setScanScroll(false) on the pager.
        boolean isNotSort = type.equals("0");
        mBtnAnswerSituation.setEnabled(!isNotSort);
        mBtnAnswerSheet.setEnabled(!isNotSort);
        mBtnAnswerSituation.getChildAt(0).setEnabled(!isNotSort);
        mBtnAnswerSheet.getChildAt(0).setEnabled(!isNotSort);
        if (TextUtils.isEmpty(classId)) {
            classId = UserManager.getInstance().getChildEntity(this).getClassesId();
        }
        initPages();
    }

    @OnClick({R.id.iv_back, R.id.fl_report_grade, R.id.fl_answer_situation, R.id.fl_report_view, R.id.fl_answer_sheet})
    void OnClick(View view) {
        // Each button case stores its index for the current page, highlights it, and posts that
        // index plus one as the ReportEvent code. For example, the grade report button posts 1 and
        // the answer sheet button posts 4.
        switch (view.getId()) {
            case R.id.iv_back: //  回退
                finish();
                break;
            case R.id.fl_report_grade: //  成绩单
                answerMap.put(currentIndex, 0);
                updateTabSelection(0);
                EventBus.getDefault().post(new ReportEvent(courseIds.get(currentIndex), 1));
                break;
            case R.id.fl_answer_situation: //  答题详情
                answerMap.put(currentIndex, 1);
                updateTabSelection(1);
                EventBus.getDefault().post(new ReportEvent(courseIds.get(currentIndex), 2));
                break;
            case R.id.fl_report_view: //  分析图表
                answerMap.put(currentIndex, 2);
                updateTabSelection(2);
                EventBus.getDefault().post(new ReportEvent(courseIds.get(currentIndex), 3));
                break;
            case R.id.fl_answer_sheet: //  电子答题卡
                answerMap.put(currentIndex, 3);
                updateTabSelection(3);
                EventBus.getDefault().post(new ReportEvent(courseIds.get(currentIndex), 4));
                break;
        }
    }

    /**
     * Builds parallel title, fragment-class and argument arrays with one slot per course in list
     * order. It also creates both maps, so it must run before any click or page change.
     */
    private void initPages() {
        answerMap = new HashMap<>();
        courseIds = new HashMap<>();

        String[] titles = new String[courses.size()];
        Class[] pages = new Class[courses.size()];
        Bundle[] bundleToPages = new Bundle[courses.size()];

        int i = 0;
        for(CourseEntity course : courses) {
            answerMap.put(i, 0);
            courseIds.put(i, course.getId());
            // If several courses share the id, the last one wins. If none match, currentIndex
            // stays 0.
            if(position.equals(course.getId())) currentIndex = i;
            titles[i] = course.getAlias();
            pages[i] = ReportContentFragment.class;
            // A null image list becomes an empty list, so both branches put a list into the
            // fragment arguments.
            if (course.getPaperImgs() == null) {
                bundleToPages[i] = ReportContentFragment.buildArguments(examinationId, classId, course.getId(),course.getPaperId(), new ArrayList<>());
            } else {
                bundleToPages[i] = ReportContentFragment.buildArguments(examinationId, classId, course.getId(),course.getPaperId(), new ArrayList<>(course.getPaperImgs()));
            }
            i++;
        }

        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), pages, titles, bundleToPages);

        if (type.equals("0")) {
            mViewPager.setScanScroll(false);
        }
        mViewPager.setAdapter(pagerAdapter);
        // The limit equals the course count, so the pager keeps every course page alive instead of
        // recreating it when the user moves away.
        mViewPager.setOffscreenPageLimit(courses.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Restores the highlight saved for the new page before currentIndex moves. If that
                // page last chose the answer sheet, arriving there selects button 3. No
                // ReportEvent is posted on a page change.
                updateTabSelection(answerMap.get(position));
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mStlTestTab.setViewPager(mViewPager);
        mStlTestTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap only moves the pager, and the pager's own listener then updates the
                // highlight and currentIndex.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mViewPager.setCurrentItem(currentIndex);
        // Highlights the grade report button directly, which matches the 0 that every page starts
        // with in answerMap.
        mBtnGradeReport.setSelected(true);
    }


    /**
     * Selects exactly one button for an index from 0 to 3 and none for any other value. It never
     * writes answerMap.
     */
    private void updateTabSelection(int index) {
        mBtnGradeReport.setSelected(index == 0);
        mBtnAnswerSituation.setSelected(index == 1);
        mBtnReportView.setSelected(index == 2);
        mBtnAnswerSheet.setSelected(index == 3);
    }
}
