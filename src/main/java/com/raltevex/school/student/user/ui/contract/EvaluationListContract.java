/*
 * Pairs a view that shows a page of student evaluations or an error with a presenter that loads
 * one page per call using the given Pager.
 */
package com.raltevex.school.student.user.ui.contract;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.data.entity.Pager;
import com.raltevex.school.student.user.data.entity.StudentEvaluateEntity;

import java.util.List;

public interface EvaluationListContract {
    interface View2 extends LoadingView {
        void showEvaluations(List<StudentEvaluateEntity> evaluates);
        void showError(Throwable e);
    }

    abstract class Presenter extends BasePresenter<View2> {
        public abstract void loadEvaluations(Pager pager);
    }
}
