/*
 * Declares the test paper viewing MVP pair with two loads on one screen. loadTestPaper takes a
 * paper id, and loadAnalyseCourse takes a Context with student, subject and paper identifiers.
 * View2 has a show method for each result, a list of LookTestPaperEntity and one
 * AnalyseCourseEntity, plus a shared showError.
 */
package com.raltevex.school.student.ui.contract;

import android.content.Context;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.data.entity.AnalyseCourseEntity;
import com.raltevex.school.student.data.entity.LookTestPaperEntity;

import java.util.List;

public interface LookTestPaperContract {
    interface View2 extends LoadingView {
        void showTestPapers(List<LookTestPaperEntity> lookTestPaperList);

        void showError(Throwable e);

        void showAnalyseCourse(AnalyseCourseEntity analyseCourseEntity);
    }

    abstract class Presenter extends BasePresenter<View2> {

        public abstract void loadTestPaper(String paperId);

        public abstract void loadAnalyseCourse(Context context, String studentId, String subjectId, String paperId);
    }
}
