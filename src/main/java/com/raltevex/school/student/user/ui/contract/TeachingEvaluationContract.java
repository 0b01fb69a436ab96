/*
 * Pairs a teaching-evaluation view with a presenter for paged evaluation lists, a status-filtered
 * list, one evaluation's details and submitting an evaluation. The view has separate callbacks for
 * the two list types, the details, a message and an error.
 */
package com.raltevex.school.student.user.ui.contract;

import android.content.Context;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.data.entity.Pager;
import com.raltevex.school.student.user.data.entity.StudentTeachingEvaluationDetailsEntity;
import com.raltevex.school.student.user.data.entity.StudentTeachingEvaluationEntity;
import com.raltevex.school.student.user.data.entity.StudentTeachingEvaluationListEntity;
import com.raltevex.school.student.user.data.entity.request.StudentEvaluateReq;

import java.util.List;

public interface TeachingEvaluationContract {
    interface View2 extends LoadingView {
        /**
         * Takes StudentTeachingEvaluationEntity items, while showEvaluationList takes the separate
         * list-entry type.
         */
        void showEvaluations(List<StudentTeachingEvaluationEntity> evaluates);
        void showEvaluationList(List<StudentTeachingEvaluationListEntity> evaluates);
        void showMessage(String msg);
        void showError(Throwable e);
        void showDetails(StudentTeachingEvaluationDetailsEntity entity);
    }

    abstract class Presenter extends BasePresenter<View2> {
        public abstract void loadTeachingEvaluations(Context context, Pager pager);
        public abstract void submitEvaluation(StudentEvaluateReq req);
        /**
         * Like loadTeachingEvaluations, with an extra status string that narrows the results.
         */
        public abstract void loadFilteredEvaluations(Context context, Pager pager, String status);

        /**
         * Loads the details for item; showDetails is the view callback that takes such a result.
         */
        public abstract void loadEvaluationDetail(String item);
    }


}
