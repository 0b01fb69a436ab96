/*
 * Declares the course analysis MVP pair: Presenter implementations take a Context plus subject and
 * paper identifiers in loadAnalyseCourse, and View2 receives either one AnalyseCourseEntity or an
 * error.
 */
package com.raltevex.school.student.ui.contract;

import android.content.Context;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.data.entity.AnalyseCourseEntity;

public interface AnalyseCourseContract {
    interface View2 extends LoadingView {


        void showError(Throwable e);

        void showAnalyseCourse(AnalyseCourseEntity analyseCourseEntity);
    }

    abstract class Presenter extends BasePresenter<View2> {

        public abstract void loadAnalyseCourse(Context context,String isQingBao,String subjectId,String paperId);
    }
}
