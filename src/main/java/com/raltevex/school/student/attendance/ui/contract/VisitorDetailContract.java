/*
 * Pairs a visitor-application detail screen with a presenter that submits one VisitorItemEntity.
 * The Context lets the presenter show its own toasts.
 */
package com.raltevex.school.student.attendance.ui.contract;

import android.content.Context;

import com.raltevex.school.student.attendance.data.entity.VisitorItemEntity;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;

public interface VisitorDetailContract {

    interface VisitorDetailView extends LoadingView {
        /**
         * Called only with the server's result text when the submission is accepted.
         */
        void showSubmitResult(String data);

    }

    abstract class VisitorDetailPresenter extends BasePresenter<VisitorDetailView> {

        public abstract void submitVisitorItem(VisitorItemEntity visitorItemEntity,Context context);
    }
}
