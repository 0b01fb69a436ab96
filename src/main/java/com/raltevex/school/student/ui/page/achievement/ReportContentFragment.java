/*
 * Hosts one of four child report pages inside the fl_container view and picks which one from an
 * integer page type. On creation it reads the exam, course, paper and class ids and an image list
 * from its arguments, then shows the grade report (type 1). After that, ReportEvent messages
 * arriving on the main thread switch the page, but only when the event's page id equals this
 * fragment's course id. This lets instances for different courses share the bus. Each child is
 * created once, gets fresh arguments each time it is shown, and is made visible while the
 * previously current child is hidden.
 */
package com.raltevex.school.student.ui.page.achievement;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.CommonFragment;
import com.raltevex.school.student.data.event.ReportEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReportContentFragment extends CommonFragment {
    private GradeReportFragment gradeFragment;
    private AnswerSituationFragment situationFragment;
    private AnswerSheetFragment answerSheetFragment;
    private ReportViewFragment reportFragment;
    /**
     * The child last passed to switchFragment, which the next switch hides; null until the first
     * page is shown.
     */
    private Fragment currentFragment;
    private String examinationId;
    private String courseId;
    /**
     * 考试所对应的试卷的id
     */
    private String paperId;

    private String classId;
    private ArrayList<String> imageList;

    @Override
    protected void initView(View view) {
        // Arguments are optional: with none, every id stays null and page 1 is still shown. The
        // keys must match the ones buildArguments writes.
        Bundle bundle = getArguments();
        if (bundle != null) {
            examinationId = bundle.getString("examination_id");
            courseId = bundle.getString("course_id");
            paperId = bundle.getString("paperId");
            classId = bundle.getString("class_id");
            imageList = bundle.getStringArrayList("img");
        }
        showPage(1);
    }

    @Override
    protected boolean getNeedEventBus() {
        // Registers this fragment with the event bus so that getTaskData receives ReportEvent
        // messages.
        return true;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_report_content;
    }

    /**
     * Writes each value under the key that initView reads back. classId is the second parameter
     * here, so callers must follow this parameter order rather than the key order.
     */
    public static Bundle buildArguments(String examinationId, String classId, String courseId, String paperId, ArrayList<String> imgList) {
        Bundle bundle = new Bundle();
        bundle.putString("examination_id", examinationId);
        bundle.putString("course_id", courseId);
        bundle.putString("paperId", paperId);
        bundle.putString("class_id", classId);
        bundle.putStringArrayList("img", imgList);
        return bundle;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTaskData(ReportEvent event) {
        // Events for other courses are ignored. The comparison calls equals on courseId, so it
        // relies on courseId having been set from the arguments.
        if (event != null && courseId.equals(event.getPageId())) {
            showPage(event.getPageType());
        }
    }

    /**
     * Type 1 is the grade report, 2 the answer situation, 3 the analysis view and 4 the answer
     * sheet. Any other value does nothing and leaves the current page visible.
     */
    private void showPage(int pageType) {
        switch (pageType) {
            //成绩报告
            case 1:
                if (null == gradeFragment) {
                    gradeFragment = new GradeReportFragment();
                }
                gradeFragment.setArguments(GradeReportFragment.createArguments(examinationId, classId, courseId));
                switchFragment(gradeFragment);
                break;
            //汇报情况
            case 2:
                if (null == situationFragment) {
                    situationFragment = new AnswerSituationFragment();
                }
                situationFragment.setArguments(AnswerSituationFragment.createArguments(examinationId, classId, courseId));
                switchFragment(situationFragment);
                break;
            //查看分析
            case 3:
                if (null == reportFragment) {
                    reportFragment = new ReportViewFragment();
                }
                reportFragment.setArguments(ReportViewFragment.createArguments(paperId, imageList, examinationId, classId, courseId));
                switchFragment(reportFragment);
                break;
            case 4:
                if (answerSheetFragment == null) {
                    answerSheetFragment = new AnswerSheetFragment();
                }
                answerSheetFragment.setArguments(AnswerSheetFragment.newArguments(examinationId, courseId, paperId));
                switchFragment(answerSheetFragment);
                break;
        }
    }

    /**
     * On first use a child is added under a tag equal to its class name; after that its visibility
     * is only toggled, so it keeps its view state. For example, types 1, 3, 1 add the grade page,
     * then hide it and add the report page, then hide the report page and show the grade page
     * again.
     */
    protected void switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fl_container, fragment, fragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(fragment);
        }
        currentFragment = fragment;
        transaction.commit();
    }
}
